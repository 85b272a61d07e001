package unnamed;

public class RefreshTokenResponse {
    public String accessToken;
    public String refreshToken;
}
