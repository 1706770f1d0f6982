package ru.aldera.hivetaxidriverapp;

import retrofit.RequestInterceptor;

/**
 * The HR server answers with JSON, and its error messages, shown to the driver as they come, are
 * asked for in the app's language.
 */
final class HrRequestInterceptor implements RequestInterceptor {
    @Override
    public void intercept(RequestFacade request) {
        request.addHeader("Accept", "application/json");
        request.addHeader("Accept-Language", ServiceLocator.getStorage().getLocale());
    }
}
