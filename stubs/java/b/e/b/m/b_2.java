package b.e.b.m;

/** Stand-in for Firebase's DatabaseError. */
public class b_2 {

    private final Exception cause;

    public b_2(Exception cause) {
        this.cause = cause;
    }

    /** The error as an exception. */
    public Exception a() {
        return cause;
    }
}
