/*
 * Wraps one org.json JSONObject, the source for every typed getter and for toString, while the
 * inherited HashMap mirrors the scalar members as text. Writes through put and set update both
 * sides, except nested objects, which go only to the JSONObject.
 */
package it.aruba.adt.internal.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * JSON object with typed getters that return a default (or null) instead of throwing. As a map it
 * holds the object's scalar members as text (nested objects and arrays are reached through
 * objectField and arrayField), so a flat object such as a certificate subject reads as a map.
 */
public class FastJSONObject extends java.util.HashMap<String, String> {

    /**
     * Shared, not copied: the constructor and objectField keep the JSONObject they are given, so a
     * write through either wrapper is seen by the other.
     */
    public final JSONObject m_oObject;

    public FastJSONObject() {
        m_oObject = new JSONObject();
    }

    public FastJSONObject(JSONObject object) {
        m_oObject = object;
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = object.opt(key);
            // Numbers and booleans enter the map as String.valueOf text, e.g. 3 becomes "3"; JSON
            // null members are left out of the map.
            if (!(value instanceof JSONObject) && !(value instanceof JSONArray) && value != JSONObject.NULL) {
                super.put(key, String.valueOf(value));
            }
        }
    }

    /**
     * Null when the text is null or not a JSON object.
     */
    public static FastJSONObject parse(String text) {
        if (text == null) return null;
        try {
            return new FastJSONObject(new JSONObject(text));
        } catch (JSONException e) {
            return null;
        }
    }

    public String stringField(String name) {
        return stringField(name, null);
    }

    public String stringField(String name, String defaultValue) {
        Object value = m_oObject.opt(name);
        // A missing key and JSON null both give the default; any other value, numbers included,
        // comes back as its toString text.
        return (value == null || value == JSONObject.NULL) ? defaultValue : value.toString();
    }

    public boolean booleanField(String name) {
        return booleanField(name, false);
    }

    public boolean booleanField(String name, boolean defaultValue) {
        return m_oObject.optBoolean(name, defaultValue);
    }

    public int intField(String name) {
        return intField(name, 0);
    }

    public int intField(String name, int defaultValue) {
        // org.json converts numbers and numeric strings here by truncation, e.g. "7.9" gives 7;
        // any other value gives the default.
        return m_oObject.optInt(name, defaultValue);
    }

    public double doubleField(String name, double defaultValue) {
        return m_oObject.optDouble(name, defaultValue);
    }

    public FastJSONObject objectField(String name) {
        return objectField(name, null);
    }

    public FastJSONObject objectField(String name, FastJSONObject defaultValue) {
        JSONObject value = m_oObject.optJSONObject(name);
        // Each call builds a new wrapper over the same nested JSONObject, so writes through it
        // change this object's JSON.
        return value == null ? defaultValue : new FastJSONObject(value);
    }

    public FastJSONArray arrayField(String name) {
        JSONArray value = m_oObject.optJSONArray(name);
        return value == null ? null : new FastJSONArray(value);
    }

    public void set(String name, String value) {
        put(name, value);
    }

    public void set(String name, boolean value) {
        try {
            m_oObject.put(name, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        super.put(name, String.valueOf(value));
    }

    public void set(String name, FastJSONObject value) {
        try {
            // A null value removes the key from the JSON.
            m_oObject.put(name, value == null ? null : value.m_oObject);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public String put(String name, String value) {
        try {
            m_oObject.put(name, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        // org.json drops a key put with null, so the map entry is removed too; the return is the
        // previous map text.
        return value == null ? super.remove(name) : super.put(name, value);
    }

    @Override
    public String toString() {
        // Serialises the wrapped JSONObject, nested members included, instead of HashMap's {k=v}
        // form.
        return m_oObject.toString();
    }
}
