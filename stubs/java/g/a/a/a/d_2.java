package g.a.a.a;

/** Stand-in for the zoomable image view library's settings. */
public class d_2 {

    /** When the view saves its picture. */
    public enum a_2 {
        onlyOnDialog
    }
}
