/*
 * Mutable settings for the photo screen. The upload token, image path and upload URL stay null
 * until set, while the size, quality and count limits start at defaults. The getters return the
 * values as they stand, with no checks.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.TakePhotoActivity;

/**
 * Configuration for Take Photo screen.
 */
public class TakePhotoConfig {
    final TakePhotoActivity activity;

    private String token;
    private int maxSize;
    private int quality;

    private int maxCount; // has no accessor
    private String imagePath;
    private String uploadUrl;

    public TakePhotoConfig(TakePhotoActivity activity) {
        this.activity = activity;
        // default values if not supplied otherwise
        maxSize = 200;
        quality = 2;
        maxCount = 8;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public String getToken() {
        return token;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public int getQuality() {
        return quality;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }
}
