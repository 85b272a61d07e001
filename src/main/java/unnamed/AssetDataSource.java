package unnamed;

import com.android.volley.VolleyError;
import com.lanrovan.csw.protocols.request.NbkAccountListRequest;
import com.lanrovan.csw.protocols.results.NetBankAccountListResult;
import com.lanrovan.csw.protocols.vo.NetBankAccount;

import org.apache.http.Header;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.lanrovan.sdk.binding.data.Task;
import com.lanrovan.sdk.binding.manager.TaskHolder;

import de.greenrobot.event.EventBus;
import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

/**
 * The user's accounts as the newer tabs see them. loadAccounts asks the server for the net-bank
 * accounts (/accounts/netbankAccounts), posts the answer (NetBankAccountsEvent on the default bus,
 * AccountsLoadedEvent on the app's bus) and emits the ids of the accounts; observeChanges emits
 * the ids again whenever a load finds other accounts than the one before. The binding tasks the
 * user started (bank log-ins and fetches) are kept here until a refresh finds them finished.
 */
public class AssetDataSource {
    public static final String PATH_ACCOUNTS = "/accounts/netbankAccounts";

    private final PublishSubject<Set<Long>> changes = PublishSubject.create();
    private Set<Long> lastIds;
    private final Map<String, TaskHolder> tasks = new LinkedHashMap<>();
    private final BehaviorSubject<List<TaskHolder>> taskHolders = BehaviorSubject.create(new ArrayList<TaskHolder>());

    /** The binding tasks, each time one is added or dropped. */
    public Observable<List<TaskHolder>> observeTaskHolders() {
        return taskHolders;
    }

    /** A task the binding SDK started (or its newer state). */
    public void track(Task task) {
        synchronized (tasks) {
            TaskHolder holder = tasks.get(task.getTaskId());
            if (holder != null) {
                holder.update(task);
                return;
            }
            tasks.put(task.getTaskId(), new TaskHolder(task));
        }
        publishTasks();
    }

    /** Drops the tasks already finished and reads the others again from the server. */
    public void refreshTasks() {
        boolean dropped = false;
        synchronized (tasks) {
            for (TaskHolder holder : new ArrayList<>(tasks.values())) {
                if (holder.isFinished()) {
                    tasks.remove(holder.getTaskId());
                    dropped = true;
                } else {
                    holder.reload();
                }
            }
        }
        if (dropped) {
            publishTasks();
        }
    }

    private void publishTasks() {
        synchronized (tasks) {
            taskHolders.onNext(new ArrayList<>(tasks.values()));
        }
    }

    public Observable<Set<Long>> loadAccounts() {
        return Observable.<Set<Long>>create(subscriber -> request(new ResponseCallback<NetBankAccountListResult>() {
            @Override
            public Class<NetBankAccountListResult> getResultClass() {
                return NetBankAccountListResult.class;
            }

            @Override
            public void onSuccess(String resultMessage, Header[] headers, NetBankAccountListResult result) {
                Set<Long> ids = delivered(result);
                subscriber.onNext(ids);
                subscriber.onCompleted();
            }

            @Override
            public void onFailure(int statusCode, String resultMessage, Header[] headers, Throwable throwable) {
                subscriber.onError(new VolleyError(resultMessage, throwable));
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }
        }));
    }

    /** Ids of the accounts, whenever a load finds them changed. */
    public Observable<Set<Long>> observeChanges() {
        return changes;
    }

    private void request(ResponseCallback<NetBankAccountListResult> callback) {
        byte[] body;
        try {
            body = MessagePackFactory.getInstance().write(new NbkAccountListRequest());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        ((RemoteApiClient) AppGlobals.getAccountStore()).postMsgpack(body, PATH_ACCOUNTS, callback);
    }

    private Set<Long> delivered(NetBankAccountListResult result) {
        Set<Long> ids = new LinkedHashSet<>();
        if (result.netbankAccounts != null) {
            for (NetBankAccount a : result.netbankAccounts) {
                ids.add(a.mId);
            }
        }
        EventBus.getDefault().post(new NetBankAccountsEvent(result));
        AppGlobals.getEventBus().post(new AccountsLoadedEvent(result, result));
        boolean changed;
        synchronized (this) {
            changed = lastIds != null && !lastIds.equals(ids);
            lastIds = ids;
        }
        if (changed) {
            changes.onNext(ids);
        }
        return ids;
    }
}
