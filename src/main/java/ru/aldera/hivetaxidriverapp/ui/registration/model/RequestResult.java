package ru.aldera.hivetaxidriverapp.ui.registration.model;

/**
 * Sent instead of carrying out a repeated request; RerequestCallback tests only whether it came.
 */
public class RequestResult {
}
