package unnamed;

import android.app.Activity;

import java.util.List;

/**
 * The asset list: the header with the totals, one row per holding, and the user.
 */
public interface AssetContract {
    interface View<T> {
        /** A load ended; the next rows replace the shown ones. */
        void hideLoading();

        void showItems(List<T> viewModels);

        void addItem(T viewModel);

        void updateItem(T viewModel);

        void showError(Throwable throwable);

        void showAssetInfo(AssetInfoViewModel assetInfoVM);

        void showTime(String time);

        void showUserLevel(UserLevelViewModel userLevelVM);

        void showAvatar(String url);

        void showUserName(String name);

        Activity getHostActivity();
    }
}
