package unnamed;

/**
 * What the privacy screen shows: the three visibility switches, and errors.
 */
public interface PrivacyView {

    boolean isLoginRequired();

    void showError(String error);

    void setAssetsDiagramAllowed(boolean statue);

    void setAssetsGradeAllowed(boolean statue);

    void setYearYieldAllowed(boolean statue);
}
