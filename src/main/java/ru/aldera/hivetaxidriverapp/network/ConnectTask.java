/*
 * Queued on the connector's executor, it drops held requests and reply mappings, stores the new
 * URL, and opens a socket only when the URL is non-null.
 */
package ru.aldera.hivetaxidriverapp.network;

class ConnectTask implements Runnable {

	private final String url;
	final WSConnector wsConnector;
	public ConnectTask(WSConnector wsConnector, String url) {
		this.url = url;
		this.wsConnector = wsConnector;
	}

	@Override
	public void run() {
		wsConnector.forgetTasks();
		wsConnector.localWSUrl = url;
		if (url != null) {
			wsConnector.connectWebSocket();
		}
	}
}
