/*
 * Runs a subclass's doInBackground either on a new single-thread executor (execute) or on the
 * caller's thread (executeOnThisThread), counting it in the shared ProgressIndicator when enabled
 * and tracking it in a volatile flag. Only execute catches RuntimeExceptions, logging them and
 * passing them to handleException; direct callers of executeOnThisThread receive them.
 */
package com.dorrotro.android.client.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class BaseTask<Params>
{
  private final boolean progressEnabled;
  private volatile boolean inProgress;

  public BaseTask()
  {
    progressEnabled = true;
    inProgress = false;
  }

  public BaseTask(boolean progressEnabled)
  {
    inProgress = false;
    this.progressEnabled = progressEnabled;
  }

  protected abstract void doInBackground(Params... arg);

  protected abstract void handleException(RuntimeException exception, Params... params);

  private void runTask(Params[] params)
  {
    try
    {
      executeOnThisThread(params);
    }
    catch (RuntimeException e)
    {
      Logger.e("BaseTask", "BaseTask failed", e);
      handleException(e, params);
    }
  }

  public BaseTask<Params> execute(Params... params)
  {
    // Set before submitting, so isInProgress already reports true while the worker thread is
    // starting.
    inProgress = true;
    ExecutorService executor = Executors.newSingleThreadExecutor();
    executor.submit(() -> runTask(params));
    executor.shutdown();
    return this;
  }

  public BaseTask<Params> executeOnThisThread(Params... params)
  {
    if (progressEnabled) {
      ProgressIndicator.getInstance().incCounter();
    }
    try
    {
      inProgress = true;
      doInBackground(params);
      return this;
    }
    finally
    {
      // The finally block keeps the counter balanced even when doInBackground throws.
      if (progressEnabled) {
        ProgressIndicator.getInstance().decCounter();
      }
      inProgress = false;
    }
  }

  public boolean isInProgress()
  {
    return inProgress;
  }
}
