package ru.aldera.hivetaxidriverapp.network;

/**
 * Marks the session authentication requests: WSConnector sends them in any connection state,
 * while every other request waits for STATE_READY.
 */
public interface WSSessionAuthType {
}
