package ru.aldera.hivetaxidriverapp.ui.push;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.hivetaxi.driver.clubua.R;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.bus.BusConnectionStateChanged;
import ru.aldera.hivetaxidriverapp.bus.BusErrorWSCarFleetNews;
import ru.aldera.hivetaxidriverapp.bus.BusWSCarFleetNews;
import ru.aldera.hivetaxidriverapp.network.WSCarFleetNews;
import ru.aldera.hivetaxidriverapp.network.models.WS_Article;
import ru.aldera.hivetaxidriverapp.ui.ArgsFragment;
import ru.aldera.hivetaxidriverapp.network.WSConnector;

/**
 * One page of the push and news pager: position 0 lists stored pushes, position 1 fetches news
 * from the server.
 */
public class FPageFragmentPush extends ArgsFragment {

    private int                     position;
    private PushAdapter             adapter;

    @InjectView(R.id.push_list)
    RecyclerView                    pushList;
    @InjectView(R.id.empty_list_info)
    TextView                        emptyListInfo;
    @InjectView(R.id.progress_frame)
    FrameLayout                     progressFrame;

//--------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
//
// LIFECYCLE
//
//--------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------

    public static ArgsFragment newInstance(int position)  {
        return new FPageFragmentPush().withViewId(R.layout.f_push_news_page).withInt("position", position);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        position = getArguments().getInt("position");
        // Any other position shows nothing.
        switch (position) {
            case 0: {
                ArrayList<PushMessage> list = App.instance.getDatabase().getPushNewsByMode(position);
                // Only a null list shows the empty text; an empty list that is not null is still
                // given to the adapter.
                if (list == null) {
                    emptyListInfo.setText(getString(R.string.error_empty_list_info));
                    emptyListInfo.setVisibility(View.VISIBLE);
                } else {
                    showList(list);
                }
                break;
            }
            case 1: {
                // The progress frame stays visible until a news reply or error comes in.
                progressFrame.setVisibility(View.VISIBLE);
                WSCarFleetNews.request(50);
                break;
            }
        }
    }

//--------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
//
// BUS
//
//--------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------

    @Subscribe
    public void onBusConnectionStateChanged(BusConnectionStateChanged event) {
        // Reacts only to connection state 3 and requests news again, even on the push page.
        if (event.connectionState == WSConnector.STATE_CONNECTING) {
            WSCarFleetNews.request(50);
        }
    }

    @Subscribe
    public void onBusErrorWSCarFleetNews(BusErrorWSCarFleetNews event) {
        // Errors show only on pages other than the push page.
        if (position != 0) {
            progressFrame.setVisibility(View.GONE);
            String messageError = event.message;
            emptyListInfo.setText(messageError);
            emptyListInfo.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe
    public void onBusWSCarFleetNews(BusWSCarFleetNews event) {
        if (isVisible()) {
            // The progress frame is hidden before the position check, so the push page hides it
            // too.
            progressFrame.setVisibility(View.GONE);
            // The push page ignores news replies.
            if (position == 0)
                return;
            // A null or empty result shows the no-news text instead of a list.
            if ((event.result == null) || (event.result.size() == 0)) {
                emptyListInfo.setText(R.string.error_empty_news);
                emptyListInfo.setVisibility(View.VISIBLE);
                return;
            }
            ArrayList<PushMessage> modelObjPushNewsList = new ArrayList<>();
            for (WS_Article news : event.result) {
                PushMessage modelObjPushNews = news.getModelObjPushNews();
                modelObjPushNewsList.add(modelObjPushNews);
            }
            showList(modelObjPushNewsList);
        }
    }

//--------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
//
// UI
//
//--------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------

    private void showList(ArrayList<PushMessage> models)
    {
        // Each call builds a fresh adapter and sets the layout manager again, replacing the
        // previous list.
        emptyListInfo.setVisibility(View.GONE);
        adapter = new PushAdapter(models);
        pushList.setAdapter(adapter);
        pushList.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

}
