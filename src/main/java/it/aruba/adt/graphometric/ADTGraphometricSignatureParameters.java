/*
 * Plain public fields grouping the inputs of a graphometric signature: the document, the signature
 * location, the graphometric data and the signature info.
 */
package it.aruba.adt.graphometric;

import it.aruba.adt.ADTDocument;
import it.aruba.adt.arss.signature.ADTSignatureInfo;
import it.aruba.adt.arss.signature.ADTSignatureLocation;

public class ADTGraphometricSignatureParameters {

	public ADTDocument document;
	public ADTSignatureLocation location;
	public ADTGraphometricData graphometricData;
	public ADTSignatureInfo signatureInfo;
}
