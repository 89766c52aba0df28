// Stand-in for the B4A runtime (outside code that no registry serves): the base of view wrappers.
// Position and size are read from what AddView set, so they are known before any layout pass.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public abstract class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	public static int lastId;

	protected abstract T createView(Context context);

	/** Creates the view; a click raises eventName_Click when that sub exists. */
	public void Initialize(final BA ba, String eventName) {
		final T view = createView(ba.context);
		setObject(view);
		final String click = eventName.toLowerCase(BA.cul) + "_click";
		if (eventName.length() > 0 && ba.subExists(click)) {
			view.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					ba.raiseEvent(view, click);
				}
			});
		}
	}

	private BALayout.LayoutParams params() {
		return (BALayout.LayoutParams) getObject().getLayoutParams();
	}

	public int getTop() {
		return params().top;
	}

	public int getWidth() {
		return params().width;
	}

	public int getHeight() {
		return params().height;
	}

	public void setBackground(Drawable drawable) {
		getObject().setBackground(drawable);
	}

	public void setEnabled(boolean enabled) {
		getObject().setEnabled(enabled);
	}
}
