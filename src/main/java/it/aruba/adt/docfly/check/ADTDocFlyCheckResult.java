/*
 * Reports a DocFly check outcome as a Status value and document, alongside the inherited success
 * flag and error strings.
 */
package it.aruba.adt.docfly.check;

import it.aruba.adt.ADTDocument;
import it.aruba.adt.common.ADTOperationResult;

public class ADTDocFlyCheckResult extends ADTOperationResult {

	public enum Status{
		CheckFailed,
		FileNotProcessedYet,
		FileProcessingErrorOccurred,
		FileProcessedButNotArchivedYet,
		FileArchived
	}

	public Status status;
	public ADTDocument document;
}
