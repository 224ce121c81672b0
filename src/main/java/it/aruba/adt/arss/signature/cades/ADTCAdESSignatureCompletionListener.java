/*
 * Callback interface that receives the session and CAdES result when signing ends.
 */
package it.aruba.adt.arss.signature.cades;

import it.aruba.adt.ADTSession;

public interface ADTCAdESSignatureCompletionListener {

	void onCAdESSignatureCompleted(ADTSession session, ADTCAdESSignatureResult result);

}
