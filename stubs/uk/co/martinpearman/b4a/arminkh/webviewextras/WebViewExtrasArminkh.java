// Stand-in for the WebView extras library (outside code that no registry serves): a JavaScript
// interface that calls the module's subs, and running script in a WebView.
package uk.co.martinpearman.b4a.arminkh.webviewextras;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import anywheresoftware.b4a.BA;

/**
 * Both methods cast the given object to WebView, which throws ClassCastException for anything
 * else, and executeJavascript discards the script's result.
 */
public class WebViewExtrasArminkh {
	/** Puts an object under name into the WebView's pages; its CallSub raises subs on ba. */
	public void addJavascriptInterface(BA ba, Object webView, String name) {
		((WebView) webView).addJavascriptInterface(new B4AJavascriptInterface(ba), name);
	}

	public void executeJavascript(Object webView, String script) {
		((WebView) webView).evaluateJavascript(script, null);
	}

	public static class B4AJavascriptInterface {
		private final BA ba;

		B4AJavascriptInterface(BA ba) {
			this.ba = ba;
		}

		/** Raises sub with data: on the UI thread when callUIThread, else at once on this thread. */
		@JavascriptInterface
		public String CallSub(String sub, boolean callUIThread, String data) {
			if (callUIThread) {
				ba.raiseEventFromUI(null, sub, data);
				return null;
			}
			return String.valueOf(ba.raiseEvent(null, sub, data));
		}
	}
}
