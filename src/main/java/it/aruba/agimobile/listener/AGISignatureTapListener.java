/*
 * Callback raised when a signature location is tapped in the PDF view, passing both.
 */
package it.aruba.agimobile.listener;

import it.aruba.agimobile.core.AGIPDFView;
import it.aruba.agimobile.core.AGISignatureLocation;

public interface AGISignatureTapListener {

    void onSignatureTap(AGIPDFView pdfView, AGISignatureLocation signatureLocation);

}
