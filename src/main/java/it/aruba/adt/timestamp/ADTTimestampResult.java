/*
 * Carries the timestamp type and, per document, an ADTOperationResult holding that document and
 * its output file path.
 */
package it.aruba.adt.timestamp;

import it.aruba.adt.ADTDocument;
import it.aruba.adt.common.ADTOperationResult;

import java.util.ArrayList;

/**
 * Overall outcome plus one entry per document.
 */
public class ADTTimestampResult extends ADTOperationResult {

	public static class DocumentResult extends ADTOperationResult {
		public ADTDocument document;
		public String outputFilePath;
	}

	public ADTTimestampParameters.TimestampType type;
	public ArrayList<DocumentResult> documents;
}
