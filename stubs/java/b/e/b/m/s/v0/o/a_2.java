package b.e.b.m.s.v0.o;

/** Stand-in for Firebase's class mapper: turns a value read from the database into the asked class. */
public class a_2 {

    public static <T> T a(Object value, Class<T> type) {
        if (value instanceof Number && type == Integer.class) {
            return type.cast(((Number) value).intValue());
        }
        if (value != null && type == String.class) {
            return type.cast(String.valueOf(value));
        }
        return type.cast(value);
    }
}
