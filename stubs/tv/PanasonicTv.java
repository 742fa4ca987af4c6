// Stand-in for a Panasonic TV (none can be had here): on port 55000 of the loopback address it
// answers the network control's X_SendKey at /nrc/control_0/, keeps a volume and a channel,
// changes them by the key and prints the new state; an unknown key gets status 500.
package tv;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public class PanasonicTv {
	private final HttpServer server;
	public volatile int volume = 10;
	public volatile int channel = 1;

	public PanasonicTv() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 55000), 0);
		server.createContext("/nrc/control_0/", this::handle);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	private synchronized void handle(HttpExchange exchange) throws IOException {
		String body = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
		String key = body.replaceAll("(?s).*<X_KeyEvent>(.*)</X_KeyEvent>.*", "$1");
		boolean done = body.contains(":X_SendKey ") && press(key);
		exchange.sendResponseHeaders(done ? 200 : 500, -1);
		exchange.close();
	}

	private boolean press(String key) {
		switch (key) {
		case "NRC_VOLUP-ONOFF": volume++; break;
		case "NRC_VOLDOWN-ONOFF": volume--; break;
		case "NRC_CH_UP-ONOFF": channel++; break;
		case "NRC_CH_DOWN-ONOFF": channel--; break;
		default: return false;
		}
		System.out.println("TV: " + key + ", volume " + volume + ", channel " + channel);
		return true;
	}

	public static void main(String[] args) throws IOException {
		new PanasonicTv();
	}
}
