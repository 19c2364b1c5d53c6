package b.e.b.m;

import com.google.gson.JsonElement;

/** Stand-in for Firebase's DatabaseReference: a path in the tree of {@link g_2}. */
public class d_2 {

    private final g_2 database;
    private final String path;

    d_2(g_2 database, String path) {
        this.database = database;
        this.path = path;
    }

    /** Hands the listener the node at this path, or the error that kept it from being read. */
    public o a(o listener) {
        JsonElement node;
        try {
            node = database.readTree();
        } catch (Exception e) {
            listener.a(new b_2(e));
            return listener;
        }
        for (String key : path.split("/")) {
            node = node != null && node.isJsonObject() ? node.getAsJsonObject().get(key) : null;
        }
        listener.a(new a_2(node));
        return listener;
    }
}
