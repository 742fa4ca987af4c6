/*
 * Shows the splash layout while an interstitial ad loads, then opens HomeTelec once. It opens when
 * the ad loads or fails, or after a 10-second timeout if neither has happened. The isFinish flag
 * makes sure only the first of these launches, and pressing back ends the screen without
 * launching.
 */
package com.ixsavo.control.tv.remotedishdth.control.dish;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.ldf.lamosel.voting.a;
import com.panaremote.manager.CustomApp;

public class SplashScreen extends FragmentActivity {
	/**
	 * Set by launchApp and by back; checked by the timeout and by launchApp so HomeTelec starts at
	 * most once.
	 */
	boolean isFinish = false;
    InterstitialAd interstitial;

	
	private void prepareInterstitial() {
	    
	     
	    interstitial = new InterstitialAd(this);
	    interstitial.setAdUnitId(getString(R.string.interstitial_ad_unit_id));

	    // Create ad request.
	    final AdRequest adRequest = new AdRequest.Builder().build();

	    // Begin loading your interstitial.
	    interstitial.loadAd(adRequest);
	    
	    interstitial.setAdListener(new AdListener() {
	        @Override
	        public void onAdClosed() {

	        	// When the ad is closed, both CustomApp flags are reset.
	        	CustomApp.setInterstitialShown(false);
	        	CustomApp.setInterstitialAsked(false);

			}

	        @Override
	        public void onAdFailedToLoad(int errorCode) {
	            launchApp(false);
	        }

	        @Override
	        public void onAdLoaded() {

				CustomApp.setInterstitialShown(true);

	            launchApp(true);	        
	         }
	    });
	    
	    
	    // If the ad is still not loaded after 10000 ms, its listener is removed so a late load
	    // cannot launch again, and the app opens without the ad.
	    new Handler().postDelayed(new Runnable(){
	    	public void run(){
			if (isFinish == true)
				return;
	    		if(!interstitial.isLoaded()){
			    	interstitial.setAdListener(null);
			    	launchApp(false);
		    	}
	    	}
	    }, 10000);
	}

	protected void launchApp(boolean adShown) {
		 if (isFinish == true)
			 return;
		 isFinish = true;
		 Intent intent = new Intent(getApplicationContext(), HomeTelec.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		 startActivity(intent);
		 // The ad is shown only after HomeTelec has started and this screen is finishing, so it
		 // appears over the home screen.
		 finish();
		 
		 if(adShown){
			 interstitial.show();
		 }
	}
	
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_splash_screen);



        prepareInterstitial();
    }

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed on press and handled on release in onKeyUp.
		if (keyCode == KeyEvent.KEYCODE_BACK)
			return true;
		
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			isFinish = true;
			finish();
			return true;
		}
		
		return super.onKeyUp(keyCode, event);
	}
	
	@Override
	protected void onResume() {


		
		a.a().c(getApplicationContext());

		
		super.onResume();


	}
    
}
