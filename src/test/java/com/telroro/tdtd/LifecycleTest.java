/*
 * Checks main across pause, resume and back, and its ad handling. A paused main fetches no pages,
 * and a resume starts the checks again. Back shows a ready rewarded ad and finishes. The
 * interstitial is shown with the first table and again after further live results, and failed ad
 * loads are retried.
 */
package com.telroro.tdtd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Test;

public class LifecycleTest extends Harness {
	@Test
	public void pauseStopsTheCycleAndResumeStartsIt() {
		main m = startWithToday("12", "34", "56", "78", "90", "01");
		controller.pause();
		// Four seconds of looper time pass while paused; the count staying at 1 shows that no
		// check ran.
		idle(4000);
		settle();
		assertEquals("the Refresher is stopped", 1, pageRequests.get());
		controller.resume();
		// Resuming fetches the page again, so the count reaches 2. The search button stays
		// disabled, as it is before today's table is read.
		idleUntil(() -> pageRequests.get() == 2 && m._number.getText().equals("59"));
		assertTrue(m._reward.getReady());
		assertFalse(m._search.getObject().isEnabled());
	}

	@Test
	public void backShowsTheReadyRewardedAdAndCloses() {
		main m = start();
		assertTrue(m._reward.getReady());
		assertTrue(m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		idle(10);
		assertFalse(m._reward.getReady());
		assertTrue(m.isFinishing());
	}

	@Test
	public void interstitialOnFirstTodayThenAfterFifteenLiveResults() {
		main m = startWithToday("12", "34", "56", "78", "90", "01");
		assertFalse(m._interstitial.getReady());
		// The closed event makes the ad ready again. The loop then runs until it has been shown
		// again, by which time 15 pages have been fetched.
		main.processBA.raiseEvent(null, "interstitial_adclosed");
		assertTrue(m._interstitial.getReady());
		idleUntil(() -> !m._interstitial.getReady());
		assertEquals(15, pageRequests.get());
	}

	@Test
	public void failedAdLoadsAskAgain() {
		main m = start();
		m._interstitial.Show();
		m._reward.Show();
		// The background is cleared so the banner failure can be told apart: the interstitial and
		// reward failures leave it null, and the banner failure sets one.
		m._banner.getObject().setBackground(null);
		main.processBA.raiseEvent(null, "interstitial_failedtoreceivead", "No fill");
		main.processBA.raiseEvent(null, "reward_failedtoreceivead", "No fill");
		assertNull(m._banner.getObject().getBackground());
		main.processBA.raiseEvent(null, "banner_failedtoreceivead", "No fill");
		assertTrue(m._interstitial.getReady() && m._reward.getReady());
		assertNotNull(m._banner.getObject().getBackground());
	}
}
