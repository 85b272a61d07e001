/*
 * Rewrites a navigation invocation by passing its URI string through every stored rule, then
 * builds a fresh invocation from the result and copies the payload, options, extras and request
 * code over from the original.
 */
package com.lanrovan.android.neutron.vo;

import java.util.ArrayList;

import unnamed.NeutronInvocation;
import unnamed.NeutronInvocationFactory;
import unnamed.UrlRewriteRule;

public class RewriteConfig {

    /**
     * Rules run in list order, and putRewrite appends, so each rule sees the output of the rules
     * added before it.
     */
    private ArrayList<UrlRewriteRule> rewrites = new ArrayList<>();  //规则集

    public ArrayList<UrlRewriteRule> getRewrites() {
        return rewrites;
    }

    public void putRewrite(UrlRewriteRule rewrite) {
        rewrites.add(rewrite);
    }

    public NeutronInvocation rewrite(NeutronInvocation invocation) {
        String url = invocation.getUri().toString();
        for (UrlRewriteRule rule : rewrites) {
            url = rule.apply(url);
        }
        NeutronInvocation nowInvocation = NeutronInvocationFactory.getInstance().create(url);
        nowInvocation.setPayload(invocation.getPayload());
        // Extras come from the original invocation's query as it was before any rule ran.
        nowInvocation.setExtras(invocation.getQuery().toBundle());
        nowInvocation.setOptions(invocation.getOptions());
        // requestCode is read from the query as a string, defaulting to "0"; a non-numeric or
        // empty value also gives 0.
        String requestCode = invocation.getQuery().getString("requestCode", String.valueOf(0));
        int code = 0;
        try {
            code = Integer.valueOf(requestCode);
        } catch (NumberFormatException e) {
            // code stays 0
        }
        nowInvocation.setRequestCode(code);
        return nowInvocation;
    }
}
