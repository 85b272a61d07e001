/*
 * Runnable that cancels every request of the client's async HTTP client, passing true so that
 * requests already running may be interrupted.
 */
package unnamed;

class CancelAllRequestsTask implements Runnable {
	final RemoteApiClient client;

	CancelAllRequestsTask(RemoteApiClient remoteapiclient) {
		client = remoteapiclient;
	}

	@Override
	public void run() {
		client.asyncClient.cancelAllRequests(true);
	}
}
