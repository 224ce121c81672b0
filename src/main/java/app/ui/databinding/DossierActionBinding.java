/*
 * Binds a clickable row whose root container takes a click listener, whose TextView shows a label
 * and whose state icon reflects a DossierState. Each of the three setters stores its value in
 * fields kept by DossierRowBindingBase, sets its own dirty bit and requests a rebind.
 * executeBindings snapshots and clears the bits, then updates only the views whose masks match.
 * The state icon view is handed to the base constructor, which is why the constructor tags it
 * through this.stateIcon.
 */
package app.ui.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.ImageBindingsKt;
import it.aci.informatica.acisign.model.DossierState;

public class DossierActionBinding extends DossierRowBindingBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public final ConstraintLayout container;
    public final TextView statusText;

    /**
     * Bits: 0x1 click listener, 0x2 label, 0x4 state, and 0x8 for the full invalidation set by
     * invalidateAll.
     */
    public long dirtyFlags = -1L;

    public DossierActionBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private DossierActionBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // bindings[1] becomes the base class's stateIcon, while slots 0 and 2 are kept here.
        super(bindingComponent, view, 0, (ImageView) bindings[1]);
        this.stateIcon.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.statusText = (TextView) bindings[2];
        this.statusText.setTag(null);
        view.setTag(it.aci.informatica.acisign.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Unmatched variable ids return false, reporting the variable as not handled.
        if (16 == variableId) {
            this.setClickListener((View.OnClickListener) variable);
        } else if (23 == variableId) {
            this.setLabel((String) variable);
        } else if (13 == variableId){
            this.setState((DossierState) variable);
        }else {
            return false;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8L;
        }
        this.requestRebind();
    }

    public void setClickListener(final android.view.View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    /**
     * The label is stored in mDossierId, which executeBindings reads as the status text.
     */
    public void setLabel(final String dossierId) {
        this.mDossierId = dossierId;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    public void setState(final DossierState dossierState) {
        this.mDossierState = dossierState;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing under the lock means setter calls made while views are updated raise new
            // bits for the next pass instead of being lost.
            this.dirtyFlags = 0L;
        }
        final View.OnClickListener clickListener = this.mClickListener;
        final String dossierId = this.mDossierId;
        final DossierState dossierState = this.mDossierState;
        // Each mask pairs one variable bit with the 0x8 invalidation bit. For example, setLabel
        // alone leaves dirty at 0x2: 0x2 & 0xA is non-zero, so the text is set, while 0x2 & 0x9
        // and 0x2 & 0xC are zero, so the listener and icon are left untouched.
        final long dirty_5 = dirtyFlags & 0x9L;
        final long dirty_6 = dirtyFlags & 0xAL;
        if ((dirtyFlags & 0xCL) != 0L) {
            ImageBindingsKt.bindStateIcon(this.stateIcon, dossierState);
        }
        if (dirty_5 != 0L) {
            this.container.setOnClickListener(clickListener);
        }
        if (dirty_6 != 0L) {
            TextViewBindingAdapter.setText(this.statusText, dossierId);
        }
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

}
