package com.panaremote.manager;

import android.app.Application;
import android.content.Context;
import android.hardware.ConsumerIrManager;

import java.lang.reflect.Method;

/** The app's one access to the IR blaster and to the saved key mapping. */
public class TeleCommandeManager {

	private static TeleCommandeManager instance;

	private final Application application;
	private final PanaMapping savedMap = new PanaMapping();

	private TeleCommandeManager(Application application) {
		this.application = application;
	}

	public static synchronized TeleCommandeManager getInstance(Application application) {
		// The replacement carries a fresh PanaMapping whose fields stay unset until init is called
		// on it.
		if (instance == null || instance.application != application) // a new process
			instance = new TeleCommandeManager(application);
		return instance;
	}

	public ConsumerIrManager getmCIR() {
		return (ConsumerIrManager) application.getSystemService(Context.CONSUMER_IR_SERVICE);
	}

	/** Before KitKat, the TV remote's "irda" system service. */
	public Object getIrdaService() {
		// getSystemService gives null for a name the device does not register.
		return application.getSystemService("irda");
	}

	public Method getIrWrite() {
		try {
			// Any failure, a null service included, comes out below as an
			// IllegalArgumentException.
			return getIrdaService().getClass().getMethod("write_irsend", String.class);
		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}
	}

	public PanaMapping getSavedMap() {
		return savedMap;
	}
}
