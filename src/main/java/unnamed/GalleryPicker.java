package unnamed;

import android.content.Intent;

/** Picks a picture from the gallery. */
public class GalleryPicker extends MediaPicker {
    public Intent createIntent() {
        return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
    }
}
