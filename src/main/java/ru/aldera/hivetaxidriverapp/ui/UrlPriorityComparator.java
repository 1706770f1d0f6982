/*
 * Comparator that sorts connection URLs by their prio field, largest value first.
 */
package ru.aldera.hivetaxidriverapp.ui;

import java.util.Comparator;

import ru.aldera.hivetaxidriverapp.network.rest.CentralConnectionsResult;

class UrlPriorityComparator implements Comparator<CentralConnectionsResult.URL> {

    final ActivityStartHivetaxiDriverapp activity;

    UrlPriorityComparator(final ActivityStartHivetaxiDriverapp activity) {
        this.activity = activity;
    }

    // Higher priority first
    @Override
    public int compare(final CentralConnectionsResult.URL lhs, final CentralConnectionsResult.URL rhs) {
        // For example, prio 5 against prio 2 gives -1, so 5 sorts first; equal prio gives 0 and
        // keeps both in place.
        return (lhs.prio > rhs.prio) ? -1 : (lhs.prio < rhs.prio) ? 1 : 0;
    }
}
