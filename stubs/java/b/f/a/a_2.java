package b.f.a;

/** Stand-in for the pie chart library's slice: its label, its share, and its colours. */
public class a_2 {

    public final String displayText;
    public final float value;
    public final int textColor;
    public final int backgroundColor;

    public a_2(String displayText, float value) {
        this(displayText, value, 0xFFFFFFFF, 0xFF9E9E9E);
    }

    public a_2(String displayText, float value, int textColor, int backgroundColor) {
        this.displayText = displayText;
        this.value = value;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
    }
}
