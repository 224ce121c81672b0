/*
 * Callback interface handed the ADTSession and the ADTTimestampResult of a timestamp operation.
 */
package it.aruba.adt.timestamp;

import it.aruba.adt.ADTSession;

public interface ADTTimestampCompletionListener {

	void onTimestampCompleted(ADTSession session, ADTTimestampResult result);

}
