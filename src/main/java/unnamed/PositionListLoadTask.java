/*
 * Restores the cached position list as a queued job for UiDataController. Past its early return,
 * onComplete stores the list in the controller's weak reference, posts it when non-null, and
 * starts a fetch once the position list interval has passed. Stamping the load time before
 * fetching keeps refreshes inside the interval from sending another request.
 */
package unnamed;

import com.lanrovan.csw.protocols.results.PositionListResult;

import java.lang.ref.WeakReference;

class PositionListLoadTask extends RepositoryCallbackBase
{
	final UiDataController controller;

	PositionListLoadTask( UiDataController controller )
	{
		super( controller );
		this.controller = controller;
	}

	@Override
	public Object run( CancelToken cancelToken)
	{
		return loadCachedPositionList( cancelToken );
	}

	public PositionListResult loadCachedPositionList( CancelToken cancelToken)
	{
		// Null when the cache file is absent, empty or unreadable; the fetch then has no baseline.
		PositionListResult result = controller.restoreFromCache( PositionListResult.class, "cache_file_no_3" );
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

		PositionListResult result = (PositionListResult) future.get();
		// The list is held weakly; once collected, refreshPositionList loads it from disk again.
		controller.positionListRef = new WeakReference<PositionListResult>( result );
		if ( result != null )
			controller.postPositionListEvent( null, result );

		long time = System.currentTimeMillis();
		// Example: a load time of 0 always exceeds the 60000 ms interval, so the list is fetched.
		if ( Math.abs( time - controller.positionListLoadTime ) > controller.positionListInterval )
		{
			controller.positionListLoadTime = time;
			controller.fetchPositionList( result );
		}
	}
}
