package it.aruba.agimobile.core;

import android.content.Context;
import android.view.ViewGroup;

import it.aruba.adt.graphometric.ADTGraphometricData;
import it.aruba.adt.graphometric.ui.ADTGraphometricCanvas;
import it.aruba.adt.graphometric.ui.ADTSignatureDeviceType;

/**
 * Area stampabile per firme grafometriche.
 * <br>
 * Permette di acquisire ed esportare l'immagine firmata e i dati ottenuti come stroke.
 */
public class AGIGraphometricCanvas extends ViewGroup {

    /**
     * The wrapped canvas. capture, clear and onLayout return early when it is null; onMeasure uses
     * it directly.
     */
    public ADTGraphometricCanvas m_oCanvas;

    /**
     * Costruisce la canvas con dei valori specifici.
     *
     * @param oContext        Contesto nel quale costruire la view.
     * @param dAspectRatio    APect ratio desiderato. Se zero, viene ignorato.
     * @param oSignatureDevice Device che registrera' i tratti. Attualmente non usato:
     *                        la canvas viene sempre configurata per Huawei.
     */
    public AGIGraphometricCanvas(Context oContext, double dAspectRatio, AGISignatureDeviceType oSignatureDevice) {
        super(oContext);

        m_oCanvas = new ADTGraphometricCanvas(oContext, dAspectRatio, ADTSignatureDeviceType.Huawei);
        // This is the only child, so onLayout and onMeasure size this group exactly to it.
        this.addView(m_oCanvas);
    }

    /**
     * Acquisisci il contenuto del canvas.
     *
     * @return Ritorna la firma acquisita oppure {@code null} se ci sono stati errori o se il canvas
     *         e' vuoto.
     */
    public AGIGraphometricData capture() {
        if (m_oCanvas == null) {
            return null;
        }

        ADTGraphometricData d = m_oCanvas.capture();
        if (d == null) {
            return null;
        }

        // An empty capture is still wrapped and returned here; callers must check isEmpty()
        // themselves.
        return new AGIGraphometricData(d);
    }

    /**
     * Pulisci il contenuto del canvas.
     */
    public void clear() {
        if (m_oCanvas == null) {
            return;
        }

        m_oCanvas.clear();
    }

    @Override
    public void onLayout(boolean bChanged, int l, int t, int r, int b) {
        if (m_oCanvas == null) {
            return;
        }

        m_oCanvas.layout(0, 0, r - l, b - t);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        m_oCanvas.measure(widthMeasureSpec, heightMeasureSpec);
        // Adopting the child's measured size keeps this wrapper the same size as the canvas it
        // holds.
        setMeasuredDimension(m_oCanvas.getMeasuredWidth(), m_oCanvas.getMeasuredHeight());
    }
}
