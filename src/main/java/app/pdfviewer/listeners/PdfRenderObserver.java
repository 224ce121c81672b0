package app.pdfviewer.listeners;

import e.a.a.a.common.BlueBox;

import b.o.Observer;

import it.aci.informatica.acisign.ui.pdfviewer.PdfViewerFragment;

public final class PdfRenderObserver<T> implements Observer {
   public final PdfViewerFragment pdfViewer;

   @Override
   public void onChanged(Object t) {
      BlueBox box = (BlueBox) t;
      // The argument order is width, height, y, x, so y is passed before x.
      PdfViewerFragment.initSignCanvas(this.pdfViewer, box.width, box.height, box.y, box.x);
   }

   public PdfRenderObserver(PdfViewerFragment pdfViewer) {
      this.pdfViewer = pdfViewer;
   }
}
