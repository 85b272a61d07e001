package unnamed;

import com.lanrovan.sdk.binding.data.Bank;
import com.lanrovan.sdk.binding.data.Task;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

/**
 * The bank-binding calls: a log-in makes a task on the server, which is then read until it ends;
 * a code the bank asks for is sent to the task, and a task can be cancelled.
 */
public final class BindingApi {
    private static final BindingApi INSTANCE = new BindingApi();

    /** The answer to a sent code: whether the code screen is done (the bank took the code, or the task failed), else why the code was refused. */
    public static class CodeResult {
        public boolean accepted;
        public String message;
    }

    private BindingApi() {
    }

    public static BindingApi instance() {
        return INSTANCE;
    }

    public Observable<List<Bank>> banks(Bank.Type type) {
        return AssetApi.getJson("/binding/banks?type=" + type.name(), Bank[].class).map(new Func1<Bank[], List<Bank>>() {
            @Override
            public List<Bank> call(Bank[] banks) {
                return Arrays.asList(banks);
            }
        });
    }

    public Observable<Task> login(long bankId, String loginType, String username, String password,
                                  boolean savePassword, Long accountId) {
        Map<String, Object> body = new HashMap<String, Object>();
        body.put("bankId", bankId);
        body.put("loginType", loginType);
        body.put("username", username);
        body.put("password", password);
        body.put("savePassword", savePassword);
        body.put("accountId", accountId);
        // The started task shows on the accounts tab until it is done.
        return AssetApi.request("/binding/login", body, Task.class)
                .doOnNext(BindingApi::track);
    }

    /** A failure to show the task never stops the log-in itself. */
    private static void track(Task task) {
        try {
            AppDataProvider.getInstance().getTaskSource().track(task);
        } catch (RuntimeException e) {
            Logger.error("BindingApi", "track " + task.getTaskId(), e);
        }
    }

    public Observable<Task> task(String taskId) {
        return AssetApi.getJson("/binding/task?taskId=" + taskId, Task.class);
    }

    public Observable<CodeResult> sendCode(String taskId, String sms, String image) {
        Map<String, Object> body = new HashMap<String, Object>();
        body.put("taskId", taskId);
        body.put("sms", sms);
        body.put("image", image);
        return AssetApi.request("/binding/code", body, CodeResult.class);
    }

    public Observable<Task> cancel(String taskId) {
        Map<String, Object> body = new HashMap<String, Object>();
        body.put("taskId", taskId);
        return AssetApi.request("/binding/cancel", body, Task.class);
    }
}
