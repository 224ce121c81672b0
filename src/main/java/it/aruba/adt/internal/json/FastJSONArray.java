package it.aruba.adt.internal.json;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * JSON array as a list: objects become FastJSONObject, other values stay as org.json gives them
 * (String, Number, Boolean); JSON null becomes null.
 */
public class FastJSONArray extends ArrayList<Object> {

    public FastJSONArray(JSONArray array) {
        for (int i = 0; i < array.length(); i++) {
            Object value = array.opt(i);
            if (value instanceof JSONObject) value = new FastJSONObject((JSONObject) value);
            else if (value instanceof JSONArray) value = new FastJSONArray((JSONArray) value);
            else if (value == JSONObject.NULL) value = null;
            add(value);
        }
    }

    public int count() {
        return size();
    }

    /**
     * Null when the entry is missing or not an object.
     */
    public FastJSONObject objectEntry(int index) {
        if (index < 0 || index >= size()) return null;
        Object value = get(index);
        return (value instanceof FastJSONObject) ? (FastJSONObject) value : null;
    }
}
