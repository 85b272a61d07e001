/*
 * Main screen that holds a tab content fragment and an optional side fragment inside a sliding
 * menu. onViewsReady posts an ActivityReference to the event bus, installs the content fragment
 * with the starting intent's extras and sets up the menu; onNewIntent passes later extras to the
 * same fragment. showSideFragment swaps the side fragment by class and turns menu sliding off
 * whenever no side fragment is left. The back key first closes an open menu, then lets the content
 * fragment consume it, and otherwise exits only on a second press within one second.
 */
package com.jalvotra.moneymgr.app.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

import unnamed.ActivityReference;
import unnamed.AppGlobals;
import unnamed.FragmentNavigator;
import unnamed.MainRefreshCallback;
import unnamed.MainSyncCallback;
import unnamed.MenuCallback;
import unnamed.MenuStateCallback;
import unnamed.ViewBoundMainTabFragment;
import unnamed.VisibilityAwareFragment;

@EActivity(R.layout.lay_content_frame)
public class MainActivity extends SlidingFragmentActivity implements FragmentNavigator {

    /**
     * Time of the last back press that showed the exit toast; the starting value of 0 makes the
     * first press always show the toast.
     */
    private long lastBackPressTime = 0;

    private ViewBoundMainTabFragment contentFragment;
    private VisibilityAwareFragment sideFragment;

    /**
     * Set through setMenuCallback and read by other classes through the static getters below.
     */
    private MenuCallback menuCallback;

    private MenuStateCallback menuStateCallback;

    public static MenuCallback getMenuCallback(MainActivity activity) {
        return activity.menuCallback;
    }

    public static MenuStateCallback getMenuStateCallback(MainActivity activity) {
        return activity.menuStateCallback;
    }

    @Override
    public boolean shouldShowActionBar() {
        return true;
    }

    @AfterViews
    void onViewsReady() {
        // Posted again in onResume, so subscribers get the activity each time it returns to the
        // foreground.
        AppGlobals.getComponent().getEventBus().post(new ActivityReference(this));
        setupContentFragment();
        setupSlidingMenu();
    }

    private void setupContentFragment() {
        // The menu frame layout becomes the view behind the content; it holds
        // main_lay_left_content for the side fragment.
        setBehindContentView(R.layout.lay_menu_frame);
        contentFragment = new ViewBoundMainTabFragment();
        // Receives null when there is no intent or it carries no extras.
        contentFragment.restoreState(getIntent() != null ? getIntent().getExtras() : null);
        handleAccUpdateIntent(getIntent());
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        trans.replace(R.id.main_lay_content, contentFragment, "content");
        trans.commit();
        // Sliding starts off; nothing in this class turns it on again, that is left to callers of
        // setMenuSlidingEnabled.
        setMenuSlidingEnabled(false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if(intent != null) {
            contentFragment.restoreState(intent.getExtras());
            handleAccUpdateIntent(intent);
        }
    }

    private void handleAccUpdateIntent(Intent intent) {
        if(intent != null) {
            // When this extra is true, entry 62 in the user profile store is reset to 0, both at
            // startup and on every new intent.
            boolean isClickAccUpdate = intent.getBooleanExtra("ekFormClickAccUpdate", false);
            if(isClickAccUpdate) {
                AppGlobals.getUserProfileStore().putInt(62, 0);
            }
        }
    }

    private void setupSlidingMenu() {
        SlidingMenu menu = getSlidingMenu();

        if(menu != null) {
            menu.setShadowWidthRes(R.dimen.shadow_width);
            menu.setShadowDrawable(R.drawable.slidingmenu_shadow);
            menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
            menu.setFadeDegree(0.35f);
            menu.setMode(1);
            menu.setTouchModeAbove(0);
            menu.setOnOpenedListener(new MainRefreshCallback(this));
            menu.setOnClosedListener(new MainSyncCallback(this));
        }
    }

    @Override
    public void showSideFragment(Class<?> clazz) {
        // A null class removes the current side fragment, if there is one, and turns sliding off.
        if (clazz == null) {
            if (sideFragment != null) {
                FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
                trx.hide(sideFragment);
                trx.detach(sideFragment);
                trx.remove(sideFragment);
                trx.commit();
                sideFragment = null;
            }
            setMenuSlidingEnabled(false);
        } else {
            Fragment target = null;
            try {
                // Any instantiation failure is swallowed and leaves target null.
                target = Fragment.instantiate(this, clazz.getName(), null);
            } catch(Throwable ignored) {
            }
            // A fragment that is not a VisibilityAwareFragment is dropped, so the old side
            // fragment is still removed and sliding is turned off.
            if(target instanceof VisibilityAwareFragment == false) {
                target = null;
            }
            FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
            if(sideFragment != null) {
                trx.hide(sideFragment);
                trx.detach(sideFragment);
                trx.remove(sideFragment);
                sideFragment = null;
            }
            if (target != null) {
                trx.replace(R.id.main_lay_left_content, target);
                sideFragment = (VisibilityAwareFragment) target;
            }
            // Removing the old fragment and adding the new one are committed as one transaction.
            trx.commit();
            if(sideFragment == null) {
                setMenuSlidingEnabled(false);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppGlobals.getComponent().getEventBus().post(new ActivityReference(this));
    }

    @Override
    public void setMenuCallback(MenuCallback callback) {
        this.menuCallback = callback;
    }

    @Override
    public void setMenuStateCallback(MenuStateCallback callback) {
        this.menuStateCallback = callback;
    }

    @Override
    public boolean isMenuOpen() {
        final SlidingMenu menu = getSlidingMenu();
        return menu == null ? false : menu.isMenuShowing();
    }

    @Override
    public void setMenuSlidingEnabled(boolean enabled) {
        final SlidingMenu menu = getSlidingMenu();
        if (menu != null) {
            menu.setSlidingEnabled(enabled);
        }
    }

    @Override
    public void saveContentState(Bundle outState) {
        if (contentFragment != null) {
            contentFragment.restoreState(outState);
        }
    }

    @Override
    public void saveSideState(Bundle outState) {
        if (sideFragment != null) {
            sideFragment.restoreState(outState);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // An open menu takes the back press first and is closed without going further.
            if (isMenuOpen()) {
                showContent();
                return true;
            }
            if (contentFragment != null) {
                if (contentFragment.handleKeyEvent(keyCode, event)) {
                    return true;
                }
            }
            // A second back press within one second exits
            if (event.isTracking() && !event.isCanceled()) {
                long currentTime = System.currentTimeMillis();
                // Example: a press at 5000 ms shows the toast and stores 5000; a press at 5800 ms
                // (800 < 1000) goes to super; a press at 6200 ms instead shows the toast again.
                if (currentTime - lastBackPressTime < 1000L) {
                    return super.onKeyUp(keyCode, event);
                } else {
                    lastBackPressTime = currentTime;
                    showToast(R.string.exit_press_again);
                    // Returning false leaves the event unconsumed after the toast is shown.
                    return false;
                }
            }
        }
        return false;
    }
}
