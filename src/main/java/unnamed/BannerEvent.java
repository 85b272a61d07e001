package unnamed;

/** EventBus event: banners for the assets home, shown when enabled. */
public class BannerEvent {
    public boolean enabled;
    public BannerModel bannerModel;
}
