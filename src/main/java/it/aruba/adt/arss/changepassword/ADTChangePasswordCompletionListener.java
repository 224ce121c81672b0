/*
 * Callback that receives the session and the password-change result.
 */
package it.aruba.adt.arss.changepassword;

import it.aruba.adt.ADTSession;

public interface ADTChangePasswordCompletionListener {

	void onChangePasswordCompleted(ADTSession session, ADTChangePasswordResult result);
	
}
