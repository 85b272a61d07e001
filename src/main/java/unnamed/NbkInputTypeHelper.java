/*
 * Readers for NbkInputTypeInfo fields, most of which substitute 0 or an empty string for a null
 * object or field, plus two checks comparing parseRule and pwdHint with fixed strings.
 */
package unnamed;

import com.lanrovan.csw.protocols.vo.NbkInputTypeInfo;

public class NbkInputTypeHelper {
    /**
     * 获取登录方式
     *
     * @param nbkInputTypeInfo 登录方式实体 {@link com.lanrovan.csw.protocols.vo.NbkInputTypeInfo}
     * @return see {@link com.lanrovan.csw.protocols.vo.NbkInputTypeInfo#type}
     */
    public static int getType(NbkInputTypeInfo nbkInputTypeInfo) {
        if (nbkInputTypeInfo == null) {
            return 0;
        }
        return nbkInputTypeInfo.type;
    }

    public static String getParseRule(NbkInputTypeInfo nbkInputTypeInfo) {
        if (nbkInputTypeInfo == null || nbkInputTypeInfo.parseRule == null) {
            return "";
        }
        return nbkInputTypeInfo.parseRule;
    }

    public static String getAccHint(NbkInputTypeInfo nbkInputTypeInfo) {
        if (nbkInputTypeInfo == null || nbkInputTypeInfo.accHint == null) {
            return "";
        }
        return nbkInputTypeInfo.accHint;
    }

    /**
     * When pwdHint is exactly the query-password text, a string resource is appended to it, which
     * needs the application component from AppGlobals to supply a Context.
     */
    public static String getPasswordHint(NbkInputTypeInfo nbkInputTypeInfo) {
        if (isQueryPassword(nbkInputTypeInfo)) { // 处理查询密码
            return ValidationUtils.nullToEmpty(nbkInputTypeInfo.pwdHint)
                    + AppGlobals.getComponent().getContext().getResources().getString(R.string.ui_hint_query_pwd);
        } else {
            return ValidationUtils.nullToEmpty(nbkInputTypeInfo.pwdHint);
        }
    }

    /**
     * True only when parseRule equals "account".
     */
    public static boolean isAccountInput(NbkInputTypeInfo inputTypeInfo) {
        return inputTypeInfo != null && ValidationUtils.equals("account", inputTypeInfo.parseRule);
    }

    /**
     * Matches pwdHint against the exact string, so any added text or spacing gives false.
     */
    public static boolean isQueryPassword(NbkInputTypeInfo nbkInputTypeInfo) {
        return nbkInputTypeInfo != null && ValidationUtils.equals("查询密码", nbkInputTypeInfo.pwdHint);
    }
}
