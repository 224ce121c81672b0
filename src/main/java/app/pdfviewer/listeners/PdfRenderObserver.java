/*
 * Passes each BlueBox value's width, height, y and x to the viewer's initSignCanvas, in that
 * order, so y is given before x.
 */
package app.pdfviewer.listeners;

import e.a.a.a.common.BlueBox;

import androidx.lifecycle.Observer;

import it.aci.informatica.acisign.ui.pdfviewer.PdfViewerFragment;

public final class PdfRenderObserver implements Observer {
   public final PdfViewerFragment pdfViewer;

   @Override
   public void onChanged(Object t) {
      BlueBox box = (BlueBox) t;
      this.pdfViewer.initSignCanvas(box.width, box.height, box.y, box.x);
   }

   public PdfRenderObserver(PdfViewerFragment pdfViewer) {
      this.pdfViewer = pdfViewer;
   }
}
