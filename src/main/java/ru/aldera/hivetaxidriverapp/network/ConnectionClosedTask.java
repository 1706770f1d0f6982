package ru.aldera.hivetaxidriverapp.network;

import org.java_websocket.client.WebSocketClient;

import ru.aldera.hivetaxidriverapp.ServiceLocator;

class ConnectionClosedTask implements Runnable {
	final WebSocketClient webSocketClient;
	public ConnectionClosedTask(WebSocketClient webSocketClient) {
		this.webSocketClient = webSocketClient;
	}
	@Override
	public void run() {
		// Marks the connection lost and drops held requests. It does not reconnect; the next
		// sendRequest() does. A client already replaced by reconnect() or dropped by close() is
		// ignored, so its late close does not undo the newer state.
		if (webSocketClient == ServiceLocator.getWsConnector().webSocketClient) {
			ServiceLocator.getWsConnector().setConnectionState(WSConnector.STATE_NOT_CONNECTED);
			ServiceLocator.getWsConnector().forgetTasks();
		}
	}
}
