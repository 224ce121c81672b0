/*
 * Callback for a finished PAdES signature, giving the signature location, a status flag and error
 * text.
 */
package it.aruba.agimobile.listener;

import it.aruba.agimobile.core.AGISession;
import it.aruba.agimobile.core.AGISignatureLocation;

public interface AGIPAdESSignatureCompletionListener {

    void onPAdESSignatureCompleted(AGISession session, AGISignatureLocation signatureLocation, boolean status, String errorInfo);

}
