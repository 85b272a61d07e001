/*
 * Restores the cached total flow as a job queued by UiDataController. Past its early return,
 * onComplete stores the value weakly in the controller, posts it when non-null, and fetches from
 * the server once the total flow interval has elapsed. The load time is stamped first, so
 * refreshes within the interval only repost.
 */
package unnamed;

import com.lanrovan.csw.protocols.results.TotalFlowResult;

import java.lang.ref.WeakReference;

class TotalFlowLoadTask extends RepositoryCallbackBase
{
	final UiDataController controller;

	TotalFlowLoadTask( UiDataController controller )
	{
		super( controller );
		this.controller = controller;
	}

	@Override
	public Object run( CancelToken cancelToken)
	{
		return loadCachedTotalFlow( cancelToken );
	}

	public TotalFlowResult loadCachedTotalFlow( CancelToken cancelToken)
	{
		// Null on a missing or unreadable file; the fetch then sends no update time.
		TotalFlowResult result = controller.restoreFromCache( TotalFlowResult.class, "cache_file_no_7" );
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

		TotalFlowResult result = (TotalFlowResult) future.get();
		// Weakly held; after collection the next refresh reloads from disk.
		controller.totalFlowRef = new WeakReference<TotalFlowResult>( result );
		if ( result != null )
			controller.postTotalFlowEvent( null, result );

		long time = System.currentTimeMillis();
		// Example: a load time of 0, after a ParamHolder event or a reset, always passes the 60000
		// ms check.
		if ( Math.abs( time - controller.totalFlowLoadTime ) > controller.totalFlowInterval )
		{
			controller.totalFlowLoadTime = time;
			controller.fetchTotalFlow( result );
		}
	}
}
