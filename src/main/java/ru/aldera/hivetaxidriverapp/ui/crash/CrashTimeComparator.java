/*
 * Orders ServerError entries by their time field, largest first.
 */
package ru.aldera.hivetaxidriverapp.ui.crash;

import java.util.Comparator;

import ru.aldera.hivetaxidriverapp.network.models.ServerError;

final class CrashTimeComparator implements Comparator<ServerError> {

    public CrashTimeComparator() {
    }

    @Override
    public int compare(final ServerError left, final ServerError right) {
        return compareTimes(left, right);
    }

    // Newest first
    protected int compareTimes(final ServerError left, final ServerError right) {
        if (left.time == right.time || left.time.equals(right.time)) return 0;
        // For times 20 and 10 this returns -1, so 20 sorts ahead of 10; equal times return 0.
        if (left.time > right.time) return -1;
        return 1;
    }
}
