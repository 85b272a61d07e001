/*
 * Carries whether a person is bound and verified, with their mobile and email, next to the call's
 * OperationResult.
 */
package unnamed;

public class BindPersonInfoResult {
    public OperationResult operationResult;
    public boolean bind;
    public boolean verify;//是否已通过实名认证
    public String mobile;//手机号
    public String email;//邮箱地址

    /**
     * Null strings are appended as the text null inside the quotes, so a missing email prints as
     * email='null'.
     */
    public String toString() {
        StringBuilder build = new StringBuilder();
        build.append("BindPersonInfoResult{");
        build.append("operationResult=").append(operationResult);
        build.append(", bind=").append(bind);
        build.append(", verify=").append(verify);
        build.append(", mobile='").append(mobile).append('\'');
        build.append(", email='").append(email).append('\'');
        build.append('}');
        return build.toString();
    }
}
