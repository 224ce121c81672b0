/*
 * Callback that receives the session and the result once a timestamp data verification finishes.
 */
package it.aruba.adt.verification.timestamp.data;

import it.aruba.adt.ADTSession;

public interface ADTTimestampDataVerificationCompletionListener {

	void onTimestampDataVerificationCompleted(ADTSession session, ADTTimestampDataVerificationResult result);

}
