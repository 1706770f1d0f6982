package com.aldera.lib.tariff;

/**
 * Time spent idle, in milliseconds.
 */
public interface TrackIdleInput extends TrackInput {
    long getDurationTotal();
}
