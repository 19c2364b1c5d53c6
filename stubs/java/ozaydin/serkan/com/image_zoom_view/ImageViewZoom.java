package ozaydin.serkan.com.image_zoom_view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Base64;

import androidx.appcompat.widget.AppCompatImageView;

import java.io.ByteArrayOutputStream;

/** Stand-in for the zoomable image view library: an ImageView that gives its picture as Base64. */
public class ImageViewZoom extends AppCompatImageView {

    public ImageViewZoom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The picture shown, as a Base64 PNG; null while there is none. */
    public String getBase64() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return null;
        }
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        return Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP);
    }
}
