/*
 * Supplies the viewer fragment's own DossierSigningViewModel on demand: d() passes the fragment
 * and that class to C.a and casts the result.
 */
package app.pdfviewer.listeners;

import b.b.a.C;

import g.f.a.a_2;

import g.f.b.k_2;

import it.aci.informatica.acisign.ui.pdfviewer.PdfViewerFragment;

public final class ScrollViewModelLazy extends k_2 implements a_2 {
    public final PdfViewerFragment fragment;

    public ScrollViewModelLazy(PdfViewerFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object d() {
        return (DossierSigningViewModel) C.a(fragment, DossierSigningViewModel.class);
    }

}
