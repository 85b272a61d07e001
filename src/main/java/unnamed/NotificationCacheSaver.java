/*
 * Background job that serializes a NotificationResult with MessagePack into the cache file read by
 * NotificationCacheLoader. In onComplete it then makes that result the controller's current one.
 * saveToCache returns null on every path, so the future carries no success flag, and write errors
 * are only logged.
 */
package unnamed;

import com.lanrovan.csw.protocols.results.NotificationResult;

import java.io.ByteArrayOutputStream;

import org.msgpack.packer.Packer;

/***
 * 记录缓存
 */
class NotificationCacheSaver implements ResultCallback<Boolean>, Job {

    final RemindController controller;

    private NotificationResult result;

    @Override
    public Object run(CancelToken cancellable) {
        return saveToCache(cancellable);
    }

    public NotificationCacheSaver(RemindController remindController, NotificationResult result) {
        this.controller = remindController;
        this.result = result;
    }

    @Override
    public void onComplete(TaskFuture<Boolean> resultFuture) {
        if (resultFuture != null && !resultFuture.isDone()) {
            // Installs the result held by this job; the future's value is not read.
            controller.setNotificationResult(this.result);
        }
    }

    public Boolean saveToCache(CancelToken cancellable) {
        // Cancellation is checked before packing and again before writing, so a job cancelled
        // before the write leaves the existing cache file untouched.
        if (cancellable.isDone() || this.result == null) {
            return null;
        }
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        Packer packer = MessagePackFactory.getInstance().createPacker(outputStream);
        try {
            packer.write(result);
            if (cancellable.isDone()) {
                return null;
            }
            CacheFileUtils.writeBytes(outputStream.toByteArray(), CacheFileUtils.getCacheFile("cache_file_no_10"));
        } catch (Throwable e) {
            Logger.log("RemindController", "can't save data!", e);
        } finally {
            CollectionUtils.closeQuietly(outputStream);
            CollectionUtils.closeQuietly(packer);
        }
        return null;
    }
}
