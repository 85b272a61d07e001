package com.jalvotra.moneymgr.app.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Calendar;

import com.lanrovan.sdk.assets.app.view.activity.AddBankFinanceActivity;
import com.lanrovan.sdk.assets.app.view.activity.AddCustomBankFinanceActivity;
import com.lanrovan.sdk.assets.app.view.activity.BankFinanceDetailActivity;
import com.lanrovan.sdk.assets.app.view.activity.EditBankFinanceActivity;
import com.lanrovan.sdk.assets.data.entity.BankFinanceAssets;
import com.lanrovan.sdk.assets.data.entity.BankProduct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.CacheUtils;

/** Manual assets of the assets SDK, added, shown, edited and deleted on the server. */
@RunWith(RobolectricTestRunner.class)
public class ManualAssetsTest {
    private LiveServer live;

    @Before
    public void setUp() throws Exception {
        live = new LiveServer();
        LiveServer.register("13800000631", "secret1");
    }

    @After
    public void tearDown() throws Exception {
        live.stop();
    }

    /** Adds a bank product as the product list does; the screen closes with RESULT_OK once saved. */
    private static AddBankFinanceActivity addBankProduct(String name, String yuan) throws InterruptedException {
        BankProduct product = new BankProduct();
        product.setId(7);
        product.setName(name);
        product.setOverview("R2");
        product.setBankId(3);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddBankFinanceActivity.class);
        CacheUtils.putExtra(intent, product, "data_bank_product");
        AddBankFinanceActivity a = Robolectric.buildActivity(AddBankFinanceActivity.class, intent).setup().get();
        ((TextView) a.findViewById(com.lanrovan.sdk.assets.R.id.etAmount)).setText(yuan);
        a.findViewById(com.lanrovan.sdk.assets.R.id.btnSave).performClick();
        LiveServer.await(a::isFinishing);
        return a;
    }

    private static BankFinanceDetailActivity detail(long id) {
        BankFinanceAssets key = new BankFinanceAssets();
        key.id = id;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BankFinanceDetailActivity.class);
        CacheUtils.putToIntent(intent, key, "date_bank_finance_assets");
        return Robolectric.buildActivity(BankFinanceDetailActivity.class, intent).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void addedBankProductsShowInTheirDetail() throws Exception {
        AddBankFinanceActivity first = addBankProduct("Wealth A", "1000");
        assertEquals(Activity.RESULT_OK, shadowOf(first).getResultCode());
        addBankProduct("Wealth B", "2500.5");

        BankFinanceDetailActivity d = detail(2);
        LiveServer.await(() -> text(d, com.lanrovan.sdk.assets.R.id.tvTotalValue).length() > 0);
        assertEquals("2,500.50", text(d, com.lanrovan.sdk.assets.R.id.tvTotalValue));
        assertEquals("Wealth B", d.getActionBarView().getTitle().toString());
    }

    @Test
    public void editThenDeleteFromTheDetail() throws Exception {
        addBankProduct("Wealth A", "1000");
        BankFinanceDetailActivity d = detail(1);
        LiveServer.await(() -> text(d, com.lanrovan.sdk.assets.R.id.tvTotalValue).length() > 0);
        d.findViewById(com.lanrovan.sdk.assets.R.id.as_editMenu).performClick();
        Intent editIntent = shadowOf(d).getNextStartedActivity();
        assertEquals(EditBankFinanceActivity.class.getName(), editIntent.getComponent().getClassName());

        EditBankFinanceActivity e = Robolectric.buildActivity(EditBankFinanceActivity.class, editIntent).setup().get();
        assertEquals("1000.00", text(e, com.lanrovan.sdk.assets.R.id.tvAmount));
        ((TextView) e.findViewById(com.lanrovan.sdk.assets.R.id.tvAmount)).setText("1200");
        e.onMenuItemSelected(com.lanrovan.sdk.assets.R.id.as_saveMenu);
        LiveServer.await(e::isFinishing);
        assertEquals(100, shadowOf(e).getResultCode());

        BankFinanceDetailActivity again = detail(1);
        LiveServer.await(() -> text(again, com.lanrovan.sdk.assets.R.id.tvTotalValue).length() > 0);
        assertEquals("1,200.00", text(again, com.lanrovan.sdk.assets.R.id.tvTotalValue));

        EditBankFinanceActivity del = Robolectric.buildActivity(EditBankFinanceActivity.class, editIntent).setup().get();
        del.findViewById(com.lanrovan.sdk.assets.R.id.delete_iv).performClick();
        android.app.AlertDialog confirm = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        LiveServer.await(del::isFinishing);
        assertEquals(101, shadowOf(del).getResultCode());

        ShadowToast.reset();
        detail(1);
        LiveServer.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("No such asset.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCustomBankProductEarnsAtItsRateSinceItsValueDate() throws Exception {
        BankProduct product = new BankProduct();
        product.setBankName("Bank C");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddCustomBankFinanceActivity.class);
        CacheUtils.putExtra(intent, product, "data_bank_product");
        AddCustomBankFinanceActivity a = Robolectric.buildActivity(AddCustomBankFinanceActivity.class, intent).setup().get();
        ((TextView) a.findViewById(com.lanrovan.sdk.assets.R.id.etName)).setText("Time deposit");
        ((TextView) a.findViewById(com.lanrovan.sdk.assets.R.id.tvAmount)).setText("10000");
        ((TextView) a.findViewById(com.lanrovan.sdk.assets.R.id.tvInterestRate)).setText("3.65");
        ((TextView) a.findViewById(com.lanrovan.sdk.assets.R.id.tvDeadline)).setText("365");
        a.findViewById(com.lanrovan.sdk.assets.R.id.llValueDate).performClick();
        DatePicker picker = (DatePicker) ((ViewGroup) a.findViewById(com.lanrovan.sdk.assets.R.id.popupFrame)).getChildAt(0);
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DAY_OF_YEAR, -100);
        picker.updateDate(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        a.findViewById(com.lanrovan.sdk.assets.R.id.btnSave).performClick();
        LiveServer.await(a::isFinishing);

        BankFinanceDetailActivity d = detail(1);
        LiveServer.await(() -> text(d, com.lanrovan.sdk.assets.R.id.tvValue).length() > 0);
        // 10,000.00 at 3.65% a year for 100 days
        assertEquals("+100.00", text(d, com.lanrovan.sdk.assets.R.id.tvValue));
        assertEquals("3.65%", text(d, com.lanrovan.sdk.assets.R.id.tvExpectInterestRate));
    }

    @Test
    public void aZeroAmountIsRefusedBeforeAnyRequest() throws Exception {
        AddBankFinanceActivity a = addBankProductNoWait();
        assertEquals(RuntimeEnvironment.getApplication().getString(com.lanrovan.sdk.assets.R.string.as_input_amount_tip),
                ShadowToast.getTextOfLatestToast());
        assertTrue(!a.isFinishing());
    }

    private static AddBankFinanceActivity addBankProductNoWait() {
        BankProduct product = new BankProduct();
        product.setName("Wealth Z");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddBankFinanceActivity.class);
        CacheUtils.putExtra(intent, product, "data_bank_product");
        AddBankFinanceActivity a = Robolectric.buildActivity(AddBankFinanceActivity.class, intent).setup().get();
        a.findViewById(com.lanrovan.sdk.assets.R.id.btnSave).performClick();
        return a;
    }

    @Test
    public void aFailedLoadIsShownAndTheScreenStays() throws Exception {
        live.stop();
        BankFinanceDetailActivity d = detail(1);
        LiveServer.await(() -> ShadowToast.getLatestToast() != null);
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertTrue(!d.isFinishing());
        live = new LiveServer();
    }
}
