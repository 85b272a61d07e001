/*
 * Sends the session's auth parameter in the auth-info request; PersonCheckCallback saves the reply
 * and ends this step.
 */
package unnamed;

/**
 * 实名认证与信息同步节点
 */
public class PersonCheckStep extends TaskStep {
    @Override
    public void start() {
        super.start();
        ApiClient.getInstance().bindSourceAccount(FinancesSdk.getSession().getAuthParam(), new PersonCheckCallback(this));
    }
}
