/*
 * Binds two strings to two TextViews in a ConstraintLayout. Each setter stores its string, sets
 * its dirty bit and requests a rebind; executeBindings snapshots and clears the bits and sets each
 * text whose mask matches.
 */
package app.ui.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

// Data binding binder
public class StringPairBinding extends StringPairBaseBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds = null;

    public final ConstraintLayout root;
    /**
     * Bits: 0x1 leftText, 0x2 rightText, and 0x4 set by invalidateAll; the -1 start value is
     * overwritten when the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1L;

    public StringPairBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private StringPairBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The base constructor receives slot 2 as leftLabel and slot 1 as rightLabel; slot 0 is
        // the root.
        super(bindingComponent, view, 0, (TextView) bindings[2], (TextView) bindings[1]);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.leftLabel.setTag(null);
        this.rightLabel.setTag(null);
        view.setTag(it.aci.informatica.acisign.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {

        // Unknown ids return false and leave both strings unchanged.
        if (22 == variableId) {
            this.setLeftText((String) variable);
        } else if (10 ==variableId) {
            this.setRightText((String) variable);
        } else {
            return false;
        }
        return true;

    }

    public void setLeftText(final String leftText) {
        this.leftText = leftText;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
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
            // 0x4 is part of both masks in executeBindings, so this bit alone rebinds both texts.
            dirtyFlags = 0x4L;
        }
        this.requestRebind();
    }

    public void setRightText(final String rightText) {
        this.rightText = rightText;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing while holding the lock keeps any bit raised by a setter during the view
            // updates for the next pass.
            this.dirtyFlags = 0L;
        }
        final String leftText = this.leftText;
        final String rightText = this.rightText;

        // For example, after setLeftText alone dirty is 0x1, so dirty_2 is 0x1 and dirty_3 is 0,
        // and only the view fed by leftText is updated.
        final long dirty_2 = dirtyFlags & 0x5L;
        final long dirty_3 = dirtyFlags & 0x6L;
        if (dirty_3 != 0L) {
            TextViewBindingAdapter.setText(this.leftLabel, rightText);
        }
        if (dirty_2 != 0L) {
            TextViewBindingAdapter.setText(this.rightLabel, leftText);
        }
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
}
