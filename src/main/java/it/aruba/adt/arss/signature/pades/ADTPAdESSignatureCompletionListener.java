/*
 * Callback interface that receives the session and PAdES result when signing ends.
 */
package it.aruba.adt.arss.signature.pades;

import it.aruba.adt.ADTSession;

public interface ADTPAdESSignatureCompletionListener {

	void onPAdESSignatureCompleted(ADTSession session, ADTPAdESSignatureResult result);

}
