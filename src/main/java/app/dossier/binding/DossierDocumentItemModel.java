/*
 * Epoxy data binding model for one document row, carrying a document name, a DossierState and a
 * click listener into the row layout's binding. The chained setters call onMutation before each
 * assignment. The stored values feed equals and hashCode, which Epoxy compares to decide whether a
 * row changed. On bind, setDataBindingVariables either sets all three variables or, when the
 * previous model has the same type, only the ones that differ. addTo, handlePreBind and
 * handlePostBind together check that the model is not changed after it has been added.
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

public class DossierDocumentItemModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, DossierDocumentItemModelBuilder {

    // Data-bound attribute
    public String documentName;

    // Data-bound attribute
    public DossierState state;

    // Data-bound attribute
    public View.OnClickListener clickListener;

    /**
     * Runs after binding and throws with this message if an attribute changed while the row was
     * being bound.
     */
    @Override
    public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder model) {
        super.unbind(model);

    }
    /**
     * Two models are equal only when the superclass fields and all three attributes match, with
     * null equal only to null. clickListener is compared using the listener object's own equals.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof DossierDocumentItemModel)) return false;
        if (!super.equals(o)) return false;
        DossierDocumentItemModel that = (DossierDocumentItemModel) o;
        if (this.documentName != null ? !this.documentName.equals(that.documentName) : that.documentName != null) return false;
        if (this.state != null ? !this.state.equals(that.state) : that.state != null) return false;
        if (this.clickListener != null ? !this.clickListener.equals(that.clickListener) : that.clickListener != null) return false;
        return true;
    }

    /**
     * Mixes the superclass hash with each attribute's hash, with null adding 0, so models that are
     * equal under equals hash alike.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (documentName != null ? documentName.hashCode() : 0);
        result = 31 * result + (state != null ? state.hashCode() : 0);
        result = 31 * result + (clickListener != null ? clickListener.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "DossierDocumentItemBindingModel_{" +
        "documentName=" + documentName +
        ", state=" + state +
        ", clickListener=" + clickListener +
        "}" + super.toString();
    }

    /**
     * Runs before binding and throws if an attribute changed after addTo, which catches a model
     * mutated once it was handed to the controller.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder controller, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Same as id(long) but keyed by a CharSequence. It returns this typed as
     * DossierDocumentItemModel, so chained calls keep the concrete type.
     */
    public DossierDocumentItemModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    /**
     * Used when there is no previous model to compare with. setVariable returns false when the
     * binding has no variable for the given id, and that is turned into an IllegalStateException
     * naming the attribute.
     */
    @Override
    public void setDataBindingVariables(ViewDataBinding binding) {
        if (!binding.setVariable(23, this.documentName)) {
            throw new IllegalStateException("The attribute documentName was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(13, this.state)) {
            throw new IllegalStateException("The attribute state was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(16, this.clickListener)) {
            throw new IllegalStateException("The attribute clickListener was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    /**
     * Example: the previous row had the same documentName and state but an unequal listener. Only
     * the clickListener variable is set again, and the two unchanged values are left in place.
     */
    @Override
    public void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
        // A previous model of another type, or null, gives no baseline, so all three variables are
        // set and checked as in the single-argument version.
        if (!(previousModel instanceof DossierDocumentItemModel)) {
            if (!binding.setVariable(23, this.documentName)) {
                throw new IllegalStateException("The attribute documentName was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
            }
            if (!binding.setVariable(13, this.state)) {
                throw new IllegalStateException("The attribute state was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
            }
            if (!binding.setVariable(16, this.clickListener)) {
                throw new IllegalStateException("The attribute clickListener was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
            }
            return;
        }
        DossierDocumentItemModel that = (DossierDocumentItemModel) previousModel;
        // In this diff path the result of setVariable is not checked.
        if (this.documentName != null ? !this.documentName.equals(that.documentName) : that.documentName != null) {
            binding.setVariable(23, this.documentName);
        }
        if (this.state != null ? !this.state.equals(that.state) : that.state != null) {
            binding.setVariable(13, this.state);
        }
        if (this.clickListener != null ? !this.clickListener.equals(that.clickListener) : that.clickListener != null) {
            binding.setVariable(16, this.clickListener);
        }
    }

    /**
     * super.addTo adds the model to the controller. addWithDebugValidation then records its state,
     * so the pre-bind and post-bind checks have something to compare with.
     */
    @Override
    public void addTo(EpoxyController holder) {
        super.addTo(holder);
        addWithDebugValidation(holder);
    }

    @Override
    public int getDefaultLayout() {
        // The layout must declare documentName, state and clickListener variables, or
        // setDataBindingVariables throws.
        return R.layout.view_holder_dossier_document_item;
    }

    /**
     * onMutation comes before the assignment so Epoxy can reject a change to a model that is
     * already added to a controller.
     */
    public DossierDocumentItemModel documentName(String documentName) {
        onMutation();
        this.documentName = documentName;
        return this;
    }

    public DossierDocumentItemModel state(DossierState state) {
        onMutation();
        this.state = state;
        return this;
    }

    /**
     * The model click listener is wrapped into the view click listener the layout binds.
     */
    public DossierDocumentItemModel clickListener(OnModelClickListener<DossierDocumentItemModel, DataBindingEpoxyModel.DataBindingHolder> clickListener) {
        onMutation();
        // Passing null clears the listener instead of wrapping it.
        this.clickListener = clickListener == null ? null : new WrappedEpoxyModelClickListener(clickListener);
        return this;
    }

}
