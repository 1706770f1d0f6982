/*
 * Static lookup from a numeric quick-address category id to the drawable resource used as its
 * icon, filled once when the class loads. HashMap get returns null for any id outside 0 to 26, so
 * callers must choose their own fallback.
 */
package ru.aldera.hivetaxidriverapp.utils;

import android.annotation.SuppressLint;

import com.hivetaxi.driver.clubua.R;

import java.util.HashMap;

/**
 * Silences the lint hint to use SparseArray, which is keyed by int and could not take these Long
 * keys directly.
 */
@SuppressLint("UseSparseArrays")
public class QuickIconMap {


    /**
     * Keys are Long, so lookups must pass a long or Long; an int argument such as get(5) boxes to
     * Integer and never matches.
     */
    public static HashMap<Long, Integer> iconsById = new HashMap<>();

    public static final String NO_VALUE = null;

    static {
        // Id 0 uses the same settlement icon as id 21, so both show the same picture.
        iconsById.put(0L,  R.drawable.quick_ic_21_settlement);
        iconsById.put(1L, R.drawable.quick_ic_01_bus_stop);
        iconsById.put(2L, R.drawable.quick_ic_02_crossroads);
        iconsById.put(3L, R.drawable.quick_ic_03_supermarket);
        iconsById.put(4L, R.drawable.quick_ic_04_bar);
        iconsById.put(5L, R.drawable.quick_ic_05_barbershop);
        iconsById.put(6L, R.drawable.quick_ic_06_organization);
        iconsById.put(7L, R.drawable.quick_ic_07_medical);
        iconsById.put(8L, R.drawable.quick_ic_08_sauna);
        iconsById.put(9L, R.drawable.quick_ic_09_hotel);
        iconsById.put(10L, R.drawable.quick_ic_10_railroad);
        iconsById.put(11L, R.drawable.quick_ic_11_other);
        iconsById.put(12L, R.drawable.quick_ic_12_airport);
        iconsById.put(13L, R.drawable.quick_ic_13_education);
        iconsById.put(14L, R.drawable.quick_ic_14_gas_station);
        iconsById.put(15L, R.drawable.quick_ic_15_sport);
        iconsById.put(16L, R.drawable.quick_ic_16_tourism);
        iconsById.put(17L, R.drawable.quick_ic_17_government);
        iconsById.put(18L, R.drawable.quick_ic_18_art);
        iconsById.put(19L, R.drawable.quick_ic_19_pets);
        iconsById.put(20L, R.drawable.quick_ic_20_plants);
        iconsById.put(21L, R.drawable.quick_ic_21_settlement);
        iconsById.put(22L, R.drawable.quick_ic_22_villas);
        iconsById.put(23L, R.drawable.quick_ic_23_subway);
        iconsById.put(24L, R.drawable.quick_ic_24_bank);
        iconsById.put(25L, R.drawable.quick_ic_25_religion);
        iconsById.put(26L, R.drawable.quick_ic_26_cemetery);

    }
}
