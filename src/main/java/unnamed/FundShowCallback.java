/*
 * After sign-in succeeds while the sign-in fragment is the current one, opens the fund screen,
 * directly if the helper is ready or through a FundShowTask. Opening checks profile flag 51, which
 * defaults to false; when the flag is off, a toast appears and the activity finishes.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.JalvotraFundShowActivity;

public class FundShowCallback implements Callback {

	public FundShowCallback(JalvotraFundShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSignInSuccess() {
		if(JalvotraFundShowActivity.getCurrentFragment(activity) == JalvotraFundShowActivity.getSignInFragment(activity))
		{
			if(activity.isHelperReady())
			{
				openWealthMarket();
			}
			else
			{
				activity.runOnHelper(new FundShowTask(this));
			}
		}
	}

	final JalvotraFundShowActivity activity;
	
	final void openWealthMarket()
	{
		boolean open = AppGlobals.getUserProfileStore().getBoolean(51, false);
		if(open)
		{
			JalvotraFundShowActivity.showFundFragment(activity);
		}
		else
		{
			AppGlobals.showToast("无法进入理财超市");
			activity.finish();
		}
	}

}
