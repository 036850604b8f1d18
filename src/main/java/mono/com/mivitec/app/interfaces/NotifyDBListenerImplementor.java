/*
 * Routes NotifyDBListener callbacks to managed .NET code: the static block registers n_onDBError
 * and n_onDBSucess with the Mono runtime, and the constructor activates the managed peer.
 * onDBError and onDBSucess forward the message and requestCode without checking them, so a null
 * message is passed on unchanged.
 */
package mono.com.mivitec.app.interfaces;

import com.mivitec.app.interfaces.NotifyDBListener;

public class NotifyDBListenerImplementor
	implements
		mono.android.IGCUserPeer,
		NotifyDBListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onDBError:(Ljava/lang/String;I)V:GetOnDBError_Ljava_lang_String_IHandler:Com.Mivitec.App.Interfaces.INotifyDBListenerInvoker, Mivitec\n" +
			"n_onDBSucess:(Ljava/lang/String;I)V:GetOnDBSucess_Ljava_lang_String_IHandler:Com.Mivitec.App.Interfaces.INotifyDBListenerInvoker, Mivitec\n" +
			"";
		mono.android.Runtime.register ("Com.Mivitec.App.Interfaces.INotifyDBListenerImplementor, Mivitec", NotifyDBListenerImplementor.class, __md_methods);
	}


	/**
	 * Activation runs only when this exact class is instantiated; a subclass relies on its own
	 * constructor to bind a peer.
	 */
	public NotifyDBListenerImplementor () { super (); if (getClass () == NotifyDBListenerImplementor.class) mono.android.TypeManager.Activate ("Com.Mivitec.App.Interfaces.INotifyDBListenerImplementor, Mivitec", "", this, new java.lang.Object[] {  }); }

	public void onDBError (java.lang.String message, int requestCode)
	{
		n_onDBError (message, requestCode);
	}

	private native void n_onDBError (java.lang.String message, int requestCode);


	public void onDBSucess (java.lang.String message, int requestCode)
	{
		n_onDBSucess (message, requestCode);
	}

	private native void n_onDBSucess (java.lang.String message, int requestCode);

	/**
	 * Lazily created list of objects that Java must keep reachable for the managed side;
	 * monodroidClearReferences empties it.
	 */
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
