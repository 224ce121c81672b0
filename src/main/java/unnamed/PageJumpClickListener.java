/*
 * Checks and applies the page number for the fast page scroll dialog, then closes the dialog. The
 * constructor stores its second argument as dialog and its third as pageText, and what pageText
 * means depends on the id: for id 0 it is the page to jump to, for id 1 the highest page number of
 * the document. Both branches pass the page as a string to the dialog's view model when that model
 * is present, then dismiss the dialog even when it is absent.
 */
package unnamed;

import android.text.Editable;
import android.util.Log;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

import it.aci.informatica.acisign.R;
import app.pdfviewer.listeners.DossierSigningViewModel;
import it.aci.informatica.acisign.ui.pdfviewer.dialog.PdfFastPageScrollDialogFragment;
import kotlin.jvm.internal.Intrinsics;

/**
 * One click handler for the page-jump dialog's buttons, chosen by id. Any other id throws
 * NullPointerException.
 */
public final class PageJumpClickListener implements View.OnClickListener {
    public final int id;
    /**
     * Read as a String in both branches, and the constructor takes it last, after dialog.
     */
    public final Object pageText;
    public final Object dialog;

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                // In this branch pageText holds the page to jump to. A null value leaves both the
                // page and the dialog untouched.
                String page = (String) this.pageText;
                if (page != null) {
                    DossierSigningViewModel viewModel = ((PdfFastPageScrollDialogFragment) this.dialog).getPdfViewerModel();
                    if (viewModel != null) {
                        viewModel.setPageNumber(page);
                    }
                    ((PdfFastPageScrollDialogFragment) this.dialog).dismiss();
                    return;
                }
                return;
            case 1:
                TextInputEditText pageNumberInput = (TextInputEditText) ((PdfFastPageScrollDialogFragment) this.dialog).requireView().findViewById(R.id.page_number);
                Intrinsics.checkExpressionValueIsNotNull(pageNumberInput, "page_number");
                Editable inputText = pageNumberInput.getText();
                // With no Editable there is no input to check, so the click is ignored and no
                // error is shown.
                if (inputText == null) {
                    return;
                }
                String text = inputText.toString();
                String maxPage = (String) this.pageText;
                // Without a page count the input cannot be bounded, so this branch only logs an
                // error; if the dialog field is null, the branch throws instead.
                if (maxPage == null) {
                    PdfFastPageScrollDialogFragment dialog = (PdfFastPageScrollDialogFragment) this.dialog;
                    if (dialog != null) {
                        String simpleName = PdfFastPageScrollDialogFragment.class.getSimpleName();
                        Intrinsics.checkExpressionValueIsNotNull(simpleName, "javaClass.simpleName");
                        Log.e(simpleName, "Errore durante il recupero delle pagine contenute nel documento corrente");
                        return;
                    }
                    Intrinsics.checkParameterIsNotNull(dialog, "$this$TAG");
                    throw null;
                } else if (Intrinsics.areEqual(text, "") || parsePageOrZero(text) < 1 || parsePageOrZero(text) > Integer.parseInt(maxPage)) {
                    TextInputEditText pageNumberField = (TextInputEditText) ((PdfFastPageScrollDialogFragment) this.dialog).requireView().findViewById(R.id.page_number);
                    Intrinsics.checkExpressionValueIsNotNull(pageNumberField, "page_number");
                    pageNumberField.setError("Inserisci un numero di pagina compreso tra 1 e " + maxPage);
                    return;
                } else {
                    DossierSigningViewModel viewModel = ((PdfFastPageScrollDialogFragment) this.dialog).getPdfViewerModel();
                    if (viewModel != null) {
                        viewModel.setPageNumber(inputText.toString());
                    }
                    ((PdfFastPageScrollDialogFragment) this.dialog).dismiss();
                    return;
                }
            default:
                throw null;
        }
    }

    /**
     * Returns 0 for any text Integer.parseInt rejects, such as "abc", "" or an out-of-range
     * "99999999999", so such input always fails the lower bound of 1.
     */
    private static int parsePageOrZero(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public PageJumpClickListener(int id, Object dialog, Object pageText) {
        this.id = id;
        this.dialog = dialog;
        this.pageText = pageText;
    }
}
