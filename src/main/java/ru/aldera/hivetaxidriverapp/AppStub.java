/*
 * Empty public final class that declares no fields, constructors or methods.
 */
package ru.aldera.hivetaxidriverapp;

public final class AppStub {
}
