package unnamed;

import com.lanrovan.sdk.assets.data.entity.Banner;

import java.util.ArrayList;
import java.util.List;

/** The banners the assets home shows above its list (none when the server has none). */
public class BannerModel {
    public final List<Banner> banners = new ArrayList<>();

    public BannerModel(List<Banner> banners) {
        if (banners != null) {
            this.banners.addAll(banners);
        }
    }

    public boolean isEmpty() {
        return banners.isEmpty();
    }
}
