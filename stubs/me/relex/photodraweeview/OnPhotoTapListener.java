// Stand-in for the photo tap listener of the relex PhotoDraweeView library, which no registry
// serves: only the members this app uses.
package me.relex.photodraweeview;

import android.view.View;

/** Told when the shown photo is tapped. */
public interface OnPhotoTapListener {

    /**
     * @param view the tapped view
     * @param x where the tap fell across the photo, from 0 (left edge) to 1 (right edge)
     * @param y where the tap fell down the photo, from 0 (top edge) to 1 (bottom edge)
     */
    void onPhotoTap(View view, float x, float y);
}
