/*
 * Holds the ids of style and theme resources, type 0x10, for setTheme, dialog constructors and
 * other calls that take a style id. AppBaseTheme is entry 0 (2131755008 is 0x7F100000) and
 * AppTheme is entry 1. The fin_sdk_ styles fill 2131755035 to 2131755048 in scrambled order, and
 * fin_sdk_MyActionBar stands apart at 2131755053.
 */
package com.jalvotra.financessdk;

public final class R$style {
    public static final int AppBaseTheme = 2131755008;
    public static final int AppTheme = 2131755009;
    public static final int fin_sdk_Dialog_Fullscreen = 2131755038;
    public static final int fin_sdk_dialogWindowAnim = 2131755044;
    public static final int fin_sdk_ActivityAnimation = 2131755035;
    public static final int fin_sdk_LodingDialog = 2131755040;
    public static final int fin_sdk_titleBarText = 2131755047;
    public static final int fin_sdk_FinancesTheme = 2131755039;
    public static final int fin_sdk_AppBaseTheme = 2131755036;
    public static final int fin_sdk_titleBarMidText = 2131755046;
    public static final int fin_sdk_lanrovanLoginItem = 2131755048;
    public static final int fin_sdk_MyActionBar = 2131755053;
    public static final int fin_sdk_PopActivityTheme = 2131755041;
    public static final int fin_sdk_titleBar = 2131755045;
    public static final int fin_sdk_ShumiSdk = 2131755042;
    public static final int fin_sdk_SmoothProgressBar = 2131755043;
    public static final int fin_sdk_DialogAnim = 2131755037;
    /**
     * The three cp_ styles take 2131755024 to 2131755026, and Theme_SmoothProgressBarDefaults,
     * declared between them, sits lower at 2131755018.
     */
    public static final int cp_Animation = 2131755024;
    public static final int Theme_SmoothProgressBarDefaults = 2131755018;
    public static final int cp_AnimationActivity = 2131755025;
    public static final int cpay_MyDialog = 2131755026;
}
