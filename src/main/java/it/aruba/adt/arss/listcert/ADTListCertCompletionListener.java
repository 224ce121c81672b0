/*
 * Callback that receives the session and the certificate-list result.
 */
package it.aruba.adt.arss.listcert;

import it.aruba.adt.ADTSession;

public interface ADTListCertCompletionListener {

	void onListCertCompleted(ADTSession session, ADTListCertResult result);
	
}
