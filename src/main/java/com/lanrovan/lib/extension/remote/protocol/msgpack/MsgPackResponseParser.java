/*
 * Volley response parser that decodes a 200 body from MessagePack into the class given to the
 * constructor. Any other status gives a VolleyError whose message contains the status code, and
 * any throwable raised while decoding becomes a ParseError. A success is returned with a null
 * cache entry.
 */
package com.lanrovan.lib.extension.remote.protocol.msgpack;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lanrovan.lib.wacvolley.toolbox.ResponseParser;

import unnamed.MessagePackFactory;

public class MsgPackResponseParser<T> implements ResponseParser<T> {

    private final Class<T> clazz;

    public MsgPackResponseParser(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public Response<T> parse(NetworkResponse response) {
        // Only exactly 200 counts as success; a 201 or a 204, for example, takes the error branch.
        if (response.statusCode == 200) {
            try {
                return Response.success(MessagePackFactory.getInstance().read(response.data, clazz), null);
            } catch (Throwable e) {
                return Response.error(new ParseError(e));
            }
        } else {
            return Response.error(new VolleyError("服务器返回未知状态码 " + response.statusCode + " ，无法解析！"));
        }
    }
}
