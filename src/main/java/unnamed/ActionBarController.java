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

    /** Title text (colorRes 0 keeps the colour). */
    void setTitle(String text, int colorRes);

    /** Two tabs in place of the title; a tap on one goes to the handler with its id. */
    void setTabs(int firstText, int firstId, int secondText, int secondId);

    void selectTab(int id);

    void setTabsVisible(boolean visible);

    void setTitleVisible(boolean visible);

    /** A text menu on the right (iconRes 0 for none); enabled or not. */
    void addTextMenu(int id, int textRes, int iconRes, boolean enabled);

    /** The icon of a left menu (e.g. back), added on first use. */
    void setMenuIcon(int id, int drawableRes);

    void setMenusVisible(boolean visible);

    /** Enables or disables the right menus. */
    void setMenuEnabled(boolean enabled);

    void setVisible(boolean visible);

    void setIndicatorRes(int drawableRes);

    /** The home icon left of the title (0: none). */
    void setHomeIconRes(int drawableRes);

    /** A text menu at the left (replacing the back icon); its badge hidden. */
    void addLeftMenu(int id, int textRes, boolean badge);

    void addRightMenu(int id, int textRes, boolean badge);

    void setStatusBarTranslucent(boolean translucent);

    /** The dot on the left menu (new items behind it). */
    void setLeftMenuBadgeVisible(boolean visible);
}
