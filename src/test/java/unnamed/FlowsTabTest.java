package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.jalvotra.moneymgr.app.act.FlowDetailActivity_;
import com.jalvotra.moneymgr.app.act.MainActivity_;
import com.jalvotra.moneymgr.ui.view.FragmentTabHost;
import com.lanrovan.csw.protocols.vo.UserInfo;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.function.BooleanSupplier;

import moneyserver.MoneyServer;
import moneyserver.ServerState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.msgpack.MessagePack;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The flows tab against the server stand-in, on flows the server keeps for the user. */
@RunWith(RobolectricTestRunner.class)
public class FlowsTabTest {
    private MoneyServer server;
    private ServerState state;
    private long uid;
    private long lunch;
    private long market;

    @Before
    public void setUp() throws Exception {
        state = ServerState.reset();
        server = MoneyServer.start(0, state);
        AppGlobals.setWebSite(server.getBaseUrl());
        String[] s = state.signUp("flows-user", "secret-1");
        uid = Long.parseLong(s[0]);
        UserInfo user = new UserInfo();
        user.uid = uid;
        AppGlobals.getUserManager().saveUser("flows-user", s[1], user, null);
        lunch = state.addFlow(uid, at(2026, 3, 5), -2500, 2001, "Card 1", "Noodle shop");
        state.addFlow(uid, at(2026, 3, 9), -800, 2002, "Card 1", "Metro");
        state.addFlow(uid, at(2026, 4, 1), 500000, 1001, "Card 1", "Salary");
        market = state.addFlow(uid, at(2026, 4, 2), -12000, null, "Card 1", "Market");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /** /cashflow/count says there are flows; /cashflow/details brings them into the DB, then only new ones. */
    @Test
    public void flowSyncDownloadsTheUsersFlowsIntoTheDatabase() throws Exception {
        AppGlobals.getNetworkModule().getCardSync().fetchDataStatus(null);
        waitFor(() -> AppGlobals.getUserProfileStore().getLong(1011, 0L) > 0);
        sync();
        assertEquals(4, flowDao().count());
        assertEquals("餐饮", AppGlobals.getSessionManager().getDaoSession().getCategoryDao().load(2001L).getName());

        state.addFlow(uid, at(2026, 4, 3), -300, 2001, "Card 1", "Coffee");
        sync();
        assertEquals(5, flowDao().count());
        assertEquals(1, AppGlobals.getUserProfileStore().getInt(26, 0)); // one new flow
        sync(); // nothing new: the server answers 304 and the DB stays as it is
        assertEquals(5, flowDao().count());
    }

    /** A download the server refuses (expired login) shows its message and leaves the DB as it was. */
    @Test
    public void refusedFlowDownloadLeavesTheDatabaseAsItWas() throws Exception {
        sync();
        state.addFlow(uid, at(2026, 4, 3), -300, 2001, "Card 1", "Coffee");
        state.expireTokens(uid);
        sync();
        assertEquals(4, flowDao().count());
        assertEquals("Your login has expired. Please log in again.", ShadowToast.getTextOfLatestToast());
    }

    /** The flows tab lists the flows from the DB by month, newest month first. */
    @Test
    public void flowsTabListsTheFlowsByMonth() throws Exception {
        FlowFilterFragment tab = openFlowsTab();
        ExpandableListView list = flowList(tab);
        waitFor(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 2
                && list.getExpandableListAdapter().getChildrenCount(0) == 2);
        assertEquals(2, list.getExpandableListAdapter().getChildrenCount(1));
        String shown = texts(list); // April open: its balance, then each flow (sign as the app shows it)
        assertTrue(shown, shown.startsWith("|04|2026|+4880.00|") && shown.contains("-120.00|Market|")
                && shown.contains("+5000.00|Salary|人民币|收入 - 工资|") && shown.contains("|03|2026|-33.00|"));
    }

    /** The side panel's category, then amount, filter narrows the list (grouped by month). */
    @Test
    public void filterPanelNarrowsTheListToACategory() throws Exception {
        MainActivity_ main = startMain();
        FlowFilterFragment tab = openFlowsTab(main);
        ExpandableListView list = flowList(tab);
        waitFor(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 2);
        FlowsFilterFragment panel = findFragment(main, FlowsFilterFragment.class);
        panel.setSelectedMonth(2001);
        panel.getView().findViewById(R.id.filter_confirm).performClick();
        waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 1 && texts(list).contains("Noodle shop"));
        assertEquals(1, list.getExpandableListAdapter().getChildrenCount(0));
        assertTrue(texts(list).contains("|03|2026|-33.00|") && !texts(list).contains("Metro"));

        panel.setSelectedMonth(0);
        ((android.widget.SeekBar) panel.getView().findViewById(R.id.filter_month)).setProgress(10); // 1000 yuan
        panel.getView().findViewById(R.id.filter_confirm).performClick();
        waitFor(() -> texts(list).contains("Salary") && !texts(list).contains("Market"));
    }

    /** The statistics tab shows the months /statistics/all computes from the server's flows. */
    @Test
    public void statisticsTabShowsEachMonth() throws Exception {
        FlowFilterFragment tab = openFlowsTab();
        tab.onOptionSelected(R.id.menu_item_flow_statistical);
        idle();
        Fragment stats = tab.getChildFragmentManager().findFragmentByTag("mStatisticalFragment");
        ExpandableListView list = (ExpandableListView) stats.getView().findViewById(R.id.fragment_flow);
        waitFor(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 2);
        assertEquals("4月收支统计|3月收支统计|", texts(list));
    }

    /** A row of the list opens its detail; a new category and note reach /cashflow/modify, the DB and the row. */
    @Test
    public void editingAFlowSavesItOnTheServerAndInTheDatabase() throws Exception {
        MainActivity_ main = startMain();
        FlowFilterFragment tab = openFlowsTab(main);
        ExpandableListView list = flowList(tab);
        waitFor(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 2);
        int row = 0;
        while (((TransactionRecord) list.getExpandableListAdapter().getChild(0, row)).accountId != market) {
            row++;
        }
        FlowsDisplayFragment flows = (FlowsDisplayFragment) tab.getChildFragmentManager().findFragmentByTag("mFlowFragment");
        flows.onChildClick(list, null, 0, row, 0);
        Intent sent = shadowOf(main).getNextStartedActivity();
        FlowDetailActivity_ detail = Robolectric.buildActivity(FlowDetailActivity_.class, sent).setup().get();
        idle();
        clickText(detail.getWindow().getDecorView(), "支出");
        clickText(detail.getWindow().getDecorView(), "购物");
        ((EditText) detail.findViewById(R.id.et_location)).setText("Groceries");
        detail.findViewById(R.id.ok).performClick();
        waitFor(() -> "Groceries".equals(state.flowOf(uid, market)[1]));
        assertEquals(2003, state.flowOf(uid, market)[0]);
        waitFor(() -> Integer.valueOf(2003).equals(flowDao().load(market).getCategoryId()));
        assertEquals("Groceries", flowDao().load(market).getLocation());
        waitFor(() -> texts(list).contains("|支出 - 购物 (Groceries)|")); // the row shows what was saved
    }

    /** The app refuses a note over 50 characters before sending anything. */
    @Test
    public void tooLongANoteIsRefusedInTheApp() throws Exception {
        sync();
        FlowDetailActivity_ detail = openDetail(lunch);
        ((EditText) detail.findViewById(R.id.et_location)).setText("x".repeat(51));
        detail.findViewById(R.id.ok).performClick();
        idle();
        assertEquals(detail.getString(R.string.mark_too_long), ShadowToast.getTextOfLatestToast());
        assertNull(state.flowOf(uid, lunch)[1]);
    }

    /** A flow the server does not know is refused, and the app shows the server's message. */
    @Test
    public void serverRefusalIsShown() throws Exception {
        sync();
        FlowDetailEntity stray = flowDao().load(lunch);
        stray.setId(987654321L);
        flowDao().insert(stray);
        FlowDetailActivity_ detail = openDetail(987654321L);
        ((EditText) detail.findViewById(R.id.et_location)).setText("Anything");
        detail.findViewById(R.id.ok).performClick();
        waitFor(() -> "No such flow.".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** FilterSaveListener pushes the stored filter once per reset, as the filter button does. */
    @Test
    public void storedFilterIsPushedOncePerReset() throws Exception {
        FlowFilterFragment tab = openFlowsTab();
        tab.canPrompt = true;
        new FilterSaveListener(tab).onSaveRequested();
        assertFalse(tab.canPrompt);
        new FilterResetListener(tab).onResetRequested();
        assertTrue(tab.canPrompt);
    }

    // ---- helpers

    private static long at(int year, int month, int day) {
        return LocalDateTime.of(year, month, day, 12, 30).atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    private static com.jalvotra.moneymgr.vo.dbean.DBeanFlowDetailDao flowDao() {
        return AppGlobals.getSessionManager().getDaoSession().getFlowDetailDao();
    }

    private void sync() throws Exception {
        AccountFlowController flows = AppGlobals.getNetworkModule().getFlowSyncTask();
        flows.sync();
        waitFor(() -> !flows.isSyncing());
    }

    private FlowDetailActivity_ openDetail(long flowId) throws Exception {
        TransactionRecord record = null;
        for (TransactionRecord r : AppGlobals.getNetworkModule().getFlowSyncTask().loadFlows(null)) {
            if (r.accountId == flowId) {
                record = r;
            }
        }
        Intent it = new Intent(AppGlobals.getContext(), FlowDetailActivity_.class);
        it.putExtra("detailData", new MessagePack().write(record));
        FlowDetailActivity_ detail = Robolectric.buildActivity(FlowDetailActivity_.class, it).setup().get();
        idle();
        return detail;
    }

    private static MainActivity_ startMain() {
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        idle();
        return main;
    }

    private static FlowFilterFragment openFlowsTab() {
        return openFlowsTab(startMain());
    }

    private static FlowFilterFragment openFlowsTab(MainActivity_ main) {
        FragmentTabHost tabs = (FragmentTabHost) main.findViewById(android.R.id.tabhost);
        tabs.setCurrentTabByTag("tabFlows");
        idle();
        return (FlowFilterFragment) tabs.getCurrentTabFragment();
    }

    private static ExpandableListView flowList(FlowFilterFragment tab) {
        Fragment flows = tab.getChildFragmentManager().findFragmentByTag("mFlowFragment");
        return (ExpandableListView) flows.getView().findViewById(R.id.fr_flow_elv);
    }

    private static <T extends Fragment> T findFragment(MainActivity_ main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void clickText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            View target = v;
            while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
                target = (View) target.getParent();
            }
            target.performClick();
            idle();
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                clickText(((ViewGroup) v).getChildAt(i), text);
            }
        }
    }

    private static String texts(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "|";
        }
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                b.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return b.toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
