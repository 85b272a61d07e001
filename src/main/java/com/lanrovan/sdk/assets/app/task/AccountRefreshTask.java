package com.lanrovan.sdk.assets.app.task;

import android.content.Context;
import android.widget.Toast;

import com.lanrovan.csw.protocols.request.AllNbkEntryApplyRefreshRequest;
import com.lanrovan.csw.protocols.results.AllNbkEntryApplyRefreshResult;

import org.apache.http.Header;

import unnamed.AppGlobals;
import unnamed.RequestNullException;
import unnamed.ResponseCallback;

/**
 * Refresh of an imported account's asset on the assets home: asks the server to fetch the user's
 * net-bank entries again (the request names no account) and shows its answer.
 */
public class AccountRefreshTask {
    private final Context context;
    private final long accountId;

    public AccountRefreshTask(Context context, long accountId) {
        this.context = context;
        this.accountId = accountId;
    }

    public AccountRefreshTask prepare() {
        return this;
    }

    public void execute() {
        try {
            send();
        } catch (RequestNullException e) {
            throw new IllegalStateException(e);
        }
    }

    private void send() throws RequestNullException {
        AppGlobals.getAccountStore().executeAllNbkEntryApplyRefresh(new AllNbkEntryApplyRefreshRequest(),
            new ResponseCallback<AllNbkEntryApplyRefreshResult>() {
                @Override
                public Class<AllNbkEntryApplyRefreshResult> getResultClass() {
                    return AllNbkEntryApplyRefreshResult.class;
                }

                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(String resultMessage, Header[] headers, AllNbkEntryApplyRefreshResult result) {
                    if (result != null && result.status != null && result.status.responseInfo != null) {
                        Toast.makeText(context, result.status.responseInfo, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(int statusCode, String resultMessage, Header[] headers, Throwable throwable) {
                    Toast.makeText(context, String.valueOf(resultMessage), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFinish() {
                }
            });
    }
}
