/*
 * Result whose documents list pairs each ADTDocument with its own outcome and output file path, so
 * one file can fail while others succeed.
 */
package it.aruba.adt.arss.signature.xades;

import it.aruba.adt.ADTDocument;
import it.aruba.adt.common.ADTOperationResult;

import java.util.ArrayList;

/**
 * Overall outcome plus one entry per document.
 */
public class ADTXAdESSignatureResult extends ADTOperationResult {

	public static class DocumentResult extends ADTOperationResult {
		public ADTDocument document;
		public String outputFilePath;
	}

	public ArrayList<DocumentResult> documents;
}
