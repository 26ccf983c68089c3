/*
 * Compares the server's version number with the app's version code and, when the server's is
 * higher, shows a dialog while a worker thread streams softUrl into filePath. The worker's result
 * comes back to the main thread through downloadHandler, which closes the dialog, starts the
 * installer only on success and forwards the same code to the caller's handler.
 */
package com.melvelor.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.example.recipeinformation.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a newer package from softUrl to filePath with a progress dialog, then hands it to the
 * package installer. The caller's handler gets 0 to go on (no newer version, or the download
 * failed) and 1 once the installer has been started.
 */
public class UpdateManager {

	private static final int DOWNLOAD_FINISH = 1;
	private static final int DOWNLOAD_FAILED = 0;

	private Context mContext;
	private String softUrl;
	private String filePath;
	private int versionNum;
	private int appVersionCode;
	private Handler handler;
	private Dialog downloadDialog;
	private ProgressBar progressBar;

	public UpdateManager(Context context, String softUrl, String filePath, int versionNum,
			int appVersionCode, Handler handler) {
		this.mContext = context;
		this.softUrl = softUrl;
		this.filePath = filePath;
		this.versionNum = versionNum;
		this.appVersionCode = appVersionCode;
		this.handler = handler;
	}

	public void checkUpdate() {
		// An equal or lower number skips the dialog: versionNum 5 against appVersionCode 5 sends 0
		// at once.
		if (versionNum > appVersionCode) {
			showDownloadDialog();
		} else {
			handler.sendEmptyMessage(0);
		}
	}

	/**
	 * The no-argument Handler binds to the looper of the thread building this object, so the
	 * worker's message is handled there, where the dialog and startActivity may be used.
	 */
	private Handler downloadHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			downloadDialog.dismiss();
			if (msg.what == DOWNLOAD_FINISH) {
				installApk();
			}
			handler.sendEmptyMessage(msg.what);
		}
	};

	private void showDownloadDialog() {
		View view = LayoutInflater.from(mContext).inflate(R.layout.activity_update_dialog, null);
		progressBar = (ProgressBar) view.findViewById(R.id.update_progress);
		downloadDialog = new AlertDialog.Builder(mContext).setTitle("软件更新").setView(view)
				.setCancelable(false).create();
		downloadDialog.show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				// download blocks on network I/O, so it runs off the main thread and only its
				// boolean crosses back.
				downloadHandler.sendEmptyMessage(download() ? DOWNLOAD_FINISH : DOWNLOAD_FAILED);
			}
		}).start();
	}

	private boolean download() {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(softUrl).openConnection();
			// The maximum is the byte count the server announces, so progress below counts bytes
			// written.
			progressBar.setMax(conn.getContentLength());
			InputStream is = conn.getInputStream();
			FileOutputStream fos = new FileOutputStream(filePath);
			byte[] buf = new byte[4096];
			int count = 0;
			int numread;
			while ((numread = is.read(buf)) > 0) {
				fos.write(buf, 0, numread);
				count += numread;
				progressBar.setProgress(count);
			}
			fos.close();
			is.close();
			// Any exception while connecting, reading or writing is logged and gives false, which
			// becomes message 0.
			return true;
		} catch (Exception e) {
			Log.e("update", "download failed", e);
			return false;
		}
	}

	private void installApk() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The file is shared as a content URI through the FileProvider whose authority is the
		// package name plus .fileprovider; the read grant lets the installer open it, and the
		// new-task flag allows a non-activity context.
		intent.setDataAndType(FileProvider.getUriForFile(mContext, mContext.getPackageName()
				+ ".fileprovider", new File(filePath)), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		mContext.startActivity(intent);
	}
}
