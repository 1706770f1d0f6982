package ru.aldera.hivetaxidriverapp.ui.push;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.hivetaxi.driver.clubua.R;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.bus.BusUpdatePush;
import ru.aldera.hivetaxidriverapp.ui.ArgsFragment;

/**
 * Push page that hosts the list in child fragments, or shows the empty text when no pushes are
 * stored.
 */
public class FPageFragmentSwipe extends ArgsFragment {

    @InjectView(R.id.empty_list_info)   TextView        emptyListInfo;

    public static ArgsFragment newInstance(int position)  {
        return new FPageFragmentSwipe().withViewId(R.layout.f_push_swipe_page).withInt("position", position);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!updateEmptyState()) {
            // Children are added only on first creation; after recreation the child manager
            // restores them, so adding them again would duplicate them.
            if (savedInstanceState == null) {
                // The data fragment is added under the tag that getDataProvider looks up.
                getChildFragmentManager().beginTransaction().add(new PushDataFragment(), "data provider").commit();
                getChildFragmentManager().beginTransaction().add(R.id.container, new PushListFragment(), "list view").commit();
            }
        }
    }

    @Subscribe
    public void onBusUpdatePush(BusUpdatePush event) {
        // Only the empty text is refreshed; child fragments are not added if pushes appear later.
        updateEmptyState();
    }

    private boolean updateEmptyState() {
        ArrayList<PushMessage> list = App.instance.getDatabase().getPushNewsByMode(0);
        boolean isEmpty;
        if (list == null) {
            isEmpty = true;
            emptyListInfo.setText(getString(R.string.error_empty_list_info));
            emptyListInfo.setVisibility(View.VISIBLE);
        } else {
            isEmpty = false;
            emptyListInfo.setVisibility(View.GONE);
        }
        return isEmpty;
    }

    public PushDataSource getDataProvider() {
        return ((PushDataFragment)getChildFragmentManager().findFragmentByTag("data provider")).getDataSource();
    }
}
