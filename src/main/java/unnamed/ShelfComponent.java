package unnamed;

import com.finance.shelf.data.entity.ShelfBean;

import rx.Observable;

/**
 * Where the shelf gets its data: the server's shelf of the given page.
 */
public final class ShelfComponent {

    /** The shelf's data. */
    public interface Repository {
        Observable<ShelfBean> shelf(String page);
    }

    private ShelfComponent() {
    }

    public static Repository getRepository() {
        return new Repository() {
            @Override
            public Observable<ShelfBean> shelf(String page) {
                return AssetApi.getJson("/finance/shelf/products?page=" + (page == null ? "" : page), ShelfBean.class);
            }
        };
    }
}
