// Stand-in for the Xamarin.Android runtime's mono.android.IGCUserPeer: the host runtime (not
// rebuilt here) supplies the real one. The Java peers it marks keep references for the host GC.
package mono.android;

public interface IGCUserPeer {
    void monodroidAddReference(Object obj);

    void monodroidClearReferences();
}
