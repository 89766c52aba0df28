// Stand-in for the B4A runtime (outside code that no registry serves): reads JSON text with
// org.json; objects become Map.MyMap and arrays java.util.List, JSON null becomes null.
package anywheresoftware.b4a.objects.collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.Iterator;

public class JSONParser {
	private JSONTokener tokener;

	public void Initialize(String text) {
		tokener = new JSONTokener(text);
	}

	public List NextArray() throws JSONException {
		Object value = tokener.nextValue();
		if (!(value instanceof JSONArray))
			throw new JSONException("Not a JSON array: " + value);
		List list = new List();
		list.setObject((java.util.List<Object>) convert(value));
		return list;
	}

	private static Object convert(Object value) throws JSONException {
		if (value instanceof JSONArray) {
			JSONArray a = (JSONArray) value;
			ArrayList<Object> l = new ArrayList<Object>();
			for (int i = 0; i < a.length(); i++)
				l.add(convert(a.get(i)));
			return l;
		}
		if (value instanceof JSONObject) {
			JSONObject o = (JSONObject) value;
			Map.MyMap m = new Map.MyMap();
			for (Iterator<String> keys = o.keys(); keys.hasNext();) {
				String k = keys.next();
				m.put(k, convert(o.get(k)));
			}
			return m;
		}
		return value == JSONObject.NULL ? null : value;
	}
}
