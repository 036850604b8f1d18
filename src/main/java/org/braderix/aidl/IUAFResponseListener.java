/*
 * Binder callback interface through which a result Intent is returned to whoever passed this
 * listener to IUAFOperation.process. Stub.asInterface turns an IBinder into either the local
 * listener or a Proxy. The Proxy marshals onResult, and onTransact on the listener's side reads it
 * back. Unlike process, onResult is a two-way call: the caller blocks until the listener returns,
 * and readException rethrows any exception recorded in the reply.
 */
package org.braderix.aidl;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface IUAFResponseListener extends IInterface {
  static final String DESCRIPTOR = "org.braderix.aidl.IUAFResponseListener";

  void onResult(Intent paramIntent) throws RemoteException;

  static abstract class Stub extends Binder implements IUAFResponseListener {
    static final int TRANSACTION_onResult = 1;

    public Stub() {
      attachInterface(this, DESCRIPTOR);
    }

    public static IUAFResponseListener asInterface(IBinder obj) {
      if (obj == null) {
        return null;
      }
      // A binder from this process yields the listener object directly, so onResult runs without
      // parceling.
      IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if ((iin != null) && ((iin instanceof IUAFResponseListener))) {
        return (IUAFResponseListener) iin;
      }
      return new Proxy(obj);
    }

    public IBinder asBinder() {
      return this;
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // Only user codes, from 1 to 16777215, must begin with the interface token.
      // INTERFACE_TRANSACTION is answered without that check.
      if ((code >= 1) && (code <= 16777215)) {
        data.enforceInterface(DESCRIPTOR);
      }
      switch (code) {
        case IBinder.INTERFACE_TRANSACTION:
          reply.writeString(DESCRIPTOR);
          return true;
        case TRANSACTION_onResult:
          // Reads the presence flag and then the Intent, in the order Proxy.onResult wrote them. A
          // flag of 0 gives a null response.
          Intent response = (Intent) _Parcel.readTyped(data, Intent.CREATOR);
          onResult(response);
          // Marks success in the reply so that the proxy's readException returns normally.
          reply.writeNoException();
          return true;
      }
      return super.onTransact(code, data, reply, flags);
    }

    public static class Proxy implements IUAFResponseListener {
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
      public void onResult(Intent response) throws RemoteException {
        Parcel _data = Parcel.obtain();
        // A reply parcel is needed because this call waits for the listener's answer.
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _Parcel.writeTyped(_data, response, 0);
          // Flags of 0 make this a blocking two-way call, so a slow listener stalls the calling
          // thread.
          mRemote.transact(Stub.TRANSACTION_onResult, _data, _reply, 0);
          // Rethrows an exception that the listener side recorded in the reply.
          _reply.readException();
        } finally {
          // Both parcels are recycled even when transact or readException throws.
          _reply.recycle();
          _data.recycle();
        }
      }
    }
  }

  /**
   * No-op listener: onResult drops the response and asBinder gives null.
   */
  public static class Default implements IUAFResponseListener {
    @Override
    public void onResult(Intent response) throws RemoteException {}

    @Override
    public IBinder asBinder() {
      return null;
    }
  }

  public static class _Parcel {
    static Object readTyped(Parcel parcel, Parcelable.Creator creator) {
      return readTypedObject(parcel, creator);
    }

    static void writeTyped(Parcel parcel, Parcelable parcelable, int parcelableFlags) {
      writeTypedObject(parcel, parcelable, parcelableFlags);
    }

    /**
     * A flag of 0 stands for a null Intent. Any other value means createFromParcel reads the
     * object's fields next.
     */
    static private <T> T readTypedObject(Parcel parcel, Parcelable.Creator<T> c) {
      if (parcel.readInt() != 0) {
        return ((Parcelable.Creator<T>) c).createFromParcel(parcel);
      }
      return null;
    }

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
}
