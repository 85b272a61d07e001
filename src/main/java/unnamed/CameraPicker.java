package unnamed;

import android.content.Intent;
import android.provider.MediaStore;

/** Takes a photo with the camera app. */
public class CameraPicker extends MediaPicker {
    public Intent createIntent() {
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    }
}
