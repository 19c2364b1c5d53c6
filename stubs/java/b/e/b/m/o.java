package b.e.b.m;

/** Stand-in for Firebase's ValueEventListener. */
public interface o {

    /** The data at the listened path. */
    void a(a_2 data);

    /** The data could not be read. */
    void a(b_2 databaseError);
}
