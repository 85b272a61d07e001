package unnamed;

import rx.android.schedulers.AndroidSchedulers;
import com.finance.asset.data.entity.AssetSummaryBean;
import com.lanrovan.android.financelib.ui.ListItem;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Loads the user's holdings (the header totals and one row each) and the user's member data from
 * the server; a failed load shows its reason as the last row.
 */
public class AssetPresenter {
    private final AssetContract.View<ListItem> view;
    private final CompositeSubscription running = new CompositeSubscription();
    private boolean started;

    public AssetPresenter(AssetContract.View<ListItem> view) {
        this.view = view;
    }

    /** Answers reach the view from now until destroy. */
    public void start() {
        started = true;
    }

    public void destroy() {
        started = false;
        running.clear();
    }

    /** The user's level, name and the explanation of the total. */
    public void refresh() {
        keep(AssetApi.getService().getAssetUser(), new Action1<AssetSummaryBean.User>() {
            @Override
            public void call(AssetSummaryBean.User user) {
                view.showAssetInfo(new AssetInfoViewModel(user.infoTitle, user.info));
                if (AssetConfig.showUserInfo) {
                    view.showUserName(user.userName);
                    view.showAvatar(user.avatarUrl);
                    view.showUserLevel(new UserLevelViewModel(user.levelFlag, user.levelName));
                }
            }
        });
    }

    public void loadAssets() {
        keep(AssetApi.getService().getAssetSummary(), new Action1<AssetSummaryBean>() {
            @Override
            public void call(AssetSummaryBean bean) {
                view.hideLoading();
                AssetHeaderItem.INSTANCE.update(bean.total, bean.yesterday, bean.accumulated, bean.incomeUrl);
                List<ListItem> items = new ArrayList<ListItem>();
                items.add(AssetHeaderItem.INSTANCE);
                int n = bean.holdings == null ? 0 : bean.holdings.size();
                for (int i = 0; i < n; i++) {
                    AssetSummaryBean.Holding h = bean.holdings.get(i);
                    items.add(new DetailItem(DetailItem.FUND, 10 + i, h.name, h.amount, h.profit, h.url));
                }
                items.add(new DetailItem(DetailItem.FOOTER, Integer.MAX_VALUE, AppGlobals.getContext().getString(
                        com.sdkfinanceasset.R.string.sdk_finance_asset_holding_count, n), null, null, null));
                view.showItems(items);
                view.showTime(bean.updateTime);
            }
        });
    }

    private <T> void keep(rx.Observable<T> call, final Action1<T> onAnswer) {
        Subscription s = call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<T>() {
                    @Override
                    public void call(T answer) {
                        if (started) {
                            onAnswer.call(answer);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        if (started) {
                            view.hideLoading();
                            view.showError(e);
                        }
                    }
                });
        running.add(s);
    }
}
