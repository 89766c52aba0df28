/*
 * Has no state or behaviour: onBind returns null, so nothing can bind to it, and getObject only
 * hands out the class to code that starts the service by class.
 */
package com.telroro.tdtd;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The starter service module. main starts it before its layout is built; it holds no process
 * globals of its own.
 */
public class starter extends Service {
	public static Class<?> getObject() {
		return starter.class;
	}
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
public static String  _process_globals() throws Exception{
return "";
}
}
