// Stand-in for the SlidingFragmentActivity of the jeremyfeinstein sliding menu library, which no
// registry serves: only the members this app calls. The app's MainActivity overrides its base
// activity's hooks and its fragments require a BaseActivity host, so the app's copy of this class
// extends the app's BeanFragmentActivity rather than the plain FragmentActivity.
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jalvotra.moneymgr.app.act.BeanFragmentActivity;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * A BeanFragmentActivity whose window holds a SlidingMenu: the content view set in the usual way goes
 * in front, and the view set with setBehindContentView goes in the menu behind it. Both are in the
 * window's view tree, so fragments can be placed in containers of either.
 */
public class SlidingFragmentActivity extends BeanFragmentActivity {

    private SlidingMenu slidingMenu;

    @Override
    public void setContentView(int layoutResID) {
        ensureSlidingMenu().setContent(inflate(layoutResID));
    }

    @Override
    public void setContentView(View view) {
        ensureSlidingMenu().setContent(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        view.setLayoutParams(params);
        ensureSlidingMenu().setContent(view);
    }

    /** Sets the menu shown behind the content. */
    public void setBehindContentView(int layoutResID) {
        ensureSlidingMenu().setMenu(inflate(layoutResID));
    }

    public SlidingMenu getSlidingMenu() {
        return ensureSlidingMenu();
    }

    /** Hides the menu and shows the content. */
    public void showContent() {
        ensureSlidingMenu().showContent();
    }

    private View inflate(int layoutResID) {
        // A scratch parent gives the root of the layout its layout parameters.
        return getLayoutInflater().inflate(layoutResID, new FrameLayout(this), false);
    }

    private SlidingMenu ensureSlidingMenu() {
        if (slidingMenu == null) {
            slidingMenu = new SlidingMenu(this);
            super.setContentView(slidingMenu, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return slidingMenu;
    }
}
