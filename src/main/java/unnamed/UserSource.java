/*
 * Partner-account credentials from the auth-info reply; PersonCheckCallback stores them only when
 * sourceSystem is 101, and ShumiUploadStep rebuilds one from preferences.
 */
package unnamed;

public class UserSource {
    public String token;
    public String refreshToken;
    public String sourceAccount;
    public int sourceSystem;

    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("UserSource{");
        sb.append("token='").append(token).append('\'');
        sb.append(", refreshToken='").append(refreshToken).append('\'');
        sb.append(", sourceAccount='").append(sourceAccount).append('\'');
        sb.append(", sourceSystem=").append(sourceSystem);
        sb.append('}');
        return sb.toString();
    }
}
