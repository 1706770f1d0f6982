/*
 * Keeps a PushMessageSource alive across configuration changes. Because of
 * setRetainInstance(true), onCreate runs once per retained instance, so the database is queried
 * once, and getDataSource returns null until onCreate has run.
 */
package ru.aldera.hivetaxidriverapp.ui.push;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public class PushDataFragment extends Fragment {
    private PushDataSource dataSource;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);

        dataSource = new PushMessageSource();
    }

    public PushDataSource getDataSource() {
        return dataSource;
    }
}
