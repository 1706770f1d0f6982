package ru.aldera.hivetaxidriverapp.orders;

/**
 * Whether the driver may replace the order cost with the taximeter's: never, only upward, only
 * downward, or always.
 */
public enum TaximeterChangeMode {
	NO,
	ONLY_MORE,
	ONLY_LESS,
	YES
}
