/*
 * Runs TaximeterManager.restoreMeters on a background thread. The manager's constructor starts it.
 */
package ru.aldera.hivetaxidriverapp.tariff;

class RestoreThread extends Thread {
    final TaximeterManager manager;

    RestoreThread(TaximeterManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.restoreMeters();
    }
}
