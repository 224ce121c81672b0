package it.aruba.agimobile.core;

import android.content.Context;
import android.view.ViewGroup;

import it.aruba.adt.ADTDocument;
import it.aruba.adt.arss.signature.ADTSignatureLocation;
import it.aruba.adt.internal.ListenerSet;
import it.aruba.adt.internal.pdfviewer.PDFView;
import it.aruba.adt.ui.pdf.ADTPDFView;
import it.aruba.adt.ui.pdf.ADTPDFViewSignatureTapListener;
import it.aruba.agimobile.listener.AGISignatureTapListener;

/**
 * Visualizzatore file PDF.
 */
public class AGIPDFView extends ViewGroup implements ADTPDFViewSignatureTapListener {

    public ADTPDFView m_oADTView;
    public ListenerSet<AGISignatureTapListener> m_oSignatureTapListeners;

    public AGIPDFView(Context oContext) {
        super(oContext);

        m_oADTView = new ADTPDFView(oContext);
        // Registering itself on the inner view lets signature taps be forwarded, wrapped as
        // AGISignatureLocation, to this view's listeners.
        m_oADTView.addSignatureTapListener(this);
        addView(m_oADTView);

        m_oSignatureTapListeners = new ListenerSet<>();
    }

    /**
     * Scegli il listener che vuoi far ricevere eventi sui tap su una firma.
     *
     * @param oListener Listener scelto.
     */
    public void addSignatureTapListener(AGISignatureTapListener oListener) {
        m_oSignatureTapListeners.addListener(oListener);
    }

    /**
     * Accesso alla view sottostante {@link ADTPDFView}
     *
     * @return View sottostante
     */
    public ADTPDFView getADTPDFView() {
        return m_oADTView;
    }

    /*
     * Avvolgi e gestisci la chiamata a pdfView.
     *
     * @return Puntatore al codice pdfView.
     */
    public PDFView getPDFView() {
        // Exposes the inner PDF viewer directly, so calls made on it bypass this wrapper.
        return m_oADTView.getPdfView();
    }

    @Override
    public void onLayout(boolean bChanged, int left, int top, int right, int bottom) {
        m_oADTView.layout(0, 0, right - left, bottom - top);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        m_oADTView.measure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(m_oADTView.getMeasuredWidth(), m_oADTView.getMeasuredHeight());
    }

    @Override
    public void onPDFViewSignatureTap(ADTPDFView oView, ADTDocument oDocument, ADTSignatureLocation oLocation) {
        // When nobody is listening, the location is not wrapped at all.
        if (m_oSignatureTapListeners.isEmpty()) {
            return;
        }

        // Dispatch is by method name. AGISignatureTapListener must keep onSignatureTap taking this
        // view and the wrapped location.
        m_oSignatureTapListeners.invokeMethodOnAllListeners(
                "onSignatureTap", this, new AGISignatureLocation(oLocation));
    }

    /**
     * Rimuovi il listener a cui avevi associato gli eventi del tap.
     *
     * @param oListener Listener da rimuovere.
     */
    public void removeSignatureTapListener(AGISignatureTapListener oListener) {
        m_oSignatureTapListeners.removeListener(oListener);
    }

    /**
     * Ritorna la sessione contenuta all'interno di questa view.
     *
     * @return Sessione gestita..
     */
    public AGISession session() {
        // Returns null when no document is loaded, including after setSession(null).
        ADTDocument oDocument = m_oADTView.document();
        if (oDocument == null) {
            return null;
        }

        return oDocument.session()._internalAGISession();
    }

    /**
     * Cambia la pagina esposta all'interno del pdf.
     *
     * @param nPage La pagina nel documento (maggiore o uguale a {@code 0}
     *              e minore della quantita' di pagine nel documento.
     */
    public void setCurrentPage(int nPage) {
        // The page index is not checked here; it is passed straight to ADTPDFView.
        m_oADTView.setCurrentPage(nPage);
    }

    /**
     * Applica alla view PDF una sessione.
     *
     * @param oSession Sessione da applicare (puo' essere {@code null}).
     */
    public void setSession(AGISession oSession) {
        // A null session clears the displayed document.
        if (oSession == null) {
            m_oADTView.setDocument(null);
            return;
        }

        m_oADTView.setDocument(oSession._internalADTDocument());
    }
}
