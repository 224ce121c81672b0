/*
 * Callback that receives the session and the finished auth-methods result.
 */
package it.aruba.adt.arss.authmethods;

import it.aruba.adt.ADTSession;

public interface ADTAuthMethodsCompletionListener {

	void onAuthMethodsCompleted(ADTSession session, ADTAuthMethodsResult result);
	
}
