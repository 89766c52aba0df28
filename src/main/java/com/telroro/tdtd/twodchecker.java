/*
 * Scrapes 2D and 3D results from a page loaded in a WebView, reads a live SET index value from a
 * downloaded page, and saves or looks up each day's 2D results through a remote query endpoint.
 * Each outcome goes to the owning module as an event named with the caller's prefix. _initialize
 * must run first: it sets up the WebView with a JavaScript bridge, a 2-second timer and the HTTP
 * job used by the live check. The today path runs page load, PageFinished, timer, injected script,
 * W_Sc, W_Sc2, existence query, then insert or update, and finally _TodayFinished. History and
 * live checks are single downloads handled in _jobdone, which routes each reply by comparing its
 * job name against the three job-name fields as they stand when the reply arrives.
 */
package com.telroro.tdtd;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import java.lang.reflect.Method;
import java.util.HashMap;

import uk.co.martinpearman.b4a.arminkh.webviewextras.WebViewExtrasArminkh;

public class twodchecker extends B4AClass.ImplB4AClass implements BA.SubDelegator{

     /**
      * Sub lookup table, loaded once per class and shared by every instance.
      */
     private static HashMap<String, Method> htSubs;
public Common __c = null;
/**
 * Started by PageFinished; its tick runs the 2D script 2000 ms later, giving the page time to fill
 * in the numbers.
 */
public Timer _loader = null;
public httpjob _setloader = null;
/**
 * Prefix for the events raised on _md, such as _LiveFinished or _HistoryFinished.
 */
public String _ev = "";
public Object _md = null;
public WebViewExtrasArminkh _js = null;
/**
 * Number of 2D script runs since the last _checktoday; after the fourth incomplete run the page is
 * reloaded.
 */
public int _count = 0;
public WebViewWrapper _w = null;
public String _date = "";
public StringUtils _su = null;
/**
 * Percent-encoded until _initialize decodes it into the quote character that replaces each "hex"
 * marker in the scraped JSON.
 */
public String _quote = "";
public String _site = "";
/**
 * Job-name fields, reset by each entry point: the names a mode needs are set, and the others are
 * set to "aa" so that no reply is routed to those branches.
 */
public String _hischeck = "";
public String _hisexistcheck = "";
public String _hisupdate = "";
/**
 * Holds the latest scraped 2D row, keyed 1230, 430, 930modern, 930internet, 200modern and
 * 200internet; _insert, _update and _TodayFinished read it.
 */
public Map _uploadmap = null;
/**
 * Set by every W_Sc2 run, even an incomplete one; _check3d refuses to run the 3D script until it
 * is true.
 */
public boolean _twodefinished = false;
public String _sc = "";
public String _sc2 = "";
public main _main = null;
public thred _thred = null;
public starter _starter = null;
public httputils2service _httputils2service = null;

/**
 * Creates the BA once per instance, then sets up the fields through class_globals, by reflection
 * in shell mode and otherwise as a raised event.
 */
private void innerInitialize(BA _ba) throws Exception {
if (ba == null) {
ba = new BA(_ba, this, htSubs, "com.telroro.tdtd.twodchecker");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
if (BA.isShellModeRuntimeCheck(ba)) {
this.getClass().getMethod("_class_globals", twodchecker.class).invoke(this, new Object[] {null});
} else {
ba.raiseEvent2(null, true, "class_globals", false);
}
}
    public String   _class_globals() throws Exception{
_loader = new Timer();
_setloader = new httpjob();
_ev = "";
_md = new Object();
_js = new WebViewExtrasArminkh();
_count = 0;
_w = new WebViewWrapper();
_date = "";
_su = new StringUtils();
_quote = "%22";
_site = "";
_hischeck = "HisCheck";
_hisexistcheck = "HisExistCheck";
_hisupdate = "HisUpdate";
_uploadmap = new Map();
_twodefinished = __c.False;
// Reads today's 2D results from the page and hands them back to W_Sc; "hex" is later replaced by a quote
_sc = "var data = '[{hex1230hex:hex' ;try {data = data + document.getElementById('1230').innerHTML + 'hex,hex430hex:hex' ;}catch(err) {data = data + '??hex,hex430hex:hex' ;}try {data = data + document.getElementById('430').innerHTML  + 'hex,hex930modernhex:hex';}catch(err) {data = data  + '??hex,hex930modernhex:hex';}try {data = data +  document.getElementById('modern930').innerHTML  + 'hex,hex930internethex:hex' ;}catch(err) {data = data +  '??hex,hex930internethex:hex' ;}try {data = data +  document.getElementById('internet930').innerHTML + 'hex,hex200modernhex:hex'  ;}catch(err) {data = data +  '??hex,hex200modernhex:hex'  ;}try {data = data +  document.getElementById('modern200').innerHTML  + 'hex,hex200internethex:hex' ;}catch(err) {data = data + '??hex,hex200internethex:hex' ;}try {data = data +  document.getElementById('internet200').innerHTML  + 'hex}]' ;}catch(err) {data = data +   '??hex}]' ;}var a = document.getElementById('datechosen').innerHTML ;data = data + 'RESULT' + a.length ;B4A.CallSub('W_Sc' , false , data )";
// Reads the 3D results table and hands the rows back to W_Sc3
_sc2 = ""+""+"var tdtable = document.getElementsByClassName('table3d')[0];"+""+"var trtd = tdtable.getElementsByTagName('tr');"+""+"var ii = trtd.length ; var i;"+""+"var threedjson = '[' ;"+""+"for (i = 0; i < 11; i++) { "+""+"var date1 = trtd[i] ;"+""+"date1 = date1.getElementsByTagName('td')[0].innerHTML ;"+""+"threedjson = threedjson +  '{hexdatehex:hex' + date1  + 'hex,hexdatahex:hex' ;"+""+"var number1  = trtd[i] ; number1 = number1.getElementsByTagName('td')[1].innerHTML ;"+""+"threedjson = threedjson +  number1  + 'hex} ,' ;"+""+"}"+""+"B4A.CallSub('W_Sc3' , false , threedjson )";
return "";
}
public String  _check3d() throws Exception{
// The 3D table is read from the same page, so that page must already have answered the 2D script.
if (_twodefinished==__c.True) { 
_js.executeJavascript(_w.getObject(),_sc2);
 }else {
__c.LogImpl("62490372","Please Check and Wait for 2D TodayCheck First !",0);
 };
return "";
}
public String  _checkhistory(long _datetotest) throws Exception{
_hischeck = "HisCheck";
_hisexistcheck = "aa";
_hisupdate = "aa";
_setloader._initialize(ba,"a",this);
// Date format with "/" turned into "-", the same form _checktoday uses, so history lookups match
// rows saved by the today path.
_date = __c.DateTime.Date(_datetotest);
_date = _date.replace("/","-");
_executeremotequery("SELECT * FROM 2d WHERE date='"+_date+"'",_hischeck);
return "";
}
public String  _checktoday() throws Exception{
_hischeck = "aa";
_hisexistcheck = "HisExistCheck";
_hisupdate = "HisUpdate";
// Renaming the live-check job to "a" means any pending SetLoader reply matches no case in
// _jobdone.
_setloader._initialize(ba,"a",this);
_date = __c.DateTime.Date(__c.DateTime.getNow());
_date = _date.replace("/","-");
// Loading the page raises PageFinished, which starts the timer and so the whole scrape chain; the
// timer is stopped here so that an earlier tick cannot fire before the new page is ready.
_w.LoadUrl("https://www.myanmar2d3d.com/");
_loader.setEnabled(__c.False);
_count = (int) (0);
_twodefinished = __c.False;
return "";
}
/**
 * Each call makes a new job, so queries can overlap. The job name picks the _jobdone branch, and
 * the query goes URL-encoded as the q parameter of _site.
 */
public String  _executeremotequery(String _query,String _jobname) throws Exception{
httpjob _job = null;
_job = new httpjob();
_job._initialize(ba,_jobname,this);
_job._download(_site+"?q="+_su.EncodeUrl(_query,"UTF8"));
return "";
}
/**
 * Doubles backslashes, then single quotes, so a value stays inside its quoted SQL literal; for
 * example, O'Neil becomes O''Neil and a\b becomes a\\b.
 */
private String _sqlliteral(String _value) {
return _value.replace("\\", "\\\\").replace("'", "''");
}
public String  _initialize(BA _ba,String _eventname,Object _module,String _sit) throws Exception{
innerInitialize(_ba);
// Needs _class_globals to have run inside innerInitialize first; it sets both _quote and _su.
_quote = _su.DecodeUrl(_quote,"UTF8");
_ev = _eventname;
_md = _module;
_setloader._initialize(ba,"SetLoader",this);
_w.Initialize(ba,"W");
_loader.Initialize(ba,"loader",(long) (2000));
// Gives the page scripts the B4A object, whose CallSub reaches W_Sc and W_Sc3.
_js.addJavascriptInterface(ba,(Object)(_w.getObject()),"B4A");
_site = _sit;
return "";
}
public String  _insert() throws Exception{
String _930m = "";
String _930i = "";
String _1230 = "";
String _200m = "";
String _200i = "";
String _430 = "";
_930m = BA.ObjectToString(_uploadmap.Get((Object)("930modern")));
_930i = BA.ObjectToString(_uploadmap.Get((Object)("930internet")));
_1230 = BA.ObjectToString(_uploadmap.Get((Object)("1230")));
_200m = BA.ObjectToString(_uploadmap.Get((Object)("200modern")));
_200i = BA.ObjectToString(_uploadmap.Get((Object)("200internet")));
_430 = BA.ObjectToString(_uploadmap.Get((Object)("430")));
_executeremotequery("INSERT INTO `2d`(`date`, `930modern`, `930internet`, `1230`, `200modern`, `200internet`, `430`) VALUES"+(" ('"+_sqlliteral(_date)+"' ,'")+_sqlliteral(_930m)+("','"+_sqlliteral(_930i)+"','"+_sqlliteral(_1230)+"','"+_sqlliteral(_200m)+"','"+_sqlliteral(_200i)+"','"+_sqlliteral(_430)+"')"),_hisupdate);
return "";
}
public String  _jobdone(httpjob _job) throws Exception{
String _data = "";
String _set = "";
String _value = "";
String _liveset = "";
String _livevalue = "";
Map _m = null;
JSONParser _jp = null;
List _mylist = null;
Map _row = null;
// Matches against the fields' current values and picks the first hit, so a reply from an earlier
// mode whose name has since been reset falls through with no event.
switch (BA.switchObjectToInt(_job._jobname,"SetLoader",_hischeck,_hisexistcheck,_hisupdate)) {
case 0: {
if (_job._success==__c.True) { 
_data = _job._getstring();
_set = "";
_value = "";
// Cut the SET row out of the page; its first and last cells hold the index and the value
try {
_data = _data.substring(_data.indexOf("        SET"));
_data = _data.substring((int) (0),_data.indexOf("</tr>"));
String _firstcell = _data.substring((int) (_data.indexOf("<td>")+4));
_set = _firstcell.substring((int) (0),_firstcell.indexOf("</td>"));
 } 
       catch (Exception e) {
			ba.setLastException(e);
_set = "-- -- --";
// Emptying _data makes the second block fail too, because lastIndexOf returns -1 and substring(3)
// on "" throws, so the value also becomes "-- -- --".
_data = "";
 };
try {
String _lastcell = _data.substring((int) (_data.lastIndexOf("<td>")+4));
_value = _lastcell.substring((int) (0),_lastcell.indexOf("</td>"));
 } 
       catch (Exception e) {
			ba.setLastException(e);
_value = "-- -- --";
 };
if (_set.contains("\n")) { 
_set = _set.replace("\n","");
 };
if (_set.contains(" ")) { 
_set = _set.replace(" ","");
 };
if (_value.contains("\n")) { 
_value = _value.replace("\n","");
 };
if (_value.contains(" ")) { 
_value = _value.replace(" ","");
 };
// Live number: last digit of the index and last digit before the decimal point of the value
if ((_set).equals("------")) { 
_liveset = "?";
 }else {
try {
_liveset = _set.substring((int) (_set.length()-1));
 } 
       catch (Exception e) {
			ba.setLastException(e);
_liveset = "?";
 };
 };
if ((_value).equals("------")) { 
_livevalue = "?";
 }else {
try {
String _wholevalue = _value.substring((int) (0),_value.indexOf("."));
_livevalue = _wholevalue.substring((int) (_wholevalue.length()-1));
 } 
       catch (Exception e) {
			ba.setLastException(e);
_livevalue = "?";
 };
 };
_m = new Map();
_m.Initialize();
_m.Put((Object)("set"),(Object)(_set));
_m.Put((Object)("value"),(Object)(_value));
_m.Put((Object)("live"),(Object)(_liveset+_livevalue));
// Events are raised only when the owner defines a handler, so an owner without one silently gets
// nothing.
if (__c.SubExists(ba,_md,_ev+"_LiveFinished")) { 
__c.CallSubNew2(ba,_md,_ev+"_LiveFinished",(Object)(_m));
 };
 }else {
_m = new Map();
_m.Initialize();
_m.Put((Object)("set"),(Object)("-- -- --"));
_m.Put((Object)("value"),(Object)("-- -- --"));
_m.Put((Object)("live"),(Object)("??"));
if (__c.SubExists(ba,_md,_ev+"_LiveFinished")) { 
__c.CallSubNew2(ba,_md,_ev+"_LiveFinished",(Object)(_m));
 };
 };
 break; }
case 1: {
if (_job._success==__c.True) { 
_jp = new JSONParser();
_jp.Initialize(_job._getstring());
_mylist = new List();
_mylist = _jp.NextArray();
if (_mylist.getSize()>0) { 
_row = new Map();
_row.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_mylist.Get((int) (0))));
if (__c.SubExists(ba,_md,_ev+"_HistoryFinished")) { 
__c.CallSubNew2(ba,_md,_ev+"_HistoryFinished",(Object)(_row));
 };
 }else {
// An empty result means no saved row for that date; the owner still gets a map with the same six
// keys, each holding "??".
_m = new Map();
_m.Initialize();
_m.Put((Object)("930modern"),(Object)("??"));
_m.Put((Object)("930internet"),(Object)("??"));
_m.Put((Object)("1230"),(Object)("??"));
_m.Put((Object)("200modern"),(Object)("??"));
_m.Put((Object)("200internet"),(Object)("??"));
_m.Put((Object)("430"),(Object)("??"));
if (__c.SubExists(ba,_md,_ev+"_HistoryFinished")) { 
__c.CallSubNew2(ba,_md,_ev+"_HistoryFinished",(Object)(_m));
 };
 };
 }else {
_m = new Map();
_m.Initialize();
_m.Put((Object)("930modern"),(Object)("??"));
_m.Put((Object)("930internet"),(Object)("??"));
_m.Put((Object)("1230"),(Object)("??"));
_m.Put((Object)("200modern"),(Object)("??"));
_m.Put((Object)("200internet"),(Object)("??"));
_m.Put((Object)("430"),(Object)("??"));
if (__c.SubExists(ba,_md,_ev+"_HistoryFinished")) { 
__c.CallSubNew2(ba,_md,_ev+"_HistoryFinished",(Object)(_m));
 };
 };
 break; }
case 2: {
_mylist = new List();
if (_job._success==__c.True) { 
_jp = new JSONParser();
_jp.Initialize(_job._getstring());
_mylist = _jp.NextArray();
// Row for today already exists
if (_mylist.getSize()>0) { 
_update();
 }else {
_insert();
 };
 }else {
// When the existence query fails, nothing is saved, but the owner still receives the scraped row.
if (__c.SubExists(ba,_md,_ev+"_TodayFinished")) { 
__c.CallSubNew2(ba,_md,_ev+"_TodayFinished",(Object)(_uploadmap));
 };
 };
 break; }
case 3: {
if (__c.SubExists(ba,_md,_ev+"_TodayFinished")) { 
__c.CallSubNew2(ba,_md,_ev+"_TodayFinished",(Object)(_uploadmap));
 };
 break; }
}
;
return "";
}
/**
 * All three job names become "aa", so only the SetLoader branch is live while this download is
 * pending.
 */
public String  _livecheck() throws Exception{
_hischeck = "aa";
_hisexistcheck = "aa";
_hisupdate = "aa";
_setloader._initialize(ba,"SetLoader",this);
_setloader._download("https://www.settrade.com/C13_MarketSummary.jsp?detail=MAI&market=mai");
return "";
}
public String  _loader_tick() throws Exception{
// Stopped before the script runs; W_Sc2 re-enables it only when it needs another try.
_loader.setEnabled(__c.False);
_js.executeJavascript(_w.getObject(),_sc);
return "";
}
public String  _releaseall() throws Exception{
_hischeck = "aa";
_hisexistcheck = "aa";
_hisupdate = "aa";
// "a" matches no check name, while "aa" would route the released job into the history branch.
_setloader._initialize(ba,"a",this);
return "";
}
public String  _update() throws Exception{
String _930m = "";
String _930i = "";
String _1230 = "";
String _200m = "";
String _200i = "";
String _430 = "";
_930m = BA.ObjectToString(_uploadmap.Get((Object)("930modern")));
_930i = BA.ObjectToString(_uploadmap.Get((Object)("930internet")));
_1230 = BA.ObjectToString(_uploadmap.Get((Object)("1230")));
_200m = BA.ObjectToString(_uploadmap.Get((Object)("200modern")));
_200i = BA.ObjectToString(_uploadmap.Get((Object)("200internet")));
_430 = BA.ObjectToString(_uploadmap.Get((Object)("430")));
_executeremotequery("UPDATE `2d` SET `930modern`='"+_sqlliteral(_930m)+"',`930internet`='"+_sqlliteral(_930i)+"',`1230`='"+_sqlliteral(_1230)+"',`200modern`='"+_sqlliteral(_200m)+"',`200internet`='"+_sqlliteral(_200i)+"',`430`='"+_sqlliteral(_430)+"' WHERE date='"+_sqlliteral(_date)+"'",_hisupdate);
return "";
}
public String  _w_pagefinished(String _url) throws Exception{
_loader.setEnabled(__c.True);
return "";
}
public String  _w_sc(String _data) throws Exception{
// Deferred through the message queue so the parsing runs outside the JavaScript bridge callback.
__c.CallSubDelayed2(ba,this,"W_Sc2",(Object)(_data));
return "";
}
public String  _w_sc2(String _data) throws Exception{
JSONParser _jp = null;
List _list1 = null;
Map _row = null;
_twodefinished = __c.True;
_count = (int) (_count+1);
// Length of the page's date text; the results are only complete once it is longer than 2
double _datelength = (double)(Double.parseDouble(_data.substring((int) (_data.indexOf("RESULT")+6))));
if (_datelength>2) { 
_loader.setEnabled(__c.False);
_data = _data.substring((int) (0),_data.indexOf("RESULT"));
if (_data.contains("#")) { 
// Any "#" in a cell becomes "?" before the text is parsed as JSON.
_data = _data.replace("#","?");
 };
_data = _data.replace("hex",_quote);
_jp = new JSONParser();
_jp.Initialize(_data);
_list1 = new List();
_list1 = _jp.NextArray();
_row = new Map();
_row.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_list1.Get((int) (0))));
// Only the first object of the array is kept; its keys are the ones _insert and _update read.
_uploadmap.setObject(_row.getObject());
_executeremotequery("SELECT * FROM 2d WHERE date='"+_date+"'",_hisexistcheck);
 }else if(_count>3) { 
_checktoday();
 }else {
_loader.setEnabled(__c.True);
 };
return "";
}
public String  _w_sc3(String _data) throws Exception{
// Deferred like W_Sc so the parsing runs outside the bridge callback.
__c.CallSubDelayed2(ba,this,"W_sc4",(Object)(_data));
return "";
}
public String  _w_sc4(String _data) throws Exception{
List _list1 = null;
JSONParser _jp = null;
// Drop the trailing comma and close the JSON array
_data = _data.substring((int) (0),_data.lastIndexOf(","));
_data = _data+" ]";
_data = _data.replace("hex",_quote);
_list1 = new List();
_jp = new JSONParser();
_jp.Initialize(_data);
_list1 = _jp.NextArray();
if (__c.SubExists(ba,_md,_ev+"_ThreeDFinished")) { 
__c.CallSubNew2(ba,_md,_ev+"_ThreeDFinished",(Object)(_list1));
 };
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "JOBDONE"))
	return _jobdone((httpjob) args[0]);
if (BA.fastSubCompare(sub, "W_SC2"))
	return _w_sc2((String) args[0]);
if (BA.fastSubCompare(sub, "W_SC4"))
	return _w_sc4((String) args[0]);
return BA.SubDelegator.SubNotFound;
}
}
