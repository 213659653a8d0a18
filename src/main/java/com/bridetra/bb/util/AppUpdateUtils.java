/*
 * Checks the server for a newer release, asks the user to update, then downloads the package with
 * the system DownloadManager and shows progress. checkUpdate picks a blocking dialog whose cancel
 * exits the app for update type "1", or a dismissable one for "0"; both update buttons call
 * startDownload. startDownload queues the request, keeps its id in the static downloadId, opens
 * the progress dialog and registers a DownloadObserver on the downloads URI. Each change calls
 * queryDownloadStatus, which reads that row, posts byte counts to the handler for updateProgress,
 * and closes the dialog on success or failure.
 */
package com.bridetra.bb.util;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bridetra.libs.util.DensityUtil;
import com.bridetra.libs.util.LogUtils;
import com.android.volley.VolleyError;
import com.bridetra.res.BBApplication;
import com.bridetra.res.R;
import com.bridetra.bb.net.callback.DefaultServiceProvider;
import com.bridetra.bb.net.callback.ResponseHandler;
import com.bridetra.bb.widget.LoadingDialog;
import com.bridetra.bb.widget.MyProgressBar;

import java.util.HashMap;

/**
 * Checks for a new version and downloads the update.
 */
public class AppUpdateUtils {

	static String TAG = "AppUpdataUtils";

	/** The Uri for the Download manager */
	public final static Uri DOWNLOADS_URI = Uri
			.parse("content://downloads/my_downloads");

	/**
	 * Message.what code that UpdateHandler turns into a progress update; the payload is a map with
	 * keys fileSize and bytesDL.
	 */
	private static final int MSG_PROGRESS = 1;

	private static AppUpdateUtils instance;
	/** The ID for the update we are receiving */
	private static long downloadId;
	/** The Progress Dialog */
	private LoadingDialog progressDialog;
	private MyProgressBar progressBar;
	private TextView percentText;
	private TextView sizeText;

	/**
	 * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
	 * that first calls getInstance; progress is posted here so the views are touched on that
	 * thread.
	 */
	private Handler handler = new UpdateHandler(this);
	LoadingDialog confirmDialog;

	/**
	 * Default private Constructor for Utility class
	 */
	private AppUpdateUtils() {
	}

	public static AppUpdateUtils getInstance() {
		if (instance == null) {
			instance = new AppUpdateUtils();
		}
		return instance;
	}

	private final class UpdateHandler extends Handler {
		final AppUpdateUtils owner;

		UpdateHandler(AppUpdateUtils owner) {
			this.owner = owner;
		}

		/**
		 * 当Handler对象的sendMessage方法调用时，该方法将会被调用
		 * 
		 * Sent a Progress update message
		 */
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_PROGRESS: {
				if (msg.obj != null) {
					// Update the progress bar
					HashMap<String, Integer> map = (HashMap<String, Integer>) msg.obj;
					// queryDownloadStatus fills both keys; a missing key would fail when the
					// Integer is unboxed.
					int maxFileSize = map.get("fileSize");
					int bytesDownloadSoFar = map.get("bytesDL");
					owner.updateProgress(bytesDownloadSoFar, maxFileSize);
				}
				break;
			}
			}
		}
	}

	/**
	 * Updates progress for the Update file.
	 */
	private void updateProgress(int done, int maxFileSize) {
		if (progressBar != null) {
			progressBar.setMax(maxFileSize);
			progressBar.setProgress(done);
		}
		if (percentText != null) {
			// A zero total becomes -1 so the integer division cannot throw ArithmeticException;
			// 1,000,000 of 4,000,000 bytes reads 25%. The reassignment carries into the size text
			// below.
			maxFileSize = maxFileSize == 0 ? -1 : maxFileSize;
			int percent = done * 100 / maxFileSize;
			LogUtils.logDebug(TAG, "progress" + percent);
			percentText.setText(String.valueOf(percent) + "%");
		}
		if (sizeText != null) {
			int max = maxFileSize == 0 ? -1 : maxFileSize;
			// Sizes show in whole mebibytes, truncated: 3,000,000 of 10,485,760 bytes reads
			// 2M/10M.
			int progressMb = done / 1024 / 1024;
			LogUtils.logDebug(TAG, "progressMb" + progressMb);
			int maxMb = max / 1024 / 1024;
			LogUtils.logDebug(TAG, "maxMb" + maxMb);
			sizeText.setText(progressMb + "M/" + maxMb + "M");
		}
	}

	/**
	 * 
	 * *********** 下载进度 **********
	 */
	private void showProgressDialog(Context context) {
		// A dialog left open from an earlier download is dismissed so only one progress dialog
		// exists.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		progressDialog = new LoadingDialog(context,
				R.layout.dialog_updating);
		progressDialog.setCancelable(false);
		// The bar and both labels come from the new layout, replacing any views bound for an
		// earlier dialog that updateProgress would otherwise write to.
		View container = progressDialog.getContentView();
		progressBar = (MyProgressBar) container.findViewById(R.id.pb_updata);
		percentText = (TextView) container.findViewById(R.id.tv_progress_left);
		sizeText = (TextView) container.findViewById(R.id.tv_progress_right);
		progressDialog.show();
	}

	/**
	 * Downloads the update.
	 * 
	 * @param updateUrl
	 *            the URL from which to download.
	 */
	@SuppressLint("NewApi")
	private void startDownload(Context context, String updateUrl) {
		DownloadManager downloadManager = (DownloadManager) BBApplication
				.getInstance().getSystemService(Context.DOWNLOAD_SERVICE);
		// Create the request
		Uri uri = Uri.parse(updateUrl);
		DownloadManager.Request request = new DownloadManager.Request(uri);
		// The notification-visibility setter needs API 11, one past GINGERBREAD_MR1; older systems
		// keep the default notification.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
			request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
		}
		// Set the title and description
		request.setTitle("BB语音");
		request.setDescription("聊天软件");
		request.setVisibleInDownloadsUi(true);
		request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
		// Set the local destination for the downloaded file to a path within
		// the application's external files directory
		request.setDestinationInExternalFilesDir(context, null, "BB语音.apk");
		// Set the MIME type for the downloaded file
		request.setMimeType("application/vnd.android.package-archive");

		// downloadId is the ID of the update (should be unique)
		downloadId = downloadManager.enqueue(request);
		// This id picks the row queryDownloadStatus reads; it lives in a static field and is also
		// saved under the preference key "download".
		AppPrefs.savePreference("download", downloadId);
		// The dialog is opened before the observer is registered, so the first change already has
		// views to update; the observer gets no handler, so its callbacks arrive off the main
		// thread.
		showProgressDialog(context);
		// Use a ContentObserver to get notified on changes
		DownloadObserver observer = new DownloadObserver(this, null);
		// Register ContentObserver
		context.getContentResolver().registerContentObserver(DOWNLOADS_URI,
				true, observer);
		progressDialog.show();

	}

	/**
	 * *********** 新版本升级对话框 **********
	 */
	final void showUpdateDialog(final Context context,
			final String updateUrl, String updateContent) {
		// Not cancelable, so back cannot close it: the user either downloads or exits the app.
		// Each ^ in the server text becomes a line break, e.g. "a^b" shows as two lines.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setCancelable(false);
		builder.setTitle("发现新版本")
				.setMessage(
						"更新内容:\r\n" + updateContent.replace("^", "\r\n"))
				.setPositiveButton("更新", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						startDownload(context, updateUrl);
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// Declining this update exits the whole application through BBApplication.
						BBApplication.getInstance().exitApp();
					}
				});
		builder.create().show();
	}

	/**
	 * 
	 * *********** 是否确定升级 **********
	 */
	private void showConfirmDialog(Context context) {
		// Replaces any confirm dialog still on screen; the new one is built but not shown, since
		// showOptionalUpdateDialog fills its views first.
		if (confirmDialog != null && confirmDialog.isShowing()) {
			confirmDialog.dismiss();
		}
		confirmDialog = new LoadingDialog(context,
				R.layout.dialog_updata_confirm);
		confirmDialog.setCancelable(false);
	}

	/**
	 * 
	 * *********** 建议更新 **********
	 */
	final void showOptionalUpdateDialog(final Context context,
			final String updateUrl, String updateContent) {
		// Must run first: it creates the confirmDialog whose content view is looked up below.
		showConfirmDialog(context);
		View container = confirmDialog.getContentView();
		TextView content = (TextView) container
				.findViewById(R.id.tv_updata_content);
		content.setText(updateContent.replace("^", "\r\n"));
		Button negBtn = (Button) container.findViewById(R.id.btn_neg);
		TextView tv_verson_name = (TextView) container
				.findViewById(R.id.tv_verson_name);
		tv_verson_name.setVisibility(View.GONE);
		negBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Cancel only closes the dialog; the app keeps running on the current version.
				if (confirmDialog != null) {
					confirmDialog.dismiss();
				}
			}
		});
		Button posBtn = (Button) container.findViewById(R.id.btn_pos);
		posBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startDownload(context, updateUrl);
			}
		});
		confirmDialog.show();
	}

	/**
	 * Query the status of the download.
	 */
	final void queryDownloadStatus() {
		DownloadManager downloadManager = (DownloadManager) BBApplication
				.getInstance().getSystemService(Context.DOWNLOAD_SERVICE);
		DownloadManager.Query query = new DownloadManager.Query();
		// Limits the query to the one download started by startDownload.
		query.setFilterById(downloadId);
		Cursor c = downloadManager.query(query);
		// No row means no progress message and no dialog change; the cursor is still closed below.
		if (c != null && c.moveToFirst()) {
			int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
			int columnReason = c.getColumnIndex(DownloadManager.COLUMN_REASON);
			int columnTitle = c.getColumnIndex(DownloadManager.COLUMN_TITLE);
			int columnFileSize = c
					.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
			int bytesDLSoFar = c
					.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);

			String title = c.getString(columnTitle);
			int fileSize = c.getInt(columnFileSize);
			int bytesDL = c.getInt(bytesDLSoFar);
			c.getInt(columnReason);
			StringBuilder sb = new StringBuilder();
			sb.append(title).append("\n");
			sb.append("Downloaded ").append(bytesDL).append(" / ")
					.append(fileSize);
			// Send a message to the Handler so we can update the progress on the
			// UI
			Message msg = Message.obtain();
			// Progress is posted on every change notification, whatever the status, with both
			// sizes read as int.
			HashMap<String, Integer> map = new HashMap<String, Integer>();
			map.put("fileSize", fileSize);
			map.put("bytesDL", bytesDL);
			msg.obj = map;
			msg.what = MSG_PROGRESS;
			handler.sendMessage(msg);
			LogUtils.logDebug("tag", sb.toString());
			switch (status) {
			case DownloadManager.STATUS_FAILED:
				LogUtils.logVerbose("tag", "STATUS_FAILED");
				progressDialog.dismiss();
				break;
			// PAUSED and PENDING fall through to the RUNNING branch, so each logs the labels below
			// it and none closes the dialog.
			case DownloadManager.STATUS_PAUSED:
				LogUtils.logVerbose("tag", "STATUS_PAUSED");
			case DownloadManager.STATUS_PENDING:
				LogUtils.logVerbose("tag", "STATUS_PENDING");
			case DownloadManager.STATUS_RUNNING:
				LogUtils.logVerbose("tag", "STATUS_RUNNING");
				break;
			case DownloadManager.STATUS_SUCCESSFUL:
				LogUtils.logVerbose("tag", "下载完成");
				progressDialog.dismiss();
				break;
			}//end switch
		}//end if
		// Closed outside the moveToFirst check so a cursor with no rows is released too.
		if (c != null) {
			c.close();
		}
	}

	/**
	 * 检查更新
	 * 
	 * @param mode
	 *            为0时检测失败或没有更新也提示
	 */
	public void checkUpdate(final Context context,final int mode) {
		// mode 0 marks a user-started check: failures and up-to-date results show a toast; any
		// other value keeps those cases silent.
		DefaultServiceProvider.getInstance().getApiService().checkVersion(new ResponseHandler() {
			
			public void onError(VolleyError error) {
				if (mode == 0) {
					LogUtils.logInfo(TAG, "error :" + error.getMessage());
					DensityUtil.showToast(BBApplication.getInstance().getApplicationContext(), "版本检测失败!");
				}
				
			}

			public void onSuccess(Object response) {
				if (response != null) {
					JSONObject json = (JSONObject)response;
					String updateType = json.getString("updateType");
					String downUrl = json.getString("downUrl");
					String updateContent = json.getString("updateContent");
					// A null updateType means no update; a missing updateContent gets a default
					// text. Types other than "1" and "0" show nothing and no toast.
					if (updateType != null) {
						if (updateContent == null) {
							updateContent = "发现新版本,建议立即更新.";
						}
						if ("1".equals(updateType)) {
							showUpdateDialog(context, downUrl, updateContent);
						} else if ("0".equals(updateType)) {

							showOptionalUpdateDialog(context, downUrl,
									updateContent);
						}
					} else {
						if (mode == 0) {
							DensityUtil.showToast(BBApplication.getInstance().getApplicationContext(), "已是最新版本!");
						}
						
					}

				}
				
			}
		});
	    
	}
}
