/*
 * Holds the fields of an account update's params; WSMethodAccountUpdate reads only balance from
 * them.
 */
package ru.aldera.hivetaxidriverapp.network.methods;

class WSMethodAccountUpdate$AccountUpdate {
    float amount;
    boolean withdrawal;
    int seq;
    String date;
    float balance;
    long accountId;

    private WSMethodAccountUpdate$AccountUpdate() {
    }
}
