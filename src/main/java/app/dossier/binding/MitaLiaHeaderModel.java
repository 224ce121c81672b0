/*
 * Epoxy data binding model for the header row of a dossier's detail list, carrying a Dossier and a
 * delete click listener into the header layout's binding. Chained setters call onMutation before
 * storing a value. The stored values drive equals and hashCode, which Epoxy compares when it diffs
 * models. Binding sets both variables, or, with a previous model of the same type, only the ones
 * that changed. The pre-bind and post-bind hooks throw if the model was altered after being added.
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
import it.aci.informatica.acisign.model.Dossier;

public class MitaLiaHeaderModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, MitaLiaHeaderModelBuilder {

    // Data-bound attribute
    public Dossier dossier;

    // Data-bound attribute
    public View.OnClickListener onDeleteClick;

    @Override
    public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder model) {
        super.unbind(model);

    }
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof MitaLiaHeaderModel)) return false;
        // Superclass fields must match first. Then dossier and onDeleteClick are compared using
        // their own equals, with null matching only null.
        if (!super.equals(o)) return false;
        MitaLiaHeaderModel that = (MitaLiaHeaderModel) o;
        if (this.dossier != null ? !this.dossier.equals(that.dossier) : that.dossier != null) return false;
        if (this.onDeleteClick != null ? !this.onDeleteClick.equals(that.onDeleteClick) : that.onDeleteClick != null) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Consistent with equals: each attribute contributes its hash, or 0 when it is null.
        int result = super.hashCode();
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (dossier != null ? dossier.hashCode() : 0);
        result = 31 * result + (onDeleteClick != null ? onDeleteClick.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "MitaLiaHeaderBindingModel_{" +
        "dossier=" + dossier +
        ", onDeleteClick=" + onDeleteClick +
        "}" + super.toString();
    }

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
     * A setVariable call that returns false, meaning the binding has no variable for that id,
     * becomes an IllegalStateException naming the attribute.
     */
    @Override
    public void setDataBindingVariables(ViewDataBinding binding) {
        if (!binding.setVariable(21, this.dossier)) {
            throw new IllegalStateException("The attribute dossier was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(15, this.onDeleteClick)) {
            throw new IllegalStateException("The attribute onDeleteClick was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    public void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
        // Without a previous MitaLiaHeaderModel there is nothing to diff against, so both
        // variables are set and checked.
        if (!(previousModel instanceof MitaLiaHeaderModel)) {
            if (!binding.setVariable(21, this.dossier)) {
                throw new IllegalStateException("The attribute dossier was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
            }
            if (!binding.setVariable(15, this.onDeleteClick)) {
                throw new IllegalStateException("The attribute onDeleteClick was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
            }
            return;
        }
        MitaLiaHeaderModel that = (MitaLiaHeaderModel) previousModel;
        // Example: rebinding the same Dossier instance with an unequal onDeleteClick leaves the
        // dossier variable untouched and sets only the listener.
        if (this.dossier != null ? !this.dossier.equals(that.dossier) : that.dossier != null) {
            binding.setVariable(21, this.dossier);
        }
        if (this.onDeleteClick != null ? !this.onDeleteClick.equals(that.onDeleteClick) : that.onDeleteClick != null) {
            binding.setVariable(15, this.onDeleteClick);
        }
    }

    /**
     * The model is added first, and then its state is recorded for the pre-bind and post-bind
     * checks.
     */
    @Override
    public void addTo(EpoxyController holder) {
        super.addTo(holder);
        addWithDebugValidation(holder);
    }

    @Override
    public int getDefaultLayout() {
        // This layout must declare the dossier and onDeleteClick variables, or setDataBindingVariables
        // throws.
        return R.layout.view_holder_dossier_detail_header;
    }

    /**
     * onMutation runs before the field is written, so a change to a model already added to a
     * controller is caught.
     */
    public MitaLiaHeaderModel dossier(Dossier dossier) {
        onMutation();
        this.dossier = dossier;
        return this;
    }

    /**
     * The model click listener is wrapped into the view click listener the layout binds.
     */
    public MitaLiaHeaderModel onDeleteClick(OnModelClickListener<MitaLiaHeaderModel, DataBindingEpoxyModel.DataBindingHolder> onDeleteClick) {
        onMutation();
        // Null clears the listener instead of wrapping it.
        this.onDeleteClick = onDeleteClick == null ? null : new WrappedEpoxyModelClickListener(onDeleteClick);
        return this;
    }

}
