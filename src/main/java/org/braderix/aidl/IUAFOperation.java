/*
 * Binder interface for sending an operation request Intent, together with a callback listener, to
 * another process. Callers wrap an IBinder with Stub.asInterface. They get the local object when
 * it is in the same process, or otherwise a Proxy that marshals the call. The remote side
 * subclasses Stub, whose onTransact reads the fields in the same order they were written and then
 * calls process. The call is one-way, so the caller does not wait, and results come back only
 * through the listener.
 */
package org.braderix.aidl;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface IUAFOperation extends IInterface {
  static final String DESCRIPTOR = "org.braderix.aidl.IUAFOperation";

  void process(Intent paramIntent, IUAFResponseListener paramIUAFResponseListener)
      throws RemoteException;

  /**
   * No-op implementation: process ignores its arguments and asBinder gives null, so the object is
   * not tied to any binder.
   */
  static class Default implements IUAFOperation {
    @Override
    public void process(Intent operationRequest, IUAFResponseListener responseListener)
        throws RemoteException {}

    @Override
    public IBinder asBinder() {
      return null;
    }
  }

  static class _Parcel {
    static Object readTyped(Parcel parcel, Parcelable.Creator creator) {
      return readTypedObject(parcel, creator);
    }

    static void writeTyped(Parcel parcel, Parcelable parcelable, int parcelableFlags) {
      writeTypedObject(parcel, parcelable, parcelableFlags);
    }

    /**
     * A leading int flag marks presence. A value of 0 means the object was null, and any other
     * value means the object's fields follow.
     */
    static private <T> T readTypedObject(Parcel parcel, Parcelable.Creator<T> c) {
      if (parcel.readInt() != 0) {
        return ((Parcelable.Creator<T>) c).createFromParcel(parcel);
      }
      return null;
    }

    /**
     * Writes 1 and then the object, or only 0 for null, which is the layout readTypedObject
     * expects.
     */
    static private <T extends Parcelable> void writeTypedObject(Parcel parcel, T val, int parcelableFlags) {
      if (val != null) {
    	parcel.writeInt(1);
        val.writeToParcel(parcel, parcelableFlags);
      }
      else {
        parcel.writeInt(0);
      }
    }
  }

  abstract public static class Stub extends Binder implements IUAFOperation {
    static final int TRANSACTION_process = 1;

    public Stub() {
      attachInterface(this, DESCRIPTOR);
    }

    public static IUAFOperation asInterface(IBinder obj) {
      if (obj == null) {
        return null;
      }
      // If the binder lives in this process, queryLocalInterface returns the Stub itself, and
      // calls then skip marshalling.
      IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if ((iin != null) && ((iin instanceof IUAFOperation))) {
        return (IUAFOperation) iin;
      }
      return new Stub.Proxy(obj);
    }

    public IBinder asBinder() {
      return this;
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // Only user transaction codes, from 1 up to 16777215, must begin with this interface's
      // token. System codes such as INTERFACE_TRANSACTION do not need it.
      if ((code >= 1) && (code <= 16777215)) {
        data.enforceInterface(DESCRIPTOR);
      }
      switch (code) {
        case IBinder.INTERFACE_TRANSACTION:
          reply.writeString(DESCRIPTOR);
          return true;
        case TRANSACTION_process:
          // Reads in the order Proxy.process wrote: first the presence flag and Intent, then the
          // listener binder, which is wrapped back into a callable listener or null.
          Intent operationRequest = (Intent) _Parcel.readTyped(data, Intent.CREATOR);
          IUAFResponseListener responseListener =
              IUAFResponseListener.Stub.asInterface(data.readStrongBinder());
          // No reply is written because the proxy sends this call one-way with a null reply
          // parcel.
          process(operationRequest, responseListener);
          return true;
      }
      return super.onTransact(code, data, reply, flags);
    }

    public static class Proxy implements IUAFOperation {
      private IBinder mRemote;

      Proxy(IBinder remote) {
        mRemote = remote;
      }

      public IBinder asBinder() {
        return mRemote;
      }

      public String getInterfaceDescriptor() {
        return DESCRIPTOR;
      }

      @Override
      public void process(Intent operationRequest, IUAFResponseListener responseListener)
          throws RemoteException {
        Parcel _data = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _Parcel.writeTyped(_data, operationRequest, 0);
          _data.writeStrongInterface(responseListener);
          // FLAG_ONEWAY makes transact return without waiting for the remote process call to run,
          // so exceptions from the remote side are not reported back here.
          mRemote.transact(Stub.TRANSACTION_process, _data, null, IBinder.FLAG_ONEWAY);
        } finally {
          // The parcel is recycled even if writing or transact throws.
          _data.recycle();
        }
      }
    }
  }
}
