// Stand-in for the B4A runtime (outside code that no registry serves): modal dialogs. A modal
// dialog runs a nested message loop until it is dismissed; dismiss ends it (on pause).
package anywheresoftware.b4a;

import android.app.Dialog;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Method;

public class Msgbox {
	public static boolean isDismissing;
	private static Dialog visible;

	public static void dismiss(boolean onlyDialogs) {
		if (visible != null) {
			isDismissing = true;
			visible.dismiss();
		}
	}

	/** Shows the dialog and returns once it is no longer showing. */
	public static void showModal(Dialog dialog) throws Exception {
		Method next = MessageQueue.class.getDeclaredMethod("next");
		next.setAccessible(true);
		MessageQueue queue = Looper.myQueue();
		visible = dialog;
		dialog.show();
		try {
			while (dialog.isShowing()) {
				Message m = (Message) next.invoke(queue);
				if (m == null)
					break;
				m.getTarget().dispatchMessage(m);
			}
		} finally {
			visible = null;
		}
	}
}
