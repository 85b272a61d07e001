package unnamed;

import android.graphics.Bitmap;

/** Told when a newly chosen avatar is set, or why not. */
public interface AvatarListener {
    void onSuccess(Bitmap bitmap);

    void onFailure(Throwable throwable);
}
