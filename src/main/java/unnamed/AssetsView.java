package unnamed;

/** The assets home as its presenter sees it: banners, a load error and the loading state. */
public interface AssetsView extends BaseView {
    void showBanner(BannerModel bannerModel);

    void onLoadError(Exception e);

    void showLoadingState();

    void hideLoadingState();
}
