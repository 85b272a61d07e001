/*
 * Turns bank and broker codes into Android resource IDs, picks the rise/fall color from user
 * profile settings, and formats amounts held in fen (hundredths of a yuan) as yuan strings,
 * optionally scaled to 万 or 亿. The resource lookups join a fixed prefix to the code and resolve
 * the name at run time with getIdentifier against the app's own package. The formatters share one
 * scheme: write the integer digits, left-pad to at least three digits, insert a point before the
 * last two, then let truncateDecimals settle how many decimals survive.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;

import java.text.DecimalFormat;

/**
 * 银行显示工具类
 * <p>
 * 提供银行名称、货币格式化等显示相关的工具方法。
 * </p>
 *
 */
public class BankDisplayUtils {

    // ==================== 字符串资源 ====================

    private static final String DRAWABLE_R = "drawable";
    /**
     * Joined with a code to form a resource name, so bank code 102 looks up the drawable named
     * bank_102.
     */
    private static final String STR_BANK_ICON_PREFIX = "bank_";
    private static final String STR_BROKER_ICON_PREFIX = "broker_icon_";
    private static final String STR_BANK_NAME_PREFIX = "bank_name_";
    private static final String STR_EXPLAIN_PREFIX = "explain_";

    /**
     * The thresholds are compared against fen: TEN_MILLION fen is 100,000 yuan (10万),
     * BILLION_THRESHOLD fen is 100,000,000 yuan (1亿), and UNIT_BASE squared is 1,000,000 fen,
     * which is 1万 yuan.
     */
    private static final int UNIT_BASE = 1000;
    private static final int TEN_MILLION = 10000000;
    private static final long BILLION_THRESHOLD = 10000000000L;
    private static final int HUNDRED_MILLION = 100000000;

    // ==================== 字体加载 ====================

    /**
     * 从 assets 加载字体
     *
     * @param path 字体在 assets 中的路径
     * @return Typeface 字体对象
     */
    public static Typeface loadTypeface(String path) {
        // Uses AppGlobals.getContext() rather than the component context used by the other
        // lookups; the path is relative to the app's assets folder.
        return Typeface.createFromAsset(AppGlobals.getContext().getAssets(), path);
    }

    // ==================== 图标获取 ====================

    /**
     * 获取银行图标资源 ID
     * <p>
     * 根据银行代码构建资源名称，获取对应的银行图标资源 ID。
     * </p>
     *
     * @param bankCode 银行代码
     * @return int 图标资源 ID，未找到返回默认图标
     */
    public static int getBankIconId(long bankCode) {
        Context context = AppGlobals.getComponent().getContext();
        String resourceName = STR_BANK_ICON_PREFIX + bankCode;
        // getIdentifier returns 0 when no drawable of that name exists, which the next line maps
        // to the default bank icon.
        int iconId = context.getResources().getIdentifier(resourceName, DRAWABLE_R, context.getPackageName());

        return iconId > 0 ? iconId : R.drawable.banklist_icon_bank_default;
    }

    /**
     * 获取证券公司图标资源 ID
     * <p>
     * 根据证券公司代码构建资源名称，获取对应的证券公司图标资源 ID。
     * </p>
     *
     * @param brokerCode 证券公司代码
     * @return int 图标资源 ID，未找到返回默认图标
     */
    public static int getBrokerIconId(String brokerCode) {
        Context context = AppGlobals.getComponent().getContext();
        String resourceName = STR_BROKER_ICON_PREFIX + brokerCode;
        // The code is concatenated as a string, so a null code looks up the name broker_icon_null
        // and, if that is absent, gets the default icon.
        int iconId = context.getResources().getIdentifier(resourceName, DRAWABLE_R, context.getPackageName());

        return iconId > 0 ? iconId : R.drawable.broker_icon_default;
    }

    // ==================== 颜色获取 ====================

    /**
     * 获取涨跌颜色值
     * <p>
     * 根据涨跌数值和用户自然涨跌设置获取对应的颜色值。
     * </p>
     *
     * @param trendValue 涨跌数值（正数为涨，负数为跌）
     * @return int 颜色值（根据涨红跌绿或涨绿跌红设置而定）
     */
    public static int getTrendColor(long trendValue) {
        Context context = AppGlobals.getComponent().getContext();
        boolean isRedRiseMode = isRedRiseMode();
        // Zero counts as a rise, so an unchanged value is drawn in the same color as a gain.
        if (isRedRiseMode) {
            return trendValue >= 0 ? context.getResources().getColor(R.color.wxk_rise_down_red) : context.getResources().getColor(R.color.wxk_rise_down_green);
        } else {
            return trendValue >= 0 ? context.getResources().getColor(R.color.wxk_rise_down_green) : context.getResources().getColor(R.color.wxk_rise_down_red);
        }
    }

    /**
     * 获取用户自然涨跌状态
     * <p>
     * 根据用户设置判断是否使用红升绿跌的显示模式。
     * </p>
     *
     * @return boolean true-红升绿跌，false-绿升红跌
     */
    public static boolean isRedRiseMode() {
        // Setting 57 is read with, as its second argument, the negation of setting 59 read with
        // false.
        return AppGlobals.getUserProfileStore().getBoolean(57, !AppGlobals.getUserProfileStore().getBoolean(59, false));
    }

    // ==================== 字符串获取 ====================

    /**
     * 获取银行名称资源 ID
     * <p>
     * 根据银行代码构建资源名称，获取对应的银行名称资源 ID。
     * </p>
     *
     * @param bankCode 银行代码
     * @return int 字符串资源 ID
     */
    public static int getBankNameResId(long bankCode) {
        Context context = AppGlobals.getComponent().getContext();
        String resourceName = STR_BANK_NAME_PREFIX + bankCode;

        // Returns 0 when no string resource of that name exists; unlike the icon lookups there is
        // no fallback, so callers must check for 0 before using the ID.
        return context.getResources().getIdentifier(resourceName, "string", context.getPackageName());
    }

    /**
     * 获取说明数组资源 ID
     * <p>
     * 根据说明代码获取对应的说明数组资源 ID。
     * </p>
     *
     * @param explainCode 说明代码
     * @return int 数组资源 ID
     */
    public static int getExplainArrayId(long explainCode) {
        Context context = AppGlobals.getComponent().getContext();
        String resourceName = STR_EXPLAIN_PREFIX + explainCode;

        // Same rule as the bank name lookup: 0 means no array resource of that name was found.
        return context.getResources().getIdentifier(resourceName, "array", context.getPackageName());
    }

    // ==================== 货币格式化 ====================

    /**
     * 格式化金额为元
     * <p>
     * 将分转换为元，保留两位小数。
     * </p>
     *
     * @param fenAmount 金额（分）
     * @return String 格式化后的金额字符串
     */
    public static String formatYuan(long fenAmount) {
        // The sign is dropped, so -1234 fen and 1234 fen both give 12.34.
        long absoluteAmount = fenAmount < 0 ? fenAmount * -1 : fenAmount;
        StringBuffer buffer = new StringBuffer(20);
        buffer.append(absoluteAmount);
        int length = buffer.length();

        // Pads values of one or two digits to three so a point can go before the last two: 5 fen
        // becomes 005 and then 0.05, while 12345 is left alone and becomes 123.45.
        for (int index = 3 - length; index > 0 && length <= 2; --index) {
            buffer.insert(0, "0");
        }

        buffer.insert(buffer.length() - 2, ".");
        // Exactly two decimals are already present and autoCount is false, so this returns the
        // whole buffer length and the substring keeps every character.
        int decimalPosition = truncateDecimals(buffer, 2, false);

        return buffer.substring(0, decimalPosition);
    }

    /**
     * 格式化大金额：大于千万以上按照万元显示
     * <p>
     * 用于显示较大金额时的格式化，超过千万按万元显示。
     * </p>
     *
     * @param decimalFormat 小数格式化器
     * @param amount        金额（分）
     * @return String 格式化后的金额字符串
     */
    public static String formatLargeAmount(DecimalFormat decimalFormat, long amount) {
        // The sign is dropped. Below 10万 yuan the result is whole yuan with the fen truncated
        // (12345 fen gives 123); above that the value is divided into 万 or 亿 and handed to the
        // caller's DecimalFormat, so its pattern decides the decimals, e.g. 25,000,000 fen with
        // pattern 0.## gives 25万.
        long absAmount = Math.abs(amount);

        if (absAmount >= BILLION_THRESHOLD) {
            return decimalFormat.format(absAmount / 1E10) + "亿";
        } else if (absAmount >= TEN_MILLION) {
            return decimalFormat.format(absAmount / 1E06) + "万";
        } else {
            return String.valueOf(absAmount / 100L);
        }
    }

    /**
     * 格式化大金额：大于千万以上按照万元显示
     * <p>
     * 与 formatLargeAmount 的区别在于小于千万时返回完整金额
     *  </p>
     *
     * @param decimalFormat 小数格式化器
     * @param amount        金额（分）
     * @return String 格式化后的金额字符串
     */
    public static String formatCompactAmount(DecimalFormat decimalFormat, long amount) {
        long absAmount = Math.abs(amount);

        if (absAmount >= BILLION_THRESHOLD) {
            return decimalFormat.format(absAmount / 1E10) + "亿";
        } else if (absAmount >= TEN_MILLION) {
            return decimalFormat.format(absAmount / 1E06) + "万";
        } else {
            // Same thresholds as formatLargeAmount, but below 10万 yuan the fen are kept, e.g.
            // 9999999 fen gives 99999.99.
            return formatYuan(absAmount);
        }
    }

    /**
     * 格式化大金额：大于百万以上按照万元显示
     * <p>
     * 当金额小于百万时，直接显示完整金额，不进行单位转换。
     * </p>
     *
     * @param decimalFormat 小数格式化器
     * @param amount        金额（分）
     * @return String 格式化后的金额字符串
     */
    public static String formatWanAmount(DecimalFormat decimalFormat, long amount) {
        long absAmount = Math.abs(amount);

        if (absAmount >= BILLION_THRESHOLD) {
            return decimalFormat.format(absAmount / 1E10) + "亿";
        } else if (absAmount >= UNIT_BASE * UNIT_BASE) {
            return decimalFormat.format(absAmount / 1E06) + "万";
        } else {
            // formatYuan takes the absolute value itself, so passing the signed amount still gives
            // an unsigned result.
            return formatYuan(amount);
        }
    }

    /**
     * 截断小数位数
     * <p>
     * 处理小数点后的位数截断，根据需要去除尾部的零。
     * </p>
     *
     * @param sb        字符串缓冲区
     * @param dotAfter  保留小数点后的位数
     * @param autoCount true: 自动把尾部的0去掉 false: 保留dotAfter位小数（不满则补0）
     * @return 截取后的字符串长度（包括小数点）
     */
    private static int truncateDecimals(StringBuffer sb, int dotAfter, boolean autoCount) {
        int pointPosition = 0;

        // Returns 0 for null or one-character input and the full length when the buffer has no
        // point.
        if (sb == null || sb.length() <= 1)
            return 0;

        // 查找小数点位置
        pointPosition = sb.indexOf(".");
        if (pointPosition < 0) {
            return sb.length();
        }

        if (dotAfter > 0) {
            // keepEnd is the index just past the last kept decimal: for 123.456 with dotAfter 2
            // the point is at 3 and keepEnd is 6, so the final 6 is deleted to give 123.45; for
            // 1.5 the loop appends one zero to give 1.50.
            int keepEnd = pointPosition + dotAfter + 1;

            // 处理小数点后的位数截断
            if (keepEnd < sb.length()) {
                sb.delete(keepEnd, sb.length());
            } else {
                for (int i = keepEnd - sb.length(); i > 0; --i) {
                    sb.append("0");
                }
            }

            // 根据需要去除尾部的零
            int saveCount = sb.length();
            // Only with autoCount true: walks back from the end dropping zeros and, if reached,
            // the point itself. The buffer is not shortened, only the returned count, which
            // callers apply with substring, so 12.30 yields 4 (12.3) and 12.00 yields 2 (12).
            for (int i = sb.length() - 1; autoCount && i >= pointPosition; --i) {
                char tchar = sb.charAt(i);
                if (tchar == '0') {
                    saveCount--;
                } else if (tchar == '.') {
                    saveCount--;
                    break;
                } else {
                    break;
                }
            }
            return saveCount;
        }
        // A dotAfter of zero or less leaves the buffer as it is.
        return sb.length();
    }

    /**
     * 格式化金额为带单位的字符串
     * <p>
     * 将分转换为元，并根据金额大小添加万或亿单位。
     * 当金额不小于1亿元时，以亿为单位表示；不小于10万元时，以万为单位表示。
     * </p>
     *
     * @param fenAmount 金额（分）
     * @return String 带单位的金额字符串
     */
    public static String formatMoneyWithUnit(long fenAmount) {
        // Unlike formatYuan the sign is kept: the magnitude is formatted first and a minus is
        // prefixed afterwards.
        int notifyValue = 0;

        if (fenAmount < 0) {
            fenAmount = -1 * fenAmount;
            notifyValue = -1;
        } else {
            notifyValue = 1;
        }

        int unitType = 0;
        // Integer division scales and truncates, leaving a value in hundredths of the chosen unit:
        // 12345678901 fen divided by 100,000,000 is 123, shown as 1.23亿; 12345678 fen divided by
        // 10,000 is 1234, shown as 12.34万.
        if (fenAmount >= BILLION_THRESHOLD) {
            fenAmount /= HUNDRED_MILLION;
            unitType = 2;
        } else if (fenAmount >= TEN_MILLION) {
            fenAmount /= 10000;
            unitType = 1;
        }

        StringBuffer buffer = new StringBuffer(20);
        buffer.append(fenAmount);
        int length = buffer.length();

        for (int index = 3 - length; index > 0 && length <= 2; --index) {
            buffer.insert(0, "0");
        }

        buffer.insert(buffer.length() - 2, ".");

        if (notifyValue == -1) {
            // The minus is added only after the point is placed, so the length-minus-two position
            // counts digits alone; truncateDecimals then finds the point by searching.
            buffer.insert(0, "-");
        }

        int decimalPosition = truncateDecimals(buffer, 2, false);
        if (unitType == 1) {
            return buffer.substring(0, decimalPosition) + "万";
        } else if (unitType == 2) {
            return buffer.substring(0, decimalPosition) + "亿";
        }
        return buffer.substring(0, decimalPosition);
    }

}
