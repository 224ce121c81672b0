/*
 * Callback interface handed the ADTSession and the ADTGraphometricSignatureResult of a
 * graphometric signature.
 */
package it.aruba.adt.graphometric;

import it.aruba.adt.ADTSession;

public interface ADTGraphometricSignatureCompletionListener {

	void onGraphometricSignatureCompleted(ADTSession session, ADTGraphometricSignatureResult result);

}
