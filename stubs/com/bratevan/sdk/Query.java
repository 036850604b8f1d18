// Replacement for the content-delivery SDK's entry query: builds the entries request, runs it under a
// cache policy and hands the result to the callback on the main thread.
package com.bratevan.sdk;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Query {
    private final ContentType contentType;
    private final JSONObject query = new JSONObject();
    private final Map<String, String> params = new LinkedHashMap<>();
    private CachePolicy cachePolicy = CachePolicy.IGNORE_CACHE;

    Query(ContentType contentType) {
        this.contentType = contentType;
    }

    /** Matches entries whose field [key] equals [value]. */
    public Query where(String key, Object value) {
        try {
            query.put(key, value == null ? JSONObject.NULL : value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    /** Matches entries that any of [queries] matches. */
    public Query or(ArrayList<Query> queries) {
        JSONArray array = new JSONArray();
        if (queries != null) {
            for (Query q : queries) {
                array.put(q.query);
            }
        }
        try {
            query.put("$or", array);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    public Query addParam(String key, String value) {
        params.put(key, value);
        return this;
    }

    public void setCachePolicy(CachePolicy cachePolicy) {
        this.cachePolicy = cachePolicy == null ? CachePolicy.IGNORE_CACHE : cachePolicy;
    }

    /** The request URL: base/v3/content_types/{uid}/entries with environment, query and the added params. */
    String url() {
        Map<String, String> all = new LinkedHashMap<>();
        all.put("environment", contentType.stack.environment);
        if (query.length() > 0) {
            all.put("query", query.toString());
        }
        all.putAll(params);
        return contentType.stack.getBaseUrl() + "v3/content_types/" + Stack.encode(contentType.contentTypeUid)
                + "/entries" + Stack.queryString(all);
    }

    /** Starts the query; the callback runs on the main thread. Returns this query. */
    public Query find(final QueryResultsCallBack callback) {
        final String url = url();
        final Stack stack = contentType.stack;
        final CachePolicy policy = cachePolicy;
        stack.executor.execute(() -> run(stack, url, policy, callback));
        return this;
    }

    private void run(Stack stack, String url, CachePolicy policy, QueryResultsCallBack callback) {
        switch (policy) {
            case CACHE_ONLY:
                if (!deliverCache(stack, url, callback)) {
                    post(stack, callback, ResponseType.CACHE, null, new Error(0, "No cached response"));
                }
                return;
            case CACHE_ELSE_NETWORK:
                if (!deliverCache(stack, url, callback)) {
                    network(stack, url, callback, false);
                }
                return;
            case NETWORK_ELSE_CACHE:
                network(stack, url, callback, true);
                return;
            case CACHE_THEN_NETWORK:
                deliverCache(stack, url, callback);
                network(stack, url, callback, false);
                return;
            case NETWORK_ONLY:
            case IGNORE_CACHE:
            default:
                network(stack, url, callback, false);
        }
    }

    private boolean deliverCache(Stack stack, String url, QueryResultsCallBack callback) {
        String body = stack.readCache(url);
        if (body == null) {
            return false;
        }
        try {
            post(stack, callback, ResponseType.CACHE, QueryResult.fromBody(body), null);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    private void network(Stack stack, String url, QueryResultsCallBack callback, boolean cacheOnFailure) {
        try {
            String body = stack.get(url);
            QueryResult result = QueryResult.fromBody(body);
            if (cachePolicy != CachePolicy.NETWORK_ONLY && cachePolicy != CachePolicy.IGNORE_CACHE) {
                stack.writeCache(url, body);
            }
            post(stack, callback, ResponseType.NETWORK, result, null);
        } catch (Stack.HttpException e) {
            if (!(cacheOnFailure && deliverCache(stack, url, callback))) {
                post(stack, callback, ResponseType.NETWORK, null, new Error(e.code, e.getMessage()));
            }
        } catch (JSONException e) {
            if (!(cacheOnFailure && deliverCache(stack, url, callback))) {
                post(stack, callback, ResponseType.NETWORK, null, new Error(0, "Invalid response: " + e.getMessage()));
            }
        }
    }

    private static void post(Stack stack, QueryResultsCallBack callback, ResponseType type, QueryResult result, Error error) {
        if (callback != null) {
            stack.handler.post(() -> callback.onCompletion(type, result, error));
        }
    }
}
