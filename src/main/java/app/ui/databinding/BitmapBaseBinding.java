/*
 * Abstract data binding base that holds the bitmap variable; BitmapImageBinding writes it and
 * pushes it to its ImageView.
 */
package app.ui.databinding;

import android.graphics.Bitmap;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BitmapBaseBinding extends ViewDataBinding {

    // variables
    public Bitmap bitmap;

    public BitmapBaseBinding(Object bindingComponent, View view, int localFields) {
        super(bindingComponent, view, localFields);

    }

}
