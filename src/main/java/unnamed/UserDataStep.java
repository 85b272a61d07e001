/*
 * Sends the position-sync request; UserDataCallback handles the reply.
 */
package unnamed;

/**
 * 用户数据同步节点
 */
public class UserDataStep extends TaskStep {
    @Override
    public void start() {
        super.start();
        ApiClient.getInstance().syncPosition(new UserDataCallback(this));
    }
}
