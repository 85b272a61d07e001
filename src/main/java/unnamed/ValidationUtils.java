package unnamed;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * 验证工具类
 * <p>
 * 提供邮箱、电话、字符串处理等工具方法。
 * 支持敏感信息掩码显示和常用验证功能。
 * </p>
 *
 */
public class ValidationUtils {

    // ==================== 身份证号验证相关常量 ====================

    private static final String[] idWeights = new String[]{
            "7", "9", "10", "5", "8", "4", "2", "1", "6", "3", "7", "9", "10", "5", "8", "4", "2"
    };

    /**
     * Indexed by the weighted sum mod 11 (0–10). The lowercase "x" relies on the case-insensitive
     * comparison below.
     */
    private static final String[] idCheckCodes = new String[]{
            "1", "0", "x", "9", "8", "7", "6", "5", "4", "3", "2"
    };

    // ==================== 字符串处理方法 ====================

    /**
     * 修正字符串长度
     * <p>
     * 如果字符串长度不足，用 '0' 填充到指定长度；
     * 如果字符串长度超过，截取后 N 位。
     * </p>
     *
     * @param str    原始字符串
     * @param length 目标长度
     * @return String 处理后的字符串
     */
    public static String fixLength(String str, int length) {
        // ("123", 5) → "00123"; ("123456", 4) → "3456"; null is treated as "".
        String source = nullToEmpty(str);

        if (source.length() == length) {
            return source;
        }

        if (source.length() > length) {
            // 字符串长度超过预期长度，截取后 N 位
            source = source.substring(source.length() - length);
        } else {
            // 字符串长度不足，前面补零
            StringBuilder sb = new StringBuilder();
            for (int i = length - source.length(); i > 0; --i) {
                sb.append(0);
            }
            sb.append(source);
            source = sb.toString();
        }
        return source;
    }

    /**
     * 判断字符串是否为空
     *
     * @param str 目标字符串
     * @return boolean true-为空或null，false-非空
     */
    public static boolean isEmpty(CharSequence str) {
        return TextUtils.isEmpty(str);
    }

    /**
     * 判断字符串是否为空白
     * <p>
     * 空白包括 null、空字符串、全空白字符（空格、制表符等）。
     * </p>
     *
     * @param str 目标字符串
     * @return boolean true-为空白，false-有效内容
     */
    public static boolean isBlank(String str) {
        // trim removes every character up to U+0020, so tabs and newlines also count as blank.
        String trimmed = str != null ? str.trim() : null;
        return TextUtils.isEmpty(trimmed);
    }

    /**
     * 判断字符串是否非空
     *
     * @param str 目标字符串
     * @return boolean true-非空，false-为空
     */
    public static boolean isNotEmpty(CharSequence str) {
        return !TextUtils.isEmpty(str);
    }

    /**
     * 判断字符串是否非空白
     *
     * @param str 目标字符串
     * @return boolean true-有效内容，false-为空白
     */
    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    /**
     * 比较两个字符串是否相等
     * <p>
     * 支持 null 值比较，null 值视为相等。
     * </p>
     *
     * @param str1 字符串1
     * @param str2 字符串2
     * @return boolean true-相等，false-不等
     */
    public static boolean equals(CharSequence str1, CharSequence str2) {
        return TextUtils.equals(str1, str2);
    }

    /**
     * 比较两个字符串是否不等
     *
     * @param str1 字符串1
     * @param str2 字符串2
     * @return boolean true-不等，false-相等
     */
    public static boolean notEquals(CharSequence str1, CharSequence str2) {
        return !TextUtils.equals(str1, str2);
    }

    /**
     * 从路径中提取文件名
     * <p>
     * 返回路径中最后一个 '/' 之后的部分。
     * </p>
     *
     * @param filePath 文件路径
     * @return String 文件名
     */
    public static String fileName(String filePath) {
        if (isEmpty(filePath)) {
            return "";
        }
        int lastSlashIndex = filePath.lastIndexOf("/");
        // Without a '/' the whole string is returned. A trailing '/' gives "".
        return filePath.substring(lastSlashIndex + 1);
    }

    /**
     * 将 null 转换为空字符串
     *
     * @param str 原始字符串
     * @return String 处理后的字符串
     */
    public static String nullToEmpty(String str) {
        if (str == null) {
            return "";
        }
        return str;
    }

    // ==================== 敏感信息处理方法 ====================

    /**
     * 对敏感信息进行掩码处理
     * <p>
     * 自动判断敏感信息类型，根据类型进行相应的掩码处理：
     * - 邮箱：用户名部分保留前 2 位和后 2 位（不超过 4 位时全部掩码）
     * - 手机号：保留前 3 位和后 4 位
     * - 身份证号：保留首位和末位
     * - 银行卡号：保留后 4 位
     * - 其他：见 maskDefault
     * </p>
     *
     * @param info 敏感信息（邮箱、手机号等）
     * @return String 掩码处理后的敏感信息
     */
    public static String maskSensitive(String info) {
        if (isEmpty(info)) {
            return info;
        }

        // The first matching check wins, e.g. an 18-digit string that is both a valid ID and
        // passes Luhn gets the ID mask.
        if (isEmail(info)) {
            // 邮箱验证
            return maskEmail(info);

        } else if (isMobile(info)) {
            // 手机号验证
            info = maskMobile(info);

        } else if (isIdCardValid(info)) {

            // 证件号验证
            info = maskIdCard(info);

        } else if (isBankCardValid(info)) {
            // 银行卡号验证
            info = maskBankCard(info);
        } else {
            // 其他信息使用默认掩码
            info = maskDefault(info);
        }
        return info;
    }

    /**
     * 对邮箱进行掩码处理
     * <p>
     * 保留用户名部分的前 2 位和后 2 位，中间用 * 号代替；
     * 用户名不超过 4 位时全部用 * 号代替。
     * </p>
     *
     * @param email 邮箱地址
     * @return String 掩码处理后的邮箱地址
     */
    private static String maskEmail(String email) {
        String suffix = "";
        int atIndex = email.indexOf('@');

        // Needs a non-empty user part. Strings without '@' or starting with it are returned
        // unchanged.
        if (atIndex > 0) {
            suffix = atIndex > email.length() ? ""
                    : email.substring(atIndex, email.length());
            String userPart = email.substring(0, atIndex);
            char[] userChars;

            if (userPart.length() <= 4) {
                // 用户名长度小于等于 4 位，全部用 * 号代替
                userChars = userPart.toCharArray();
                for (int i = 0; i < userChars.length; i++) {
                    userChars[i] = '*';
                }
            } else {
                // 保留前 2 位和后 2 位，中间用 * 号代替
                userChars = userPart.toCharArray();
                for (int i = 2; i < userChars.length - 2; i++) {
                    userChars[i] = '*';
                }
            }
            return new String(userChars) + suffix;
        }
        return email;
    }

    /**
     * 对手机号进行掩码处理
     * <p>
     * 保留手机号的前 3 位和后 4 位，中间用 * 号代替。
     * </p>
     *
     * @param mobile 手机号
     * @return String 掩码处理后的手机号
     */
    private static String maskMobile(String mobile) {
        char[] mobileChars = mobile.toCharArray();
        // "13812345678" → "138****5678". Seven characters or fewer come back unchanged.
        for (int i = 3; i < mobileChars.length - 4; i++) {
            mobileChars[i] = '*';
        }
        return new String(mobileChars);
    }

    /**
     * 对证件号进行掩码处理
     * <p>
     * 只保留首尾各一位，中间用 * 号代替。
     * </p>
     *
     * @param idCard 证件号
     * @return String 掩码处理后的证件号
     */
    private static String maskIdCard(String idCard) {
        // Strings of two characters or fewer come back unchanged.
        char[] idChars = idCard.toCharArray();
        // 只保留首位和末位
        for (int i = 1; i < idChars.length - 1; i++) {
            idChars[i] = '*';
        }
        return new String(idChars);
    }

    /**
     * 对银行卡号进行掩码处理
     * <p>
     * 只保留后四位数字，其余用 * 号代替。
     * </p>
     *
     * @param cardNumber 银行卡号
     * @return String 掩码处理后的银行卡号
     */
    private static String maskBankCard(String cardNumber) {
        char[] cardChars = cardNumber.toCharArray();
        // Four characters or fewer come back unchanged.
        for (int i = 0; i < cardChars.length - 4; i++) {
            cardChars[i] = '*';
        }
        return new String(cardChars);
    }

    /**
     * 默认方式进行掩码处理
     * <p>
     * 长度不超过 4 时只保留第一位；
     * 否则保留前 2 位和后 2 位，中间用 * 号代替。
     * </p>
     *
     * @param info 敏感信息
     * @return String 掩码处理后的信息
     */
    private static String maskDefault(String info) {
        char[] infoChars;

        if (info.length() <= 4) {
            // 长度小于等于 4 位，只保留第一位
            infoChars = info.toCharArray();
            // "abc" → "a**".
            for (int i = 1; i < infoChars.length; i++) {
                infoChars[i] = '*';
            }
        } else {
            // 保留前 2 位和后 2 位，中间用 * 号代替
            infoChars = info.toCharArray();
            // "abcdef" → "ab**ef"; five characters → "ab*de".
            for (int i = 2; i < infoChars.length - 2; i++) {
                infoChars[i] = '*';
            }
        }
        return new String(infoChars);
    }

    /**
     * 获取字符串的后 4 位
     *
     * @param str 目标字符串
     * @return String 后 4 位
     */
    public static String lastFour(String str) {
        if (isEmpty(str)) {
            return "";
        }
        // Needs at least 4 characters. A shorter non-empty string throws
        // StringIndexOutOfBoundsException.
        return str.substring(str.length() - 4, str.length());
    }

    // ==================== 验证方法 ====================

    /**
     * 验证是否为数字
     *
     * @param numberStr 数字字符串
     * @return boolean true-数字，false-非数字
     */
    public static boolean isNumeric(String numberStr) {
        if (isEmpty(numberStr)) {
            return false;
        }
        // ASCII digits only. The empty string is already rejected above, despite the '*'.
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(numberStr).matches();
    }

    /**
     * 验证邮箱格式
     *
     * @param email 邮箱地址
     * @return boolean true-有效邮箱，false-无效邮箱
     */
    public static boolean isEmail(String email) {
        if (isEmpty(email)) {
            return false;
        }
        // 使用正则表达式验证邮箱格式
        String emailRegex = "^([a-zA-Z0-9_-])+@([a-zA-Z0-9_-])+(\\.([a-zA-Z0-9_-])+)+$";
        Pattern pattern = Pattern.compile(emailRegex);
        return pattern.matcher(email).matches();
    }

    /**
     * 验证手机号格式
     *
     * @param mobile 手机号
     * @return boolean true-有效手机号，false-无效手机号
     */
    public static boolean isMobile(String mobile) {
        if (isEmpty(mobile)) {
            return false;
        }
        // 使用正则表达式验证手机号格式
        String mobileRegex = "^((13[0-9])|(15[^4,\\D])|(17[0,6,8])|(18[0-9]))\\d{8}$";
        // Accepts 11-character numbers starting 13, 15 (except 154), 170, 176, 178 or 18.
        Pattern pattern = Pattern.compile(mobileRegex);
        return pattern.matcher(mobile).matches();
    }

    /**
     * 判断银行卡是否有效
     * <p>
     * 使用 Luhn 算法验证银行卡号的有效性。
     * </p>
     *
     * @param cardNumber 银行卡号
     * @return boolean true-有效银行卡，false-无效银行卡
     */
    public static boolean isBankCardValid(String cardNumber) {
        if (cardNumber == null) {
            return false;
        }
        int cardLength = cardNumber.length();
        if (cardLength < 15) {
            return false;
        }
        // 首位必须为 1-9
        int areaCode = cardNumber.charAt(0) - 48;
        // Subtracting 48 turns an ASCII digit into its value. Anything else falls outside 1–9.
        if (areaCode <= 0 || areaCode >= 10) {
            return false;
        }
        // 使用 Luhn 算法验证银行卡号
        int[] checkSum = new int[2];
        for (int i = cardLength - 1; i >= 0; --i) {
            int digit = cardNumber.charAt(i) - 48;
            if (digit < 0 || digit >= 10) {
                return false;
            }
            // Position 1 is the rightmost digit. Even positions are doubled and reduced by 9 above
            // 9: 7 → 14 → 5.
            int position = cardLength - i;
            if ((position & 1) == 0) {
                digit <<= 1;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            int index = position & 1;
            checkSum[index] += digit;
        }
        // Valid when the total of all adjusted digits is a multiple of 10.
        return (checkSum[0] + checkSum[1]) % 10 == 0;
    }

    /**
     * 判断银行卡号格式是否初步有效
     * <p>
     * 长度不小于 15 且首位为 1-9。
     * </p>
     *
     * @param bankCardNum 银行卡号
     * @return boolean true-有效，false-无效
     */
    public static boolean hasValidAreaCode(String bankCardNum) {
        if (bankCardNum == null) {
            return false;
        }
        // Same pre-checks as isBankCardValid, without the Luhn sum.
        return bankCardNum.length() >= 15 && bankCardNum.charAt(0) - 48 > 0 && bankCardNum.charAt(0) - 48 < 10;
    }

    /**
     * 校验身份证号
     * <p>
     * 支持 15 位和 18 位身份证号的验证。
     * 包括日期有效性验证和校验位验证。
     * </p>
     *
     * @param idCardNumber 身份证号
     * @return boolean true-有效身份证号，false-无效身份证号
     */
    public static boolean isIdCardValid(String idCardNumber) {
        if (idCardNumber != null) {
            try {
                String cardBase;
                if (idCardNumber.length() == 15) {
                    // 15 位身份证号，在出生年份前插入 "19"
                    cardBase = idCardNumber.substring(0, 6) + "19" + idCardNumber.substring(6, 15);
                } else {
                    if (idCardNumber.length() != 18) {
                        return false;
                    }
                    // 18 位身份证号，截取前 17 位
                    cardBase = idCardNumber.substring(0, 17);
                }
                // 验证是否为数字
                if (isNumeric(cardBase)) {
                    // In the 17-digit base the year is at 6–9, the month at 10–11 and the day at
                    // 12–13.
                    String yearStr = cardBase.substring(6, 10);
                    String monthStr = cardBase.substring(10, 12);
                    String dayStr = cardBase.substring(12, 14);

                    if (isNumeric(yearStr) && isNumeric(monthStr) && isNumeric(dayStr)) {
                        int year = Integer.parseInt(yearStr);
                        int month = Integer.parseInt(monthStr);
                        int day = Integer.parseInt(dayStr);
                        // 验证日期有效性
                        if (month != 0 && month <= 12 && day != 0 && day <= 31) {
                            // 小月最多 30 天
                            if (month == 4 || month == 6 || month == 9 || month == 11) {
                                if (day > 30) {
                                    return false;
                                }
                            } else if (month == 2) {
                                // 验证二月
                                if (day > 29) {
                                    return false;
                                }
                                // 判断闰年
                                if ((year % 100 != 0 || year % 400 == 0) && year % 4 == 0) {
                                    // 闰年且日期在 29 号以内，通过验证
                                } else if (day > 28) {
                                    return false;
                                }
                            }
                            // 18 位身份证需要验证最后一位校验位
                            if (idCardNumber.length() == 18) {
                                int weightSum = 0;
                                for (int i = 0; i < 17; ++i) {
                                    weightSum += (cardBase.charAt(i) - 48) * Integer.parseInt(idWeights[i]);
                                }
                                // checkIndex is in 0–10, matching the length of idCheckCodes.
                                int checkIndex = weightSum % 11;
                                String finalCard = idCardNumber.substring(0, 17) + idCheckCodes[checkIndex];
                                // equalsIgnoreCase lets a final 'X' match the table's "x".
                                return idCardNumber.equalsIgnoreCase(finalCard);
                            }
                            // 15-digit numbers have no check digit, so the date checks are all
                            // they get.
                            return true;
                        }
                    }
                }
            } catch (Exception e) {
                // Any parse or substring failure counts as invalid rather than propagating.
                return false;
            }
        }
        return false;
    }

    /**
     * 移除字符串中的空格
     *
     * @param str 目标字符串
     * @return String 处理后的字符串
     */
    public static String removeSpaces(String str) {
        if (isEmpty(str)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            // Only ' ' is removed. Tabs and other whitespace stay.
            if (str.charAt(i) == ' ') {
                continue;
            }
            sb.append(str.charAt(i));
        }
        return sb.toString();
    }

    // ==================== 其他工具方法 ====================

    /**
     * 生成照片名称
     * <p>
     * 使用当前时间生成照片文件名。
     * 格式为："yyyyMMddHHmmss.jpg"
     * </p>
     *
     * @return String 照片文件名
     */
    public static String generatePhotoName() {
        Date date = new Date(System.currentTimeMillis());
        // Uses the default time zone. Two calls within the same second return the same name.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        return format.format(date) + ".jpg";
    }
}
