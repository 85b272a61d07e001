package unnamed;

/**
 * What the Taobao web login captured: the account, its password and the session cookies.
 */
public class LoginInfo {
    public String account;
    public String password;
    public String tbCookie;
    public String aliCookie;
}
