// Stand-in for the app-rating ("voting") library, not served by any registry: c(Context) counts
// the app's uses in the library's preferences, which a rating prompt would read.
package com.ldf.lamosel.voting;

import android.content.Context;
import android.content.SharedPreferences;

public class a {
	private static final a INSTANCE = new a();

	public static a a() {
		return INSTANCE;
	}

	public void c(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("voting", Context.MODE_PRIVATE);
		prefs.edit().putInt("uses", prefs.getInt("uses", 0) + 1).apply();
	}
}
