// Stand-in for the Infobip Mobile Messaging SDK (not served by any registry): an operation's result.
package org.infobip.mobile.messaging.mobileapi;

public class Result<T, E> {
    private final T data;
    private final E error;

    public Result(T data) {
        this(data, null);
    }

    public Result(T data, E error) {
        this.data = data;
        this.error = error;
    }

    public T getData() { return data; }

    public E getError() { return error; }

    public boolean isSuccess() { return error == null; }
}
