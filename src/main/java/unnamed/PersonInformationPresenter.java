package unnamed;

import android.content.Context;

import com.jalvotra.moneymgr.vo.PersonInformationUIData;
import com.lanrovan.csw.protocols.request.CheckUserPhoneBindRequest;
import com.lanrovan.csw.protocols.results.CheckUserPhoneBindResult;

import org.apache.http.Header;

/**
 * Loads what the personal information screen shows: the account name of the logged-in user
 * (shown as the email too when it is an email address) and, from /mob/checkuserbind, whether a
 * phone is bound and which one. The app keeps no avatar, so none is shown.
 */
public class PersonInformationPresenter {
    private final ApiService apiService;
    private final Context context;
    private final PersonInformationView view;
    private CancellableRequest phoneRequest;
    private PhoneBindResponse pendingCheck;
    private boolean released;

    public PersonInformationPresenter(ApiService apiService, Context context, PersonInformationView view) {
        this.apiService = apiService;
        this.context = context;
        this.view = view;
    }

    public void loadUserInfo() {
        if (released) {
            return;
        }
        UserSession session = AppGlobals.getUserManager();
        PersonInformationUIData data = new PersonInformationUIData();
        if (session != null && session.isLoggedIn()) {
            data.sLanrovanAccount = session.getAccount();
            if (ValidationUtils.isEmail(data.sLanrovanAccount)) {
                data.sEmail = data.sLanrovanAccount;
            }
        }
        view.showUserInfo(data);
    }

    /** Asks the server whether a phone is bound; only the newest answer reaches the view. */
    public void checkPhoneBinding() {
        if (released) {
            return;
        }
        if (phoneRequest != null) {
            phoneRequest.cancel(true);
        }
        pendingCheck = new PhoneBindResponse();
        try {
            phoneRequest = apiService.executeCheckUserPhoneBind(new CheckUserPhoneBindRequest(), pendingCheck);
        } catch (RequestException e) {
            phoneRequest = null;
            pendingCheck = null;
            view.showError(e.getMessage());
        }
    }

    /** Cancels the pending check; the view gets no more calls. */
    public void release() {
        released = true;
        pendingCheck = null;
        if (phoneRequest != null) {
            phoneRequest.cancel(true);
            phoneRequest = null;
        }
    }

    private final class PhoneBindResponse implements ResponseCallback<CheckUserPhoneBindResult> {
        private CheckUserPhoneBindResult result;
        private String error;

        @Override
        public Class<CheckUserPhoneBindResult> getResultClass() {
            return CheckUserPhoneBindResult.class;
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(String resultMessage, Header[] headers, CheckUserPhoneBindResult result) {
            this.result = result;
        }

        @Override
        public void onFailure(int statusCode, String resultMessage, Header[] headers, Throwable throwable) {
            error = ValidationUtils.isEmpty(resultMessage)
                    ? context.getString(R.string.error_info_network_disconnected) : resultMessage;
        }

        @Override
        public void onFinish() {
            // A released presenter, or a check replaced by a newer one, reports nothing.
            if (released || pendingCheck != this) {
                return;
            }
            pendingCheck = null;
            if (result != null && result.status != null && result.status.responseCode == 200) {
                view.setBindPhoneResult(result);
                if (result.isBind != null && result.isBind) {
                    view.showPhoneNumber(result.associatedPhone);
                } else {
                    view.showPhoneNotBound();
                }
            } else if (result != null && result.status != null) {
                view.showError(result.status.responseInfo);
            } else if (error != null) {
                view.showError(error);
            }
        }
    }
}
