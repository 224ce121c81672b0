/*
 * Binds one Bitmap variable to an ImageView inside a FrameLayout. Callers set the bitmap through
 * setVariable or setBitmap, which record a dirty bit and request a rebind. executeBindings later
 * takes and clears the bits under the lock and hands the bitmap to ImageBindingsKt.bindBitmap.
 * invalidateAll sets a separate bit that forces the same path, so the first pass after
 * construction binds the image.
 */
package app.ui.databinding;

import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.ui.binding.ImageBindingsKt;

public class BitmapImageBinding extends BitmapBaseBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public final FrameLayout frame;
    public final ImageView image;

    /**
     * Bit 0x1 marks a new bitmap and bit 0x2 marks a full invalidation; the -1 start value is
     * replaced when the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1L;

    public BitmapImageBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private BitmapImageBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        this.frame = (FrameLayout) bindings[0];
        this.frame.setTag(null);
        this.image = (ImageView) bindings[1];
        this.image.setTag(null);
        view.setTag(it.aci.informatica.acisign.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableWasSet = true;
        // Any id other than 18 is reported as not handled by returning false.
        if (18 == variableId) {
            this.setBitmap((Bitmap) variable);
        } else {
            variableWasSet = false;
        }
        return variableWasSet;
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
            dirtyFlags = 0x2L;
        }
        this.requestRebind();
    }

    public void setBitmap(final Bitmap bitmap) {
        this.bitmap = bitmap;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final Bitmap bitmap = this.bitmap;
        // Mask 0x3 covers both bits. For example, after setBitmap alone dirty is 0x1, and 0x1 &
        // 0x3 is non-zero, so the image is rebound; a null bitmap is passed to the adapter as is.
        final long dirty_AJ = dirtyFlags & 0x3L;
        if (dirty_AJ != 0L) {
            ImageBindingsKt.bindBitmap(this.image, bitmap);
        }
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
}
