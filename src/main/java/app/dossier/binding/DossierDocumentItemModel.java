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
import it.aci.informatica.acisign.model.DossierState;

/**
 * Data-binding model for view_holder_dossier_document_item that pushes documentName, state and
 * clickListener into that layout's data variables.
 */
public class DossierDocumentItemModel extends o implements S, DossierDocumentItemModelBuilder {

    // Data-bound attribute
    public String documentName;

    // Data-bound attribute
    public DossierState state;

    // Data-bound attribute
    public View.OnClickListener clickListener;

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
        if (!(o instanceof DossierDocumentItemModel)) return false;
        // Base-class state takes part in equality too. Fields are compared with null-safe equals.
        // A click listener without its own equals compares by identity, so a new listener instance
        // on each build makes the models unequal.
        if (!super.equals(o)) return false;
        DossierDocumentItemModel that = (DossierDocumentItemModel) o;
        if (this.documentName != null ? !this.documentName.equals(that.documentName) : that.documentName != null) return false;
        if (this.state != null ? !this.state.equals(that.state) : that.state != null) return false;
        if (this.clickListener != null ? !this.clickListener.equals(that.clickListener) : that.clickListener != null) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Each field compared in equals is hashed here. The four zero rounds multiply the base
        // hash by 31^4 = 923521 before the fields are mixed in. For example, a base hash of 1 with
        // all fields null gives 923521 * 31^3 = 27512614111, which wraps in int arithmetic.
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

    @Override
    public void a(Q controller, Object obj, int position) {
        o.a_2 holder = (o.a_2) obj;
        a("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Returns this so calls can be chained.
     */
    @Override
    public E a(long id) {
        super.a(id);
        return this;
    }

    /**
     * Same as a(long) but keyed by a CharSequence. It returns this typed as
     * DossierDocumentItemModel, so chained calls keep the concrete type.
     */
    public DossierDocumentItemModel id(CharSequence key) {
        super.a(key);
        return this;
    }

    @Override
    public void a(ViewDataBinding binding) {
        // 23, 13 and 16 are the binding's variable ids for documentName, state and clickListener,
        // as the messages show. Each set must succeed, or binding throws IllegalStateException
        // naming the missing variable.
        if (!binding.a(23, this.documentName)) {
            throw new IllegalStateException("The attribute documentName was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.a(13, this.state)) {
            throw new IllegalStateException("The attribute state was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.a(16, this.clickListener)) {
            throw new IllegalStateException("The attribute clickListener was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    public void a(ViewDataBinding binding, E previousModel) {
        // Against a model of another type every variable is set and checked. Against the same type
        // only the fields whose value changed are rebound, and those sets are not checked.
        if (!(previousModel instanceof DossierDocumentItemModel)) {
            if (!binding.a(23, this.documentName)) {
                throw new IllegalStateException("The attribute documentName was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
            }
            if (!binding.a(13, this.state)) {
                throw new IllegalStateException("The attribute state was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
            }
            if (!binding.a(16, this.clickListener)) {
                throw new IllegalStateException("The attribute clickListener was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
            }
            return;
        }
        DossierDocumentItemModel that = (DossierDocumentItemModel) previousModel;
        if (this.documentName != null ? !this.documentName.equals(that.documentName) : that.documentName != null) {
            binding.a(23, this.documentName);
        }
        if (this.state != null ? !this.state.equals(that.state) : that.state != null) {
            binding.a(13, this.state);
        }
        if (this.clickListener != null ? !this.clickListener.equals(that.clickListener) : that.clickListener != null) {
            binding.a(16, this.clickListener);
        }
    }

    @Override
    public void a(x holder) {
        holder.addInternal(this);
        b(holder);
    }

    @Override
    public int a() {
        // The layout must declare documentName, state and clickListener variables, or
        // a(ViewDataBinding) throws.
        return R.layout.view_holder_dossier_document_item;
    }

}
