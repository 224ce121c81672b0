/*
 * Callback for a finished remote check, giving a status flag, the reported check status and error
 * text.
 */
package it.aruba.agimobile.listener;

import it.aruba.agimobile.core.AGIDocFlyCheckStatus;
import it.aruba.agimobile.core.AGISession;

public interface AGIDocFlyCheckCompletionListener {

    void onDocFlyCheckCompleted(AGISession session, boolean status, AGIDocFlyCheckStatus docFlyStatus, String errorInfo);

}
