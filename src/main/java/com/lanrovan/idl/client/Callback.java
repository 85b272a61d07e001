package com.lanrovan.idl.client;

import com.lanrovan.idl.service.ResultError;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * Last parameter of every RpcCall service method. It carries the request being built, the
 * filters to apply to it and the type to decode the answer into, and receives the outcome:
 * onSuccess with the decoded answer, or caught with either the server's error or the exception.
 * Both run on an OkHttp worker thread. After cancel() nothing is sent or delivered.
 */
public abstract class Callback<T> implements RequestContext {

    private final Class<T> type;
    private final FilterChain filterChain = new FilterChain();
    private Request.Builder requestBuilder;
    private volatile boolean cancelled;

    /**
     * The answer is decoded into type (Void.class for none). The request is sent as pack ("dt"
     * header "p"); further filters can be added through getRequestFilterChain().
     */
    protected Callback(Class<T> type) {
        this.type = type;
        this.filterChain.addBefore(new DTRequestFilter("p"));
    }

    public Class<T> getType() {
        return type;
    }

    @Override
    public Request.Builder getRequestBuilder() {
        return requestBuilder;
    }

    public void setRequestBuilder(Request.Builder requestBuilder) {
        this.requestBuilder = requestBuilder;
    }

    public FilterChain getRequestFilterChain() {
        return filterChain;
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancel() {
        return cancelled;
    }

    public abstract void onSuccess(T result);

    /**
     * error is the server's error answer, e the failure while sending or decoding; one of them is
     * null.
     */
    public abstract void caught(ResultError error, Exception e);

    /**
     * Filters run before the body is written (filterBefore) and after it (filterAfter), each list
     * in the order added.
     */
    public static class FilterChain {
        private final List<RequestFilter> before = new ArrayList<RequestFilter>();
        private final List<RequestFilter> after = new ArrayList<RequestFilter>();

        public synchronized FilterChain addBefore(RequestFilter filter) {
            if (filter != null) {
                before.add(filter);
            }
            return this;
        }

        public synchronized FilterChain addAfter(RequestFilter filter) {
            if (filter != null) {
                after.add(filter);
            }
            return this;
        }

        public void filterBefore(RequestContext context) {
            run(snapshot(before), context);
        }

        public void filterAfter(RequestContext context) {
            run(snapshot(after), context);
        }

        private synchronized List<RequestFilter> snapshot(List<RequestFilter> filters) {
            return new ArrayList<RequestFilter>(filters);
        }

        private static void run(List<RequestFilter> filters, RequestContext context) {
            for (RequestFilter f : filters) {
                f.filter(context);
            }
        }
    }
}
