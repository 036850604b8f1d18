/*
 * Chains callbacks on an asynchronous result and runs every listener on the main thread. resolve
 * or reject records a state and value, then runs a HandleListenerRunnable that calls this
 * promise's listener when its type matches the state and pushes the outcome to the next link. then
 * and error attach the single listener, create that next link and run the same step, so a listener
 * added after settling still fires. Each caller blocks on the runnable's semaphore until that
 * main-thread work is done. A listener that returns a Promise is linked, so that promise's outcome
 * settles the next link later.
 */
package com.dorrotro.android.client.utils;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Semaphore;

/**
 * The Promise object represents the eventual completion (or failure) of an asynchronous operation, and its resulting value.
 */
public class Promise {
    /**
     * Bound to the main looper, so posted runnables, and with them listeners, run on the main
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * None until resolve or reject; settling a second time throws.
     */
    private Type state = Type.None;
    private Object value;

    /**
     * Created by then or error; non-null means a listener is already attached, so another then or
     * error throws.
     */
    private Promise next;
    private Listener listener;
    /**
     * The listener runs only when this equals state; otherwise the value passes unchanged to next.
     */
    private Type listenerType;

    /**
     * Attaches forwarding listeners at the tail of the returned promise's chain, the only place
     * then and error accept them. Example: a then listener returns q; when q resolves with 5, this
     * promise's next resolves with 5.
     */
    private void linkTo(@NonNull Promise dependency) {
        while (dependency.next != null) {
            dependency = dependency.next;
        }
        Promise self = this;
        // error goes on the link that then returned, so a rejection of the tail skips the then
        // step and reaches onRejected.
        dependency.then((Object val) -> self.onResolved(val)).error((Object val) -> self.onRejected(val));
    }

    private Object onRejected(Object val) {
        next.reject(val);
        return val;
    }

    private Object onResolved(Object val) {
        next.resolve(val);
        return val;
    }

    /**
     * Constructor.
     */
    public Promise() {
    }

    /**
     * Rejects the promise.
     * @param err error object.
     */
    public void reject(@NonNull Object err) {
        if (this.state != Type.None) {
            throw new IllegalStateException("Promise is already settled");
        }
        this.state = Type.Error;
        this.value = err;
        Promise.HandleListenerRunnable runnable = new Promise.HandleListenerRunnable();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            this.handler.post(runnable);
        }

        // Returns only after the runnable's finally releases, that is after this step and the
        // steps it ran down the chain.
        try {
            runnable.semaphore.acquire();
        } catch (InterruptedException e) {
            throw new IllegalStateException("Problem during wait", e);
        }
    }

    /**
     * Resolves the promise.
     * @param val result object.
     */
    public void resolve(@NonNull Object val) {
        if (this.state != Type.None) {
            throw new IllegalStateException("Promise is already settled");
        }
        this.state = Type.Then;
        this.value = val;
        Promise.HandleListenerRunnable runnable = new Promise.HandleListenerRunnable();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            this.handler.post(runnable);
        }

        try {
            runnable.semaphore.acquire();
        } catch (InterruptedException e) {
            throw new IllegalStateException("Problem during wait", e);
        }
    }

    /**
     * Adds a resolution handler.
     * @param l handler implementation.
     * @return next promise in the chain.
     */
    @NonNull
    public Promise then(@NonNull Listener l) {
        if (this.next != null) {
            throw new IllegalStateException("Listener must be added at end of chain");
        }
        Type forState = Type.Then;
        this.listener = l;
        this.listenerType = forState;
        this.next = new Promise();
        // If this promise is already settled the listener fires now; if it is still None, the step
        // skips the listener and next stays unsettled.
        Promise.HandleListenerRunnable runnable = new Promise.HandleListenerRunnable();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            this.handler.post(runnable);
        }

        try {
            runnable.semaphore.acquire();
            return this.next;
        } catch (InterruptedException e) {
            throw new IllegalStateException("Problem during wait", e);
        }
    }

    /**
     * Adds an exception handler.
     * @param l handler implementation.
     * @return next promise in the chain.
     */
    @NonNull
    public Promise error(@NonNull Listener l) {
        if (this.next != null) {
            throw new IllegalStateException("Listener must be added at end of chain");
        }
        Type forState = Type.Error;
        this.listener = l;
        this.listenerType = forState;
        this.next = new Promise();
        Promise.HandleListenerRunnable runnable = new Promise.HandleListenerRunnable();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            this.handler.post(runnable);
        }

        try {
            runnable.semaphore.acquire();
            return this.next;
        } catch (InterruptedException e) {
            throw new IllegalStateException("Problem during wait", e);
        }
    }

    /**
     * Supported types of events for promise chain.
     */
    public enum Type {
        None,
        Then,
        Error
    }

    @FunctionalInterface
    public interface Listener {
        Object onDone(Object value);
    }

    /**
     * Listener executed for the promise chain.
     */
    public class HandleListenerRunnable implements Runnable {
        /**
         * Zero initial permits, so acquire waits for the single release in run's finally.
         */
        private final Semaphore semaphore = new Semaphore(0, true);

        private HandleListenerRunnable() {
        }

        public void run() {
            try {
                Object val = Promise.this.value;
                if (Promise.this.listenerType == Promise.this.state) {
                    val = Promise.this.listener.onDone(val);
                    // Stops here; linkTo settles next when the returned promise settles.
                    if (val instanceof Promise) {
                        Promise.this.linkTo((Promise)val);
                        return;
                    }
                }

                // With no next link the outcome stays stored until then or error runs this step
                // again.
                Promise next = Promise.this.next;
                if (next != null) {
                    Promise.Type state = Promise.this.state;
                    if (next.state != Promise.Type.None) {
                        throw new IllegalStateException("Promise is already settled");
                    }
                    // The state is copied unchanged, so a rejection passes then listeners
                    // untouched until an error listener handles it.
                    next.state = state;
                    next.value = val;
                    HandleListenerRunnable runnable = next.new HandleListenerRunnable();
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        runnable.run();
                    } else {
                        next.handler.post(runnable);
                    }
                    try {
                        runnable.semaphore.acquire();
                    } catch (InterruptedException e) {
                        throw new IllegalStateException("Problem during wait", e);
                    }
                }
            } finally {
                // In finally so a listener exception still unblocks the waiting caller.
                this.semaphore.release();
            }

        }
    }
}
