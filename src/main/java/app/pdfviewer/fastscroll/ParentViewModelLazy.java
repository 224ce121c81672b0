/*
 * Supplies the parent fragment's DossierSigningViewModel to the fast page scroll dialog on demand.
 */
package app.pdfviewer.fastscroll;

import androidx.fragment.app.Fragment;

import app.pdfviewer.listeners.DossierSigningViewModel;

import b.b.a.C;

import g.f.a.a_2;

import g.f.b.k_2;

import it.aci.informatica.acisign.ui.pdfviewer.dialog.PdfFastPageScrollDialogFragment;

public final class ParentViewModelLazy extends k_2 implements a_2 {
    public final PdfFastPageScrollDialogFragment fragment;

    public ParentViewModelLazy(PdfFastPageScrollDialogFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object d() {
        // When z() gives no parent fragment, d() returns null without calling C.a, so callers must
        // handle a null result.
        Fragment parentFragment = fragment.z();
        return parentFragment != null ? (DossierSigningViewModel) C
                .a(parentFragment, DossierSigningViewModel.class) : null;
    }

}
