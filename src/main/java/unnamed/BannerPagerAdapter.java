/*
 * Pager adapter that shows a list of BannerItemView objects and uses each item itself as the page
 * key. instantiateItem inflates the item and loads its image once, then attaches its root view to
 * the container. destroyItem only detaches that view, so the item keeps its inflated view for
 * later reuse.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.jalvotra.moneymgr.app.act.FoundActivity;

import java.util.ArrayList;
import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {
    final FoundActivity activity;
    private final List<BannerItemView> banners = new ArrayList<>();

    public BannerPagerAdapter(FoundActivity activity) {
        this.activity = activity;
    }

    /**
     * Copies the items into the internal list, so later changes to the caller's list don't change
     * paging; null clears all banners.
     */
    public void setBanners(List<BannerItemView> banners) {
        this.banners.clear();
        if (banners != null) {
            this.banners.addAll(banners);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // A page matches its key only when the view is the same instance as the item's root view.
        return obj != null && obj instanceof BannerItemView && view == ((BannerItemView) obj).getRootView();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        BannerItemView item = banners.get(position);
        item.inflate(activity.getLayoutInflater(), container);
        item.loadImage();
        container.addView(item.getRootView());
        return item;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object obj) {
        if (obj != null && obj instanceof BannerItemView) {
            container.removeView(((BannerItemView) obj).getRootView());
        }
    }
}
