/*
 * Holds the last result of each data set the app shows (dashboard, asset statistics,
 * NbkAccountList, broker account list, positions, total flow, user credit, plus keyed cache
 * records) and delivers them as events on the event bus. A refresh posts the weakly held value at
 * once and asks the server again only when its interval has passed; if the value is gone it queues
 * a load task that unpacks it from a msgpack cache file. Fetches send the old result's update time
 * and version, skip while a request is pending, and repost the old value when sending fails. Event
 * handlers zero load times to force the next fetch, and destroy cancels requests and queued jobs.
 */
package unnamed;

import android.text.TextUtils;

import com.lanrovan.csw.protocols.request.AssetStatisticsRequest;
import com.lanrovan.csw.protocols.request.DashBoardRequest;
import com.lanrovan.csw.protocols.request.NbkAccountListRequest;
import com.lanrovan.csw.protocols.request.PositionListRequest;
import com.lanrovan.csw.protocols.request.TotalFlowRequest;
import com.lanrovan.csw.protocols.results.AssetStatisticsResult;
import com.lanrovan.csw.protocols.results.DashBoardResult;
import com.lanrovan.csw.protocols.results.NbkAccountListResult;
import com.lanrovan.csw.protocols.results.PositionListResult;
import com.lanrovan.csw.protocols.results.TotalFlowResult;
import com.lanrovan.csw.protocols.results.UserCreditVOResult;
import com.lanrovan.money.stock.request.BrokerAccountListRequest;
import com.lanrovan.money.stock.results.BrokerAccountListResult;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.msgpack.packer.Packer;
import org.msgpack.unpacker.Unpacker;

public class UiDataController
{
	/**
	 * Source of the event bus, the job queue and the stats tracker that every fetch and post goes
	 * through.
	 */
	final AppContext services;
	/**
	 * Futures of queued jobs, held weakly so finished ones can be collected; all access
	 * synchronizes on the list, since runTask, pruneFinishedTasks and destroy all change it.
	 */
	private final List<WeakReference<TaskFuture>> runningTasks = new ArrayList<WeakReference<TaskFuture>>();

	/**
	 * Each data set has a last fetch time in ms (0 means never fetched or reset, which makes the
	 * next refresh fetch), a minimum gap between fetches, the request in flight and the last
	 * result held weakly.
	 */
	long dashBoardLoadTime = 0L;
	long dashBoardInterval = 60000L;
	CancellableRequest dashBoardRequest;
	WeakReference<DashBoardResult> dashBoardRef;

	long assetStatisticsLoadTime = 0L;
	long assetStatisticsInterval = 60000L;
	CancellableRequest assetStatisticsRequest;
	WeakReference<AssetStatisticsResult> assetStatisticsRef;

	long nbkAccountListLoadTime = 0L;
	long nbkAccountListInterval = 60000L;
	CancellableRequest nbkAccountListRequest;
	WeakReference<NbkAccountListResult> nbkAccountListRef;

	long brokerAccountListLoadTime = 0L;
	long brokerAccountListInterval = 60000L;
	CancellableRequest brokerAccountListRequest;
	WeakReference<BrokerAccountListResult> brokerAccountListRef;

	long positionListLoadTime = 0L;
	long positionListInterval = 60000L;
	CancellableRequest positionListRequest;
	WeakReference<PositionListResult> positionListRef;

	long totalFlowLoadTime = 0L;
	long totalFlowInterval = 60000L;
	CancellableRequest totalFlowRequest;
	WeakReference<TotalFlowResult> totalFlowRef;

	long userCreditLoadTime = 0L;
	/**
	 * One hour between user credit fetches, against 60000 ms (one minute) for the other data sets.
	 */
	long userCreditInterval = 3600000L;
	private CancellableRequest userCreditRequest;
    WeakReference<UserCreditVOResult> userCreditRef;

	private long cacheItemInterval = 60000L;
	/**
	 * The whole record map is held weakly, so it and every record in it can be collected together;
	 * getCacheItem then starts a new one.
	 */
	WeakReference<HashMap<String, RequestRecord>> cacheItemMapRef;

	public UiDataController( AppContext serviceLocator )
	{
		services = CollectionUtils.checkNotNull( serviceLocator );
	}

	private void cancelRequest( CancellableRequest request )
	{
		// Null means nothing was ever sent or sending failed; cancel is called with true.
		if ( request != null )
				request.cancel(true);
	}

	<T> T restoreFromCache( Class<T> type, String key )
	{
		// A missing or empty file yields null without trying to unpack.
		byte[] bytes = CacheFileUtils.readBytes( CacheFileUtils.fileFor(key) );
		if ( bytes != null && bytes.length > 0 )
		{
			ByteArrayInputStream bin = new ByteArrayInputStream(bytes);
			Unpacker reader = MessagePackFactory.getInstance().createUnpacker(bin);
			try
			{
				T result = reader.read(type);
				return result;
			}
			catch (Throwable e)
			{
				// Any Throwable, including a type mismatch in the stored bytes, is logged with the
				// key and the method returns null, so callers treat a bad file like a missing one.
				Logger.error("UIDataController", "can't restore " + key + " !", e );
			}
			finally
			{
				// Both streams are closed on success and on failure.
				CollectionUtils.closeQuietly(bin);
				CollectionUtils.closeQuietly(reader);
			}
		}
		return null;
	}
	
	void saveToCache( Object data, String key )
	{
		// A null payload writes nothing, so the existing cache file keeps its older contents.
		if ( data == null )
			return;
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		Packer writer = MessagePackFactory.getInstance().createPacker(bout);
		try
		{
			writer.write(data);
			// The bytes are taken only after the whole object has been packed; a packing failure
			// never reaches the file.
			byte[] bytes = bout.toByteArray();
			CacheFileUtils.writeBytes( bytes, CacheFileUtils.fileFor(key) );
		}
		catch (Throwable e)
		{
			Logger.error("UIDataController", "can't save " + key + " !", e);
		}
		finally
		{
			CollectionUtils.closeQuietly(bout);
			CollectionUtils.closeQuietly(writer);
		}
	}

	final void saveToCacheAsync(Object data, String key)
	{
		// Queued like the load tasks, so destroy can cancel a save that has not run yet.
		runTask(new SaveItemTask(this, data, key));
	}

	private void runTask( RepositoryCallbackBase task )
	{
		if ( task != null )
		{
			// Pruning before each submit keeps the list from growing with finished futures.
			pruneFinishedTasks();
			JobQueue scheduler = services.getRequestQueue();
			// The same task object is passed in both argument positions.
			TaskFuture f = scheduler.submit(task, task);
			synchronized ( runningTasks )
			{
				runningTasks.add(new WeakReference<TaskFuture>(f));
			}
		}
	}
	
	private void pruneFinishedTasks()
	{
		synchronized ( runningTasks )
		{
			// Walking backwards keeps remove(i) from shifting entries not yet visited.
			for ( int i = runningTasks.size() - 1; i >= 0; i-- )
			{
				WeakReference<TaskFuture> r = runningTasks.get(i);
				TaskFuture f;
				// Drops cleared references and futures that are done or cancelled.
				if ( r == null || ( f = r.get() ) == null || f.isDone() || f.isCancelled() )
					runningTasks.remove(i);
			}
		}
	}

	public void destroy()
	{
		// Each cancel helper also drops the held result and zeroes the load time, except the user
		// credit one, which keeps userCreditLoadTime.
		cancelDashBoardRequest();
		cancelAssetStatisticsRequest();
		cancelNbkAccountListRequest();
		cancelBrokerAccountListRequest();
		cancelPositionListRequest();
		cancelTotalFlowRequest();
		cancelUserCreditRequest();
		clearCacheItems();

		synchronized ( runningTasks )
		{
			// Cancels every future still reachable, removing entries as it goes; the final clear
			// leaves the list empty.
			for ( int i = runningTasks.size() - 1; i >= 0; i-- )
			{
				WeakReference<TaskFuture> r = runningTasks.get(i);
				if ( r != null )
				{
					TaskFuture f = r.get();
					if ( f != null )
						f.cancel();
				}
				runningTasks.remove(i);
			}
			runningTasks.clear();
		}
	}

	@SuppressWarnings("unused")
	public void onEventMainThread( AccountChangedEvent event )
	{
		if ( event == null )
			return;
		// Zeroing the times makes the next refresh of each of these sets fetch; the held results
		// stay, so that refresh first reposts the values loaded before the change. User credit is
		// left as it is.
		nbkAccountListLoadTime = 0L;
		brokerAccountListLoadTime = 0L;
		dashBoardLoadTime = 0L;
		assetStatisticsLoadTime = 0L;
		positionListLoadTime = 0L;
		totalFlowLoadTime = 0L;

		NetworkModule net = AppGlobals.getNetworkModule();
		// The network module's request cache is cleared too, with a null argument.
		net.getRequestCache().clear(null);
	}

	@SuppressWarnings("unused")
	public void onEventMainThread( ImportRefreshEvent event )
	{
		if ( event == null )
			return;
		// An import ended: the cached bank and broker lists are stale and fetched again, and the
		// answers reach the accounts tab. Bound import rows post this on every bind, so a list
		// already marked stale is left to its next refresh.
		NbkAccountListResult nbk = nbkAccountListRef != null ? nbkAccountListRef.get() : null;
		if ( nbk != null && nbkAccountListLoadTime != 0L )
		{
			nbkAccountListLoadTime = 0L;
			// The held list gives the fetch its update time and version. If a request is still
			// pending the fetch returns early, but the load time stays 0, so the next refresh will
			// fetch.
			fetchNbkAccountList( nbk );
		}
		BrokerAccountListResult broker = brokerAccountListRef != null ? brokerAccountListRef.get() : null;
		if ( broker != null && brokerAccountListLoadTime != 0L )
		{
			brokerAccountListLoadTime = 0L;
			fetchBrokerAccountList( broker );
		}
	}

	@SuppressWarnings("unused")
	public void onEventMainThread( ParamHolder holder )
	{
		if ( holder == null )
			return;
		// Only the dashboard and total flow are forced to fetch on the next refresh.
		dashBoardLoadTime = 0L;
		totalFlowLoadTime = 0L;
	}
	/**
	 * Used by destroy: stops the request, forgets the result and zeroes the time, so a later
	 * refresh starts from the disk cache.
	 */
	private void cancelDashBoardRequest()
	{
		cancelRequest(dashBoardRequest);
		dashBoardRef = null;
		dashBoardLoadTime = 0L;
	}

	public void refreshDashBoard()
	{
		// Same pattern as the other refresh methods: post what is held, then fetch if stale; with
		// nothing held, queue a disk load that does both itself.
		DashBoardResult result = dashBoardRef != null ? dashBoardRef.get() : null;
		if ( result != null )
		{
			postDashBoardEvent( null, result );
			long time = System.currentTimeMillis();
			// Example: fetched at 100000 ms and refreshed at 130000 ms, the difference of 30000 is
			// not above 60000, so only the post happens; at 170000 ms it fetches and the time
			// becomes 170000.
			if ( Math.abs( time - dashBoardLoadTime ) > dashBoardInterval )
			{
				dashBoardLoadTime = time;
				fetchDashBoard( result );
			}
		}
		else
		{
			runTask( new DashBoardLoadTask( this ) );
		}
	}

	void postDashBoardEvent( String callerKey, DashBoardResult result )
	{
		DashBoardEntry e = new DashBoardEntry();
		e.key = callerKey;
		e.result = result;
		services.getEventBus().post(e);
	}

	void fetchDashBoard( DashBoardResult result )
	{
		// A request still in flight wins; this call neither fetches nor posts.
		if ( RequestStates.isPending( dashBoardRequest ) )
			return;
		DashBoardRequest req = new DashBoardRequest();
		// With no baseline the request keeps its default update time and version.
		if ( result != null )
		{
			if ( result.lastUptTime != null )
					req.lastUpdateTime = result.lastUptTime;
			req.version = result.version;
		}
		try
		{
			// The handle is kept so isPending and destroy can reach this request.
			dashBoardRequest = services.getStatsTracker().executeDashBoard( req,  new DashBoardCallback( this, result ) );
		}
		catch (RequestException ex)
		{
			// Clearing the handle lets the next call try again, and reposting the old result,
			// which may be null, still gives listeners an event.
			dashBoardRequest = null;
			postDashBoardEvent( null, result );
		}
	}

	private void cancelAssetStatisticsRequest()
	{
		cancelRequest(assetStatisticsRequest);
		assetStatisticsRef = null;
		assetStatisticsLoadTime = 0L;
	}

	public void refreshAssetStatistics()
	{
		AssetStatisticsResult result = assetStatisticsRef != null ? assetStatisticsRef.get() : null;
		if ( result != null )
		{
			postAssetStatisticsEvent( null, result );
			long time = System.currentTimeMillis();
			if ( Math.abs( time - assetStatisticsLoadTime ) > assetStatisticsInterval )
			{
				assetStatisticsLoadTime = time;
				fetchAssetStatistics( result );
			}
		}
		else
		{
			runTask( new AssetStatisticsLoadTask( this ) );
		}
	}

	void postAssetStatisticsEvent( String callerKey, AssetStatisticsResult result )
	{
		AssetStatisticsEntry e = new AssetStatisticsEntry();
		e.key = callerKey;
		e.result = result;
		services.getEventBus().post(e);
	}

	void fetchAssetStatistics(AssetStatisticsResult result )
	{
		if ( RequestStates.isPending( assetStatisticsRequest ) )
			return;
		AssetStatisticsRequest req = new AssetStatisticsRequest();
		// Only the update time is sent here; this request gets no version.
		if ( result != null && result.lastUptTime != null )
				req.lastUpdateTime = result.lastUptTime;
		try
		{
			assetStatisticsRequest = services.getStatsTracker().executeAssetStatistics( req,  new AssetStatisticsCallback( this, result ) );
		}
		catch (RequestException ex)
		{
			assetStatisticsRequest = null;
			postAssetStatisticsEvent( null, result );
		}
	}

	private void cancelNbkAccountListRequest()
	{
		cancelRequest(nbkAccountListRequest);
		nbkAccountListRef = null;
		nbkAccountListLoadTime = 0L;
	}

	public void refreshNbkAccountList()
	{
		NbkAccountListResult result = nbkAccountListRef != null ? nbkAccountListRef.get() : null;
		if ( result != null )
		{
			postNbkAccountListEvent( null, result );
			long time = System.currentTimeMillis();
			if ( Math.abs( time - nbkAccountListLoadTime ) > nbkAccountListInterval )
			{
				nbkAccountListLoadTime = time;
				fetchNbkAccountList( result );
				
				// Only in the fetch branch: the network module's request cache is refreshed along
				// with the list.
				NetworkModule net = AppGlobals.getNetworkModule();
				net.getRequestCache().refresh();
			}
		}
		else
		{
			runTask( new NbkAccountListLoadTask( this ) );
		}
	}

	void postNbkAccountListEvent( String callerKey, NbkAccountListResult result )
	{
		NbkAccountListEntry e = new NbkAccountListEntry();
		e.key = callerKey;
		e.result = result;
		services.getEventBus().post(e);
	}

	/**
	 * Posts an NbkAccountListHolder, a different event type from the entry that
	 * postNbkAccountListEvent sends.
	 */
	void postNbkAccountListLoaded( NbkAccountListResult result )
	{
		NbkAccountListHolder h = new NbkAccountListHolder();
		h.result = result;
		services.getEventBus().post(h);
	}
	
	void fetchNbkAccountList( NbkAccountListResult result )
	{
		if ( RequestStates.isPending( nbkAccountListRequest ) )
			return;
		NbkAccountListRequest req = new NbkAccountListRequest();
		if ( result != null )
		{
			if ( result.lastUptTime != null )
					req.lastUpdateTime = result.lastUptTime;
			req.version = result.version;
		}
		try
		{
			nbkAccountListRequest = services.getStatsTracker().executeNbkAccountList( req,  new NbkAccountListCallback( this, result ) );
		}
		catch (RequestException ex)
		{
			nbkAccountListRequest = null;
			postNbkAccountListEvent( null, result );
		}
	}

	private void cancelBrokerAccountListRequest()
	{
		cancelRequest(brokerAccountListRequest);
		brokerAccountListRef = null;
		brokerAccountListLoadTime = 0L;
	}

	public void refreshBrokerAccountList()
	{
		BrokerAccountListResult result = brokerAccountListRef != null ? brokerAccountListRef.get() : null;
		if ( result != null )
		{
			postBrokerAccountListEvent( null, result );
			long time = System.currentTimeMillis();
			if ( Math.abs( time - brokerAccountListLoadTime ) > brokerAccountListInterval )
			{
				brokerAccountListLoadTime = time;
				fetchBrokerAccountList( result );
			}
		}
		else
		{
			runTask( new BrokerAccountListLoadTask( this ) );
		}
	}

	void postBrokerAccountListEvent( String callerKey, BrokerAccountListResult result )
	{
		BrokerAccountListEntry e = new BrokerAccountListEntry();
		e.key = callerKey;
		e.result = result;
		services.getEventBus().post(e);
	}

	void fetchBrokerAccountList( BrokerAccountListResult result )
	{
		if ( RequestStates.isPending( brokerAccountListRequest ) )
			return;
		BrokerAccountListRequest req = new BrokerAccountListRequest();
		if ( result != null )
		{
			if ( result.lastUptTime != null )
					req.lastUpdateTime = result.lastUptTime;
			req.version = result.version;
		}
		try
		{
			brokerAccountListRequest = services.getStatsTracker().executeBrokerAccountList( req,  new BrokerAccountListCallback( this, result ) );
		}
		catch (RequestException ex)
		{
			brokerAccountListRequest = null;
			postBrokerAccountListEvent( null, result );
		}
	}

	private void cancelPositionListRequest()
	{
		cancelRequest(positionListRequest);
		positionListRef = null;
		positionListLoadTime = 0L;
	}

	public void refreshPositionList()
	{
		PositionListResult result = positionListRef != null ? positionListRef.get() : null;
		if ( result != null )
		{
			postPositionListEvent( null, result );
			long time = System.currentTimeMillis();
			if ( Math.abs( time - positionListLoadTime ) > positionListInterval )
			{
				positionListLoadTime = time;
				fetchPositionList( result );
			}
		}
		else
		{
			runTask( new PositionListLoadTask( this ) );
		}
	}

	void postPositionListEvent( String callerKey , PositionListResult result )
	{
		PositionListEntry e =new PositionListEntry();
		e.key = callerKey;
		e.result = result;
		services.getEventBus().post(e);
	}

	void fetchPositionList( PositionListResult result )
	{
		if ( RequestStates.isPending( positionListRequest ) )
			return;
		PositionListRequest req = new PositionListRequest();
		// Position list requests always set apiVersion to 2.
		req.apiVersion = 2;
		if ( result != null )
		{
			if ( result.lastUptTime != null )
					req.lastUpdateTime = result.lastUptTime;
			req.version = result.version;
		}
		try
		{
			positionListRequest = services.getStatsTracker().executePositionList( req,  new PositionListCallback( this, result ) );
		}
		catch (RequestException ex)
		{
			positionListRequest = null;
			postPositionListEvent( null, result );
		}
	}

	private void cancelTotalFlowRequest()
	{
		cancelRequest(totalFlowRequest);
		totalFlowRef = null;
		totalFlowLoadTime = 0L;
	}

	public void refreshTotalFlow()
	{
		TotalFlowResult result = totalFlowRef != null ? totalFlowRef.get() : null;
		if ( result != null )
		{
			postTotalFlowEvent( null, result );
			long time = System.currentTimeMillis();
			if ( Math.abs( time - totalFlowLoadTime ) > totalFlowInterval )
			{
				totalFlowLoadTime = time;
				fetchTotalFlow( result );
			}
		}
		else
		{
			runTask(new TotalFlowLoadTask(this));
		}
	}

	void postTotalFlowEvent( String callerKey, TotalFlowResult result )
	{
		TotalFlowEntry e = new TotalFlowEntry();
		e.key = callerKey;
		e.result = result;
		services.getEventBus().post(e);
	}

	void fetchTotalFlow( TotalFlowResult result )
	{
		if ( RequestStates.isPending( totalFlowRequest ) )
			return;
		TotalFlowRequest req = new TotalFlowRequest();
		if ( result != null )
		{
			// Total flow reads lastUpdateTime, not lastUptTime, and sends no version.
			if ( result.lastUpdateTime != null )
					req.lastUpdateTime = result.lastUpdateTime;
		}
		try
		{
			totalFlowRequest = services.getStatsTracker().executeTotalFlow( req,  new TotalFlowCallback( this, result ) );
		}
		catch (RequestException ex)
		{
			totalFlowRequest = null;
			postTotalFlowEvent( null, result );
		}
	}

	/**
	 * Unlike the other refresh methods, a held value is posted only while it is fresh; when stale,
	 * this fetches without reposting it first.
	 */
	public void refreshUserCredit()
	{
        UserCreditVOResult result = userCreditRef != null ? userCreditRef.get() : null;

        if (result == null)
        {
            startUserCreditLoad();
        }
        else
        {
            long now = System.currentTimeMillis();
            if (Math.abs(now - userCreditLoadTime) > userCreditInterval)
            {
                userCreditLoadTime = now;
                fetchUserCredit();
            }
            else
            {
                postUserCreditEvent(result);
            }
        }
	}

	private void startUserCreditLoad()
	{
		runTask(new UserCreditLoadTask(this));
	}

    /**
     * Posts through AppGlobals' event bus, not through services.
     */
    void postUserCreditEvent(UserCreditVOResult result)
    {
        UserCreditHolder holder = new UserCreditHolder();
        holder.result = result;
        AppGlobals.getEventBus().post(holder);
    }

    /**
     * Drops the request and the held value but keeps userCreditLoadTime.
     */
    private void cancelUserCreditRequest()
    {
        cancelRequest(userCreditRequest);
        userCreditRef = null;
    }

    final void fetchUserCredit()
    {
        if (RequestStates.isPending(userCreditRequest))
        {
            return;
        }
        ApiService s = AppGlobals.getAccountStore();
        // No request object is built; the callback gets this controller.
        userCreditRequest = s.executeNoRequest(new UserCreditCallback(this));
    }

	private void clearCacheItems()
	{
		// Clears the weak reference before dropping it, so any holder of the same reference sees
		// it empty too.
		if ( cacheItemMapRef != null )
			cacheItemMapRef.clear();
		cacheItemMapRef = null;
	}

	// Returns the known record for the key and reloads it when stale; null until a response has arrived.
	@SuppressWarnings("unused")
	public CacheRecord getCacheItem( String key )
	{
		if ( TextUtils.isEmpty(key) )
			return null;

		// A collected map is replaced by an empty one, so every key starts again from a new record
		// with no response.
		HashMap<String, RequestRecord> map = cacheItemMapRef != null ? cacheItemMapRef.get() : null;
		if ( map == null )
		{
			map = new HashMap<String, RequestRecord>();
			cacheItemMapRef = new WeakReference( map );
		}

		RequestRecord item = map.get(key);
		if ( item == null )
		{
			// A new record has no response, so this call starts its query and returns null.
			item = new RequestRecord(this);
			item.key = key;

			map.put(key, item);
		}

		CacheRecord i;
		if ( item.response != null )
		{
			long now =  System.currentTimeMillis();
			// Example: a response stamped 10000 ms read at 80000 ms is 70000 ms old, above 60000,
			// so a query starts but the current value is still returned now.
			if ( Math.abs( now - item.timestamp ) > cacheItemInterval )
				refreshCacheItem(item);
			i =  toCacheItem(item);
		}
		else
		{
			refreshCacheItem(item);
			i = null;
		}
		
		return i;
	}

	/**
	 * Copies message into value and response into payload along with the key, so listeners and
	 * getCacheItem callers never receive the record itself.
	 */
	private CacheRecord toCacheItem( RequestRecord item )
	{
		CacheRecord i = new CacheRecord();
		i.value = item.message;
		i.key = item.key;
		i.payload = item.response;
		return i;
	}

	void postCacheItem( RequestRecord item )
	{
		services.getEventBus().post( toCacheItem( item ) );
	}

	private void refreshCacheItem(RequestRecord item)
	{
		// A new query starts only when none exists or the last one has stopped, which keeps one
		// query per key.
		if ( item.data == null || item.data.isStopped() )
		{
			try
			{
				item.data = FinancesSdk.query(item.key, new RequestRecordCallback(this, item));
			}
			catch (Throwable t)
			{
				// On a thrown query, the record gets a fixed error message and no response and is
				// posted; with response null, the next getCacheItem tries again.
				item.data = null;
				item.message = "应用内部错误，无法获取！";
				item.response = null;
				postCacheItem(item);
			}
		}
	}
}
