package com.ixsavo.control.tv.remotedishdth.control.dish;

import android.support.v4.app.FragmentActivity;

/** The remote's home screen, opened by the splash and by the watch. */
public class HomeTelec extends FragmentActivity {
}
