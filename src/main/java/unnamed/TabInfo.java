/*
 * Describes one tab: its tag, its icon and label resources, the fragment class shown in it, and an
 * optional extra class handed to the navigator when the tab is chosen.
 */
package unnamed;

class TabInfo {

    final MainTabFragment owner;
    public final String tabTag;
    //底部图标
    public final int iconRes;
    //底部文字
    public final int labelRes;
    public final Class<?> fragmentClass;
    public final Class<?> extraClass;

    //底部指示器
    public TabIndicatorHolder indicator;

    TabInfo(MainTabFragment owner, String tabTag, int iconRes, int labelRes, Class fragmentClass, Class extraClass) {
        this.owner = owner;
        this.tabTag = tabTag;
        this.labelRes = labelRes;
        this.iconRes = iconRes;
        this.fragmentClass = fragmentClass;
        this.extraClass = extraClass;
    }

    /**
     * Called from setupTabs; before that, indicator is null.
     */
    public void setIndicator(TabIndicatorHolder indicator) {
        this.indicator = indicator;
    }
}
