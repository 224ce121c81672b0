/*
 * Describes one dossier row for an Epoxy list backed by data binding: eleven public fields hold
 * the row's values, fluent setters fill them, and the binding methods push each value into the
 * layout's variables. A controller adds the model through addTo, after which the setters and the
 * pre- and post-bind checks guard against further changes. equals and hashCode cover the same
 * eleven fields, so the controller's diffing can tell when a row must be rebound. Rebinding
 * against an earlier DossierItemModel sets only the variables whose values differ.
 */
package app.dossier.binding;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.signing.items.SelectionState;
import app.ui.binding.DossierStateFormatter;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import it.aci.informatica.acisign.R;
import it.aci.informatica.acisign.model.Dossier;

/**
 * Fields are public as well as set through the fluent setters; only the setters call onMutation,
 * so a direct field write is not caught by that check and shows up only later through the hashCode
 * comparison at bind time.
 */
public class DossierItemModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, DossierItemModelBuilder {
    public Dossier dossier;
    public SpannableString dossierId;
    public SpannableString plate;
    public SpannableString vin;
    public String esito;
    public String date;
    /**
     * Boxed, so null is a legal value distinct from false; equals, hashCode and the partial rebind
     * all treat null as a value of its own.
     */
    public Boolean multipleSelectionEnabled;
    public Drawable vehicleIcon;
    public SelectionState backgroundState;
    /**
     * Compared with the listener's own equals; unless its class overrides equals, passing a new
     * listener instance on each build makes the model unequal and forces this variable to be
     * rebound.
     */
    public View.OnClickListener clickListener;
    public DossierStateFormatter utils;

    /**
     * Takes the data-binding holder only.
     */
    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        // Only delegates to the parent; no field is cleared, so the model keeps its values after
        // its view is released.
        super.unbind(holder);
    }

    @Override
    public EpoxyModel id(long id) {
        // Returns the model typed as EpoxyModel, so a chain of setters after this call needs
        // withId or a cast to keep the DossierItemModel methods.
        super.id(id);
        return this;
    }

    public DossierItemModel withId(CharSequence sequence) {
        // Uses the parent's CharSequence id overload but returns this concrete type, so the
        // setters below can be chained straight after it.
        super.id(sequence);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Runs after the parent add and records the model's hashCode at that moment; handlePreBind
        // and handlePostBind compare against that recorded value, and setters used after this
        // point are reported through onMutation.
        addWithDebugValidation(controller);
    }

    @Override
    public void setDataBindingVariables(ViewDataBinding binding) {
        // Full bind: every field is written with no comparison. setVariable returns false when the
        // layout declares no variable with that id, and each such case throws at once, so a layout
        // missing any of the eleven variables fails on its first bind. The id used for each field
        // must be the same here, in the other overload and in its partial branch; a mismatch would
        // write a value into a different variable.
        if (!binding.setVariable(21, this.dossier)) {
            throw new IllegalStateException(
                    "The attribute dossier was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(28, this.dossierId)) {
            throw new IllegalStateException(
                    "The attribute dossierId was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(4, this.plate)) {
            throw new IllegalStateException(
                    "The attribute plate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(12, this.vin)) {
            throw new IllegalStateException(
                    "The attribute vin was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(26, this.esito)) {
            throw new IllegalStateException(
                    "The attribute esito was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(1, this.date)) {
            throw new IllegalStateException(
                    "The attribute date was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(7, this.multipleSelectionEnabled)) {
            throw new IllegalStateException(
                    "The attribute multipleSelectionEnabled was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(9, this.vehicleIcon)) {
            throw new IllegalStateException(
                    "The attribute vehicleIcon was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(11, this.backgroundState)) {
            throw new IllegalStateException(
                    "The attribute backgroundState was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(16, this.clickListener)) {
            throw new IllegalStateException(
                    "The attribute clickListener was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(8, this.utils)) {
            throw new IllegalStateException(
                    "The attribute utils was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    public void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
        // A previous model of another class, or null, gives nothing to compare, so every field is
        // written with the same checks as the single-argument overload and the method returns
        // early.
        if (!(previousModel instanceof DossierItemModel)) {
            if (!binding.setVariable(21, this.dossier)) {
                throw new IllegalStateException(
                        "The attribute dossier was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
            }
            if (!binding.setVariable(28, this.dossierId)) {
                throw new IllegalStateException(
                        "The attribute dossierId was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
            }
            if (!binding.setVariable(4, this.plate)) {
                throw new IllegalStateException(
                        "The attribute plate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
            }
            if (!binding.setVariable(12, this.vin)) {
                throw new IllegalStateException(
                        "The attribute vin was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
            }
            if (!binding.setVariable(26, this.esito)) {
                throw new IllegalStateException(
                        "The attribute esito was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
            }
            if (!binding.setVariable(1, this.date)) {
                throw new IllegalStateException(
                        "The attribute date was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
            }
            if (!binding.setVariable(7, this.multipleSelectionEnabled)) {
                throw new IllegalStateException(
                        "The attribute multipleSelectionEnabled was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
            }
            if (!binding.setVariable(9, this.vehicleIcon)) {
                throw new IllegalStateException(
                        "The attribute vehicleIcon was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
            }
            if (!binding.setVariable(11, this.backgroundState)) {
                throw new IllegalStateException(
                        "The attribute backgroundState was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
            }
            if (!binding.setVariable(16, this.clickListener)) {
                throw new IllegalStateException(
                        "The attribute clickListener was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
            }
            if (!binding.setVariable(8, this.utils)) {
                throw new IllegalStateException(
                        "The attribute utils was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
            }
            return;
        }
        DossierItemModel that = (DossierItemModel) previousModel;
        // From here only differing fields are written. A field counts as changed when exactly one
        // side is null or equals returns false: if plate goes from null to a value, or from one
        // text to another, while the rest match, only the plate variable is set and the others
        // keep their bound values. The return value of setVariable is not checked in this branch.
        if (this.dossier != null ? !this.dossier.equals(that.dossier) : that.dossier != null) {
            binding.setVariable(21, this.dossier);
        }
        if (this.dossierId != null ? !this.dossierId.equals(that.dossierId) : that.dossierId != null) {
            binding.setVariable(28, this.dossierId);
        }
        if (this.plate != null ? !this.plate.equals(that.plate) : that.plate != null) {
            binding.setVariable(4, this.plate);
        }
        if (this.vin != null ? !this.vin.equals(that.vin) : that.vin != null) {
            binding.setVariable(12, this.vin);
        }
        if (this.esito != null ? !this.esito.equals(that.esito) : that.esito != null) {
            binding.setVariable(26, this.esito);
        }
        if (this.date != null ? !this.date.equals(that.date) : that.date != null) {
            binding.setVariable(1, this.date);
        }
        // Boolean.equals compares the boxed values, so TRUE to FALSE rewrites the variable while
        // null to null leaves it alone.
        if (this.multipleSelectionEnabled != null ? !this.multipleSelectionEnabled.equals(that.multipleSelectionEnabled) : that.multipleSelectionEnabled != null) {
            binding.setVariable(7, this.multipleSelectionEnabled);
        }
        if (this.vehicleIcon != null ? !this.vehicleIcon.equals(that.vehicleIcon) : that.vehicleIcon != null) {
            // Drawable comparison goes through the drawable's own equals, so handing over a fresh
            // drawable object on each build counts as a change here.
            binding.setVariable(9, this.vehicleIcon);
        }
        if (this.backgroundState != null ? !this.backgroundState.equals(that.backgroundState) : that.backgroundState != null) {
            binding.setVariable(11, this.backgroundState);
        }
        if (this.clickListener != null ? !this.clickListener.equals(that.clickListener) : that.clickListener != null) {
            binding.setVariable(16, this.clickListener);
        }
        if (this.utils != null ? !this.utils.equals(that.utils) : that.utils != null) {
            binding.setVariable(8, this.utils);
        }
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder object, int position) {
        // Before binding, throws when the current hashCode differs from the one recorded in addTo,
        // meaning a field changed after the model was added to the controller.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int position) {
        // Same comparison after binding, catching a field changed by code run during the bind
        // itself.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public int getDefaultLayout() {
        // Layout inflated for this row; it must declare every variable set above, or
        // setDataBindingVariables throws on the first bind.
        return R.layout.view_holder_dossier_item;
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DossierItemModel)) return false;
        // The parent's own state is compared first, so two rows with identical fields but, for
        // example, different ids are not equal.
        if (!super.equals(o)) return false;

        DossierItemModel that = (DossierItemModel) o;

        // Null-safe per field: two nulls match, and a null never matches a value.
        if (dossier != null ? !dossier.equals(that.dossier) : that.dossier != null) return false;
        if (dossierId != null ? !dossierId.equals(that.dossierId) : that.dossierId != null) return false;
        if (plate != null ? !plate.equals(that.plate) : that.plate != null) return false;
        if (vin != null ? !vin.equals(that.vin) : that.vin != null) return false;
        if (esito != null ? !esito.equals(that.esito) : that.esito != null) return false;
        if (date != null ? !date.equals(that.date) : that.date != null) return false;
        if (multipleSelectionEnabled != null ? !multipleSelectionEnabled.equals(that.multipleSelectionEnabled) : that.multipleSelectionEnabled != null) return false;
        if (vehicleIcon != null ? !vehicleIcon.equals(that.vehicleIcon) : that.vehicleIcon != null) return false;
        if (backgroundState != null ? !backgroundState.equals(that.backgroundState) : that.backgroundState != null) return false;
        if (clickListener != null ? !clickListener.equals(that.clickListener) : that.clickListener != null) return false;
        if (utils != null ? !utils.equals(that.utils) : that.utils != null) return false;

        return true;
    }

    @Override public int hashCode() {
        // Starts from the parent's hash and folds in the same eleven fields equals compares, each
        // with the multiply-by-31 step, so equal models hash alike. Worked example: the four zero
        // terms turn a parent hash h into h × 923521 (31 to the fourth) before the first field is
        // added, with int overflow wrapping silently.
        int result = super.hashCode();
        // four fixed zero terms precede the fields
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        // A null field contributes 0, the same as the fixed terms above, so the hash still changes
        // when a neighbouring field changes.
        result = 31 * result + (dossier != null ? dossier.hashCode() : 0);
        result = 31 * result + (dossierId != null ? dossierId.hashCode() : 0);
        result = 31 * result + (plate != null ? plate.hashCode() : 0);
        result = 31 * result + (vin != null ? vin.hashCode() : 0);
        result = 31 * result + (esito != null ? esito.hashCode() : 0);
        result = 31 * result + (date != null ? date.hashCode() : 0);
        result = 31 * result + (multipleSelectionEnabled != null ? multipleSelectionEnabled.hashCode() : 0);
        result = 31 * result + (vehicleIcon != null ? vehicleIcon.hashCode() : 0);
        result = 31 * result + (backgroundState != null ? backgroundState.hashCode() : 0);
        result = 31 * result + (clickListener != null ? clickListener.hashCode() : 0);
        result = 31 * result + (utils != null ? utils.hashCode() : 0);
        return result;
    }

    @Override public String toString() {
        // Prints every field through its own toString, so a null field prints as null, then
        // appends the parent's text after the closing brace.
        return "DossierItemBindingModel_{" +
                "dossier=" + dossier +
                ", dossierId=" + dossierId +
                ", plate=" + plate +
                ", vin=" + vin +
                ", esito=" + esito +
                ", date=" + date +
                ", multipleSelectionEnabled=" + multipleSelectionEnabled +
                ", vehicleIcon=" + vehicleIcon +
                ", backgroundState=" + backgroundState +
                ", clickListener=" + clickListener +
                ", utils=" + utils +
                "}" + super.toString();
    }

    /**
     * Each setter calls onMutation before assigning, so once the model has been added with
     * validation active, a change throws instead of silently altering a row the controller has
     * already diffed. Each one returns this for chaining.
     */
    public DossierItemModel dossier(Dossier dossier) {
        onMutation();
        this.dossier = dossier;
        return this;
    }

    public DossierItemModel dossierId(SpannableString dossierId) {
        onMutation();
        this.dossierId = dossierId;
        return this;
    }

    public DossierItemModel plate(SpannableString plate) {
        onMutation();
        this.plate = plate;
        return this;
    }

    public DossierItemModel vin(SpannableString vin) {
        onMutation();
        this.vin = vin;
        return this;
    }

    public DossierItemModel esito(String esito) {
        onMutation();
        this.esito = esito;
        return this;
    }

    public DossierItemModel date(String date) {
        onMutation();
        this.date = date;
        return this;
    }

    /**
     * Accepts null as well as TRUE and FALSE; the value is stored as given and bound as given.
     */
    public DossierItemModel multipleSelectionEnabled(Boolean multipleSelectionEnabled) {
        onMutation();
        this.multipleSelectionEnabled = multipleSelectionEnabled;
        return this;
    }

    public DossierItemModel vehicleIcon(Drawable vehicleIcon) {
        onMutation();
        this.vehicleIcon = vehicleIcon;
        return this;
    }

    public DossierItemModel backgroundState(SelectionState backgroundState) {
        onMutation();
        this.backgroundState = backgroundState;
        return this;
    }

    /**
     * Stores the reference only; the listener reaches the view at the next setDataBindingVariables
     * call, and a different instance makes equals report a change.
     */
    public DossierItemModel clickListener(View.OnClickListener clickListener) {
        onMutation();
        this.clickListener = clickListener;
        return this;
    }

    /**
     * Like the other setters it only stores the reference; the layout sees the new value only when
     * setDataBindingVariables next runs.
     */
    public DossierItemModel utils(DossierStateFormatter utils) {
        onMutation();
        this.utils = utils;
        return this;
    }
}
