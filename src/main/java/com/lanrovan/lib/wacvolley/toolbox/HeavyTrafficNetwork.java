package com.lanrovan.lib.wacvolley.toolbox;

import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.ByteArrayPool;
import com.android.volley.toolbox.HttpStack;

/**
 * The network of the heavy-traffic queue: a larger buffer pool than BasicNetwork's default, for
 * large response bodies.
 */
public class HeavyTrafficNetwork extends BasicNetwork {
    private static final int POOL_BYTES = 256 * 1024;

    public HeavyTrafficNetwork(HttpStack stack) {
        super(stack, new ByteArrayPool(POOL_BYTES));
    }
}
