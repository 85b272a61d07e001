package unnamed;

/**
 * 手机绑定状态节点
 */
public class PhoneBindStep extends TaskStep {
    @Override
    public void start() {
        super.start();
        // PhoneBindCallback2 stores the bind flag and then reports back to this step.
        ApiClient.getInstance().queryByEnglish(FinancesSdk.getSession().getPhoneParam(), new PhoneBindCallback2(this));
    }
}
