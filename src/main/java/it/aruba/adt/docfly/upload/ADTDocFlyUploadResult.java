/*
 * Outcome of a DocFly upload: an ADTOperationResult that also carries an ADTDocument.
 */
package it.aruba.adt.docfly.upload;

import it.aruba.adt.ADTDocument;
import it.aruba.adt.common.ADTOperationResult;

public class ADTDocFlyUploadResult extends ADTOperationResult {

	public ADTDocument document;
}
