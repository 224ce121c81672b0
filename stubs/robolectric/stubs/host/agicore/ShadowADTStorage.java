/*
 * Stand-in for the natives of the signature SDK's storage (it.aruba.adt.ADTStorage, libagicore):
 * a Robolectric shadow handing them on to AgiCore. Shadowing the class also has Robolectric
 * instrument it, so its System.loadLibrary("agicore") does nothing.
 */
package stubs.host.agicore;

import it.aruba.adt.ADTStorage;

import java.nio.ByteBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(value = ADTStorage.class, isInAndroidSdk = false)
public class ShadowADTStorage {

    @Implementation
    protected String nativeEnumerateSessions(ByteBuffer objPtr) { return AgiCore.enumerateSessions(objPtr); }

    @Implementation
    protected ByteBuffer nativeCreate() { return AgiCore.createStorage(); }

    /** The folder holds the storage; the device id and the password (the licence voucher) open no cipher here. */
    @Implementation
    protected String nativeOpen(ByteBuffer objPtr, String szOTCDir, String androidID, String szPassword) {
        return AgiCore.openStorage(objPtr, szOTCDir);
    }

    @Implementation
    protected String nativeCreateSession(ByteBuffer objPtr) { return AgiCore.createSession(objPtr); }

    @Implementation
    protected ByteBuffer nativeFindSession(ByteBuffer objPtr, String szSID) { return AgiCore.findSession(objPtr, szSID); }

    @Implementation
    protected boolean nativeDestroy(ByteBuffer objPtr) {
        AgiCore.destroyStorage(objPtr);
        return true;
    }

    @Implementation
    protected String nativeOpenSession(ByteBuffer objPtr, String szSID) { return AgiCore.openSession(objPtr, szSID); }

    @Resetter
    public static void reset() { AgiCore.reset(); }
}
