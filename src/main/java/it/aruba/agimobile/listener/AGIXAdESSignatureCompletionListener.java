/*
 * Callback for a finished XAdES signature, carrying a status flag and error text.
 */
package it.aruba.agimobile.listener;

import it.aruba.agimobile.core.AGISession;

public interface AGIXAdESSignatureCompletionListener {

    void onXAdESSignatureCompleted(AGISession session, boolean status, String errorInfo);

}
