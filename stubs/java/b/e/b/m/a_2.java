package b.e.b.m;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for Firebase's DataSnapshot. Callers read a value as {@code snapshot.a.c.getValue()}:
 * field a holds the indexed node, whose field c is the node itself.
 */
public class a_2 {

    public final Indexed a;
    private final JsonElement json;

    public a_2(JsonElement json) {
        this.json = json;
        this.a = new Indexed(new Node(toValue(json)));
    }

    /** The snapshot of a child key; its value is null where the key is missing. */
    public a_2 a(String key) {
        return new a_2(json != null && json.isJsonObject() ? json.getAsJsonObject().get(key) : null);
    }

    /** Values as Firebase gives them: String, Long, Double, Boolean, Map, or null. */
    static Object toValue(JsonElement json) {
        if (json == null || json.isJsonNull()) {
            return null;
        }
        if (json.isJsonObject()) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> e : ((JsonObject) json).entrySet()) {
                map.put(e.getKey(), toValue(e.getValue()));
            }
            return map;
        }
        JsonPrimitive p = json.getAsJsonPrimitive();
        if (p.isBoolean()) {
            return p.getAsBoolean();
        }
        if (p.isNumber()) {
            double d = p.getAsDouble();
            return d == Math.rint(d) ? (Object) p.getAsLong() : (Object) d;
        }
        return p.getAsString();
    }

    public static final class Indexed {
        public final Node c;

        Indexed(Node c) {
            this.c = c;
        }
    }

    public static final class Node {
        private final Object value;

        Node(Object value) {
            this.value = value;
        }

        public Object getValue() {
            return value;
        }
    }
}
