/*
 * Stores one touch sample (its position, time and pressure), along with a draw magnitude and a
 * sequence index set by the owning line.
 */
package it.aruba.adt.internal.signatureview.common;

public class ADTDrawPoint {
    // Use a minimum magnitude so the drawn
    // result won't be zero width
    public static final float MAX_MAGNITUDE = 0.025f;

    public float m_fX;
    public float m_fY;
    public long m_lTimestamp;
    public float m_fPressure;
    public float m_fMagnitude;
    public int m_iPointIndex = 0;

    public ADTDrawPoint(float fX, float fY, long lTimestamp, float fPressure) {
        m_fX = fX;
        m_fY = fY;
        m_lTimestamp = lTimestamp;
        m_fPressure = fPressure;
        // Magnitude is the pressure raised to at least 0.025, so with the width scale of 4 a
        // zero-pressure sample still draws 0.1 pixels wide.
        m_fMagnitude = Math.max(m_fPressure, MAX_MAGNITUDE);
    }

    public float getMagnitude() {
        return m_fMagnitude;
    }

    public int getPointIndex() {
        return m_iPointIndex;
    }

    public float getPressure() {
        return m_fPressure;
    }

    public long getTimestamp() {
        return m_lTimestamp;
    }

    public float getX() {
        return m_fX;
    }

    public float getY() {
        return m_fY;
    }

    /**
     * Compares x, y, timestamp and pressure with exact equality; the index and magnitude are
     * ignored, and null gives false.
     */
    public boolean isEqualsToPoint(ADTDrawPoint oPoint) {
        boolean bResult = false;

        if (oPoint != null) {
            bResult = oPoint.getX() == m_fX &&
                    oPoint.getY() == m_fY &&
                    oPoint.getTimestamp() == m_lTimestamp &&
                    oPoint.getPressure() == m_fPressure;
        }

        return bResult;
    }

    /**
     * Set by ADTDrawLine.addPoint when the point is accepted.
     */
    public void setPointIndex(int iPointIndex) {
        m_iPointIndex = iPointIndex;
    }

    /**
     * Used to clamp a sample to the view edges; the magnitude keeps its earlier value.
     */
    public void setX(float fX) {
        m_fX = fX;
    }

    public void setY(float fY) {
        m_fY = fY;
    }

    @Override
    public String toString() {
        StringBuilder oBuffer = new StringBuilder();

        oBuffer.append("pointIndex: ").append(m_iPointIndex);
        oBuffer.append(", timestamp: ").append(m_lTimestamp);
        oBuffer.append(", pressure: ").append(m_fPressure);
        oBuffer.append(", location: (").append(m_fX).append(",").append(m_fY).append(")");
        oBuffer.append(", magnitude: ").append(m_fMagnitude);

        return oBuffer.toString();
    }
}
