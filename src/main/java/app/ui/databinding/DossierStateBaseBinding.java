/*
 * Abstract data binding base holding enabled, label, click listener and DossierState variables;
 * its constructor only forwards its arguments to ViewDataBinding.
 */
package app.ui.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import it.aci.informatica.acisign.model.DossierState;

public abstract class DossierStateBaseBinding extends ViewDataBinding {

    // variables
    public Boolean enabled;
    public String label;
    public View.OnClickListener clickListener;

    public DossierState state;

    public DossierStateBaseBinding(Object component, View view, int localFieldCount) {
        super(component, view, localFieldCount);
    }
}
