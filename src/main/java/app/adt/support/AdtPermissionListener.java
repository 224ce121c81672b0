package app.adt.support;

import android.app.Activity;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Dexter listener for one permission that reports the outcome to the StylusViewModel. Every
 * callback rejects null arguments by throwing before doing anything.
 */
public final class AdtPermissionListener implements PermissionListener {
    public final StylusViewModel handler;
    public final Activity activity;

    public AdtPermissionListener(StylusViewModel handler, Activity activity) {
        this.handler = handler;
        this.activity = activity;
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {
        if (permissionDeniedResponse == null) {
            Intrinsics.throwParameterIsNullException("response");
            throw null;
        }
        // A permanent denial sends the disconnect event. A plain denial sends the disassociate
        // event, since the user may still grant later.
        if (permissionDeniedResponse.isPermanentlyDenied()) {
            handler.getDisconnectEvent().b(Unit.INSTANCE);
        } else {
            handler.getDisassociateEvent().b(Unit.INSTANCE);
        }
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
        if (permissionGrantedResponse == null) {
            Intrinsics.throwParameterIsNullException("response");
            throw null;
        }
        // Once granted, the location check is retried with the activity held here.
        StylusViewModel.retryLocationCheck(handler, this.activity);
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {
        if (permissionRequest == null) {
            Intrinsics.throwParameterIsNullException("permission");
            throw null;
        }
        if (permissionToken == null) {
            Intrinsics.throwParameterIsNullException("token");
            throw null;
        }
        // No rationale is shown. The request simply continues, so the system prompt appears again.
        permissionToken.continuePermissionRequest();
    }
}
