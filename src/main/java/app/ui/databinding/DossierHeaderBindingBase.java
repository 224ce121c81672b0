/*
 * Base for a dossier layout binding. It keeps the bound Dossier and the icon and title views that
 * subclasses fill in when they bind.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import it.aci.informatica.acisign.model.Dossier;

public abstract class DossierHeaderBindingBase extends ViewDataBinding {
    public Dossier mDossier;
    @NonNull
    public final ImageView dossierIcon;
    @NonNull
    public final TextView dossierTitle;

    /**
     * The delete view is accepted so a subclass can pass every mapped view, but it is not stored;
     * DossierItemBinding reaches it by id instead.
     */
    public DossierHeaderBindingBase(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull TextView deleteDossier, @NonNull ImageView dossierIcon
        , @NonNull TextView dossierTitle) {
        super(bindingComponent, root, localFieldCount);
        this.dossierIcon = dossierIcon;
        this.dossierTitle = dossierTitle;
    }

}
