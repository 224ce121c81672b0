/*
 * Binds the signing screen to a SignViewModel. executeBindings reads the presenter's header,
 * document name, loading and signing-enabled LiveData and applies them to text views, the confirm
 * button and an included loading overlay. Each LiveData slot and the presenter set their own bit
 * in dirtyFlags, and only views whose mask contains a set bit are touched. Two
 * PositionClickListener instances route clicks through onItemClick to the presenter. The overlay
 * binding is contained, invalidated, given the lifecycle owner and executed along with this
 * binding.
 */
package app.ui.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.ui.binding.ImageBindingsKt;
import app.ui.click.PositionClickListener;
import app.pdfsign.ui.sign.SignViewModel;

import com.google.android.material.button.MaterialButton;

import it.aci.informatica.acisign.R;

public class SignFragmentBinding extends SignBindingBase implements PositionClickListener.PositionCallback {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIdMap;

    static {
        // Ten slots. The view in slot 5 holds the loading_overlay include, whose binding goes into
        // slot 6, and sign_header, the canvas container and the go-back button are found by id in
        // slots 7 to 9.
        includedLayouts = new ViewDataBinding.IncludedLayouts(10);
        includedLayouts.setIncludes(
                5,
                new String[]{"loading_overlay"},
                new int[]{6},
                new int[]{R.layout.loading_overlay});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.sign_header, 7);
        viewIdMap.put(R.id.sign_canvas_container, 8);
        viewIdMap.put(R.id.sign_cancel_and_go_back, 9);
    }

    public final ConstraintLayout rootLayout;
    public final FrameLayout canvasFrame;
    public final LoadingOverlayBinding loadingOverlay;
    public final View.OnClickListener goBackClickListener;
    public final View.OnClickListener confirmClickListener;
    /**
     * Bits: 0x1 header info, 0x2 document name, 0x4 loading, 0x8 signing enabled, 0x10 presenter,
     * 0x20 full rebind. Each mask below combines one of the first four with 0x30, for example 0x34
     * = 0x20 + 0x10 + 0x4.
     */
    public long dirtyFlags;

    public SignFragmentBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, SignFragmentBinding.includedLayouts, SignFragmentBinding.viewIdMap));
    }

    private SignFragmentBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Slot 3 goes to the base's signCanvas parameter and so becomes canvasContainer, while
        // slot 8 goes to the base's canvasContainer parameter, which is not stored.
        super(bindingComponent, root, 4, (MaterialButton) bindings[9], (FrameLayout) bindings[8], (MaterialButton) bindings[4], (ConstraintLayout) bindings[7], (FrameLayout) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
        this.dirtyFlags = -1L;
        (this.rootLayout = (ConstraintLayout) bindings[0]).setTag(null);
        (this.canvasFrame = (FrameLayout) bindings[5]).setTag(null);
        this.loadingOverlay = (LoadingOverlayBinding) bindings[6];
        // the included overlay is contained in this binding
        final ViewDataBinding binding = this.loadingOverlay;
        if (binding != null) {
            setContainedBinding(binding);
        }
        this.confirmButton.setTag(null);
        this.canvasContainer.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        root.setTag(it.aci.informatica.acisign.R.id.dataBinding, this);
        this.goBackClickListener = new PositionClickListener(this, 1);
        this.confirmClickListener = new PositionClickListener(this, 2);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the overlay counts as pending here too.
        return this.loadingOverlay.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is in every mask of executeBindings, so every view and both listeners are
            // rebound.
            this.dirtyFlags = 32L;
        }
        this.loadingOverlay.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(final androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.loadingOverlay.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Handlers are chosen by registration slot: 0 header info, 1 document name, 2 loading, 3
        // signing enabled. So onChangeEnabled handles the loading slot and onChangeLoadingState
        // the signing-enabled slot.
        switch (localFieldId) {
            case 0:
                return this.onChangeStatus((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 1:
                return this.onChangeHeading((androidx.lifecycle.MediatorLiveData<String>) object, fieldId);
            case 2:
                return this.onChangeEnabled((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 3:
                return this.onChangeLoadingState((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing under the lock lets updates that arrive during this pass mark bits for the
            // next one.
            this.dirtyFlags = 0L;
        }
        final SignViewModel presenter = this.presenter;
        String headerInfo = null;
        String documentName = null;
        boolean loading = false;
        Boolean loadingValue = null;
        boolean signingEnabled = false;
        // Without a presenter, each LiveData is null and its registration is dropped. Texts are
        // then set to null, and loading and signingEnabled unbox to false.
        if ((dirtyFlags & 0x3FL) != 0L) {
            if ((dirtyFlags & 0x31L) != 0x0L) {
                LiveData<String> headerInfoData = null;
                if (presenter != null)
                    headerInfoData = presenter.getHeaderInfo();

                this.updateLiveDataRegistration(0, headerInfoData);
                headerInfo = ((headerInfoData != null) ? headerInfoData.getValue() : null);
            }

            if ((dirtyFlags & 0x32L) != 0x0L) {
                LiveData<String> documentNameData = null;
                if (presenter != null)
                    documentNameData = presenter.getDocumentName();

                this.updateLiveDataRegistration(1, documentNameData);
                documentName = ((documentNameData != null) ? documentNameData.getValue() : null);
            }

            if ((dirtyFlags & 0x34L) != 0x0L) {
                LiveData<Boolean> loadingData = null;
                if (presenter != null)
                    loadingData = presenter.getLoading();

                this.updateLiveDataRegistration(2, loadingData);
                // The boxed value is kept for the overlay, while the unboxed copy drives
                // canvasFrame. For example, null gives canvasFrame false but the overlay receives
                // null.
                loadingValue = ((loadingData != null) ? loadingData.getValue() : null);

                loading = ViewDataBinding.safeUnbox(loadingValue);
            }

            if ((dirtyFlags & 0x38L) != 0x0L) {
                LiveData<Boolean> signingEnabledData = null;
                if (presenter != null)
                    signingEnabledData = presenter.getSigningEnabled();

                this.updateLiveDataRegistration(3, signingEnabledData);
                signingEnabled = ViewDataBinding.safeUnbox((signingEnabledData != null) ? signingEnabledData.getValue() : null);
            }
        }
        if ((dirtyFlags & 0x34L) != 0x0L) {
            ImageBindingsKt.bindVisibilityOrInvisible(this.canvasFrame, loading);
            this.loadingOverlay.setLoading(loadingValue);
        }
        if ((dirtyFlags & 0x38L) != 0x0L) {
            this.confirmButton.setEnabled(signingEnabled);
        }
        // The listener fields are final, so they are set only on a full rebind.
        if ((dirtyFlags & 0x20L) != 0x0L) {
            this.confirmButton.setOnClickListener(confirmClickListener);
            this.canvasContainer.setOnClickListener(goBackClickListener);
        }
        // titleText shows the document name, while subtitleText shows the header info.
        if ((dirtyFlags & 0x32L) != 0x0L) {
            TextViewBindingAdapter.setText(this.titleText, documentName);
        }
        if ((dirtyFlags & 0x31L) != 0x0L) {
            TextViewBindingAdapter.setText(this.subtitleText, headerInfo);
        }
        // Executes the overlay's pending bindings, including the setLoading call above, in this
        // same pass.
        ViewDataBinding.executeBindingsOn(this.loadingOverlay);
    }

    @Override
    public final void onItemClick(final int sourceId, final View view) {
        // Source 1, the listener on canvasContainer, calls requestClose. Source 2, on
        // confirmButton, calls requestClear. Without a presenter nothing happens.
        switch (sourceId) {
            case 1: {
                final SignViewModel presenter = this.presenter;
                if ((presenter != null)) {
                    presenter.requestClose();
                    break;
                }
                break;
            }
            case 2: {
                final SignViewModel presenter = this.presenter;
                if ((presenter != null)) {
                    presenter.requestClear();
                    break;
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // Only variable id 27 is accepted, and its value must be a SignViewModel or the cast
        // throws.
        if (27 == variableId) {
            this.setPresenter((SignViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(final SignViewModel presenter) {
        // Storing before setting 0x10 ensures the next pass reads the new presenter. Since 0x10 is
        // in each mask, all four LiveData slots are re-registered.
        this.presenter = presenter;
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(27);
        super.requestRebind();
    }

    /**
     * Slot 0 is the header-info registration; bit 0x1 reaches only subtitleText through mask 0x31.
     */
    public final boolean onChangeStatus(androidx.lifecycle.MutableLiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 1 is the document-name registration; bit 0x2 updates only titleText through mask 0x32.
     */
    public final boolean onChangeHeading(androidx.lifecycle.MediatorLiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 2 is the loading registration; bit 0x4 updates canvasFrame and the overlay through mask
     * 0x34.
     */
    public final boolean onChangeEnabled(androidx.lifecycle.MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 3 is the signing-enabled registration; bit 0x8 enables or disables confirmButton
     * through mask 0x38.
     */
    public final boolean onChangeLoadingState(androidx.lifecycle.MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }
}
