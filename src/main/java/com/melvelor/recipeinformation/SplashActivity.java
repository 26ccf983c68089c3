/*
 * Shows a full-screen splash page while it asks a software-info web service for the latest
 * version, then routes the user onward. If the reported version is newer, an UpdateManager takes
 * over and reports back through the handler. Otherwise, after a 2-second timer, the page opens the
 * login screen or, when auto-login is saved, checks the stored credentials with a second service.
 * Both services report to the same callback methods, which tell results apart by methodName. A
 * failure from either service switches to a timed fallback route chosen by the saved auto-login
 * flag.
 */
package com.melvelor.recipeinformation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.baidu.mobstat.StatService;
import com.melvelor.common.NetConnectUtils;
import com.melvelor.common.SPUtils;
import com.melvelor.common.UpdateManager;
import com.melvelor.foodService.RefectoryService;
import com.melvelor.foodService.TeacherAdminModel;
import com.melvelor.softService.IWsdl2CodeEvents;
import com.melvelor.softService.SoftInfoModel;
import com.melvelor.softService.SoftService;
import com.melvelor.softService.WS_Enums;
import com.example.recipeinformation.R;

import java.io.File;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implementing both event interfaces lets one set of callbacks serve both SoftService and
 * RefectoryService.
 */
public class SplashActivity extends Activity implements IWsdl2CodeEvents,com.melvelor.foodService.IWsdl2CodeEvents {
	
	private String shareInfo;
	/**
	 * Read once in onCreate from shared preferences; every later routing decision branches on it.
	 */
	private Boolean isAuto;
	RefectoryService rs;
	
	//判断服务器连接错误次数
	int errorCount =0;
	//定时器
	Timer timer ;
	
    /**
     * Each call to login or errorLogin replaces both timer and task, and each task cancels its own
     * timer after its single run.
     */
    TimerTask task =null; 
    //升级系统
    SoftService softService;
    //接受主线程的消息
    Handler handler = new Handler()
	{
    	@Override  
        public void handleMessage (Message msg) {//此方法在ui线程运行  
    		super.handleMessage(msg);  
         switch(msg.what) {  
             case 0:  
            	 login();break;
             default:
            	 finish();
            	 break;
         }
	 }
    };
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature must be requested before setContentView adds content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		shareInfo=this.getResources().getString(R.string.Shared_preferences_login_info);
		setContentView(R.layout.activity_splash);
		//是否保存密码登录
		isAuto=(Boolean)SPUtils.get(this, shareInfo, "isAuto", false);
		softService =new SoftService(this,BaseApplication.softServiceUrl);
		try { 
			Log.d("loginTime", "GetSoftInfoAsync开始"+System.currentTimeMillis());
			// The result arrives in Wsdl2CodeFinished as "GetSoftInfo", and any failure arrives in
			// Wsdl2CodeFinishedWithException.
			softService.GetSoftInfoAsync(BaseApplication.AppVersionCode,true,WS_Enums.E_Plat.食堂系统Android,true);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}
	
	//2秒后判断是否自动登陆或跳转登陆页面
	private void login()
	{
		timer = new Timer(); 
		task = new TimerTask() { 
            @Override 
            public void run() { 
            	// An empty map means nothing at all is saved under shareInfo, so there are no
            	// credentials to try.
            	Map<String, ?> getLogInfo=SPUtils.getAll(SplashActivity.this, shareInfo);
			if(getLogInfo.isEmpty())
			{
				Intent intent = new Intent(SplashActivity.this,
						LoginActivity.class);
				startActivity(intent);
				finish();
			}
		else
			{
				if(isAuto)
				{
					
					String username=(String)SPUtils.get(SplashActivity.this, shareInfo, BaseApplication.PREF_ITEM_USERNAME,"");
					String pwd=(String)SPUtils.get(SplashActivity.this, shareInfo, BaseApplication.PREF_ITEM_PWSSWORD,"");
					try {
						rs=new RefectoryService(SplashActivity.this,BaseApplication.refectoryServiceUrl);
						// The answer returns asynchronously to Wsdl2CodeFinished as "ValidLogin",
						// which chooses the next screen.
						rs.ValidLoginAsync(username, pwd);
					} catch (Exception e) {
						e.printStackTrace();
					}
					}else{
						Intent intent = new Intent(SplashActivity.this,
								LoginActivity.class);
						startActivity(intent);
						finish();
					}
			}
            	timer.cancel(); 
				task.cancel(); 
            	Log.d("login", "task.cancel()");
            } 
        }; 
        // Runs once after 2000 ms on the Timer's background thread, not on the UI thread.
        timer.schedule(task, 2000);
	}
	
	private void errorLogin()
	{

		timer = new Timer(); 
		task = new TimerTask() { 
            @Override 
            public void run() { 
            	// The four checks pair network state with isAuto, and every network state gives
            	// the same outcome: MainActivity when isAuto is true, LoginActivity otherwise.
            	if (NetConnectUtils.isNetworkAvailable(SplashActivity.this)) {  
            		if(isAuto){
	           		 	Intent inMain = new Intent(SplashActivity.this, MainActivity.class);
	   	                startActivity(inMain);
	   	                finish();
            		}
				}  
            	if(NetConnectUtils.isNetworkAvailable(SplashActivity.this))
            	{
            		if(!isAuto)
                	{
                		 	Intent inLogin = new Intent(SplashActivity.this, LoginActivity.class);
        	                startActivity(inLogin);
        	                finish();
                	}
            	}
            	  if (!NetConnectUtils.isNetworkAvailable(SplashActivity.this)) {  
      					if(isAuto)
      					{
	   	           		 	Intent inMain = new Intent(SplashActivity.this, MainActivity.class);
	   	   	                startActivity(inMain);
	   	   	                finish();
      					}
				}
            	if(!NetConnectUtils.isNetworkAvailable(SplashActivity.this))
            	{
            		if(!isAuto)
                	{
                		 	Intent inLogin = new Intent(SplashActivity.this, LoginActivity.class);
        	                startActivity(inLogin);
        	                finish();
                	}
            	}
            	timer.cancel(); 
				task.cancel(); 
            	Log.d("login", "task.cancel()");
            } 
        }; 
        timer.schedule(task, 2000);
		
	}

	@Override
	public void Wsdl2CodeStartedRequest() {
		Log.i("splash", "Wsdl2CodeStartedRequest");
	}
	@Override
	public void Wsdl2CodeFinishedWithException(Exception ex) {
		Log.i("splash", "Wsdl2CodeFinishedWithException");
		// Failures of both the version check and the credential check end up here.
		errorLogin();
	}

	@Override
	public void Wsdl2CodeFinished(final String methodName, Object Data) {

		Log.i("splash", "Wsdl2CodeFinished");
		
		if(methodName.equals("GetSoftInfo"))
		{
			errorCount =0;
			SoftInfoModel info = (SoftInfoModel)Data;
			Log.d("loginTime", "GetSoftInfoAsync结束"+System.currentTimeMillis());
			// The service URL is saved in memory and in preferences so that login can build the
			// RefectoryService from it.
			BaseApplication.refectoryServiceUrl=info.wCFServiceUrl;
			SPUtils.put(this,shareInfo, BaseApplication.REFECTORY_SERVICE_URL, info.wCFServiceUrl);
			// For example, a server versionNum of 5 against AppVersionCode 4 starts the upgrade,
			// while 4 against 4 goes straight to login.
			Boolean isMustUpgrade = info.versionNum>BaseApplication.AppVersionCode?true:false;
			if(isMustUpgrade)
			{
				File downloadDir = getFilesDir();
				//下载完成文件名
				String filePath = downloadDir.getAbsolutePath()+"/cook.apk";
				
				UpdateManager updateManager=new UpdateManager(this,info.softUrl,filePath,info.versionNum,BaseApplication.AppVersionCode, handler);
				updateManager.checkUpdate();
			}else{
				Log.d("login", "不升级跳转到主界面!");
				login();
			}
			
			
		}else if(methodName.equals("ValidLogin"))
		{
			// Only non-null data is handled, and a non-null schoolId is taken as a successful
			// login.
			if(Data != null)
			{
				TeacherAdminModel model = (TeacherAdminModel)Data;
			
				if(model.schoolId!=null){
					// These static fields carry the logged-in identity into MainActivity, and the
					// school id is also saved in preferences.
					BaseApplication.shoolId = model.schoolId;
					BaseApplication.TeacherId=model.teacherId;
					BaseApplication.TeacherName=model.teacherName;
					BaseApplication.SchoolName =model.schoolName;
					SPUtils.put(SplashActivity.this, shareInfo, BaseApplication.PREF_ITEM_SCHOOL_ID, model.schoolId);
					Intent inMain = new Intent(SplashActivity.this, MainActivity.class);
	                
	                startActivity(inMain);
	                finish();
				}
				else
				{
					Intent inLogin = new Intent(this, LoginActivity.class);
					startActivity(inLogin);
					finish();
				}
			}
		}
	}
	@Override
	public void Wsdl2CodeEndedRequest() {
		Log.i("splash", "Wsdl2CodeEndedRequest");
	}
	//页面销毁后，2秒定时器不再跳转
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The timer is null when neither login nor errorLogin has run yet.
		if (timer != null)
			timer.cancel();
	}
	//统计
		@Override
		public void onResume() {
			 // StatService is told about resume here and about pause in onPause, keeping the
			 // statistics calls paired with the page's lifecycle.
			 StatService.onResume(this);
			 super.onResume();
		}
		@Override 
		public void onPause() {    
			super.onPause(); 
		    StatService.onPause(this);
		}

}
