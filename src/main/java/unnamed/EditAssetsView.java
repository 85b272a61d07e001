package unnamed;

/** A screen that edits or deletes an asset. */
public interface EditAssetsView extends BaseView {
    void showLoading();

    void hideLoading();

    void showError(Exception e);

    void onEditSuccess();

    void onDeleteSuccess();
}
