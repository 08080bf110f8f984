// Stand-in for the IceLink SDK (fm.icelink), which no registry serves: written from the project's callers.
package fm.icelink;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Minimal JSON reader and writer. Objects are written from a map of property name to raw JSON
 * value, and read by handing each property's raw JSON value to a callback.
 */
public class JsonSerializer {

    public static String serializeString(String value) {
        if (value == null) return "null";
        StringBuilder sb = new StringBuilder("\"");
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '"': sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                case '\b': sb.append("\\b"); break;
                case '\f': sb.append("\\f"); break;
                default:
                    if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
                    else sb.append(c);
            }
        }
        return sb.append('"').toString();
    }

    public static String deserializeString(String json) {
        if (json == null) return null;
        json = json.trim();
        if (json.equals("null") || json.length() < 2 || json.charAt(0) != '"') return null;
        StringBuilder sb = new StringBuilder();
        for (int i = 1; i < json.length() - 1; i++) {
            char c = json.charAt(i);
            if (c != '\\') { sb.append(c); continue; }
            char n = json.charAt(++i);
            switch (n) {
                case 'n': sb.append('\n'); break;
                case 'r': sb.append('\r'); break;
                case 't': sb.append('\t'); break;
                case 'b': sb.append('\b'); break;
                case 'f': sb.append('\f'); break;
                case 'u': sb.append((char) Integer.parseInt(json.substring(i + 1, i + 5), 16)); i += 4; break;
                default: sb.append(n);
            }
        }
        return sb.toString();
    }

    public static String serializeLong(NullableLong value) {
        return value == null || !value.getHasValue() ? "null" : Long.toString(value.getValue());
    }

    public static NullableLong deserializeLong(String json) {
        String s = json == null ? "null" : json.trim();
        if (s.equals("null") || s.isEmpty()) return new NullableLong();
        return new NullableLong((long) Double.parseDouble(s));
    }

    public static String serializeInteger(NullableInteger value) {
        return value == null || !value.getHasValue() ? "null" : Integer.toString(value.getValue());
    }

    public static NullableInteger deserializeInteger(String json) {
        String s = json == null ? "null" : json.trim();
        if (s.equals("null") || s.isEmpty()) return new NullableInteger();
        return new NullableInteger((int) Double.parseDouble(s));
    }

    public static String serializeBoolean(NullableBoolean value) {
        return value == null || !value.getHasValue() ? "null" : Boolean.toString(value.getValue());
    }

    public static NullableBoolean deserializeBoolean(String json) {
        String s = json == null ? "null" : json.trim();
        if (s.equals("true")) return new NullableBoolean(true);
        if (s.equals("false")) return new NullableBoolean(false);
        return new NullableBoolean();
    }

    public static <T> String serializeObject(T value, IAction2<T, HashMap<String, String>> serializeProperties) {
        if (value == null) return "null";
        HashMap<String, String> properties = new HashMap<String, String>();
        serializeProperties.invoke(value, properties);
        StringBuilder sb = new StringBuilder("{");
        boolean first = true;
        for (Map.Entry<String, String> e : properties.entrySet()) {
            if (e.getValue() == null) continue;
            if (!first) sb.append(',');
            first = false;
            sb.append(serializeString(e.getKey())).append(':').append(e.getValue());
        }
        return sb.append('}').toString();
    }

    public static <T> T deserializeObject(String json, IFunction0<T> creator, IAction3<T, String, String> deserializeProperty) {
        if (json == null) return null;
        String s = json.trim();
        if (!s.startsWith("{")) return null;
        T result = creator.invoke();
        int i = skipWhitespace(s, 1);
        while (i < s.length() && s.charAt(i) != '}') {
            int nameEnd = endOfValue(s, i);
            String name = deserializeString(s.substring(i, nameEnd));
            i = skipWhitespace(s, nameEnd);
            i = skipWhitespace(s, i + 1); // ':'
            int valueEnd = endOfValue(s, i);
            deserializeProperty.invoke(result, name, s.substring(i, valueEnd).trim());
            i = skipWhitespace(s, valueEnd);
            if (i < s.length() && s.charAt(i) == ',') i = skipWhitespace(s, i + 1);
        }
        return result;
    }

    public static <T> String serializeObjectArray(T[] values, IFunction1<T, String> serializer) {
        if (values == null) return "null";
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < values.length; i++) {
            if (i > 0) sb.append(',');
            sb.append(serializer.invoke(values[i]));
        }
        return sb.append(']').toString();
    }

    public static <T> ArrayList<T> deserializeObjectArray(String json, IFunction1<String, T> deserializer) {
        if (json == null) return null;
        String s = json.trim();
        if (!s.startsWith("[")) return null;
        ArrayList<T> result = new ArrayList<T>();
        int i = skipWhitespace(s, 1);
        while (i < s.length() && s.charAt(i) != ']') {
            int end = endOfValue(s, i);
            result.add(deserializer.invoke(s.substring(i, end).trim()));
            i = skipWhitespace(s, end);
            if (i < s.length() && s.charAt(i) == ',') i = skipWhitespace(s, i + 1);
        }
        return result;
    }

    private static int skipWhitespace(String s, int i) {
        while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        return i;
    }

    /** Index just past the JSON value that starts at i. */
    private static int endOfValue(String s, int i) {
        char c = s.charAt(i);
        if (c == '"') {
            i++;
            while (i < s.length() && s.charAt(i) != '"') i += s.charAt(i) == '\\' ? 2 : 1;
            return i + 1;
        }
        if (c == '{' || c == '[') {
            int depth = 0;
            boolean inString = false;
            for (; i < s.length(); i++) {
                char d = s.charAt(i);
                if (inString) {
                    if (d == '\\') i++;
                    else if (d == '"') inString = false;
                } else if (d == '"') inString = true;
                else if (d == '{' || d == '[') depth++;
                else if (d == '}' || d == ']') {
                    if (--depth == 0) return i + 1;
                }
            }
            return i;
        }
        while (i < s.length() && ",}]".indexOf(s.charAt(i)) < 0) i++;
        return i;
    }
}
