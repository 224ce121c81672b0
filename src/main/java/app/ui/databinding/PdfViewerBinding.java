/*
 * Binds the PDF viewer screen to a DossierSigningViewModel. executeBindings reads the view model's
 * LiveData values, registers them for observation, and writes texts, visibilities and click
 * listeners onto views inherited from LoginFragmentBinding. Each observed LiveData, and the view
 * model itself, sets its own bit in dirtyFlags, and only views whose mask contains a set bit are
 * touched. Clicks go through PositionClickListener instances carrying a number that onItemClick
 * maps to a view model action. The nested binding held in state is invalidated, given the
 * lifecycle owner and executed together with this one.
 */
package app.ui.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.ui.click.PositionClickListener;
import app.pdfviewer.listeners.DossierSigningViewModel;
import app.pdfviewer.listeners.DossierSigningViewModel.SignMode;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import it.aci.informatica.acisign.R;
import it.aci.informatica.acisign.ui.freesignature.DrawView;

public class PdfViewerBinding extends LoginFragmentBinding implements PositionClickListener.PositionCallback {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIdMap;

    static {
        // Twenty-five bound slots. Slot 0, the root, contains the loading_overlay layout, whose
        // binding is placed in slot 15.
        includedLayouts = new ViewDataBinding.IncludedLayouts(25);
        includedLayouts.setIncludes(
                0,
                new String[]{"loading_overlay"},
                new int[]{15},
                new int[]{R.layout.loading_overlay});
        // Views found by id rather than by binding tag get slots 16 through 24.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.viewer_header, 16);
        viewIdMap.put(R.id.iv_close, 17);
        viewIdMap.put(R.id.iv_list, 18);
        viewIdMap.put(R.id.viewer_pdfView, 19);
        viewIdMap.put(R.id.viewer_footer, 20);
        viewIdMap.put(R.id.viewer_footer_signing_restart, 21);
        viewIdMap.put(R.id.viewer_footer_signing_confirm, 22);
        viewIdMap.put(R.id.viewer_page_ind_motion, 23);
        viewIdMap.put(R.id.fl_draw_sign, 24);
    }

    public final ConstraintLayout rootLayout;
    public final View.OnClickListener signClickListener;
    public final View.OnClickListener backClickListener;
    public final View.OnClickListener listClickListener;
    public final View.OnClickListener closeClickListener;
    public final View.OnClickListener handleStatusClickListener;
    public final View.OnClickListener confirmClickListener;
    public final View.OnClickListener freeSignClickListener;
    /**
     * Bits 0x1, 0x4, 0x8, 0x10, 0x20 and 0x40 mark changes in the header, document name, page
     * label, navigation tab, loading and sign mode LiveData. 0x2 marks the included overlay, 0x80
     * a new view model, and 0x100 a full rebind. Higher bits are only set on the local copy inside
     * executeBindings.
     */
    public long dirtyFlags;

    public PdfViewerBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        // mapBindings walks the inflated tree once and returns the views and the included binding
        // by slot index for the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, includedLayouts, viewIdMap));
    }

    private PdfViewerBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Local field count 7 matches the seven ids handled in onFieldChange. The argument order
        // must line up with the superclass constructor's parameters, with slot 15 cast to the
        // included LoadingOverlayBinding.
        super(bindingComponent, root, 7, (DrawView) bindings[13], (ConstraintLayout) bindings[14], (FloatingActionButton) bindings[1], (FrameLayout) bindings[24], (LoadingOverlayBinding) bindings[15], (ImageView) bindings[17], (ImageView) bindings[18], (FrameLayout) bindings[20], (LinearLayout) bindings[7], (MaterialButton) bindings[8], (MaterialButton) bindings[9], (MaterialButton) bindings[6], (LinearLayout) bindings[10], (MaterialButton) bindings[11], (MaterialButton) bindings[22], (MaterialButton) bindings[21], (ConstraintLayout) bindings[16], (FrameLayout) bindings[2], (TextView) bindings[4], (FrameLayout) bindings[5], (TextView) bindings[3], (TextView) bindings[12], (MotionLayout) bindings[23], (PDFView) bindings[19]);
        // All bits stay set until invalidateAll at the end narrows them to 0x100.
        this.dirtyFlags = -1L;
        this.drawView.setTag(null);
        this.canvasContainer.setTag(null);
        this.fab.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The binding tags have served their purpose in mapBindings and are cleared from each
        // bound view.
        this.rootLayout.setTag(null);
        this.usernameLayout.setTag(null);
        this.loginButton.setTag(null);
        this.cancelButton.setTag(null);
        this.confirmButton.setTag(null);
        this.errorLayout.setTag(null);
        this.retryButton.setTag(null);
        this.progressContainer.setTag(null);
        this.hintText.setTag(null);
        this.errorFrame.setTag(null);
        this.errorText.setTag(null);
        this.subtitleText.setTag(null);
        // Registering this binding on the root under the dataBinding id lets it be looked up from
        // the view later.
        root.setTag(it.aci.informatica.acisign.R.id.dataBinding, this);
        // Each listener carries the number that onItemClick switches on. For example, the listener
        // built with 1 is attached to fab and ends in startEditing.
        this.signClickListener = new PositionClickListener(this, 7);
        this.backClickListener = new PositionClickListener(this, 2);
        this.listClickListener = new PositionClickListener(this, 5);
        this.closeClickListener = new PositionClickListener(this, 1);
        this.handleStatusClickListener = new PositionClickListener(this, 4);
        this.confirmClickListener = new PositionClickListener(this, 6);
        this.freeSignClickListener = new PositionClickListener(this, 3);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the nested state binding also counts, so a caller checking for pending
        // bindings sees both.
        return this.state.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x100 is part of every mask in executeBindings (for example 385 = 0x100 + 0x80 +
            // 0x1), so this forces every view and listener to be rebound.
            this.dirtyFlags = 256L;
        }
        // The nested binding is invalidated too, since its views are not covered by this binding's
        // flags.
        this.state.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding gives the nested binding the same lifecycle owner for its own LiveData
        // observation.
        state.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings. Each
        // handler sets the matching dirty bit and returns true only for fieldId 0.
        switch (localFieldId) {
            case 0:
                return this.onChangeTitle((androidx.lifecycle.MediatorLiveData<String>) object, fieldId);
            case 1:
                return this.onChangeLoadingOverlay((LoadingOverlayBinding) object, fieldId);
            case 2:
                return this.onChangeFileName((androidx.lifecycle.MediatorLiveData<String>) object, fieldId);
            case 3:
                return this.onChangePageIndex((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 4:
                return this.onChangeProgress((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
            case 5:
                return this.onChangeIsLoading((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 6:
                return this.onChangeSignMode((androidx.lifecycle.MutableLiveData<SignMode>) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags under the lock lets changes that arrive during this
            // pass mark bits for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final DossierSigningViewModel viewModel = this.viewModel;
        String title;
        String fileName;
        String pageIndex;
        int progressGetValue;
        Boolean isLoadingGetValue;
        SignMode signModeGetValue;
        boolean isSign;
        int editingVisibility;
        int containerVisibility;
        // 509 is every tracked bit except 0x2. When only the overlay bit is set, all values fall
        // to the defaults in the else branch and only the nested binding is executed.
        if ((dirtyFlags & 509L) != 0L) {
            if ((dirtyFlags & 385L) != 0L) {
                LiveData<String> titleData;
                if (viewModel != null) {
                    titleData = viewModel.getHeaderInfo();
                } else {
                    titleData = null;
                }

                // This replaces whatever LiveData slot 0 observed before, and passing null simply
                // drops the registration. After setViewModel only 0x80 is set, but every sub-mask
                // here contains 0x80, so all six LiveData are re-fetched and re-registered; the
                // listeners under 0x100 are not reapplied.
                this.updateLiveDataRegistration(0, titleData);
                title = titleData != null ? titleData.getValue() : null;
            } else {
                title = null;
            }

            if ((dirtyFlags & 388L) != 0L) {
                LiveData<String> fileNameData;
                if (viewModel != null) {
                    fileNameData = viewModel.getDocumentName();
                } else {
                    fileNameData = null;
                }

                this.updateLiveDataRegistration(2, fileNameData);
                fileName = fileNameData != null ? fileNameData.getValue() : null;
            } else {
                fileName = null;
            }

            if ((dirtyFlags & 392L) != 0L) {
                LiveData<String> pageIndexData;
                if (viewModel != null) {
                    pageIndexData = viewModel.getPageLabel();
                } else {
                    pageIndexData = null;
                }

                this.updateLiveDataRegistration(3, pageIndexData);
                pageIndex = pageIndexData != null ? pageIndexData.getValue() : null;
            } else {
                pageIndex = null;
            }

            // 400 = 0x100 + 0x80 + 0x10. The value read here comes from getNavigationTab
            // and is later applied to confirmButton as a visibility.
            if ((dirtyFlags & 400L) != 0L) {
                LiveData<Integer> progressData;
                if (viewModel != null) {
                    progressData = viewModel.getNavigationTab();
                } else {
                    progressData = null;
                }

                this.updateLiveDataRegistration(4, progressData);
                // safeUnbox maps a null value, or a missing view model, to 0, which is
                // View.VISIBLE when later applied to confirmButton.
                progressGetValue = ViewDataBinding.safeUnbox(progressData != null ? progressData.getValue() : null);
            } else {
                progressGetValue = 0;
            }

            if ((dirtyFlags & 416L) != 0L) {
                LiveData<Boolean> isLoadingData;
                if (viewModel != null) {
                    isLoadingData = viewModel.getLoading();
                } else {
                    isLoadingData = null;
                }

                this.updateLiveDataRegistration(5, isLoadingData);
                isLoadingGetValue = isLoadingData != null ? isLoadingData.getValue() : null;
            } else {
                isLoadingGetValue = null;
            }

            if ((dirtyFlags & 448L) != 0L) {
                LiveData<SignMode> signModeData;
                if (viewModel != null) {
                    signModeData = viewModel.getSignMode();
                } else {
                    signModeData = null;
                }

                this.updateLiveDataRegistration(6, signModeData);
                // A null sign mode matches none of the comparisons, so all five sign-mode views
                // end up GONE.
                signModeGetValue = signModeData != null ? signModeData.getValue() : null;

                isSign = signModeGetValue == SignMode.SIGN;
                boolean firstStart = signModeGetValue == SignMode.EDITING_BOX;
                boolean isFreeSign = signModeGetValue == SignMode.FREE_SIGN;

                // Bit 32768 on the local copy records that the mode is not SIGN. That is the only
                // case where the SIGN_NO_FREE_SIGN test below runs.
                if (isSign) {
                    dirtyFlags |= 65536L;
                } else {
                    dirtyFlags |= 32768L;
                }

                if (firstStart) {
                    dirtyFlags |= 4096L;
                } else {
                    dirtyFlags |= 2048L;
                }

                if (isFreeSign) {
                    dirtyFlags |= 1024L;
                } else {
                    dirtyFlags |= 512L;
                }

                editingVisibility = firstStart ? View.VISIBLE : View.GONE;
                containerVisibility = isFreeSign ? View.VISIBLE : View.GONE;
            } else {
                signModeGetValue = null;
                isSign = false;
                // These defaults are not applied, because the views they feed are only updated
                // when a sign-mode mask bit is set.
                editingVisibility = View.VISIBLE;
                containerVisibility = View.VISIBLE;
            }
        } else {
            title = null;
            fileName = null;
            pageIndex = null;
            progressGetValue = 0;
            isLoadingGetValue = null;
            signModeGetValue = null;
            isSign = false;
            editingVisibility = View.VISIBLE;
            containerVisibility = View.VISIBLE;
        }

        // sign controls are shown for SIGN and SIGN_NO_FREE_SIGN
        boolean showSignControls;
        if ((dirtyFlags & 32768L) != 0L) {
            showSignControls = signModeGetValue == SignMode.SIGN_NO_FREE_SIGN;
        } else {
            showSignControls = false;
        }

        int signVisibility;
        // SIGN forces the controls on. For example, SIGN gives signVisibility VISIBLE and
        // EDITING_BOX gives GONE.
        if ((448L & dirtyFlags) != 0L) {
            if (isSign) {
                showSignControls = true;
            }
            dirtyFlags |= showSignControls ? 16384L : 8192L;
            signVisibility = showSignControls ? View.VISIBLE : View.GONE;
        } else {
            signVisibility = View.VISIBLE;
        }

        // Editing mode drives drawView and usernameLayout, free-sign mode drives fab, and the sign
        // test drives canvasContainer and errorLayout. For example, FREE_SIGN makes fab VISIBLE
        // and the other four GONE.
        if ((448L & dirtyFlags) != 0L) {
            this.drawView.setVisibility(editingVisibility);
            this.canvasContainer.setVisibility(signVisibility);
            this.fab.setVisibility(containerVisibility);
            this.usernameLayout.setVisibility(editingVisibility);
            this.errorLayout.setVisibility(signVisibility);
        }

        // The listener fields are final, so they are set only on a full rebind.
        if ((256L & dirtyFlags) != 0L) {
            this.fab.setOnClickListener(closeClickListener);
            this.loginButton.setOnClickListener(listClickListener);
            this.cancelButton.setOnClickListener(confirmClickListener);
            this.confirmButton.setOnClickListener(handleStatusClickListener);
            this.retryButton.setOnClickListener(signClickListener);
            this.progressContainer.setOnClickListener(backClickListener);
            this.errorFrame.setOnClickListener(freeSignClickListener);
        }

        if ((dirtyFlags & 416L) != 0L) {
            // The boxed value is passed through, so null reaches the nested binding unchanged.
            this.state.setLoading(isLoadingGetValue);
        }
        if ((dirtyFlags & 400L) != 0L) {
            this.confirmButton.setVisibility(progressGetValue);
        }

        if ((dirtyFlags & 388L) != 0L) {
            TextViewBindingAdapter.setText(this.errorText, fileName);
        }
        if ((dirtyFlags & 385L) != 0L) {
            TextViewBindingAdapter.setText(this.hintText, title);
        }
        if ((dirtyFlags & 392L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleText, pageIndex);
        }
        // Runs any pending bindings of the nested binding in the same pass, after this binding's
        // own views.
        ViewDataBinding.executeBindingsOn(this.state);
    }

    @Override
    public final void onItemClick(final int sourceId, final View view) {
        DossierSigningViewModel viewModel;
        boolean hasViewModel = true;
        switch (sourceId) {
            case 1:
                viewModel = this.viewModel;
                if (viewModel == null) {
                    hasViewModel = false;
                }
                if (hasViewModel) {
                    viewModel.startEditing();
                }
                break;
            case 7:
                viewModel = this.viewModel;
                if (viewModel == null) {
                    hasViewModel = false;
                }
                if (hasViewModel) {
                    viewModel.showSign();
                }
                break;
            case 2:
                viewModel = this.viewModel;
                if (viewModel == null) {
                    hasViewModel = false;
                }
                if (hasViewModel) {
                    viewModel.requestClose();
                }
                break;
            case 3:
                viewModel = this.viewModel;
                if (viewModel == null) {
                    hasViewModel = false;
                }
                if (hasViewModel) {
                    viewModel.updateSignMode();
                }
                break;
            case 5:
                viewModel = this.viewModel;
                if (viewModel == null) {
                    hasViewModel = false;
                }
                if (hasViewModel) {
                    viewModel.showSign();
                }
                break;
            case 4:
                viewModel = this.viewModel;
                if (viewModel == null) {
                    hasViewModel = false;
                }
                if (hasViewModel) {
                    viewModel.handleStatus();
                }
                break;
            case 6:
                viewModel = this.viewModel;
                if (viewModel == null) {
                    hasViewModel = false;
                }
                if (hasViewModel) {
                    viewModel.requestSave();
                }
                break;
        }
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // 27 is the only accepted variable id. Its value must be a DossierSigningViewModel, or the
        // cast throws ClassCastException.
        if (27 == variableId) {
            this.setViewModel((DossierSigningViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x1 is read only through mask 385, so a header change rewrites just hintText.
     */
    public final boolean onChangeTitle(androidx.lifecycle.MediatorLiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;

            }
            return true;

        }

        return false;
    }

    /**
     * No mask in executeBindings contains 0x2, so this only leads to a pass in which the nested
     * binding is executed.
     */
    public final boolean onChangeLoadingOverlay(LoadingOverlayBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;

            }
            return true;
        }

        return false;
    }

    /**
     * Bit 0x4 is in mask 388, so only errorText receives the new document name.
     */
    public final boolean onChangeFileName(androidx.lifecycle.MediatorLiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }

        return false;
    }

    /**
     * Bit 0x8 reaches only subtitleText, through mask 392.
     */
    public final boolean onChangePageIndex(androidx.lifecycle.MutableLiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;

            }
            return true;
        }

        return false;
    }

    /**
     * Bit 0x10 updates confirmButton's visibility through mask 400.
     */
    public final boolean onChangeProgress(androidx.lifecycle.MutableLiveData<Integer> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;

            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x20 passes the loading value to the nested binding through mask 416.
     */
    public final boolean onChangeIsLoading(androidx.lifecycle.MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;

            }
            return true;
        }

        return false;
    }

    /**
     * Bit 0x40 recomputes all five sign-mode visibilities through mask 448.
     */
    public final boolean onChangeSignMode(androidx.lifecycle.MutableLiveData<SignMode> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x40L;

            }
            return true;
        }

        return false;
    }

    @Override
    public void setViewModel(final DossierSigningViewModel viewModel) {
        // The field is written before the flag, so the next executeBindings reads the new view
        // model. Bit 0x80 makes it re-fetch and re-register every LiveData.
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x80L;
        }
        this.notifyPropertyChanged(27);
        super.requestRebind();
    }
}
