// Stand-in for the B4A runtime (outside code that no registry serves): the language's keywords.
package anywheresoftware.b4a.keywords;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.util.Log;

import java.io.InputStream;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static float Density = 1;
	public static final anywheresoftware.b4a.keywords.DateTime DateTime = null;
	public static final anywheresoftware.b4a.keywords.constants.KeyCodes KeyCodes = null;

	public static class Colors {
		public static final int Black = android.graphics.Color.BLACK;
		public static final int White = android.graphics.Color.WHITE;
		public static final int DarkGray = android.graphics.Color.DKGRAY;
		public static final int Transparent = android.graphics.Color.TRANSPARENT;
	}

	public static class Gravity {
		public static final int CENTER_HORIZONTAL = android.view.Gravity.CENTER_HORIZONTAL;
		public static final int CENTER_VERTICAL = android.view.Gravity.CENTER_VERTICAL;
	}

	public static class DialogResponse {
		public static final int POSITIVE = android.content.DialogInterface.BUTTON_POSITIVE;
		public static final int CANCEL = android.content.DialogInterface.BUTTON_NEUTRAL;
	}

	public static class Typeface {
		public static final android.graphics.Typeface DEFAULT_BOLD = android.graphics.Typeface.DEFAULT_BOLD;
		public static final int STYLE_ITALIC = android.graphics.Typeface.ITALIC;

		public static android.graphics.Typeface LoadFromAssets(String fileName) {
			return android.graphics.Typeface.createFromAsset(BA.applicationContext.getAssets(), fileName);
		}

		public static android.graphics.Typeface CreateNew(android.graphics.Typeface typeface, int style) {
			return android.graphics.Typeface.create(typeface, style);
		}
	}

	public static class File {
		public static String getDirAssets() {
			return "AssetsDir";
		}
	}

	public static class LayoutValues {
		private final DisplayMetrics metrics;

		LayoutValues(DisplayMetrics metrics) {
			this.metrics = metrics;
		}

		/** The screen's diagonal in inches. */
		public double getApproximateScreenSize() {
			return Math.hypot(metrics.widthPixels / metrics.xdpi, metrics.heightPixels / metrics.ydpi);
		}
	}

	public static int DipToCurrent(int length) {
		return (int) (Density * length);
	}

	public static int PerXToCurrent(float percentage, BA ba) {
		return (int) (ba.vg.getWidth() * percentage / 100);
	}

	public static int PerYToCurrent(float percentage, BA ba) {
		return (int) (ba.vg.getHeight() * percentage / 100);
	}

	public static LayoutValues GetDeviceLayoutValues(BA ba) {
		return new LayoutValues(ba.context.getResources().getDisplayMetrics());
	}

	/** Loads a bitmap from the assets, the only folder the app loads from. */
	public static AbsObjectWrapper<Bitmap> LoadBitmap(String dir, String fileName) throws java.io.IOException {
		// dir is ignored, so every file is opened from the assets, unlike B4A, which reads it from
		// the folder that dir names.
		AbsObjectWrapper<Bitmap> b = new AbsObjectWrapper<Bitmap>();
		InputStream in = BA.applicationContext.getAssets().open(fileName);
		try {
			b.setObject(BitmapFactory.decodeStream(in));
		} finally {
			in.close();
		}
		return b;
	}

	public static void LogImpl(String line, String message, int color) {
		Log.i("B4A", message);
	}

	/** The BA of a module (its class) or of a class instance; null while the module is not running. */
	private static BA componentBA(Object component) throws Exception {
		if (component instanceof B4AClass)
			return ((B4AClass) component).getBA();
		return (BA) ((Class<?>) component).getField("processBA").get(null);
	}

	public static boolean SubExists(BA ba, Object component, String sub) throws Exception {
		BA target = componentBA(component);
		return target != null && target.subExists(sub);
	}

	public static Object CallSubNew2(BA ba, Object component, String sub, Object argument) throws Exception {
		BA target = componentBA(component);
		return target == null ? "" : target.raiseEvent2(null, false, sub, true, argument);
	}

	public static void CallSubDelayed2(final BA ba, final Object component, final String sub, final Object argument) {
		BA.handler.post(new Runnable() {
			public void run() {
				try {
					CallSubNew2(ba, component, sub, argument);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		});
	}

	public static void StartActivity(BA ba, Object activity) {
		BA current = ba.sharedProcessBA.activityBA == null ? null : ba.sharedProcessBA.activityBA.get();
		Context context = current != null ? current.activity : ba.context;
		// activity must be a Class here; B4A also accepts the module name as a string, which would
		// fail this cast.
		Intent i = new Intent(context, (Class<?>) activity);
		if (current == null)
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(i);
	}
}
