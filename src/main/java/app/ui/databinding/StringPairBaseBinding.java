/*
 * Abstract data binding base holding two string variables and the two TextViews that show them;
 * StringPairBinding maps the views from its layout and writes the texts during its binding pass.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class StringPairBaseBinding extends ViewDataBinding {

    // variables
    public String leftText;
    public String rightText;

    // views
    public final TextView leftLabel;
    public final TextView rightLabel;

    public StringPairBaseBinding(Object component, View view, int localFields,
                                    TextView leftLabel, TextView rightLabel) {
        super(component, view, localFields);

        this.leftLabel = leftLabel;
        this.rightLabel = rightLabel;

    }

}
