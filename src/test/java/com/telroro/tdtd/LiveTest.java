package com.telroro.tdtd;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LiveTest extends Harness {
	@Test
	public void setRowGivesSetValueAndLiveNumber() {
		main m = start();
		idleUntil(() -> text(m._number).equals("59"));
		assertEquals("SET: 1,580.25", text(m._set));
		assertEquals("VAL: 56,789.12", text(m._val));
	}

	@Test
	public void failedDownloadShowsPlaceholders() {
		setPage(404, "gone", 0);
		main m = start();
		idleUntil(() -> text(m._number).equals("??"));
		assertEquals("SET: -- -- --", text(m._set));
		assertEquals("VAL: -- -- --", text(m._val));
	}

	@Test
	public void refresherShowsPlaceholdersThenChecksAgain() {
		main m = startWithToday("12", "34", "56", "78", "90", "01");
		assertEquals(1, pageRequests.get());
		setPage(200, "<table>" + SET_ROW.replace("1,580.25", "1,581.37").replace("56,789.12", "57,002.48") + "</table>", 300);
		idleUntil(() -> text(m._set).equals("SET: -- -- --"));
		assertEquals("VAL: -- -- --", text(m._val));
		assertEquals("00", text(m._number));
		idleUntil(() -> text(m._number).equals("72"));
		assertEquals(2, pageRequests.get());
		assertEquals("SET: 1,581.37", text(m._set));
	}
}
