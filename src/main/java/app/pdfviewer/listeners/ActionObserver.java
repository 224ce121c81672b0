/*
 * Observes signing actions and forwards each one, cast to SigningAction, to
 * PdfViewerFragment.updateFooterButton for the held fragment; a value of another type fails the
 * cast.
 */
package app.pdfviewer.listeners;

import app.signing.items.SigningAction;

import b.o.v;

import it.aci.informatica.acisign.ui.pdfviewer.PdfViewerFragment;

public final class ActionObserver<T> implements v {
    public final PdfViewerFragment fragment;

    public ActionObserver(PdfViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Object o) {
        SigningAction action = (SigningAction) o;
        PdfViewerFragment.updateFooterButton(fragment, action);
    }

}
