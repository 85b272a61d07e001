/*
 * Keeps a table keyed by SDK name. Each value is a two-element String array holding that name
 * again and a version string, filled once by the constructor.
 */
package com.lanrovan.android.neutron;

import java.util.HashMap;

public class SDKConfig {
    public HashMap sdkList = new HashMap();

    public SDKConfig() {
        sdkList.put("sdk-message", new String[]{"sdk-message", "4.1.1"});
        sdkList.put("sdk-assets", new String[]{"sdk-assets", "4.0.12"});
        sdkList.put("sdk-share", new String[]{"sdk-share", "3.4.3"});
        sdkList.put("sdk-user", new String[]{"sdk-user", "1.1.69"});
    }
}
