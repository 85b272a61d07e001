package unnamed;

/**
 * Contract for the option bar. In DefaultOptionBarView the int arguments that name strings,
 * colours, backgrounds or icons are Android resource ids. Each actionId is the value passed to
 * OptionBarListener.onOptionSelected when that item is tapped.
 */
public interface OptionBarView {
    void setTitle(int stringId,int resColor);
    void setTitleWithColor(String title,int resColor);
    void setTitles(String title, int titleResColor,String subtitle, int subtitleResColor);
    void setTextColor(int resColor);
    void setPanelBackground(int resinBackground);
    void setBackground(int resIdBackground);

    void setRightItem(int actionId, int rstringId, boolean rightarrow);
    void setRightItemIcon(int actionId, int rstringId, int resId);
    void setRightItemIconIf(int actionId, int rstringId, int resId, boolean ifLeftAligan);
    void setLeftItem(int actionId, int lstringId, boolean leftarrow);
    void setLeftItemIcon(int actionId, int lstringId, int resId);
    void setPanelVisible(boolean show);
    void setLeftVisible(boolean show);
    void setRightVisible(boolean show);
    void setTitleWithSubtitle(int titlestringId, int toptitleResColor,int subtitlestringId, int subtitleResColor);
    void setTitleVisible(boolean show);
    void setSubtitleVisible(boolean show);
    void setDividerVisible(boolean show);
    void setRadioItems(final int lstringId,final int lResColor, final int lactionId,final int lresIdBack,
            final int rstringId,final int rResColor, final int ractionId,final int rresIdBack);
    void setRadioItemsDefault(final int lstringId,final int lactionId, final int rstringId, final int ractionId);
    void setRadioGroupVisible(boolean b);
    void checkRadio(int actionId);
    /** A second right-hand item shown as an image (the icon next to the right text). */
    void setMiddleButton(int actionId, int stringId, int resId);
    void setMiddleVisible(boolean show);
    void setRightEnabled(boolean enabled);
    /** The image at the far left of the bar. */
    void setLogoVisible(boolean show);
    /** Centres the title in the bar, or puts it after the left item. */
    void setCenterTitle(boolean center);
    /** The small busy indicator beside the right item; hidden by default. */
    void setProgressVisible(boolean show);
}
