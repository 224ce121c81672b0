package app.pdfviewer.listeners;

import android.view.View;

import b.b.a.C;

import it.aci.informatica.acisign.ui.pdfviewer.PdfViewerFragment;

/**
 * Used to hide the dialog
 */
public final class DismissClickListener implements View.OnClickListener {
    public final c.a.a.e_2 dialog;
    public final PdfViewerFragment fragment;

    public DismissClickListener(c.a.a.e_2 dialog, PdfViewerFragment fragment, String param) {
        this.dialog = dialog;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        // The dialog closes before the graph check, so it is dismissed even if that check throws.
        this.dialog.dismiss();
        b.r.q graph = C.a(this.fragment).d;
        // Without a graph set, the click ends in IllegalStateException.
        if (graph == null) {
            throw new IllegalStateException("You must call setGraph() before calling getGraph()");
        }
        int graphId = graph.i;
        b.r.n currentGraph = C.a(this.fragment).b();
        // Only acts when the current destination is not the graph's own id
        if (currentGraph == null || graphId != currentGraph.c_4) {
            C.a(this.fragment).c();
        }
    }
}
