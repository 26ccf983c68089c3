/*
 * The login screen checks that both fields are filled, then calls RefectoryService.ValidLoginAsync
 * with this activity as the IWsdl2CodeEvents listener. The service then drives the callbacks: the
 * started callback shows a progress dialog, and the finished callback reads the returned
 * TeacherAdminModel. On success it stores the school ID and login preferences and opens
 * MainActivity. The ended and exception callbacks dismiss the dialog and null it, so the next
 * request builds a new one. Resume and pause are also reported to StatService.
 */
package com.melvelor.recipeinformation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.melvelor.common.CustomProgressDialog;
import com.melvelor.common.NetConnectUtils;
import com.melvelor.common.SPUtils;
import com.melvelor.foodService.IWsdl2CodeEvents;
import com.melvelor.foodService.RefectoryService;
import com.melvelor.foodService.TeacherAdminModel;
import com.example.recipeinformation.R;

public class LoginActivity extends Activity implements IWsdl2CodeEvents{
	/**
	 * 用户名
	 */
	private EditText etUserName;
	/**
	 * 密码
	 */
	private EditText etPassword;
	/**
	 * 记住密码选项
	 */
	private CheckBox cbRemeber;
	/**
	 * 登陆按钮
	 */
	private Button btnLongin;
	/**
	 * 等待对话框
	 */
	private CustomProgressDialog progressDialog = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 设置无标题
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		// 使页面全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,     
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		// The window feature and fullscreen flag are set above, before super.onCreate and
		// setContentView, because Android rejects requestWindowFeature once content has been
		// added.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_longin);
		
		etUserName = (EditText)findViewById(R.id.login_eUserName);
		etPassword = (EditText)findViewById(R.id.login_ePassWord);
		cbRemeber = (CheckBox)findViewById(R.id.login_cbRemeber);
		
		btnLongin = (Button)findViewById(R.id.btn_login);
		btnLongin.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				String userName = etUserName.getText().toString();
				String passward = etPassword.getText().toString();
				// The user name is checked before the password, so a click with both fields empty
				// shows only the user-name prompt.
				if (userName.isEmpty()){
					Toast.makeText(LoginActivity.this, "\u8bf7\u8f93\u5165\u7528\u6237\u540d\uff01", Toast.LENGTH_SHORT).show();
				}else if(passward.isEmpty()){
					Toast.makeText(LoginActivity.this, "\u8bf7\u8f93\u5165\u5bc6\u7801\uff01", Toast.LENGTH_SHORT).show();
				}else{
					try {
						// A new service is created on each click. Any exception thrown while
						// starting the call is only printed, and the user sees no message.
						RefectoryService rs = new RefectoryService(LoginActivity.this,
								BaseApplication.refectoryServiceUrl);
						rs.ValidLoginAsync(userName, passward);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}				
			}
		});
	}

	@Override
	public void Wsdl2CodeStartedRequest() {
		Log.i("wsdlmethod", "Wsdl2CodeStartedRequest");
		// The dialog is built once per request and shown only if it is not already visible, so
		// repeated start callbacks do not stack dialogs.
		if (progressDialog == null)// 等待进度框
		{
			 new CustomProgressDialog(LoginActivity.this);
			progressDialog = CustomProgressDialog.createDialog();
			progressDialog.setCanceledOnTouchOutside(false);
		}
		if (!progressDialog.isShowing())
			progressDialog.show();
	}

	@Override
	public void Wsdl2CodeFinished(String methodName, Object Data) {
		Log.i("wsdlmethod", "Wsdl2CodeFinished");
		// Only the ValidLogin result is handled. A null Data value is ignored without any message.
		if (methodName.equals("ValidLogin"))
		{
			if (Data!=null)
			{
				TeacherAdminModel tam = (TeacherAdminModel)Data;
				// A non-null schoolId is the only test for a successful login; a null one is
				// treated as a wrong user name or password.
				if (tam.schoolId!=null){
					BaseApplication.shoolId = tam.schoolId;
					// 存储用户名；密码只在记住密码时存储，否则清空
					String shared_preferences_login_Info = getResources().getString(R.string.Shared_preferences_login_info);
					SPUtils.put(LoginActivity.this, shared_preferences_login_Info, 
							BaseApplication.PREF_ITEM_USERNAME, etUserName.getText().toString());
					SPUtils.put(LoginActivity.this, shared_preferences_login_Info, 
							BaseApplication.PREF_ITEM_PWSSWORD, cbRemeber.isChecked() ? etPassword.getText().toString() : "");
					SPUtils.put(LoginActivity.this, shared_preferences_login_Info, 
							BaseApplication.PREF_ITEM_SCHOOL_ID, tam.schoolId);
					SPUtils.put(LoginActivity.this, shared_preferences_login_Info, 
							BaseApplication.PREF_ITEM_ISATUTO, cbRemeber.isChecked());
					
					Intent inMain = new Intent(LoginActivity.this,MainActivity.class);
					startActivity(inMain);
					// Finishing the activity removes the login screen from the back stack, so
					// pressing back from MainActivity does not return here.
					finish();
				}else{
					BaseApplication.showMsgToast("\u7528\u6237\u540d\u6216\u5bc6\u7801\u9519\u8bef!");
				}
			}
		}
	}

	@Override
	public void Wsdl2CodeFinishedWithException(Exception ex) {
		// The exception callback only closes the dialog; it shows no message to the user.
		Log.i("wsdlmethod", "Wsdl2CodeFinishedWithException");
		if (progressDialog != null)
		{
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
	
	@Override
	public void Wsdl2CodeEndedRequest() {
		Log.i("wsdlmethod", "Wsdl2CodeEndedRequest");
		// Network availability is checked after the request ends, and the network error toast
		// appears only when the device is offline.
		if (!NetConnectUtils.isNetworkAvailable(LoginActivity.this)){
			BaseApplication.showErrorToast();
		}
		// The dialog field is set to null after dismissal so the next started callback creates a
		// fresh dialog.
		if (progressDialog != null)
		{
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
	
	@Override
	public void onResume() {
		// StatService's onResume and onPause calls are paired across the two lifecycle methods for
		// each activity.
		StatService.onResume(this);
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPause(this);
	}
}
