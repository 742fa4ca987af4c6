/*
 * Receives messages from a paired wearable and turns them into TV actions. A start path opens the
 * home screen, and the volume and channel paths go through onMessageReceived into sendCommand.
 * onMessageReceived loads the saved mapping into the map field before sending. sendCommand then
 * either posts the code over the network on a new thread or sends it as infrared. The infrared
 * route first converts hex codes to a decimal list, then chooses ConsumerIrManager or a method
 * called by reflection, depending on the Android version. sendCommand relies on a button branch
 * having assigned map first.
 */
package com.ixsavo.control.tv.remotedishdth.control.dish;

import android.annotation.TargetApi;
import android.content.Intent;
import android.hardware.ConsumerIrManager;
import android.os.Build;

import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.WearableListenerService;
import com.panaremote.manager.ApiManager;
import com.panaremote.manager.PanaMapping;
import com.panaremote.manager.TeleCommandeManager;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressWarnings("deprecation")
public class ListenerService extends WearableListenerService {

	private static final String START_ACTIVITY_PATH = "/start-activity";
	private static final String START_SCAN_PATH = "/start-scan";

	private static final String VOL_MOINS_PATH = "/vol-moins";
	private static final String VOL_PLUS_PATH = "/vol-plus";
	private static final String PROG_MOINS_PATH = "/prog-moins";
	private static final String PROG_PLUS_PATH = "/prog-plus";
	private static final String SEND_COMMAND_PATH = "/send-command";

	private PanaMapping map;

	/**
	 * Sends the raw code string, unchanged, through the write method the manager obtained by
	 * reflection, invoked on its service object. The three reflection exceptions are printed and
	 * swallowed, and a null code does nothing.
	 */
	private void irSend4JellyBean(String code)
	{
		if (code!=null ){


			try {
				Object irdaService = TeleCommandeManager.getInstance(getApplication()).getIrdaService();
				TeleCommandeManager.getInstance(getApplication()).getIrWrite()
				.invoke(irdaService, code);

			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		}


	}


	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void irSend4Kitkat(String code)
	{
		if(code!=null){


			// The code is a comma list: the first entry is the carrier frequency and every later
			// entry is a pulse duration. A trailing comma from hex2dec adds no empty entry,
			// because split drops trailing empty strings.
			String[] pattern = code.split(",");

			int[] patternKK = new int[pattern.length-1];
			// These parses sit outside the try, so a non-numeric duration throws out of this
			// method. A bad frequency or a failed transmit is only printed.
			for(int i=0; i<patternKK.length; i++)
				patternKK[i] = Integer.parseInt(pattern[i+1]);
			ConsumerIrManager mCIR =    TeleCommandeManager.getInstance(getApplication()).getmCIR();
			try{
				int freq=Integer.parseInt(pattern[0]);

				mCIR.transmit(freq, patternKK);
			}catch (Exception e) {
				e.printStackTrace();
			}


		}
	}

	/**
	 * Converts a space-separated hex code into the comma form irSend4Kitkat reads. It drops the
	 * first entry and reads the next as a hex frequency word. It then drops two more entries,
	 * converts each remaining one from hex, puts the computed frequency first and ends every entry
	 * with a comma.
	 */
	protected String hex2dec(String command) {


		List<String> items = new ArrayList<String> (Arrays.asList(command.split(" ")));

		// on efface le premier espace
		items.remove(0);
		int freq = Integer.parseInt(items.remove(0), 16);
		// Example: a word of 006D is 109, so divider = 109 × 0.241246 ≈ 26.296, and 1000000 /
		// 26.296 truncates to 38029.
		double divider = freq * 0.241246;

		// on transforme la fréquence en microsecond
		freq = (int) (1000000 / divider);

		// on transforme les hexadecimal en decimal
		items.remove(0);
		items.remove(0);
		for (int i = 0; i < items.size(); i++) {
			// Example: "0016" becomes "22"; an entry that is not hex throws NumberFormatException.
			items.set(i, Integer.toString(Integer.parseInt(items.get(i), 16)));
		}
		// on copie la fréquence
		items.add(0, Integer.toString(freq));

		String decimalCode = "";
		for (String s : items) {
			decimalCode += s + ",";
	}

		return decimalCode;
	}


	@Override
	public void onMessageReceived(MessageEvent messageEvent) {


		if (  messageEvent.getPath().equals(START_ACTIVITY_PATH) )
		{




			// NEW_TASK is needed because a service, not an activity, starts this activity.
			Intent i = new Intent(this,HomeTelec.class);
			i.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
			startActivity(i);

		}

		///////////////////////////////
		//VOL - PROG -
		/////////////////////////////////////
		else if (  messageEvent.getPath().equals(VOL_MOINS_PATH) )
		{
			// The mapping is loaded and init is run on it before its getters are read, so the
			// codes come from the stored configuration.
			map = TeleCommandeManager.getInstance(getApplication()).getSavedMap();
			TeleCommandeManager.getInstance(getApplication()).getSavedMap().init(getApplication());

			sendCommand( map.getVolumeMoins());
		}
		else if (  messageEvent.getPath().equals(VOL_PLUS_PATH) )
		{
			map = TeleCommandeManager.getInstance(getApplication()).getSavedMap();
			TeleCommandeManager.getInstance(getApplication()).getSavedMap().init(getApplication());

			sendCommand( map.getVolumePlus());

		}
		else if (  messageEvent.getPath().equals(PROG_MOINS_PATH) )
		{
			map = TeleCommandeManager.getInstance(getApplication()).getSavedMap();
			TeleCommandeManager.getInstance(getApplication()).getSavedMap().init(getApplication());

			sendCommand( map.getChaineMoins());

		}
		else if (  messageEvent.getPath().equals(PROG_PLUS_PATH) )
		{
			map = TeleCommandeManager.getInstance(getApplication()).getSavedMap();
			TeleCommandeManager.getInstance(getApplication()).getSavedMap().init(getApplication());

			sendCommand( map.getChainePlus());

		}
		else {
			// Paths not matched here go to the base listener.
			super.onMessageReceived( messageEvent );
		}


	}

	/**
	 * Posts params[1] to the address in params[0], using port 55000 and a fixed control path. It
	 * runs on a new thread so the network call stays off the caller's thread. synchronized covers
	 * only starting that thread, and failures are just printed.
	 */
	public synchronized void sendAPICommand(final String... params){
		Thread thread = new Thread(new Runnable(){
			@Override
			public void run() {
				try {
						String  url = params[0]+":55000/nrc/control_0/";
						ApiManager.callAPIPost( url,params[1]);
				}catch (Exception e){e.printStackTrace(); }

			}
		});
		thread.start();
	}

	public void sendCommand(String code){
		if(map.isIRMode()){
			sendIRCommand(code);
		}else{
			sendAPICommand(map.getCommandeUrl(), code);
		}
	}

	public synchronized void sendIRCommand(String code){
		// A code containing a comma is taken as already decimal; otherwise it is converted from
		// hex. A null code passes through, and both senders then ignore it.
		if(code!=null)
			if(!code.contains(","))
				code=hex2dec(code);

		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
			irSend4Kitkat(code);
		}else{
			irSend4JellyBean(code);
		}
	}


	
}
