/*
 * Background job that reads the cached reward result from the cache file and hands it to the
 * owning RewardV1Manager when it completes. The bytes are decoded with a MessagePack unpacker; a
 * missing, empty or undecodable file yields null.
 */
package unnamed;

import com.lanrovan.csw.protocols.results.BindAccountsRewardV1Result;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.msgpack.unpacker.Unpacker;

class RewardV1CacheLoader implements ResultCallback<BindAccountsRewardV1Result>, Job {
    final RewardV1Manager owner;

    @Override
    public Object run(CancelToken cancelToken) {
        return loadFromCache(cancelToken);
    }

    RewardV1CacheLoader(RewardV1Manager rewardV1Manager) {
        this.owner = rewardV1Manager;
    }

    @Override
    public void onComplete(TaskFuture<BindAccountsRewardV1Result> taskFuture) {
        // The value passed on may be null, in which case the manager's reward is cleared and its
        // getters fall back to their defaults.
        if (taskFuture != null && !taskFuture.isDone()) {
            this.owner.setReward(taskFuture.get());
        }
    }

    public BindAccountsRewardV1Result loadFromCache(CancelToken cancelToken) {
        byte[] bytes = CacheFileUtils.readBytes(CacheFileUtils.getCacheFile("cache_file_no_13"));
        if (bytes == null || bytes.length <= 0) {
            return null;
        }
        ByteArrayInputStream inputStream = new ByteArrayInputStream(bytes);
        Unpacker unpacker = MessagePackFactory.getInstance().createUnpacker(inputStream);
        BindAccountsRewardV1Result object;
        try {
            object = unpacker.read(BindAccountsRewardV1Result.class);
            return object;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return null;
        } finally {
            CollectionUtils.closeQuietly(inputStream);
            CollectionUtils.closeQuietly(unpacker);
        }
    }
}
