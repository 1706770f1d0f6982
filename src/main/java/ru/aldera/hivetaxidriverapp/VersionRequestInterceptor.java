package ru.aldera.hivetaxidriverapp;

import retrofit.RequestInterceptor;

/**
 * The version server answers with JSON.
 */
final class VersionRequestInterceptor implements RequestInterceptor {
    @Override
    public void intercept(RequestFacade request) {
        request.addHeader("Accept", "application/json");
    }
}
