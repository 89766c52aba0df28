/*
 * Checks today's result table and search by date. The values read from the results page are shown
 * and stored in the backend's 2d table, and a later read replaces the stored row. The date dialog
 * shows a stored day, '??' for a day with no row, and changes nothing when cancelled.
 */
package com.telroro.tdtd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;

import anywheresoftware.b4a.BA;

import java.util.function.Consumer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class TableTest extends Harness {
	@Test
	public void todaysResultsAreStoredThenUpdated() throws Exception {
		// Today's row is removed first, so the first read stores a new row and the second read
		// must update it.
		sql("DELETE FROM `2d` WHERE date = ?", today());
		main m = start();
		idleUntil(() -> m._number.getText().equals("59"));
		assertEquals("https://www.myanmar2d3d.com/", shadowOf(webView()).getLastLoadedUrl());
		readToday("12", "34", "56", "78", "90", "01");
		idleUntil(() -> m._twointernet.getText().equals("01"));
		assertEquals("12:00 PM:  12", m._twelve.getText());
		assertEquals("04:30 PM:  34", m._fourthirty.getText());
		assertEquals("56", m._nine30modern.getText());
		assertEquals("78", m._nine30internet.getText());
		assertEquals("90", m._twomodern.getText());
		assertTrue(m._search.getObject().isEnabled());
		// Exactly one row for today, with the six values in the order rows selects them.
		assertEquals("12 34 56 78 90 01;", rows(today()));
		// The next resume reads the page again; the row it finds is updated, not added.
		controller.pause().resume();
		idleUntil(() -> pageRequests.get() == 2 && m._number.getText().equals("59"));
		readToday("21", "43", "65", "87", "09", "10");
		idleUntil(() -> m._twointernet.getText().equals("10"));
		// Still one row, now holding the second values: the stored row was replaced, not added to.
		assertEquals("21 43 65 87 09 10;", rows(today()));
	}

	@Test
	public void searchShowsTheChosenDate() throws Exception {
		sql("DELETE FROM `2d` WHERE date IN ('03-05-2024', '03-06-2024')");
		// The six values are bound positionally after the date, so they land in the table's
		// columns in their declared order.
		sql("INSERT INTO `2d` VALUES ('03-05-2024', ?, ?, ?, ?, ?, ?)", "11", "22", "33", "44", "55", "66");
		main m = startWithToday("12", "34", "56", "78", "90", "01");
		// DatePicker months count from zero, so month 2 with day 5 is the seeded day; clicking the
		// positive button confirms it.
		search(m, d -> pick(d, 2024, 2, 5).getButton(DialogInterface.BUTTON_POSITIVE).performClick());
		idleUntil(() -> m._twelve.getText().equals("12:00 PM:  33"));
		assertEquals("DATE OF TABEL: 03/05/2024", m._datelbl.getText());
		assertEquals("04:30 PM:  66", m._fourthirty.getText());
		assertEquals("11", m._nine30modern.getText());
		assertEquals("55", m._twointernet.getText());
		assertTrue(m._search.getObject().isEnabled());
		search(m, d -> pick(d, 2024, 2, 6).getButton(DialogInterface.BUTTON_POSITIVE).performClick());
		// No row exists for the next day, so every field returns to '??'.
		idleUntil(() -> m._twelve.getText().equals("12:00 PM:  ??"));
		assertEquals("??", m._nine30modern.getText());
		assertEquals("??", m._twointernet.getText());
		// Cancelling leaves the date and the table as they are.
		search(m, d -> pick(d, 2024, 2, 5).cancel());
		idle(1000);
		assertEquals("DATE OF TABEL: 03/06/2024", m._datelbl.getText());
		assertEquals("??", m._nine30modern.getText());
	}

	/** Clicks "Search by date"; the dialog that shows is answered as a person would. */
	static void search(main m, Consumer<AlertDialog> answer) {
		// The answer is posted before the click, so it runs on a later looper turn, once the click
		// has shown the dialog and it is the latest one.
		BA.handler.post(() -> answer.accept((AlertDialog) ShadowDialog.getLatestDialog()));
		m._search.getObject().performClick();
	}

	/**
	 * The dialog's view must be the DatePicker main built; updateDate sets it without touching the
	 * buttons.
	 */
	static AlertDialog pick(AlertDialog d, int year, int month, int day) {
		((DatePicker) shadowOf(d).getView()).updateDate(year, month, day);
		return d;
	}
}
