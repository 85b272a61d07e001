package unnamed;

/** How an account signs in to the log-in SDK: by its user name or by its phone. */
public enum LoginType {
    USERNAME, MOBILE
}
