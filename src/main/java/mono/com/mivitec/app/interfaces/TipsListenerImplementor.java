/*
 * Forwards TipsListener button callbacks to managed .NET code: the static block registers
 * n_onTipsButtonClick with the Mono runtime, the constructor activates the managed peer, and
 * onTipsButtonClick passes tipId and the boolean flag through unchanged.
 */
package mono.com.mivitec.app.interfaces;

import com.mivitec.app.interfaces.TipsListener;

public class TipsListenerImplementor
	implements
		mono.android.IGCUserPeer,
		TipsListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// IZ in the JNI signature is the int tipId followed by the boolean flag, with a void
		// return.
		__md_methods = 
			"n_onTipsButtonClick:(IZ)V:GetOnTipsButtonClick_IZHandler:Com.Mivitec.App.Interfaces.ITipsListenerInvoker, Mivitec\n" +
			"";
		mono.android.Runtime.register ("Com.Mivitec.App.Interfaces.ITipsListenerImplementor, Mivitec", TipsListenerImplementor.class, __md_methods);
	}


	public TipsListenerImplementor () { super (); if (getClass () == TipsListenerImplementor.class) mono.android.TypeManager.Activate ("Com.Mivitec.App.Interfaces.ITipsListenerImplementor, Mivitec", "", this, new java.lang.Object[] {  }); }

	public void onTipsButtonClick (int tipId, boolean isButtonClicked)
	{
		n_onTipsButtonClick (tipId, isButtonClicked);
	}

	private native void n_onTipsButtonClick (int tipId, boolean isButtonClicked);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * The null check covers the case where monodroidAddReference was never called.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
