package unnamed;

import rx.android.schedulers.AndroidSchedulers;
import com.lanrovan.sdk.assets.R;

import rx.Subscription;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Sends the typed code to the task: the screen closes when the bank takes it and tells why when
 * not. Backing out cancels the task.
 */
public class VerificationPresenter {
    private final String taskId;
    private final BindingApi api;
    private VerificationContract.View view;
    private Subscription sending;

    public VerificationPresenter(String taskId, BindingApi api) {
        this.taskId = taskId;
        this.api = api;
    }

    public void attachView(VerificationContract.View view) {
        this.view = view;
    }

    public void detachView(boolean retainInstance) {
        view = null;
        if (sending != null) {
            sending.unsubscribe();
        }
    }

    public void submit(VerificationAnswer answer) {
        if (ValidationUtils.isEmpty(answer.sms()) && ValidationUtils.isEmpty(answer.image())) {
            view.showToast(R.string.as_bank_server_login_verification_empty);
            return;
        }
        sending = api.sendCode(taskId, answer.sms(), answer.image())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BindingApi.CodeResult>() {
                    @Override
                    public void call(BindingApi.CodeResult result) {
                        if (view == null) {
                            return;
                        }
                        if (result.accepted) {
                            view.close();
                        } else {
                            view.showToastText(result.message);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        if (view != null) {
                            view.showToastText(String.valueOf(e.getMessage()));
                        }
                    }
                });
    }

    public void cancel() {
        api.cancel(taskId).subscribeOn(Schedulers.io()).subscribe(new Action1<Object>() {
            @Override
            public void call(Object task) {
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                Logger.warn("Verification", "cancel failed: " + e);
            }
        });
    }
}
