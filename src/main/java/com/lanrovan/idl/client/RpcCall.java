/*
 * Serves as the InvocationHandler behind proxies of RPC interfaces, turning each method call into
 * an asynchronous HTTP request. The method's last parameter must be a Callback, which carries the
 * request builder and a filter chain and receives the result. invoke builds the URL, runs the
 * chain's filterBefore, writes the other arguments as a signed POST body, runs filterAfter and
 * sends the request. ResponseReply then decodes the reply into the callback's type or into a
 * ResultError.
 */
package com.lanrovan.idl.client;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.lanrovan.idl.common.Retry;
import com.lanrovan.idl.service.ResultError;
import com.lanrovan.idl.service.ServiceKeyUtil;
import com.lanrovan.pack.factory.Cast;
import com.lanrovan.pack.factory.CastFactory;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class RpcCall implements InvocationHandler {
	
	private String appName;

	public RpcCall(String appName) {
		this.appName=appName;
	}
	
    public Object invoke(Object obj, Method method, Object[] args)
            throws Throwable {
        // The last declared parameter must be assignable to Callback, e.g. (String, Callback)
        // passes; a method with no parameters throws before any request is built.
        Class<?>[] p = method.getParameterTypes();
        if (p.length == 0
                || !Callback.class.isAssignableFrom(p[p.length - 1]))
            throw new IllegalArgumentException(
                    "RequestHandler should be the last parameter at: "
                            + method.getName());
        Callback<Object> responseCallback = (Callback<Object>) args[p.length - 1];
        // Failures while building the request are passed to the callback instead of thrown, so the
        // proxy caller never sees them.
        try {
            responseCallback.setRequestBuilder(HttpTransport.builder(url(method)));
            responseCallback.getRequestFilterChain()
                    .filterBefore(responseCallback);
            // writePack reads the "dt" header to pick the encoder, so a filter that sets it must
            // run in filterBefore.
            responseCallback.setRequestBuilder(writePack(
                    responseCallback.getRequestBuilder(), args));
            responseCallback.getRequestFilterChain()
                    .filterAfter(responseCallback);
            call(responseCallback.getRequestBuilder().build(),
                    new ResponseReply(responseCallback),
                    method.isAnnotationPresent(Retry.class));

        } catch (Exception e) {
            responseCallback.caught(null, e);
        }
        // Always null, since results come only through the callback.
        return null;
    }

    protected String url(Method method) throws Exception {
        //从接口类名得到服务域名
        String serviceDomain = ServiceKeyUtil.getServiceDomainFromClass(
                method.getDeclaringClass().getSimpleName());
        // The URL is the app's location, PATH_START, appName, PATH_SEP, the service domain derived
        // from the interface's simple name, PATH_SEP and the method name; a null appName throws.
        if(appName!=null) {
	        StringBuilder sb = new StringBuilder();
	        sb.append(RpcAppLocation.get(appName)).append(ServiceKeyUtil.PATH_START);
	        sb.append(appName).append(ServiceKeyUtil.PATH_SEP);
	        sb.append(serviceDomain).append(ServiceKeyUtil.PATH_SEP);
	        sb.append(method.getName());
	        return sb.toString();
        }
        throw new Exception("appName is null!");
    }

    protected Request.Builder writePack(Request.Builder request, Object[] args) throws Exception {
        // With only the callback argument, no body and no sign header are added and the builder is
        // returned unchanged.
        if (args != null && args.length > 1) {
            // Copies every argument except the trailing callback for encoding.
            Object[] arg = new Object[args.length - 1];
            for (int i = 0; i < arg.length; i++)
                arg[i] = args[i];
            Request req = request.build();
            Cast cast = CastFactory.getCast(req.header("dt"));
            byte[] body = cast.cast(arg, false);
            RequestBody rBody = RequestBody.create(MediaType.parse("application/octet-stream"), body);
            request.method("POST", rBody);

            String _tempUrl = req.urlString();
            final String rSplit = "/r/";
            int index = _tempUrl.lastIndexOf(rSplit);
            if (index == -1) {
                throw new Exception("request error");
            }
            _tempUrl = _tempUrl.substring(index);
            String checksum = MD5Util.checkSum(_tempUrl.getBytes(), body);
            if (checksum == null) {
                throw new Exception("request error");
            }
            request.addHeader("sign", checksum);
        }

        return request;
    }

    static class ResponseReply implements com.squareup.okhttp.Callback {

        protected final Callback<Object> responseCallback;

        @SuppressWarnings("unchecked")
        public ResponseReply(Callback<Object> rc) {
            responseCallback = rc;
        }
        
        @SuppressWarnings("unchecked")
        @Override
        public void onResponse(Response response) throws IOException {
            // A cancelled callback gets nothing, but the body is still closed so the connection is
            // released.
            if(!responseCallback.isCancel()) {
                // A 503 that carries an X-Maintenance header becomes a "503" ResultError with a
                // maintenance message, without reading the body.
                if (response.code() == 503 && response.header("X-Maintenance") != null) {
                    response.body().close();
                    responseCallback.caught(new ResultError("503", "服务维护中，请稍后再试"), null);
                } else {
                    // The decoder is chosen from the response's own "dt" header and may be null.
                    Cast cast = CastFactory.getCastHasNull(response.header("dt"));
                    byte[] body = response.body().bytes();
                    try {
                        if (response.isSuccessful()) {
                            // Void result types complete with null and skip decoding.
                            if (responseCallback.getType() == Void.class) {
                                responseCallback.onSuccess(null);
                            } else {
                                Object d = cast.cast(body, responseCallback.getType());
                                responseCallback.onSuccess(d);
                            }
                        } else if (cast != null) {
                            // Error bodies are decoded into a ResultError when the response names
                            // a format.
                            ResultError re = (ResultError) cast.cast(body, ResultError.class);
                            responseCallback.caught(re, null);
                        } else {
                            // With no decoder, the error carries the status code as text and the
                            // body read as UTF-8.
                            ResultError re = new ResultError("" + response.code(), body != null ? new String(body, "utf-8") : "");
                            responseCallback.caught(re, null);
                        }
                    } catch (Exception e) {
                        // Any decoding failure, including using a null decoder on a successful
                        // response, is reported through caught with the exception.
                        responseCallback.caught(null, e);
                    }
                }
            } else {
                response.body().close();
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onFailure(Request request, IOException e) {
            if(!responseCallback.isCancel()) {
                // Transport failures reach the callback only while it has not been cancelled.
                responseCallback.caught(null, e);
            }
        }

    }

    private void call(Request request, ResponseReply reply, boolean retry) {
        // A callback cancelled during request building never sends the request.
        if(!reply.responseCallback.isCancel()) {
            HttpTransport.ask(request, reply);
        }
    }
}
