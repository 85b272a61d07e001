/*
 * Restores the asset statistics last saved to disk as a queued job for UiDataController and hands
 * them back to it. run only unpacks the cache file through the controller. Past its early return,
 * onComplete puts the value in the controller's weak reference, posts it when non-null, and starts
 * a network fetch when more than the controller's interval has passed since the last one.
 */
package unnamed;

import com.lanrovan.csw.protocols.results.AssetStatisticsResult;

import java.lang.ref.WeakReference;

class AssetStatisticsLoadTask extends RepositoryCallbackBase
{
	final UiDataController controller;

	AssetStatisticsLoadTask( UiDataController controller )
	{
		super( controller );
		this.controller = controller;
	}

	@Override
	public Object run( CancelToken cancelToken)
	{
		return loadCachedAssetStatistics( cancelToken );
	}

	public AssetStatisticsResult loadCachedAssetStatistics( CancelToken cancelToken)
	{
		// Null when the cache file is missing, empty or cannot be unpacked; that null then goes to
		// the fetch as its baseline.
		AssetStatisticsResult result = controller.restoreFromCache( AssetStatisticsResult.class, "cache_file_no_19" );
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

		AssetStatisticsResult result = (AssetStatisticsResult) future.get();
		// The reference is weak, so the collector may drop the statistics, and the next
		// refreshAssetStatistics then queues another disk load.
		controller.assetStatisticsRef = new WeakReference<AssetStatisticsResult>( result );
		if ( result != null )
			controller.postAssetStatisticsEvent( null, result );

		long time = System.currentTimeMillis();
		// Example: with a load time of 0, as after a reset, any current clock reading is far
		// beyond the 60000 ms interval, so the fetch runs. Math.abs also counts a clock set
		// backwards as elapsed time.
		if ( Math.abs( time - controller.assetStatisticsLoadTime ) > controller.assetStatisticsInterval )
		{
			controller.assetStatisticsLoadTime = time;
			controller.fetchAssetStatistics( result );
		}
	}
}
