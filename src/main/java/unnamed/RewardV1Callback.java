/*
 * Network callback for the reward request. A result that was not cancelled, succeeded and carries
 * status code 200 becomes the manager's current reward and is queued for saving to the cache.
 * Anything else is ignored and the previous reward stays.
 */
package unnamed;

import com.lanrovan.csw.protocols.results.BindAccountsRewardV1Result;

class RewardV1Callback extends BaseResultCallback<BindAccountsRewardV1Result> {
    final RewardV1Manager owner;

    RewardV1Callback(RewardV1Manager rewardV1Manager) {
        this.owner = rewardV1Manager;
    }

    @Override
    public void onResult(boolean cancelled, boolean succeeded, BindAccountsRewardV1Result bindAccountsRewardV1Result, String message) {
        if (!cancelled && succeeded && bindAccountsRewardV1Result != null && bindAccountsRewardV1Result.status != null && bindAccountsRewardV1Result.status.responseCode == 200) {
            this.owner.setReward(bindAccountsRewardV1Result);
            this.owner.saveReward(bindAccountsRewardV1Result);
        }
    }

    @Override
    public Class<BindAccountsRewardV1Result> getResultClass() {
        return BindAccountsRewardV1Result.class;
    }
}
