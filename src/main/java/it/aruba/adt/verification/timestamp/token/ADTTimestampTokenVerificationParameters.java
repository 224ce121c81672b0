/*
 * Inputs for a timestamp token verification, carrying two documents: the one to verify and the one
 * held in originalDocument.
 */
package it.aruba.adt.verification.timestamp.token;

import it.aruba.adt.ADTDocument;
import it.aruba.adt.verification.ADTVerificationParameters;

public class ADTTimestampTokenVerificationParameters extends ADTVerificationParameters {

	public ADTDocument document;
	public ADTDocument originalDocument;
}
