/*
 * Inputs for a timestamp data verification; beyond the base class it adds only the document to
 * check.
 */
package it.aruba.adt.verification.timestamp.data;

import it.aruba.adt.ADTDocument;
import it.aruba.adt.verification.ADTVerificationParameters;

public class ADTTimestampDataVerificationParameters extends ADTVerificationParameters {

	public ADTDocument document;
}
