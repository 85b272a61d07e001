/*
 * Restores the broker account list from its cache file as a job queued by UiDataController. run
 * only unpacks the file. Past its early return, onComplete stores the list weakly in the
 * controller, posts it to listeners when present, and asks the server again once the controller's
 * interval has run out. The load time is set before that fetch, so refreshes inside the interval
 * only repost the held list.
 */
package unnamed;

import com.lanrovan.money.stock.results.BrokerAccountListResult;

import java.lang.ref.WeakReference;

class BrokerAccountListLoadTask extends RepositoryCallbackBase
{
	final UiDataController controller;

	BrokerAccountListLoadTask( UiDataController controller )
	{
		super( controller );
		this.controller = controller;
	}

	@Override
	public Object run( CancelToken cancelToken)
	{
		return loadCachedBrokerAccountList( cancelToken );
	}

	public BrokerAccountListResult loadCachedBrokerAccountList( CancelToken cancelToken)
	{
		// Null on a missing, empty or unreadable file; the fetch then sends no update time or
		// version.
		BrokerAccountListResult result = controller.restoreFromCache( BrokerAccountListResult.class, "cache_file_no_18" );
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

		BrokerAccountListResult result = (BrokerAccountListResult) future.get();
		// A weak reference lets the list be collected; a later refresh then sees null and reloads
		// it from disk.
		controller.brokerAccountListRef = new WeakReference<BrokerAccountListResult>( result );
		if ( result != null )
			controller.postBrokerAccountListEvent( null, result );

		long time = System.currentTimeMillis();
		// Example: a load time of 0 (never fetched or reset) against a 60000 ms interval always
		// passes, so the first completion fetches.
		if ( Math.abs( time - controller.brokerAccountListLoadTime ) > controller.brokerAccountListInterval )
		{
			controller.brokerAccountListLoadTime = time;
			controller.fetchBrokerAccountList( result );
		}
	}
}
