package com.mivitec.app.nowvelsdk;

/** Answer of the host's data source to an asynchronous request. */
public interface MivitecCallBack {
    void asyncCallback(Object data);

    void asyncCallback(Object data, Object extra);
}
