package app.dossier.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import c.b.a.B;
import c.b.a.E;
import c.b.a.Q;
import c.b.a.S;
import c.b.a.o;
import c.b.a.x;

import it.aci.informatica.acisign.R;
import it.aci.informatica.acisign.model.Dossier;

/**
 * Data-binding model for view_holder_dossier_detail_header that pushes dossier and onDeleteClick
 * into that layout's data variables.
 */
public class MitaLiaHeaderModel extends o implements S, MitaLiaHeaderModelBuilder {

    // Data-bound attribute
    public Dossier dossier;

    // Data-bound attribute
    public View.OnClickListener onDeleteClick;

    @Override
    public void a(Object obj, int position) {
        // The cast throws ClassCastException if obj is not an o.a_2.
        o.a_2 holder = (o.a_2) obj;
        a("The model was changed during the bind call.", position);
    }

    @Override
    public void e(B model) {
        super.a((o.a_2) model);

    }
    @Override
    public void e(Object object) {
        super.a((o.a_2) object);

    }
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof MitaLiaHeaderModel)) return false;
        // Base-class state takes part in equality too. Each field equals its counterpart only if
        // both are null or equals() agrees. A listener that does not override equals compares by
        // identity, so a newly created listener makes otherwise identical models unequal.
        if (!super.equals(o)) return false;
        MitaLiaHeaderModel that = (MitaLiaHeaderModel) o;
        if (this.dossier != null ? !this.dossier.equals(that.dossier) : that.dossier != null) return false;
        if (this.onDeleteClick != null ? !this.onDeleteClick.equals(that.onDeleteClick) : that.onDeleteClick != null) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Every field compared in equals is hashed here, which keeps hashCode consistent with
        // equals. The four zero rounds only scale the base hash by 31 each time.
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
    public void a(Q controller, Object obj, int position) {
        o.a_2 holder = (o.a_2) obj;
        a("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public E a(long id) {
        super.a(id);
        return this;
    }

    @Override
    public void a(ViewDataBinding binding) {
        // 21 and 15 are the binding's variable ids for dossier and onDeleteClick, as the messages
        // show. A false return means the layout has no such variable, so binding throws instead of
        // silently skipping it.
        if (!binding.a(21, this.dossier)) {
            throw new IllegalStateException("The attribute dossier was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.a(15, this.onDeleteClick)) {
            throw new IllegalStateException("The attribute onDeleteClick was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    public void a(ViewDataBinding binding, E previousModel) {
        // Against a model of another type every variable is set and checked. Against the same type
        // only changed values are rebound, and that path does not check the return value.
        if (!(previousModel instanceof MitaLiaHeaderModel)) {
            if (!binding.a(21, this.dossier)) {
                throw new IllegalStateException("The attribute dossier was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
            }
            if (!binding.a(15, this.onDeleteClick)) {
                throw new IllegalStateException("The attribute onDeleteClick was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
            }
            return;
        }
        MitaLiaHeaderModel that = (MitaLiaHeaderModel) previousModel;
        if (this.dossier != null ? !this.dossier.equals(that.dossier) : that.dossier != null) {
            binding.a(21, this.dossier);
        }
        if (this.onDeleteClick != null ? !this.onDeleteClick.equals(that.onDeleteClick) : that.onDeleteClick != null) {
            binding.a(15, this.onDeleteClick);
        }
    }

    @Override
    public void a(x holder) {
        holder.addInternal(this);
        b(holder);
    }

    @Override
    public int a() {
        // This layout must declare the dossier and onDeleteClick variables, or a(ViewDataBinding)
        // throws.
        return R.layout.view_holder_dossier_detail_header;
    }

}
