/*
 * Supplies the viewer fragment's SignViewModel on demand: d() passes the fragment and the
 * SignViewModel class to C.a and casts the result.
 */
package app.pdfviewer.listeners;

import app.pdfsign.ui.sign.SignViewModel;

import b.b.a.C;

import g.f.a.a_2;

import g.f.b.k_2;

import it.aci.informatica.acisign.ui.pdfviewer.PdfViewerFragment;

public final class ViewerViewModelLazy extends k_2 implements a_2 {
    public final PdfViewerFragment fragment;

    public ViewerViewModelLazy(PdfViewerFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object d() {
        return (SignViewModel) C.a(fragment, SignViewModel.class);
    }

}
