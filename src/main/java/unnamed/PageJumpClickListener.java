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
 * One click handler for the page-jump dialog's buttons, chosen by $id. Any other id throws
 * NullPointerException.
 */
public final class PageJumpClickListener implements View.OnClickListener {
    public final int $id;
    public final Object $maxPage;
    public final Object $this_invisibleUnless;

    @Override
    public final void onClick(View view) {
        switch (this.$id) {
            case 0:
                // In this branch $maxPage holds the page to jump to. A null value leaves both the
                // page and the dialog untouched.
                String it = (String) this.$maxPage;
                if (it != null) {
                    DossierSigningViewModel viewModel = ((PdfFastPageScrollDialogFragment) this.$this_invisibleUnless).getPdfViewerModel();
                    if (viewModel != null) {
                        viewModel.setPageNumber(it);
                    }
                    // The dialog is reset even when no view model is available.
                    ((PdfFastPageScrollDialogFragment) this.$this_invisibleUnless).dismiss();
                    return;
                }
                return;
            case 1:
                TextInputEditText textInputEditText = (TextInputEditText) ((PdfFastPageScrollDialogFragment) this.$this_invisibleUnless).requireView().findViewById(R.id.page_number);
                Intrinsics.checkExpressionValueIsNotNull((Object) textInputEditText, "page_number");
                Editable inputText = textInputEditText.getText();
                if (inputText == null) {
                    return;
                }
                String s = inputText.toString();
                String maxPage = (String) this.$maxPage;
                // Without a page count the input cannot be bounded, so it only logs an error and
                // leaves the dialog open.
                if (maxPage == null) {
                    PdfFastPageScrollDialogFragment $this$TAG = (PdfFastPageScrollDialogFragment) this.$this_invisibleUnless;
                    if ($this$TAG != null) {
                        String simpleName = PdfFastPageScrollDialogFragment.class.getSimpleName();
                        Intrinsics.checkExpressionValueIsNotNull((Object) simpleName, "javaClass.simpleName");
                        Log.e(simpleName, "Errore durante il recupero delle pagine contenute nel documento corrente");
                        return;
                    }
                    Intrinsics.checkParameterIsNotNull($this$TAG, "$this$TAG");
                    throw null;
                } else if (Intrinsics.areEqual((Object) s, (Object) "") || parsePageOrZero(s) < 1 || parsePageOrZero(s) > Integer.parseInt(maxPage)) {
                    TextInputEditText textInputEditText2 = (TextInputEditText) ((PdfFastPageScrollDialogFragment) this.$this_invisibleUnless).requireView().findViewById(R.id.page_number);
                    Intrinsics.checkExpressionValueIsNotNull((Object) textInputEditText2, "page_number");
                    textInputEditText2.setError("Inserisci un numero di pagina compreso tra 1 e " + maxPage);
                    return;
                } else {
                    DossierSigningViewModel viewModel2 = ((PdfFastPageScrollDialogFragment) this.$this_invisibleUnless).getPdfViewerModel();
                    if (viewModel2 != null) {
                        // The text is passed on as typed, still 1-based.
                        viewModel2.setPageNumber(inputText.toString());
                    }
                    ((PdfFastPageScrollDialogFragment) this.$this_invisibleUnless).dismiss();
                    return;
                }
            default:
                throw null;
        }
    }

    private static int parsePageOrZero(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The argument order differs from the field order: the second argument is the fragment and the
     * third is the page text.
     */
    public PageJumpClickListener(int i, Object obj, Object obj2) {
        this.$id = i;
        this.$this_invisibleUnless = obj;
        this.$maxPage = obj2;
    }
}
