/*
 * Reacts to stylus state changes by querying the stylus manager singleton's current state and
 * opening the matching prompt on the fragment. A not-associated or disconnected pen gets its
 * dialog, scanning opens the new-pen setup, and a connected pen refreshes the view. Any other
 * state, or a null one, only logs a debug message through Timber.
 */
package app.pdfviewer.listeners;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import it.aci.informatica.acisign.adt.AdtGenericFragment;
import it.aruba.adt.bluetooth.ADTBluetoothManager;

import timber.log.Timber;

public final class StylusStateObserver implements Observer {
   public final AdtGenericFragment pdfViewer;

   @Override
   public void onChanged(Object t) {
      ADTBluetoothManager.StylusState it = (ADTBluetoothManager.StylusState) t;
      ADTBluetoothManager manager = ADTBluetoothManager.m_oInstance;
      // The singleton is read from its static field; if it is null, checkExpressionValueIsNotNull
      // throws before any state is read.
      Intrinsics.checkExpressionValueIsNotNull(manager, "ADTBluetoothManager.getInstance()");
      // The state is read again from the manager instead of using the observed value
      ADTBluetoothManager.StylusState stylusState = manager.getStylusState();
      // Each handled state returns at once, so the log below runs only for null or unlisted
      // states.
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
      // An empty argument array means the message is logged without format arguments.
      Object[] args = new Object[0];
      Timber.d("Positive condition", args);
   }

   public StylusStateObserver(AdtGenericFragment pdfViewer) {
      this.pdfViewer = pdfViewer;
   }
}
