/*
 * Holds the identity and contact data from the auth-info query as filled by
 * PersonCheckCallback.parseResponse. That parser sets the fields after operationResult only on
 * success, so on a server error they keep their false and null defaults.
 */
package unnamed;

public class Fund123AuthInfoResult {
    public OperationResult operationResult;
    public boolean verify;
    public boolean bind;
    public String realName;
    public String idNo;
    public String mobile;
    public boolean mobileVerify;
    public String email;
    public boolean emailVerify;
    /**
     * Stays null when the reply has no userSource object; PersonCheckCallback then stores no
     * partner tokens.
     */
    public UserSource userSource;

    public String toString() {
        StringBuilder build = new StringBuilder();
        build.append("Fund123AuthInfoResult{");
        build.append("operationResult=").append(operationResult);
        build.append(", verify=").append(verify);
        build.append(", bind=").append(bind);
        build.append(", realName='").append(realName).append('\'');
        build.append(", idNo='").append(idNo).append('\'');
        build.append(", mobile='").append(mobile).append('\'');
        build.append(", mobileVerify=").append(mobileVerify);
        build.append(", email='").append(email).append('\'');
        build.append(", emailVerify=").append(emailVerify);
        build.append(", userSource=").append(userSource);
        build.append('}');
        return build.toString();
    }
}
