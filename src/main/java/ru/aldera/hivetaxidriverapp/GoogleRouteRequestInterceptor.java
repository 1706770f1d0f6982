package ru.aldera.hivetaxidriverapp;

import retrofit.RequestInterceptor;

/**
 * The directions service answers with JSON.
 */
final class GoogleRouteRequestInterceptor implements RequestInterceptor {
    @Override
    public void intercept(RequestFacade request) {
        request.addHeader("Accept", "application/json");
    }
}
