/*
 * Parsed phone-binding reply: the operation outcome plus the bind and status flags, which are
 * filled only when the outcome succeeded.
 */
package unnamed;

class BindPhoneResult {
	public OperationResult result;
	public boolean bind;
	public boolean status;
	final BindPhoneFragment fragment;

	BindPhoneResult(BindPhoneFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public String toString() {
		return "BindPhoneResult{" + "operationResult=" + result + ", bind=" + bind + ", status=" + status +
			'}';
	}
}
