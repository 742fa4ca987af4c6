package com.panaremote.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/** A Panasonic TV's keys: Pronto hex IR codes in IR mode, network-control key names otherwise. */
@SuppressWarnings("deprecation")
public class PanaMapping {

	private boolean irMode;
	private String tvAddress;

	/** Reads the default preferences: ir_mode (true by default) and tv_address (empty by default). */
	public void init(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		irMode = prefs.getBoolean("ir_mode", true);
		tvAddress = prefs.getString("tv_address", "");
	}

	/** The Kaseikyo frame 02 20 80 00 function (function xor 80), each byte least significant bit first. */
	private static String pronto(int function) {
		// For function 0x20 the frame is 02 20 80 00 20 A0. The last byte is the XOR of 80, 00 and
		// the function.
		int[] frame = {0x02, 0x20, 0x80, 0x00, function, function ^ 0x80};
		// The header is raw form, frequency word 0x71 (about 36.68 kHz), no one-shot pairs, and
		// 0x32 = 50 repeat pairs: lead-in, 48 bits and trailer. The lead-in is 128 on, 64 off.
		StringBuilder code = new StringBuilder("0000 0071 0000 0032 0080 0040");
		for (int bit = 0; bit < 48; bit++)
			code.append((frame[bit / 8] >> (bit % 8) & 1) == 1 ? " 0010 0030" : " 0010 0010");
		return code.append(" 0010 0AAF").toString();
	}

	public boolean isIRMode() {
		return irMode;
	}

	public String getCommandeUrl() {
		return "http://" + tvAddress;
	}

	public String getVolumePlus() {
		return irMode ? pronto(0x20) : "NRC_VOLUP-ONOFF";
	}

	public String getVolumeMoins() {
		return irMode ? pronto(0x21) : "NRC_VOLDOWN-ONOFF";
	}

	public String getChainePlus() {
		return irMode ? pronto(0x34) : "NRC_CH_UP-ONOFF";
	}

	public String getChaineMoins() {
		return irMode ? pronto(0x35) : "NRC_CH_DOWN-ONOFF";
	}
}
