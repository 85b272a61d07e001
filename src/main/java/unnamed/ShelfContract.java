package unnamed;

import java.util.List;

/**
 * The finance shelf: the products on offer.
 */
public interface ShelfContract {
    interface View<T> {
        /** A load ended; the next rows replace the shown ones. */
        void onRefreshComplete();

        void appendItems(List<T> viewModels);

        void showItems(List<T> viewModels);

        void appendItem(T viewModel);

        void updateItem(T viewModel);

        void onCountDownUpdate(ShelfViewModel shelfVM);

        /** The page the shelf is for, as its host gave it. */
        String getPageParam();
    }

    interface Presenter {
        void onShown();

        void loadData(boolean firstLoad);

        void onDestroy();
    }
}
