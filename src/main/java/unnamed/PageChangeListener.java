package unnamed;

import android.support.v4.view.ViewPager;

/**
 * Told about page scrolls and selections of a pager, e.g. through a page indicator.
 */
public interface PageChangeListener extends ViewPager.OnPageChangeListener {
}
