package unnamed;

import android.content.Intent;
import android.provider.MediaStore;

/** Records a video with the camera app. */
public class VideoPicker extends MediaPicker {
    public Intent createIntent() {
        return new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
    }
}
