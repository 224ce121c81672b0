/*
 * Epoxy list item model for a document entry in a popup. It holds a dossier state, a document
 * name, a click listener and a selected flag, and pushes them into the item layout through data
 * binding. Each builder setter calls onMutation before writing, and the pre-bind and post-bind
 * hooks check that the model was not changed after being added or while binding. Epoxy uses equals
 * and hashCode, which cover the four fields plus the base model, to diff models. When a previous
 * model of this type is given, only the changed variables are set again.
 */
package app.dossier.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import it.aci.informatica.acisign.R;
import it.aci.informatica.acisign.model.DossierState;

public class PopupDocumentListItemModel extends DataBindingEpoxyModel
        implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, PopupDocumentListItemModelBuilder {

    public DossierState dossierState;

    public String documentName;

    /**
     * View listener the layout binds. onClickListener(...) fills it with a wrapper around a model
     * listener, or with null.
     */
    public View.OnClickListener onClickListener;

    /**
     * Boxed, so null is a possible value; it is compared and bound like any other value.
     */
    public Boolean selected;

    @Override
    public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int position) {
        // Fails if a field was changed while the layout was being bound.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PopupDocumentListItemModel)) {
            return false;
        }
        // Base model state must match before the four fields are compared.
        if (!super.equals(o)) {
            return false;
        }
        PopupDocumentListItemModel that = (PopupDocumentListItemModel) o;
        // Each field uses the same null-safe test: two nulls match, and a null never matches a
        // non-null value.
        if (dossierState != null ? !dossierState.equals(that.dossierState) : that.dossierState != null) {
            return false;
        }
        if (documentName != null ? !documentName.equals(that.documentName) : that.documentName != null) {
            return false;
        }
        // Listeners are compared with their own equals implementation.
        if (onClickListener != null ? !onClickListener.equals(that.onClickListener) : that.onClickListener != null) {
            return false;
        }
        if (selected != null ? !selected.equals(that.selected) : that.selected != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode() * 31;
        // The zero terms add nothing, so with every field null and base hash h the result is
        // h·31^8, wrapping on int overflow. Each field then enters with its own power of 31: 31^3
        // for dossierState, 31^2 for documentName, 31 for the listener and 1 for selected.
        result = (((((result + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + (dossierState != null ? dossierState.hashCode() : 0)) * 31;
        result = (result + (documentName != null ? documentName.hashCode() : 0)) * 31;
        result = (result + (onClickListener != null ? onClickListener.hashCode() : 0)) * 31;
        return result + (selected != null ? selected.hashCode() : 0);
    }

    @Override
    public String toString() {
        // The label prints onClickListener as onClick, and the base model's text follows the
        // closing brace.
        return new StringBuilder().append("PopupDocumentListItemBindingModel_{dossierState=").append(dossierState).append(", documentName=")
                .append(documentName).append(", onClick=").append(onClickListener).append(", selected=").append(selected).append("}")
                .append(super.toString()).toString();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder object, int position) {
        // Runs before binding and fails if a field changed after the model was added to the
        // controller, once Epoxy has already diffed it.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public EpoxyModel id(long id) {
        // Returns this model so calls can be chained; Epoxy uses the id together with equals to
        // match old and new models.
        super.id(id);
        return this;
    }

    public PopupDocumentListItemModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public void setDataBindingVariables(ViewDataBinding binding) {
        // The variable ids 5, 23, 2 and 17 are tied by the messages to dossierState, documentName,
        // onClick and selected. setVariable returns false when the layout has no such variable,
        // which is turned into an exception.
        if (!binding.setVariable(5, dossierState)) {
            throw new IllegalStateException("The attribute dossierState was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(23, documentName)) {
            throw new IllegalStateException("The attribute documentName was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(2, onClickListener)) {
            throw new IllegalStateException("The attribute onClick was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(17, selected)) {
            throw new IllegalStateException("The attribute selected was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    public void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
        // With no previous model of this type, every variable is set and checked, the same as the
        // one-argument overload.
        if (!(previousModel instanceof PopupDocumentListItemModel)) {
            if (!binding.setVariable(5, dossierState)) {
                throw new IllegalStateException("The attribute dossierState was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
            }
            if (!binding.setVariable(23, documentName)) {
                throw new IllegalStateException("The attribute documentName was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
            }
            if (!binding.setVariable(2, onClickListener)) {
                throw new IllegalStateException("The attribute onClick was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
            }
            if (!binding.setVariable(17, selected)) {
                throw new IllegalStateException("The attribute selected was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
            }
            return;
        }
        PopupDocumentListItemModel that = (PopupDocumentListItemModel) previousModel;
        // only rebind the variables that changed since the previous model
        if (dossierState != null ? !dossierState.equals(that.dossierState) : that.dossierState != null) {
            // Uses the same null-safe test as equals, so a null that stays null counts as
            // unchanged and is not set.
            binding.setVariable(5, dossierState);
        }
        if (documentName != null ? !documentName.equals(that.documentName) : that.documentName != null) {
            binding.setVariable(23, documentName);
        }
        if (onClickListener != null ? !onClickListener.equals(that.onClickListener) : that.onClickListener != null) {
            binding.setVariable(2, onClickListener);
        }
        if (selected != null ? !selected.equals(that.selected) : that.selected != null) {
            binding.setVariable(17, selected);
        }
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // addWithDebugValidation lets the pre-bind and post-bind checks detect changes made after
        // this add.
        addWithDebugValidation(controller);
    }

    @Override
    public int getDefaultLayout() {
        // This layout must declare all four variables, or the full bind throws.
        return R.layout.view_holder_popup_document_list_item;
    }
    public PopupDocumentListItemModel dossierState(DossierState dossierState) {
        // onMutation runs before the field is written, so Epoxy can reject a change to a model it
        // has already taken.
        onMutation();
        this.dossierState = dossierState;
        return this;
    }

    public PopupDocumentListItemModel documentName(String documentName) {
        onMutation();
        this.documentName = documentName;
        return this;
    }

    public PopupDocumentListItemModel selected(Boolean selected) {
        onMutation();
        this.selected = selected;
        return this;
    }

    /**
     * The model click listener is wrapped into the view click listener the layout binds.
     */
    public PopupDocumentListItemModel onClickListener(OnModelClickListener<PopupDocumentListItemModel, DataBindingEpoxyModel.DataBindingHolder> onClickListener) {
        onMutation();
        // A null listener clears the bound listener instead of being wrapped; each non-null call
        // builds a new wrapper object.
        this.onClickListener = onClickListener == null ? null : new WrappedEpoxyModelClickListener(onClickListener);
        return this;
    }

}
