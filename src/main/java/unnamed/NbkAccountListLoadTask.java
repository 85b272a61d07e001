/*
 * Loads the NbkAccountList result saved on disk, as a job queued by UiDataController, and feeds it
 * back into the controller. run only unpacks the cache file. Past its early return, onComplete
 * keeps the value in a weak reference, posts it when present, and fetches from the server once the
 * interval since the last fetch is over.
 */
package unnamed;

import com.lanrovan.csw.protocols.results.NbkAccountListResult;

import java.lang.ref.WeakReference;

class NbkAccountListLoadTask extends RepositoryCallbackBase
{
	final UiDataController controller;

	NbkAccountListLoadTask( UiDataController controller )
	{
		super( controller );
		this.controller = controller;
	}

	@Override
	public Object run( CancelToken cancelToken)
	{
		return loadCachedNbkAccountList( cancelToken );
	}

	public NbkAccountListResult loadCachedNbkAccountList( CancelToken cancelToken)
	{
		// Null for a missing, empty or unreadable file; the fetch then has no update time or
		// version to send.
		NbkAccountListResult result = controller.restoreFromCache( NbkAccountListResult.class, "cache_file_no_2" );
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

		NbkAccountListResult result = (NbkAccountListResult) future.get();
		// Weak, so a collected list makes the next refresh go back to disk.
		controller.nbkAccountListRef = new WeakReference<NbkAccountListResult>( result );
		if ( result != null )
			controller.postNbkAccountListEvent( null, result );

		long time = System.currentTimeMillis();
		// Example: a load time of 0 set by a reset or by destroy fails any 60000 ms check, so the
		// list is fetched again.
		if ( Math.abs( time - controller.nbkAccountListLoadTime ) > controller.nbkAccountListInterval )
		{
			controller.nbkAccountListLoadTime = time;
			controller.fetchNbkAccountList( result );
		}
	}
}
