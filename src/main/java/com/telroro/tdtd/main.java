/*
 * Builds a results screen entirely in code, polls a checker object for a live value, shows the
 * day's timed results for today or a picked date, opens a second screen with a list, and shows
 * banner, interstitial and rewarded ads. Android callbacks create one process-wide BA context,
 * wait until the layout has a nonzero size, and then raise named events such as activity_create,
 * activity_resume and activity_pause, which the runtime routes by name to the static underscore
 * methods. The static mostCurrent points at the resumed instance, and those methods reach every
 * view through it. Checker callbacks drive a loop: live check, live result, today's results once
 * per resume, then the Refresher timer starts the next live check.
 */
package com.telroro.tdtd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.Timer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class main extends Activity implements B4AActivity{
	/**
	 * Stays true until the first activity_create of this process has been raised, and that event
	 * receives it as FirstTime.
	 */
	static boolean isFirst=true;
	/**
	 * Process-wide context, built by the first onCreate and reused by every later instance, so the
	 * timers and statics tied to it outlive single activities.
	 */
	public static BA processBA;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing. A later onCreate finishes it if
     * it is still alive and is not the new instance.
     */
    public static WeakReference<Activity> previousOne;
	/**
	 * Set in onCreate and onResume and cleared in onPause. The static event methods dereference
	 * it, so they assume a resumed instance exists.
	 */
	public static main mostCurrent;
	/**
	 * Guards WaitForLayout so that afterFirstLayout runs only once for each onCreate. onCreate
	 * resets it to false.
	 */
	static boolean afterFirstLayout;
    /**
     * Makes initializeProcessGlobals run the module process globals at most once per process.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	BA activityBA;
	ActivityWrapper _activity;
	/**
	 * Ticks every 1000 ms to redraw the clock label. It is created in _process_globals and enabled
	 * in _activity_create.
	 */
	public static Timer _timetimer = null;
public static String _date = "";
/**
 * Polling timer with a 3000 ms interval. Each tick disables it before it starts a live check, and
 * only the checker result handlers enable it again, so at most one check is in flight.
 */
public static Timer _refresher = null;
/**
 * Cleared on each resume and set by _checker_todayfinished, so the first live result after a
 * resume requests today's results exactly once.
 */
public static boolean _istodaychecked = false;
public static String _bannerunit = "";
public static String _interunit = "";
public static String _rewardunit = "";
public static StringUtils _stu = null;
/**
 * Counts live updates between interstitial ads. _activity_create sets it to -1 so that the first
 * live result brings it to 0, and the today handler shows an ad when it reads 0.
 */
public static int _adcount = 0;
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Network checker whose results come back as checker_* events because it is initialized with the
 * event prefix "Checker".
 */
public com.telroro.tdtd.twodchecker _checker = null;
public anywheresoftware.b4a.objects.LabelWrapper _set = null;
public anywheresoftware.b4a.objects.LabelWrapper _val = null;
public anywheresoftware.b4a.objects.LabelWrapper _number = null;
public anywheresoftware.b4a.objects.LabelWrapper _time = null;
public anywheresoftware.b4a.objects.LabelWrapper _search = null;
public anywheresoftware.b4a.objects.LabelWrapper _datelbl = null;
public anywheresoftware.b4a.objects.LabelWrapper _twelve = null;
public anywheresoftware.b4a.objects.LabelWrapper _fourthirty = null;
public anywheresoftware.b4a.objects.LabelWrapper _nine30modern = null;
public anywheresoftware.b4a.objects.LabelWrapper _nine30internet = null;
public anywheresoftware.b4a.objects.LabelWrapper _twomodern = null;
public anywheresoftware.b4a.objects.LabelWrapper _twointernet = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper _banner = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper _interstitial = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper.RewardedVideoAdWrapper _reward = null;
public com.telroro.tdtd.thred _thred = null;
public com.telroro.tdtd.starter _starter = null;
public com.telroro.tdtd.httputils2service _httputils2service = null;
	/**
	 * Returns the class object, which serves as this module's reference when the checker is
	 * initialized and when other code starts this activity.
	 */
	public static Class<?> getObject() {
		return main.class;
	}
    /**
     * Caches whether an activity_keypress handler exists so the lookup runs once per instance. The
     * same holds for activity_keyup in the next field.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		main.mostCurrent = this;
		// First creation in this process: make the shared context, load its handlers from this
		// class, and record the display density so dip values convert to pixels.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.telroro.tdtd", "com.telroro.tdtd.main");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			// The reference is weak, so the old instance may already be collected. The check
			// against this keeps a re-created instance from finishing itself.
			Activity p = previousOne.get();
			if (p != null && p != this) {
              BA.LogInfo("Killing previous instance (main).");
               p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout clears the flag after raising
        // activity_create.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Drops any activity context left by an earlier instance. afterFirstLayout installs the
        // new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The wait loop is posted here only when startFromActivity returns true. Otherwise the
        // runnable goes only to that helper call.
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a nonzero width, then freezes its layout params
	 * to the measured size and runs afterFirstLayout once on the current instance.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means the first layout pass has not happened yet, so the runnable
			// reposts itself instead of building views against a zero-sized parent.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the per-activity context and wrapper, runs globals, raises activity_create and then
	 * activity_resume. The order matters because the create handler reads the views that globals
	 * just created.
	 */
	private void afterFirstLayout() {
        // An instance that stopped being current while the wait loop ran must not build its UI.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.telroro.tdtd", "com.telroro.tdtd.main");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views that this activity adds.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new anywheresoftware.b4a.objects.ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Shell mode is a runtime debugging mode. The SHELL event is raised only on the first
        // creation, and CREATE hands the contexts over before the wrapper is reinitialized.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "com.telroro.tdtd.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals run at most once per process. Activity globals run for every instance,
        // so each instance gets new view wrappers before activity_create uses them.
        initializeProcessGlobals();		
        initializeGlobals();
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared after the create event, so a later instance receives FirstTime = false.
		isFirst = false;
		// The create handler may have started another activity and paused this one. In that case
		// the resume event is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later, the options menu is rebuilt through reflection so that menu items
        // added during activity_create appear.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	ArrayList<B4AMenuItem> menuItems;
	/**
	 * Forwards focus changes only when an activity_windowfocuschanged handler exists.
	 */
	public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
    	   processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
	}
	/**
	 * Raises "<eventName>_click" with the item title as sender, and reports the click as handled.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
	 @Override
	 public boolean onCreateOptionsMenu(android.view.Menu menu) {
		 super.onCreateOptionsMenu(menu);
	        try {
	            if (processBA.subExists("activity_actionbarhomeclick")) {
	                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
	                    getClass().getMethod("getActionBar").invoke(this), true);
	            }
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
      if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
          return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Event names are lowercased so the raised name matches handler names such as
			// threed_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	 }	 
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button maps to activity_actionbarhomeclick and is consumed. Every other item falls
    // back to the default handling.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    } 
    else
        return super.onOptionsItemSelected(item); 
}
 @Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    /**
     * A hook can consume the key first. When a keypress handler exists, Back on API 18 and later
     * is queued to the handler thread and consumed at once. Other keys are handled in place, and
     * the key goes to default handling only when the handler returns false for a non-Back key.
     */
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
                android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            if (new HandleKeyDelayed().runDirectly(keyCode))
                return true;
		}
		return super.onKeyDown(keyCode, event);
	}
    /**
     * Runs the activity_keypress handler. A null or true result consumes the key; false for Back
     * finishes the activity; false for any other key lets the system handle it.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
		public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
    		// Example: _activity_keypress always returns false, so Back reaches finish() after it
    		// has tried to show a rewarded ad.
    		if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
    }
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
    		if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Only an instance paused without finishing is remembered, so that the next onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) {
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume after the handler queue drains. The weak reference keeps a pending
     * message from holding the activity, and the run is skipped if another instance became current
     * in the meantime.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			main mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            // The current instance is checked again just before the event is raised.
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	 @Override
		protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
		      processBA.onActivityResult(requestCode, resultCode, data);
              processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
		}
	    /**
	     * Raises the "globals" event, which _globals handles by creating this instance's view and
	     * ad wrappers.
	     */
	    private static void initializeGlobals() {
		 processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises one activity_permissionresult event per permission with the name and a granted flag.
     * The arrays are indexed together, so grantResults must be at least as long as permissions.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
            
        }
        
    }

/**
 * True when this activity or the thred activity has a current instance.
 */
public static boolean isAnyActivityVisible() {
    boolean vis = false;
vis = vis | (main.mostCurrent != null);
vis = vis | (thred.mostCurrent != null);
return vis;}

/**
 * Runs the process globals of all four modules once. Checked exceptions are rethrown unchecked,
 * and the flag is already set, so a failure is not retried.
 */
public static void initializeProcessGlobals() {
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
		        main._process_globals();
thred._process_globals();
starter._process_globals();
httputils2service._process_globals();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}

/**
 * Lays out the whole screen in code. Each row's top is the previous row's top plus its height plus
 * 10dip, so reordering rows means updating these offsets. Timers, the checker and the ads are set
 * up here, but polling starts from activity_resume.
 */
public static String _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.CSBuilder _b = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _b1 = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _b2 = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _b3 = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _b4 = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _b5 = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _b6 = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _b7 = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _b8 = null;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.PanelWrapper _p2 = null;
anywheresoftware.b4a.objects.PanelWrapper _p3 = null;
anywheresoftware.b4a.objects.PanelWrapper _p4 = null;
anywheresoftware.b4a.objects.LabelWrapper _modernlbl = null;
anywheresoftware.b4a.objects.LabelWrapper _internetlbl = null;
anywheresoftware.b4a.objects.LabelWrapper _timelbl = null;
int _width = 0;
int _h = 0;
// Polling and result callbacks start only when activity_resume calls livecheck.
mostCurrent._checker._initialize(mostCurrent.activityBA,"Checker",main.getObject(),"http://tdtd.example/2d.php");
// The refresher is not enabled here; the checker result handlers enable it.
_refresher.Initialize(processBA,"Refresher",(long) (3000));
_b = new anywheresoftware.b4a.objects.CSBuilder();
_b.Initialize().Color(anywheresoftware.b4a.keywords.Common.Colors.Black).Typeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD).Size((int) (16)).Append(BA.ObjectToCharSequence("2D3D Result")).PopAll();
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(_b.getObject()));
_b = new anywheresoftware.b4a.objects.CSBuilder();
_b.Initialize().Color(anywheresoftware.b4a.keywords.Common.Colors.Black).Typeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD).Size((int) (16)).Append(BA.ObjectToCharSequence("3D")).PopAll();
// The event name "threed" routes menu clicks to _threed_click, and the last argument asks for the
// item to show in the action bar.
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence(_b.getObject()),"threed",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"threed.png").getObject()),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._set.Initialize(mostCurrent.activityBA,"");
mostCurrent._val.Initialize(mostCurrent.activityBA,"");
mostCurrent._set.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._val.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._set.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._val.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._set.setTextSize((float) (16));
mostCurrent._val.setTextSize((float) (16));
_b1 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// The second argument is the corner radius, so all the red boxes share 10dip rounded corners.
_b1.Initialize((int) (0xfff44236),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
mostCurrent._set.setBackground((android.graphics.drawable.Drawable)(_b1.getObject()));
_b2 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_b2.Initialize((int) (0xfff44236),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
mostCurrent._val.setBackground((android.graphics.drawable.Drawable)(_b2.getObject()));
mostCurrent._set.setText(BA.ObjectToCharSequence("SET: -- -- --"));
mostCurrent._val.setText(BA.ObjectToCharSequence("VAL: -- -- --"));
mostCurrent._set.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
mostCurrent._val.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
// Splits the row into halves. With a 400 px wide screen at density 1, SET sits at x 10 with width
// 185 and ends at 195, and VAL starts at 205 with width 185 and ends at 390, leaving a 10 px
// margin on each edge and a 10 px gap.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._set.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._val.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)));
mostCurrent._number.Initialize(mostCurrent.activityBA,"");
mostCurrent._number.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("tt.ttf"),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_ITALIC));
// Placed 10dip below SET (10 + 35 + 10 = 55dip from the top), full width minus 20dip, and 80dip
// tall.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._number.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (mostCurrent._set.getTop()+mostCurrent._set.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)));
_b3 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_b3.Initialize((int) (0xffffeb3c),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
mostCurrent._number.setBackground((android.graphics.drawable.Drawable)(_b3.getObject()));
mostCurrent._number.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
mostCurrent._number.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._number.setText(BA.ObjectToCharSequence("00"));
// Sizes the placeholder "00" to fill the 80dip label. Each live result and refresher tick repeats
// this.
_settextsize(mostCurrent._number,mostCurrent._number.getText());
mostCurrent._time.Initialize(mostCurrent.activityBA,"");
mostCurrent._search.Initialize(mostCurrent.activityBA,"search");
mostCurrent._time.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._search.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._time.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._search.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._time.setTextSize((float) (16));
mostCurrent._search.setTextSize((float) (16));
_b4 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_b4.Initialize((int) (0xfff44236),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
mostCurrent._time.setBackground((android.graphics.drawable.Drawable)(_b4.getObject()));
_b5 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_b5.Initialize((int) (0xfff44236),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
mostCurrent._search.setBackground((android.graphics.drawable.Drawable)(_b5.getObject()));
mostCurrent._time.setText(BA.ObjectToCharSequence("TIME: 00:00 , 00"));
mostCurrent._search.setText(BA.ObjectToCharSequence("Search by date"));
mostCurrent._time.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
mostCurrent._search.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._time.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (mostCurrent._number.getTop()+mostCurrent._number.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._search.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(int) (mostCurrent._number.getTop()+mostCurrent._number.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)));
// The clock ticks every second, and the direct call fills the label at once instead of waiting for
// the first tick.
_timetimer.Initialize(processBA,"TimeTimer",(long) (1000));
_timetimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_timetimer_tick();
mostCurrent._datelbl.Initialize(mostCurrent.activityBA,"");
mostCurrent._datelbl.setTextSize((float) (16));
mostCurrent._datelbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
// Left padding only, because the text is left-aligned and centred vertically.
mostCurrent._datelbl.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (0),(int) (0),(int) (0)});
mostCurrent._datelbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_b6 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_b6.Initialize((int) (0xfff44236),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
mostCurrent._datelbl.setBackground((android.graphics.drawable.Drawable)(_b6.getObject()));
// Takes the TIME label's height so both rows match.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._datelbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (mostCurrent._time.getTop()+mostCurrent._time.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),(int) (mostCurrent._time.getHeight()));
mostCurrent._datelbl.setText(BA.ObjectToCharSequence("DATE OF TABEL: "));
mostCurrent._datelbl.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._datelbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// 12:00 PM / 04:30 PM results panel
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
// The outer panel draws a yellow rounded card. The inner panel p2, inset 3dip per side, adds a
// transparent fill with a 2dip black border.
mostCurrent._activity.AddView((android.view.View)(_p.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (mostCurrent._datelbl.getTop()+mostCurrent._datelbl.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90)));
_b7 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_b7.Initialize((int) (0xffffeb3c),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_p.setBackground((android.graphics.drawable.Drawable)(_b7.getObject()));
_p2 = new anywheresoftware.b4a.objects.PanelWrapper();
_p2.Initialize(mostCurrent.activityBA,"");
// Inner panel size is derived from p's size as set by the AddView call above.
_p.AddView((android.view.View)(_p2.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),(int) (_p.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))),(int) (_p.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))));
_b8 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_b8.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.Colors.Black);
_p2.setBackground((android.graphics.drawable.Drawable)(_b8.getObject()));
mostCurrent._twelve.Initialize(mostCurrent.activityBA,"");
mostCurrent._twelve.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._twelve.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
mostCurrent._twelve.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (0),(int) (0),(int) (0)});
mostCurrent._twelve.setTextSize((float) (16));
mostCurrent._twelve.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._twelve.setText(BA.ObjectToCharSequence("12:00 PM:  ??"));
// The two rows split p2. With p at 90dip, p2 is 84dip: 12:00 runs from 5 to 40dip (42 − 7 = 35
// tall) and 04:30 from 47 to 82dip.
_p2.AddView((android.view.View)(mostCurrent._twelve.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (_p2.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_p2.getHeight()/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (7))));
mostCurrent._fourthirty.Initialize(mostCurrent.activityBA,"");
mostCurrent._fourthirty.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._fourthirty.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
mostCurrent._fourthirty.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (0),(int) (0),(int) (0)});
mostCurrent._fourthirty.setTextSize((float) (16));
mostCurrent._fourthirty.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._fourthirty.setText(BA.ObjectToCharSequence("04:30 PM:  ??"));
_p2.AddView((android.view.View)(mostCurrent._fourthirty.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (_p2.getHeight()/(double)2+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(int) (_p2.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_p2.getHeight()/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (7))));
// 09:30 AM / 02:00 PM modern and internet panel
_p3 = new anywheresoftware.b4a.objects.PanelWrapper();
_p3.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((android.view.View)(_p3.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (_p.getTop()+_p.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (130)));
_b7 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_b7.Initialize((int) (0xffffeb3c),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_p3.setBackground((android.graphics.drawable.Drawable)(_b7.getObject()));
_p4 = new anywheresoftware.b4a.objects.PanelWrapper();
_p4.Initialize(mostCurrent.activityBA,"");
_p3.AddView((android.view.View)(_p4.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),(int) (_p3.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))),(int) (_p3.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))));
_b8 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_b8.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.Colors.Black);
_p4.setBackground((android.graphics.drawable.Drawable)(_b8.getObject()));
_modernlbl = new anywheresoftware.b4a.objects.LabelWrapper();
_internetlbl = new anywheresoftware.b4a.objects.LabelWrapper();
// Three columns: time label at 3dip, Modern at 6dip + width, Internet at 9dip + 2×width. For a 300
// px inner panel at density 1, width is 100 − 12 = 88, giving columns at 3–91, 94–182 and 185–273.
_width = (int) (_p4.getWidth()/(double)3-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)));
_modernlbl.Initialize(mostCurrent.activityBA,"");
_internetlbl.Initialize(mostCurrent.activityBA,"");
// Header labels take a quarter of the panel height and sit above their value labels.
_p4.AddView((android.view.View)(_modernlbl.getObject()),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))+_width),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),_width,(int) (_p4.getHeight()/(double)4));
_modernlbl.setTextSize((float) (14));
_modernlbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_modernlbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_modernlbl.setText(BA.ObjectToCharSequence("Modern"));
_p4.AddView((android.view.View)(_internetlbl.getObject()),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (9))+_width+_width),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),_width,(int) (_p4.getHeight()/(double)4));
_internetlbl.setTextSize((float) (14));
_internetlbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_internetlbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_internetlbl.setText(BA.ObjectToCharSequence("Internet"));
_timelbl = new anywheresoftware.b4a.objects.LabelWrapper();
_timelbl.Initialize(mostCurrent.activityBA,"");
_timelbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_timelbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_timelbl.setTextSize((float) (16));
// The 09:30 time label covers the top half and lines up with its header and value rows.
_p4.AddView((android.view.View)(_timelbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),_width,(int) (_p4.getHeight()/(double)2));
_timelbl.setText(BA.ObjectToCharSequence("09:30 AM:"));
mostCurrent._nine30modern.Initialize(mostCurrent.activityBA,"");
mostCurrent._nine30internet.Initialize(mostCurrent.activityBA,"");
// Value labels are stacked right under their headers, so each header plus value fills half the
// panel.
_p4.AddView((android.view.View)(mostCurrent._nine30modern.getObject()),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))+_width),(int) (_modernlbl.getTop()+_modernlbl.getHeight()),_width,(int) (_p4.getHeight()/(double)4));
mostCurrent._nine30modern.setTextSize((float) (15));
mostCurrent._nine30modern.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
mostCurrent._nine30modern.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._nine30modern.setText(BA.ObjectToCharSequence("??"));
_p4.AddView((android.view.View)(mostCurrent._nine30internet.getObject()),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (9))+_width+_width),(int) (_internetlbl.getTop()+_internetlbl.getHeight()),_width,(int) (_p4.getHeight()/(double)4));
mostCurrent._nine30internet.setTextSize((float) (15));
mostCurrent._nine30internet.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
mostCurrent._nine30internet.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._nine30internet.setText(BA.ObjectToCharSequence("??"));
mostCurrent._nine30modern.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._nine30internet.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
// The local wrappers are reused for the 02:00 block; the old labels stay in p4. The width is
// recomputed from the same panel and gives the same value.
_modernlbl = new anywheresoftware.b4a.objects.LabelWrapper();
_internetlbl = new anywheresoftware.b4a.objects.LabelWrapper();
_width = (int) (_p4.getWidth()/(double)3-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)));
_modernlbl.Initialize(mostCurrent.activityBA,"");
_internetlbl.Initialize(mostCurrent.activityBA,"");
// The second header row starts where the 09:30 values end, which is the panel's midpoint.
_p4.AddView((android.view.View)(_modernlbl.getObject()),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))+_width),(int) (mostCurrent._nine30modern.getTop()+mostCurrent._nine30modern.getHeight()),_width,(int) (_p4.getHeight()/(double)4));
_modernlbl.setTextSize((float) (14));
_modernlbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_modernlbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_modernlbl.setText(BA.ObjectToCharSequence("Modern"));
_p4.AddView((android.view.View)(_internetlbl.getObject()),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (9))+_width+_width),(int) (mostCurrent._nine30internet.getTop()+mostCurrent._nine30internet.getHeight()),_width,(int) (_p4.getHeight()/(double)4));
_internetlbl.setTextSize((float) (14));
_internetlbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_internetlbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_internetlbl.setText(BA.ObjectToCharSequence("Internet"));
_timelbl = new anywheresoftware.b4a.objects.LabelWrapper();
_timelbl.Initialize(mostCurrent.activityBA,"");
_timelbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_timelbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_timelbl.setTextSize((float) (16));
// The 02:00 time label fills the bottom half.
_p4.AddView((android.view.View)(_timelbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),(int) (_p4.getHeight()/(double)2),_width,(int) (_p4.getHeight()/(double)2));
_timelbl.setText(BA.ObjectToCharSequence("02:00 PM:"));
mostCurrent._twomodern.Initialize(mostCurrent.activityBA,"");
mostCurrent._twointernet.Initialize(mostCurrent.activityBA,"");
_p4.AddView((android.view.View)(mostCurrent._twomodern.getObject()),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))+_width),(int) (_modernlbl.getTop()+_modernlbl.getHeight()),_width,(int) (_p4.getHeight()/(double)4));
mostCurrent._twomodern.setTextSize((float) (15));
mostCurrent._twomodern.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
mostCurrent._twomodern.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._twomodern.setText(BA.ObjectToCharSequence("??"));
_p4.AddView((android.view.View)(mostCurrent._twointernet.getObject()),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (9))+_width+_width),(int) (_internetlbl.getTop()+_internetlbl.getHeight()),_width,(int) (_p4.getHeight()/(double)4));
mostCurrent._twointernet.setTextSize((float) (15));
mostCurrent._twointernet.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
mostCurrent._twointernet.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._twointernet.setText(BA.ObjectToCharSequence("??"));
mostCurrent._twomodern.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._twointernet.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
// The banner loads in activity_resume after it is created here.
mostCurrent._banner.Initialize2(mostCurrent.activityBA,"banner",_bannerunit,mostCurrent._banner.SIZE_SMART_BANNER);
// Banner height depends on screen size and orientation
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize()<6) { 
if (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)>anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)) { 
_h = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32));
 }else {
_h = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
 };
 }else {
_h = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90));
 };
mostCurrent._activity.AddView((android.view.View)(mostCurrent._banner.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_h),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),_h);
// The interstitial and rewarded ads load in activity_resume.
mostCurrent._interstitial.Initialize(mostCurrent.activityBA,"interstitial",_interunit);
mostCurrent._reward.Initialize(mostCurrent.activityBA,"reward");
// Example: on resume the first live result raises this to 0, and then today's result sees 0 and
// shows a ready interstitial while setting 1. If no ad is ready it stays 0, and counting goes on
// until it passes 14.
_adcount = (int) (-1);
return "";
}
/**
 * Back shows a rewarded ad when one is loaded. It returns false in all cases, so HandleKeyDelayed
 * still finishes the activity on Back.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
switch (BA.switchObjectToInt(_keycode,anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK)) {
case 0: {
if (mostCurrent._reward.getReady()) { 
mostCurrent._reward.Show();
 };
 break; }
}
;
return false;
}
/**
 * Stops polling and releases the checker, so no result arrives for a paused screen.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
_refresher.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._checker._releaseall();
return "";
}
/**
 * Reloads any ads not yet ready, resets the date label to today, and starts a live check. Search
 * stays disabled until today's or a picked date's results arrive. Clearing _istodaychecked makes
 * the first live result fetch today's table.
 */
public static String  _activity_resume() throws Exception{
if (mostCurrent._reward.getReady()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._reward.LoadAd(_rewardunit);};
mostCurrent._banner.LoadAd();
if (mostCurrent._interstitial.getReady()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._interstitial.LoadAd();};
mostCurrent._search.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_date = DateTime.Date(DateTime.getNow());
mostCurrent._datelbl.setText(BA.ObjectToCharSequence("DATE OF TABEL: "+_date));
// Any refresher left running is stopped so this live check is the only one in flight.
_refresher.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._checker._livecheck();
_istodaychecked = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * The reload starts right away, so repeated failures keep requesting.
 */
public static String  _banner_failedtoreceivead(String _error) throws Exception{
mostCurrent._banner.LoadAd();
anywheresoftware.b4a.keywords.Common.LogImpl("6851970","Banner load failed in main",0);
return "";
}
/**
 * Fills the table for the picked date from keys "1230", "430", "930modern", "930internet",
 * "200modern" and "200internet", then re-enables search and restarts live polling that
 * _search_click had stopped.
 */
public static String  _checker_historyfinished(anywheresoftware.b4a.objects.collections.Map _result) throws Exception{
mostCurrent._twelve.setText(BA.ObjectToCharSequence("12:00 PM:  "+BA.ObjectToString(_result.Get((Object)("1230")))));
mostCurrent._fourthirty.setText(BA.ObjectToCharSequence("04:30 PM:  "+BA.ObjectToString(_result.Get((Object)("430")))));
mostCurrent._nine30modern.setText(BA.ObjectToCharSequence(_result.Get((Object)("930modern"))));
mostCurrent._nine30internet.setText(BA.ObjectToCharSequence(_result.Get((Object)("930internet"))));
mostCurrent._twomodern.setText(BA.ObjectToCharSequence(_result.Get((Object)("200modern"))));
mostCurrent._twointernet.setText(BA.ObjectToCharSequence(_result.Get((Object)("200internet"))));
mostCurrent._search.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_refresher.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Shows set, value and live number. The first result after a resume requests today's table; every
 * later one re-enables the refresher for the next 3 s tick.
 */
public static String  _checker_livefinished(anywheresoftware.b4a.objects.collections.Map _result) throws Exception{
mostCurrent._set.setText(BA.ObjectToCharSequence("SET: "+BA.ObjectToString(_result.Get((Object)("set")))));
mostCurrent._val.setText(BA.ObjectToCharSequence("VAL: "+BA.ObjectToString(_result.Get((Object)("value")))));
mostCurrent._number.setText(BA.ObjectToCharSequence(_result.Get((Object)("live"))));
_settextsize(mostCurrent._number,mostCurrent._number.getText());
// While today's table is pending, the refresher stays off; _checker_todayfinished enables it.
if (_istodaychecked==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._checker._checktoday();
 }else {
_refresher.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
// Show an interstitial after every 15 live updates
_adcount = (int) (_adcount+1);
if (_adcount>14) { 
_adcount = (int) (0);
if (mostCurrent._interstitial.getReady()) { 
mostCurrent._interstitial.Show();};
 };
return "";
}
/**
 * Stops polling, hands the list to thred through its static field before starting it, and opens
 * that activity.
 */
public static String  _checker_threedfinished(anywheresoftware.b4a.objects.collections.List _list) throws Exception{
_refresher.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._checker._releaseall();
thred._data = _list;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(thred.getObject()));
return "";
}
/**
 * Same table fill as the history handler, and it also marks today as checked so later live results
 * only restart the refresher.
 */
public static String  _checker_todayfinished(anywheresoftware.b4a.objects.collections.Map _result) throws Exception{
mostCurrent._twelve.setText(BA.ObjectToCharSequence("12:00 PM:  "+BA.ObjectToString(_result.Get((Object)("1230")))));
mostCurrent._fourthirty.setText(BA.ObjectToCharSequence("04:30 PM:  "+BA.ObjectToString(_result.Get((Object)("430")))));
mostCurrent._nine30modern.setText(BA.ObjectToCharSequence(_result.Get((Object)("930modern"))));
mostCurrent._nine30internet.setText(BA.ObjectToCharSequence(_result.Get((Object)("930internet"))));
mostCurrent._twomodern.setText(BA.ObjectToCharSequence(_result.Get((Object)("200modern"))));
mostCurrent._twointernet.setText(BA.ObjectToCharSequence(_result.Get((Object)("200internet"))));
mostCurrent._search.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_istodaychecked = anywheresoftware.b4a.keywords.Common.True;
_refresher.setEnabled(anywheresoftware.b4a.keywords.Common.True);
// Shows an interstitial only when the count is 0, which after a fresh create is the first live
// result. Setting 1 keeps the next live update from reading 0 again.
if (_adcount==0) { 
if (mostCurrent._interstitial.getReady()) { 
_adcount = (int) (1);
mostCurrent._interstitial.Show();
 };
 };
return "";
}
/**
 * Runs for every instance before activity_create. _adcount is reset here and _activity_create then
 * sets it to -1.
 */
public static String  _globals() throws Exception{
mostCurrent._checker = new com.telroro.tdtd.twodchecker();
mostCurrent._set = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._val = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._number = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._time = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._search = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._datelbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._twelve = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._fourthirty = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._nine30modern = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._nine30internet = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._twomodern = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._twointernet = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._banner = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
mostCurrent._interstitial = new anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper();
mostCurrent._reward = new anywheresoftware.b4a.admobwrapper.AdViewWrapper.RewardedVideoAdWrapper();
_adcount = 0;
return "";
}
/**
 * Loads the next interstitial right after one closes, so getReady can be true at the next show
 * point.
 */
public static String  _interstitial_adclosed() throws Exception{
mostCurrent._interstitial.LoadAd();
return "";
}
/**
 * Retries at once and logs the failure.
 */
public static String  _interstitial_failedtoreceivead(String _error) throws Exception{
mostCurrent._interstitial.LoadAd();
anywheresoftware.b4a.keywords.Common.LogImpl("6983042","Interstitial load failed in main",0);
return "";
}
/**
 * Runs once per process, so the timers, flags, the StringUtils instance and the ad unit strings
 * are shared by all instances of this activity.
 */
public static String  _process_globals() throws Exception{
_timetimer = new anywheresoftware.b4a.objects.Timer();
_date = "";
_refresher = new anywheresoftware.b4a.objects.Timer();
_istodaychecked = false;
_bannerunit = "YOUR_BANNER_AD_UNIT_ID";
_interunit = "YOUR_INTERSTITIAL_AD_UNIT_ID";
_rewardunit = "YOUR_REWARDED_AD_UNIT_ID";
_stu = new anywheresoftware.b4a.objects.StringUtils();
return "";
}
/**
 * Disables itself first so each tick starts exactly one live check, then resets the labels to
 * placeholders while the result is pending.
 */
public static String  _refresher_tick() throws Exception{
_refresher.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._set.setText(BA.ObjectToCharSequence("SET: -- -- --"));
mostCurrent._val.setText(BA.ObjectToCharSequence("VAL: -- -- --"));
mostCurrent._number.setText(BA.ObjectToCharSequence("00"));
_settextsize(mostCurrent._number,mostCurrent._number.getText());
mostCurrent._checker._livecheck();
return "";
}
/**
 * Reloads with the same unit id and logs the failure.
 */
public static String  _reward_failedtoreceivead(String _error) throws Exception{
mostCurrent._reward.LoadAd(_rewardunit);
anywheresoftware.b4a.keywords.Common.LogImpl("61048578","rewardVideo load failed in main",0);
return "";
}
/**
 * Show blocks until the dialog closes, so the response is read right after it. On a positive
 * answer, search and polling stop and the picked ticks go to checkhistory;
 * _checker_historyfinished turns both back on.
 */
public static String  _search_click() throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog _d = null;
_d = new anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog();
_d.setDateTicks(DateTime.getNow());
_d.Show("","","Search","","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
if (_d.getResponse()==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
mostCurrent._search.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_date = DateTime.Date(_d.getDateTicks());
mostCurrent._datelbl.setText(BA.ObjectToCharSequence("DATE OF TABEL: "+_date));
_refresher.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._checker._checkhistory(_d.getDateTicks());
 };
return "";
}
// Halves the adjustment step until the text height fits the label
public static String  _settextsize(anywheresoftware.b4a.objects.LabelWrapper _l,String _txt) throws Exception{
float _tsize = 0;
int _theight = 0;
_l.setText(BA.ObjectToCharSequence(_txt));
_l.setTextSize((float) (72));
_tsize = _l.getTextSize();
_theight = _stu.MeasureMultilineTextHeight((android.widget.TextView)(_l.getObject()),BA.ObjectToCharSequence(_txt));
// The measurement is taken before each size change, so every adjustment reacts to the size set in
// the previous pass.
while (_tsize>0.5 || _theight>_l.getHeight()) {
_tsize = (float) (_tsize/(double)2);
_theight = _stu.MeasureMultilineTextHeight((android.widget.TextView)(_l.getObject()),BA.ObjectToCharSequence(_txt));
if (_theight>_l.getHeight()) { 
_l.setTextSize((float) (_l.getTextSize()-_tsize));
 }else {
_l.setTextSize((float) (_l.getTextSize()+_tsize));
 };
 }
;
// The final size is then 20 below the fitted value, which leaves room in the label.
_l.setTextSize((float) (_l.getTextSize()-20));
return "";
}
/**
 * The result arrives as _checker_threedfinished, which opens the thred screen.
 */
public static String  _threed_click() throws Exception{
mostCurrent._checker._check3d();
return "";
}
/**
 * Builds a 12-hour clock string without zero padding. Example: 15:07:09 gives "TIME: 3:7 , 9 PM",
 * hour 12 stays "12 … PM", and hour 0 gives "0 … AM".
 */
public static String  _timetimer_tick() throws Exception{
String _h = "";
String _m = "";
String _s = "";
_h = BA.NumberToString(DateTime.GetHour(DateTime.getNow()));
_m = BA.NumberToString(DateTime.GetMinute(DateTime.getNow()));
_s = BA.NumberToString(DateTime.GetSecond(DateTime.getNow()));
// Hours 12 to 23 are PM, and only hours above 12 are reduced by 12.
if (Double.parseDouble(_h)>=12) { 
if (Double.parseDouble(_h)>12) { 
_h = BA.NumberToString(Double.parseDouble(_h)-12);
 };
mostCurrent._time.setText(BA.ObjectToCharSequence("TIME: "+_h+":"+_m+" , "+_s+" PM"));
 }else {
mostCurrent._time.setText(BA.ObjectToCharSequence("TIME: "+_h+":"+_m+" , "+_s+" AM"));
 };
return "";
}
}
