package unnamed;

/**
 * Opens the wealth market once JalvotraFundShowActivity is resumed again.
 */
public class FundShowTask implements Runnable {
	final FundShowCallback callback;

	public FundShowTask(FundShowCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.openWealthMarket();
	}
}
