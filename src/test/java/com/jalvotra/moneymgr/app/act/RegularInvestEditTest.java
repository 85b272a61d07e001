package com.jalvotra.moneymgr.app.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrovan.sdk.assets.R;
import com.lanrovan.sdk.assets.app.view.activity.AddRegularInvestActivity;
import com.lanrovan.sdk.assets.app.view.activity.EditRegularInvestActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** A fund's regular investment edited, stopped and deleted; a fund without one closes the screen. */
@RunWith(RobolectricTestRunner.class)
public class RegularInvestEditTest {
    private LiveServer live;

    @Before
    public void setUp() throws Exception {
        live = new LiveServer();
        LiveServer.register("13800000634", "secret1");
    }

    @After
    public void tearDown() throws Exception {
        live.stop();
    }

    private static EditRegularInvestActivity open(long fund) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditRegularInvestActivity.class)
                .putExtra("extra_reference_id", fund);
        EditRegularInvestActivity edit = Robolectric.buildActivity(EditRegularInvestActivity.class, intent).setup().get();
        LiveServer.await(() -> edit.isFinishing() || edit.findViewById(R.id.tvPurchaseAmount) != null);
        return edit;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void confirm(Activity a) throws InterruptedException {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        LiveServer.await(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void aPlanIsEditedStoppedAndDeleted() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddRegularInvestActivity.class).putExtra("extra_fund_id", 5);
        AddRegularInvestActivity add = Robolectric.buildActivity(AddRegularInvestActivity.class, intent).setup().get();
        ((TextView) add.findViewById(R.id.tvPurchaseAmount)).setText("3000");
        add.findViewById(R.id.btnSave).performClick();
        LiveServer.await(add::isFinishing);

        EditRegularInvestActivity edit = open(5);
        assertEquals("3000.00", text(edit, R.id.tvPurchaseAmount));
        ((TextView) edit.findViewById(R.id.tvPurchaseAmount)).setText("2000");
        edit.findViewById(R.id.llFrequency).performClick();
        ListView options = (ListView) ((ViewGroup) edit.findViewById(R.id.popupFrame)).getChildAt(0);
        options.performItemClick(null, 0, 0); // weekly
        edit.onSaveClicked();
        ViewGroup choices = (ViewGroup) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        choices.getChildAt(1).performClick(); // from now on only
        LiveServer.await(edit::isFinishing);
        assertEquals(edit.getString(R.string.as_toast_edit_regular_success), ShadowToast.getTextOfLatestToast());

        EditRegularInvestActivity stop = open(5);
        assertEquals("2000.00", text(stop, R.id.tvPurchaseAmount));
        assertEquals(stop.getResources().getStringArray(R.array.as_addAutomaticFund)[0], text(stop, R.id.tvFrequency));
        stop.findViewById(R.id.btnStop).performClick();
        confirm(stop);

        EditRegularInvestActivity stopped = open(5);
        assertTrue(text(stopped, R.id.tvEndDate).length() > 0);
        stopped.findViewById(R.id.btnDelete).performClick();
        confirm(stopped);
        assertEquals(stopped.getString(R.string.as_toast_delete_regular_success), ShadowToast.getTextOfLatestToast());

        EditRegularInvestActivity gone = open(5);
        assertTrue(gone.isFinishing());
        assertEquals(gone.getString(R.string.as_server_err), ShadowToast.getTextOfLatestToast());
    }
}
