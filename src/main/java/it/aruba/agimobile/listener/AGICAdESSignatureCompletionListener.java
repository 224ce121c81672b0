/*
 * Callback for a finished CAdES signature, carrying a status flag and error text.
 */
package it.aruba.agimobile.listener;

import it.aruba.agimobile.core.AGISession;

public interface AGICAdESSignatureCompletionListener {

    void onCAdESSignatureCompleted(AGISession session, boolean status, String errorInfo);

}
