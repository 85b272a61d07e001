package unnamed;

import com.finance.shelf.data.entity.ShelfBean;
import com.lanrovan.android.financelib.ui.ListItem;
import com.sdkfinanceshelf.R;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Turns the server's shelf into rows: the announcement, a title, one row per product (counting
 * down when not yet open) and the footer.
 */
public class ShelfInteractor {
    private final ShelfComponent.Repository repository;

    public ShelfInteractor(ShelfComponent.Repository repository) {
        this.repository = repository;
    }

    public Observable<ShelfViewModel> load(String page) {
        return repository.shelf(page).map(new Func1<ShelfBean, ShelfViewModel>() {
            @Override
            public ShelfViewModel call(ShelfBean bean) {
                return toViewModel(bean);
            }
        });
    }

    static ShelfViewModel toViewModel(ShelfBean bean) {
        List<ListItem> items = new ArrayList<ListItem>();
        boolean countDown = false;
        if (!ValidationUtils.isEmpty(bean.announce)) {
            items.add(new DetailItem(DetailItem.ANNOUNCE, 0, bean.announce, null, null, null));
        }
        items.add(new DetailItem(DetailItem.SHELF_TITLE, 1, AppGlobals.getContext().getString(R.string.sdk_finance_shelf_title), null, null, null));
        int n = bean.products == null ? 0 : bean.products.size();
        for (int i = 0; i < n; i++) {
            ShelfBean.Product p = bean.products.get(i);
            String value = AppGlobals.getContext().getString(R.string.sdk_finance_shelf_rate, p.rate);
            if (p.startTime > bean.serverTime) {
                items.add(new CountDownItem(10 + i, p.name, value, p.url, bean.serverTime, p.startTime));
                countDown = true;
            } else {
                items.add(new DetailItem(DetailItem.SHELF_ITEM, 10 + i, p.name, value, p.term, p.url));
            }
        }
        items.add(new DetailItem(n == 0 ? DetailItem.EMPTY : DetailItem.SHELF_FOOTER, Integer.MAX_VALUE,
                AppGlobals.getContext().getString(n == 0 ? R.string.sdk_finance_shelf_empty : R.string.sdk_finance_shelf_footer), null, null, null));
        return new ShelfViewModel(items, countDown);
    }
}
