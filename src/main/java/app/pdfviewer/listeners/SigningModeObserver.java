/*
 * Applies each sign mode to the viewer. The viewer is enabled only for FREE_SIGN and NO_FREESIGN,
 * and the page is marked ready for every mode except NO_FREESIGN. Three modes trigger an extra
 * action: SIGN adds a signature from the draw view's current edges, while SIGN_NO_FREE_SIGN and
 * EDITING_BOX both run the device model check.
 */
package app.pdfviewer.listeners;

import it.aci.informatica.acisign.R;
import ui.bitmaps.MovableBitmap;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import it.aci.informatica.acisign.ui.freesignature.DrawView;
import it.aci.informatica.acisign.ui.pdfviewer.PdfViewerFragment;

import java.util.ArrayList;

public final class SigningModeObserver implements Observer {
   public final PdfViewerFragment pdfViewer;

   @Override
   public void onChanged(Object t) {
      DossierSigningViewModel.SignMode it = (DossierSigningViewModel.SignMode) t;
      // Example: SIGN disables the viewer but marks the page ready; NO_FREESIGN enables the viewer
      // but marks the page not ready.
      this.pdfViewer.setViewerEnabled(
            it == DossierSigningViewModel.SignMode.FREE_SIGN || it == DossierSigningViewModel.SignMode.NO_FREESIGN);
      this.pdfViewer.setPageReady(it != DossierSigningViewModel.SignMode.NO_FREESIGN);
      // A null mode still disables the viewer and marks the page ready before the switch is
      // skipped.
      if (it != null) {
         switch (it) {
         case SIGN: {
            PdfViewerFragment fragment = this.pdfViewer;
            // requireView throws IllegalStateException when the fragment has no view, and a
            // missing cl_draw_sign view makes the following check throw.
            DrawView drawView = (DrawView) fragment.requireView().findViewById(R.id.cl_draw_sign);
            Intrinsics.checkExpressionValueIsNotNull(drawView, "cl_draw_sign");
            ArrayList<MovableBitmap> actualEdges = drawView.getActualEdges();
            Intrinsics.checkExpressionValueIsNotNull(actualEdges, "cl_draw_sign.actualEdges");
            fragment.addSignatureFromVertices(actualEdges);
            break;
         }
         case SIGN_NO_FREE_SIGN:
            this.pdfViewer.checkDeviceModel();
            break;
         case EDITING_BOX:
            this.pdfViewer.checkDeviceModel();
            break;
         default:
            break;
         }
      }
   }

   public SigningModeObserver(PdfViewerFragment pdfViewer) {
      this.pdfViewer = pdfViewer;
   }
}
