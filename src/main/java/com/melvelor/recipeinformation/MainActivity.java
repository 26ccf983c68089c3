/*
 * Shows a day's recipe screen as a row of tabs: two leading tabs plus one per grade returned by a
 * web service, under a date bar that can step a day back or forward or open a picker. onCreate
 * restores the school id and requests the grade list for today. The service callbacks either
 * rebuild the tabs through initView or send what=6 to the local handler to show the failure panel.
 * Date changes and refreshes are posted to the static mHandler installed through setHandler,
 * tagged with index, the last what value received by the handler passed to TabFragmentActivity.
 */
package com.melvelor.recipeinformation;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.melvelor.common.CustomProgressDialog;
import com.melvelor.common.DateUtil;
import com.melvelor.common.IsPadJudge;
import com.melvelor.common.SPUtils;
import com.melvelor.foodService.DicModel;
import com.melvelor.foodService.IWsdl2CodeEvents;
import com.melvelor.foodService.RefectoryService;
import com.melvelor.foodService.VectorDicModel;
import com.example.recipeinformation.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.UUID;

/**
 * Receives RefectoryService request progress through the IWsdl2CodeEvents callbacks near the end
 * of the class.
 */
public class MainActivity extends FragmentActivity implements IWsdl2CodeEvents {
	private LinearLayout llDate;
	private LinearLayout llRightArrow;
	private LinearLayout llLeftArrow;
	private TextView tvDate;

	/**
	 * mMonth is zero-based as Calendar.MONTH returns it, so every date string and label adds 1;
	 * mWeek holds DAY_OF_WEEK as text for DateUtil.
	 */
	private int mYear;
	private int mMonth;
	private int mDay;
	private String mWeek;
	/**
	 * Created in DisplayDateTitel and reused by DisplayDate and the picker, both of which set it
	 * to the selected date before reading from it.
	 */
	Calendar calendar;

	private LinearLayout llLoadingFaile;
	private LinearLayout llMain;
	private LinearLayout llLoadingClick;

	/**
	 * Used as the what of every date message sent to mHandler, so the receiver can tell which tab
	 * the date is for.
	 */
	private int index; 
	private LinearLayout llSignOut;
	private LinearLayout llRefresh;
	private FragmentTabHost fTabHost;
	RefectoryService rs;
	/**
	 * Static and assigned only through setHandler; every date change, pick or refresh is posted
	 * here.
	 */
	private static Handler mHandler = null;

	private IsPadJudge padJudge;
	ArrayList<String> tabNames = new ArrayList<String>();
	/**
	 * Rebuilt on each grade-list result: two leading entries, then one per grade.
	 */
	VectorDicModel vectorDicModel = new VectorDicModel();
	private LinearLayout llImgDate;
	private CustomProgressDialog progressDialog = null;
	private String shareInfo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must be requested before setContentView; Android rejects window features once content is
		// set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		shareInfo = getResources().getString(
				R.string.Shared_preferences_login_info);
		llDate = (LinearLayout) findViewById(R.id.ll_date);
		llRightArrow = (LinearLayout) findViewById(R.id.ll_right_arrow);
		llLeftArrow = (LinearLayout) findViewById(R.id.ll_left_arrow);
		tvDate = (TextView) findViewById(R.id.tv_date);
		llLoadingFaile = (LinearLayout) findViewById(R.id.loading_faile);
		llMain = (LinearLayout) findViewById(R.id.main_content);
		llLoadingClick = (LinearLayout) findViewById(R.id.loading_click);
		llSignOut = (LinearLayout) findViewById(R.id.ll_sign_out);
		llRefresh = (LinearLayout) findViewById(R.id.ll_Refresh);
		llImgDate = (LinearLayout) findViewById(R.id.ll_img_date);
		llDate.setOnClickListener(clickListener);
		llRightArrow.setOnClickListener(clickListener);
		llLeftArrow.setOnClickListener(clickListener);
		llSignOut.setOnClickListener(clickListener);
		llRefresh.setOnClickListener(clickListener);
		llImgDate.setOnClickListener(clickListener);
		padJudge = new IsPadJudge(this);
		// The service reports back through this activity's IWsdl2CodeEvents callbacks.
		rs = new RefectoryService(MainActivity.this,
				BaseApplication.refectoryServiceUrl);

		// Fills mYear, mMonth and mDay from today; it must run before the date string below, which
		// would otherwise read zeros.
		DisplayDateTitel();

		try {
			String date = mYear + "-" + (mMonth + 1) + "-" + mDay;
			// An empty in-memory school id is restored from preferences, defaulting to "" if none
			// was stored.
			if (BaseApplication.shoolId.isEmpty()) {
				BaseApplication.shoolId = (String) SPUtils.get(this,
						shareInfo, BaseApplication.PREF_ITEM_SCHOOL_ID, "");
			}
			rs.GetGradeListAsync(BaseApplication.shoolId, date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Retry hides both panels, restores the school id and service URL from preferences when
		// empty, and repeats the request with a new local service; the rs field is left as it was.
		llLoadingClick.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				llLoadingFaile.setVisibility(View.GONE);
				llMain.setVisibility(View.GONE);
				try {
					String date = mYear + "-" + (mMonth + 1) + "-" + mDay;
					if (BaseApplication.shoolId.isEmpty()) {
						BaseApplication.shoolId = (String) SPUtils.get(MainActivity.this,
								shareInfo, BaseApplication.PREF_ITEM_SCHOOL_ID, "");
					}
					if (BaseApplication.refectoryServiceUrl.isEmpty()) {
						String shareInfo = getResources().getString(
								R.string.Shared_preferences_login_info);
						BaseApplication.refectoryServiceUrl = (String) SPUtils.get(MainActivity.this,
								shareInfo, BaseApplication.REFECTORY_SERVICE_URL, "");
					}
					RefectoryService rs = new RefectoryService(MainActivity.this,
							BaseApplication.refectoryServiceUrl);
					rs.GetGradeListAsync(BaseApplication.shoolId, date);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		// Shows one placeholder tab until the grade list arrives and initView runs again.
		initView(new VectorDicModel());
	}

	@Override
	public View onCreateView(String name, Context context, AttributeSet attrs) {
		return super.onCreateView(name, context, attrs);
	}

	private void DisplayDateTitel() {
		calendar = Calendar.getInstance();
		mYear = calendar.get(Calendar.YEAR);
		mMonth = calendar.get(Calendar.MONTH);
		mDay = calendar.get(Calendar.DAY_OF_MONTH);
		mWeek = String.valueOf(calendar.get(Calendar.DAY_OF_WEEK));
		String week = DateUtil.DateToWeek(mWeek);
		updateDisplay(week);
	}

	// 更新日期显示
	private void updateDisplay(String week) {
		// Month and day are zero padded for display only; e.g. year 2024, mMonth 2, mDay 5 gives
		// "2024年03月05日周" followed by DateUtil's weekday text. Pads get 18sp text.
		tvDate.setText(new StringBuilder().append(mYear + "年").append(
				(mMonth + 1 < 10) ? ("0" + (mMonth + 1) + "月") : (mMonth + 1)
						+ "月").append(
				(mDay < 10) ? "0" + mDay + "日" : mDay + "日").append("周" + week));
		if (padJudge.isPad()) {
			tvDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		}
	}

	private void pickDateShow() {
		Calendar cal = Calendar.getInstance();
		// The picker opens on the system's current date, not on the date currently selected.
		final DatePickerDialog mDialog = new DatePickerDialog(this, null,
				cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
				cal.get(Calendar.DATE));
		mDialog.setButton(AlertDialog.BUTTON_POSITIVE, "完成",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						DatePicker datePicker = mDialog.getDatePicker();
						mYear = datePicker.getYear();
						mMonth = datePicker.getMonth();
						mDay = datePicker.getDayOfMonth();

						// calendar is set to the picked day so DAY_OF_WEEK matches it; the label
						// is updated and the date is sent unpadded as "y-M-d" to mHandler under
						// index.
						calendar.set(mYear, mMonth, mDay);
						mWeek = String.valueOf(calendar
								.get(Calendar.DAY_OF_WEEK));
						
						String week = DateUtil.DateToWeek(mWeek);
						updateDisplay(week);
						Message msg = new Message();
						msg.what = index;
						msg.obj = mYear + "-" + (mMonth + 1) + "-" + mDay;
						mHandler.sendMessage(msg);
					}
				});
		// Cancel leaves the selected date untouched.
		mDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "取消",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});

		mDialog.show();
	}

	/**
	 * 日期加或减day天
	 * 
	 * @param day
	 */
	private void DisplayDate(int day) {
		// Calendar.add rolls over months and years: from 2023-12-31, a day of 1 gives 2024-1-1
		// with mMonth 0; from 2024-3-1, a day of -1 gives 2024-2-29.
		calendar.set(mYear, mMonth, mDay);
		calendar.add(Calendar.DAY_OF_YEAR, day);
		mYear = calendar.get(Calendar.YEAR);
		mMonth = calendar.get(Calendar.MONTH);
		mDay = calendar.get(Calendar.DAY_OF_MONTH);
		mWeek = String.valueOf(calendar.get(Calendar.DAY_OF_WEEK));
		
		String week = DateUtil.DateToWeek(mWeek);
		updateDisplay(week);

	}

	/**
	 * The arrows shift the date one day and notify mHandler; refresh resends the same date
	 * unchanged; the date text and its icon both open the picker.
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			Message msg = new Message();
			switch (v.getId()) {
			case R.id.ll_left_arrow:
				DisplayDate(-1);
				msg.what = index;
				msg.obj = mYear + "-" + (mMonth + 1) + "-" + mDay;
				mHandler.sendMessage(msg);
				break;
			case R.id.ll_right_arrow:
				DisplayDate(1);
				msg.what = index;
				msg.obj = mYear + "-" + (mMonth + 1) + "-" + mDay;
				mHandler.sendMessage(msg);
				break;
			case R.id.ll_Refresh:
				msg.what = index;
				msg.obj = mYear + "-" + (mMonth + 1) + "-" + mDay;
				mHandler.sendMessage(msg);
				break;
			case R.id.ll_sign_out:
				// Confirming clears the whole login preferences file, opens LoginActivity and
				// finishes this activity; cancel only closes the dialog.
				new AlertDialog.Builder(MainActivity.this)
						.setTitle("提示")
						.setMessage("是否要注销当前用户？")
						.setPositiveButton("确定",
								new android.content.DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										String shareName = getResources()
												.getString(
														R.string.Shared_preferences_login_info);
										SPUtils.clear(MainActivity.this,
												shareName);
										Intent intent = new Intent(MainActivity.this,
												LoginActivity.class);
										startActivity(intent);
										finish();

									}
								}).setNegativeButton("取消", null).create()
						.show();
				break;
			case R.id.ll_date:
			case R.id.ll_img_date:
				pickDateShow();
				break;
			default:
				break;
			}
		}

	};

	/**
	 * Given to TabFragmentActivity in initView. what 0 to 5 are treated as tab numbers and
	 * answered by forwarding the current date to mHandler with the same what; what 6, sent by the
	 * exception callback, shows the failure panel. Every value, including 6 and above, is stored
	 * in index first.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			index = msg.what; // 记录tab标签索引
			Message message = new Message();
			switch (msg.what) {
			case 0:
				message.what = index;
				message.obj = mYear + "-" + (mMonth + 1) + "-" + mDay;
				mHandler.sendMessage(message);
				break;
			case 1:
				message.what = index;
				message.obj = mYear + "-" + (mMonth + 1) + "-" + mDay;
				mHandler.sendMessage(message);
				break;
			case 2:
				message.what = index;
				message.obj = mYear + "-" + (mMonth + 1) + "-" + mDay;
				mHandler.sendMessage(message);
				break;
			case 3:
				message.what = index;
				message.obj = mYear + "-" + (mMonth + 1) + "-" + mDay;
				mHandler.sendMessage(message);
				break;
			case 4:
				message.what = index;
				message.obj = mYear + "-" + (mMonth + 1) + "-" + mDay;
				mHandler.sendMessage(message);
				break;
			case 5:
				message.what = index;
				message.obj = mYear + "-" + (mMonth + 1) + "-" + mDay;
				mHandler.sendMessage(message);
				break;
			case 6:
				llLoadingFaile.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
		}
	};

	private void initView(VectorDicModel vectorDicModel) {
		// Runs again on every grade-list result; setup is repeated and all existing tabs cleared
		// before new ones are added.
		fTabHost = (FragmentTabHost) findViewById(R.id.id_fb_fb);
		fTabHost.setup(MainActivity.this, getSupportFragmentManager(),
				R.id.id_fl_fv);
		fTabHost.setBackgroundColor(this.getResources().getColor(
				R.color.color_tab_unselected));
		fTabHost.getTabWidget().setDividerDrawable(null);
		int count = vectorDicModel.size();
		fTabHost.clearAllTabs();
		// With no entries a single tab tagged "no", with an empty label and no arguments, is
		// shown.
		if (count == 0) {
			TabHost.TabSpec tabSpec = fTabHost.newTabSpec("no").setIndicator(
					getTabItemView(""));
			fTabHost.addTab(tabSpec, TabFragmentActivity.class, null);
		} else {
			for (int i = 0; i < count; i++) {
				TabHost.TabSpec tabSpec = fTabHost.newTabSpec(i + "").setIndicator(
						getTabItemView(vectorDicModel.get(i).displayName));
				// Each tab fragment gets its position, the entry id and the date selected when the
				// tabs were built; e.g. with two grades, tabs 2 and 3 get grade ids and tabs 0 and
				// 1 get random UUIDs.
				Bundle bundle = new Bundle();
				bundle.putInt("tabIndex", i);
				bundle.putString("gradeId", vectorDicModel.get(i).id);
				bundle.putString("currentdate", mYear + "-" + (mMonth + 1)
						+ "-" + mDay);
				fTabHost.addTab(tabSpec, TabFragmentActivity.class, bundle);
			}
		}
		// The change listener is attached after this call, so the recolouring below does not run
		// for the initial selection.
		fTabHost.setCurrentTab(0);
		TabFragmentActivity.setHandle(handler);
		fTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			@Override
			public void onTabChanged(String tabId) {
				// Repaints every tab: the current one orange with white text, the rest in the
				// unselected colours.
				for (int i = 0; i < fTabHost.getTabWidget().getChildCount(); i++) {
					View view = fTabHost.getTabWidget().getChildAt(i);
					TextView tv = (TextView) fTabHost.getTabWidget()
							.getChildAt(i)
							.findViewById(R.id.cook_book_week_activity_name_tv);

					if (fTabHost.getCurrentTab() == i) {// 选中
						view.setBackgroundColor(getResources().getColor(
								R.color.color_orange)); // 选中后背景
						tv.setTextColor(getResources().getColor(
								android.R.color.white));
					} else {
						view.setBackgroundColor(getResources().getColor(
								R.color.color_tab_unselected)); // 非选择的背景
						tv.setTextColor(getResources().getColor(
								R.color.color_text_unselected));
					}
				}
			}
		});
	}

	/**
	 * 给 Tab 按钮设置文字
	 */
	private View getTabItemView(String tabName) {
		// A new tab view is inflated per call; on pads the label is 25sp.
		View view = getLayoutInflater().inflate(R.layout.tab_style_item, null);
		TextView tvTabName = (TextView) view
				.findViewById(R.id.cook_book_week_activity_name_tv);
		tvTabName.setText(tabName);
		if (padJudge.isPad()) {
			tvTabName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
		}
		return view;
	}

	@Override
	public void Wsdl2CodeStartedRequest() {
		// Created lazily; the CustomProgressDialog built here is not kept, and the dialog used
		// comes from the static createDialog. The isShowing check avoids a second show on
		// overlapping requests.
		if (progressDialog == null) {
			new CustomProgressDialog(this);
			progressDialog = CustomProgressDialog.createDialog();
			progressDialog.setCanceledOnTouchOutside(false);
		}
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
	}

	@Override
	public void Wsdl2CodeFinishedWithException(Exception ex) {
		// what 6 makes handler show the failure panel; the dialog is dismissed and nulled so the
		// next request builds a new one.
		Message msg = new Message();
		msg.what = 6;
		handler.sendMessage(msg);
		if (null != progressDialog) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	@Override
	public void Wsdl2CodeFinished(String methodName, Object Data) {
		// Other method names and null data are ignored, so the current tabs stay.
		if (methodName.equals("GetGradeList")) {
			if (Data != null) {
				// 激活主页面
				llMain.setVisibility(View.VISIBLE);
				VectorDicModel vdm = (VectorDicModel) Data;
				vectorDicModel.clear();
				tabNames.clear();
				// These two tabs come first, so grade tabs start at index 2; e.g. three grades
				// give five tabs, numbered 0 to 4.
				tabNames.add("统计概览");
				tabNames.add("今日食谱");
				for (int tabNum = 0; tabNum < tabNames.size(); tabNum++) {
					DicModel dm = new DicModel();
					// Random ids keep these entries from matching any grade id.
					dm.id = UUID.randomUUID().toString();
					dm.displayName = tabNames.get(tabNum);
					vectorDicModel.add(dm);
				}
				// Grades are copied into new DicModel objects rather than sharing the service's
				// instances.
				for (DicModel dm : vdm) {
					DicModel dm2 = new DicModel();
					dm2.id = dm.id;
					dm2.displayName = dm.displayName;
					vectorDicModel.add(dm2);
				}
				initView(vectorDicModel);
			}
		}
	}

	@Override
	public void Wsdl2CodeEndedRequest() {
		// 关闭进度条
		if (null != progressDialog) {
			// Nulling lets Wsdl2CodeStartedRequest build a new dialog for the next request.
			progressDialog.dismiss();
			progressDialog = null;
		}

	}

	/**
	 * Until this is called from elsewhere, mHandler stays null.
	 */
	public static void setHandler(Handler handler) {
		mHandler = handler;
	}

	int backNum = 0;// 点击返回按钮的次数
	@Override
	public void onBackPressed() {
		// A second press within two seconds finishes the activity; each earlier press shows a
		// toast and schedules backNum back to 0 after 2000 ms. E.g. presses at 0 s and 1.5 s
		// finish; presses at 0 s and 3 s only show the toast twice.
		backNum++;
		if (backNum == 2) {// 连按两次返回则退出程序
			finish();
		} else {
			BaseApplication.showMsgToast("再按一次退出程序");
			// 2秒后返回次数恢复为0
			Backhandler.postDelayed(new Runnable() {

				@Override
				public void run() {
					backNum = 0;
				}
			}, 2000);
		}
	}

	// 用于延时重置返回次数
	Handler Backhandler = new Handler();

	
	@Override
	public void onResume() {
		// Resume and pause are reported to StatService in matching pairs, so each visible period
		// of this screen is recorded.
		StatService.onResume(this);
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

}
