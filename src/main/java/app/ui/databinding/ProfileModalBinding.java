/*
 * Binds the profile modal: four text views mirror LiveData values exposed by a ProfileViewModel,
 * and the action button forwards clicks to a DossierViewModel. Setting profileState raises a dirty
 * bit; executeBindings then fetches each LiveData, re-registers it in one of four observation
 * slots and copies its current value into a text view. When a registered LiveData later emits,
 * onFieldChange routes the slot number to a handler that sets only that slot's bit, so the next
 * pass re-reads and rebinds a single text view. The click listener is built once and installed
 * only on a full invalidation pass.
 */
package app.ui.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;

import app.home.dialog.ProfileViewModel;
import app.home.dossier.DossierViewModel;
import app.login.LoginViewModel;
import app.ui.click.PositionClickListener;
import it.aci.informatica.acisign.R;

// Data binding binder
public class ProfileModalBinding extends ProfileModalBaseBinding implements PositionClickListener.PositionCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The logout button has no binding tag and is found by id into slot 6, the last of 7
        // slots; it is passed to the base together with the action button in slot 5.
        sViewsWithIds.put(R.id.profile_modal_logout_btn, 6);
    }

    public final ConstraintLayout root;
    public final TextView firstNameText;
    public final TextView lastNameText;
    public final TextView addressText;
    public final TextView zipText;

    /**
     * Bits: 0x1 to 0x8 for LiveData slots 0 to 3, 0x10 profile, 0x40 profileState, and 0x80 for
     * invalidateAll.
     */
    public long dirtyFlags = -1L;

    // Forwards clicks of the action button to onItemClick
    public final View.OnClickListener actionClickListener;

    public ProfileModalBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private ProfileModalBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The local field count of 4 reserves the observation slots 0 to 3 that
        // updateLiveDataRegistration uses in executeBindings.
        super(bindingComponent, view, 4, (MaterialButton) bindings[5], (MaterialButton) bindings[6]);

        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.firstNameText = (TextView) bindings[1];
        this.firstNameText.setTag(null);
        this.lastNameText = (TextView) bindings[2];
        this.lastNameText.setTag(null);
        this.addressText = (TextView) bindings[3];
        this.addressText.setTag(null);
        this.zipText = (TextView) bindings[4];
        this.zipText.setTag(null);
        this.actionButton.setTag(null);
        view.setTag(it.aci.informatica.acisign.R.id.dataBinding, this);
        // Created once here so every full pass installs the same instance; the position 1 it
        // carries is passed to onItemClick, which does not use it.
        this.actionClickListener = new PositionClickListener(this, 1);

        this.invalidateAll();
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {

        if (6 == variableId) {
            this.setProfile((DossierViewModel) variable);
        } else if (3 ==variableId) {
            final LoginViewModel activity = (LoginViewModel)variable;
        } else if (27 == variableId) {
            this.setProfileState((ProfileViewModel) variable);
        } else {
            return false;
        }
        return true;

    }

    public final boolean onLastNameChanged(final androidx.lifecycle.MutableLiveData<String> emailData, final int localFieldId) {
        // The id checked is the fieldId passed by onFieldChange, not the slot; any id other than 0
        // leaves the flags unchanged and returns false.
        if (localFieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onFirstNameChanged(final androidx.lifecycle.MutableLiveData<String> surnameData, final int localFieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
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
            dirtyFlags = 0x80L;
        }
        this.requestRebind();
    }

    @Override
    public void setProfile(final DossierViewModel profile) {
        this.profile = profile;
        synchronized (this) {
            // 0x10 is in none of the masks in executeBindings, so a new profile changes no view;
            // it is read only when the action button is clicked.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public final boolean onAddressChanged(final androidx.lifecycle.MutableLiveData<String> nameData, final int localFieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setProfileState(final ProfileViewModel profileState) {
        this.profileState = profileState;
        synchronized (this) {
            // 0x40 is part of every text mask, so a new profileState re-registers all four
            // LiveData slots and refreshes all four texts.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls: 0 name, 1 fiscal code, 2
        // surname, 3 email. For example, when the fiscal code LiveData emits, this is called with
        // slot 1, onZipChanged sets 0x2, and the next pass enters only the 0xC2 branches, updating
        // zipText alone.
        switch (localFieldId) {
            case 0 :
                return onAddressChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onZipChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onFirstNameChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3 :
                return onLastNameChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    public final boolean onZipChanged(final androidx.lifecycle.MutableLiveData<String> profileStateFiscalCode, final int localFieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    // PositionCallback
    @Override
    public final void onItemClick(final int position, final View v) {
        final DossierViewModel profile = this.profile;

        // With no profile set, the click does nothing.
        if (profile != null) {

            profile.hideLoading();
        }
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        DossierViewModel profile = this.profile;
        ProfileViewModel profileState = this.profileState;

        String name = null;
        String fiscalCode = null;
        String surname = null;
        String email = null;

        // 0xCF is the union of the four text masks below, so the LiveData lookups are skipped when
        // only the profile bit is set.
        if ((dirtyFlags & 0xCFL) != 0L) {

            if ((dirtyFlags & 0xC1L) != 0L) {
                LiveData nameData = null;
                if (profileState != null) {
                    nameData = profileState.getNameLive();
                }
                // Registering even a null LiveData replaces whatever the slot observed before, so
                // a new profileState stops updates from the old one.
                updateLiveDataRegistration(0, nameData);
                if (nameData != null) {
                    // A LiveData that holds no value yet yields null, which is passed to the text
                    // view as is.
                    name = (String) nameData.getValue();
                }
            }
            if ((dirtyFlags & 0xC2L) != 0L) {
                LiveData profileStateFiscalCode = null;
                if (profileState != null) {
                    profileStateFiscalCode = profileState.getFiscalCodeLive();
                }
                updateLiveDataRegistration(1, profileStateFiscalCode);
                if (profileStateFiscalCode != null) {
                    fiscalCode = (String) profileStateFiscalCode.getValue();
                }
            }
            if ((dirtyFlags & 0xC4L) != 0L) {
                LiveData surnameData = null;
                if (profileState != null) {
                    surnameData = profileState.getSurnameLive();
                }
                updateLiveDataRegistration(2, surnameData);
                if (surnameData != null) {
                    surname = (String) surnameData.getValue();
                }
            }
            if ((dirtyFlags & 0xC8L) != 0L) {
                LiveData emailData = null;
                if (profileState != null) {
                    emailData = profileState.getEmailLive();
                }
                updateLiveDataRegistration(3, emailData);
                if (emailData != null) {
                    email = (String) emailData.getValue();
                }
            }
        }
        // The view updates reuse the masks of the lookups, so each text view changes only when its
        // value was just re-read.
        if ((dirtyFlags & 0xC4L) != 0L) {
            TextViewBindingAdapter.setText(this.firstNameText, surname);
        }
        if ((dirtyFlags & 0xC8L) != 0L) {
            TextViewBindingAdapter.setText(this.lastNameText, email);
        }
        if ((dirtyFlags & 0xC1L) != 0L) {
            TextViewBindingAdapter.setText(this.addressText, name);
        }
        if ((dirtyFlags & 0xC2L) != 0L) {
            TextViewBindingAdapter.setText(this.zipText, fiscalCode);
        }
        // Only the invalidation bit installs the listener; later passes leave the button's
        // listener in place.
        if ((dirtyFlags & 0x80L) != 0L) {
            this.actionButton.setOnClickListener(this.actionClickListener);
        }
    }

}
