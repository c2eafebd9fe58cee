/*
 * Bridges ThermodoListener calls into a managed .NET type through the Mono for Android runtime.
 * Each public callback forwards to a native method that the runtime binds. The static block
 * registers the method table, and the constructor activates the managed peer.
 */
package mono.com.pritalio.thermodosdk;

public class ThermodoListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.pritalio.thermodosdk.ThermodoListener
{
/** @hide */
	static final String __md_methods;
	static {
		// Each line maps a native method name and its JNI signature to a managed handler getter
		// and type; the empty string ends the table.
		__md_methods = 
			"n_onErrorOccurred:(I)V:GetOnErrorOccurred_IHandler:Com.Pritalio.Thermodosdk.IThermodoListenerInvoker, SensorApp.Droid.Thermodo\n" +
			"n_onStartedMeasuring:()V:GetOnStartedMeasuringHandler:Com.Pritalio.Thermodosdk.IThermodoListenerInvoker, SensorApp.Droid.Thermodo\n" +
			"n_onStoppedMeasuring:()V:GetOnStoppedMeasuringHandler:Com.Pritalio.Thermodosdk.IThermodoListenerInvoker, SensorApp.Droid.Thermodo\n" +
			"n_onTemperatureMeasured:(F)V:GetOnTemperatureMeasured_FHandler:Com.Pritalio.Thermodosdk.IThermodoListenerInvoker, SensorApp.Droid.Thermodo\n" +
			"";
		mono.android.Runtime.register ("Com.Pritalio.Thermodosdk.IThermodoListenerImplementor, SensorApp.Droid.Thermodo, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null", ThermodoListenerImplementor.class, __md_methods);
	}


	public ThermodoListenerImplementor () throws java.lang.Throwable
	{
		super ();
		// The class check limits activation to direct instances; subclasses do not trigger it
		// here.
		if (getClass () == ThermodoListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Pritalio.Thermodosdk.IThermodoListenerImplementor, SensorApp.Droid.Thermodo, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null", "", this, new java.lang.Object[] {  });
	}


	public void onErrorOccurred (int p0)
	{
		n_onErrorOccurred (p0);
	}

	private native void n_onErrorOccurred (int p0);


	public void onStartedMeasuring ()
	{
		n_onStartedMeasuring ();
	}

	private native void n_onStartedMeasuring ();


	public void onStoppedMeasuring ()
	{
		n_onStoppedMeasuring ();
	}

	private native void n_onStoppedMeasuring ();


	public void onTemperatureMeasured (float p0)
	{
		n_onTemperatureMeasured (p0);
	}

	private native void n_onTemperatureMeasured (float p0);

	/**
	 * Holds objects the runtime asks this peer to keep reachable. It is created lazily on the
	 * first add, and monodroidClearReferences empties it without discarding it.
	 */
	java.util.ArrayList refList;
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
