/*
 * Supplies the fast scroll view model on demand: d() passes the stored dialog fragment and the
 * FastScrollViewModel class to C.a and casts the result.
 */
package app.pdfviewer.fastscroll;

import b.b.a.C;

import g.f.a.a_2;

import g.f.b.k_2;

import it.aci.informatica.acisign.ui.pdfviewer.dialog.PdfFastPageScrollDialogFragment;

public final class FastScrollViewModelLazy extends k_2 implements a_2 {

    public final PdfFastPageScrollDialogFragment fragment;
    public FastScrollViewModelLazy(PdfFastPageScrollDialogFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object d() {
        return (FastScrollViewModel) C.a(fragment, FastScrollViewModel.class);
    }

}
