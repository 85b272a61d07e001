package unnamed;

/** A screen that shows one asset. */
public interface DetailView extends BaseView {
    void showLoading();

    void hideLoading();

    void showError(Exception e);
}
