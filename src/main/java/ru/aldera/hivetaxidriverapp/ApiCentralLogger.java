/*
 * Retrofit log sink that writes each line at debug level under ServiceLocator.TAG plus
 * "::Retrofit".
 */
package ru.aldera.hivetaxidriverapp;

import android.util.Log;

import retrofit.RestAdapter;

final class ApiCentralLogger implements RestAdapter.Log {
    @Override
    public void log(String s) {
        Log.d(ServiceLocator.TAG + "::Retrofit", s);
    }
}
