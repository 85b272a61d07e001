package unnamed;

/** A page that adds an asset (the custom asset screen's pages). */
public interface AddAssetView extends MvpView {
    void onError(Exception e);

    void onSaveStarted();

    void onSaveFinished();

    /** Saved: the screen closes with RESULT_OK. */
    void onSaveSuccess();

    /** Saved, and the page is cleared for another. */
    void onSaveAndContinueSuccess();

    void onReset();

    /** The page is cleared for another entry; pages name it resetForm, resetFields or resetValues. */
    default void resetForm() {
        resetFields();
    }

    default void resetFields() {
        resetValues();
    }

    default void resetValues() {
    }

    default void onLoadStart() {
    }

    default void onLoadEnd() {
    }

    default void clearViewCache() {
    }
}
