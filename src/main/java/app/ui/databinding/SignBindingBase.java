/*
 * Abstract binding base for the signing screen. It keeps the confirm button, a canvas container,
 * title and subtitle views, and a SignViewModel presenter for subclasses to bind.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.pdfsign.ui.sign.SignViewModel;

import com.google.android.material.button.MaterialButton;

public abstract class SignBindingBase extends ViewDataBinding {

    public final MaterialButton confirmButton;
    public final FrameLayout canvasContainer;
    public final TextView titleText;
    public final TextView subtitleText;
    public SignViewModel presenter;

    public SignBindingBase(final Object bindingComponent, final View root, final int localFieldCount, final MaterialButton cancelAndGoBack, final FrameLayout canvasContainer, final MaterialButton confirmButton, final ConstraintLayout signHeader, final FrameLayout signCanvas, final TextView titleText, final TextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.confirmButton = confirmButton;
        // canvasContainer holds the signCanvas argument. The canvasContainer, cancelAndGoBack and
        // signHeader arguments are not stored.
        this.canvasContainer = signCanvas;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setPresenter(final SignViewModel presenter);
}
