/*
 * Callback interface handed the ADTSession and the ADTDocFlyCheckResult of a DocFly check.
 */
package it.aruba.adt.docfly.check;

import it.aruba.adt.ADTSession;

public interface ADTDocFlyCheckCompletionListener {

	void onDocFlyCheckCompleted(ADTSession session, ADTDocFlyCheckResult result);

}
