/*
 * Runnable that finishes the DummyActivity given to its constructor whenever it is run.
 */
package ru.aldera.hivetaxidriverapp;

class ActivityFinisher implements Runnable {

	final DummyActivity activity;

	ActivityFinisher(DummyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.finish();
	}

}
