// Stand-in for the B4A runtime (outside code that no registry serves): starts the starter service.
package anywheresoftware.b4a.objects;

import android.content.Intent;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
	public static class StarterHelper {
		/** Starts the app's starter service and lets the activity go on at once (returns true). */
		public static boolean startFromActivity(BA ba, Runnable whenStarted, boolean dontWait) {
			try {
				ba.context.startService(new Intent(ba.context, Class.forName(ba.packageName + ".starter")));
			} catch (ClassNotFoundException e) {
				throw new RuntimeException(e);
			}
			return true;
		}
	}
}
