package it.aruba.adt.graphometric.utils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * Builds a signature time-series record in the style of ISO/IEC 19794-7 (full format) from the
 * points it is fed: one representation with the channels X, Y, T and F, all big-endian.
 * <pre>
 * General header : "SDI\0", " 10\0", record length (4), representations (1) = 1, flags (1) = 0
 * Rep. header    : channel inclusion (2) = X|Y|T|F, one description per channel, point count (4)
 * Description    : preamble (1: 0x80 scaling, 0x40 min, 0x20 max) then the values present (2 each)
 * Body           : per point X, Y, T, F (2 each); then extended data length (2) = 0
 * </pre>
 * X and Y are device pixels (Y upwards from the bottom edge), scaled in pixels per mm from the dpi;
 * T is milliseconds from the first point; F is the pressure quantised to 0..pressureLevels, 0 being
 * pen up. A stroke is a run of points with non-zero pressure.
 */
public class ADTGraphometricIsoBlob {

    public static final int CHANNEL_X = 0x8000;
    public static final int CHANNEL_Y = 0x4000;
    public static final int CHANNEL_T = 0x0100;
    public static final int CHANNEL_F = 0x0040;

    public static final int PREAMBLE_SCALING = 0x80;
    public static final int PREAMBLE_MIN = 0x40;
    public static final int PREAMBLE_MAX = 0x20;

    public int m_iWidth, m_iHeight;
    public float m_fXdpi, m_fYdpi;
    public int m_iPressureLevels;
    public double m_dMaxPressure;

    public ArrayList<int[]> m_aPoints = new ArrayList<>();
    public long m_lFirstTimestamp;
    public boolean m_bPenDown;
    public int m_iStrokeCount;

    public ADTGraphometricIsoBlob(int widthPx, int heightPx, float xdpi, float ydpi, int pressureLevels, double maxPressure) {
        m_iWidth = widthPx;
        m_iHeight = heightPx;
        m_fXdpi = xdpi;
        m_fYdpi = ydpi;
        m_iPressureLevels = pressureLevels;
        m_dMaxPressure = maxPressure;
    }

    public void addPoint(double x, double y, long timestampMs, double pressure) {
        if (m_aPoints.isEmpty()) {
            m_lFirstTimestamp = timestampMs;
        }

        int f = (int) Math.round(Math.min(Math.max(pressure / m_dMaxPressure, 0.0), 1.0) * m_iPressureLevels);
        // Any touch with a pressure rounding to zero is still a pen-down sample.
        if (pressure > 0 && f == 0) f = 1;

        if (f > 0 && !m_bPenDown) {
            m_iStrokeCount++;
        }
        m_bPenDown = f > 0;

        m_aPoints.add(new int[] {
                clamp16(Math.round(x)),
                clamp16(Math.round(m_iHeight - y)),
                clamp16(timestampMs - m_lFirstTimestamp),
                f
        });
    }

    public int getStrokeCount() {
        return m_iStrokeCount;
    }

    /**
     * The record, or an empty array when no point was added.
     */
    public byte[] getIsoBlobData() {
        if (m_aPoints.isEmpty()) {
            return new byte[0];
        }

        ByteArrayOutputStream body = new ByteArrayOutputStream();
        write16(body, CHANNEL_X | CHANNEL_Y | CHANNEL_T | CHANNEL_F);
        // X
        body.write(PREAMBLE_SCALING | PREAMBLE_MIN | PREAMBLE_MAX);
        write16(body, encodeScaling(m_fXdpi / 25.4));
        write16(body, 0);
        write16(body, clamp16(m_iWidth));
        // Y
        body.write(PREAMBLE_SCALING | PREAMBLE_MIN | PREAMBLE_MAX);
        write16(body, encodeScaling(m_fYdpi / 25.4));
        write16(body, 0);
        write16(body, clamp16(m_iHeight));
        // T: 1000 units per second
        body.write(PREAMBLE_SCALING);
        write16(body, encodeScaling(1000.0));
        // F
        body.write(PREAMBLE_MIN | PREAMBLE_MAX);
        write16(body, 0);
        write16(body, clamp16(m_iPressureLevels));

        write32(body, m_aPoints.size());
        for (int[] point : m_aPoints) {
            for (int value : point) {
                write16(body, value);
            }
        }
        write16(body, 0);

        ByteArrayOutputStream record = new ByteArrayOutputStream();
        record.write('S'); record.write('D'); record.write('I'); record.write(0);
        record.write(' '); record.write('1'); record.write('0'); record.write(0);
        write32(record, 4 + 4 + 4 + 1 + 1 + body.size());
        record.write(1);
        record.write(0);
        byte[] bodyBytes = body.toByteArray();
        record.write(bodyBytes, 0, bodyBytes.length);
        return record.toByteArray();
    }

    /**
     * Scaling value as 5-bit exponent E and 11-bit mantissa M: value = 2^(E-16) * (1 + M/2048).
     */
    public static int encodeScaling(double value) {
        if (value <= 0) return 0;
        int e = (int) Math.floor(Math.log(value) / Math.log(2));
        int m = (int) Math.round((value / Math.pow(2, e) - 1.0) * 2048);
        if (m >= 2048) {
            m = 0;
            e++;
        }
        int exponent = Math.min(Math.max(e + 16, 0), 31);
        return (exponent << 11) | m;
    }

    private static int clamp16(long value) {
        return (int) Math.min(Math.max(value, 0), 0xFFFF);
    }

    private static void write16(ByteArrayOutputStream out, int value) {
        out.write((value >> 8) & 0xFF);
        out.write(value & 0xFF);
    }

    private static void write32(ByteArrayOutputStream out, int value) {
        out.write((value >> 24) & 0xFF);
        out.write((value >> 16) & 0xFF);
        out.write((value >> 8) & 0xFF);
        out.write(value & 0xFF);
    }
}
