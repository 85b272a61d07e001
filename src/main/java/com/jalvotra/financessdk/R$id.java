/*
 * Holds view ids, type 0x0C, which layouts assign with android:id and code passes to findViewById.
 * Most values rise by one in declaration order, but several blocks are declared out of sequence,
 * so a field's position here tells nothing about its value. The values are compile-time constants
 * and are copied into callers. A changed value must be matched by rebuilt layouts and rebuilt
 * callers; otherwise a lookup can return a different view or null.
 */
package com.jalvotra.financessdk;

public final class R$id {
    /**
     * re_list (entry 0xCE), bankname (0xCF), ig_jie (0xD0), title (0xD1) and btn_back (0xD2) form
     * one run despite their scattered declarations. The user id declared among them belongs at
     * 0x179, between ig_main_log1 and re_haha near the end of the class.
     */
    public static final int title = 2131493073;
    public static final int btn_back = 2131493074;
    public static final int bankname = 2131493071;
    public static final int re_list = 2131493070;
    public static final int user = 2131493241;
    public static final int company_info_web = 2131493075;
    public static final int company_info = 2131493076;
    public static final int support_bank = 2131493077;
    public static final int sujestion = 2131493078;
    public static final int version = 2131493079;
    public static final int version_number = 2131493080;
    public static final int tel = 2131493081;
    public static final int tel_text_1 = 2131493082;
    public static final int jiantou = 2131493083;
    public static final int tel_3 = 2131493084;
    public static final int tel_number_1 = 2131493085;
    public static final int tel_number = 2131493086;
    public static final int btn_help = 2131493087;
    public static final int ig_jie = 2131493072;
    /**
     * From relativeLayout1 (2131493088) to ig_main_log1 (2131493240), each line is one above the
     * line before it, 153 ids in all. An id can therefore be found by counting lines: et_name, 18
     * fields later, is 2131493088 + 18 = 2131493106.
     */
    public static final int relativeLayout1 = 2131493088;
    public static final int txt_shanghu = 2131493089;
    public static final int shanghu_name = 2131493090;
    public static final int shangpin_money = 2131493091;
    public static final int tv_money = 2131493092;
    public static final int shangpin_zone = 2131493093;
    public static final int shangpin_name = 2131493094;
    public static final int hide_info = 2131493095;
    public static final int dingdan_number = 2131493096;
    public static final int dingdan_time = 2131493097;
    public static final int img_xiala = 2131493098;
    public static final int scroll_view = 2131493099;
    public static final int shenf_info = 2131493100;
    public static final int shenf_icon = 2131493101;
    public static final int shenf_info_2 = 2131493102;
    public static final int name_zone = 2131493103;
    public static final int txt_name = 2131493104;
    public static final int tv_name = 2131493105;
    public static final int et_name = 2131493106;
    public static final int idtype_zone = 2131493107;
    public static final int zhengjian_type = 2131493108;
    public static final int tv_zhengjian = 2131493109;
    public static final int et_idtype = 2131493110;
    public static final int id_zone = 2131493111;
    public static final int txt_idno = 2131493112;
    public static final int tv_zhengjian_num = 2131493113;
    public static final int et_idno = 2131493114;
    public static final int phone_zone = 2131493115;
    public static final int txt_phone = 2131493116;
    public static final int tv_phone_num = 2131493117;
    public static final int et_phone_num = 2131493118;
    public static final int email_zone = 2131493119;
    public static final int txt_email = 2131493120;
    public static final int tv_email = 2131493121;
    public static final int et_email = 2131493122;
    public static final int card_info = 2131493123;
    public static final int card_icon = 2131493124;
    public static final int card_info_2 = 2131493125;
    public static final int pan_zone = 2131493126;
    public static final int txt_card = 2131493127;
    public static final int tv_card_num = 2131493128;
    public static final int et_card_num = 2131493129;
    public static final int et_password = 2131493130;
    public static final int et_youxiaoqi = 2131493131;
    public static final int et_cvn2 = 2131493132;
    /**
     * btn_ok (2131493133) and btnOk further down (2131493317) are different ids. A lookup with one
     * never returns a view that a layout tagged with the other.
     */
    public static final int btn_ok = 2131493133;
    public static final int keyborad_view = 2131493134;
    public static final int rl_psw_window = 2131493135;
    public static final int et_psw_window = 2131493136;
    public static final int xx = 2131493137;
    public static final int rl_bg_keyboard = 2131493138;
    public static final int ll_keyboard = 2131493139;
    public static final int rl_key_menu = 2131493140;
    public static final int rl_line1_menu = 2131493141;
    public static final int btn_num = 2131493142;
    public static final int btn_letter = 2131493143;
    public static final int btn_symbol = 2131493144;
    public static final int btn_enter = 2131493145;
    /**
     * Each keyboard row's container id sits between the key ids, so the key buttons are not one
     * arithmetic run. btn_keyA is 2131493158, not btn_keyQ + 10 = 2131493157, because
     * rl_letter_line2 holds that value. The same break occurs in the third letter row, where
     * btn_letter_size also takes a slot before btn_keyZ.
     */
    public static final int rl_letter_line1 = 2131493146;
    public static final int btn_keyQ = 2131493147;
    public static final int btn_keyW = 2131493148;
    public static final int btn_keyE = 2131493149;
    public static final int btn_keyR = 2131493150;
    public static final int btn_keyT = 2131493151;
    public static final int btn_keyY = 2131493152;
    public static final int btn_keyU = 2131493153;
    public static final int btn_keyI = 2131493154;
    public static final int btn_keyO = 2131493155;
    public static final int btn_keyP = 2131493156;
    public static final int rl_letter_line2 = 2131493157;
    public static final int btn_keyA = 2131493158;
    public static final int btn_keyS = 2131493159;
    public static final int btn_keyD = 2131493160;
    public static final int btn_keyF = 2131493161;
    public static final int btn_keyG = 2131493162;
    public static final int btn_keyH = 2131493163;
    public static final int btn_keyJ = 2131493164;
    public static final int btn_keyK = 2131493165;
    public static final int btn_keyL = 2131493166;
    public static final int rl_letter_line3 = 2131493167;
    public static final int btn_letter_size = 2131493168;
    public static final int btn_keyZ = 2131493169;
    public static final int btn_keyX = 2131493170;
    public static final int btn_keyC = 2131493171;
    public static final int btn_keyV = 2131493172;
    public static final int btn_keyB = 2131493173;
    public static final int btn_keyN = 2131493174;
    public static final int btn_keyM = 2131493175;
    public static final int btn_letter_backspace = 2131493176;
    public static final int rl_line1 = 2131493177;
    /**
     * In the number grid, btn_key0 (2131493189) follows btn_key9 (2131493188), and btn_key5
     * (2131493183) is one past rl_line2. A digit therefore cannot be turned into its button id by
     * adding it to btn_key1.
     */
    public static final int btn_key1 = 2131493178;
    public static final int btn_key2 = 2131493179;
    public static final int btn_key3 = 2131493180;
    public static final int btn_key4 = 2131493181;
    public static final int rl_line2 = 2131493182;
    public static final int btn_key5 = 2131493183;
    public static final int btn_key6 = 2131493184;
    public static final int btn_key7 = 2131493185;
    public static final int btn_key8 = 2131493186;
    public static final int rl_line3 = 2131493187;
    public static final int btn_key9 = 2131493188;
    public static final int btn_key0 = 2131493189;
    public static final int btn_backspace = 2131493190;
    public static final int rl_symbol_line1 = 2131493191;
    /**
     * btn_symbol_0 to btn_symbol_15 are interrupted by rl_symbol_line2, rl_symbol_line3 and
     * btn_symbol_change. btn_symbol_6 is 2131493199, one more than btn_symbol_0 + 6. btn_symbol_12
     * is 2131493207, three more than btn_symbol_0 + 12, whose value 2131493204 is actually
     * btn_symbol_11.
     */
    public static final int btn_symbol_0 = 2131493192;
    public static final int btn_symbol_1 = 2131493193;
    public static final int btn_symbol_2 = 2131493194;
    public static final int btn_symbol_3 = 2131493195;
    public static final int btn_symbol_4 = 2131493196;
    public static final int btn_symbol_5 = 2131493197;
    public static final int rl_symbol_line2 = 2131493198;
    public static final int btn_symbol_6 = 2131493199;
    public static final int btn_symbol_7 = 2131493200;
    public static final int btn_symbol_8 = 2131493201;
    public static final int btn_symbol_9 = 2131493202;
    public static final int btn_symbol_10 = 2131493203;
    public static final int btn_symbol_11 = 2131493204;
    public static final int rl_symbol_line3 = 2131493205;
    public static final int btn_symbol_change = 2131493206;
    public static final int btn_symbol_12 = 2131493207;
    public static final int btn_symbol_13 = 2131493208;
    public static final int btn_symbol_14 = 2131493209;
    public static final int btn_symbol_15 = 2131493210;
    public static final int btn_symbol_backspace = 2131493211;
    public static final int img_log = 2131493212;
    public static final int imageView1 = 2131493213;
    public static final int init_info = 2131493214;
    public static final int result_fail_info = 2131493215;
    public static final int result_icon = 2131493216;
    public static final int result_text = 2131493217;
    public static final int result_reason_text = 2131493218;
    public static final int result_reason = 2131493219;
    public static final int result_success_info = 2131493220;
    public static final int result_success_icon = 2131493221;
    public static final int result_success_text = 2131493222;
    public static final int oauth_result_info_2 = 2131493223;
    public static final int txt_shanghu_name = 2131493224;
    public static final int tv_shanghu_name = 2131493225;
    public static final int txt_order_number = 2131493226;
    public static final int tv_order_number = 2131493227;
    public static final int moneymoney = 2131493228;
    public static final int txt_money = 2131493229;
    public static final int txt_time = 2131493230;
    public static final int tv_time = 2131493231;
    public static final int merchant_zone = 2131493232;
    public static final int txt_shangpin = 2131493233;
    public static final int tv_shangpin = 2131493234;
    public static final int btn_return = 2131493235;
    public static final int et_sujestion = 2131493236;
    public static final int et_phone = 2131493237;
    public static final int sujestion_submit = 2131493238;
    public static final int re_main_log = 2131493239;
    public static final int ig_main_log1 = 2131493240;
    public static final int re_haha = 2131493242;
    public static final int lv_search = 2131493243;
    /**
     * The four spb_interpolator_ ids are consecutive entries 0x1E to 0x21, far below every other
     * id in this class.
     */
    public static final int spb_interpolator_accelerate = 2131492894;
    public static final int spb_interpolator_acceleratedecelerate = 2131492895;
    public static final int spb_interpolator_decelerate = 2131492896;
    public static final int spb_interpolator_linear = 2131492897;
    /**
     * These four do not belong to the runs around them. etPhone is entry 0xC9, below re_list.
     * content, tvPrompt and etVerify fall between 0x195 and 0x1A3.
     */
    public static final int content = 2131493269;
    public static final int etPhone = 2131493065;
    public static final int tvPrompt = 2131493278;
    public static final int etVerify = 2131493283;
    /**
     * From tvBindPhonePrompt (2131493314) to vRight (2131493344), the fields declared here fill
     * every value in that span, 31 ids, but in scrambled order. For example, tvClearPhone is
     * 2131493315, one above tvBindPhonePrompt, which is declared after it.
     */
    public static final int tvClearPhone = 2131493315;
    public static final int tvBindPhonePrompt = 2131493314;
    public static final int tvGetVerify = 2131493316;
    public static final int vNext = 2131493318;
    public static final int btnOk = 2131493317;
    public static final int btnCancel = 2131493319;
    public static final int llProgressBar = 2131493320;
    public static final int pbProgressBar = 2131493321;
    public static final int llProgressCircle = 2131493323;
    public static final int rlProgressCircle = 2131493326;
    public static final int webView = 2131493325;
    public static final int tvProgressValue = 2131493322;
    public static final int tvSendVerifyPrompt = 2131493327;
    public static final int pbProgressCircle = 2131493324;
    public static final int tvSafeLv = 2131493328;
    public static final int etLoginPassword = 2131493329;
    public static final int tvLookLoginPwd = 2131493330;
    public static final int etSurePassword = 2131493331;
    public static final int tvLookSurePwd = 2131493332;
    public static final int rlLoad = 2131493333;
    public static final int progress = 2131493334;
    public static final int etName = 2131493335;
    public static final int tvClearName = 2131493336;
    public static final int etIdCard = 2131493337;
    public static final int tvClearIdCard = 2131493338;
    public static final int etEmail = 2131493339;
    public static final int tvClearEmail = 2131493340;
    public static final int ivWaitAnim = 2131493341;
    /**
     * tv_loading and img_loading are declared inside that run but hold 2131493672 and 2131493673,
     * well above it. vLeft resumes the run at 2131493342.
     */
    public static final int tv_loading = 2131493672;
    public static final int img_loading = 2131493673;
    public static final int vLeft = 2131493342;
    public static final int vTitle = 2131493343;
    public static final int vRight = 2131493344;
    /**
     * tvTitle and tvContent (entries 0x182 and 0x183) are distinct from title and vTitle. Each
     * name finds only views that were given that exact id.
     */
    public static final int tvTitle = 2131493250;
    public static final int tvContent = 2131493251;
}
