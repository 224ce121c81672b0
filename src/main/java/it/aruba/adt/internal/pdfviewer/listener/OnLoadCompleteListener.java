/*
 * Callback that PDFView.load invokes with the opened document's page count.
 */
package it.aruba.adt.internal.pdfviewer.listener;

public interface OnLoadCompleteListener {

    void loadComplete(int nbPages);
}
