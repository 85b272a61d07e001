package com.jalvotra.moneymgr.app.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrovan.sdk.assets.R;
import com.lanrovan.sdk.assets.app.view.activity.AddBankFinanceActivity;
import com.lanrovan.sdk.assets.app.view.activity.AddFundActivity;
import com.lanrovan.sdk.assets.app.view.activity.AddNetworkLoanActivity;
import com.lanrovan.sdk.assets.app.view.activity.AddFundWithSwitchActivity;
import com.lanrovan.sdk.assets.app.view.activity.AddStockActivity;
import com.lanrovan.sdk.assets.app.view.activity.BankRegularActivity;
import com.lanrovan.sdk.assets.app.view.activity.ChooseAssetsActivity;
import com.lanrovan.sdk.assets.app.view.activity.ChooseBankProductActivity;
import com.lanrovan.sdk.assets.app.view.activity.ChooseFinanceBankActivity;
import com.lanrovan.sdk.assets.app.view.activity.SearchActivity;
import com.lanrovan.sdk.assets.app.view.activity.SearchProductActivity;
import com.lanrovan.sdk.assets.app.view.activity.SearchStockActivity;
import com.lanrovan.sdk.assets.app.vo.AddFundVO;
import com.lanrovan.sdk.assets.app.vo.StockDictData;
import com.lanrovan.sdk.assets.data.entity.Bank;
import com.lanrovan.sdk.assets.data.entity.BankProduct;
import com.lanrovan.sdk.assets.data.entity.NetPlatform;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.CacheUtils;

/** The assets SDK's search and choose screens, against the products the server keeps. */
@RunWith(RobolectricTestRunner.class)
public class SearchChooseTest {
    private LiveServer live;

    @Before
    public void setUp() throws Exception {
        live = new LiveServer();
        LiveServer.register("13800000632", "secret1");
    }

    @After
    public void tearDown() throws Exception {
        live.stop();
    }

    /** The texts of the rows the list shows, laid out tall enough for all of them. */
    private static List<String> rows(ViewGroup list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 6000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            for (int id : new int[]{R.id.search_name_tv, R.id.tvBankName, R.id.tvProductName, R.id.custom_tv, R.id.section_title_tv}) {
                TextView t = row.findViewById(id);
                if (t != null) {
                    texts.add(t.getText().toString());
                    break;
                }
            }
        }
        return texts;
    }

    private static void click(ViewGroup list, String text) {
        int at = rows(list).indexOf(text);
        assertTrue(text + " in " + rows(list), at >= 0);
        if (list instanceof AdapterView) {
            AdapterView<?> a = (AdapterView<?>) list;
            a.performItemClick(list.getChildAt(at), a.getFirstVisiblePosition() + at, at);
        } else {
            list.getChildAt(at).performClick();
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void searchingAllShowsTheServersMatchesAndMoreOpensTheCategory() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.search_et)).setText("bank");
        RecyclerView list = search.findViewById(R.id.recyclerView);
        LiveServer.await(() -> rows(list).contains("Ridge Bank"));
        // bank products (their bank's name holds the key) come before the banks; five banks get a "more" row
        assertEquals("[银行理财, Harbor Steady 90 days, Harbor Growth 180 days, Cedar Daily Plus, 银行存款, Harbor Bank, Ridge Bank, "
                + "Cedar Bank, Maple Savings Bank, Bay Trust Bank, 查看更多银行存款]", rows(list).toString());
        click(list, "查看更多银行存款");
        Intent more = shadowOf(search).getNextStartedActivity();
        assertEquals(ChooseAssetsActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("bank", more.getStringExtra("requestKey"));
        // a network-loan platform found opens the loan's add screen with it
        ((EditText) search.findViewById(R.id.search_et)).setText("lend");
        LiveServer.await(() -> rows(list).contains("Lendwell"));
        assertEquals("[网贷平台, Lendwell, Coinlend]", rows(list).toString());
        click(list, "Coinlend");
        Intent loan = shadowOf(search).getNextStartedActivity();
        assertEquals(AddNetworkLoanActivity.class.getName(), loan.getComponent().getClassName());
        assertEquals(203, CacheUtils.getFromIntent(loan, NetPlatform.class, "dataNetworkPlatfrom").id);

        // the deposit chooser searches the banks alone; choosing one opens its deposit page
        ChooseAssetsActivity banks = Robolectric.buildActivity(ChooseAssetsActivity.class, more).setup().get();
        RecyclerView found = banks.findViewById(R.id.recyclerView);
        LiveServer.await(() -> rows(found).contains("Bay Trust Bank"));
        assertEquals("[Harbor Bank, Ridge Bank, Cedar Bank, Maple Savings Bank, Bay Trust Bank]", rows(found).toString());
        click(found, "Ridge Bank");
        Intent deposit = shadowOf(banks).getNextStartedActivity();
        assertEquals(BankRegularActivity.class.getName(), deposit.getComponent().getClassName());
        assertEquals("Ridge Bank", deposit.getStringExtra("name"));

        // the choice is kept in this search's history, shown once the box is emptied; clearing it leaves the tip
        banks.findViewById(R.id.clear_iv).performClick();
        idle();
        assertEquals("[Ridge Bank, 清除搜索记录]", rows(found).toString());
        click(found, "清除搜索记录");
        idle();
        assertEquals(View.VISIBLE, banks.findViewById(R.id.tips_tv).getVisibility());
    }

    @Test
    public void aBanksProductIsChosenFromItsListOrBySearch() throws Exception {
        ChooseFinanceBankActivity choose = Robolectric.buildActivity(ChooseFinanceBankActivity.class).setup().get();
        ViewGroup banks = choose.findViewById(R.id.bank_list_view);
        LiveServer.await(() -> rows(banks).contains("Ridge Bank"));
        assertEquals("[常用银行, Harbor Bank, Cedar Bank, #, Ridge Bank, Maple Savings Bank, Bay Trust Bank, 添加其他银行]",
                rows(banks).toString());
        click(banks, "Harbor Bank");
        Intent productsIntent = shadowOf(choose).getNextStartedActivity();
        assertEquals(ChooseBankProductActivity.class.getName(), productsIntent.getComponent().getClassName());

        ChooseBankProductActivity products = Robolectric.buildActivity(ChooseBankProductActivity.class, productsIntent).setup().get();
        assertEquals("Harbor Bank", products.getActionBarView().getTitle().toString());
        ViewGroup list = products.findViewById(R.id.bank_list_view);
        LiveServer.await(() -> rows(list).contains("Harbor Growth 180 days"));
        click(list, "Harbor Steady 90 days");
        Intent add = shadowOf(products).getNextStartedActivity();
        assertEquals(AddBankFinanceActivity.class.getName(), add.getComponent().getClassName());
        BankProduct chosen = CacheUtils.getFromIntent(add, BankProduct.class, "data_bank_product");
        assertEquals("Harbor Steady 90 days 1", chosen.getName() + " " + chosen.getBankId());

        // searching within the bank finds its products only ("Cedar Daily Plus" is another bank's)
        EditText box = products.findViewById(R.id.search_et);
        box.clearFocus(); // the box may hold the focus already: it is regained, which shows the search
        box.requestFocus();
        idle();
        box.setText("plus");
        RecyclerView found = products.findViewById(R.id.recyclerView);
        LiveServer.await(() -> rows(found).contains("没有找到相关结果"));
        box.setText("growth");
        LiveServer.await(() -> rows(found).contains("Harbor Growth 180 days"));
        assertEquals(1, rows(found).size());
        // the added product closes the chooser chain
        shadowOf(products).receiveResult(add, Activity.RESULT_OK, null);
        assertTrue(products.isFinishing());
    }

    @Test
    public void hotFundsAndFoundStocksOpenTheirAddScreens() throws Exception {
        SearchProductActivity funds = Robolectric.buildActivity(SearchProductActivity.class).setup().get();
        AdapterView<?> grid = funds.findViewById(R.id.gridview);
        LiveServer.await(() -> grid.getAdapter().getCount() == 2);
        grid.performItemClick(new View(funds), 1, 1);
        Intent withSwitch = shadowOf(funds).getNextStartedActivity();
        assertEquals(AddFundWithSwitchActivity.class.getName(), withSwitch.getComponent().getClassName());
        AddFundVO vo = CacheUtils.getFromIntent(withSwitch, AddFundVO.class, "extra_add_fund_data");
        assertEquals("Alpha Growth Stock Fund 000303 stock", vo.getName() + " " + vo.getCode() + " " + vo.getEnType());
        grid.performItemClick(new View(funds), 0, 0);
        Intent money = shadowOf(funds).getNextStartedActivity();
        assertEquals(AddFundActivity.class.getName(), money.getComponent().getClassName());
        assertEquals("Alpha Money Fund A", money.getStringExtra("name"));

        SearchStockActivity stocks = Robolectric.buildActivity(SearchStockActivity.class).setup().get();
        EditText box = stocks.findViewById(R.id.search_et);
        box.clearFocus();
        box.requestFocus();
        idle();
        box.setText("motors");
        RecyclerView found = stocks.findViewById(R.id.recyclerView);
        LiveServer.await(() -> rows(found).contains("Alpha Motors"));
        click(found, "Alpha Motors");
        Intent add = shadowOf(stocks).getNextStartedActivity();
        assertEquals(AddStockActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("81 600401", add.getStringExtra("miniType") + " "
                + CacheUtils.getFromIntent(add, StockDictData.class, "stockKey").internalCode);
    }

    @Test
    public void oneLetterIsNotSearchedAndAFailedSearchShowsNoResult() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText box = search.findViewById(R.id.search_et);
        box.setText("a");
        Thread.sleep(300);
        idle();
        assertEquals(View.VISIBLE, search.findViewById(R.id.tips_tv).getVisibility());
        assertFalse(search.findViewById(R.id.recyclerView).getVisibility() == View.VISIBLE);

        live.stop();
        box.setText("alpha");
        RecyclerView list = search.findViewById(R.id.recyclerView);
        LiveServer.await(() -> rows(list).contains("没有找到相关结果"));

        // a bank the server does not know has no products: the refusal is told
        Bank unknown = new Bank();
        unknown.id = 99;
        unknown.name = "Nowhere Bank";
        live = new LiveServer();
        LiveServer.register("13800000633", "secret1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseBankProductActivity.class);
        CacheUtils.putExtra(intent, unknown, "data_bank");
        ShadowToast.reset();
        Robolectric.buildActivity(ChooseBankProductActivity.class, intent).setup();
        LiveServer.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("No such bank.", ShadowToast.getTextOfLatestToast());
    }
}
