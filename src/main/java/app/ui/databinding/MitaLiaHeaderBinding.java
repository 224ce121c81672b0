/*
 * Shows one Dossier in a header layout. Its id, creation date, state, last error detail and
 * vehicle plate, VIN and type are pushed into text and image views through binding adapters. The
 * Dossier is a plain object with no observed LiveData, so the views change only when setDossier is
 * called or everything is invalidated. Changes made inside the same Dossier afterwards are not
 * picked up until then. Three of the twelve slots are passed to AbstractMitaLiaHeaderBinding as
 * titleText, iconView and dateText.
 */
package app.ui.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.BindingAdapters;
import app.ui.binding.DossierBindings;
import app.ui.binding.ImageBindingsKt;

import it.aci.informatica.acisign.model.Dossier;
import it.aci.informatica.acisign.model.DossierState;
import it.aci.informatica.acisign.model.Vehicle;
import it.aci.informatica.acisign.model.VehicleType;

import java.util.Date;

public class MitaLiaHeaderBinding extends AbstractMitaLiaHeaderBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // No includes and no id table, so none of the twelve slots is looked up by id.
        sIncludes = null;
        sViewsWithIds = null;
    }
    public long mDirtyFlags = -1L;
    // views
    public final LinearLayout layoutDossier;
    public final LinearLayout layoutError;
    public final TextView textLastError;
    public final TextView textCreationDate;
    public final TextView textId;
    public final ImageView imageType;
    public final TextView textType;
    public final TextView textPlate;
    public final TextView textVin;

    public MitaLiaHeaderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private MitaLiaHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local field slots, since nothing here is observed; onFieldChange accordingly
        // returns false.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            );
        this.titleText.setTag(null);
        this.iconView.setTag(null);
        this.dateText.setTag(null);
        this.layoutDossier = (LinearLayout) bindings[0];
        this.layoutDossier.setTag(null);
        this.layoutError = (LinearLayout) bindings[10];
        this.layoutError.setTag(null);
        this.textLastError = (TextView) bindings[11];
        this.textLastError.setTag(null);
        this.textCreationDate = (TextView) bindings[4];
        this.textCreationDate.setTag(null);
        this.textId = (TextView) bindings[5];
        this.textId.setTag(null);
        this.imageType = (ImageView) bindings[6];
        this.imageType.setTag(null);
        this.textType = (TextView) bindings[7];
        this.textType.setTag(null);
        this.textPlate = (TextView) bindings[8];
        this.textPlate.setTag(null);
        this.textVin = (TextView) bindings[9];
        this.textVin.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-rebind bit and lies inside the 0x3 mask, so the first pass fills
            // every view.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (21 == variableId) {
            setDossier((Dossier) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDossier(Dossier dossier) {
        this.dossier = dossier;
        synchronized(this) {
            // Bit 0x1 also falls in 0x3, so any setDossier, even with the same object, reruns all
            // eleven view updates.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshots and clears under the lock, so a setDossier during binding schedules
            // another pass.
            mDirtyFlags = 0;
        }
        boolean dossierCanBeDeletedBoolean = false;
        String dossierLastErrorDetail = null;
        String dossierId = null;
        Date dossierCreationDate = null;
        String vehicleVin = null;
        String vehiclePlate = null;
        Vehicle dossierVehicle = null;
        VehicleType vehicleType = null;
        Dossier dossier = this.dossier;
        DossierState dossierDossierState = null;

        // 0x3 is dossier 0x1 plus full 0x2, so either reason rebinds every view at once.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null Dossier every value stays null and canBeDeleted stays false, and the
            // adapters below receive those defaults.
            if (dossier != null) {
                // read dossier.canBeDeleted
                dossierCanBeDeletedBoolean = dossier.canBeDeleted();
                // read dossier.lastErrorDetail
                dossierLastErrorDetail = dossier.getLastErrorDetail();
                // read dossier.id
                dossierId = dossier.getId();
                // read dossier.creationDate
                dossierCreationDate = dossier.getCreationDate();
                // read dossier.vehicle
                dossierVehicle = dossier.getVehicle();
                // read dossier.dossierState
                dossierDossierState = dossier.getDossierState();
            }


            // Vehicle fields are read only when a vehicle exists; a Dossier without one leaves
            // plate, VIN and type null.
            if (dossierVehicle != null) {
                // read dossier.vehicle.vin
                vehicleVin = dossierVehicle.getVin();
                // read dossier.vehicle.plate
                vehiclePlate = dossierVehicle.getPlate();
                // read dossier.vehicle.type
                vehicleType = dossierVehicle.getType();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // titleText visibility follows canBeDeleted, while iconView and dateText both reflect
            // the dossier state.
            ImageBindingsKt.bindVisibilityOrInvisible(this.titleText, dossierCanBeDeletedBoolean);
            ImageBindingsKt.bindStateIcon(this.iconView, dossierDossierState);
            DossierBindings.setDossierStateText(this.dateText, dossierDossierState);
            // The error row's visibility is driven by the state, not by whether lastErrorDetail is
            // present. The detail itself goes through bindHtmlText.
            BindingAdapters.bindErrorVisibility(this.layoutError, dossierDossierState);
            BindingAdapters.bindHtmlText(this.textLastError, dossierLastErrorDetail);
            DossierBindings.setDateText(this.textCreationDate, dossierCreationDate);
            // Id, plate and VIN are set as text through the library adapter.
            TextViewBindingAdapter.setText(this.textId, dossierId);
            // The vehicle type drives both the icon and the type label.
            ImageBindingsKt.bindVehicleIcon(this.imageType, vehicleType);
            DossierBindings.setVehicleTypeText(this.textType, vehicleType);
            TextViewBindingAdapter.setText(this.textPlate, vehiclePlate);
            TextViewBindingAdapter.setText(this.textVin, vehicleVin);
        }
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId, boolean unused) {
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): dossier
        flag 1 (0x2L): null
    flag mapping end*/
}
