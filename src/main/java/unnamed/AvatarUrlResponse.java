package unnamed;

public class AvatarUrlResponse {
    public String avatarUrl;
}
