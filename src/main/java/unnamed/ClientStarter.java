/*
 * Runnable that cancels every request on the client's AsyncHttpClient, interrupting running ones.
 */
package unnamed;

class ClientStarter implements Runnable {

    final TransferClient client;

    ClientStarter(TransferClient client)
    {
        this.client = client;
    }

    @Override
    public void run()
    {
        this.client.httpClient.cancelAllRequests(true);
    }
}
