// Stand-in for the wear data layer's MessageEvent (no registry serves it).
package com.google.android.gms.wearable;

public interface MessageEvent {
	String getPath();
}
