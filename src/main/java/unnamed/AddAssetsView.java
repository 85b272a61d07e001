package unnamed;

/** A screen that adds an asset. */
public interface AddAssetsView extends BaseView {
    void showLoading();

    void hideLoading();

    void showError(Exception e);

    void onSaveStart();

    /** Saved: the screen closes with RESULT_OK. */
    void onSaveSuccess();

    /** Saved, and the screen stays for another. */
    void showSaveSuccess();

    /** Clears the form for another entry; screens that keep a form override this. */
    default void resetInput() {
    }

    /** Saved, and the form is cleared for another; screens that offer it override this. */
    default void onRecordAgainSuccess() {
        showSaveSuccess();
    }
}
