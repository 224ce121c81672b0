/*
 * Binds the login layout to a LoginViewModel by dirty-bit rebinding. Setters and LiveData change
 * callbacks set bits in mDirtyFlags under the object's lock and request a rebind. executeBindings
 * takes and clears all bits at once, then touches only the views those bits affect. The two
 * LiveData values occupy local field slots 0 and 1, so their changes arrive in onFieldChange. The
 * button's click reaches onItemClick through PositionClickListener.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.login.LoginViewModel;
import app.ui.click.PositionClickListener;

import it.aci.informatica.acisign.R;

/**
 * Binding of layout/fragment_login. The two inputs are bound both ways: the username data fills
 * secondaryInput and PrimaryTextSync/SecondaryTextSync copy every edit back into the view model's
 * password and username data. The button logs in.
 * Bits: usernameLive 0x1, passwordLive 0x2, view model 0x4, full rebind 0x8.
 */
public class LoginFragmentBindingImpl extends BaseHomeBinding implements PositionClickListener.PositionCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root and slots 1 to 3 (button, password, username) are tagged; the rest
        // are found by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.login_contents, 4);
        sViewsWithIds.put(R.id.login_header, 5);
        sViewsWithIds.put(R.id.login_info, 6);
        sViewsWithIds.put(R.id.login_logo, 7);
        sViewsWithIds.put(R.id.login_next, 8);
        sViewsWithIds.put(R.id.login_sign_in, 9);
        sViewsWithIds.put(R.id.login_input_password_wrap, 10);
        sViewsWithIds.put(R.id.login_input_username_wrap, 11);
        sViewsWithIds.put(R.id.login_space, 12);
    }

    public final View mboundView0;
    public final View.OnClickListener mCallback1;
    /**
     * One watcher per input, created with the binding and attached only during a full rebind.
     */
    public final PrimaryTextSync primaryInputandroidTextAttrChanged = new PrimaryTextSync(this);
    public final SecondaryTextSync secondaryInputandroidTextAttrChanged = new SecondaryTextSync(this);
    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor's
     * invalidateAll narrows the flags to 0x8.
     */
    public long mDirtyFlags = -1L;

    public LoginFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The largest slot id in sViewsWithIds is 12, so mapBindings needs an array of 13 slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private LoginFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: usernameLive (0) and passwordLive (1).
        super(bindingComponent, root, 2
            , (MaterialButton) bindings[1]
            , (ConstraintLayout) bindings[4]
            , (ImageView) bindings[5]
            , (TextView) bindings[6]
            , (ImageView) bindings[7]
            , (ImageView) bindings[8]
            , (TextView) bindings[9]
            , (TextInputEditText) bindings[2]
            , (TextInputLayout) bindings[10]
            , (TextInputEditText) bindings[3]
            , (TextInputLayout) bindings[11]
            , (Space) bindings[12]
            );
        // The inflation tags were needed only by mapBindings to find these views, so they are
        // cleared once the views are captured.
        this.button.setTag(null);
        this.primaryInput.setTag(null);
        this.secondaryInput.setTag(null);
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Callback id 1 is passed back to onItemClick, which does not check it because this is the
        // only listener built here.
        this.mCallback1 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned, not ORed: 0x8 alone makes executeBindings reread both values and reattach
            // the listeners, so other pending bits add nothing.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 27 is the view model's variable id; any other id returns false, telling the caller the
        // variable was not handled.
        if (27 == variableId) {
            setViewModel((LoginViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(LoginViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // 0x4 makes the next bind reread both LiveData values from the new view model.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelUsernameLive((MutableLiveData<String>) object, fieldId);
            case 1:
                return onChangeViewModelPasswordLive((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeViewModelUsernameLive(MutableLiveData<String> usernameLive, int fieldId) {
        // Only a change reported with field id 0, the LiveData value itself, raises the bit; other
        // ids return false and request no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelPasswordLive(MutableLiveData<String> passwordLive, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoginViewModel viewModel = this.viewModel;
        String username = null;
        String password = null;
        // 0xd is username (0x1), view model (0x4) and full rebind (0x8); 0xe swaps 0x1 for
        // password (0x2). For example, a password change sets only 0x2, so the username block, its
        // registration and the secondaryInput update are all skipped.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                MutableLiveData<String> usernameLive = viewModel != null ? viewModel.getUsernameLive() : null;
                // Ties slot 0 to this LiveData and replaces whatever was registered there before;
                // a null view model leaves the slot empty.
                updateLiveDataRegistration(0, usernameLive);
                username = usernameLive != null ? usernameLive.getValue() : null;
            }
            if ((dirtyFlags & 0xeL) != 0) {
                MutableLiveData<String> passwordLive = viewModel != null ? viewModel.getPasswordLive() : null;
                updateLiveDataRegistration(1, passwordLive);
                password = passwordLive != null ? passwordLive.getValue() : null;
            }
        }
        // The click listener and both watchers are attached only on a full rebind, which means on
        // the first bind and after invalidateAll, not on each value change.
        if ((dirtyFlags & 0x8L) != 0) {
            this.button.setOnClickListener(mCallback1);
            TextViewBindingAdapter.setTextWatcher(this.primaryInput, null, null, null, primaryInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.secondaryInput, null, null, null, secondaryInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // With no view model the password is null. TextViewBindingAdapter.setText leaves the
            // field alone when the text already matches, so echoing a user's edit back does not
            // rewrite the input.
            TextViewBindingAdapter.setText(this.primaryInput, password);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.secondaryInput, username);
        }
    }

    @Override
    public final void onItemClick(int callbackId, View callbackView) {
        // The login button; a click with no view model does nothing.
        LoginViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.login();
        }
    }
}
