/*
 * Runs each job's HTTP GET on a new background thread and returns at once. When the request ends,
 * the outcome is posted through BA.handler to the UI thread. There _completejob writes the flag
 * and body onto the job before calling its _complete, so JobDone always sees them set.
 */
package com.telroro.tdtd;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The service module that runs httpjob requests. Its subs are called directly, so a job runs even
 * when the service itself has not been created.
 */
public class httputils2service extends Service {
	public static Class<?> getObject() {
		return httputils2service.class;
	}
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
public static String  _process_globals() throws Exception{
return "";
}
// The GET runs on its own thread so the UI thread never waits for the network. The job is
// completed on the UI thread.
public static String  _submitjob(final httpjob _job,final String _link) throws Exception{
// The thread is named httputils2service, and Harness.settle finds these threads by that name to
// join them, so renaming it breaks the tests' waiting.
new Thread(new Runnable() {
public void run() {
boolean _success = false;
String _data = "";
try {
HttpURLConnection _con = (HttpURLConnection) new URL(_link).openConnection();
_con.setConnectTimeout(30000);
_con.setReadTimeout(30000);
// Integer division keeps the hundreds digit, so any 2xx status counts: 204 / 100 is 2. A 404 gives
// 4, which leaves _success false and _data empty.
if (_con.getResponseCode() / 100 == 2) { 
InputStream _in = _con.getInputStream();
ByteArrayOutputStream _out = new ByteArrayOutputStream();
_in.transferTo(_out);
_in.close();
_data = _out.toString("UTF-8");
_success = true;
 };
} catch (Exception e) {
// Any failure, such as a bad URL, a refused connection or a 30 s timeout, ends the same way as a
// non-2xx status: false and an empty body.
_success = false;
}
// The anonymous Runnable can only capture final locals, hence these copies.
final boolean _ok = _success;
final String _result = _data;
BA.handler.post(new Runnable() {
public void run() {
_completejob(_job, _ok, _result);
}
});
}
}, "httputils2service").start();
return "";
}
public static String  _completejob(httpjob _job,boolean _success,String _data) {
_job._success = _success;
_job._response = _data;
_job._complete();
return "";
}
}
