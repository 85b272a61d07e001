package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class UrlBuilder {
    
    /**
     * 重新拼接url：保留原有查询参数（排除列表中的除外），再附加新的查询参数
     * 
     * @param excludeNames 需要排除的查询参数的名字列表
     * @param params 需要附加的查询参数列表
     * @param appendParams 需要设置的查询列表
     * @param extra 直接附加到查询串末尾的内容
     */
    public static String buildUrl(String origin , List<String> excludeNames,
                                  List<QueryParam> params, List<QueryParam> appendParams, String extra) {
        // Null or empty input, and input that fails to parse, are returned unchanged.
        if (ValidationUtils.isEmpty(origin)) {
            return origin;
        }

        Uri uri = null;
        try {
            uri = Uri.parse(origin);
        } catch (Exception e) {
            uri = null;
        }
        if (uri == null) {
            return origin;
        }
        
        if (excludeNames == null) {
            excludeNames = new ArrayList<String>();
        }

        // 先解析出所有的key，然后对不在排除列表里的逐一拼接
        Set<String> names = parseQueryNames(uri);

        String scheme = uri.getScheme();
        String authority = uri.getEncodedAuthority();
        String path = uri.getEncodedPath();
        StringBuilder baseBuilder = new StringBuilder();
        if (scheme != null) {
            baseBuilder.append(scheme).append("://");
        }
        baseBuilder.append(authority == null ? "" : authority);
        baseBuilder.append(path == null ? "" : path);

        // names is null for opaque URIs, and then no query is written: params, appendParams and
        // extra are all ignored.
        if (names != null) {
            if (params != null && !params.isEmpty()) {
                if (appendParams == null) {
                    appendParams = new ArrayList<QueryParam>();
                }
                // Each named param replaces the original parameter of the same name, because its
                // name goes into excludeNames and a copy goes into appendParams. Lists passed in
                // by the caller are changed in place.
                for (QueryParam p : params) {
                    if (p != null && p.hasName()) {
                        excludeNames.add(p.getName());
                        appendParams.add(new QueryParam(p.getName(), p.getValue()));
                    }
                }
            }

            boolean isFirst = true;
            StringBuilder builder = new StringBuilder();
            for (String key : names) {
                // Original keys arrive decoded and are written back without encoding; empty keys,
                // such as those from a && pair, are dropped.
                if (!excludeNames.contains(key) && !ValidationUtils.isEmpty(key)) {
                    if (isFirst) {
                        isFirst = false;
                    } else {
                        builder.append('&');
                    }
                    builder.append(key);

                    // getQueryParameter returns only the first value of a repeated key, in decoded
                    // form, so it is encoded again; an empty value leaves a bare key with no =.
                    String value = uri.getQueryParameter(key);
                    if (ValidationUtils.isNotEmpty(value)) {
                        builder.append('=').append(Uri.encode(value));
                    }
                }
            }

            if (appendParams != null && !appendParams.isEmpty()) {
                for (QueryParam p : appendParams) {
                    if (p != null && p.hasName()) {
                        if (isFirst) {
                            isFirst = false;
                        } else {
                            builder.append('&');
                        }
                        builder.append(p.getName());

                        if (ValidationUtils.isNotEmpty(p.getValue())) {
                            // Values from params and appendParams are appended without encoding.
                            builder.append('=').append(p.getValue());
                        }
                    }
                }
            }

            // extra is preceded by & only when something was written before it.
            if (ValidationUtils.isNotEmpty(extra)) {
                if (!isFirst) {
                    builder.append('&');
                }
                builder.append(extra);
            }
            String query = builder.toString();
            // An empty query adds no ? at all.
            if (ValidationUtils.isNotEmpty(query)) {
                baseBuilder.append('?').append(query);
            }
        }

        String fragment = uri.getEncodedFragment();
        if (ValidationUtils.isNotEmpty(fragment)) {
            baseBuilder.append('#').append(fragment);
        }

        return baseBuilder.toString();
    }

    /**
     * 解析出所有查询参数的key列表，uri为null或不透明时返回null
     */
    private static Set<String> parseQueryNames(Uri uri) {
        if (uri == null) {
            return null;
        }
        // Opaque URIs such as mailto: have no hierarchical query, so null tells buildUrl to leave
        // the query out.
        if (uri.isOpaque()) {
            return null;
        }
        String query = uri.getEncodedQuery();
        if (query == null) {
            return Collections.emptySet();
        }
        Set<String> names = new LinkedHashSet<String>();
        int start = 0;
        do {
            // Each segment ends at the next & or at the end of the string, and its key ends at the
            // first = inside that segment, or at the segment end when there is none; a=1&b&c=2=3
            // gives a, b and c.
            int amp = query.indexOf('&', start);
            if (amp == -1) {
                amp = query.length();
            }
            int equals = query.indexOf('=', start);
            if (equals > amp || equals == -1) {
                equals = amp;
            }
            String key = query.substring(start, equals);
            // The set keeps first-seen order and drops repeats, so a=1&a=2 yields a single a.
            names.add(Uri.decode(key));
            start = amp + 1;
        } while (start < query.length());
        return Collections.unmodifiableSet(names);
    }

}
