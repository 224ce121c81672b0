/*
 * Static binding helpers that set an ImageView's drawable, bitmap, tint or icon from model values,
 * plus one visibility helper. Each throws on a null view before doing anything else. State icons
 * come from the shared DossierStateFormatter, so the first bindStateIcon call loads that class and
 * runs its Koin lookup. The other methods read resources through the view's own context.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.Intrinsics;

import it.aci.informatica.acisign.R;
import it.aci.informatica.acisign.model.DossierState;
import it.aci.informatica.acisign.model.VehicleType;

import app.signing.items.SelectionState;

public final class ImageBindingsKt {
    static {
        new ImageBindingsKt();
    }

    @JvmStatic
    public static final void bindStateIcon(ImageView view, DossierState state) {
        if (view == null) {
            Intrinsics.checkParameterIsNotNull(view, "view");
            throw null;
        } else {
            // getStateIcon accepts a null state and returns null for it, which clears the image.
            DossierStateFormatter formatter = DossierStateFormatter.instance;
            view.setImageDrawable(formatter.getStateIcon(state));
        }
    }

    @JvmStatic
    public static final void bindBitmap(ImageView view, Bitmap image) {
        if (view == null) {
            Intrinsics.checkParameterIsNotNull(view, "view");
            throw null;
        } else if (image == null) {
            Intrinsics.checkParameterIsNotNull(image, "image");
            throw null;
        } else {
            view.setImageBitmap(image);
        }
    }

    @JvmStatic
    public static final void bindVisibilityOrInvisible(View view, boolean visible) {
        if (view == null) {
            Intrinsics.checkParameterIsNotNull(view, "view");
            throw null;
        } else {
            // INVISIBLE hides the view but it still takes up layout space, unlike GONE in
            // bindVisibility.
            view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }


    @JvmStatic
    public static final void bindItemTint(ImageView view, SelectionState dossierItemBackgroundState) {
        if (view == null) {
            Intrinsics.checkParameterIsNotNull(view, "view");
            throw null;
        } else if (dossierItemBackgroundState == null) {
            Intrinsics.checkParameterIsNotNull(dossierItemBackgroundState, "dossierItemBackgroundState");
            throw null;
        } else {
            ColorStateList tint;
            // Only SELECTED takes the selected text colour as its tint; every other state uses the
            // icon colour.
            if (dossierItemBackgroundState == SelectionState.SELECTED) {
                tint = ContextCompat.getColorStateList(view.getContext(), R.color.dossierItemTextSelected);
            } else {
                tint = ContextCompat.getColorStateList(view.getContext(), R.color.dossierItemIcon);
            }

            view.setImageTintList(tint);
        }
    }

    @JvmStatic
    public static final void bindVehicleIcon(ImageView view, VehicleType type) {
        if (view == null) {
            Intrinsics.checkParameterIsNotNull(view, "view");
            throw null;
        } else {
            // A null or unlisted type leaves whatever image the view already shows. Each of the
            // three listed constants picks its own drawable.
            if (type != null) {
                switch (type) {
                    case A:
                        view.setImageResource(R.drawable.ic_vehicle);
                        break;
                    case M:
                        view.setImageResource(R.drawable.ic_motorbike);

                        break;
                    case R:
                        view.setImageResource(R.drawable.ic_trailer);
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
