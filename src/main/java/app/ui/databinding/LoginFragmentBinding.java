/*
 * Holds view references for a data-binding layout. The constructor receives the layout's views in
 * a fixed positional order and assigns a subset to public final fields, which subclasses then
 * read. The view model is set only through the abstract setViewModel.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.pdfviewer.listeners.DossierSigningViewModel;

import it.aci.informatica.acisign.ui.freesignature.DrawView;

/**
 * Base of the fragment_pdf_viewer binding (PdfViewerBinding). It keeps the views the subclass
 * binds and the included loading overlay; the other views are accepted and not stored.
 */
public abstract class LoginFragmentBinding extends ViewDataBinding {

    public final DrawView drawView;
    public final ConstraintLayout canvasContainer;
    public final FloatingActionButton fab;
    /**
     * Typed as a binding rather than a View, as data binding does for an included layout; its own
     * views are reached through it.
     */
    public final LoadingOverlayBinding state;
    public final LinearLayout usernameLayout;
    public final MaterialButton loginButton;
    public final MaterialButton cancelButton;
    public final MaterialButton confirmButton;
    public final LinearLayout errorLayout;
    public final MaterialButton retryButton;
    public final FrameLayout progressContainer;
    public final TextView hintText;
    public final FrameLayout errorFrame;
    public final TextView errorText;
    public final TextView subtitleText;
    // variables
    public DossierSigningViewModel viewModel;

    /**
     * The argument order is positional and must be followed exactly by subclasses: several
     * neighbouring parameters share a type (six MaterialButtons, several FrameLayouts), so a swap
     * would still compile.
     */
    public LoginFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , DrawView drawView, ConstraintLayout canvasContainer, FloatingActionButton fab, FrameLayout drawSignFrame
        , LoadingOverlayBinding state, ImageView closeIcon, ImageView listIcon, FrameLayout footer
        , LinearLayout usernameLayout, MaterialButton loginButton, MaterialButton cancelButton, MaterialButton confirmButton
        , LinearLayout errorLayout, MaterialButton retryButton, MaterialButton signingConfirmButton
        , MaterialButton signingRestartButton, ConstraintLayout header, FrameLayout progressContainer, TextView hintText
        , FrameLayout errorFrame, TextView errorText, TextView subtitleText, MotionLayout pageIndicatorMotion
        , PDFView pdfView) {
        // _localFieldCount sizes the base class's table of observed fields, so it must cover every
        // local field id a subclass uses in onFieldChange.
        super(_bindingComponent, _root, _localFieldCount);
        this.drawView = drawView;
        this.canvasContainer = canvasContainer;
        this.fab = fab;
        this.state = state;
        this.usernameLayout = usernameLayout;
        this.loginButton = loginButton;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.errorLayout = errorLayout;
        this.retryButton = retryButton;
        this.progressContainer = progressContainer;
        this.hintText = hintText;
        this.errorFrame = errorFrame;
        this.errorText = errorText;
        this.subtitleText = subtitleText;
    }

    /**
     * The base never assigns viewModel itself; the field changes only through what a subclass does
     * here.
     */
    public abstract void setViewModel(DossierSigningViewModel ViewModel);
}
