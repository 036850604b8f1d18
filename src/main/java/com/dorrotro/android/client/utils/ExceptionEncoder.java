/*
 * Packs a Throwable into a "dorrotro.exception" extension and attaches it to a JSON response's
 * "exts" array. createExceptionExtension builds an ExceptionDescriptor with a chain of cause
 * messages and serializes it with Gson into the extension's data string. addExceptionExtension
 * appends that extension unless one with the same id is already present.
 */
package com.dorrotro.android.client.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.dorrotro.android.client.asm.api.uaf.json.Extension;

import java.util.Iterator;

public class ExceptionEncoder
{
  /**
   * Adds at most one "dorrotro.exception" entry to "exts", creating the object and the array when
   * they are missing. An existing entry leaves resp unchanged.
   */
  public static JsonObject addExceptionExtension(JsonObject resp, Throwable throwable)
  {
    if (resp == null) {
      resp = new JsonObject();
    }
    JsonArray localJsonArray = resp.getAsJsonArray("exts");
    if (localJsonArray == null)
    {
      localJsonArray = new JsonArray();
    }
    else
    {
      Iterator localIterator = localJsonArray.iterator();
      while (localIterator.hasNext())
      {
        JsonElement localJsonElement = (JsonElement)localIterator.next();
        // Each element is parsed as an Extension only to compare its id.
        Extension localExtension = new Gson().fromJson(localJsonElement, Extension.class);
        if (localExtension.id.equals("dorrotro.exception")) {
          return resp;
        }
      }
      // The array is removed here and re-added under the same key after the new entry is appended.
      resp.remove("exts");
    }
    localJsonArray.add(new Gson().toJsonTree(createExceptionExtension(throwable), Extension.class));
    resp.add("exts", localJsonArray);
    return resp;
  }

  public static Extension createExceptionExtension(Throwable throwable)
  {
    ExceptionDescriptor localDescriptor = new ExceptionDescriptor(throwable.getClass().getName(), throwable.getMessage());
    // The first cause node repeats the throwable's own message, and the chain then follows
    // getCause.
    ExceptionCause localCause = new ExceptionCause(throwable.getMessage());
    localDescriptor.cause = localCause;
    Throwable localThrowable = throwable.getCause();
    // At most ten real causes are copied: with twelve nested causes the chain holds the top
    // message, ten cause messages and a "...." marker, while three causes give four nodes and no
    // marker.
    for (int i = 0; (i < 10) && (localThrowable != null); i++)
    {
      localCause = localCause.cause = new ExceptionCause(localThrowable.getMessage());
      localThrowable = localThrowable.getCause();
    }
    if (localThrowable != null) {
      localCause.cause = new ExceptionCause("....");
    }
    String descriptorJson = new Gson().toJson(localDescriptor, ExceptionDescriptor.class);
    return new Extension("dorrotro.exception", descriptorJson, false);
  }

  public static class ExceptionCause
  {
    ExceptionEncoder.ExceptionCause cause;
    final String message;

    public ExceptionCause(String message)
    {
      this.message = message;
    }
  }

  public static class ExceptionDescriptor
  {
    ExceptionEncoder.ExceptionCause cause;
    final String name;
    final String message;

    public ExceptionDescriptor(String name, String message)
    {
      this.name = name;
      this.message = message;
    }
  }
}
