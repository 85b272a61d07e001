package unnamed;

import rx.android.schedulers.AndroidSchedulers;
import com.lanrovan.android.financelib.ui.ListItem;
import com.sdkfinanceshelf.R;

import java.util.Collections;

import rx.Subscription;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Loads the shelf of the view's page and shows its rows (replacing the shown ones) and its
 * countdowns; a failed load shows its reason as the empty row.
 */
public class ShelfPresenter implements ShelfContract.Presenter {
    private final ShelfContract.View<ListItem> view;
    private final ShelfInteractor interactor;
    private Subscription loading;

    public ShelfPresenter(ShelfContract.View<ListItem> view, ShelfInteractor interactor) {
        this.view = view;
        this.interactor = interactor;
    }

    @Override
    public void onShown() {
        loadData(false);
    }

    @Override
    public void loadData(boolean firstLoad) {
        onDestroy();
        loading = interactor.load(view.getPageParam())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ShelfViewModel>() {
                    @Override
                    public void call(ShelfViewModel vm) {
                        view.onRefreshComplete();
                        view.showItems(vm.items);
                        view.onCountDownUpdate(vm);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        view.onRefreshComplete();
                        view.showItems(Collections.<ListItem>singletonList(new DetailItem(DetailItem.EMPTY, 0,
                                AppGlobals.getContext().getString(R.string.sdk_finance_asset_load_failed_because, e.getMessage()),
                                null, null, null)));
                        view.onCountDownUpdate(null);
                    }
                });
    }

    @Override
    public void onDestroy() {
        if (loading != null) {
            loading.unsubscribe();
            loading = null;
        }
    }
}
