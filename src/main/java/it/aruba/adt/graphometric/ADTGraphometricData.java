/*
 * Holds a captured signature as two appearance byte arrays, an ISO blob, and integer bounds,
 * maximum pressure, a sign box and a stroke count. The constructor and createInstance store the
 * arrays by reference, the getters return those same references, and isEmpty looks only at the ISO
 * blob. The class is Serializable, so it can be written through Java object streams.
 */
package it.aruba.adt.graphometric;

import java.io.Serializable;

public class ADTGraphometricData implements Serializable {

	public byte[] m_aAppearanceBitmap;
	public byte[] m_aAppearanceBitmapAlpha;
	public byte[] m_aIsoBlob;

	public int m_iMaxPressure;
	public int m_iMaxX, m_iMaxY;
	public int m_iMinX, m_iMinY;
	public int m_iSignBoxBottom, m_iSignBoxHeight, m_iSignBoxLeft, m_iSignBoxWidth;
	public int m_iStrokeCount;

	/**
	 * Parameter order differs from field order: bounds come as minX, minY, maxX, maxY, then
	 * pressure, then the sign box as left, bottom, width, height; swapping two ints compiles
	 * without error.
	 */
	public ADTGraphometricData(byte[] _aAppearanceBitmap, byte[] _aAppearanceBitmapAlpha, byte[] _aIsoBlob,
			int _iMinX, int _iMinY, int _iMaxX, int _iMaxY, int _iMaxPressure,
			int _iSignBoxLeft, int _iSignBoxBottom, int _iSignBoxWidth, int _iSignBoxHeight,
			int _iStrokeCount) {

		m_aAppearanceBitmap 	= _aAppearanceBitmap;
		m_aAppearanceBitmapAlpha= _aAppearanceBitmapAlpha;
		m_aIsoBlob 	  			= _aIsoBlob;

		m_iMinX = _iMinX;
		m_iMinY = _iMinY;
		m_iMaxX = _iMaxX;
		m_iMaxY = _iMaxY;

		m_iMaxPressure 		= _iMaxPressure;
		m_iSignBoxBottom 	= _iSignBoxBottom;
		m_iSignBoxLeft 		= _iSignBoxLeft;
		m_iSignBoxHeight 	= _iSignBoxHeight;
		m_iSignBoxWidth 	= _iSignBoxWidth;
		m_iStrokeCount 		= _iStrokeCount;
	}

	/**
	 * Takes the same parameters in the same order as the constructor and simply forwards them.
	 */
	public static ADTGraphometricData createInstance(byte[] _aAppearanceBitmap, byte[] _aAppearanceBitmapAlpha, byte[] _aIsoBlob,
													 int _iMinX, int _iMinY, int _iMaxX, int _iMaxY, int _iMaxPressure,
													 int _iSignBoxLeft, int _iSignBoxBottom, int _iSignBoxWidth, int _iSignBoxHeight,
													 int _iStrokeCount){

		return new ADTGraphometricData( _aAppearanceBitmap, _aAppearanceBitmapAlpha, _aIsoBlob,
										_iMinX, _iMinY, _iMaxX, _iMaxY, _iMaxPressure,
										_iSignBoxLeft, _iSignBoxBottom, _iSignBoxWidth, _iSignBoxHeight,
										_iStrokeCount);
	}

	/**
	 * Returns the stored array itself, so writing into it changes this object.
	 */
	public byte[] getAppearanceBitmap() {
		return m_aAppearanceBitmap;
	}

	public byte[] getAppearanceBitmapAlpha() {
		return m_aAppearanceBitmapAlpha;
	}

	public byte[] getIsoBlob() {
		return m_aIsoBlob;
	}

	public int getMaxPressure() {
		return m_iMaxPressure;
	}

	public int getMaxX() {
		return m_iMaxX;
	}

	public int getMaxY() {
		return m_iMaxY;
	}

	public int getMinX() {
		return m_iMinX;
	}

	public int getMinY() {
		return m_iMinY;
	}

	public int getSignBoxBottom() {
		return m_iSignBoxBottom;
	}

	public int getSignBoxHeight() {
		return m_iSignBoxHeight;
	}

	public int getSignBoxLeft() {
		return m_iSignBoxLeft;
	}

	public int getSignBoxWidth() {
		return m_iSignBoxWidth;
	}

	public int getStrokeCount() {
		return m_iStrokeCount;
	}

	/**
	 * Example: bitmaps present but an ISO blob of length 0 still gives true; only a blob of one
	 * byte or more gives false.
	 */
	public boolean isEmpty(){
		
		return (m_aIsoBlob == null || m_aIsoBlob.length < 1);
	}
}
