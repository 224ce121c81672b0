package it.aruba.agimobile.core;

import it.aruba.adt.graphometric.ADTGraphometricData;

import java.io.Serializable;

/**
 * Dati provenienti in input da un AGIGraphometricView.
 */
public class AGIGraphometricData implements Serializable {
    /**
     * The constructor and setter accept any value, but isEmpty() requires this field to be
     * non-null.
     */
    public ADTGraphometricData m_oData;

    public AGIGraphometricData(ADTGraphometricData data) {
        m_oData = data;
    }

    /**
     * @hide
     */
    public static AGIGraphometricData _internalAllocate(ADTGraphometricData data) {
        // Same as the public constructor: it keeps the same reference and makes no copy.
        return new AGIGraphometricData(data);
    }

    /**
     * @hide
     */
    public ADTGraphometricData _internalADTGraphometricData() {
        return m_oData;
    }

    public ADTGraphometricData getM_oData() {
        return m_oData;
    }

    public void setM_oData(ADTGraphometricData m_oData) {
        this.m_oData = m_oData;
    }

    /**
     * Verifica se i dati sono vuoti.
     * @return Vero se vuoti.
     */
    public boolean isEmpty() {
        return m_oData.isEmpty();
    }

}
