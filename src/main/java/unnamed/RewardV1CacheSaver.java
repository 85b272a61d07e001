/*
 * Background job that serializes one reward result with MessagePack and writes it to the same
 * cache file that RewardV1CacheLoader reads. After a successful write, onComplete stores the
 * current time under sync-manager key 1009. RewardV1Manager.refresh reads that key as the date of
 * the last update.
 */
package unnamed;

import android.util.Log;

import com.lanrovan.csw.protocols.results.BindAccountsRewardV1Result;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.msgpack.packer.Packer;

class RewardV1CacheSaver implements ResultCallback<Boolean>, Job {
    final RewardV1Manager owner;
    private final BindAccountsRewardV1Result reward;

    RewardV1CacheSaver(RewardV1Manager rewardV1Manager, BindAccountsRewardV1Result bindAccountsRewardV1Result) {
        this.owner = rewardV1Manager;
        this.reward = bindAccountsRewardV1Result;
    }

    public Boolean saveToCache(CancelToken cancelToken) {
        // Returns null rather than false when already cancelled or when there is nothing to save,
        // so onComplete records no timestamp.
        if (cancelToken.isDone() || this.reward == null) {
            return null;
        }
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        Packer packer = MessagePackFactory.getInstance().createPacker(outputStream);
        try {
            packer.write(this.reward);
            // Cancellation is checked again after packing, so a cancel during serialization skips
            // the file write.
            if (cancelToken.isDone()) {
                return null;
            }
            boolean writeBytes = CacheFileUtils.writeBytes(outputStream.toByteArray(), CacheFileUtils.getCacheFile("cache_file_no_13"));
            return Boolean.valueOf(writeBytes);
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("RewardV1", "can't save data" + e);
        } finally {
            CollectionUtils.closeQuietly(outputStream);
            CollectionUtils.closeQuietly(packer);
        }
        // Reached only after an IOException; returning null leaves the stored timestamp unchanged.
        return null;
    }

    @Override
    public Object run(CancelToken cancelToken) {
        return saveToCache(cancelToken);
    }

    @Override
    public void onComplete(TaskFuture<Boolean> taskFuture) {
        if (taskFuture != null && !taskFuture.isDone() && taskFuture.get() != null && taskFuture.get().booleanValue()) {
            this.owner.app.getSyncManager().putLong(1009, System.currentTimeMillis());
        }
    }
}
