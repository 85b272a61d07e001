/*
 * Shows two grids of banks along with HTML explanation and notice text. On start, the bank rows
 * whose ids appear in two resource arrays are read from the local bank table in the background and
 * displayed. The bank list is then requested from the server with the stored last update time.
 * saveBankListResult writes the returned banks into the table and re-reads it without a further
 * server request, so the screen refreshes from local data. Each grid's height is set by hand from
 * its item count, at four items per row.
 */
package com.jalvotra.moneymgr.app.act;

import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.jalvotra.moneymgr.R;
import com.jalvotra.moneymgr.vo.dbean.DBeanBankDao$Properties;
import com.lanrovan.csw.protocols.request.BankListRequest;
import com.lanrovan.csw.protocols.results.BankListResult;
import com.lanrovan.csw.protocols.vo.Bank;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import unnamed.CancellableRequest;
import unnamed.RequestNullException;
import unnamed.DensityUtil;
import unnamed.CollectionUtils;
import unnamed.KeyValueItem;
import unnamed.RepayExplainListPoster;
import unnamed.RepayExplainResetTask;
import unnamed.RepayBankAdapter;
import unnamed.RepayBankListCallback;

@EActivity(R.layout.activity_repay_explain)
public class RepayExplainActivity extends BaseFragmentActivity {
    @ViewById(R.id.banks_primary)
    GridView primaryBankGrid;
    @ViewById(R.id.banks_secondary)
    GridView secondaryBankGrid;
    @ViewById(R.id.text_explain)
    TextView explainTextView;
    @ViewById(R.id.text_notice)
    TextView noticeTextView;

    private RepayBankAdapter primaryAdapter;
    private RepayBankAdapter secondaryAdapter;
    private CancellableRequest requestHandle;

    @AfterViews
    void initViews() {
        getTitleBar().setTitle(R.string.repay_explain, 0);
        getTitleBar().setLeftItem(R.id.title_left_button, R.string.back, true);
        getTitleBar().setRightVisible(false);
        // A transparent selector hides the press highlight on the grid cells.
        this.primaryBankGrid.setSelector(new ColorDrawable(0));
        this.secondaryBankGrid.setSelector(new ColorDrawable(0));
        this.primaryAdapter = new RepayBankAdapter(this, this.getContext());
        this.secondaryAdapter = new RepayBankAdapter(this, this.getContext());
        this.secondaryBankGrid.setAdapter(this.secondaryAdapter);
        this.primaryBankGrid.setAdapter(this.primaryAdapter);
        this.explainTextView.setText(Html.fromHtml(getString(R.string.repay_explain_content)));
        this.noticeTextView.setText(Html.fromHtml(getString(R.string.repay_explain_methods)));

        // Local data is shown first; the server refresh is started from queryLocalBanks.
        loadBanks();
    }

    @Background
    void loadBanks() {
        queryLocalBanks(true);
    }

    /**
     * Runs off the main thread, called from loadBanks and from saveBankListResult. The remote flag
     * prevents a loop: the first read asks the server, and the read after saving a response does
     * not.
     */
    private void queryLocalBanks(boolean remote) {
        int[] primaryIds = this.getResources().getIntArray(R.array.primary_bank_ids);
        int[] secondaryIds = this.getResources().getIntArray(R.array.secondary_bank_ids);
        // The resource ids are boxed into lists so they can be passed to the in() conditions
        // below.
        List<Integer> primaryKeys = new ArrayList<>();
        List<Integer> secondaryKeys = new ArrayList<>();
        for (int id : primaryIds) {
            primaryKeys.add(id);
        }
        for (int id: secondaryIds) {
            secondaryKeys.add(id);
        }
        QueryBuilder<KeyValueItem> primaryBankQuery = getDatabaseController().getDaoSession().getBankDao().queryBuilder()
                .where(DBeanBankDao$Properties.Id.in(primaryKeys));
        QueryBuilder<KeyValueItem> secondaryBankQuery = getDatabaseController().getDaoSession().getBankDao().queryBuilder()
                .where(DBeanBankDao$Properties.Id.in(secondaryKeys));
        // Both lists are read before showBanks, which passes them to the main thread.
        showBanks(primaryBankQuery.list(), secondaryBankQuery.list());

        if (remote) refreshBanks();
    }

    @UiThread
    void showBanks(List<KeyValueItem> primaryBanks, List<KeyValueItem> secondaryBanks) {
        // A late background result is dropped once the activity is destroyed. Otherwise applyBanks
        // runs on the main thread, either directly or through RepayExplainListPoster.
        if (!isActivityDestroyed()) {
            if (isMainThread()) {
                this.applyBanks(primaryBanks, secondaryBanks);
            } else {
                runOnMainThread(new RepayExplainListPoster(this, primaryBanks, secondaryBanks));
            }
        }
    }

    /**
     * These static entry points let task classes outside this class reach the private applyBanks
     * and requestBankListFromServer.
     */
    public static void showLists(RepayExplainActivity activity, List<KeyValueItem> primaryBanks, List<KeyValueItem> secondaryBanks) {
        activity.applyBanks(primaryBanks, secondaryBanks);
    }

    public static void resetState(RepayExplainActivity activity) {
        activity.requestBankListFromServer();
    }

    /**
     * The adapters are filled before the grids are resized, because resizeGrid reads the adapter
     * count.
     */
    private void applyBanks(List<KeyValueItem> primaryBanks, List<KeyValueItem> secondaryBanks) {
        primaryAdapter.setItems(primaryBanks);
        secondaryAdapter.setItems(secondaryBanks);
        resizeGrid(primaryBankGrid);
        resizeGrid(secondaryBankGrid);
    }

    @UiThread
    void refreshBanks() {
        if (!isActivityDestroyed()) {
            if (isMainThread()) {
                requestBankListFromServer();
            } else {
                runOnMainThread(new RepayExplainResetTask(this));
            }
        }
    }

    private void requestBankListFromServer() {
        // An unfinished earlier request is cancelled so that only one bank-list request is in
        // flight.
        if (this.requestHandle != null && !this.requestHandle.isFinished()) {
            this.requestHandle.cancel(true);
        }
        try {
            BankListRequest request = new BankListRequest();
            // The value stored under profile key 10002 is sent as lastUptTime, or 0 when nothing
            // is stored.
            long lastUpdateTime = getUserProfileStore().getLong(10002, 0L);
            request.lastUptTime = lastUpdateTime;
            this.requestHandle = getApiService().executeBankList(request, new RepayBankListCallback(this, null));
        } catch (RequestNullException e) {
            e.printStackTrace();
        }
    }

    /**
     * Height is the number of rows times 77dp, with a partial row counted as a full row. For
     * example, 6 items give 6/4+1 = 2 rows, 8 items give 8/4 = 2 rows, and 0 items give a height
     * of 0.
     */
    private void resizeGrid(GridView gridView) {
        BaseAdapter adapter = (BaseAdapter)gridView.getAdapter();
        int gridHeight = 0;
        if (adapter.getCount() % 4 == 0) {
            gridHeight = adapter.getCount() / 4 * DensityUtil.dpToPx(getContext(), 77.0f);
        } else {
            gridHeight = (adapter.getCount() / 4 + 1) * DensityUtil.dpToPx(getContext(), 77.0f);
        }
        ViewGroup.LayoutParams layoutParams = gridView.getLayoutParams();
        layoutParams.height = gridHeight;
        gridView.setLayoutParams(layoutParams);
    }

    @Background
    public void saveBankListResult(BankListResult result) {
        // A null result or an empty bank list leaves the table untouched.
        if (result != null && !CollectionUtils.isEmpty(result.banks)) {
            List<KeyValueItem> items = new ArrayList<>();
            for (Bank bank : result.banks) {
                // Null entries and ids of zero or less are skipped. Each kept bank stores its name
                // as the item name and its eName as the item value.
                if (bank != null && bank.id > 0) {
                    KeyValueItem item = new KeyValueItem(bank.id);
                    item.setName(bank.name);
                    item.setValue(bank.eName);
                    items.add(item);
                }
            }
            if (!CollectionUtils.isEmpty(items)) {
                // insertOrReplaceInTx writes all the rows in one transaction and replaces any
                // existing row with the same id.
                getDatabaseController().getDaoSession().getBankDao().insertOrReplaceInTx(items);
                queryLocalBanks(false);
            }
        }
    }

    @Override
    public boolean onToolbarItemClick(int id) {
        // The left button goes back, and the base class still receives the id afterwards.
        if (R.id.title_left_button == id) {
            onBackPressed();
        }
        return super.onToolbarItemClick(id);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The exit animation is set after super.onBackPressed has finished the activity.
        overridePendingTransition(R.anim.activity_hold, R.anim.activity_right_out);
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return true;
    }
}
