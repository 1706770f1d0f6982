/*
 * Comparator that orders central connection URLs by descending prio, so CentralConnectionsCallback
 * lists the highest priority first.
 */
package ru.aldera.hivetaxidriverapp;

import java.util.Comparator;

import ru.aldera.hivetaxidriverapp.network.rest.CentralConnectionsResult.URL;

/**
 * sorts urls in descending order by priority
 */
class UrlPriorityComparator implements Comparator
{
	final CentralConnectionsCallback owner;

	UrlPriorityComparator(CentralConnectionsCallback owner)
	{
		this.owner = owner;
	}

	@Override
	public int compare(Object lhs, Object rhs)
	{
		return this.comparePriority((URL)lhs, (URL)rhs);
	}

	public int comparePriority(URL lhs, URL rhs)
	{
		// For example, prio 5 against 2 returns -1, which places 5 first; equal priorities return
		// 0.
		return lhs.prio > rhs.prio ? -1 : (lhs.prio < rhs.prio ? 1 : 0);
	}
}
