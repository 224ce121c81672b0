package it.aruba.adt.internal;

import java.util.Arrays;

/**
 * Growable byte buffer. buffer() returns the backing array, which may be longer than size().
 */
public class ByteArray {

    public byte[] m_aData;
    public int m_iSize;

    public ByteArray() {
        m_aData = new byte[16];
        m_iSize = 0;
    }

    public ByteArray(byte[] data) {
        m_aData = (data != null) ? data.clone() : new byte[0];
        m_iSize = m_aData.length;
    }

    public int size() {
        return m_iSize;
    }

    public byte[] buffer() {
        return m_aData;
    }

    public void append(ByteArray other) {
        write(other.m_aData, 0, other.m_iSize);
    }

    public void append(byte[] data, int length) {
        write(data, 0, length);
    }

    /**
     * Appends length bytes of data starting at offset.
     */
    public void write(byte[] data, int offset, int length) {
        if (m_iSize + length > m_aData.length) {
            m_aData = Arrays.copyOf(m_aData, Math.max(m_aData.length * 2, m_iSize + length));
        }
        System.arraycopy(data, offset, m_aData, m_iSize, length);
        m_iSize += length;
    }
}
