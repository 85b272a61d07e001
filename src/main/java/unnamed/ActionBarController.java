package unnamed;

/** The title bar of a newer fragment (lay_fragment_action_bar). Resource ids; 0 clears. */
public interface ActionBarController {
    void setTitle(int textRes, int colorRes);

    void setBackgroundColor(int colorRes);

    void setBackgroundColorRes(int colorRes);

    /** The drawable under the title. */
    void setIndicator(int drawableRes);

    void setBackIconResource(int drawableRes);

    void setShowBack(boolean show);

    void setBackVisible(boolean show);

    void setShowDivider(boolean show);

    void setHomeVisible(boolean show);

    /** A menu item at the right: an icon, or the text when iconRes is 0 (textRes -1: none). */
    void addMenuItem(int id, int textRes, int iconRes);

    void setLightStatusBar(boolean light);

    void setFitsStatusBar(boolean fits);
}
