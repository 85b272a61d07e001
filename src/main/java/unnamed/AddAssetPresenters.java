package unnamed;

/** The save step the add-asset presenters share: post, then close or clear the page. */
final class AddAssetPresenters {
    private AddAssetPresenters() {
    }

    static void send(final AssetsPresenter<AddAssetView> p, String path, Object assets, final boolean again) {
        p.getView().onSaveStarted();
        p.request(path, assets, Object.class, saved -> {
            p.getView().onSaveFinished();
            if (again) {
                p.getView().onSaveAndContinueSuccess();
                p.getView().resetForm();
            } else {
                p.getView().onSaveSuccess();
            }
        }, e -> {
            p.getView().onSaveFinished();
            p.getView().onError(e);
        });
    }
}
