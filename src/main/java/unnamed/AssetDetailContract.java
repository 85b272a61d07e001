package unnamed;

import java.util.List;

/**
 * The position detail of one finance product: the fragment shows the rows the presenter loads.
 */
public interface AssetDetailContract {

    interface View {
        /** A load ended (with data or not); the next rows replace the shown ones. */
        void onDataRefreshed();

        int getPositionType();

        int getProductId();

        void showItems(List viewModels);
    }

    interface Presenter {
        void loadData();

        void detach();
    }
}
