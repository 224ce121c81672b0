/*
 * Shared ARSS parameters plus the new password, which starts null.
 */
package it.aruba.adt.arss.changepassword;

import it.aruba.adt.arss.ADTARSSServiceParameters;

public class ADTChangePasswordParameters extends ADTARSSServiceParameters {

	public String newPassword;
		
		
}
