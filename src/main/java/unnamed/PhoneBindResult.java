/*
 * Parsed phone-binding reply: status, bind flag and mobile, plus the step it was parsed for.
 */
package unnamed;

class PhoneBindResult {
    public OperationResult operationResult;
    public boolean bind;
    public String mobile;

    final PhoneBindStep step;

    PhoneBindResult(PhoneBindStep step) {
        this.step = step;
    }
}
