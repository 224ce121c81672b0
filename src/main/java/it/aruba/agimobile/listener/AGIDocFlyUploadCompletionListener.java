/*
 * Callback for a finished upload, carrying a status flag and error text.
 */
package it.aruba.agimobile.listener;

import it.aruba.agimobile.core.AGISession;

public interface AGIDocFlyUploadCompletionListener {

    void onDocFlyUploadCompleted(AGISession session, boolean status, String errorInfo);

}
