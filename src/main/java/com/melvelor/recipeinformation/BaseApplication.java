/*
 * Process-wide static state shared by the app's screens: the application context, version data
 * read at startup, login results such as the school ID, service URLs, preference key names and two
 * reusable toasts. onCreate fills currentContext before anything else. The static helpers
 * getContext, the toast methods and getDeviceModel all depend on it, so they only work once the
 * application has been created. Startup also installs a crash handler and asks it to send any
 * earlier reports.
 */
package com.melvelor.recipeinformation;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.melvelor.common.CrashHandler;
import com.melvelor.model.DeviceModel;

import java.text.SimpleDateFormat;

public class BaseApplication extends Application {
	
	/**
	 * Null until onCreate runs. It holds the application context rather than an activity, so it
	 * remains valid for the life of the process.
	 */
	private static Context currentContext;
	/**
	 * 提示框
	 */
	public static Toast baseToast;
	/**
	 * Both toasts are built on first use and then reused, so repeated calls show the same Toast
	 * object instead of creating a new one each time.
	 */
	public static Toast baseToastError;
	/**
	 * 学校ID
	 */
	public static String shoolId = "";
	/**
	 * 餐饮管理服务地址
	 */
	public static String refectoryServiceUrl="";
	/**
	 * 软件更新服务地址
	 */
	public static String softServiceUrl = "http://SoftService.updates.example/SoftService.svc";
    /**
     * 记住用户名KEY
     */
    public static final String PREF_ITEM_ISATUTO = "isAuto";
    /**
     *  用户名KEY
     */
    public static String PREF_ITEM_USERNAME="userName"; 
    /**
     *  密码KEY
     */
    public static String PREF_ITEM_PWSSWORD="pwssword"; 
    /**
     *  学校ID KEY
     */
    public static String PREF_ITEM_SCHOOL_ID="school_id"; 
    /**
     *  餐饮服务地址KEY
     */
    public static String REFECTORY_SERVICE_URL = "refectory_service_url";
    /**
     * 版本名称
     */
    public static String AppVersionName ="";
    /**
     * 老师ID
     */
    public static String TeacherId ="";
    /**
     * 老师名称
     */
    public static String TeacherName ="";
    /**
     * 学校名称
     */
    public static String SchoolName ="";
    /**
     * 版本号
     */
    public static int AppVersionCode =0;

	@Override
	public void onCreate() {
		super.onCreate();
		currentContext = getApplicationContext();
		// These calls fill AppVersionCode and AppVersionName from the package manager for the
		// current package.
		getVersionCode();
		getVersionName();
		CrashHandler crashHandler = CrashHandler.getInstance();
		crashHandler.init(getApplicationContext());
		// 发送以前没发送的报告
		crashHandler.sendPreviousReportsToServer();
	}
	
	/**
	 * 获取版本号
	 */
	public void getVersionCode(){
		try {
			PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			// If the lookup fails, AppVersionCode keeps its initial 0.
			AppVersionCode = packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 获取版本名称
	 */
	private void getVersionName() {
		try {
			PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			AppVersionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// If the lookup fails, a fixed name is used so AppVersionName is never left empty.
			AppVersionName = "1.0.0.0";
			e.printStackTrace();
		}
	}
	
	/**
	 * 获取上下文
	 * @return
	 */
	public static Context getContext(){
		return currentContext;
	}
	/**
	 * 显示网络连接异常提示
	 */
	public static void showErrorToast(){
		if (BaseApplication.baseToastError == null)
			BaseApplication.baseToastError = Toast.makeText(
				BaseApplication.getContext(), "\u7f51\u7edc\u8fde\u63a5\u5f02\u5e38!", Toast.LENGTH_SHORT);
		BaseApplication.baseToastError.show();
	}
	/**
	 * 显示提示消息
	 * @param iMsg
	 */
	public static void showMsgToast(String iMsg){
		if (BaseApplication.baseToast == null)
			BaseApplication.baseToast = Toast.makeText(
				BaseApplication.getContext(), iMsg, Toast.LENGTH_SHORT);
		// The toast is built only once, with the first message it receives, so the text must be
		// reset on every call. Without this, later calls would repeat the first message.
		BaseApplication.baseToast.setText(iMsg);
		BaseApplication.baseToast.show();
	}
	
	/**
	 * 获取设备状态和版本号
	 * @return
	 */
	public static DeviceModel getDeviceModel(){
		DeviceModel dm = new DeviceModel();
		// getDeviceId is read through TelephonyManager, which requires the phone-state permission
		// on Android.
		TelephonyManager tm = (TelephonyManager) currentContext.getSystemService(Context.TELEPHONY_SERVICE);
		dm.SystemVersion = Build.VERSION.RELEASE;
		dm.deviceName =  Build.MODEL;
		dm.DeviceId = tm.getDeviceId();
		return dm;
	}
	/**
	 * A 10-digit value is treated as seconds and scaled to milliseconds; other lengths are used as
	 * milliseconds unchanged. For example, 1500000000 becomes 1500000000000, while a 13-digit
	 * value passes straight through. The result is formatted in the device's default time zone.
	 */
	public static String getDate(long timestamp) {      
	     String timeString = String.valueOf(timestamp);     
	// 判断输入的时间戳是 10 位还是 13 位，如果是 10 位补齐 13 位     
	     if (timeString.length() == 10) {      
	        timestamp = timestamp * 1000;     
	     }    
	     return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(timestamp);
	}    
}
