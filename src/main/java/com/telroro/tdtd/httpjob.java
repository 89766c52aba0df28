/*
 * A download job whose result comes back as an event. _initialize binds it to a name and a target
 * module, and _download passes the link to httputils2service._submitjob. That service later writes
 * _success and _response and calls _complete, which delivers the job to the target's JobDone sub.
 * _getstring returns the empty string set by _class_globals until then.
 */
package com.telroro.tdtd;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.lang.reflect.Method;
import java.util.HashMap;

public class httpjob extends B4AClass.ImplB4AClass {

     private static HashMap<String, Method> htSubs;
public Common __c = null;
public String _jobname = "";
public boolean _success = false;
public String _response = "";
public Object _target = null;

private void innerInitialize(BA _ba) throws Exception {
if (ba == null) {
ba = new BA(_ba, this, htSubs, "com.telroro.tdtd.httpjob");
// The sub table is built by reflection for the first instance only and kept in the static htSubs,
// so later instances reuse it.
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
ba.raiseEvent2(null, true, "class_globals", false);
}
    public String   _class_globals() throws Exception{
_jobname = "";
_success = __c.False;
_response = "";
_target = new Object();
return "";
}
// JobDone reaches the target with the job itself, so it carries the name the job has when the
// request ends.
public String  _complete() {
__c.CallSubDelayed2(ba,_target,"JobDone",(Object)(this));
return "";
}
public String  _download(String _link) throws Exception{
httputils2service._submitjob(this,_link);
return "";
}
public String  _getstring() throws Exception{
return _response;
}
public String  _initialize(BA _ba,String _name,Object _targetmodule) throws Exception{
// innerInitialize raises class_globals, which resets every field. The name and target must
// therefore be assigned after it, or they would be wiped to the empty string and a new Object.
innerInitialize(_ba);
_jobname = _name;
_target = _targetmodule;
return "";
}
}
