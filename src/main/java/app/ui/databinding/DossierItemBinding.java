/*
 * Binds one Dossier to a list item layout. setVariable or setDossier stores the dossier and marks
 * it dirty, and executeBindings later copies its state, creation date, id, vehicle data and error
 * detail into the views through shared binding adapters. Views come from the array mapBindings
 * builds, plus the delete link found by id. mDirtyFlags is the shared state: bit 0x2 means the
 * dossier changed and bit 0x4 means a full rebind. executeBindings reads and clears the flags
 * under the object's lock before it touches any view.
 */
package app.ui.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.ui.binding.BindingAdapters;
import app.ui.binding.DossierBindings;
import app.ui.binding.ImageBindingsKt;

import it.aci.informatica.acisign.R;
import it.aci.informatica.acisign.model.Dossier;
import it.aci.informatica.acisign.model.DossierState;
import it.aci.informatica.acisign.model.Vehicle;
import it.aci.informatica.acisign.model.VehicleType;

import java.util.Date;

public class DossierItemBinding extends DossierHeaderBindingBase {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // The delete link has no binding expression, so it is mapped by id to slot 10; mapBindings
        // needs this entry to fill that slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.delete_dossier, 10);
    }

    // dirty flag
    public long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView dossierCreationText;
    @NonNull
    public final TextView dossierIdText;
    @NonNull
    public final TextView vehicleTypeText;
    @NonNull
    public final TextView plateText;
    @NonNull
    public final TextView vinText;
    @NonNull
    public final LinearLayout stateLayout;
    @NonNull
    public final TextView errorDetailText;

    /**
     * The array has 11 slots, one for each view used below, with the delete link as the last at
     * index 10.
     */
    public DossierItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    /**
     * Slot order fixes which view each field gets: 0 the root, 1 the icon, 2 the title, 3 to 9 the
     * detail texts and state layout, and 10 the delete link. Clearing the tags removes the binding
     * markers that mapBindings used, and invalidateAll then schedules the first full bind.
     */
    private DossierItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[10], (ImageView) bindings[1], (TextView) bindings[2]);
        this.dossierIcon.setTag(null);
        this.dossierTitle.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dossierCreationText = (TextView) bindings[3];
        this.dossierCreationText.setTag(null);
        this.dossierIdText = (TextView) bindings[4];
        this.dossierIdText.setTag(null);
        this.vehicleTypeText = (TextView) bindings[5];
        this.vehicleTypeText.setTag(null);
        this.plateText = (TextView) bindings[6];
        this.plateText.setTag(null);
        this.vinText = (TextView) bindings[7];
        this.vinText.setTag(null);
        this.stateLayout = (LinearLayout) bindings[8];
        this.stateLayout.setTag(null);
        this.errorDetailText = (TextView) bindings[9];
        this.errorDetailText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This stays true from construction until executeBindings runs, because invalidateAll
            // sets bit 0x4 and setDossier ORs in bit 0x2.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flags are replaced rather than ORed. 0x4 alone lies inside the 6L mask checked
            // by executeBindings, so every view is rewritten on the next pass.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 15 sets the delete link's click listener. Id 21 sets the dossier.
        if (15 == variableId) {
            // The cast throws ClassCastException for an object that is not a View.OnClickListener.
            // The listener goes straight onto the view and is not tracked by the dirty flags.
            getRoot().findViewById(R.id.delete_dossier).setOnClickListener((View.OnClickListener) variable);
        } else if (21 == variableId) {
            setDossier((Dossier) variable);
        } else {
            // Returning false tells the caller that this layout has no variable with that id.
            variableSet = false;
        }
        return variableSet;
    }

    public void setDossier(@Nullable Dossier dossier) {
        this.mDossier = dossier;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are taken and cleared in one locked step, so a setDossier call made during the
            // pass sets a fresh bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dossierLastErrorDetail = null;
        java.lang.String vehicleVin = null;
        // The field is read once, so the whole pass works on one dossier reference.
        Dossier dossier = mDossier;
        java.lang.String dossierId = null;
        Date dossierCreationDate = null;
        java.lang.String vehiclePlate = null;
        Vehicle vehicle = null;
        DossierState dossierDossierState = null;
        VehicleType vehicleType = null;

        // Mask 6 covers the dossier bit 0x2 and the full rebind bit 0x4. With a null dossier every
        // local stays null and each adapter below receives null.
        if ((dirtyFlags & 6L) != 0) {

            if (dossier != null) {
                // read dossier.lastErrorDetail
                dossierLastErrorDetail = dossier.getLastErrorDetail();
                // read dossier.id
                dossierId = dossier.getId();
                // read dossier.creationDate
                dossierCreationDate = dossier.getCreationDate();
                // read dossier.vehicle
                vehicle = dossier.getVehicle();
                // read dossier.dossierState
                dossierDossierState = dossier.getDossierState();
            }

            // A null vehicle leaves the VIN, plate and type null as well.
            if (vehicle != null) {
                // read dossier.vehicle.vin
                vehicleVin = vehicle.getVin();
                // read dossier.vehicle.plate
                vehiclePlate = vehicle.getPlate();
                // read dossier.vehicle.type
                vehicleType = vehicle.getType();
            }
        }
        // The dossier state drives three views: the icon, the title text and, through
        // bindErrorVisibility, the state layout.
        if ((dirtyFlags & 6L) != 0) {
            ImageBindingsKt.bindStateIcon(this.dossierIcon, dossierDossierState);
            DossierBindings.setDossierStateText(this.dossierTitle, dossierDossierState);
            DossierBindings.setDateText(this.dossierCreationText, dossierCreationDate);
            TextViewBindingAdapter.setText(this.dossierIdText, dossierId);
            DossierBindings.setVehicleTypeText(this.vehicleTypeText, vehicleType);
            TextViewBindingAdapter.setText(this.plateText, vehiclePlate);
            TextViewBindingAdapter.setText(this.vinText, vehicleVin);
            BindingAdapters.bindErrorVisibility(this.stateLayout, dossierDossierState);
            BindingAdapters.bindHtmlText(this.errorDetailText, dossierLastErrorDetail);
        }
    }

    /**
     * The local field count is 0, so no observable is registered and there is nothing to react to.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
