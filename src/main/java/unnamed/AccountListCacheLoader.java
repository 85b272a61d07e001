/*
 * Restores a saved account list from a local MessagePack cache file in the background and hands it
 * to the owning RemindController to build the summary reminder. run executes on the request queue
 * and delegates to loadFromCache. onComplete then receives the future and skips the update if the
 * controller already holds a summary alert; otherwise it calls updateSummaryAlert with the
 * restored list.
 */
package unnamed;

import com.lanrovan.csw.protocols.results.NbkAccountListResult;

import java.io.ByteArrayInputStream;

import org.msgpack.unpacker.Unpacker;

class AccountListCacheLoader implements ResultCallback<NbkAccountListResult>, Job {

    final RemindController controller;

    AccountListCacheLoader(RemindController remindController) {
        this.controller = remindController;
    }

    @Override
    public Object run(CancelToken cancellable) {
        return loadFromCache(cancellable);
    }

    @Override
    public void onComplete(TaskFuture<NbkAccountListResult> resultFuture) {
        if (resultFuture == null || resultFuture.isDone()) {
            return;
        }

        // A summary alert may already have been built from a live account-list event, and the
        // cached copy must not replace it, so the shared field is read under the controller's own
        // lock.
        synchronized (this.controller.lock) {
            if (this.controller.summaryAlert != null) {
                // summaryAlert 已存在时，跳过
                return;
            }
        }

        controller.updateSummaryAlert(resultFuture.get());
    }

    public NbkAccountListResult loadFromCache(CancelToken cancellable) {
        NbkAccountListResult cache = null;
        // A decode error is logged and leaves the result null. The stream and the unpacker are
        // closed in finally whether reading succeeded or not.
        byte[] cacheData = CacheFileUtils.readBytes(CacheFileUtils.getCacheFile("cache_file_no_2"));
        if (cacheData != null && cacheData.length >= 0) {
            ByteArrayInputStream bi = new ByteArrayInputStream(cacheData);
            Unpacker unpacker = MessagePackFactory.getInstance()
                    .createUnpacker(bi);
            try {
                cache = unpacker.read(NbkAccountListResult.class);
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
