// Stand-in for the ad library (an ad service, not rebuilt): no ad network. LoadAd makes an ad
// ready and Show uses it up; the banner shows a plain strip once an ad is loaded. The network's
// events (FailedToReceiveAd, AdClosed) are never raised here.
package anywheresoftware.b4a.admobwrapper;

import android.view.View;

import anywheresoftware.b4a.BA;

public class AdViewWrapper {
	public final Object SIZE_SMART_BANNER = "SMART_BANNER";
	private View view;

	/**
	 * The event name, ad unit and size are ignored here, unlike the ad library, which requests ads
	 * for that unit and size.
	 */
	public void Initialize2(BA ba, String eventName, String adUnitId, Object size) {
		view = new View(ba.context);
	}

	public View getObject() {
		return view;
	}

	public void LoadAd() {
		view.setBackgroundColor(0xFF9E9E9E);
	}

	public static class InterstitialAdWrapper {
		private boolean ready;

		public void Initialize(BA ba, String eventName, String adUnitId) {
		}

		public boolean getReady() {
			return ready;
		}

		public void LoadAd() {
			ready = true;
		}

		public void Show() {
			ready = false;
		}
	}

	public static class RewardedVideoAdWrapper {
		private boolean ready;

		public void Initialize(BA ba, String eventName) {
		}

		public boolean getReady() {
			return ready;
		}

		public void LoadAd(String adUnitId) {
			ready = true;
		}

		public void Show() {
			ready = false;
		}
	}
}
