/*
 * Supplies guide pages to a ViewPager from the list of fragments handed in at construction; the
 * pager asks for the count, then for each page by position.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.jalvotra.moneymgr.app.act.GuideActivity;

import java.util.List;

public class GuidePagerAdapter extends FragmentPagerAdapter {
  List<Fragment> fragments;
  final GuideActivity activity;

  public GuidePagerAdapter(GuideActivity activity, FragmentManager fragmentManager, List fragments) {
    super(fragmentManager);
    this.activity = activity;
    this.fragments = fragments;
  }

  public int getCount() {
    // A null list counts as zero pages instead of throwing.
    if (fragments == null)
      return 0;
    return fragments.size();
  }

  public Fragment getItem(int position) {
    // The position must lie within the list, because no bounds check is done here.
    return fragments.get(position);
  }
}
