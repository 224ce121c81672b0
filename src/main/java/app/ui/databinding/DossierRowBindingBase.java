/*
 * Base for a dossier row binding. It holds the row's id, state and click listener as bound
 * variables, with the state icon as its only mapped view, and does no binding itself.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import it.aci.informatica.acisign.model.DossierState;

public abstract class DossierRowBindingBase extends ViewDataBinding {
    public String mDossierId;
    public DossierState mDossierState;
    public View.OnClickListener mClickListener;
    @NonNull
    public final ImageView stateIcon;

    public DossierRowBindingBase(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull ImageView stateIcon) {
        super(bindingComponent, root, localFieldCount);
        this.stateIcon = stateIcon;
    }

}
