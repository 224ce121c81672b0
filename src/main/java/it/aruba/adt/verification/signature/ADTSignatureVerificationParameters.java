/*
 * Inputs for verifying a document's signatures: the document, a verification date held as text,
 * and a recursive flag.
 */
package it.aruba.adt.verification.signature;

import it.aruba.adt.ADTDocument;
import it.aruba.adt.verification.ADTVerificationParameters;

public class ADTSignatureVerificationParameters extends ADTVerificationParameters {

	public ADTDocument document;
	public String verificationDate;
	public boolean recursive;
}
