/*
 * Callbacks from an ADTGraphometricView for the cancel press, the confirm press with its
 * ADTGraphometricData, and any error raised.
 */
package it.aruba.adt.graphometric.ui;

import it.aruba.adt.graphometric.ADTGraphometricData;

public interface ADTGraphometricViewListener {

	void onGraphometricViewCancelPressed(ADTGraphometricView view);

	void onGraphometricViewConfirmPressed(ADTGraphometricView view, ADTGraphometricData data);

	void onGraphometricViewErrorOccurred(ADTGraphometricView view, Throwable error);
}
