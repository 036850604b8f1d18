// Replacement for the content-delivery SDK's query callback.
package com.bratevan.sdk;

/** Called on the main thread once per result; twice (CACHE, then NETWORK) under CACHE_THEN_NETWORK. */
public abstract class QueryResultsCallBack {
    public abstract void onCompletion(ResponseType responseType, QueryResult queryResult, Error error);
}
