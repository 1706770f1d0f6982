package ru.aldera.hivetaxidriverapp.ui.push;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hivetaxi.driver.clubua.R;
import com.squareup.otto.Subscribe;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.SoundIntentService;
import ru.aldera.hivetaxidriverapp.bus.BusWSCarFleetNews;
import ru.aldera.hivetaxidriverapp.network.WSCarFleetNews;
import ru.aldera.hivetaxidriverapp.network.models.WS_Article;
import ru.aldera.hivetaxidriverapp.ui.ArgsFragment;

/**
 * Shows one push message when mode is 0, otherwise one news article.
 */
public class FModelObjPushNews extends ArgsFragment {

    @InjectView(R.id.title)
    TextView                    title;
    @InjectView(R.id.message)
    TextView                    message;
    @InjectView(R.id.close)
    TextView                    messageClose;
    @InjectView(R.id.time)
    TextView                    time;
    @InjectView(R.id.title_toolbar)
    TextView                    titleToolbar;
    @InjectView(R.id.body)
    FrameLayout                 body;

    private PushMessage         model;

    public static ArgsFragment newInstance(PushMessage modelObjPushNews)  {
        // The message is stored as JSON in the fragment arguments, so it is still there when the
        // fragment is recreated.
        return new FModelObjPushNews().withViewId(R.layout.f_push_model).withString("modelObjPushNews", new Gson().toJson(modelObjPushNews));
    }

    @Override
    public boolean handleBackPressed() {
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        String object = getArguments().getString("modelObjPushNews");
        // Rebuilt from the JSON string written by newInstance.
        model = new Gson().fromJson(object, PushMessage.class);
        titleToolbar.setText((model.mode == 0) ? getString(R.string.title_push_object) : getString(R.string.title_object_news));
        SoundIntentService.start(getWorkActivity(), model.mode == 0);
        body.setBackgroundColor(getColor(model.mode == 0 ? R.color.bg_push_normal : R.color.bg_news_normal));
        messageClose.setBackgroundColor(getColor(model.mode == 0 ? R.color.bg_push_normal : R.color.bg_news_normal));
        // A push is drawn at once; for news the views are filled only after the article list
        // arrives.
        if (model.mode == 0)
            updateViews();
        else
            WSCarFleetNews.request(50);
    }

    @OnClick(R.id.close)
    public void onClose() {
        // Only a push is marked read here; news is marked read when its article loads.
        if (model.mode == 0)
            App.instance.getDatabase().markPushAsRead(model.time);
        getWorkActivity().hideDialog();
    }

    @Subscribe
    public void onBusWSCarFleetNews(BusWSCarFleetNews event) {
        // Replies that arrive while the fragment is not visible are dropped.
        if (isVisible()) {
            if ((event.result == null) || (event.result.size() == 0))
                return;
            for (WS_Article news : event.result) {
                // Matches by articleId; if nothing matches, the stored model is drawn unchanged.
                boolean isSelect = model.articleId == news.articleId;
                if (isSelect) {
                    // Marks read with the old model's time before the model is replaced.
                    App.instance.getDatabase().markPushAsRead(model.time);
                    model = news.getModelObjPushNews();
                }
            }
            updateViews();
        }
    }

    private void updateViews()
    {
        // A null title hides the field instead of showing empty text.
        if (model.title == null)
        {
            title.setVisibility(View.GONE);
        } else
        {
            title.setText(model.title);
            title.setVisibility(View.VISIBLE);
        }
        time.setText(model.formatTime());
        message.setText(model.message);
    }
}
