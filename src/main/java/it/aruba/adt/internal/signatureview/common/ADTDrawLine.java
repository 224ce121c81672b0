/*
 * Holds one stroke as two point lists: incoming samples in m_aPoints, and points already drawn
 * into a persistent bitmap in m_aCommittedPoints. addPoint appends samples. drawUpdatedPoints
 * moves all but the newest few into the committed list and draws them, and drawLine renders what
 * is still pending. drawCommittedPoints replays the committed list when the bitmap has to be
 * rebuilt. Each segment's stroke width comes from its end point's magnitude.
 */
package it.aruba.adt.internal.signatureview.common;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;

import java.util.ArrayList;

public class ADTDrawLine {
    /**
     * Multiplier from point magnitude to stroke width, so a pressure of 0.5 gives a segment 2
     * pixels wide.
     */
    public static final float MAGNITUDE_CONVERSION_SCALE_TO_STROKE_WIDTH = 4;

    public ArrayList<ADTDrawPoint> m_aPoints;
    public ArrayList<ADTDrawPoint> m_aCommittedPoints;

    public ADTDrawLine() {
        m_aPoints = new ArrayList<>();
        m_aCommittedPoints = new ArrayList<>();
    }

    public ADTDrawLine(ArrayList<ADTDrawPoint> aPoints) {
        m_aPoints = new ArrayList<>(aPoints);
        m_aCommittedPoints = new ArrayList<>();
    }

    /**
     * Rejects a sample identical to the last pending one (same x, y, time and pressure) and
     * returns false. Otherwise it numbers the sample one past that point. With no pending points,
     * including right after a forced flush, numbering restarts at 0.
     */
    public boolean addPoint(ADTDrawPoint oPoint) {
        int iIndex = 0;
        if (m_aPoints.size() > 0) {
            ADTDrawPoint oHeadPoint = m_aPoints.get(m_aPoints.size() - 1);
            if (oPoint.isEqualsToPoint(oHeadPoint)) {
                return false;
            }
            iIndex = oHeadPoint.getPointIndex() + 1;
        }

        oPoint.setPointIndex(iIndex);
        m_aPoints.add(oPoint);

        return true;
    }

    /**
     * Replays the committed points as joined segments when the cache bitmap is rebuilt; iterating
     * a copy leaves the list itself unchanged.
     */
    public void drawCommittedPoints(Canvas oCanvas, Paint oPaint) {
        ArrayList<ADTDrawPoint> aLocalPoints = new ArrayList<>(m_aCommittedPoints);

        ADTDrawPoint oPrevPoint = null;
        ArrayList<ADTDrawPoint> aPointsToRemove = new ArrayList<>();
        for (ADTDrawPoint oCurrPoint : aLocalPoints) {
            if (oPrevPoint != null) {
                oPaint.setStrokeWidth(oCurrPoint.getMagnitude() * MAGNITUDE_CONVERSION_SCALE_TO_STROKE_WIDTH);
                oCanvas.drawLine(oPrevPoint.getX(), oPrevPoint.getY(), oCurrPoint.getX(), oCurrPoint.getY(), oPaint);
            }
            oPrevPoint = oCurrPoint;
        }
    }

    /**
     * Draws the still-pending points; these segments are drawn again on every frame and never
     * cached.
     */
    public void drawLine(Canvas oCanvas, Paint oPaint) {
        ADTDrawPoint oPrevPoint = null;
        for (ADTDrawPoint oCurrPoint : m_aPoints) {
            if (oPrevPoint != null) {
                oPaint.setStrokeWidth(oCurrPoint.getMagnitude() * MAGNITUDE_CONVERSION_SCALE_TO_STROKE_WIDTH);
                oCanvas.drawLine(oPrevPoint.getX(), oPrevPoint.getY(), oCurrPoint.getX(), oCurrPoint.getY(), oPaint);
            }
            oPrevPoint = oCurrPoint;
        }
    }

    /**
     * Without bForceMove, the newest three pending points are kept, and the older ones are handed
     * over to be drawn together with the first kept point, so the segments join. With 5 pending
     * points p0..p4, p0 and p1 are removed and p2 is drawn but kept: the segments p0-p1-p2 are
     * drawn and p2, p3, p4 stay pending. With three or fewer points nothing is drawn. With
     * bForceMove, every pending point is taken.
     */
    public void drawUpdatedPoints(Canvas oCanvas, Paint oPaint, boolean bForceMove) {
        final ArrayList<ADTDrawPoint> aLocalPoints = new ArrayList<>(m_aPoints);
        ArrayList<ADTDrawPoint> aPointsToDraw;

        if (!bForceMove) {
            aPointsToDraw = new ArrayList<>();
            int iLocalPointsCount = aLocalPoints.size();
            for (int i = 0; i < iLocalPointsCount; i++) {
                if (i < iLocalPointsCount - 2) {
                    if (i != 0) {
                        if (m_aPoints.size() > 0) {
                            ADTDrawPoint oPoint = m_aPoints.get(0);
                            m_aPoints.remove(0);

                            aPointsToDraw.add(oPoint);
                        }
                    }
                } else {
                    if (m_aPoints.size() > 0) {
                        aPointsToDraw.add(m_aPoints.get(0));
                    }
                    break;
                }
            }
        } else {
            // Take all the current points and add them to finalized lines,
            // removing all the points from the active line
            aPointsToDraw = new ArrayList<>(aLocalPoints);
            m_aPoints.clear();
        }

        // To draw a line we need at least two points
        if (aPointsToDraw.size() <= 1) {
            // nothing to draw
            return;
        }

        // Draw the line
        final ArrayList<ADTDrawPoint> aLocalPointsToDraw = new ArrayList<>(aPointsToDraw);
        ArrayList<ADTDrawPoint> aPointsToRemove = new ArrayList<>();
        ADTDrawPoint oPrevPoint = null;

        for (ADTDrawPoint oCurrPoint : aLocalPointsToDraw) {
            if (oPrevPoint != null) {
                oPaint.setStrokeWidth(oCurrPoint.getMagnitude() * MAGNITUDE_CONVERSION_SCALE_TO_STROKE_WIDTH);
                oCanvas.drawLine(oPrevPoint.getX(), oPrevPoint.getY(), oCurrPoint.getX(), oCurrPoint.getY(), oPaint);
            }
            oPrevPoint = oCurrPoint;
        }

        // Remove the last committed point, which will be replaced
        // by the first point of the new group
        if (m_aCommittedPoints.size() > 0) {
            // For committed p0, p1, p2 and a new group p2, p3, p4, the result is p0 to p4 with no
            // repeated point.
            m_aCommittedPoints.remove(m_aCommittedPoints.size() - 1);
        }

        m_aCommittedPoints.addAll(aPointsToDraw);
    }

    public void dumpInternalState() {
        Log.i("LOG_TOUCH", "m_aPoints           ---------------");
        for (ADTDrawPoint oCurrPoint : m_aPoints) {
            Log.i("LOG_TOUCH", oCurrPoint.toString());
        }

        Log.i("LOG_TOUCH", "m_aCommittedPoints  ---------------");
        for (ADTDrawPoint oCurrPoint : m_aCommittedPoints) {
            Log.i("LOG_TOUCH", oCurrPoint.toString());
        }
    }

    /**
     * Returns the field itself, so callers see and can alter the line's live list.
     */
    public ArrayList<ADTDrawPoint> getCommittedPoints() {
        return m_aCommittedPoints;
    }

    /**
     * A line counts as empty only when it has neither pending nor committed points.
     */
    public boolean isEmpty() {
        return m_aPoints.isEmpty() && m_aCommittedPoints.isEmpty();
    }

    @Override
    public String toString() {
        StringBuilder oBuffer = new StringBuilder();

        oBuffer.append("m_aPoints: ").append(m_aPoints.size());
        oBuffer.append(", m_aCommittedPoints: ").append(m_aCommittedPoints.size());

        return oBuffer.toString();
    }
}
