/*
 * Base type for the login binding. It exposes nine views of the layout as public fields, plus
 * three view-model variables, each with an abstract setter. The constructor takes seventeen views
 * but stores only those nine. A subclass may pass null for any of them, and LoginBinding does so
 * for most, so each field can be null.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.ui.dossierlist.DossierListViewModel;
import app.home.dossier.DossierViewModel;
import it.aci.informatica.acisign.adt.AdtViewModel;

public abstract class LoginBaseBinding extends ViewDataBinding {

    public final MaterialButton buttonPrimary;
    public final CheckBox checkTerms;
    public final FrameLayout layoutTerms;
    public final LinearLayout layoutButtons;
    public final View viewDivider;
    public final FrameLayout layoutProgress;
    public final FrameLayout layoutOverlay;
    public final MaterialButton buttonSecondary;
    public final ImageView imageLogo;
    // variables
    public AdtViewModel adapterViewModel;
    public DossierViewModel loginViewModel;
    public DossierListViewModel dossierViewModel;

    public LoginBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Guideline barrier
        , Guideline barrierBottom
        , FrameLayout buttonLayout
        , FrameLayout divider
        , View mitaLiaFooterDivider
        , MaterialButton buttonPrimary
        , CheckBox checkTerms
        , FrameLayout layoutTerms
        , LinearLayout layoutButtons
        , View viewDivider
        , FrameLayout layoutProgress
        , FrameLayout layoutOverlay
        , MaterialButton buttonSecondary
        , LinearLayout homeFooter
        , FrameLayout homeHeader
        , ImageView imageLogo
        , RelativeLayout loadingOtp
        ) {
        // The field count sizes the LiveData observer slots; LoginBinding passes 1, for canSign.
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonPrimary = buttonPrimary;
        this.checkTerms = checkTerms;
        this.layoutTerms = layoutTerms;
        this.layoutButtons = layoutButtons;
        this.viewDivider = viewDivider;
        this.layoutProgress = layoutProgress;
        this.layoutOverlay = layoutOverlay;
        this.buttonSecondary = buttonSecondary;
        this.imageLogo = imageLogo;
    }
    /**
     * The subclass's setVariable calls these setters according to the variable id.
     */
    public abstract void setAdapterViewModel(AdtViewModel ViewModel);
    public abstract void setLoginViewModel(DossierViewModel ViewModel);
    public abstract void setDossierViewModel(DossierListViewModel ViewModel);
}
