package ru.aldera.hivetaxidriverapp.network.rest.modern;

/**
 * An address returned by the client address service. Nothing reads its fields yet.
 */
public class Address {
}
