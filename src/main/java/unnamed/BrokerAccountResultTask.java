/*
 * Queued account update result: when the activity's helper is not ready the callback posts this,
 * and running it passes the stored flag, result and message unchanged to handleResult.
 */
package unnamed;

import com.lanrovan.money.stock.results.BrokerAccountResult;

class BrokerAccountResultTask implements Runnable {

	final BrokerAccountUpdateCallback callback;
	final boolean success;
	final BrokerAccountResult result;
	final String message;	
	
	 BrokerAccountResultTask(BrokerAccountUpdateCallback callback,
			boolean success, BrokerAccountResult result, String message) {
		this.callback = callback;
		this.success = success;
		this.result = result;
		this.message = message;
	}


	@Override
	public void run() {
		callback.handleResult(success, result, message);		
	}



}
