/*
 * Checks main's first screen: the title and the 3D menu item with its icon, the SET and VAL
 * labels, and the number's text size and fit. It also checks the search button, the table date
 * with its '??' placeholders, the banner docked at the bottom and the clock text. The whole view
 * tree is printed as well.
 */
package com.telroro.tdtd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;
import android.view.View;

import anywheresoftware.b4a.keywords.DateTime;

import java.util.Calendar;

import org.junit.Test;

public class MainTest extends Harness {
	@Test
	public void startShowsTheMainScreen() {
		main m = start();
		assertEquals("2D3D Result", m.getTitle().toString());
		Menu menu = shadowOf(m).getOptionsMenu();
		assertEquals("3D", menu.getItem(0).getTitle().toString());
		assertNotNull(menu.getItem(0).getIcon());
		assertTrue(m._set.getText().startsWith("SET: ") && m._val.getText().startsWith("VAL: "));
		// The number's text size, in pixels, must lie between 20 and 72, and its text must fit the
		// label's height as _stu measures it.
		assertTrue(m._number.getTextSize() > 20 && m._number.getTextSize() < 72);
		assertTrue(main._stu.MeasureMultilineTextHeight(m._number.getObject(), m._number.getText()) <= m._number.getHeight());
		assertEquals("Search by date", m._search.getText());
		assertEquals("DATE OF TABEL: " + DateTime.Date(DateTime.getNow()), m._datelbl.getText());
		assertEquals("12:00 PM:  ??", m._twelve.getText());
		assertEquals("04:30 PM:  ??", m._fourthirty.getText());
		assertEquals("??", m._nine30modern.getText());
		assertEquals("??", m._twointernet.getText());
		View banner = m._banner.getObject();
		assertEquals(m.layout, banner.getParent());
		// The banner is a direct child of the root layout and ends at its bottom edge.
		assertEquals(m.layout.getHeight(), banner.getBottom());
		for (View v : new View[] {m._set.getObject(), m._number.getObject(), m._twelve.getObject()})
			assertTrue(v.isShown() && v.getWidth() > 0);
		System.out.println(m.getTitle() + "  [" + menu.getItem(0).getTitle() + "]\n" + screen(m.layout, ""));
	}

	@Test
	public void clockShowsTwelveHourTime() {
		main m = start();
		idleUntil(() -> true);
		Calendar c = Calendar.getInstance();
		int h = c.get(Calendar.HOUR_OF_DAY);
		// At 14:05 the clock should start with TIME: 2:5 , and end with PM: hours above 12 lose
		// 12, and minutes are not padded.
		String expected = "TIME: " + (h > 12 ? h - 12 : h) + ":" + c.get(Calendar.MINUTE) + " , ";
		assertTrue(m._time.getText(), m._time.getText().startsWith(expected));
		assertTrue(m._time.getText().endsWith(h >= 12 ? " PM" : " AM"));
	}

	/** The screen's texts, one view a line, as the README's start command prints them. */
	static String screen(View v, String indent) {
		StringBuilder b = new StringBuilder(indent + v.getClass().getSimpleName());
		if (v instanceof android.widget.TextView)
			b.append(" \"").append(((android.widget.TextView) v).getText()).append('"');
		if (v instanceof android.view.ViewGroup)
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++)
				b.append('\n').append(screen(((android.view.ViewGroup) v).getChildAt(i), indent + "  "));
		return b.toString();
	}
}
