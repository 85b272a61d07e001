/*
 * Queued login result: holds the callback, success flag, result and message, and when the helper
 * runs it, hands them to the callback through the static deliverResult bridge.
 */
package unnamed;

import com.lanrovan.money.stock.results.BrokerLoginResult;

class BrokerLoginResultTask implements Runnable {

	final BrokerLoginResultCallback callback;
	final boolean success;
	final BrokerLoginResult result;
	final String message;	
	
	 BrokerLoginResultTask(BrokerLoginResultCallback callback,
			boolean success, BrokerLoginResult result, String message) {
		this.callback = callback;
		this.success = success;
		this.result = result;
		this.message = message;
	}


	@Override
	public void run() {
		BrokerLoginResultCallback.deliverResult(callback, success, result, message);		
	}



}
