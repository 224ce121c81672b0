/*
 * Callback that receives the session and the result once a timestamp token verification finishes.
 */
package it.aruba.adt.verification.timestamp.token;

import it.aruba.adt.ADTSession;

public interface ADTTimestampTokenVerificationCompletionListener {

	void onTimestampTokenVerificationCompleted(ADTSession session, ADTTimestampTokenVerificationResult result);

}
