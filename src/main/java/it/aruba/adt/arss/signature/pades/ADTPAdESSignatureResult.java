/*
 * Result type in the same form as the CAdES and XAdES results, except that each document entry
 * also records the ADTSignatureLocation used for that PDF.
 */
package it.aruba.adt.arss.signature.pades;

import it.aruba.adt.ADTDocument;
import it.aruba.adt.arss.signature.ADTSignatureLocation;
import it.aruba.adt.common.ADTOperationResult;

import java.util.ArrayList;

/**
 * Overall outcome plus one entry per document.
 */
public class ADTPAdESSignatureResult extends ADTOperationResult {

	public static class DocumentResult extends ADTOperationResult {
		public ADTDocument document;
		public String outputFilePath;
		public ADTSignatureLocation location;
	}

	public ArrayList<DocumentResult> documents;
}
