/*
 * Callback that receives the session and the result once a signature verification finishes.
 */
package it.aruba.adt.verification.signature;

import it.aruba.adt.ADTSession;

public interface ADTSignatureVerificationCompletionListener {

	void onSignatureVerificationCompleted(ADTSession session, ADTSignatureVerificationResult result);

}
