package unnamed;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts for one screen; the duration is Toast's (0 short, 1 long).
 */
public class Toaster implements MessageDisplay {
    private final Context context;
    private final int duration;

    public Toaster(Context context) {
        this(context, Toast.LENGTH_SHORT);
    }

    public Toaster(Context context, int duration) {
        this.context = context;
        this.duration = duration;
    }

    public void show(CharSequence text) {
        Toast.makeText(context, text, duration).show();
    }

    public void showToast(CharSequence text) {
        show(text);
    }

    public void showToast(int textId) {
        showMessage(textId);
    }

    @Override
    public void showMessage(CharSequence text) {
        show(text);
    }

    @Override
    public void showMessage(int textId) {
        Toast.makeText(context, textId, duration).show();
    }
}
