/*
 * Shows login history as an expandable list grouped by day. initList sets up the views, and
 * loadFromDb reads stored records on a background thread, groups them by date, remembers the
 * newest time and hands them to the UI thread. The first display then requests more traces from
 * the server, starting from that time. handleTraceResult stores what arrives and re-queries the
 * database with requestData false, so only one network round follows each local load. Failed or
 * empty results end in updateViewState, which hides the loading view and shows either the list or
 * the empty view.
 */
package com.jalvotra.moneymgr.app.act;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;

import com.jalvotra.moneymgr.R;
import com.jalvotra.moneymgr.vo.dbean.DBeanLoginTrackDao;
import com.lanrovan.csw.protocols.request.UserLogonTraceRequest;
import com.lanrovan.csw.protocols.results.UserLogonTraceResult;
import com.lanrovan.csw.protocols.vo.dashboard.UserLogonRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.joda.time.DateTime;

import unnamed.AccountRecord;
import unnamed.CancellableRequest;
import unnamed.CollectionUtils;
import unnamed.LoginTraceCallback;
import unnamed.LoginTraceRefreshTask;
import unnamed.LoginTraceResetTask;
import unnamed.LoginTrackGroupClickListener;
import unnamed.RequestException;
import unnamed.TraceExpandableAdapter;
import unnamed.ViewUtils;

@EActivity(R.layout.config_cpd_login_trace)
public class NbkLoginTrackActivity extends BaseFragmentActivity {

    @ViewById(R.id.list_container)
    ExpandableListView listView;

    @ViewById(R.id.empty_view)
    View emptyView;

    @ViewById(R.id.loading_view)
    View loadingView;

    private LayoutInflater inflater;

    private TraceExpandableAdapter adapter;

    /**
     * Stays -1 until a local query finds a record with a positive time; it is then sent as the
     * request's lastUpdateTime.
     */
    private AtomicLong lastUpdateTime = new AtomicLong(-1);

    /**
     * The request in flight. It is cancelled before a new one starts and in onDestroy if still
     * unfinished.
     */
    private CancellableRequest pendingRequest;

    public static void accessUpdateViewState(NbkLoginTrackActivity activity) {
        activity.updateViewState();
    }

    public static void accessShowRecords(NbkLoginTrackActivity activity, boolean requestData, SparseArray traces) {
        activity.showRecords(requestData, traces);
    }

    public static LayoutInflater accessInflater(NbkLoginTrackActivity activity) {
        return activity.inflater;
    }

    @Override
    public boolean isBackEnabled() {
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.a_in_from_left_or_portrait_down, R.anim.a_out_to_right_or_portrait_up);
    }

    @Override
    public boolean onOptionSelected(int optionId) {
        boolean handled;
        if (R.id.common_title_bar_cancel_button == optionId) {
            onBackPressed();
            handled = true;
        } else {
            handled = super.onOptionSelected(optionId);
        }
        return handled;
    }

    @AfterViews
    void initList() {
        getTitleBar().setLeftItem(R.id.common_title_bar_cancel_button, R.string.edit_cancel, true);
        getTitleBar().setRightVisible(false);
        getTitleBar().setTitle(R.string.hide_account, 0);

        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        ViewUtils.setVisible(loadingView);
        adapter = new TraceExpandableAdapter(this, null);
        listView.setAdapter(adapter);
        listView.setOnGroupClickListener(new LoginTrackGroupClickListener(this));

        loadFromDb();
    }

    @Override
    protected void onDestroy() {
        if (pendingRequest != null && !pendingRequest.isFinished()) {
            pendingRequest.cancel(true);
        }
        super.onDestroy();
    }

    /**
     * Only one request runs at a time, and each asks for 300 records. lastUpdateTime is left unset
     * while no positive time is known. A RequestException calls updateViewState so the loading
     * view does not stay up.
     */
    private void requestLogonTrace() {
        if (pendingRequest != null && !pendingRequest.isFinished()) {
            pendingRequest.cancel(true);
        }

        UserLogonTraceRequest request = new UserLogonTraceRequest();
        request.forward = true;
        long lastTime = lastUpdateTime.get();
        if (lastTime > 0) {
            request.lastUpdateTime = lastTime;
        }
        request.count = 300;

        try {
            pendingRequest = getApiService().executeUserLogonTrace(request, new LoginTraceCallback(this, null));
        } catch (RequestException e) {
            e.printStackTrace();
            updateViewState();
        }
    }

    @UiThread
    void onRecordsLoaded(boolean requestData, SparseArray<List<AccountRecord>> traces) {
        handleRecordsLoaded(requestData, traces);
    }

    /**
     * Static bridges run this class's bodies for the generated subclass's tasks.
     */
    public static void runApplyRecords(NbkLoginTrackActivity activity, boolean requestData, SparseArray traces) {
        activity.handleRecordsLoaded(requestData, traces);
    }

    public static void runRefreshViewState(NbkLoginTrackActivity activity) {
        activity.handleLoadError();
    }

    public static void runTraceResult(NbkLoginTrackActivity activity, UserLogonTraceResult result) {
        activity.handleTraceResult(result);
    }

    public static void runClear(NbkLoginTrackActivity activity) {
        activity.queryLocalRecords(true);
    }

    private void handleRecordsLoaded(boolean requestData, SparseArray<List<AccountRecord>> traces) {
        // Results arriving while the helper is busy are dropped. If records are already shown
        // they are rendered directly, otherwise a task is queued to do it.
        if (!isHelperBusy()) {
            if(isHelperReady()){
                showRecords(requestData, traces);
            }else{
                runOnHelper(new LoginTraceRefreshTask(this, requestData, traces));
            }
        }
    }

    /**
     * Every group is expanded after the data is set. The view state updates when there is data or
     * no request follows. For example, on a first run with an empty database, traces is null and
     * requestData is true, so the loading view stays until the server's answer arrives.
     */
    private void showRecords(boolean requestData, SparseArray<List<AccountRecord>> traces) {
        adapter.setTraces(traces);
        int count = adapter.getGroupCount();
        for (int i = 0; i < count; i++) {
            listView.expandGroup(i);
        }
        if ((traces != null && traces.size() > 0) || !requestData) {
            updateViewState();
        }

        if (requestData) {
            requestLogonTrace();
        }
    }

    @UiThread
    void onLoadError() {
        handleLoadError();
    }

    private void handleLoadError() {
        // Follows the same busy/ready rule as handleRecordsLoaded, with LoginTraceResetTask queued
        // when the helper is not ready.
        if (!isHelperBusy()) {
            if(isHelperReady()){
                updateViewState();
            }else{
                runOnHelper(new LoginTraceResetTask(this));
            }
        }
    }

    private void updateViewState() {
        // The loading view is always hidden here. With no groups the empty view replaces the list;
        // otherwise the list replaces the empty view.
        boolean isEmpty = !(adapter.getGroupCount() > 0);
        ViewUtils.setGone(loadingView);
        if (!isEmpty) {
            ViewUtils.setGone(emptyView);
            ViewUtils.setVisible(listView);
        } else {
            ViewUtils.setVisible(emptyView);
            ViewUtils.setGone(listView);
        }
    }

    @Background
    public void onTraceResult(UserLogonTraceResult result) {
        handleTraceResult(result);
    }

    /**
     * Keeps only records with a positive mId, storing bankName as code, name as name and logonTime
     * as balance. The records are written in one transaction with insert-or-replace, then the
     * database is re-read with requestData false so no further request is made. A null result, or
     * one with no usable record, goes to onLoadError.
     */
    private void handleTraceResult(UserLogonTraceResult result) {
        boolean isSucceed = false;
        if (result != null && !CollectionUtils.isEmpty(result.records)) {
            List<AccountRecord> records = new ArrayList<AccountRecord>();
            for (UserLogonRecord record : result.records) {
                if (record != null && record.mId > 0) {
                    AccountRecord r = new AccountRecord(record.mId);
                    r.setCode(record.bankName);
                    r.setName(record.name);
                    r.setBalance(record.logonTime);
                    records.add(r);
                }
            }
            if (!CollectionUtils.isEmpty(records)) {
                isSucceed = true;
                getDatabaseController().getDaoSession().getLoginTrackDao().insertOrReplaceInTx(records);
                queryLocalRecords(false);
            }
        }
        if (!isSucceed) {
            onLoadError();
        }
    }

    @Background
    void loadFromDb() {
        queryLocalRecords(true);
    }

    /**
     * Reads at most 2000 records, newest logon time first. Any exception makes the map null, and
     * the null map is still delivered to onRecordsLoaded so the view can leave the loading state.
     */
    private void queryLocalRecords(boolean requestData) {
        SparseArray<List<AccountRecord>> badgeMap2 = null;
        try {
            List<AccountRecord> badges = getDatabaseController().getDaoSession().getLoginTrackDao()
                    .queryBuilder().limit(2000).orderDesc(DBeanLoginTrackDao.Properties.LogonTime).build().list();
            if (!CollectionUtils.isEmpty(badges)) {
                badgeMap2 = new SparseArray<List<AccountRecord>>();
                long maxTime = -1;
                for (AccountRecord item : badges) {
                    if (item != null) {
                        maxTime = Math.max(maxTime, item.getBalance());

                        // group records by day, key is yyyyMMdd
                        DateTime dateTime = new DateTime(item.getBalance() * 1000L);
                        int dateKey = dateTime.getYear() * 10000 + dateTime.getMonthOfYear() * 100 + dateTime.getDayOfMonth();
                        List<AccountRecord> list = badgeMap2.get(dateKey);
                        if (list == null) {
                            list = new ArrayList<AccountRecord>();
                            badgeMap2.put(dateKey, list);
                        }
                        list.add(item);
                    }
                }
                // maxTime is the newest time among all records read. It is stored only when
                // positive, so a database with only zero or negative times keeps lastUpdateTime at
                // -1.
                if (maxTime > 0) {
                    lastUpdateTime.set(maxTime);
                }
            }
        } catch (Throwable e) {
            badgeMap2 = null;
        }
        onRecordsLoaded(requestData, badgeMap2);
    }
}
