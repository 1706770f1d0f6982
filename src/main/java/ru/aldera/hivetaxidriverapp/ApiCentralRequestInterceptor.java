package ru.aldera.hivetaxidriverapp;

import retrofit.RequestInterceptor;

/**
 * The central server answers with JSON.
 */
final class ApiCentralRequestInterceptor implements RequestInterceptor {
    @Override
    public void intercept(RequestFacade request) {
        request.addHeader("Accept", "application/json");
    }
}
