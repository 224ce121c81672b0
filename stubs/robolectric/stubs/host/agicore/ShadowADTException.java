/*
 * Stand-in for the native of the signature SDK's exception (it.aruba.adt.ADTException, libagicore):
 * a Robolectric shadow. AgiCore gives its errors as JSON already, so a plain text is none of its
 * own: no JSON, and ADTException.fromError keeps the text with its generic type.
 */
package stubs.host.agicore;

import it.aruba.adt.ADTException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = ADTException.class, isInAndroidSdk = false)
public class ShadowADTException {

    @Implementation
    protected static String nativeGetError(String szExceptionJson) { return null; }
}
