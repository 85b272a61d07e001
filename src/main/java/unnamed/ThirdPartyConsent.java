package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.lanrovan.sdk.assets.R;

import rx.Observable;
import rx.Subscriber;

/**
 * Asks the user to agree that an outside service handles the log-in: one answer, then the end.
 */
public final class ThirdPartyConsent {

    public enum Result {
        CONFIRMED,
        DECLINED
    }

    private ThirdPartyConsent() {
    }

    public static Observable<Result> request(final Activity activity, final ThirdPartySdk sdk) {
        return Observable.create(new Observable.OnSubscribe<Result>() {
            @Override
            public void call(final Subscriber<? super Result> subscriber) {
                new AlertDialog.Builder(activity)
                        .setMessage(activity.getString(R.string.as_third_party_consent, sdk.name()))
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                subscriber.onNext(Result.CONFIRMED);
                                subscriber.onCompleted();
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                subscriber.onNext(Result.DECLINED);
                                subscriber.onCompleted();
                            }
                        })
                        .setCancelable(false)
                        .show();
            }
        });
    }
}
