/*
 * Checks the live SET figures main reads from the page server. A page with a SET row gives the
 * value and number. A failed download gives '??' and dashed placeholders, and a page with no SET
 * row gives plain dashes. The in-between placeholders show while a later check is still running.
 */
package com.telroro.tdtd;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LiveTest extends Harness {
	@Test
	public void setRowGivesSetValueAndLiveNumber() {
		main m = start();
		idleUntil(() -> m._number.getText().equals("59"));
		assertEquals("SET: 1,580.25", m._set.getText());
		assertEquals("VAL: 56,789.12", m._val.getText());
	}

	@Test
	public void failedDownloadShowsPlaceholders() {
		// A 404 is not 2xx, so httputils2service reports failure with an empty body.
		setPage(404, "gone", 0);
		main m = start();
		idleUntil(() -> m._number.getText().equals("??"));
		assertEquals("SET: -- -- --", m._set.getText());
		assertEquals("VAL: -- -- --", m._val.getText());
	}

	@Test
	public void pageWithoutSetRowShowsPlaceholders() {
		// The only row starts with SET50, not SET, so there is no SET row and the shorter dash
		// placeholders appear instead of the failure ones.
		setPage(200, "<table><tr><td>SET50</td><td>1,012.40</td></tr></table>", 0);
		main m = start();
		idleUntil(() -> m._set.getText().equals("SET: ------"));
		assertEquals("VAL: ------", m._val.getText());
	}

	@Test
	public void refresherShowsPlaceholdersThenChecksAgain() {
		main m = startWithToday("12", "34", "56", "78", "90", "01");
		assertEquals(1, pageRequests.get());
		// The 300 ms body delay keeps the next check in flight long enough to see the dash
		// placeholders and 00; the changed figures then give 72.
		setPage(200, "<table>" + SET_ROW.replace("1,580.25", "1,581.37").replace("56,789.12", "57,002.48") + "</table>", 300);
		idleUntil(() -> m._set.getText().equals("SET: -- -- --"));
		assertEquals("VAL: -- -- --", m._val.getText());
		assertEquals("00", m._number.getText());
		idleUntil(() -> m._number.getText().equals("72"));
		assertEquals(2, pageRequests.get());
		assertEquals("SET: 1,581.37", m._set.getText());
	}
}
