/*
 * Runs when the trading activity started for request 101 returns. It reports code 5036 with "1"
 * for RESULT_OK and "0" otherwise, then on OK loads the dispatcher's close URL in the view.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

class FundBuyResultHandler implements ActivityResultCallback {

	final UrlDispatcher controller;

	FundBuyResultHandler(UrlDispatcher controller) {
		this.controller = controller;
	}

	@Override
	public void onResult(int resultCode, Bundle data) {
		FinancesSdk.getStatistics().onError(5036,
				(resultCode == Activity.RESULT_OK) ? "1" : "0");
		if (resultCode == Activity.RESULT_OK) {
			if (controller.listener != null) {
				controller.listener.loadUrl(controller.closeUrl);
			}
		} // else 对于取消操作并不进行处理
	}

}
