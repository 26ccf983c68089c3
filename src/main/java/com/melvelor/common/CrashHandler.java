package com.melvelor.common;

import android.content.Context;
import android.util.Log;

import com.example.recipeinformation.R;
import com.melvelor.foodService.AddErrorModel;
import com.melvelor.foodService.RefectoryService;
import com.melvelor.model.DeviceModel;
import com.melvelor.recipeinformation.BaseApplication;
import com.melvelor.softService.WS_Enums;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Saves each uncaught exception as a report file in the app's files dir, then hands it on to the
 * previous handler; at the next start the saved reports go to the refectory service's AddError.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private static final String CRASH_REPORTER_EXTENSION = ".cr";
	private static CrashHandler INSTANCE = new CrashHandler();
	private Thread.UncaughtExceptionHandler mDefaultHandler;
	private Context mContext;

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		return INSTANCE;
	}

	public void init(Context context) {
		mContext = context;
		mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		saveCrashInfoToFile(ex);
		if (mDefaultHandler != null) {
			mDefaultHandler.uncaughtException(thread, ex);
		}
	}

	private void saveCrashInfoToFile(Throwable ex) {
		StringWriter info = new StringWriter();
		ex.printStackTrace(new PrintWriter(info));
		long timestamp = System.currentTimeMillis();
		try {
			FileOutputStream out = mContext.openFileOutput("crash-" + timestamp
					+ CRASH_REPORTER_EXTENSION, Context.MODE_PRIVATE);
			out.write((BaseApplication.getDate(timestamp) + "\n" + info).getBytes("UTF-8"));
			out.close();
		} catch (Exception e) {
			Log.e("CrashHandler", "saving the report failed", e);
		}
	}

	/**
	 * Sends each saved report off the main thread and deletes it once the service has it. With no
	 * service URL saved yet, or a failed send, the reports stay for the next start.
	 */
	public void sendPreviousReportsToServer() {
		final String url = (String) SPUtils.get(mContext,
				mContext.getResources().getString(R.string.Shared_preferences_login_info),
				BaseApplication.REFECTORY_SERVICE_URL, "");
		final File[] reports = mContext.getFilesDir().listFiles();
		if (url.isEmpty() || reports == null) {
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				RefectoryService rs = new RefectoryService(null, url);
				for (File report : reports) {
					if (!report.getName().endsWith(CRASH_REPORTER_EXTENSION)) {
						continue;
					}
					try {
						DeviceModel dm = BaseApplication.getDeviceModel();
						AddErrorModel model = new AddErrorModel();
						model.errorMsg = readReport(report);
						model.osName = "Android " + dm.SystemVersion;
						model.phoneName = dm.deviceName;
						model.plat = WS_Enums.E_Plat.食堂系统Android.getCode();
						model.platSpecified = true;
						model.versionName = BaseApplication.AppVersionName;
						if (rs.AddError(model)) {
							report.delete();
						}
					} catch (Exception e) {
						Log.e("CrashHandler", "sending " + report.getName() + " failed", e);
					}
				}
			}
		}).start();
	}

	private static String readReport(File report) throws Exception {
		FileInputStream in = new FileInputStream(report);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = in.read(buf)) > 0) {
			out.write(buf, 0, n);
		}
		in.close();
		return out.toString("UTF-8");
	}
}
