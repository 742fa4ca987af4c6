// Stand-in for the wear data layer's WearableListenerService (no registry serves it).
package com.google.android.gms.wearable;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class WearableListenerService extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		// This stub returns null, unlike the real service, which returns its binder.
		return null;
	}

	public void onMessageReceived(MessageEvent messageEvent) {
	}
}
