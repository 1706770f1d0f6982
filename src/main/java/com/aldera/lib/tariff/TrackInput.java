package com.aldera.lib.tariff;

/**
 * One entry of a taximeter track.
 */
public interface TrackInput {
    /**
     * True when the input carries no amount to account.
     */
    boolean isEmpty();
}
