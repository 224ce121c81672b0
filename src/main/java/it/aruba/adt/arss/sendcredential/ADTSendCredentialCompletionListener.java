/*
 * Callback interface that receives the session and result of a credential send.
 */
package it.aruba.adt.arss.sendcredential;

import it.aruba.adt.ADTSession;

public interface ADTSendCredentialCompletionListener {

	void onSendCredentialCompleted(ADTSession session, ADTSendCredentialResult result);

}
