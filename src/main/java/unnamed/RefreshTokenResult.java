package unnamed;

/** The new tokens of a refresh. */
public class RefreshTokenResult {
    public String accessToken;
    public String refreshToken;
}
