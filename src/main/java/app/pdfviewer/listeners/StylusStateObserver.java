package app.pdfviewer.listeners;

import b.o.Observer;

import g.f.b.Intrinsics;

import it.aci.informatica.acisign.ui.pdfviewer.PdfViewerFragment;
import it.aruba.adt.bluetooth.ADTBluetoothManager;

import m.a.b_2;

public final class StylusStateObserver<T> implements Observer {
   public final PdfViewerFragment pdfViewer;

   @Override
   public void onChanged(Object t) {
      ADTBluetoothManager.StylusState it = (ADTBluetoothManager.StylusState) t;
      // The manager instance must exist before any emission arrives.
      ADTBluetoothManager manager = ADTBluetoothManager.m_oInstance;
      Intrinsics.a(manager, "ADTBluetoothManager.getInstance()");
      // The state is read again from the manager instead of using the observed value
      ADTBluetoothManager.StylusState stylusState = manager.getStylusState();
      // Each listed state shows one dialog or refreshes the view and returns. A null or unlisted
      // state falls through to the log call.
      if (stylusState != null) {
         switch (stylusState) {
         case NotAssociated:
            this.pdfViewer.showNotAssociatedDialog();
            return;
         case Scanning:
            this.pdfViewer.showConfigureNewPen();
            return;
         case Disconnected:
            this.pdfViewer.showConnectPenDialog();
            return;
         case Connected:
            this.pdfViewer.refreshView();
            return;
         default:
            break;
         }
      }
      Object[] args = new Object[0];
      b_2.c.a("Positive condition", args);
   }

   public StylusStateObserver(PdfViewerFragment pdfViewer) {
      this.pdfViewer = pdfViewer;
   }
}
