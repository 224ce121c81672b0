package it.aruba.adt.internal;

public class StringUtils {

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /**
     * Upper-case hex of the first size() bytes, e.g. {0x0A, 0xFF} gives "0AFF".
     */
    public static String byteArrayToHexString(ByteArray data) {
        if (data == null) return "";
        StringBuilder sb = new StringBuilder(data.size() * 2);
        byte[] buffer = data.buffer();
        for (int i = 0; i < data.size(); i++) {
            sb.append(String.format("%02X", buffer[i] & 0xFF));
        }
        return sb.toString();
    }
}
