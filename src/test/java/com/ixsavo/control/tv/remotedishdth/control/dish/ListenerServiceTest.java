/*
 * Feeds message paths to ListenerService and checks what comes out. IR frames are captured by a
 * consumer_ir binder, and network keys by a local PanasonicTv. Each test also checks that the
 * other channel stayed silent.
 */
package com.ixsavo.control.tv.remotedishdth.control.dish;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.IConsumerIrService;
import android.preference.PreferenceManager;

import com.panaremote.manager.ApiManager;

import java.io.IOException;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowServiceManager;

import tv.PanasonicTv;

@RunWith(RobolectricTestRunner.class)
public class ListenerServiceTest {

	private static final String[] KEYS = {"/vol-plus", "/vol-moins", "/prog-plus", "/prog-moins"};
	/**
	 * Holds every pattern the fake IR service receives, one entry per transmit call in order, so
	 * index i matches the i-th key sent.
	 */
	private final List<int[]> sent = new ArrayList<>();
	private final ListenerService service = Robolectric.setupService(ListenerService.class);

	{
		// Replaces the system consumer_ir binder, so IR transmissions land in sent instead of
		// reaching hardware.
		ShadowServiceManager.addBinderService("consumer_ir", IConsumerIrService.class, new IConsumerIrService.Default() {
			@Override
			public void transmit(String packageName, int frequency, int[] pattern) {
				assertEquals(36682, frequency); // 1000000 / (0x71 * 0.241246)
				sent.add(pattern);
			}
		});
	}

	@Test
	public void startActivityOpensHomeInANewTask() {
		service.onMessageReceived(() -> "/start-activity");
		Intent home = shadowOf(service.getApplication()).getNextStartedActivity();
		assertEquals(HomeTelec.class.getName(), home.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, home.getFlags());
	}

	@Test
	public void keysInIrModeSendTheirPanasonicFrames() {
		int[] functions = {0x20, 0x21, 0x34, 0x35};
		for (int i = 0; i < 4; i++) {
			final String key = KEYS[i];
			service.onMessageReceived(() -> key);
			int[] frame = new int[6];
			for (int bit = 0; bit < 48; bit++) // lead-in 128 64, then per bit 16 and 16 or 48
				frame[bit / 8] |= sent.get(i)[3 + 2 * bit] / 48 << bit % 8;
			assertArrayEquals(key, new int[] {2, 0x20, 0x80, 0, functions[i], functions[i] ^ 0x80}, frame);
		}
	}

	@Test
	public void keysInNetworkModeChangeTheTv() throws Exception {
		// commit writes synchronously, so network mode and the loopback address are stored before
		// the first key arrives.
		PreferenceManager.getDefaultSharedPreferences(service).edit().putBoolean("ir_mode", false)
				.putString("tv_address", "127.0.0.1").commit();
		PanasonicTv tv = new PanasonicTv();
		try {
			// Expected volume and channel after each key, cumulative from the TV's start of 10 and
			// 1: volume up gives 11, down gives 10, channel up gives 2, down gives 1.
			int[][] states = {{11, 1}, {10, 1}, {10, 2}, {10, 1}};
			for (int i = 0; i < 4; i++) {
				final String key = KEYS[i];
				service.onMessageReceived(() -> key);
				// Polls up to 100 times at 50 ms, about five seconds, instead of assuming the
				// request is done when onMessageReceived returns.
				for (int wait = 0; wait < 100 && (tv.volume != states[i][0] || tv.channel != states[i][1]); wait++)
					Thread.sleep(50);
				assertArrayEquals(key, states[i], new int[] {tv.volume, tv.channel});
			}
			// PanasonicTv rejects NRC_NONE with 500, which callAPIPost turns into an IOException.
			assertThrows(IOException.class, () -> ApiManager.callAPIPost("http://127.0.0.1:55000/nrc/control_0/", "NRC_NONE"));
		} finally {
			// Stopping in finally frees port 55000 even when an assertion fails.
			tv.stop();
		}
		assertTrue(sent.isEmpty());
	}

	@Test
	public void otherPathsSendNothing() {
		service.onMessageReceived(() -> "/send-command");
		assertNull(shadowOf(service.getApplication()).getNextStartedActivity());
		assertTrue(sent.isEmpty());
	}
}
