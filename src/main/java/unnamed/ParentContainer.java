package unnamed;

import android.content.Context;

/** An activity that hosts the newer fragments and shows their toasts. */
public interface ParentContainer {
    Context getContext();

    void showToast(int messageId);

    void showToast(String message);

    void showToast(int messageId, boolean longDuration);

    void showToast(String message, boolean longDuration);
}
