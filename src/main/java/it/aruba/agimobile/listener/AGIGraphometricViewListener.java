/*
 * Events raised by the graphometric capture view. The user either cancels, or confirms and
 * receives the captured data, or the view reports an error.
 */
package it.aruba.agimobile.listener;

import it.aruba.agimobile.core.AGIGraphometricData;
import it.aruba.agimobile.core.AGIGraphometricView;

public interface AGIGraphometricViewListener {

    void onGraphometricViewCancelPressed(AGIGraphometricView view);

    void onGraphometricViewConfirmPressed(AGIGraphometricView view, AGIGraphometricData graphometricData);

    void onGraphometricViewErrorOccurred(AGIGraphometricView view, Throwable error);

}
