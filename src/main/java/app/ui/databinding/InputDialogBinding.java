/*
 * Abstract data-binding base for an input dialog layout. It keeps the text input layout view and a
 * FastScrollViewModel reference, and leaves setModel to a concrete subclass.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.pdfviewer.fastscroll.FastScrollViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class InputDialogBinding extends ViewDataBinding {

    public final TextInputLayout inputLayout;
    public FastScrollViewModel model;

    /**
     * Of the views passed in, only inputLayout is stored. The buttons, warning text and edit text
     * are accepted but not kept in fields.
     */
    public InputDialogBinding(final Object bindingComponent, final View root, final int localFieldCount, final MaterialButton positiveButton, final MaterialButton cancelButton, final TextView textDialogWarning, final MaterialButton negativeButton, final TextInputEditText textInputDialogInput, final TextInputLayout inputLayout, final MaterialButton extraButton) {
        super(bindingComponent, root, localFieldCount);
        this.inputLayout = inputLayout;
    }

    public abstract void setModel(final FastScrollViewModel model);
}
