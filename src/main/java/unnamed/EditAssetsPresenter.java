package unnamed;

import java.util.Collections;

/** Saves an edited manual asset or deletes it, on the paths of its kind. */
public class EditAssetsPresenter extends AssetsPresenter<EditAssetsView> {
    private final String editPath;
    private final String deletePath;

    public EditAssetsPresenter(String editPath, String deletePath) {
        this.editPath = editPath;
        this.deletePath = deletePath;
    }

    public void edit(Object assets) {
        getView().showLoading();
        request(editPath, assets, Object.class, saved -> {
            getView().hideLoading();
            getView().onEditSuccess();
        }, this::failed);
    }

    public void delete(long id) {
        getView().showLoading();
        request(deletePath, Collections.singletonMap("id", id), Object.class, deleted -> {
            getView().hideLoading();
            getView().onDeleteSuccess();
        }, this::failed);
    }

    private void failed(Exception e) {
        getView().hideLoading();
        getView().showError(e);
    }
}
