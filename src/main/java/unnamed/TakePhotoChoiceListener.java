/*
 * Turns the chosen entry of the photo-source dialog into a call on TakePhotoActivity; the clicked
 * view is not used.
 */
package unnamed;

import android.view.View;

import com.jalvotra.moneymgr.app.act.TakePhotoActivity;

/**
 * Listener for when user selects one of the options in dialog
 */
public class TakePhotoChoiceListener implements OnChoiceListener {
    final TakePhotoActivity activity;

    private TakePhotoChoiceListener(TakePhotoActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("UnusedDeclaration")
    // for signature uniqueness
    public TakePhotoChoiceListener(TakePhotoActivity activity, TakePhotoAccessTag disregard) {
        this(activity);
    }

    @Override
    public void onChoiceSelected(int position, View v) {
        // Only position 0 calls callTakePhoto; every other position, 1 or beyond, calls
        // callPickPhoto.
        if (position == 0) {
            TakePhotoActivity.callTakePhoto(activity);
        } else {
            TakePhotoActivity.callPickPhoto(activity);
        }
    }
}
