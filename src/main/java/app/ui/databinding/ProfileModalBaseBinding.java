/*
 * Abstract data binding base for the profile modal: it holds a DossierViewModel and a
 * ProfileViewModel variable plus the action button view, and leaves both setters to subclasses
 * such as ProfileModalBinding, which observes the profile state's LiveData.
 */
package app.ui.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.home.dialog.ProfileViewModel;
import app.home.dossier.DossierViewModel;

import com.google.android.material.button.MaterialButton;

public abstract class ProfileModalBaseBinding extends ViewDataBinding {

    // variables
    public DossierViewModel profile;
    public ProfileViewModel profileState;

    // views
    public final MaterialButton actionButton;

    public ProfileModalBaseBinding(Object component, View view, int localFieldCount,
                                      MaterialButton actionButton, MaterialButton logoutButton) {
        super(component, view, localFieldCount);

        this.actionButton = actionButton;

    }

    public abstract void setProfile(DossierViewModel vm);

    public abstract void setProfileState(ProfileViewModel vm);

}
