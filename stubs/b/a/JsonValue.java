// Stand-in for a lenient JSON library's value type (library not identified: descriptive names), built on org.json.
package b.a;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * One JSON value: an object, an array, a string, a number, a boolean or null. Nothing here throws:
 * a missing key or index gives a null value, and a string whose text is JSON is read as that JSON
 * wherever an object or array is needed.
 */
public class JsonValue {
    private Object value;

    private JsonValue() {
    }

    /** Parses the text; text that is no JSON value is kept as a plain string, empty text is null. */
    public JsonValue(String text) {
        value = parse(text);
    }

    /** The same value as the other one, or, when the other holds a string, that string's JSON. */
    public JsonValue(JsonValue other) {
        if (other == null) {
            value = null;
        } else if (other.value instanceof String) {
            value = parse((String) other.value);
        } else {
            value = other.value;
        }
    }

    /** Member of an object. */
    public JsonValue get(String key) {
        Object container = container();
        return wrap(container instanceof JSONObject ? ((JSONObject) container).opt(key) : null);
    }

    /** Element of an array. */
    public JsonValue get(int index) {
        Object container = container();
        return wrap(container instanceof JSONArray ? ((JSONArray) container).opt(index) : null);
    }

    /** Number of elements of an array or members of an object; 0 for anything else. */
    public int length() {
        Object container = container();
        if (container instanceof JSONArray) {
            return ((JSONArray) container).length();
        }
        if (container instanceof JSONObject) {
            return ((JSONObject) container).length();
        }
        return 0;
    }

    /** As text: a string as it is, null as "", anything else as its JSON text. */
    public String asString() {
        if (value == null) {
            return "";
        }
        return value instanceof String ? (String) value : value.toString();
    }

    /** As an int: numbers are truncated, numeric strings parsed, true is 1; otherwise 0. */
    public int asInt() {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof Boolean) {
            return ((Boolean) value) ? 1 : 0;
        }
        if (value instanceof String) {
            String text = ((String) value).trim();
            try {
                return Integer.parseInt(text);
            } catch (NumberFormatException e) {
                try {
                    return (int) Double.parseDouble(text);
                } catch (NumberFormatException e2) {
                    return 0;
                }
            }
        }
        return 0;
    }

    /** As a boolean: true, "true" (any case), "1" or a non-zero number; otherwise false. */
    public boolean asBoolean() {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue() != 0;
        }
        if (value instanceof String) {
            String text = ((String) value).trim();
            return text.equalsIgnoreCase("true") || text.equals("1");
        }
        return false;
    }

    /** Removes an element of an array. */
    public void remove(int index) {
        Object container = container();
        if (container instanceof JSONArray) {
            ((JSONArray) container).remove(index);
        }
    }

    /** Appends an element to an array (a null value becomes an empty array first). */
    public void add(Object item) {
        if (value == null) {
            value = new JSONArray();
        }
        Object container = container();
        if (container instanceof JSONArray) {
            ((JSONArray) container).put(item instanceof JsonValue ? ((JsonValue) item).value : item);
        }
    }

    /** The array itself, or an empty array when the value is no array. */
    public JSONArray asJSONArray() {
        Object container = container();
        return container instanceof JSONArray ? (JSONArray) container : new JSONArray();
    }

    /** The JSON text of the value. */
    @Override
    public String toString() {
        if (value == null) {
            return "null";
        }
        return value instanceof String ? JSONObject.quote((String) value) : value.toString();
    }

    private static JsonValue wrap(Object raw) {
        JsonValue result = new JsonValue();
        result.value = raw == JSONObject.NULL ? null : raw;
        return result;
    }

    /** The object or array this value stands for, reading a string's text as JSON if need be. */
    private Object container() {
        if (value instanceof String) {
            Object parsed = parse((String) value);
            if (parsed instanceof JSONObject || parsed instanceof JSONArray) {
                value = parsed;
            }
        }
        return value;
    }

    private static Object parse(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        try {
            JSONTokener tokener = new JSONTokener(text);
            Object parsed = tokener.nextValue();
            // Only a text that is one whole value counts as JSON.
            if (tokener.nextClean() == 0) {
                return parsed == JSONObject.NULL ? null : parsed;
            }
        } catch (JSONException e) {
            // not JSON: kept as a plain string below
        }
        return text;
    }
}
