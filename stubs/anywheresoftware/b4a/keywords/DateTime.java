// Stand-in for the B4A runtime (outside code that no registry serves): date and time keywords.
package anywheresoftware.b4a.keywords;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateTime {
	public static long getNow() {
		return System.currentTimeMillis();
	}

	/** The date part of ticks in the default format, MM/dd/yyyy. */
	public static String Date(long ticks) {
		// The pattern is fixed here, unlike B4A, where DateTime.DateFormat can change it.
		return new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new java.util.Date(ticks));
	}

	public static int GetHour(long ticks) {
		return get(ticks, Calendar.HOUR_OF_DAY);
	}

	public static int GetMinute(long ticks) {
		return get(ticks, Calendar.MINUTE);
	}

	public static int GetSecond(long ticks) {
		return get(ticks, Calendar.SECOND);
	}

	private static int get(long ticks, int field) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(ticks);
		return c.get(field);
	}
}
