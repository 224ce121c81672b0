/*
 * Callback interface that receives the session and XAdES result when signing ends.
 */
package it.aruba.adt.arss.signature.xades;

import it.aruba.adt.ADTSession;

public interface ADTXAdESSignatureCompletionListener {

	void onXAdESSignatureCompleted(ADTSession session, ADTXAdESSignatureResult result);

}
