package ru.aldera.hivetaxidriverapp.network.methods;

import ru.aldera.hivetaxidriverapp.network.WSMessage;

/**
 * Server notice that the connection is set up. Authentication already starts in onOpen, so only
 * the base handling (an error, if any) applies.
 */
public class WSMethodOnConnect extends WSMessage {
}
