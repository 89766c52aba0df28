/*
 * Shows one date label and one number label for each entry of the static _data list, built in
 * code. onCreate sets up the process BA once, marks the module paused and polls through
 * WaitForLayout until the root BALayout has a size. afterFirstLayout then creates the activity BA
 * and ActivityWrapper and raises activity_create, which runs _activity_create. onPause and
 * onResume flip the shared paused flag and mostCurrent, so BA.raiseEvent2 drops events raised
 * while the screen is hidden.
 */
package com.telroro.tdtd;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

/**
 * The 3D results screen. main puts the rows in _data before it starts this activity; back closes
 * it and returns to main.
 */
public class thred extends Activity {
	/**
	 * True until the first activity_create of the process has been raised. It is passed to
	 * _activity_create as its first-time flag and set false just after.
	 */
	static boolean isFirst=true;
	/**
	 * Created by the first onCreate of the process and reused by every later instance. Its sub
	 * table comes from this class, so the event activity_create maps to _activity_create.
	 */
	public static BA processBA;
	/**
	 * The instance that is in front, or null after onPause. Delayed work checks it so that a
	 * replaced or paused instance does nothing.
	 */
	public static thred mostCurrent;
	static boolean afterFirstLayout;
	BALayout layout;
	BA activityBA;
	ActivityWrapper _activity;
public static anywheresoftware.b4a.objects.collections.List _data = null;
	public static Class<?> getObject() {
		return thred.class;
	}
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		thred.mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.telroro.tdtd", "com.telroro.tdtd.thred");
            processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
        // The module stays paused until the first layout is done, so events raised before the
        // activity BA exists are ignored. The weak reference left by an earlier instance is
        // dropped as well.
        processBA.setActivityPaused(true);
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		// Starts the 5 ms polling. afterFirstLayout is reset first so that this instance's poll is
		// not skipped as already done.
		BA.handler.postDelayed(new WaitForLayout(), 5);
	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			// Polled every 5 ms until the root layout has a size.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pins the layout params to the measured size so that later layout passes keep that
			// first size.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // Another instance may have become current while the poll was pending; only the current
        // one builds the screen.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.telroro.tdtd", "com.telroro.tdtd.thred");
        // Held weakly, so the shared process state does not keep a finished activity alive.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        main.initializeProcessGlobals();
        BA.LogInfo("** Activity (thred) Create, isFirst = " + isFirst + " **");
        // allowDuringPause is true because the module is still marked paused here from onCreate.
        // Without it, raiseEvent2 would ignore activity_create and the screen would stay empty.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have led to another instance becoming current; in that case this one
		// stays paused.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null until afterFirstLayout has run. Only a built, current instance marks
        // the module paused and clears mostCurrent.
        if (_activity == null || this != mostCurrent)
			return;
        processBA.setActivityPaused(true);
        mostCurrent = null;
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        // Before the first layout the module stays paused; afterFirstLayout unpauses it once the
        // screen is built.
        if (activityBA != null)
			processBA.setActivityPaused(false);
	}

public static String _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.collections.Map _row = null;
anywheresoftware.b4a.objects.LabelWrapper _datelbl = null;
anywheresoftware.b4a.objects.LabelWrapper _number = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _b1 = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _b2 = null;
// The row height h is derived below. At density 1 on an 800 px tall screen with 2 rows, (800 - 10)
// / 2 is 395, so h is capped at 45. With 30 rows, 790 / 30 is 26.3, which is cut to 26.
// Math.max(1, …) keeps an empty list from dividing by zero, and the loop then adds nothing.
int _h = 0;
int _i = 0;
// Every row gets an equal share of the screen, 45dip at most, so all rows stay in view.
_h = (int) (Math.min(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)),(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)))/(double)Math.max(1,_data.getSize())));
for (_i = 0; _i < _data.getSize(); _i++) {
_row = new anywheresoftware.b4a.objects.collections.Map();
// Each element must be the MyMap inside a B4A Map, read by the keys date and data; any other
// element type fails this cast.
_row.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_data.Get(_i)));
// The date sits in a red box like main's SET box, the 3D number in a yellow box like its number.
_datelbl = new anywheresoftware.b4a.objects.LabelWrapper();
_datelbl.Initialize(mostCurrent.activityBA,"");
_datelbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_datelbl.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_datelbl.setTextSize((float) (16));
_datelbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_b1 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_b1.Initialize((int) (0xfff44236),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_datelbl.setBackground((android.graphics.drawable.Drawable)(_b1.getObject()));
_datelbl.setText(BA.ObjectToCharSequence(_row.Get((Object)("date"))));
// Both labels of row i start at 10dip + i * h and are h - 5dip tall, leaving a 5dip gap between
// rows. At density 1 on a 360 px wide screen, 60%x is 216, so the date label spans x 10 to 211.
// The number label spans x 221 to 350 (216 + 5, width 144 - 15), leaving 10 px at the right.
mostCurrent._activity.AddView((android.view.View)(_datelbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))+_i*_h),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (60),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))),(int) (_h-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
_number = new anywheresoftware.b4a.objects.LabelWrapper();
_number.Initialize(mostCurrent.activityBA,"");
_number.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_number.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_number.setTextSize((float) (16));
_number.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_b2 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_b2.Initialize((int) (0xffffeb3c),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_number.setBackground((android.graphics.drawable.Drawable)(_b2.getObject()));
_number.setText(BA.ObjectToCharSequence(_row.Get((Object)("data"))));
// The date label is added before the number label, so child 2i is row i's date and child 2i+1 its
// number; ThreeDTest reads them by that index.
mostCurrent._activity.AddView((android.view.View)(_number.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (60),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))+_i*_h),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (40),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))),(int) (_h-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
}
;
return "";
}
public static String  _process_globals() throws Exception{
// A fresh, empty list; rows appear only if something adds to it before this activity is created.
_data = new anywheresoftware.b4a.objects.collections.List();
return "";
}
}
