/*
 * Builds a SOAP envelope naming the key, posts it to the given URL with a matching SOAPACTION
 * header, and turns any HTTP error status into an IOException carrying the status and key.
 */
package com.panaremote.manager;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/** Sends a key to a Panasonic TV through its network control (SOAP over HTTP). */
public class ApiManager {

	/**
	 * The same service URN serves as the X_SendKey namespace in the body and prefixes the
	 * SOAPACTION header, so the two always agree.
	 */
	private static final String SERVICE = "urn:panasonic-com:service:p00NetworkControl:1";

	public static void callAPIPost(String url, String key) throws IOException {
		String body = "<?xml version=\"1.0\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body>"
				+ "<u:X_SendKey xmlns:u=\"" + SERVICE + "\"><X_KeyEvent>" + key + "</X_KeyEvent></u:X_SendKey></s:Body></s:Envelope>";
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setDoOutput(true);
		connection.setRequestProperty("SOAPACTION", "\"" + SERVICE + "#X_SendKey\"");
		connection.setRequestProperty("Content-Type", "text/xml");
		connection.getOutputStream().write(body.getBytes("UTF-8"));
		// Reading the status sends the request and blocks until the TV replies.
		int status = connection.getResponseCode();
		connection.disconnect();
		// The connection is already closed here, so a 500 for an unknown key still releases it
		// before throwing.
		if (status >= 400)
			throw new IOException("TV answered " + status + " to " + key);
	}
}
