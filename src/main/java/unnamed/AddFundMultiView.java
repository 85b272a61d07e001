package unnamed;

/** An add-fund screen that shows the fund's unit value (T) and saves a position. */
public interface AddFundMultiView<T> extends BaseView {
    void onUnitValueLoaded(T unitValue);

    /** The unit value could not be loaded. */
    void onLoadError(Exception e);

    void onSaveSuccess();

    void onSaveError(Exception e);

    void onRequestStart();

    void onRequestEnd();

    /** The number pad opened or closed. */
    default void onKeyboardShowChanged(boolean show) {
    }
}
