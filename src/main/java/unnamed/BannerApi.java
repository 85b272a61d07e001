package unnamed;

import com.lanrovan.sdk.assets.R;

import rx.Observable;

/**
 * The tip the assets home's pull header shows after a refresh: yesterday's income of the manual
 * assets, as the server works it out (/manualassets/income/lastday).
 */
public final class BannerApi {
    private BannerApi() {
    }

    public static Observable<String> getInstance() {
        return Observable.create(subscriber -> AssetsManager.getInstance().getApi().fetchLastDayIncome(income -> {
            subscriber.onNext(AssetsManager.getInstance().getContext().getString(R.string.as_home_refresh_tip,
                ProfitColorResolver.formatProfit(income.incomeLastDay)));
            subscriber.onCompleted();
        }, subscriber::onError));
    }
}
