package b.e.b.m;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for Firebase Realtime Database (the database itself, as the app's callers name it).
 * The tree comes from the settings file firebase-database.json in stubs/data, on the class path.
 */
public class g_2 {

    public static final String SETTINGS = "/firebase-database.json";

    private static final g_2 instance = new g_2();

    /** The database of this app. */
    public static g_2 b() {
        return instance;
    }

    /** A reference to the node at the given path, with '/' between the keys. */
    public d_2 a(String path) {
        return new d_2(this, path);
    }

    /** Reads the whole tree from the settings file. */
    JsonElement readTree() throws Exception {
        try (InputStream in = g_2.class.getResourceAsStream(SETTINGS)) {
            if (in == null) {
                throw new IllegalStateException("no " + SETTINGS + " on the class path");
            }
            return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
    }
}
