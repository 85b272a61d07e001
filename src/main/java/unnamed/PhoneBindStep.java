package unnamed;

/**
 * 手机绑定状态节点
 */
public class PhoneBindStep extends TaskStep {
    @Override
    public void start() {
        super.start();
        // PhoneBindStepCallback stores the bind flag and then reports back to this step.
        ApiClient.getInstance().queryByEnglish(FinancesSdk.getSession().getPhoneParam(), new PhoneBindStepCallback(this));
    }
}
