/*
 * A fragment that shows one of three school reports from RefectoryService: an attendance survey
 * (tab 0), food output (tab 1) or class attendance for one grade (tabs 2 to 5). onCreateView reads
 * the tab index from the arguments, inflates and caches the layout for that report once, and
 * passes this instance's `handler` to MainActivity. Each message to `handler` carries a date in
 * obj and a tab index in what, and starts the matching async request. The service answers through
 * the IWsdl2CodeEvents callbacks: start shows a progress dialog, a result fills the list or shows
 * the no-data panel, and an exception posts message 6 to show the failure panel or a toast.
 * `mIndex` and `date` keep the last request so that the retry panel and the screen-on refresh can
 * send it again.
 */
package com.melvelor.recipeinformation;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.melvelor.adapter.RecipeAdapter;
import com.melvelor.adapter.StatisticalAdapter;
import com.melvelor.common.CustomProgressDialog;
import com.melvelor.common.IsPadJudge;
import com.melvelor.common.NetConnectUtils;
import com.melvelor.common.ScreenObserver;
import com.melvelor.foodService.AttendStatisticsModel;
import com.melvelor.foodService.IWsdl2CodeEvents;
import com.melvelor.foodService.RefectoryService;
import com.melvelor.foodService.VectorAttendStatisticsModel;
import com.melvelor.foodService.VectorFoodStatisticsModel;
import com.example.recipeinformation.R;

public class  TabFragmentActivity extends Fragment implements IWsdl2CodeEvents {
	
	private CustomProgressDialog progressDialog = null;
	/**
	 * The last date received in `handler`'s msg.obj; null until the first message arrives, then
	 * used by every request, retry and screen-on refresh.
	 */
	String date;
	
	RecipeAdapter adapter;
	StatisticalAdapter statisticalAdapter;
	private View view;
	private ListView  listView;
	private LinearLayout llLoadingFaile;
	private LinearLayout llNoData;
	private LinearLayout llRecipe;
	private LinearLayout llLoadingClick;
	private TextView tvNoData;
	private TextView tvTotal;
	private TextView tvAttend;
	private TextView tvAttendRen ;
	private TextView tvTotalRen ;
	private TextView tvTotalText ;
	private TextView tvAttendText ;
	private TextView tvHeadTotal;
	private TextView tvHeadGrade;
	private TextView tvHeadAttend;
	private  TextView tvClassHeadTotal;
	private TextView tvClassHeadClass;
	private  TextView tvClassHeadAttend;
	private TextView tvRecipeTotal;
	private TextView tvRecipeName;
	private TextView tvRecipeTuoBan ;
	private TextView tvRecipeXiaoBan;
	private TextView tvRecipeZhongBan;
	private TextView tvRecipeDaBan;
	
	/**
	 * Built in onCreate with this fragment as the event listener, so every request reports back to
	 * the Wsdl2Code callbacks of this same instance.
	 */
	RefectoryService rs;
	private int tabIndex;
	/**
	 * Only 0, 1 or 2 are stored here: tabs 3 to 5 also store 2 because they send the same class
	 * request, which matches the three cases of mUpdateHandler.
	 */
	int mIndex;//记录当前刷新的是哪个页面的数据
	/**
	 * Read from the arguments only when the class layout is first inflated; every class attendance
	 * request uses it.
	 */
	private String gradeId;
	/**
	 * These three flags let `handler` send a request even with no network when the list is still
	 * empty; they are set only in onCreateView.
	 */
	private boolean isStatisticalNull = false;//判断考勤统计是否为空的条件
	
	private boolean isGradeNull = false;//判断班级考勤是否为空的条件
	private boolean isFoodNull = false;//判断食品出品是否为空的条件
	ScreenObserver screenObserver;
	
	/**
	 * Static, so one handler is shared by every instance; onCreateView posts the tab index to it
	 * with no obj.
	 */
	private static Handler mHandler = null;
	private LinearLayout llStatisticalSurvey;
    private LinearLayout llGradeContent;
    private IsPadJudge padJudge;
    
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.d("tabfragment", "onCreate");
		// Needs getActivity(), which is available in onCreate because the fragment is already
		// attached.
		rs = new RefectoryService(this, BaseApplication.refectoryServiceUrl);
		padJudge = new IsPadJudge(getActivity());
		// When the screen comes back on, the last request is sent again; a tab that has sent none
		// yet (date still null) has nothing to send.
		screenObserver = new ScreenObserver(getActivity());
		screenObserver.startObserver(new ScreenObserver.ScreenStateListener() {
			@Override
			public void onScreenOn() {
				if (mUpdateHandler != null && date != null) {
					// mIndex is 0, 1 or 2, so the message hits one of mUpdateHandler's cases and
					// resends the last request with the stored date.
					mUpdateHandler.sendEmptyMessage(mIndex);
				}
			}
		});

		super.onCreate(savedInstanceState);
	}
		
	public TabFragmentActivity() {
		super();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		Log.d("tabfragment", "onDetach");
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		Log.d("tabfragment", "onDestroyView");
	}
	
	/**
	 * The view is inflated only on the first call; later calls reuse it and only recompute the
	 * matching empty flag from the list's item count.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.d("tabfragment", "onCreateView");
		
		if(getArguments() != null){
			 // Bundle.getInt returns 0 when the key is missing, so a bundle without tabIndex
			 // builds the attendance survey.
			 int index = getArguments().getInt("tabIndex");
			 getArguments().getString("currentdate");
			 // The message carries only the tab index in what; nothing is put in obj.
			 Message msg = new Message();
			 msg.what = index;
			 if(mHandler!=null){
			  mHandler.sendMessage(msg);
			 }
			
			
			// Tabs 2 to 5 share the class_info layout and the class attendance request; only
			// gradeId tells them apart.
			if(index == 2 || index == 3 || index == 4 || index == 5){
				if (view == null) {
				view = inflater.inflate(R.layout.class_info, container, false);
				listView = (ListView) view.findViewById(R.id.class_list_view);
                gradeId = getArguments().getString("gradeId");
				llLoadingFaile = (LinearLayout) view.findViewById(R.id.loading_faile);
				llGradeContent =  (LinearLayout) view.findViewById(R.id.grade_content);
				llLoadingClick = (LinearLayout) view.findViewById(R.id.loading_click);
				llNoData = (LinearLayout) view.findViewById(R.id.no_data);
				tvNoData = (TextView) view.findViewById(R.id.tv_no_data);
				tvClassHeadClass = (TextView) view.findViewById(R.id.class_header_class);
				tvClassHeadAttend = (TextView) view.findViewById(R.id.class_header_attend);
				tvClassHeadTotal = (TextView) view.findViewById(R.id.class_header_total);
                if(llGradeContent!=null){
                	llGradeContent.setVisibility(View.GONE);
                }
				llNoData.setVisibility(View.GONE);
				// A freshly inflated list is empty, so the flag lets the first request go out even
				// offline.
				isGradeNull = true;
				 } else{
					 
					 // On reuse, a non-empty list means data is already shown, so an offline
					 // request later gives a toast instead of clearing it.
					 if (listView.getCount() == 0) {
						 isGradeNull = true;
					 }else{
						 isGradeNull = false;
					 }
				 }
				// The cached view can still be attached to the container it was last returned
				// into; a view can have only one parent, so it is removed before being returned
				// again.
				ViewGroup parent = (ViewGroup) view.getParent();
				if (parent != null) {
					parent.removeView(view);
				}
				// Any failure panel from an earlier error is hidden again each time the view is
				// handed out.
				llLoadingFaile.setVisibility(View.GONE);
				llLoadingClick.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// The retry only fires if this instance's last request was the class one,
						// and it resends it with the current gradeId and date.
						if(mIndex == 2){
							llLoadingFaile.setVisibility(View.GONE);
							try {
								rs.GetClassAttendStatisticsAsync(gradeId,date);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				});}
			else if(index == 0){
								
				if (view == null) {
				view = inflater.inflate(R.layout.statistical_survey, container, false);
  
				listView = (ListView) view.findViewById(R.id.statistical_list_view);
				
				tvTotal = (TextView) view.findViewById(R.id.tv_total);
				tvAttendRen = (TextView) view.findViewById(R.id.tv_attend_ren);
				tvTotalRen = (TextView) view.findViewById(R.id.tv_total_ren);
			    tvTotalText = (TextView) view.findViewById(R.id.tv_total_text);
			    tvAttendText = (TextView) view.findViewById(R.id.tv_attend_text);
				llStatisticalSurvey =  (LinearLayout) view.findViewById(R.id.statistical_survey_content);
				llLoadingFaile = (LinearLayout) view.findViewById(R.id.loading_faile);
				llLoadingClick = (LinearLayout) view.findViewById(R.id.loading_click);
				llNoData = (LinearLayout) view.findViewById(R.id.no_data);
				tvNoData = (TextView) view.findViewById(R.id.tv_no_data);
				tvAttend = (TextView) view.findViewById(R.id.tv_attend);
				tvHeadGrade = (TextView) view.findViewById(R.id.statistical_header_grade);
				tvHeadAttend = (TextView) view.findViewById(R.id.statistical_header_attend);
				tvHeadTotal = (TextView) view.findViewById(R.id.statistical_header_total);
                if(llStatisticalSurvey!=null){
                	llStatisticalSurvey.setVisibility(View.GONE);
                }
				llNoData.setVisibility(View.GONE);
				// Same role as in the class branch: an empty, new survey list may be requested
				// offline.
				isStatisticalNull = true;
				 } 
				else {
					 
					 if (listView.getCount() == 0) {
						 isStatisticalNull = true;
					 }else{
						 isStatisticalNull = false;
					 }
				   }
				ViewGroup parent = (ViewGroup) view.getParent();
				if (parent != null) {
					parent.removeView(view);
				}
				llLoadingFaile.setVisibility(View.GONE);
				llLoadingClick.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// The retry resends the school-wide attendance request only if that was
						// the last one made.
						if(mIndex == 0){

							llLoadingFaile.setVisibility(View.GONE);
							try {
								rs.GetAttendStatisticsAsync(BaseApplication.shoolId, date);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				});
			}
			else if(index ==1){
			
				if(view == null){
				view = inflater.inflate(R.layout.activity_recipe, container, false);
				
				listView = (ListView) view.findViewById(R.id.recipe_list_view);
				llRecipe = (LinearLayout) view.findViewById(R.id.recipe_content);
				llLoadingClick = (LinearLayout) view.findViewById(R.id.loading_click);
				llLoadingFaile = (LinearLayout) view.findViewById(R.id.loading_faile);
				tvRecipeName = (TextView) view.findViewById(R.id.recipe_list_header_cook);
				tvRecipeTuoBan = (TextView) view .findViewById(R.id.recipe_header_tban);
				tvRecipeXiaoBan = (TextView) view.findViewById(R.id.recipe_header_xban);
				tvRecipeZhongBan = (TextView) view.findViewById(R.id.recipe_header_zban);
				tvRecipeDaBan = (TextView) view.findViewById(R.id.recipe_header_dban);
				tvRecipeTotal = (TextView) view.findViewById(R.id.recipe_header_total);
				llNoData = (LinearLayout) view.findViewById(R.id.no_data);
				tvNoData = (TextView) view.findViewById(R.id.tv_no_data);
				if(llRecipe!=null){
					llRecipe.setVisibility(View.GONE);
				}
				llNoData.setVisibility(View.GONE);
				// A new recipe list is empty, so the food request may go out offline.
				isFoodNull = true;
				 }else{
					 
					 if (listView.getCount() == 0) {
						 isFoodNull = true;
					 }else{
						 isFoodNull = false;
					 }
				 }
				ViewGroup parent = (ViewGroup) view.getParent();
				if (parent != null) {
					parent.removeView(view);
				}
				llLoadingFaile.setVisibility(View.GONE);
				llLoadingClick.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// The retry resends the food request only if it was the last one made.
						if(mIndex == 1){

							llLoadingFaile.setVisibility(View.GONE);
							try {
								rs.GetFoodStatisticsAsync(BaseApplication.shoolId, date);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				});
				
			}
			
		}
		// Passed again on every onCreateView call.
		MainActivity.setHandler(handler);
		
		// Null if there are no arguments or the index is outside 0 to 5.
		return view;
	}
	
	Handler handler = new Handler() {

		// date is replaced by msg.obj on every message. Message 6 is built with obj = date, so it
		// leaves date unchanged.
		public void handleMessage(Message msg) {
			date = (String) msg.obj;
			Log.d("tabfragment", "handleMessage");

			// For cases 0 to 5, with a network the request is always sent. Offline, it is sent
			// only while the list is empty (flag true), so a failure can show the failure panel.
			// Otherwise a toast keeps the current list. Example: tab 3 offline with rows shown has
			// isGradeNull false, so only the toast appears.
			switch (msg.what) {
			case 0:
				try {
					// mIndex is set before the request so that a retry click or a screen-on
					// refresh repeats this report.
					mIndex = 0;
				    tabIndex = 0;
					if (NetConnectUtils.isNetworkAvailable(getActivity())){

						llNoData.setVisibility(View.GONE);
						// Any exception thrown by the request is caught below and only printed, so
						// the UI stays as it was.
						rs.GetAttendStatisticsAsync(BaseApplication.shoolId,
								date);

					} else {
						if(isStatisticalNull){
							llNoData.setVisibility(View.GONE);
								rs.GetAttendStatisticsAsync(BaseApplication.shoolId, date);
						}else{
							BaseApplication.showErrorToast();
							}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 1:
				try {
					mIndex = 1;
					tabIndex = 1;
					if (NetConnectUtils.isNetworkAvailable(getActivity())) {
						llNoData.setVisibility(View.GONE);
						rs.GetFoodStatisticsAsync(BaseApplication.shoolId, date);

					} else {
						if(isFoodNull){
							llNoData.setVisibility(View.GONE);
								rs.GetFoodStatisticsAsync(BaseApplication.shoolId, date);
						}else{
							BaseApplication.showErrorToast();
							
						}
					}
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 2:
				try {
					mIndex = 2;
					tabIndex = 2;
					
					if (NetConnectUtils.isNetworkAvailable(getActivity())) {
						llNoData.setVisibility(View.GONE);
						rs.GetClassAttendStatisticsAsync(gradeId, date);

					} else {
						if(isGradeNull){
							llNoData.setVisibility(View.GONE);
								rs.GetClassAttendStatisticsAsync(gradeId, date);
						}else{
							BaseApplication.showErrorToast();
							
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 3:
				try {
					// Tabs 3 to 5 store mIndex 2 because they send the same request as tab 2.
					mIndex = 2;
					tabIndex = 3;
					if (NetConnectUtils.isNetworkAvailable(getActivity())) {
						llNoData.setVisibility(View.GONE);
						rs.GetClassAttendStatisticsAsync(gradeId, date);
					} else {
						if(isGradeNull){
							llNoData.setVisibility(View.GONE);
								rs.GetClassAttendStatisticsAsync(gradeId, date);
						}else{
							BaseApplication.showErrorToast();
							
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;
			case 4:
				try {
					mIndex = 2;
					tabIndex = 4;
					if (NetConnectUtils.isNetworkAvailable(getActivity())) {
						llNoData.setVisibility(View.GONE);
						rs.GetClassAttendStatisticsAsync(gradeId, date);
					} else {
						if(isGradeNull){
							llNoData.setVisibility(View.GONE);
								rs.GetClassAttendStatisticsAsync(gradeId, date);
						}else{
							BaseApplication.showErrorToast();
							
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;
			case 5:
				try {
					mIndex = 2;
					tabIndex = 5;
					if (NetConnectUtils.isNetworkAvailable(getActivity())) {
						llNoData.setVisibility(View.GONE);
						rs.GetClassAttendStatisticsAsync(gradeId, date);
					} else {
						if(isGradeNull){
							llNoData.setVisibility(View.GONE);
								rs.GetClassAttendStatisticsAsync(gradeId, date);
						}else{
							BaseApplication.showErrorToast();
							
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;
			case 6:
				//请求出错：列表为空时显示加载失败，否则提示错误
				if (llNoData.getVisibility() == View.VISIBLE) {
					llNoData.setVisibility(View.GONE);
				}
				// The list count decides between the full failure panel and a toast that leaves
				// the old rows visible.
				if (listView.getCount() == 0) {
					llLoadingFaile.setVisibility(View.VISIBLE);
				}else{
					BaseApplication.showErrorToast();
					
				}

				break;
			}
			

		};

	};
	
	/**
	 * Resends the request for mIndex with the stored date and gradeId. It does no network check
	 * and changes neither mIndex nor the empty flags. onDestroy sets this field to null, which the
	 * screen-on listener checks.
	 */
	Handler mUpdateHandler = new Handler() {
		
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				try {
					Log.d("updatedata", "mIndex == 0");
					rs.GetAttendStatisticsAsync(BaseApplication.shoolId, date);
				} catch (Exception e) {
					Log.d("updatedata", "error=="+e.toString());
					e.printStackTrace();
				}
				break;
			case 1:
				try {
					Log.d("updatedata", "mIndex == 1");
					rs.GetFoodStatisticsAsync(BaseApplication.shoolId, date);
				} catch (Exception e) {
					Log.d("updatedata", "error=="+e.toString());
					e.printStackTrace();
				}
				break;
			case 2:
				Log.d("updatedata", "mIndex == 2");
				try {
					Log.d("updatedata", "mIndex == 2"+"gradeId=="+gradeId);
					rs.GetClassAttendStatisticsAsync(gradeId, date);
				} catch (Exception e) {
					Log.d("updatedata", "error=="+e.toString());
					e.printStackTrace();
				}
				break;
			}
			
		};
		
	};
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		Log.d("tabfragment", "onSaveInstanceState");
	}

	/**
	 * The dialog is dismissed so it does not outlive the fragment. mUpdateHandler is nulled so a
	 * later screen-on event sends nothing. The screen observer started in onCreate is stopped
	 * here.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.d("tabfragment", "onDestroy");
		if(progressDialog!=null){
		 progressDialog.dismiss();
		 progressDialog = null;
		}
		if(mUpdateHandler != null){
			mUpdateHandler = null;
		}
		screenObserver.stopObserver();
		
	}
	@Override
	public void onResume() {
	   // Reports the fragment's resume and pause to Baidu Mobile Stats, paired with the call in
	   // onPause.
	   StatService.onResume(this);
		super.onResume();
	}
	@Override
	public void onPause() {
		super.onPause();
		Log.d("tabfragment", "onPause");
		 StatService.onPause(this);

		
	}

	
	@Override
	public void Wsdl2CodeStartedRequest() {
		// The dialog is created lazily and set to null again when a request ends or fails, so each
		// request can get a new one.
		if (progressDialog == null) {
			new CustomProgressDialog(getActivity());
			progressDialog = CustomProgressDialog.createDialog();
			progressDialog.setCanceledOnTouchOutside(false);
		}
		// The isShowing check keeps a dialog that is already visible from being shown twice.
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}

	}


	@Override
	public void Wsdl2CodeFinishedWithException(Exception ex) {
		// Sent with the current date as obj so `handler` keeps the same date while handling the
		// failure.
		Message msg = new Message();
		msg.what = 6;
		msg.obj = date;
		handler.sendMessage(msg);
		// The null check allows this to run after Wsdl2CodeEndedRequest has already cleared the
		// dialog.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	

	}
	
	@Override
	public void Wsdl2CodeFinished(String methodName, Object Data) {
		
		// methodName picks which vector type Data is cast to and which panel is filled. Each
		// branch needs the view fields of its own layout.
		if(methodName.equals("GetAttendStatistics")){
			int mAttendNum = 0;
			int mTotalNum = 0;
			VectorAttendStatisticsModel models = (VectorAttendStatisticsModel) Data;
			// With rows, the content panel is shown and a new adapter is set on the list; with
			// none, the failure and content panels are hidden and the no-data panel is shown.
			if (models.size() > 0) {
				// llStatisticalSurvey is found only when the survey layout was inflated, so the
				// result is not displayed in an instance showing another tab.
				if(llStatisticalSurvey!=null){
					llStatisticalSurvey.setVisibility(View.VISIBLE);
					llNoData.setVisibility(View.GONE);
				statisticalAdapter = new StatisticalAdapter(getActivity(), models);
				if(listView!=null){
				listView.setAdapter(statisticalAdapter);
				// The totals add every row. Example: rows with attend/total 30/32 and 28/30 give
				// tvAttend 58 and tvTotal 62.
				for(AttendStatisticsModel model : models){
					mAttendNum += model.attendNum;
					mTotalNum += model.totalNum;
				}
				tvTotal.setText(""+mTotalNum);
				tvAttend.setText(""+mAttendNum);
				// On a tablet, summary text is set to 20sp and column headers to 18sp.
				if(IsPadJudge.isPad()){
					tvTotal.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
					tvAttend.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
					tvAttendText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
					tvTotalText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
					tvTotalRen.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
					tvAttendRen.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
					
					tvHeadAttend.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
					tvHeadTotal.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
					tvHeadGrade.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
					
				}
				statisticalAdapter.notifyDataSetChanged();
				}
				}
				Log.d("updatedata", "成功");
			} else {
				llLoadingFaile.setVisibility(View.GONE);
			    if(llStatisticalSurvey!=null){
			    	llStatisticalSurvey.setVisibility(View.GONE);
			    }
				// Empty result: the no-data message replaces both the list and the failure panel,
				// with larger text on a tablet.
				llNoData.setVisibility(View.VISIBLE);
				if(IsPadJudge.isPad()){
					tvNoData.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
				}	
			}
			
		}else if(methodName.equals("GetClassAttendStatistics")){
			VectorAttendStatisticsModel models = (VectorAttendStatisticsModel) Data;
				// The same rows-or-no-data switch as the survey branch, but without totals; the
				// adapter type is shared with the survey.
				if (models.size() > 0) {
					// llGradeContent exists only in the class layout, so the rows are shown only
					// there.
					if(llGradeContent !=null){
					  llGradeContent.setVisibility(View.VISIBLE);
                      llNoData.setVisibility(View.GONE);
                      statisticalAdapter = new StatisticalAdapter(getActivity(), models);
                	  if(listView!=null){
                		listView.setAdapter(statisticalAdapter);
                        statisticalAdapter.notifyDataSetChanged();
                        }
                      Log.d("updatedata", "成功");
                      Log.d("padJudge", "padJudge=="+IsPadJudge.isPad());
                      if(IsPadJudge.isPad()){
                      tvClassHeadAttend.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                      tvClassHeadClass.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                      tvClassHeadTotal.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                      }
				  }
					
				} else {
					llLoadingFaile.setVisibility(View.GONE);
					if(llGradeContent!=null){
					llGradeContent.setVisibility(View.GONE);}
					llNoData.setVisibility(View.VISIBLE);
					if(IsPadJudge.isPad()){
						tvNoData.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
					}	
				}
			
		}else if(methodName.equals("GetFoodStatistics")){
			VectorFoodStatisticsModel foodModels = (VectorFoodStatisticsModel) Data;
			// Food rows go through RecipeAdapter. With no rows, the no-data panel is shown the
			// same way as in the other branches.
			if (foodModels.size() > 0) {
				if(llRecipe !=null){
				  llRecipe.setVisibility(View.VISIBLE);
                  llNoData.setVisibility(View.GONE);
                  adapter = new RecipeAdapter(getActivity(), foodModels); 
                  if(listView!=null){
  				    listView.setAdapter(adapter);
  				    adapter.notifyDataSetChanged(); 
                  }
				  
                  // On a tablet, every recipe column header is set to 18sp.
                  if(IsPadJudge.isPad()){
  				    tvRecipeDaBan.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
  				    tvRecipeTuoBan.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
  				    tvRecipeXiaoBan.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
  				    tvRecipeZhongBan.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
  				    tvRecipeTotal.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
  				    tvRecipeName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
  				
                  }
			    }
				Log.d("updatedata", "成功");
				
			} else {

					llLoadingFaile.setVisibility(View.GONE);
					if(llRecipe!=null){
				     llRecipe.setVisibility(View.GONE);
				    }
					llNoData.setVisibility(View.VISIBLE);
					if(IsPadJudge.isPad()){
						tvNoData.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
					}	
			}
			
		}
		
		
	}
	@Override
	public void Wsdl2CodeEndedRequest() {
		// Sets the dialog to null after dismissing, so the next Wsdl2CodeStartedRequest creates a
		// new one.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}

	}

	/**
	 * Sets the static handler used by every instance's onCreateView.
	 */
	public static void setHandle(Handler handler){
		TabFragmentActivity.mHandler = handler;
	}
}
