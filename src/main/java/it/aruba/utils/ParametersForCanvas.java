/*
 * Holds four colour ints and a DisplayMetrics, all set once by the constructor and exposed both as
 * public fields and through getters. The fields are public and not final, so any caller may
 * reassign them after construction, and the getters then return the new values.
 */
package it.aruba.utils;

import android.util.DisplayMetrics;

/**
 * Colours and display metrics for the customer signature box.
 */
public class ParametersForCanvas {

    public int m_iBackgroundColorView;
    public int m_iBackgroundSignBoxColor;
    public int m_iButtonColor;
    public int m_iTextButtonColor;
    public DisplayMetrics m_oDisplayMetrics;

    /**
     * Stores each argument as given; the DisplayMetrics is kept by reference, so later changes to
     * that object show through getDisplayMetrics.
     */
    public ParametersForCanvas(int backgroundColorView, int backgroundSignBoxColor, int buttonColor, int textButtonColor, DisplayMetrics displayMetrics) {
        m_iBackgroundColorView = backgroundColorView;
        m_iBackgroundSignBoxColor = backgroundSignBoxColor;
        m_iButtonColor = buttonColor;
        m_iTextButtonColor = textButtonColor;
        m_oDisplayMetrics = displayMetrics;
    }

    public int getBackgroundColorView() { return m_iBackgroundColorView; }
    public int getBackgroundSignBoxColor() { return m_iBackgroundSignBoxColor; }
    public int getButtonColor() { return m_iButtonColor; }
    public int getTextButtonColor() { return m_iTextButtonColor; }
    public DisplayMetrics getDisplayMetrics() { return m_oDisplayMetrics; }
}
