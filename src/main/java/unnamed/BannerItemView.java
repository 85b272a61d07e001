/*
 * Lazily builds one banner page and opens the banner's redirect target when it is tapped. The
 * pager adapter calls inflate, then getRootView and loadImage. The two flags make inflation and
 * image loading happen once, so a page that is instantiated again reuses the same view and image.
 * A tap passes the banner's redirect URL to DeepLinkHandler and starts the intent that handler
 * yields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalvotra.moneymgr.app.act.FoundActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanrovan.csw.protocols.vo.found.BannerInfo;

public class BannerItemView implements View.OnClickListener {
    final FoundActivity activity;
    private View rootView;
    /**
     * Set on the first inflate call; later calls keep the existing rootView.
     */
    private boolean inflated;
    /**
     * Set before the URL check, so a banner with an empty imgUrl is never tried again.
     */
    private boolean imageLoaded;
    private ImageView imageView;
    private BannerInfo banner;

    public BannerItemView(FoundActivity activity, BannerInfo banner) {
        this.activity = activity;
        this.inflated = false;
        this.imageLoaded = false;
        this.banner = banner;
    }

    public void inflate(LayoutInflater layoutInflater, ViewGroup parent) {
        if (!inflated) {
            inflated = true;
            // The parent argument is not used; the view is inflated with no parent, and the
            // adapter adds it to the container itself.
            rootView = layoutInflater.inflate(R.layout.item_banner, null);
            imageView = (ImageView) rootView.findViewById(R.id.banner_image);
            imageView.setOnClickListener(this);
        }
    }

    public View getRootView() {
        return rootView;
    }

    public void loadImage() {
        if (!imageLoaded) {
            imageLoaded = true;
            if (!ValidationUtils.isEmpty(banner.imgUrl)) {
                ImageLoader.getInstance().displayImage(banner.imgUrl, imageView, FoundActivity.getDisplayOptions(activity));
            }
        }
    }

    @Override
    public void onClick(View v) {
        DeepLinkHandler handler = new DeepLinkHandler(activity, banner.redirectUrl);
        // A handled URI whose intent is null does nothing: no navigation, no tracking and no
        // message.
        if (handler.handleUri()) {
            if (handler.getIntent() != null) {
                activity.startActivity(handler.getIntent());
                ActionTracker.trackEventWithType(93, banner.bannerID);
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        } else {
            activity.showMessage("数据错误,无法跳转！");
        }
    }
}
