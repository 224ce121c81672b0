/*
 * Describes a person row holding a full name and a fiscal code for an Epoxy list with data
 * binding, in the same pattern as the dossier row. Setters are guarded by onMutation, and a full
 * bind throws when the layout lacks a variable. A partial rebind writes only the strings that
 * changed, and equals and hashCode cover both fields so the controller can detect when the row
 * must be rebound.
 */
package app.dossier.binding;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import it.aci.informatica.acisign.R;

public class DossierPersonItemModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, DossierPersonItemModelBuilder {
    public String fullName;
    public String fiscalCode;

    /**
     * Takes the data-binding holder only.
     */
    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        // Only delegates to the parent; both strings stay on the model after unbinding.
        super.unbind(holder);
    }


    @Override
    public EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Returns the concrete type, unlike id(long), so the name and fiscal code setters can be
     * chained after it.
     */
    public DossierPersonItemModel withId(CharSequence sequence) {
        super.id(sequence);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the hashCode at add time, which the pre- and post-bind checks compare against; a
        // setter used after this call throws through onMutation.
        addWithDebugValidation(controller);
    }

    @Override
    public void setDataBindingVariables(ViewDataBinding binding) {
        // Both variables are written unconditionally, and a false result from setVariable, meaning
        // the layout lacks that variable, throws straight away.
        if (!binding.setVariable(22, this.fullName)) {
            throw new IllegalStateException("The attribute fullName was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(10, this.fiscalCode)) {
            throw new IllegalStateException("The attribute fiscalCode was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    public void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
        // A previous model of another type, or null, gets the full bind with the same checks, then
        // returns early.
        if (!(previousModel instanceof DossierPersonItemModel)) {
            if (!binding.setVariable(22, this.fullName)) {
                throw new IllegalStateException("The attribute fullName was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
            }
            if (!binding.setVariable(10, this.fiscalCode)) {
                throw new IllegalStateException("The attribute fiscalCode was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
            }
            return;
        }
        DossierPersonItemModel that = (DossierPersonItemModel) previousModel;
        // Only changed strings are written: if the name stays the same and the fiscal code
        // changes, only the fiscalCode variable is set. Two nulls count as unchanged, and one null
        // against a value counts as changed.
        if (this.fullName != null ? !this.fullName.equals(that.fullName) : that.fullName != null) {
            binding.setVariable(22, this.fullName);
        }
        if (this.fiscalCode != null ? !this.fiscalCode.equals(that.fiscalCode) : that.fiscalCode != null) {
            binding.setVariable(10, this.fiscalCode);
        }
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder object, int position) {
        // Throws if the hashCode now differs from the one recorded when the model was added.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int position) {
        // Repeats the check after binding to catch changes made during the bind.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public int getDefaultLayout() {
        // This layout must declare both variables, or the full bind throws.
        return R.layout.view_holder_dossier_person_item;
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DossierPersonItemModel)) return false;
        // Parent state must match first; equal strings on rows with different ids still compare
        // unequal.
        if (!super.equals(o)) return false;

        DossierPersonItemModel that = (DossierPersonItemModel) o;

        if (fullName != null ? !fullName.equals(that.fullName) : that.fullName != null) return false;
        if (fiscalCode != null ? !fiscalCode.equals(that.fiscalCode) : that.fiscalCode != null) return false;

        return true;
    }

    @Override public int hashCode() {
        // The parent hash is multiplied by 31 four times (923521 in all) before the two strings
        // are folded in; a null string adds 0.
        int result = super.hashCode();
        // four fixed zero terms precede the fields
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (fullName != null ? fullName.hashCode() : 0);
        result = 31 * result + (fiscalCode != null ? fiscalCode.hashCode() : 0);
        return result;
    }

    @Override public String toString() {
        // A null field prints as null; the parent's text follows the brace.
        return "DossierPersonItemBindingModel_{" +
                "fullName=" + fullName +
                ", fiscalCode=" + fiscalCode +
                "}" + super.toString();
    }
    /**
     * Calls onMutation before storing, so a change after the model has been added is reported
     * instead of applied silently.
     */
    public DossierPersonItemModel fullName(String fullName) {
        onMutation();
        this.fullName = fullName;
        return this;
    }

    public DossierPersonItemModel fiscalCode(String fiscalCode) {
        onMutation();
        this.fiscalCode = fiscalCode;
        return this;
    }

}
