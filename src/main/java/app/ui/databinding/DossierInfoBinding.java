/*
 * Binds a dossier summary row: creation date, state text and icon, vehicle type, selection
 * colours, labels, an icon and a click listener. Each setter stores its value in the base-class
 * field, sets one dirty bit and requests a rebind. executeBindings snapshots and clears the bits.
 * It derives date, state, vehicle and vehicle type from the dossier only when the dossier bit or
 * the invalidation bit is set, then runs each group of view updates whose mask matches. A single
 * dossier change fans out to six view updates, and a single detail change to ten colour, tint and
 * background updates.
 */
package app.ui.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.signing.items.SelectionState;
import app.ui.binding.BindingAdapters;
import app.ui.binding.DossierBindings;
import app.ui.binding.DossierStateFormatter;
import app.ui.binding.ImageBindingsKt;
import it.aci.informatica.acisign.R;
import it.aci.informatica.acisign.model.Dossier;
import it.aci.informatica.acisign.model.DossierState;
import it.aci.informatica.acisign.model.Vehicle;
import it.aci.informatica.acisign.model.VehicleType;

import java.util.Date;

public class DossierInfoBinding extends DossierInfoBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The info layout is located by its id rather than by a binding tag and lands in slot 13,
        // the last of the 14 slots requested from mapBindings.
        sViewsWithIds.put(R.id.dossier_info_layout, 13);
    }

    public final ConstraintLayout root;
    public final TextView codeText;
    public final LinearLayout infoLayout;
    public final FrameLayout stateFrame;
    public final ImageView iconView;
    public final TextView typeText;
    public final ImageView photoView;
    public final TextView plateText;
    public final ImageView thumbView;

    /**
     * Bits: 0x1 subtitle, 0x2 enabled, 0x8 detail, 0x10 dossier, 0x20 label, 0x80 click listener,
     * 0x100 title, 0x200 icon, and 0x800 for invalidateAll; every mask in executeBindings includes
     * 0x800.
     */
    public long dirtyFlags = -1L;

    public DossierInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 14, sIncludes, sViewsWithIds));
    }

    private DossierInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The base constructor receives slot 13 as the layout and slots 3, 2, 4 and 1 as the date,
        // state, name and state icon views; those four are tagged through the inherited fields
        // just below.
        super(bindingComponent, view, 0, (LinearLayout) bindings[13], (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[4], (ImageView) bindings[1]);
        this.dateText.setTag(null);
        this.stateText.setTag(null);
        this.nameText.setTag(null);
        this.stateIcon.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.codeText = (TextView) bindings[10];
        this.codeText.setTag(null);
        this.infoLayout = (LinearLayout) bindings[11];
        this.infoLayout.setTag(null);
        this.stateFrame = (FrameLayout) bindings[12];
        this.stateFrame.setTag(null);
        this.iconView = (ImageView) bindings[5];
        this.iconView.setTag(null);
        this.typeText = (TextView) bindings[6];
        this.typeText.setTag(null);
        this.photoView = (ImageView) bindings[7];
        this.photoView.setTag(null);
        this.plateText = (TextView) bindings[8];
        this.plateText.setTag(null);
        this.thumbView = (ImageView) bindings[9];
        this.thumbView.setTag(null);
        view.setTag(it.aci.informatica.acisign.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableWasSet = true;
        // Each matched id is dispatched to its setter and reported as set; unmatched ids return
        // false.
        if (4 == variableId) {
            this.setSubtitleSpan((SpannableString) variable);
        } else if (7 == variableId) {
            this.setEnabled((Boolean) variable);
        } else if (26 == variableId) {
            final String collapseImagePreview = (String)variable;
        } else if (11 == variableId) {
            this.setDetail((SelectionState) variable);
        } else if (21 == variableId) {
            this.setDossier((Dossier) variable);
        } else if (28 == variableId) {
            this.setLabel((SpannableString) variable);
        } else if (1 == variableId) {
            final String defaultImagePreview = (String)variable;
        } else if (16 == variableId) {
            this.setClickListener((View.OnClickListener) variable);
        } else if (12 == variableId) {
            this.setTitleSpan((SpannableString) variable);
        } else if (9 == variableId) {
            this.setIcon((Drawable) variable);
        } else if (8 == variableId) {
            final DossierStateFormatter detailFormatter = (DossierStateFormatter)variable;
        } else {
            variableWasSet = false;
        }
        return variableWasSet;
    }

    /**
     * Every setter follows the same order: store the field, set its bit under the lock, notify
     * observers of its variable id, then request a rebind. The bit is set before requestRebind so
     * the scheduled pass sees it.
     */
    public void setSubtitleSpan(final SpannableString subtitleSpan) {
        this.subtitleSpan = subtitleSpan;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setTitleSpan(final SpannableString titleSpan) {
        this.titleSpan = titleSpan;
        synchronized (this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing is enough because 0x800 alone makes every mask in
            // executeBindings non-zero, so every view group is rebound on the next pass.
            dirtyFlags = 0x800L;
        }
        this.requestRebind();
    }

    public void setEnabled(final Boolean enabled) {
        this.enabled = enabled;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public void setDetail(final SelectionState detail) {
        this.detail = detail;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    public void setDossier(final Dossier dossier) {
        this.dossier = dossier;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    public void setLabel(final SpannableString label) {
        this.label = label;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    public void setClickListener(final android.view.View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    public void setIcon(final android.graphics.drawable.Drawable icon) {
        this.icon = icon;
        synchronized (this) {
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Bits are read and cleared in one locked step, so a setter running during the view
            // updates leaves its bit for the following pass.
            this.dirtyFlags = 0L;
        }
        final SpannableString subtitleSpan = this.subtitleSpan;
        final Boolean enabled = this.enabled;
        final SelectionState detail = this.detail;
        final Dossier dossier = this.dossier;
        final SpannableString label = this.label;
        final android.view.View.OnClickListener clickListener = this.clickListener;
        boolean isEnabled = false;
        final SpannableString titleSpan = this.titleSpan;
        final android.graphics.drawable.Drawable icon = this.icon;
        // Each mask is the variable's own bit plus 0x800. For example, with setDetail and setLabel
        // both pending, dirty is 0x28: detailChanged is 0x8 and labelChanged is 0x20, while
        // dossierChanged, titleChanged and the rest are zero, so only the colours and the name
        // text change.
        final long subtitleChanged = dirtyFlags & 0x801L;
        final long enabledChanged = dirtyFlags & 0x802L;
        if (enabledChanged != 0L) {
            // safeUnbox turns a null Boolean into false, so an unset enabled value makes the state
            // frame neither clickable nor focusable.
            isEnabled = ViewDataBinding.safeUnbox(enabled);
        }
        final long detailChanged = dirtyFlags & 0x808L;
        final long dossierChanged = dirtyFlags & 0x810L;
        Date creationDate = null;
        DossierState dossierState = null;
        Vehicle vehicle = null;
        VehicleType vehicleType = null;
        // This is the same condition as dossierChanged. With a null dossier, date, state and vehicle
        // stay null, and with a null vehicle the type stays null. Those nulls are still handed to
        // the adapters below.
        if ((dirtyFlags & 0x810L) != 0L) {
            if (dossier != null) {
                creationDate = dossier.getCreationDate();
                vehicle = dossier.getVehicle();
                dossierState = dossier.getDossierState();
            }
            if (vehicle != null) {
                vehicleType = vehicle.getType();
            }
        }
        final long labelChanged = dirtyFlags & 0x820L;
        final long clickListenerChanged = dirtyFlags & 0x880L;
        final long titleChanged = dirtyFlags & 0x900L;
        final long iconChanged = dirtyFlags & 0xA00L;
        // Date, state and type were derived above under this same mask, so the values these
        // adapters get match the current dossier.
        if (dossierChanged != 0L) {
            DossierBindings.setDateText(this.dateText, creationDate);
            DossierBindings.setDossierStateText(this.stateText, dossierState);
            ImageBindingsKt.bindStateIcon(this.stateIcon, dossierState);
            // The same state controls the error visibility of both the info layout and the state
            // frame.
            BindingAdapters.bindErrorVisibility(this.infoLayout, dossierState);
            BindingAdapters.bindErrorVisibility(this.stateFrame, dossierState);
            DossierBindings.setVehicleTypeText(this.typeText, vehicleType);
        }
        // detail restyles every text and image of the row plus the root background; nameText uses
        // the selected-colour adapter instead of the item-colour one.
        if (detailChanged != 0L) {
            DossierBindings.setDossierItemTextColor(this.dateText, detail);
            DossierBindings.setDossierItemTextColor(this.stateText, detail);
            DossierBindings.setSelectedTextColor(this.nameText, detail);
            BindingAdapters.bindItemBackground(this.root, detail);
            DossierBindings.setDossierItemTextColor(this.codeText, detail);
            ImageBindingsKt.bindItemTint(this.iconView, detail);
            DossierBindings.setDossierItemTextColor(this.typeText, detail);
            ImageBindingsKt.bindItemTint(this.photoView, detail);
            DossierBindings.setDossierItemTextColor(this.plateText, detail);
            ImageBindingsKt.bindItemTint(this.thumbView, detail);
        }
        if (labelChanged != 0L) {
            TextViewBindingAdapter.setText(this.nameText, label);
        }
        // The listener goes on the root, so the whole row is the click target; a null listener
        // removes any previous one.
        if (clickListenerChanged != 0L) {
            this.root.setOnClickListener(clickListener);
        }
        // titleSpan is shown in codeText and, further down, subtitleSpan in plateText; each update
        // runs only under its own mask.
        if (titleChanged != 0L) {
            TextViewBindingAdapter.setText(this.codeText, titleSpan);
        }
        // isEnabled is computed only under this same mask, which is why both steps test
        // enabledChanged.
        if (enabledChanged != 0L) {
            this.stateFrame.setClickable(isEnabled);
            this.stateFrame.setFocusable(isEnabled);
        }
        if (iconChanged != 0L) {
            // A null icon clears the image view.
            this.iconView.setImageDrawable(icon);
        }
        if (subtitleChanged != 0L) {
            TextViewBindingAdapter.setText(this.plateText, subtitleSpan);
        }
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

}
