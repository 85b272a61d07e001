package com.lanrovan.lib.wacvolley.builder;

import com.android.volley.Request;

import org.json.JSONObject;

import java.nio.charset.Charset;

import unnamed.JsonResponseParser;

/**
 * A JSON call: a POST of the JSON parameters when there are any, else a GET; the answer is read as
 * JSON into the result class unless another parser is set.
 */
public class JsonObjectRequestBuilder<T> extends RequestBuilder<T> {
    private JSONObject params;

    public JsonObjectRequestBuilder<T> setJsonObjectParams(JSONObject params) {
        this.params = params;
        return this;
    }

    public JsonObjectRequestBuilder<T> setResultClass(Class<T> resultClass) {
        this.parser = new JsonResponseParser<T>(resultClass);
        return this;
    }

    @Override
    protected int method() {
        return params == null ? Request.Method.GET : Request.Method.POST;
    }

    @Override
    protected byte[] body() {
        return params == null ? null : params.toString().getBytes(Charset.forName("UTF-8"));
    }

    @Override
    protected String contentType() {
        return "application/json; charset=utf-8";
    }
}
