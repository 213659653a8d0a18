/*
 * Reacts to DownloadManager completion broadcasts. It shows a toast for every finished download.
 * Only when the download id matches the one stored under the "download" preference does it look up
 * the downloaded file's local path and open it with the package installer.
 */
package com.bridetra.bb.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.widget.Toast;

import com.bridetra.bb.util.AppPrefs;

public class CompleteReceiver extends BroadcastReceiver {

    private DownloadManager dm;

    @Override
    public void onReceive(Context context, Intent intent) {
        dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

        try {
            if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                Toast.makeText(context, "下载完成", Toast.LENGTH_LONG).show();

                // A missing id extra reads as 0.
                long downId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);

                // The defaults differ (0 here, -200 for the preference), so a missing extra can
                // never match a missing preference.
                if (downId == (Long) AppPrefs.getPreference("download", -200L)) {
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downId);
                    Cursor c = dm.query(query);
                    String path = null;
                    // The query filters by one id, so at most the first row is read.
                    if (c.moveToNext()) {
                        path = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
                    }
                    c.close();

                    Intent install = new Intent(Intent.ACTION_VIEW);
                    install.setDataAndType(Uri.parse("file://" + path), "application/vnd.android.package-archive");
                    // NEW_TASK is required because a receiver's Context is not an Activity.
                    install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(install);
                }
            }
        } catch (Exception e) {
            // Any failure, including a broadcast with no action, is only logged.
            e.printStackTrace();
        }
    }
}
