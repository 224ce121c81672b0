/*
 * Mutable parameter holder that adds a document and a reply flag to the inherited verification
 * parameters.
 */
package it.aruba.adt.verification.transientDocument;

import it.aruba.adt.ADTDocument;
import it.aruba.adt.verification.ADTVerificationParameters;

public class ADTTransientDocumentVerificationParameters extends ADTVerificationParameters {
    public ADTDocument document;
    public boolean replyWithTransientDocument;
}
