/*
 * Binds each AttendStatisticsModel of a VectorAttendStatisticsModel to one statistical_list_item
 * row showing its typeName, attendNum and totalNum. Rows are recycled through a ViewHolder tag,
 * and on a pad all three texts are enlarged to 18sp.
 */
package com.melvelor.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvelor.common.IsPadJudge;
import com.melvelor.foodService.AttendStatisticsModel;
import com.melvelor.foodService.VectorAttendStatisticsModel;
import com.example.recipeinformation.R;

public class StatisticalAdapter extends BaseAdapter {

	private Context mContext;
	private VectorAttendStatisticsModel attendStatisticsModels;
	/**
	 * Built once in the constructor and reused by every getView call.
	 */
	IsPadJudge isPadJudge;

	public StatisticalAdapter(Context context, VectorAttendStatisticsModel models) {
		mContext = context;
		attendStatisticsModels = models;
		isPadJudge = new IsPadJudge(context);
	}

	@Override
	public int getCount() {
		return attendStatisticsModels.size();
	}

	@Override
	public Object getItem(int position) {
		return attendStatisticsModels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.statistical_list_item, null);
			holder.tvGrade = (TextView) convertView.findViewById(R.id.statistical_grade);
			holder.tvAttendNum = (TextView) convertView.findViewById(R.id.statistical_attend);
			holder.tvTotal = (TextView) convertView.findViewById(R.id.statistical_total);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		AttendStatisticsModel model = attendStatisticsModels.get(position);
		holder.tvGrade.setText(model.typeName);
		// Prefixing "" turns the count into text; passing an int directly to setText would be read
		// as a string resource id instead.
		holder.tvAttendNum.setText("" + model.attendNum);
		holder.tvTotal.setText("" + model.totalNum);

		//平板：文字进行一定的缩放
		if (isPadJudge.isPad()) {
			// Sizes are only ever raised here and never reset, so on phones the rows keep the
			// layout's own size.
			holder.tvGrade.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			holder.tvAttendNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			holder.tvTotal.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		}
		return convertView;
	}

	class ViewHolder {
		private TextView tvGrade;//年级
		private TextView tvAttendNum;//出席人数
		private TextView tvTotal;//总人数
	}
}
