/*
 * Connects RecyclerViewClickListener to managed .NET code: registration in the static block maps
 * recyclerViewListClicked to native n_recyclerViewListClicked. Each click then passes the view and
 * position through unchanged, with no range check on position here.
 */
package mono.com.mivitec.app.interfaces;

import com.mivitec.app.interfaces.RecyclerViewClickListener;

public class RecyclerViewClickListenerImplementor
	implements
		mono.android.IGCUserPeer,
		RecyclerViewClickListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Holds a single entry, so only recyclerViewListClicked is bound to a managed handler.
		__md_methods = 
			"n_recyclerViewListClicked:(Landroid/view/View;I)V:GetRecyclerViewListClicked_Landroid_view_View_IHandler:Com.Mivitec.App.Interfaces.IRecyclerViewClickListenerInvoker, Mivitec\n" +
			"";
		mono.android.Runtime.register ("Com.Mivitec.App.Interfaces.IRecyclerViewClickListenerImplementor, Mivitec", RecyclerViewClickListenerImplementor.class, __md_methods);
	}


	public RecyclerViewClickListenerImplementor () { super (); if (getClass () == RecyclerViewClickListenerImplementor.class) mono.android.TypeManager.Activate ("Com.Mivitec.App.Interfaces.IRecyclerViewClickListenerImplementor, Mivitec", "", this, new java.lang.Object[] {  }); }

	public void recyclerViewListClicked (android.view.View v, int position)
	{
		n_recyclerViewListClicked (v, position);
	}

	private native void n_recyclerViewListClicked (android.view.View v, int position);

	private java.util.ArrayList refList;
	/**
	 * Adds without removing duplicates; the list only grows until monodroidClearReferences empties
	 * it.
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
