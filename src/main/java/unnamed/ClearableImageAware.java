package unnamed;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

/**
 * Image target for a banner that can be let go of when its view is destroyed: clear cancels a
 * pending load and drops the shown image.
 */
public class ClearableImageAware extends ImageViewAware {

    public ClearableImageAware(ImageView imageView, boolean checkActualViewSize) {
        super(imageView, checkActualViewSize);
    }

    public void clear() {
        ImageLoader.getInstance().cancelDisplayTask(this);
        ImageView view = getWrappedView();
        if (view != null) {
            view.setImageDrawable(null);
        }
    }
}
