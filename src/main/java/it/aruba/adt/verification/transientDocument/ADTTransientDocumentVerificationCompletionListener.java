/*
 * Callback that receives the session and the result once a transient document verification
 * finishes.
 */
package it.aruba.adt.verification.transientDocument;

import it.aruba.adt.ADTSession;

public interface ADTTransientDocumentVerificationCompletionListener {

	void onTransientDocumentVerificationCompleted(ADTSession session, ADTTransientDocumentVerificationResult result);

}
