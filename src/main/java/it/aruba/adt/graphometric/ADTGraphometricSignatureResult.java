/*
 * Outcome of a graphometric signature: an ADTOperationResult that also carries the document and
 * the signature location.
 */
package it.aruba.adt.graphometric;

import it.aruba.adt.ADTDocument;
import it.aruba.adt.arss.signature.ADTSignatureLocation;
import it.aruba.adt.common.ADTOperationResult;

public class ADTGraphometricSignatureResult extends ADTOperationResult {

	public ADTDocument document;
	public ADTSignatureLocation location;
}
