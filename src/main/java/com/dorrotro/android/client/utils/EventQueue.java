/*
 * Runs submitted runnables one after another, each on its own BaseTask worker thread. The head of
 * the list is the task that is running. triggerEvent starts a task only when the list was empty.
 * The running task, in its finally block, finishes its proxy and calls onEventFinished, which
 * removes the head and starts the next. Exceptions reach handleException only after the queue has
 * advanced.
 */
package com.dorrotro.android.client.utils;

import java.util.ArrayList;

public class EventQueue
{
  private final ArrayList events = new ArrayList();

  final synchronized void onEventFinished()
  {
    events.remove(0);
    // execute hands the next task to a new thread and returns, so chained events do not nest on
    // this stack.
    if (!events.isEmpty()) {
      ((EventTask)events.get(0)).execute(new Void[0]);
    }
  }

  public synchronized void triggerEvent(ActivityProxy proxy, Runnable runnable, ExceptionHandler exVoid)
  {
    EventTask localEventTask = new EventTask(proxy, runnable, exVoid);
    boolean local = events.isEmpty();
    events.add(localEventTask);
    if (local) {
      localEventTask.execute(new Void[0]);
    }
  }

  public class EventTask
    extends BaseTask<Void>
  {
    private final String tag = EventTask.class.getSimpleName();
    private final ActivityProxy proxy;
    private final Runnable runnable;
    private final ExceptionHandler handler;

    @Override
    protected void doInBackground(Void... params)
    {
      try
      {
        runnable.run();
      }
      finally
      {
        if (proxy != null) {
          proxy.finish();
        }
        onEventFinished();
      }
    }

    @Override
    protected void handleException(RuntimeException exception, Void... params)
    {
      Logger.e(tag, "Failed to process event", exception);
      if (handler != null) {
        handler.handleException(exception);
      }
    }

    public EventTask(ActivityProxy proxy, Runnable runnable, ExceptionHandler exceptionHandler)
    {
      super();
      this.proxy = proxy;
      this.runnable = runnable;
      handler = exceptionHandler;
    }
  }

  public static abstract interface ExceptionHandler
  {
    public abstract void handleException(RuntimeException paramRuntimeException);
  }
}
