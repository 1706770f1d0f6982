package ru.aldera.hivetaxidriverapp;

import retrofit.RequestInterceptor;

/**
 * The track server answers with JSON.
 */
final class TrackRequestInterceptor implements RequestInterceptor {
    @Override
    public void intercept(RequestFacade request) {
        request.addHeader("Accept", "application/json");
    }
}
