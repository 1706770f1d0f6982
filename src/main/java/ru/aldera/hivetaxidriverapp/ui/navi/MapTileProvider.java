package ru.aldera.hivetaxidriverapp.ui.navi;

import android.content.Context;

import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileProvider;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * OpenStreetMap tiles for the map setting "OSM", drawn over a map whose own base layer is off.
 * The map calls getTile off the main thread; a tile that cannot be loaded is left out.
 */
public class MapTileProvider implements TileProvider {

    private final int width;
    private final int height;
    /**
     * The tile servers ask every client to name itself.
     */
    private final String userAgent;

    public MapTileProvider(int width, int height, Context context) {
        this.width = width;
        this.height = height;
        this.userAgent = context.getPackageName();
    }

    @Override
    public Tile getTile(int x, int y, int zoom) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL("https://tile.openstreetmap.org/" + zoom + "/" + x + "/" + y + ".png");
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestProperty("User-Agent", userAgent);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            return new Tile(width, height, out.toByteArray());
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) connection.disconnect();
        }
    }
}
