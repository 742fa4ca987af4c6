/*
 * Drives the splash through its ad listener callbacks and main-looper time to check each way it
 * leaves. Ad failure, ad loaded and a ten-second wait each open HomeTelec once. A back press
 * closes it without doing so.
 */
package com.ixsavo.control.tv.remotedishdth.control.dish;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;

import com.panaremote.manager.CustomApp;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

	/**
	 * setup runs the activity through create, start and resume, so the ad listener and timeout are
	 * in place before each test.
	 */
	private final SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();

	private void assertHomeOpened() {
		assertEquals(HomeTelec.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void adFailedOpensHomeOnceAndVotingIsTold() {
		splash.interstitial.getAdListener().onAdFailedToLoad(3);
		assertHomeOpened();
		// Running past the ten-second mark proves the timeout does not open a second home screen
		// after the failure already did.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertNull(shadowOf(splash).getNextStartedActivity());
		// The voting library's use counter rose once on this path.
		assertEquals(1, splash.getSharedPreferences("voting", 0).getInt("uses", 0));
	}

	@Test
	public void adLoadedOpensHomeWithTheAdUntilClosed() {
		splash.interstitial.getAdListener().onAdLoaded();
		assertHomeOpened();
		assertTrue(CustomApp.isInterstitialShown());
		splash.interstitial.getAdListener().onAdClosed();
		assertFalse(CustomApp.isInterstitialShown());
	}

	@Test
	public void noAnswerOpensHomeAfterTenSeconds() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
		assertNull(shadowOf(splash).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertHomeOpened();
		// After the timeout the listener is cleared, so a late ad answer has nothing to call.
		assertNull(splash.interstitial.getAdListener());
	}

	@Test
	public void backClosesOnKeyUp() {
		// Key down is consumed but does not finish; only key up does.
		assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, null));
		assertFalse(splash.isFinishing());
		assertTrue(splash.onKeyUp(KeyEvent.KEYCODE_BACK, null));
		assertTrue(splash.isFinishing());
		// Even past the timeout, no home screen opens once back has closed the splash.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertNull(shadowOf(splash).getNextStartedActivity());
	}
}
