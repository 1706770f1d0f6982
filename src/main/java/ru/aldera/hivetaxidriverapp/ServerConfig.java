/*
 * Build-time constants for server discovery. Because proxyHosts is null and serverUrls is set,
 * ServerConnectionManager queries these central URLs in order, and null fallback URLs make it use
 * stored values.
 */
package ru.aldera.hivetaxidriverapp;

public final class ServerConfig
{
	public static final String[] languages = {"uk"};
	public static final Long clientId = 62000000000004L;
	public static final String fallbackBaseUrl = null;
	public static final String fallbackWsUrl = null;
	public static final String[] serverUrls = {"https://driver-central.example:8283"};
	public static final String sslPin = null;
	public static final String pushToken = null;
	public static final String sipHost = null;
	public static final String[] proxyHosts = null;

	public static final String partnerId = null;
	public static final String partnerKey = null;

	public static final String deviceSecret = null;

}
