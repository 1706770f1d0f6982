package ru.aldera.hivetaxidriverapp.bus;

/**
 * A newer app version exists; forced means the current one may not be used any more.
 */
public class BusNewVersionAvailable {
    public final String version;
    public final boolean forced;

    public BusNewVersionAvailable(String version, boolean forced) {
        this.version = version;
        this.forced = forced;
    }
}
