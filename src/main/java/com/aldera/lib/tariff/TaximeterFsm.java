package com.aldera.lib.tariff;

/**
 * The taximeter's transition: a state and one track input give the next state.
 */
public interface TaximeterFsm {
    TaximeterFsmState apply(TaximeterFsmState state, TrackInput input);
}
