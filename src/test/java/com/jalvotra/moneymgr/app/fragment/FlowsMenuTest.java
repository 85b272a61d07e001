package com.jalvotra.moneymgr.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalvotra.moneymgr.R;
import com.jalvotra.moneymgr.vo.FlowFilterInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.AppServices;
import unnamed.CategoryItem;
import unnamed.FilterChangedEvent;
import unnamed.IntentExtras;
import unnamed.MenuActuator;

/** The newer flows tab's filter menu, in a host that records its result (the app's host, FlowsActivity, is in TabAccountsTest). */
@RunWith(RobolectricTestRunner.class)
public class FlowsMenuTest {
    public static class Host extends FragmentActivity implements MenuActuator {
        final List<Bundle> results = new ArrayList<>();
        int closed;

        @Override public void onMenuResult(Bundle args) { results.add(args); }
        @Override public void closeMenu() { closed++; }
        @Override public boolean isMenuShowing() { return true; }
        @Override public void toggleMenu() { }
        @Override public void setFilterEnabled(boolean enabled) { }
        @Override public void updateFilter(Bundle args) { }
        @Override public void updateMenu(Bundle args) { }
        @Override public void setFilterCallback(FilterCallback callback) { }
        @Override public void setResetCallback(ResetCallback callback) { }
        @Override public void receiveArguments(Bundle args) { }
    }

    @Test
    public void menuShowsTheStoredCategoriesAndHandsTheChosenFilterToItsHost() {
        AppServices.getDatabaseClient().getDaoSession().getCategoryDao().insertInTx(Arrays.asList(
                new CategoryItem(2L, "支出", 2, 1), new CategoryItem(1L, "收入", 1, 2),
                new CategoryItem(1001L, "工资", 1, 2), new CategoryItem(2001L, "餐饮", 1, 1),
                new CategoryItem(2002L, "交通", 2, 1)));
        ActivityController<Host> controller = Robolectric.buildActivity(Host.class).setup();
        Host host = controller.get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new FlowsMenuFragment()).commitNow();
        ExpandableListView list = (ExpandableListView) host.findViewById(R.id.elv_choic_group);
        layout(host);
        assertEquals("收入|支出|", names(list));

        list.expandGroup(1); // as a tap on 支出 does: it selects that group
        layout(host);
        assertEquals("收入|支出|全部|餐饮|交通|", names(list));
        ((View) findText(list, "餐饮").getParent()).performClick();
        ((SeekBar) host.findViewById(R.id.seltimesb_amount_sb)).setProgress(3);
        assertEquals("金额：300元以上", ((TextView) host.findViewById(R.id.flow_choice_amount_text)).getText().toString());
        host.findViewById(R.id.flow_choice_apply).performClick();
        FlowFilterInfo sent = IntentExtras.read(host.results.get(0), FlowFilterInfo.class, "ekFilterInfo");
        assertEquals(Integer.valueOf(2001), sent.categoryId);
        assertEquals(Long.valueOf(30000), sent.money);
        assertEquals(1, host.results.get(0).getInt("ekFromShowTab"));
        assertEquals(1, host.closed);

        // new categories stored by a flow download reach the menu through the same event as the running filter's
        AppServices.getDatabaseClient().getDaoSession().getCategoryDao().insert(new CategoryItem(3L, "转账", 3, 0));
        AppServices.getDataEventBus().post(new FilterChangedEvent());
        shadowOf(Looper.getMainLooper()).idle(); // also lets the clear button take a tap again
        assertEquals(3, list.getExpandableListAdapter().getGroupCount());

        host.findViewById(R.id.flow_choice_amount_clear).performClick(); // clears amount and category
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes taps again (also in later tests)
        sent = IntentExtras.read(host.results.get(1), FlowFilterInfo.class, "ekFilterInfo");
        assertNull(sent.categoryId);
        assertNull(sent.money);
        controller.pause().stop().destroy(); // unregisters the menu from the bus
    }

    private static void layout(Host host) {
        shadowOf(Looper.getMainLooper()).idle();
        View root = host.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    private static String names(View v) {
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            return t.length() == 0 ? "" : t + "|";
        }
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                b.append(names(((ViewGroup) v).getChildAt(i)));
            }
        }
        return b.toString();
    }

    private static TextView findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
