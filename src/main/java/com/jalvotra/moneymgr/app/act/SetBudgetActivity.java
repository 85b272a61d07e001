/*
 * Lets the user view and change an annual budget. On start it decodes a cached
 * AnnualSurplusResults from a MessagePack cache file on a background thread and stores it in
 * results. Then, on the UI thread, it shows that data in a header panel and an edit-log list and
 * asks the server for fresh data. The confirm button reads the budget typed into the header and
 * sends a SetSurplusRequest only when it differs from the loaded one. The static accessors at the
 * end give callback and task classes access to results, the view refresh, the request and the
 * loading dialog. Each new budget or set-budget request cancels the previous one of its kind.
 */
package com.jalvotra.moneymgr.app.act;

import android.widget.ListView;

import com.lanrovan.csw.protocols.request.AnnualSurplusRequest;
import com.lanrovan.csw.protocols.request.SetSurplusRequest;
import com.lanrovan.csw.protocols.results.AnnualSurplusResults;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.msgpack.packer.Packer;
import org.msgpack.unpacker.Unpacker;

import unnamed.ActionTracker;
import unnamed.AnnualBudgetPanel;
import unnamed.AnnualSurplusCallback;
import unnamed.BudgetEditLogAdapter;
import unnamed.CacheFileUtils;
import unnamed.CancellableRequest;
import unnamed.CollectionUtils;
import unnamed.MessageLoadingDialog;
import unnamed.Logger;
import unnamed.MessagePackFactory;
import unnamed.RequestNullException;
import unnamed.SetBudgetRefreshTask;
import unnamed.SetSurplusCallback;

@EActivity(R.layout.csw_set_budget_activity)
public class SetBudgetActivity extends BaseFragmentActivity {
    @ViewById(R.id.listView)
    ListView listView;
    /**
     * Created lazily by showLoadingDialog and then reused; it stays null until the first changed
     * budget is submitted.
     */
    private MessageLoadingDialog loadingDialog;

    private AnnualBudgetPanel header;
    private BudgetEditLogAdapter adapter;

    private AnnualSurplusResults results;
    /**
     * Handles of the latest requests, kept so that a repeated request can cancel the earlier one
     * first.
     */
    private CancellableRequest budgetRequest = null;
    private CancellableRequest setBudgetRequest = null;

    @AfterViews
    void initViews() {
        getTitleBar().setTitle(R.string.csw_set_budget_title, 0);
        getTitleBar().setLeftItem(R.id.title_left_button,
                R.string.csw_back_button_text, true);
        getTitleBar().setRightItem(R.id.title_right_button,
                R.string.csw_set_budget_confirm_button_text, false);
        ActionTracker.trackAction(24);

        header = new AnnualBudgetPanel();
        // The header is added before setAdapter because older ListView versions reject
        // addHeaderView once an adapter is set.
        listView.addHeaderView(header.createView(getLayoutInflater(), getContext()));
        adapter = new BudgetEditLogAdapter(this, getContext(), null);
        listView.setAdapter(adapter);
        // Runs last so that the header and adapter exist before any results are bound to them.
        loadCachedResults();
    }

    @Background
    void loadCachedResults(){
        // A missing, empty or undecodable cache leaves this null, and refreshView then passes null
        // on to the header and the adapter.
        AnnualSurplusResults results = null;
        byte[] data = CacheFileUtils.readBytes(CacheFileUtils.getCacheFile("cache_file_no_6"));
        if (data != null && data.length > 0) {
            ByteArrayInputStream bais = new ByteArrayInputStream(data);
            Unpacker unpacker = MessagePackFactory.getMessagePack().createUnpacker(bais);
            try {
                results = unpacker.read(AnnualSurplusResults.class);
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
            } finally {
                CollectionUtils.closeQuietly(bais);
                CollectionUtils.closeQuietly(unpacker);
            }
        }
        // The field is assigned here on the background thread, while onResultsReady is delivered
        // on the UI thread.
        this.results = results;
        onResultsReady();
    }

    @Background
    public void saveCachedResults(AnnualSurplusResults results) {
        // Null results are ignored, so nothing is written to the cache file in that case.
        if (results != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            Packer packer = MessagePackFactory.getMessagePack().createPacker(baos);
            try {
                packer.write(results);
                final byte[] data = baos.toByteArray();
                CacheFileUtils.writeBytes(data, CacheFileUtils.getCacheFile("cache_file_no_6"));
            } catch (Throwable e) {
                // Any failure while encoding or writing the file is logged and swallowed, so the
                // caller never sees it.
                Logger.error("AnnualSurplusActivity",
                        "can't save data!", e);
            } finally {
                CollectionUtils.closeQuietly(baos);
                CollectionUtils.closeQuietly(packer);
            }
        }
    }


    @UiThread
    void onResultsReady() {
        // Nothing happens while the helper is busy. When it is ready, the view is refreshed and a
        // server request is sent; otherwise SetBudgetRefreshTask is queued on the helper instead.
        if (!isHelperBusy()) {
            if (isHelperReady()) {
                refreshView();
                requestBudget();
            } else {
                runOnHelper(new SetBudgetRefreshTask(this));
            }
        }
    }

    private void requestBudget() {
        // An earlier annual-surplus request is cancelled before a new one replaces the handle.
        if (budgetRequest != null) {
            budgetRequest.cancel(true);
        }
        try {
            budgetRequest = getApiService().executeAnnualSurplus(new AnnualSurplusRequest(),
                    new AnnualSurplusCallback(this, null));
        } catch (RequestNullException e) {
            // No request is sent, and budgetRequest keeps its earlier value.
            e.printStackTrace();
        }
    }

    private void setBudget(long budget) {
        // With no results loaded, the confirm button does nothing, because there is no current
        // budget to compare against.
        if (results != null) {
            // An unchanged budget just leaves the page. For example, with results.budget 5000, a
            // typed 5000 closes the page, while 6000 sends a SetSurplusRequest with budget 6000
            // and passes 6000 to SetSurplusCallback.
            if (results.budget == budget) {
                onBackPressed();
            } else {
                // The dialog is shown before sending and is closed through dismissLoadingDialog,
                // which is reached from onBackPressed or dismissDialogFor.
                showLoadingDialog();
                if (setBudgetRequest != null) {
                    setBudgetRequest.cancel(true);
                }
                SetSurplusRequest request = new SetSurplusRequest();
                request.budget = budget;
                try {
                    setBudgetRequest = getApiService().executeSetSurplus(request,
                            new SetSurplusCallback(SetBudgetActivity.this, budget));
                } catch (RequestNullException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void refreshView() {
        header.bindResults(results);
        // Null results are passed through: the header is bound with null and the adapter receives
        // a null item list.
        adapter.setItems(results == null ? null : results.budgetEditLogs);
    }

    private void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new MessageLoadingDialog(getContext());
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public boolean isRootPage() {
        return false;
    }

    @Override
    public boolean onTitleBarButtonClick(int id) {
        boolean result = true;
        if (R.id.title_left_button == id) {
            onBackPressed();
        } else if (R.id.title_right_button == id) {
            // A null budget from the header sends no request, but the click still counts as
            // handled and true is returned.
            Long budget = header.getBudget();
            if (budget != null) {
                setBudget(budget.longValue());
            }
        } else {
            result = super.onTitleBarButtonClick(id);
        }
        return result;
    }

    @Override
    public void onBackPressed() {
        // The dialog is dismissed before the activity finishes so that it does not outlive its
        // window.
        dismissLoadingDialog();
        super.onBackPressed();
        overridePendingTransition(R.anim.finish_enter,
                R.anim.finish_exit);
    }

    // Accessors used by the callback and task classes
    public static AnnualSurplusResults setResults(SetBudgetActivity activity, AnnualSurplusResults result){
        // Returns the stored value so callers can assign it and use it in one expression.
        activity.results = result;
        return result;
    }

    public static AnnualSurplusResults getResults(SetBudgetActivity activity) {
        return activity.results;
    }

    public static void requestBudgetFor(SetBudgetActivity activity) {
        activity.requestBudget();
    }

    public static void dismissDialogFor(SetBudgetActivity activity) {
        activity.dismissLoadingDialog();
    }

    public static void refreshHeaderFor(SetBudgetActivity activity) {
        activity.refreshView();
    }


}
