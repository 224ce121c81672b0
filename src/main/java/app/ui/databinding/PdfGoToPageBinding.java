/*
 * Binds a go-to-page dialog to a FastScrollViewModel. executeBindings takes the model's
 * getPagesNumber LiveData, observes it in slot 0 and shows its text as the hint of the input
 * layout. Setting the model sets bit 0x2, a new LiveData value sets bit 0x1 and invalidateAll sets
 * bit 0x8. All three fall inside the 0xb mask that executeBindings checks. The buttons and text
 * field come from the base class and get no bindings here.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.pdfviewer.fastscroll.FastScrollViewModel;
import app.pdfviewer.listeners.DossierSigningViewModel;
import app.ui.binding.BindingAdapters;

import it.aci.informatica.acisign.R;

public class PdfGoToPageBinding extends InputDialogBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots 2 to 7 are views reached only by id. Slots 0 and 1 are the root and the input
        // layout, whose tags are cleared below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.go_to_page, 2);
        sViewsWithIds.put(R.id.go_to_first_page, 3);
        sViewsWithIds.put(R.id.page_number, 4);
        sViewsWithIds.put(R.id.go_to_last_page, 5);
        sViewsWithIds.put(R.id.pdf_fast_page_close_btn, 6);
        sViewsWithIds.put(R.id.go_to_page_confirm_btn, 7);
    }

    @NonNull
    public final ConstraintLayout mboundView0;
    // dirty flag
    public long mDirtyFlags = -1L;

    /**
     * Eight slots cover the highest index, 7, used in the map above.
     */
    public PdfGoToPageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    /**
     * The argument order decides each view's role in the base class, so it must follow the id map:
     * go_to_first_page at 3, go_to_last_page at 5, go_to_page at 2, the confirm button at 7,
     * page_number at 4, the input layout at 1 and the close button at 6.
     */
    private PdfGoToPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (MaterialButton) bindings[3], (MaterialButton) bindings[5],
                (TextView) bindings[2], (MaterialButton) bindings[7], (TextInputEditText) bindings[4],
                (TextInputLayout) bindings[1], (MaterialButton) bindings[6]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.inputLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Here the full rebind bit is 0x8, and it lies inside the 0xb mask.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 27 carries the model, and id 25 is accepted so that setting it does not return false.
        if (27 == variableId) {
            setModel((FastScrollViewModel) variable);
        } else if (25 == variableId) {
            // the handler is not used by this layout, it is only type-checked
            DossierSigningViewModel handler = (DossierSigningViewModel) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable FastScrollViewModel Model) {
        // notifyPropertyChanged(27) reports the new model to listeners of this binding, and
        // requestRebind defers the hint update.
        this.model = Model;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModelPageText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeModelPageText(androidx.lifecycle.MutableLiveData<java.lang.String> ModelPageText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelPageText = null;
        FastScrollViewModel model = this.model;
        LiveData<java.lang.String> modelPageNumber = null;

        // Mask 0xb is 0x1 | 0x2 | 0x8. With no model, or a model with no LiveData, the hint is set
        // to null.
        if ((dirtyFlags & 0xbL) != 0) {

            if (model != null) {
                // read model.pageNumber
                modelPageNumber = model.getPagesNumber();
            }
            // When there is no model, null is passed and any earlier observer is dropped.
            updateLiveDataRegistration(0, modelPageNumber);

            if (modelPageNumber != null) {
                // read model.pageNumber.getValue()
                modelPageText = modelPageNumber.getValue();
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            BindingAdapters.bindHint(this.inputLayout, modelPageText);
        }
    }
}
