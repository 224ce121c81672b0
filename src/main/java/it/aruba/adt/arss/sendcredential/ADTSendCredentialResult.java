/*
 * Operation result that also records the credential type involved.
 */
package it.aruba.adt.arss.sendcredential;

import it.aruba.adt.common.ADTOperationResult;

public class ADTSendCredentialResult extends ADTOperationResult {

	public ADTSendCredentialParameters.CredentialType credentialType;
}
