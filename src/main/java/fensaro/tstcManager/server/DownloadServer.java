/*
 * Turns local broadcasts into system downloads. onStartCommand registers a local receiver for the
 * download action. Each broadcast brings a "downloadInfo" bundle, and DownloadManager queues that
 * file into the app's external downloads folder. A completion receiver made for each request waits
 * for the matching download id, reads its status from DownloadManager, and sends a local install
 * broadcast whose msg is "OK" or "false". downloadId holds the most recently queued id, and
 * completion receivers compare against it.
 */
package fensaro.tstcManager.server;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;

import java.io.File;

public class DownloadServer extends Service {

    private DownloadManager downloadManager;
    private long downloadId;
    private BroadcastReceiver mReceiver;


    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Fetched once here; the receivers use it to enqueue and to query.
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the local receiver registered in onStartCommand, so no more download requests
        // are accepted.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // the login screen starts this service each time it opens: one receiver, registered once
        if (mReceiver == null) {
            mReceiver = new MyReceiver();
            IntentFilter filter=new IntentFilter("com.zhongjinghetian.download.www");
            // only this app's own broadcasts reach it
            LocalBroadcastManager.getInstance(DownloadServer.this).registerReceiver(mReceiver, filter);
        }
        // If the process is killed, the system does not restart the service until something starts
        // it again.
        return START_NOT_STICKY;
    }

    public class MyReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            // The bundle must contain downloadUrl and filepath. Only the file name at the end of
            // filepath is used, so "/a/b/update.apk" is saved as "update.apk".
            Bundle bundle = intent.getBundleExtra("downloadInfo");
            String downloadUrl = bundle.getString("downloadUrl");
            String path = bundle.getString("filepath");
            Uri uri = Uri.parse(downloadUrl);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            // The download may use either Wi-Fi or mobile data.
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI
                    | DownloadManager.Request.NETWORK_MOBILE);
            // the file is kept in this app's download folder
            File file = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), new File(path).getName());
            request.setDestinationUri(Uri.fromFile(file));
            request.setTitle("下载天山天池管理");
            request.setDescription("正在下载");
            // The system notification is shown while the download runs and is removed when it
            // finishes.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
            // The returned id is the one the completion broadcast carries in EXTRA_DOWNLOAD_ID.
            downloadId = downloadManager.enqueue(request);
            IntentFilter completeFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);

            // ACTION_DOWNLOAD_COMPLETE is a system broadcast, so this receiver is registered with
            // the context rather than with LocalBroadcastManager.
            BroadcastReceiver completeReceiver = new BroadcastReceiver() {
                public void onReceive(Context c, Intent in) {
                    long id = in.getLongExtra(
                            DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                    // The broadcast fires for every finished download. Only the one whose id
                    // equals downloadId is handled; the default -1 is used when the extra is
                    // missing.
                    if (downloadId == id) {
                        // Unregisters itself, so each completion receiver handles exactly one
                        // download.
                        unregisterReceiver(this);
                        DownloadManager.Query query = new DownloadManager.Query();
                        query.setFilterById(downloadId);
                        Cursor cursor = downloadManager.query(query);
                        // If the download has no row, no install broadcast is sent.
                        if(cursor.moveToFirst()) {
                            int columnIndex = cursor
                                    .getColumnIndex(DownloadManager.COLUMN_STATUS);
                            int status = cursor.getInt(columnIndex);
                            String statusText = "";
                            // Paused, pending and running share one label. Every status except
                            // successful, including unknown ones, leads to msg "false".
                            switch (status) {
                                case DownloadManager.STATUS_PAUSED:
                                case DownloadManager.STATUS_PENDING:
                                case DownloadManager.STATUS_RUNNING:
                                    statusText = "STATUS_RUNNING";
                                    break;
                                case DownloadManager.STATUS_SUCCESSFUL:
                                    statusText = "STATUS_SUCCESSFUL";
                                    break;
                                case DownloadManager.STATUS_FAILED:
                                    statusText = "STATUS_FAILED";
                                    break;
                                default:
                                    statusText = "未知状态";
                            }
                            if(statusText.equals("STATUS_SUCCESSFUL")){
                                Intent intent=new Intent();
                                intent.setAction("com.zhongjing.install.www");
                                intent.putExtra("msg","OK");
                                LocalBroadcastManager.getInstance(DownloadServer.this).sendBroadcast(intent);
                            }else{
                                Intent intent=new Intent();
                                intent.setAction("com.zhongjing.install.www");
                                intent.putExtra("msg","false");
                                LocalBroadcastManager.getInstance(DownloadServer.this).sendBroadcast(intent);
                            }
                        }
                    }
                }
            };
            registerReceiver(completeReceiver, completeFilter);
        }

    }

}
