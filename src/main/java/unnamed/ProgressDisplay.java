package unnamed;

/**
 * Shows and hides a blocking progress indicator.
 */
public interface ProgressDisplay {
    void showProgress(int textId);

    void hideProgress();
}
