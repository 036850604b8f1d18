/*
 * Bridges AsyncTaskCompleteListener callbacks into managed .NET code: the static block registers a
 * two-entry method table so the Mono runtime can bind n_onTaskComplete and n_onTaskError. Each
 * public callback forwards result, requestCode and statusCode unchanged to its native counterpart.
 * Registration runs at class initialization, before any constructor can activate a peer.
 */
package mono.com.mivitec.app.interfaces;

import com.mivitec.app.interfaces.AsyncTaskCompleteListener;

public class AsyncTaskCompleteListenerImplementor
	implements
		mono.android.IGCUserPeer,
		AsyncTaskCompleteListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each line describes one native method as colon-separated fields: name, JNI signature,
		// handler getter and invoker type; the final empty string adds nothing.
		__md_methods = 
			"n_onTaskComplete:(Ljava/lang/Object;II)V:GetOnTaskComplete_Ljava_lang_Object_IIHandler:Com.Mivitec.App.Interfaces.IAsyncTaskCompleteListenerInvoker, Mivitec\n" +
			"n_onTaskError:(Ljava/lang/Object;II)V:GetOnTaskError_Ljava_lang_Object_IIHandler:Com.Mivitec.App.Interfaces.IAsyncTaskCompleteListenerInvoker, Mivitec\n" +
			"";
		mono.android.Runtime.register ("Com.Mivitec.App.Interfaces.IAsyncTaskCompleteListenerImplementor, Mivitec", AsyncTaskCompleteListenerImplementor.class, __md_methods);
	}


	public AsyncTaskCompleteListenerImplementor () { super (); if (getClass () == AsyncTaskCompleteListenerImplementor.class) mono.android.TypeManager.Activate ("Com.Mivitec.App.Interfaces.IAsyncTaskCompleteListenerImplementor, Mivitec", "", this, new java.lang.Object[] {  }); }

	public void onTaskComplete (java.lang.Object result, int requestCode, int statusCode)
	{
		n_onTaskComplete (result, requestCode, statusCode);
	}

	private native void n_onTaskComplete (java.lang.Object result, int requestCode, int statusCode);


	/**
	 * Takes the same arguments as onTaskComplete; only the native target differs.
	 */
	public void onTaskError (java.lang.Object result, int requestCode, int statusCode)
	{
		n_onTaskError (result, requestCode, statusCode);
	}

	private native void n_onTaskError (java.lang.Object result, int requestCode, int statusCode);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * Empties the list but keeps it allocated; does nothing if no reference was ever added.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
