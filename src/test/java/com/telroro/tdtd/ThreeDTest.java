/*
 * Checks the 3D menu item. Before today's table is read, it runs no script and starts nothing.
 * After that, it runs main's _sc2, and the rows the script returns open thred. thred shows them
 * and, on back, returns to main, where checks resume.
 */
package com.telroro.tdtd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ThreeDTest extends Harness {
	static void clickThreeD(main m) {
		// Item id 0 is the first options item, 3D; the short idle runs what the click posts.
		shadowOf(m).getOptionsMenu().performIdentifierAction(0, 0);
		idle(100);
	}

	@Test
	public void threeDBeforeTodayStartsNothing() {
		main m = start();
		idleUntil(() -> m._number.getText().equals("59"));
		clickThreeD(m);
		// _sc2 is not evaluated and no activity is started.
		assertNotEquals(m._checker._sc2, shadowOf(webView()).getLastEvaluatedJavascript());
		assertNull(shadowOf(m).getNextStartedActivity());
	}

	@Test
	public void threeDTableOpensThredAndBackReturnsToMain() {
		main m = startWithToday("12", "34", "56", "78", "90", "01");
		clickThreeD(m);
		assertEquals(m._checker._sc2, shadowOf(webView()).getLastEvaluatedJavascript());
		// A live check is under way when the 3D rows arrive: leaving for thred releases it.
		setPage(200, "<table>" + SET_ROW + "</table>", 300);
		idleUntil(() -> m._set.getText().equals("SET: -- -- --"));
		// Two entries, in the form the page's script sends, are given to the interface as W_Sc3.
		js().CallSub("W_Sc3", false, "[{hexdatehex:hex01-12-2026hex,hexdatahex:hex123hex} ,"
				+ "{hexdatehex:hex16-11-2026hex,hexdatahex:hex507hex} ,");
		settle();
		// Only the check already in flight was fetched; it was released, not repeated.
		assertEquals(2, pageRequests.get());
		Intent next = shadowOf(m).getNextStartedActivity();
		assertEquals(thred.class.getName(), next.getComponent().getClassName());
		assertEquals("12:00 PM:  12", m._twelve.getText());
		// Four more seconds pass with no new fetch, because main has left for thred.
		idle(4000);
		settle();
		assertEquals("the Refresher is stopped", 2, pageRequests.get());
		controller.pause();
		// thred is built from the intent main started. main filled thred._data beforehand, so the
		// rows are already there.
		thred t = Robolectric.buildActivity(thred.class, next).setup().get();
		idleUntil(() -> t._activity != null);
		// Children alternate date then number for each row, in the order _activity_create adds
		// them.
		String[] shown = {"01-12-2026", "123", "16-11-2026", "507"};
		for (int i = 0; i < shown.length; i++)
			assertEquals(shown[i], ((TextView) t.layout.getChildAt(i)).getText().toString());
		t.onBackPressed();
		assertTrue(t.isFinishing());
		controller.resume();
		// Back in main, the resume fetches a third page.
		idleUntil(() -> pageRequests.get() == 3 && m._number.getText().equals("59"));
	}
}
