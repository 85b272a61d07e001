/*
 * Restores the last saved NotificationResult from its MessagePack cache file on the request queue.
 * In onComplete, under the controller's lock, it installs the cached result only if none is set
 * yet, so a result already in place is never replaced. It then starts a network fetch that asks
 * only for changes since the restored result's last update time.
 */
package unnamed;

import com.lanrovan.csw.protocols.results.NotificationResult;

import java.io.ByteArrayInputStream;

import org.msgpack.unpacker.Unpacker;

/***
 * 通知缓存恢复任务
 */
class NotificationCacheLoader implements ResultCallback<NotificationResult>, Job {

    final RemindController controller;

    NotificationCacheLoader(RemindController remindController) {
        this.controller = remindController;
    }

    @Override
    public Object run(CancelToken cancellable) {
        return loadFromCache(cancellable);
    }

    @Override
    public void onComplete(TaskFuture<NotificationResult> resultFuture) {
        if (resultFuture == null || resultFuture.isDone()) {
            return;
        }

        synchronized (this.controller.lock) {
            // setNotificationResult also rebuilds the alert-time map and queues the missing-date
            // check. Java monitors are re-entrant, so its nested synchronized blocks on the same
            // lock do not block here.
            if (this.controller.notificationResult == null) {
                this.controller.setNotificationResult(resultFuture.get());
                this.controller.fetchNotifications();
            }
        }
    }

    public NotificationResult loadFromCache(CancelToken cancellable) {
        NotificationResult cache = null;
        // This is the same file that NotificationCacheSaver writes. A decode error is logged and
        // returns null, and the stream and unpacker are closed in finally.
        byte[] cacheData = CacheFileUtils.readBytes(CacheFileUtils.getCacheFile("cache_file_no_10"));
        if (cacheData != null && cacheData.length >= 0) {
            ByteArrayInputStream bi = new ByteArrayInputStream(cacheData);
            Unpacker unpacker = MessagePackFactory.getInstance()
                    .createUnpacker(bi);
            try {
                cache = unpacker.read(NotificationResult.class);
            } catch (Throwable e) {
                Logger.log("RemindController", "can't restore data!", e);
            } finally {
                CollectionUtils.closeQuietly(bi);
                CollectionUtils.closeQuietly(unpacker);
            }
        }
        return cache;
    }
}
