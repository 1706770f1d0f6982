package ru.aldera.hivetaxidriverapp;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * for environments with dynamic proxy hosts, calls driver-central service
 * and iterates over connection statuses to find a working server
 */
public class ServerConnectionManager
{
	/**
	 * Index into ServerConfig.serverUrls while querying central; urlIndex walks the received host
	 * list instead.
	 */
	int serverIndex = 0;
	List<String> serverUrls;
	private int urlIndex = 0;
	/**
	 * True while serverUrls is the list saved earlier rather than one just received from central.
	 */
	boolean cached = false;



	public void requestServerList(ServerListCallback callback)
	{
		// A list already held is reused. This branch and the saved-list branch call the callback
		// without a null check, so the callback must be non-null there.
		if (serverUrls != null)
		{
			callback.onGotServerList(serverUrls);
		}
		else if (ServerConfig.proxyHosts != null)
		{
			// static proxy hosts - don't perform any manipulations
			serverUrls = new ArrayList<>();
			Collections.addAll(serverUrls, ServerConfig.proxyHosts);
			if (callback != null) callback.onGotServerList(serverUrls);
		}
		else if (ServerConfig.serverUrls == null)
		{
			serverUrls = ServiceLocator.getPrefs().getLocalServers();
			cached = true;
			if (serverUrls!=null && serverUrls.size()>0){
				callback.onGotServerList(serverUrls);
			} else callback.onError();
		}
		else
		{
			// Each fresh request starts from the first central server.
			serverIndex = 0;
			requestFromCentral(callback);
		}
	}


	final void requestFromCentral(final ServerListCallback listener)
	{
		// Every central server has failed, so it falls back to the last list saved from a
		// successful reply.
		if (serverIndex > (ServerConfig.serverUrls.length - 1))
		{
			serverUrls = ServiceLocator.getPrefs().getLocalServers();
			cached = true;
			if (serverUrls != null && serverUrls.size() > 0) listener.onGotServerList(serverUrls);
			else if (listener != null) listener.onError();
		}
		else
		{
			ServiceLocator.createApiCentral(ServerConfig.serverUrls[serverIndex])
					.getConnections(ServiceLocator.getContext().getPackageName(), new CentralConnectionsCallback(this, listener));
		}
	}


	public String getWebSocketUrl()
	{
		if (serverUrls == null)
		{
			return null;
		}
		else
		{
			synchronized (this)
			{
				// Wraps back to the first host, so with 3 hosts and urlIndex 3 it uses host 0.
				if (urlIndex > serverUrls.size() - 1) urlIndex = 0;
				return "wss://" + serverUrls.get(urlIndex) + "/api/driver-app/1.0/websocket";
			}
		}
	}

	/**
	 * gets http api url for the current connection
	 * also it saved to the internal storage
	 * @return
	 */
	public String getHttpUrl()
	{
		String url;
		if (serverUrls == null)
		{
			if (ServerConfig.fallbackBaseUrl == null)
			{
				// With no list and no fallback, it returns the URL saved by an earlier call.
				return ServiceLocator.getStorage().getLocalLoginServerUrl();
			}
			else
			{
				url = ServerConfig.fallbackBaseUrl;
			}
		}
		else
		{
			synchronized (this)
			{
				if (urlIndex > serverUrls.size() - 1) urlIndex = 0;
				url = "https://" + serverUrls.get(urlIndex);
			}
		}
		// Saved so that the storage fallback above has a value next time.
		ServiceLocator.getStorage().setLocalLoginServerUrl(url);
		return url;
	}

	/**
	 * switches the current urlIndex
	 * @return true, if there are no more servers to try
	 */
	public boolean switchToNextServer()
	{
		boolean done;
		synchronized (this)
		{
			// May run past the end; the getters wrap it back to 0.
			urlIndex ++;
			if (serverUrls == null)
			{
				done = true;
			}
			else
			{
				done = urlIndex > serverUrls.size() - 1;
			}
		}
		if (!done)
		{
			// Reconnects only while an untried host remains.
			ServiceLocator.getWsConnector().reconnect(true);
		}
		return done;
	}

	public void setServerUrls(List<String> serverUrls) {
		this.serverUrls = serverUrls;
	}

	public boolean isCached() {
		return cached;
	}

	/**
	 * Without ServerConfig.sslPin every certificate is accepted. With it, one certificate of the
	 * chain must have a public key whose SHA-256, in Base64, equals the pin.
	 */
	public void checkServerCertificates(X509Certificate[] chain) throws CertificateException
	{
		if (ServerConfig.sslPin == null) return;
		try
		{
			MessageDigest digest = MessageDigest.getInstance("SHA-256");
			for (X509Certificate certificate : chain)
			{
				byte[] hash = digest.digest(certificate.getPublicKey().getEncoded());
				if (ServerConfig.sslPin.equals(Base64.encodeToString(hash, Base64.NO_WRAP))) return;
			}
		}
		catch (NoSuchAlgorithmException e)
		{
			throw new CertificateException(e);
		}
		throw new CertificateException("No server certificate matches the pinned key");
	}
}
