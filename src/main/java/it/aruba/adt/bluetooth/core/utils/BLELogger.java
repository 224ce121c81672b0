/*
 * Logs only when both ENABLE_LOGGING and ENABLE_LOGGING_TO_LOGCAT are true, and both start false,
 * so every call is a no-op until a caller turns them on. Debug calls go to Log.d and error calls
 * to Log.e with an "[ERROR] " marker, with a fixed "ADT_BLE" tag, a caller-supplied tag, or a tag
 * plus a bracketed category. Loggable stores one tag and forwards its calls to the tagged
 * variants.
 */
package it.aruba.adt.bluetooth.core.utils;

import android.util.Log;

public class BLELogger {

    /**
     * Master switch, checked first by each method; when false the Logcat switch is never read.
     */
    public static boolean ENABLE_LOGGING = false;
    public static boolean ENABLE_LOGGING_TO_LOGCAT = false;

    public static void log(final String _szMessage) {
        if (!ENABLE_LOGGING) return;

        if (ENABLE_LOGGING_TO_LOGCAT) {
            Log.d("ADT_BLE", _szMessage);
        }
    }

    public static void logError(final String _szError) {
        if (!ENABLE_LOGGING) return;

        if (ENABLE_LOGGING_TO_LOGCAT) {
            Log.e("ADT_BLE", "[ERROR] " + _szError);
        }
    }

    public static void log(final String _szTag, final String _szMessage) {
        if (!ENABLE_LOGGING) return;

        if (ENABLE_LOGGING_TO_LOGCAT) {
            Log.d(_szTag, _szMessage);
        }
    }

    public static void logError(final String _szTag__, final String _szMessage) {
        if (!ENABLE_LOGGING) return;

        if (ENABLE_LOGGING_TO_LOGCAT) {
            Log.e(_szTag__, "[ERROR] " + _szMessage);
        }
    }

    /**
     * Example: tag "X", category "scan", message "start" gives Log.d("X", "[scan] start").
     */
    public static void log(final String _szTag, final String _szCategory, final String _szMessage) {
        if (!ENABLE_LOGGING) return;

        if (ENABLE_LOGGING_TO_LOGCAT) {
            Log.d(_szTag, "[" + _szCategory + "] " + _szMessage);
        }
    }

    /**
     * With the same inputs the error form writes "[scan][ERROR] start" through Log.e.
     */
    public static void logError(final String _szTag, final String _szCategory, final String _szMessage) {
        if (!ENABLE_LOGGING) return;

        if (ENABLE_LOGGING_TO_LOGCAT) {
            Log.e(_szTag, "[" + _szCategory + "][ERROR] " + _szMessage);
        }
    }

    /**
     * Lets a class log under its own tag without passing it on every call.
     */
    public static class Loggable {

        public String m_szTagName;

        public Loggable(String _szTagName) {
            m_szTagName = _szTagName;
        }

        public void log(final String _szMessage) {
            BLELogger.log(m_szTagName, _szMessage);
        }

        public void logError(final String _szMessage) {
            BLELogger.logError(m_szTagName, _szMessage);
        }

        public void log(final String _szCategory, final String _szMessage) {
            BLELogger.log(m_szTagName, _szCategory, _szMessage);
        }

        public void logError(final String _szCategory, final String _szMessage) {
            BLELogger.logError(m_szTagName, _szCategory, _szMessage);
        }
    }
}
