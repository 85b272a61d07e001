package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.lanrovan.csw.protocols.request.CheckVersionRequest;
import com.lanrovan.csw.protocols.results.CheckVersionResult;

import rx.Subscriber;

/** Asks the server for the newest version (/checkversion of the app's client), for the newer tabs. */
public final class VersionService {
    private static final VersionService INSTANCE = new VersionService();

    private VersionService() {
    }

    public static VersionService getInstance() {
        return INSTANCE;
    }

    /** One onNext with the result and onCompleted, or onError with the failure's message. */
    public void checkVersion(final Subscriber<CheckNewVersionResult> subscriber) {
        try {
            AppGlobals.getAccountStore().executeCheckVersion(new CheckVersionRequest(),
                    new BaseResultCallback<CheckVersionResult>() {
                        @Override
                        public Class<CheckVersionResult> getResultClass() {
                            return CheckVersionResult.class;
                        }

                        @Override
                        public void onResult(boolean cancelled, boolean success, CheckVersionResult result, String errorMessage) {
                            if (cancelled) {
                                return;
                            }
                            if (success && result != null) {
                                subscriber.onNext(new CheckNewVersionResult(new CheckNewVersionResult.Data(result)));
                                subscriber.onCompleted();
                            } else {
                                subscriber.onError(new Exception(errorMessage));
                            }
                        }
                    });
        } catch (RequestNullException e) {
            subscriber.onError(e);
        }
    }
}
