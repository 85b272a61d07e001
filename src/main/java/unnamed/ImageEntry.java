/*
 * Task result carrying encoded image data that getBitmap decodes on request; other constructor
 * arguments pass to TaskResultHandler.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 图片类型消息
 */
public class ImageEntry extends TaskResultHandler {
    /**
     * 编码后的图片数据
     */
    private String data;

    public ImageEntry(String data, long createdAt, Long accountId, boolean success, String message) {
        super(createdAt, accountId, success, message);
        this.data = data;
    }

    /**
     * Decodes again on every call. Empty data gives null; an exception clears data, so later calls
     * return null without retrying.
     */
    public Bitmap getBitmap() {
        Bitmap bm = null;
        if (ValidationUtils.isNotEmpty(data)) {
            try {
                byte[] bytes = BytesCodec.decode(data);
                bm = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            } catch (Throwable ex) {
                // 隐匿错误
                data = null;
            }
        }
        return bm;
    }
}
