package ru.aldera.hivetaxidriverapp.network.models;

/**
 * Route sent with Order.reestimate; nothing fills it, so it is left out of the request.
 */
public class WS_RouteDto {
}
