/*
 * Restores the cached dashboard on UiDataController's job queue. Past its early return, onComplete
 * stores the value in the controller's weak reference, posts it when non-null, and triggers a
 * server fetch when the dashboard interval has elapsed. The controller's load time is stamped
 * first, which keeps later refreshes from fetching again inside the interval.
 */
package unnamed;

import com.lanrovan.csw.protocols.results.DashBoardResult;

import java.lang.ref.WeakReference;

class DashBoardLoadTask extends RepositoryCallbackBase
{
	final UiDataController controller;

	DashBoardLoadTask( UiDataController controller )
	{
		super( controller );
		this.controller = controller;
	}

	@Override
	public Object run( CancelToken cancelToken)
	{
		return loadCachedDashBoard( cancelToken );
	}

	public DashBoardResult loadCachedDashBoard( CancelToken cancelToken)
	{
		// Returns null when nothing usable is cached, and the fetch then starts without a
		// baseline.
		DashBoardResult result = controller.restoreFromCache( DashBoardResult.class, "cache_file_no_4" );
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

		DashBoardResult result = (DashBoardResult) future.get();
		// Held weakly, so after collection refreshDashBoard queues another disk load instead of
		// posting.
		controller.dashBoardRef = new WeakReference<DashBoardResult>( result );
		if ( result != null )
			controller.postDashBoardEvent( null, result );

		long time = System.currentTimeMillis();
		// Example: load time 0 and an interval of 60000 ms always lead to a fetch.
		if ( Math.abs( time - controller.dashBoardLoadTime ) > controller.dashBoardInterval )
		{
			controller.dashBoardLoadTime = time;
			controller.fetchDashBoard( result );
		}
	}
}
