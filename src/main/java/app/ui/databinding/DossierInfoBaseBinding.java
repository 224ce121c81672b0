/*
 * Abstract data binding base for a dossier item: it holds the public variable fields that
 * DossierInfoBinding's setters write and its executeBindings reads, plus four views shared with
 * that subclass. The constructor stores only the date, state, name and state icon views; the
 * subclass maps and tags the rest itself.
 */
package app.ui.databinding;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.signing.items.SelectionState;
import it.aci.informatica.acisign.model.Dossier;

public abstract class DossierInfoBaseBinding extends ViewDataBinding {

    // variables
    public View.OnClickListener clickListener;
    public Boolean enabled;
    public Drawable icon;

    public Dossier dossier;
    public SpannableString label;
    /**
     * detail drives the text colours, tints and background applied by the subclass.
     */
    public SelectionState detail;
    public SpannableString titleSpan;
    public SpannableString subtitleSpan;

  // Views
    public final TextView dateText;
    public final TextView stateText;
    public final TextView nameText;
    public final ImageView stateIcon;

    public DossierInfoBaseBinding(Object component, View root, int localFieldCount,
                                     LinearLayout layout, TextView dateText,
                                     TextView stateText, TextView nameText, ImageView stateIcon) {
        super(component, root, localFieldCount);

        this.dateText = dateText;
        this.stateText = stateText;
        this.nameText = nameText;
        this.stateIcon = stateIcon;
    }
}
