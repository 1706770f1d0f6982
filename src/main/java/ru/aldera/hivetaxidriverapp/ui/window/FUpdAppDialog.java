/*
 * Fragment that lets the driver update the app, either by downloading an APK from
 * ServerConfig.fallbackWsUrl with Fetch or by opening the market page for this package. onCreate
 * configures Fetch and clears earlier downloads, onActivityCreated chooses market-only or the full
 * update body, and the click handlers start a download, open the market or close the dialog.
 * Progress arrives through onUpdate, which shows the percentage and launches the installer once
 * the tracked download reports done. Bus connection changes update the title and retry a failed
 * download.
 */
package ru.aldera.hivetaxidriverapp.ui.window;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.hivetaxi.driver.clubua.R;
import com.squareup.otto.Subscribe;
import com.tonyodev.fetch.Fetch;
import com.tonyodev.fetch.listener.FetchListener;
import com.tonyodev.fetch.request.Request;

import java.io.File;
import java.util.List;

import ru.aldera.hivetaxidriverapp.ServerConfig;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusConnectionStateChanged;
import ru.aldera.hivetaxidriverapp.ui.ArgsFragment;
import ru.aldera.hivetaxidriverapp.utils.UpdateHelper;
import ru.aldera.hivetaxidriverapp.network.WSConnector;

/**
 * Application update dialog: downloads the new APK or opens the market
 */
public class FUpdAppDialog extends ArgsFragment implements FetchListener {
    @InjectView(R.id.dialog_title)
    TextView dialogTitle;
    @InjectView(R.id.dialog_links)
    TextView dialogLinks;
    @InjectView(R.id.dialog_google)
    TextView dialogGoogle;
    @InjectView(R.id.work_app_body)
    FrameLayout workAppBody;

    /**
     * Set in onActivityCreated from hasMarketApp; decides whether the market button is shown.
     */
    private boolean marketAvailable;
    /**
     * Guards onDownloadClick; it is only ever set to true, so after the first download starts
     * further taps do nothing.
     */
    private boolean downloading=false;
    /**
     * Taken in onCreate after the settings are applied; released on cancel and in onDestroyView.
     */
    private Fetch fetch;
    /**
     * Id returned by enqueue; onUpdate compares callbacks against it and updateStatus retries it.
     */
    private long downloadId;
    /**
     * Last status seen by onUpdate for any download id, since it is stored before the id check;
     * updateStatus reads it to detect 904.
     */
    private int downloadStatus;

    /**
     * Builds the fragment bound to the f_upd_app_dialog layout through ArgsFragment.withViewId.
     */
    public static Fragment newInstance() {
        return new FUpdAppDialog().withViewId(R.layout.f_upd_app_dialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Settings are applied before the instance is taken, with progress callbacks every 500 ms
        // and logging enabled.
        new Fetch.Settings(ServiceLocator.getContext())
                .setAllowedNetwork(200)
                .enableLogging(true)
                .setOnUpdateInterval(500L)
                .apply();

        fetch = Fetch.getInstance(ServiceLocator.getContext());
        // Removes downloads left from before this dialog opened.
        cancelAllDownloads();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        marketAvailable = hasMarketApp();

        // Without a download URL the market is the only route, so the dialog goes straight to it
        // and workAppBody is not made visible.
        if (ServerConfig.fallbackWsUrl==null)
        { //there is no download link, go to the market
            openMarket();
        }
        else
        {//show default update window with link to download
            // The market button appears only when some app resolves market links.
            dialogGoogle.setVisibility(marketAvailable ? View.VISIBLE : View.GONE);
            workAppBody.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.dialog_links)
    public void onDownloadClick()
    {

            // Without mounted external storage the APK cannot be written to temp_upload, so the
            // URL is handed to another app through a chooser instead.
            if (!isStorageMounted()) {
                openDownloadLink();
                getWorkActivity().onUpdateLaunched();
                return;
            }
        // Only the first tap starts a download; afterwards dialog_links shows progress and taps on
        // it are ignored.
        if (!downloading) {
            // built-in downloader
            dialogTitle.setText(R.string.down_load_apk);
            downloading = true;
            // The market option is hidden once the built-in download is under way.
            dialogGoogle.setVisibility(View.GONE);
            startDownload();
        }
    }

    @OnClick(R.id.dialog_no)
    public void onCancelClick() {
         // Releases Fetch if it was created, then asks the host activity to hide the dialog.
         if (fetch!=null)
         {
             fetch.release();
         }
        getWorkActivity().hideDialog();
    }

    @OnClick(R.id.dialog_google)
    public void onMarketClick() {
        openMarket();
    }


    private boolean isStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    private void openMarket() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + getWorkActivity().getPackageName()));
        try {
            getWorkActivity().startActivity(intent);
            getWorkActivity().onUpdateLaunched();
        } catch (Exception ex) {
            // fall back to a chooser
            getWorkActivity().startActivity(Intent.createChooser(intent, getWorkActivity().getResources().getString(R.string.error_intent)));
            getWorkActivity().onUpdateLaunched();
        }
    }

    /**
     * Shows a chooser for any app that can view the download URL; onDownloadClick, not this
     * method, reports onUpdateLaunched.
     */
    private void openDownloadLink() {
        Uri uri = Uri.parse(ServerConfig.fallbackWsUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        getWorkActivity().startActivity(Intent.createChooser(intent, getString(R.string.error_intent)));
    }

    /**
     * Looks Fetch up itself instead of using the field, removes every download it knows and
     * releases that instance.
     */
    private void cancelAllDownloads() {
        Fetch fetch = Fetch.getInstance(ServiceLocator.getContext());

        fetch.removeAll();
        fetch.release();
    }

 /**
  * Renders the dowload_progress string, a space and the percent, e.g. progress 42 ends in "42%".
  */
 private void showProgress(int progress)
 {
     dialogLinks.setText(getString(R.string.dowload_progress) +" "+ progress + "%");
 }

    /**
     * A non-null, non-empty list of activities accepting a market search URI means market links
     * can be opened.
     */
    private boolean hasMarketApp() {
        Intent searchIntent = new Intent();
        searchIntent.setAction(Intent.ACTION_VIEW);
        searchIntent.setData(Uri.parse("market://search?q=foo"));
        List<ResolveInfo> appList = getWorkActivity().getPackageManager().queryIntentActivities(searchIntent, 0);
        return appList != null && !appList.isEmpty();
    }

    /**
     * Launches the system installer on the file at UpdateHelper.getUpdateApkPath and tells the
     * activity the update was launched.
     */
    private void installDownloadedApk() {
        final File recoverFile = new File(UpdateHelper.getUpdateApkPath());
        Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
        intent.setData(Uri.fromFile(recoverFile));
        getWorkActivity().startActivity(intent);
        getWorkActivity().onUpdateLaunched();
    }


    /**
     * Saves fallbackWsUrl as up.apk in temp_upload on external storage, creating the directory if
     * missing and first deleting any earlier APK at the update path.
     */
    private void startDownload() {
        String filePath = Environment.getExternalStorageDirectory().toString() + "/temp_upload";

        File file = new File(filePath);
        if (!file.exists()) //create directory, if it is necessary
            file.mkdir();

        String url = ServerConfig.fallbackWsUrl;

        File oldFile = new File(UpdateHelper.getUpdateApkPath());
        if (oldFile.exists()) {
             oldFile.delete();
         }
        Request request = new Request(url, filePath, "up.apk");

        downloadId = fetch.enqueue(request);
        // A result of -1 is treated as no download: no listener is registered, so no onUpdate
        // calls arrive.
        if (downloadId != -1) {
            fetch.addFetchListener(this);
        }

    }

    @Override
    public void onDestroyView() {
        // Fetch is released whenever the view goes away, not only on cancel.
        if (fetch!=null)
        {
            fetch.release();
        }
        super.onDestroyView();
    }


    /**
     * Back closes the dialog through the activity and returns true to mark the press as handled.
     */
    @Override
    public boolean handleBackPressed() {
        getWorkActivity().hideDialog();
        return true;
    }

    @Override
    public void onUpdate(long downloadId, int status, int progress, long downloadedBytes, long fileSize, int error) {
        showProgress(progress);
        downloadStatus = status;
        // Only the download started by this dialog can launch the installer.
        if (this.downloadId == downloadId) {
            // 903: download finished
            if (status == 903) {
                installDownloadedApk();
            }
        }
        // Debug log with the readable status label from getStatusString.
        Log.d("fetchDebug", "getStatusString:" + getStatusString(status));
    }

    /**
     * Each connection state change re-runs updateStatus.
     */
    @Subscribe
    public void onBusConnectionStateChanged(BusConnectionStateChanged changed) {
        updateStatus();
    }

    /**
     * When the socket is not ready the title shows error_network in the danger colour; once ready,
     * a download whose last status was 904 is retried and the title returns to down_load_apk in
     * the main text colour.
     */
    void updateStatus()
    {
        if (ServiceLocator.getWsConnector().connectionState != WSConnector.STATE_READY) {
            dialogTitle.setText(R.string.error_network);
            dialogTitle.setTextColor(getColor(R.color.bg_danger));
        } else {
            // 904: download failed
            if (downloadStatus == 904)
                fetch.retry(downloadId);
            dialogTitle.setTextColor(getColor(R.color.text_main));
            dialogTitle.setText(R.string.down_load_apk);
        }
    }

    /**
     * Text for a Fetch download status code
     */
    public String getStatusString(int status) {
        String statusString = "Unknown";
        switch (status) {
            case -900:
                statusString = "Not Queued";
                break;
            case 900:
                statusString = "Waiting in Queue";
                break;
            case 901:
                statusString = "Downloading";
                break;
            case 902:
                statusString = "Paused";
                break;
            case 903:
                statusString = "Done";
                break;
            case 904:
                statusString = "Error";
                break;
            case 905:
                statusString = "Removed";
                break;
        }
        return statusString;
    }
}
