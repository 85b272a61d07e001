/*
 * Restores the cached user credit as a job queued by UiDataController. Past its early return,
 * onComplete stores the value in the controller's weak reference, then fetches from the server
 * when the one-hour interval has passed or nothing was restored; otherwise it posts the restored
 * value.
 */
package unnamed;

import com.lanrovan.csw.protocols.results.UserCreditVOResult;

import java.lang.ref.WeakReference;

class UserCreditLoadTask extends RepositoryCallbackBase
{
	final UiDataController controller;

	UserCreditLoadTask( UiDataController controller )
	{
		super( controller );
		this.controller = controller;
	}

	@Override
	public Object run( CancelToken cancelToken)
	{
		return loadCachedUserCredit( cancelToken );
	}

	public UserCreditVOResult loadCachedUserCredit( CancelToken cancelToken)
	{
		// Null when the file is missing, empty or unreadable, which sends onComplete straight to a
		// fetch.
		UserCreditVOResult result = controller.restoreFromCache( UserCreditVOResult.class, "cache_file_no_16" );
		return result;
	}

	@Override
	public void onComplete( TaskFuture future )
	{
		super.onComplete( future );
		if ( future == null || future.isDone() )
		{
			return;
		}
		UserCreditVOResult result = (UserCreditVOResult) future.get();
		controller.userCreditRef = new WeakReference( result );
		long now = System.currentTimeMillis();
		// Example: restored a minute after the last fetch and non-null, the value is only posted;
		// a null result fetches even inside the hour.
		if ( Math.abs( now - controller.userCreditLoadTime) > controller.userCreditInterval || result == null )
		{
			controller.userCreditLoadTime = now;
			controller.fetchUserCredit();

		}
		else
		{
			controller.postUserCreditEvent(result);
		}
	}
}
