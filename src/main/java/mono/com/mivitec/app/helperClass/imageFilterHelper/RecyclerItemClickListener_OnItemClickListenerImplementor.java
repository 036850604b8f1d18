/*
 * Forwards item-click callbacks from Java to managed .NET code: the static block registers the
 * native method table with the Mono runtime before any instance exists, the constructor binds a
 * managed peer, and onItemClick passes the view and position straight to native n_onItemClick.
 */
package mono.com.mivitec.app.helperClass.imageFilterHelper;

import com.mivitec.app.helperClass.imageFilterHelper.RecyclerItemClickListener;

public class RecyclerItemClickListener_OnItemClickListenerImplementor
	implements
		mono.android.IGCUserPeer,
		RecyclerItemClickListener.OnItemClickListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onItemClick:(Landroid/view/View;I)V:GetOnItemClick_Landroid_view_View_IHandler:Com.Mivitec.App.HelperClass.ImageFilterHelper.RecyclerItemClickListener/IOnItemClickListenerInvoker, Mivitec\n" +
			"";
		mono.android.Runtime.register ("Com.Mivitec.App.HelperClass.ImageFilterHelper.RecyclerItemClickListener+IOnItemClickListenerImplementor, Mivitec", RecyclerItemClickListener_OnItemClickListenerImplementor.class, __md_methods);
	}


	/**
	 * The exact-class check activates the managed peer only for this class, so a subclass does its
	 * own activation.
	 */
	public RecyclerItemClickListener_OnItemClickListenerImplementor () { super (); if (getClass () == RecyclerItemClickListener_OnItemClickListenerImplementor.class) mono.android.TypeManager.Activate ("Com.Mivitec.App.HelperClass.ImageFilterHelper.RecyclerItemClickListener+IOnItemClickListenerImplementor, Mivitec", "", this, new java.lang.Object[] {  }); }

	public void onItemClick (android.view.View view, int position)
	{
		n_onItemClick (view, position);
	}

	private native void n_onItemClick (android.view.View view, int position);

	private java.util.ArrayList refList;
	/**
	 * Keeps obj reachable from Java; the list is created on the first call and duplicates are
	 * kept.
	 */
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
