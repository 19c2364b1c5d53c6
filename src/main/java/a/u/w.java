/*
 * Wraps one-line calls used across the app: a short toast, non-empty checks for a list or a
 * string, a null check that hands its argument back, and play-services helpers that build an
 * ApiException from a Status or a Task that has already finished.
 */
package a.u;

import android.content.Context;
import android.widget.Toast;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;

/** The app's small helpers: a short toast, checks for empty input, and play-services tasks. */
public final class w {

    public static void a(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Null and an empty list both give false.
     */
    public static boolean c(List<?> list) {
        return list != null && !list.isEmpty();
    }

    public static boolean e(String text) {
        return text != null && !text.isEmpty();
    }

    /**
     * Throws NullPointerException on null and otherwise returns the same object, so it can wrap an
     * assignment.
     */
    public static <T> T b(T object) {
        return Preconditions.checkNotNull(object);
    }

    public static ApiException a(Status status) {
        return new ApiException(status);
    }

    public static <T> Task<T> a(Exception exception) {
        return Tasks.forException(exception);
    }

    public static <T> Task<T> d(T result) {
        return Tasks.forResult(result);
    }
}
