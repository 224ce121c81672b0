/*
 * Turns Dexter's single-permission callbacks into view model actions. A grant goes on to the GPS
 * check and location lookup for the stored activity. A denial posts one of two events, and a
 * rationale prompt just resumes the request.
 */
package app.adt.support;

import android.app.Activity;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import it.aci.informatica.acisign.adt.AdtViewModel;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Dexter listener for one permission that reports the outcome to the AdtViewModel. Every
 * callback rejects null arguments by throwing before doing anything.
 */
public final class AdtPermissionListener implements PermissionListener {
    /**
     * View model that receives every outcome, either as an event value or as a direct call.
     */
    public final AdtViewModel handler;
    /**
     * Activity handed to the GPS check when the permission is granted; it is captured at
     * construction.
     */
    public final Activity activity;

    public AdtPermissionListener(AdtViewModel handler, Activity activity) {
        this.handler = handler;
        this.activity = activity;
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {
        if (permissionDeniedResponse == null) {
            Intrinsics.checkParameterIsNotNull(permissionDeniedResponse, "response");
            throw null;
        }
        // A permanent denial sets the disconnect event, while an ordinary denial sets the
        // disassociate event, so observers can tell the two cases apart.
        if (permissionDeniedResponse.isPermanentlyDenied()) {
            handler.getDisconnectEvent().setValue(Unit.INSTANCE);
        } else {
            handler.getDisassociateEvent().setValue(Unit.INSTANCE);
        }
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
        if (permissionGrantedResponse == null) {
            Intrinsics.checkParameterIsNotNull(permissionGrantedResponse, "response");
            throw null;
        }
        // Location work starts only from this callback, after the permission is actually held.
        handler.checkGpsAndLocate(this.activity);
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {
        if (permissionRequest == null) {
            Intrinsics.checkParameterIsNotNull(permissionRequest, "permission");
            throw null;
        }
        if (permissionToken == null) {
            Intrinsics.checkParameterIsNotNull(permissionToken, "token");
            throw null;
        }
        // No rationale is shown; continuing the token lets Dexter go on with the request as if the
        // rationale had been accepted.
        permissionToken.continuePermissionRequest();
    }
}
