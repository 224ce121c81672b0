/*
 * Outcome of a timestamp token verification: the common operation result plus both documents and
 * the response kept as the service returned it.
 */
package it.aruba.adt.verification.timestamp.token;

import it.aruba.adt.ADTDocument;
import it.aruba.adt.common.ADTOperationResult;
import it.aruba.adt.verification.response.ADTVOLTimestampTokenVerificationResponse;

public class ADTTimestampTokenVerificationResult extends ADTOperationResult {

	public ADTDocument document;
	public ADTDocument originalDocument;
	public ADTVOLTimestampTokenVerificationResponse response;
}
