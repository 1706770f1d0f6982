package ru.aldera.hivetaxidriverapp.network;

/**
 * Base class of request parameters; each request sets its own subclass, serialized as "params".
 */
public class WSRequest$Params {
}
