/*
 * Interceptor that chooses per request how much to log. A request whose HTTP method has a regex
 * matching its encoded path is logged at header level, and every other request is logged with full
 * bodies. Both the logging and the network call are delegated to one of two HttpLoggingInterceptor
 * instances. The nested Builder collects patterns into a map grouped by method.
 */
package com.calnelia.bataxi.android.utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.jetbrains.annotations.NotNull;

public class FilteredHttpLoggingInterceptor implements Interceptor {
    public final HttpLoggingInterceptor headersInterceptor;
    public final HttpLoggingInterceptor bodyInterceptor;
    /**
     * Keys are method names as Request.method() returns them, e.g. "POST", and each list is tried
     * in order until one pattern matches.
     */
    public final Map<String, List<Pattern>> methodPatterns;

    public FilteredHttpLoggingInterceptor(Map<String, List<Pattern>> methodPatterns) {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        headersInterceptor = interceptor;

        interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        bodyInterceptor = interceptor;
        this.methodPatterns = methodPatterns;

    }

    @Override
    @NotNull
    public final Response intercept(@NotNull Chain chain) throws IOException {
        boolean filteredUrl = false;
        Request request = chain.request();
        // When the method has no entry, no pattern is tried and the request falls through to body
        // logging.
        List<Pattern> methodPatterns = this.methodPatterns.get(request.method());
        if (methodPatterns != null) {

            for (Pattern pattern : methodPatterns) {
                // matches() requires the whole encoded path to match, e.g. "/api/login" matches
                // /api/login but not /api/login/2, and the query string is never part of
                // encodedPath.
                if (pattern.matcher(request.url().encodedPath()).matches()) {
                    filteredUrl = true;
                    break;
                }
            }
        }

        // Matching requests only get their headers logged
        if (filteredUrl) {
            // The delegate calls chain.proceed itself, so its response is returned directly.
            return headersInterceptor.intercept(chain);
        }
        return bodyInterceptor.intercept(chain);
    }

    public static class Builder {

        public final HashMap patternMap = new HashMap();

        /**
         * Compiles the regex at once, so an invalid pattern throws PatternSyntaxException here,
         * and adding the same pattern twice stores it twice.
         */
        public final Builder addPattern(String methodType, String pattern) {

            List patterns = (List) patternMap.get(methodType);
            if (patterns == null) {

                patterns = new ArrayList();
                patternMap.put(methodType, patterns);
            }
            patterns.add(Pattern.compile(pattern));
            return this;
        }

    }
}
