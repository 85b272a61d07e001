/*
 * Starts the version query; VersionUpdateCallback saves the reply and ends this step.
 */
package unnamed;

/**
 * SDK版本更新节点
 */
public class VersionUpdateStep extends TaskStep {
    @Override
    public void start() {
        super.start();
        ApiClient.getInstance().queryAccountStatus(new VersionUpdateCallback(this));
    }
}
