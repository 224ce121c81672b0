/*
 * For each Person value, hands it to the static PdfViewerFragment.setSigner, then passes its
 * fiscal code to setFiscalCode, both with the captured fragment.
 */
package app.pdfviewer.listeners;

import b.o.Observer;

import it.aci.informatica.acisign.model.Person;
import it.aci.informatica.acisign.ui.pdfviewer.PdfViewerFragment;

public final class PersonObserver<T> implements Observer {
   public final PdfViewerFragment pdfViewer;

   @Override
   public void onChanged(Object t) {
      Person it = (Person) t;
      PdfViewerFragment.setSigner(this.pdfViewer, it);
      PdfViewerFragment.setFiscalCode(this.pdfViewer, it.getFiscalCode());
   }

   public PersonObserver(PdfViewerFragment pdfViewer) {
      this.pdfViewer = pdfViewer;
   }
}
