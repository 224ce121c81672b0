/*
 * Binds the sign dialog's two text inputs to a DossierViewModel in both directions. Forward,
 * executeBindings copies the dialog message LiveData into usernameInput and the dialog title
 * LiveData into passwordInput. Backward, the two InverseBindingListener fields are attached as
 * text watchers on a full bind, so that edits flow back to the model. Bit 0x1 marks a change in
 * observed slot 0 (the message), 0x2 a change in slot 1 (the title), 0x4 a new model and 0x8 a
 * full invalidation.
 */
package app.ui.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import app.home.dossier.DossierViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import it.aci.informatica.acisign.R;

public class SignDialogBinding extends TextInputFormBaseBinding {

	public static final ViewDataBinding.IncludedLayouts includes;
	public static final SparseIntArray sparseViews;

	public final LinearLayout rootLayout;
	/**
	 * Created once per binding with this binding as its owner, and attached to usernameInput.
	 */
	public InverseBindingListener resendListener = new TextSyncCallback(this);
	/**
	 * Attached to passwordInput; its onChange writes that input's text back to the model's dialog
	 * title.
	 */
	public InverseBindingListener errorNotifier = new SignDialogErrorNotifier(this);
	/**
	 * -1 leaves every bit dirty, including 0x8, so the first executeBindings also attaches the
	 * text watchers.
	 */
	public long dirtyFlags = -1;

	public SignDialogBinding(DataBindingComponent bindingComponent, View view) {
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, includes, sparseViews));
	}

	private SignDialogBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
		// Two observed slots: 0 for the dialog message and 1 for the dialog title.
		super(bindingComponent, view, 2,
				(MaterialButton) objects[4],
				(TextInputEditText) objects[2],
				(TextInputEditText) objects[1],
				(MaterialButton) objects[3],
				(MaterialButton) objects[5]);
		usernameInput.setTag(null);
		passwordInput.setTag(null);
		rootLayout = (LinearLayout) objects[0];
		rootLayout.setTag(null);
		view.setTag(it.aci.informatica.acisign.R.id.dataBinding, this);
		invalidateAll();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized(this){
			// Only bit 0x8 attaches the text watchers, so a full invalidation is what installs
			// them.
			dirtyFlags = 0x8L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int attributeId, Object value) {
		boolean retVal = true;
		if (20 == attributeId) {
			setProfile((DossierViewModel) value);
		} else {
			retVal = false;
		}
		return retVal;
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				// Slot 0 is registered with the dialog message LiveData and slot 1 with the dialog
				// title, so these handlers set 0x1 and 0x2 for those two.
				return onChangeStatusText((androidx.lifecycle.MutableLiveData) object, fieldId);
			case 1 :
				return onChangeMessageText((androidx.lifecycle.MutableLiveData) object, fieldId);
		}
		return false;
	}

	@Override
	public void setProfile(DossierViewModel value) {
		this.profile = value;

		synchronized(this) {
			dirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(20);
		super.requestRebind();
	}

	public final boolean onChangeStatusText(androidx.lifecycle.MutableLiveData<String> statusText, int fieldId) {
		if (fieldId == 0) {

			synchronized(this) {
				dirtyFlags |= 0x1L;
				return true;
			}
		}
		return false;
	}

	public final boolean onChangeMessageText(androidx.lifecycle.MutableLiveData<String> messageText, int fieldId) {
		if (fieldId == 0) {

			synchronized(this) {
				dirtyFlags |= 0x2L;
				return true;
			}
		}
		return false;
	}

	@Override
	public void executeBindings() {
		long dirtyFlags;
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			// Zeroing under the lock keeps any bits set during this pass for the next one.
			this.dirtyFlags = 0;
		}
		String messageText = null;
		DossierViewModel profile = this.profile;
		String statusText = null;
		androidx.lifecycle.LiveData<String> messageTextData = null;
		androidx.lifecycle.LiveData<String> statusTextData = null;

		if ((dirtyFlags & 0xfL) != 0) {

			// 0xd is 0x1|0x4|0x8: the message is read again when it changed, the model changed or
			// everything was invalidated, while a title change alone (0x2) skips it.
			if ((dirtyFlags & 0xdL) != 0) {

				if (profile != null) {
					messageTextData = profile.getDialogMessage();
				}
				// A null model registers null, which ends observation of any earlier message
				// LiveData.
				updateLiveDataRegistration(0, messageTextData);


				if (messageTextData != null) {
					messageText = messageTextData.getValue();
				}
			}
			if ((dirtyFlags & 0xeL) != 0) {

				if (profile != null) {
					statusTextData = profile.getDialogTitle();
				}
				updateLiveDataRegistration(1, statusTextData);


				if (statusTextData != null) {
					statusText = statusTextData.getValue();
				}
			}
		}
		if ((dirtyFlags & 0xdL) != 0) {

			// The adapter skips the write when the text is unchanged, which keeps an attached
			// inverse listener from looping on its own update.
			TextViewBindingAdapter.setText(usernameInput, messageText);
		}
		if ((dirtyFlags & 0x8L) != 0) {

			// Watchers are attached only on a full invalidation rather than on each data change;
			// the adapter replaces any watcher attached before.
			TextViewBindingAdapter.setTextWatcher(usernameInput, null, null, null, resendListener);
			TextViewBindingAdapter.setTextWatcher(passwordInput, null, null, null, errorNotifier);
		}
		if ((dirtyFlags & 0xeL) != 0) {

			TextViewBindingAdapter.setText(passwordInput, statusText);
		}
	}

	static {
		includes = null;
		sparseViews = new SparseIntArray();
		// Buttons without binding expressions are found by id and placed in slots 3 to 5.
		sparseViews.put(R.id.dialog_sign_resend_otp_btn, 3);
		sparseViews.put(R.id.dialog_sign_cancel_btn, 4);
		sparseViews.put(R.id.dialog_sign_sign_btn, 5);
	}

}
