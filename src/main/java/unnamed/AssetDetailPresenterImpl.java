package unnamed;

import rx.android.schedulers.AndroidSchedulers;
import android.content.Context;

import com.finance.asset.data.entity.PositionDetailBean;
import com.sdkfinanceasset.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Loads the holdings of the view's product from the server and turns them into rows: the summary,
 * a notice when there is one, one row per holding (or the empty message) and the footer. A failed
 * load shows its reason as the empty message.
 */
public class AssetDetailPresenterImpl implements AssetDetailContract.Presenter {
    private final AssetDetailContract.View view;
    private Subscription subscription;

    public AssetDetailPresenterImpl(AssetDetailContract.View view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        detach();
        subscription = AssetApi.getService().getPositionDetail(view.getProductId(), view.getPositionType())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PositionDetailBean>() {
                    @Override
                    public void call(PositionDetailBean bean) {
                        view.onDataRefreshed();
                        view.showItems(toItems(bean));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        view.onDataRefreshed();
                        view.showItems(Collections.singletonList(new DetailItem(DetailItem.EMPTY, 10,
                                AppGlobals.getContext().getString(R.string.sdk_finance_asset_load_failed_because, e.getMessage()), null, null, null)));
                    }
                });
    }

    @Override
    public void detach() {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    List<DetailItem> toItems(PositionDetailBean bean) {
        Context context = AppGlobals.getContext();
        List<DetailItem> items = new ArrayList<DetailItem>();
        items.add(new DetailItem(DetailItem.SUMMARY, 0, context.getString(R.string.sdk_finance_asset_total_amount), bean.totalAmount,
                context.getString(R.string.sdk_finance_asset_profits, bean.yesterdayProfit, bean.totalProfit), null));
        if (!ValidationUtils.isEmpty(bean.notice)) {
            items.add(new DetailItem(DetailItem.NOTICE, 1, bean.notice, null, null, null));
        }
        if (bean.positions == null || bean.positions.isEmpty()) {
            items.add(new DetailItem(DetailItem.EMPTY, 10, context.getString(R.string.sdk_finance_asset_no_position), null, null, null));
        } else {
            for (int i = 0; i < bean.positions.size(); i++) {
                PositionDetailBean.Position p = bean.positions.get(i);
                items.add(new DetailItem(DetailItem.POSITION, 10 + i, p.name, p.amount,
                        context.getString(R.string.sdk_finance_asset_position_note, p.profit, p.status), p.url));
            }
        }
        items.add(new DetailItem(DetailItem.FOOTER, Integer.MAX_VALUE,
                context.getString(R.string.sdk_finance_asset_position_count, bean.positions == null ? 0 : bean.positions.size()), null, null, null));
        return items;
    }
}
