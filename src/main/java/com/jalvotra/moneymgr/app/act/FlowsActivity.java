package com.jalvotra.moneymgr.app.act;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.jalvotra.moneymgr.R;
import com.jalvotra.moneymgr.app.fragment.FlowsMenuFragment;
import com.jalvotra.moneymgr.app.fragment.TabFlowsFragment;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

import unnamed.MenuActuator;
import unnamed.ParentContainer;

/**
 * The flows of all accounts on a screen of their own (the accounts tab opens it): the flows tab,
 * given the extras the screen was started with (ekFromShowTab) as its arguments, with its filter
 * menu (FlowsMenuFragment) sliding in from the right. The menu's result goes to the tab.
 */
public class FlowsActivity extends SlidingFragmentActivity implements ParentContainer, MenuActuator {
    private TabFlowsFragment flows;
    private FlowsMenuFragment menu;
    private FilterCallback filterCallback;
    private ResetCallback resetCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        content.setId(R.id.flContent);
        setContentView(content);
        setBehindContentView(R.layout.lay_menu_frame);
        SlidingMenu slidingMenu = getSlidingMenu();
        slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        slidingMenu.setMode(1);
        // Opened, the menu asks the tab for its filter; closed, it takes a new one at the next opening.
        slidingMenu.setOnOpenedListener(new SlidingMenu.OnOpenedListener() {
            @Override
            public void onOpened() {
                if (filterCallback != null) {
                    filterCallback.onFilter();
                }
            }
        });
        slidingMenu.setOnClosedListener(new SlidingMenu.OnClosedListener() {
            @Override
            public void onClosed() {
                if (resetCallback != null) {
                    resetCallback.onReset();
                }
            }
        });
        if (savedInstanceState == null) {
            flows = new TabFlowsFragment();
            flows.setArguments(getIntent().getExtras());
            menu = new FlowsMenuFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.flContent, flows)
                    .add(R.id.main_lay_left_content, menu).commit();
        } else {
            flows = (TabFlowsFragment) getSupportFragmentManager().findFragmentById(R.id.flContent);
            menu = (FlowsMenuFragment) getSupportFragmentManager().findFragmentById(R.id.main_lay_left_content);
        }
    }

    @Override
    public boolean isMenuShowing() {
        return getSlidingMenu().isMenuShowing();
    }

    @Override
    public void toggleMenu() {
        getSlidingMenu().toggle();
    }

    @Override
    public void closeMenu() {
        getSlidingMenu().showContent();
    }

    @Override
    public void setFilterEnabled(boolean enabled) {
        getSlidingMenu().setSlidingEnabled(enabled);
    }

    @Override
    public void updateFilter(Bundle args) {
        menu.onArgumentsReceived(args);
    }

    @Override
    public void updateMenu(Bundle args) {
        menu.onArgumentsReceived(args);
    }

    @Override
    public void onMenuResult(Bundle args) {
        flows.onArgumentsReceived(args);
    }

    @Override
    public void receiveArguments(Bundle args) {
        flows.onArgumentsReceived(args);
    }

    @Override
    public void setFilterCallback(FilterCallback callback) {
        filterCallback = callback;
    }

    @Override
    public void setResetCallback(ResetCallback callback) {
        resetCallback = callback;
    }

    @Override
    public void showToast(int messageId) {
        Toast.makeText(this, messageId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToast(int messageId, boolean longDuration) {
        Toast.makeText(this, messageId, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToast(String message, boolean longDuration) {
        Toast.makeText(this, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
