// Stand-in for the Google Maps Android API (com.google.android.gms.maps.SupportMapFragment):
// not the real library. Its view is a plain grey-green FrameLayout, and getMapAsync hands
// back this fragment's one GoogleMap, which keeps what it is given and draws nothing.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SupportMapFragment extends Fragment {
    private static final int BACKGROUND_COLOR = 0xFFDCE6D2;

    private final GoogleMap map = new GoogleMap();

    public SupportMapFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        map.context = context.getApplicationContext();
    }

    /** The map's location layer goes with its fragment. */
    @Override
    public void onDestroy() {
        map.setMyLocationEnabled(false);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext());
        view.setBackgroundColor(BACKGROUND_COLOR);
        return view;
    }

    /** Posts callback.onMapReady(map) to the main thread, as the real map is ready later. */
    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }
}
