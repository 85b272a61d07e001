/*
 * Connects AnalyticalHttpResponseHandler to a TransferResponseCallback that also serves as the
 * parser; the null looper passed up makes results arrive on the main looper. Success and failure
 * are logged in debug mode, and success is forwarded without the status code. Before a failure is
 * forwarded, network errors and statuses 500, 502 and 404 get a user-facing message from string
 * resources.
 */
package unnamed;

import com.jalvotra.financessdk.R;

import org.apache.http.Header;

class CallbackResponseHandler<T> extends AnalyticalHttpResponseHandler<T> {

    final TransferClient client;
    private TransferResponseCallback<T> callback;

    public CallbackResponseHandler(TransferClient client, TransferResponseCallback callback)
    {
        super(null, callback);

        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, String content, Header[] header, T response)
    {
        if(this.callback != null)
        {
            if(FinancesSdk.isDebug())
            {
                FinancesSdk.getLogger().debug("HttpResponse", "statusCode { " + statusCode + " }");
                FinancesSdk.getLogger().debug("HttpResponse", "statusInfo { " + content + " }");
                FinancesSdk.getLogger().debug("HttpResponse", "result { " + String.valueOf(response) + " }");
            }

            this.callback.onSuccess(content, header, response);
        }
    }


    @Override
    public void onFailure(int statusCode, String content, Header[] header, Throwable error)
    {
        if(this.callback != null)
        {

            if(FinancesSdk.isDebug())
            {
                FinancesSdk.getLogger().debug("HttpResponse", "statusCode { " + statusCode + " }");
                FinancesSdk.getLogger().debug("HttpResponse", "statusInfo { " + content + " }");
                FinancesSdk.getLogger().error("HttpResponse", "error { " + (error != null ? error.getMessage() : "null") + " }");
            }

            // Network errors are checked first, so they win over any status. Other statuses keep
            // the content passed in, which the base class's own paths leave null.
            if(IoUtils.isNetworkError(error)) {
                content = FinancesSdk.getContext().getString(R.string.fin_sdk_txtNoNetworkPrompt);
            } else if(statusCode==500||statusCode==502||statusCode==404) {
                content = FinancesSdk.getContext().getString(R.string.fin_sdk_txtErrServerBad);
            }

            this.callback.onFailure(statusCode, content, header, error);
        }
    }



    @Override
    public void onCancelled()
    {
        if(this.callback != null)
        {
            this.callback.onStart();
        }
    }


    @Override
    public void onFinish()
    {
        // Reached once per request, because the base class guards onFinish with its finished flag.
        if(this.callback != null)
        {
            this.callback.onFinish();
        }
    }

}
