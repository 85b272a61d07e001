package unnamed;

import android.view.View;

import com.jalvotra.moneymgr.app.fragment.GuidePager4Fragment;

/**
 * Click listeners that forward to a screen's static click handler.
 */
public final class ClickBinder {

    private ClickBinder() {
    }

    /** Forwards a click on the last guide page's open-now button to its onOpenNowClick. */
    public static View.OnClickListener bind(final GuidePager4Fragment fragment) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GuidePager4Fragment.onOpenNowClick(fragment, v);
            }
        };
    }
}
