/*
 * Mutable result holder extending the shared operation result, carrying an enum tag for the kind
 * of verification, the raw JSON response, and one result slot for each kind.
 */
package it.aruba.adt.verification.transientDocument;

import it.aruba.adt.common.ADTOperationResult;
import it.aruba.adt.internal.json.FastJSONObject;
import it.aruba.adt.verification.signature.ADTSignatureVerificationResult;
import it.aruba.adt.verification.timestamp.data.ADTTimestampDataVerificationResult;
import it.aruba.adt.verification.timestamp.token.ADTTimestampTokenVerificationResult;

public class ADTTransientDocumentVerificationResult extends ADTOperationResult {
    public enum VerificationType {
        Invalid,
        Signature,
        TST,
        TSD
    }

    public VerificationType verificationType;
    public FastJSONObject response;

    /**
     * Nothing in this class ties verificationType to which of these three fields is non-null.
     */
    public ADTSignatureVerificationResult signatureVerificationResult;
    public ADTTimestampTokenVerificationResult timestampTokenVerificationResult;
    public ADTTimestampDataVerificationResult timestampDataVerificationResult;
}
