/*
 * Binds each food of a VectorFoodGradeModel to one recipe_list_item row showing the food name, one
 * count cell per matched typeName (tvTuoBan, tvXiaoBan, tvZhongBan, tvDaBan) and a total cell,
 * each text ending in "份". getView clears the row, walks the food's gradeList to fill the matching
 * cells and sum their attendNum, then writes "0份" into any cell left empty. On a pad the filled
 * cells are also set to 18sp. RecipeAdapter creates one instance per outer row for its nested
 * ListView, and to size that list it calls getView for every position with a null convertView.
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
import com.melvelor.foodService.FoodGradeModel;
import com.melvelor.foodService.VectorAttendStatisticsModel;
import com.melvelor.foodService.VectorFoodGradeModel;
import com.example.recipeinformation.R;

public class RecipeListAdapter extends BaseAdapter {

	private Context mContext;
	private VectorFoodGradeModel foodModels;
	/**
	 * Built once in the constructor, so every getView call reuses the same pad check instead of
	 * creating one per row.
	 */
	IsPadJudge isPadJudge;
	public RecipeListAdapter(Context context, VectorFoodGradeModel models) {
		mContext = context;
		foodModels = models;
		isPadJudge = new IsPadJudge(mContext);
	}

	@Override
	public int getCount() {
		return foodModels.size();
	}

	@Override
	public Object getItem(int position) {
		return foodModels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated and its views are cached in a ViewHolder tag; a recycled
		// convertView reuses those lookups. The measuring pass in RecipeAdapter always passes null
		// and so always inflates a fresh row.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.recipe_list_item, null);
			holder.tvRecipeType = (TextView) convertView.findViewById(R.id.recipe_type);
			holder.tvRecipeName = (TextView) convertView.findViewById(R.id.recipe_name);
			holder.tvTuoBan = (TextView) convertView.findViewById(R.id.recipe_tuo_ban);
			holder.tvXiaoBan = (TextView) convertView.findViewById(R.id.recipe_xiao_ban);
			holder.tvZhongBan = (TextView) convertView.findViewById(R.id.recipe_zhong_ban);
			holder.tvDaBan = (TextView) convertView.findViewById(R.id.recipe_da_ban);
			holder.tvRecipeTotal = (TextView) convertView.findViewById(R.id.recipe_total);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		FoodGradeModel foodmodel=foodModels.get(position);
		// A recycled row is cleared first, so it shows only this food's texts; with an empty
		// gradeList nothing more is set, and the row stays blank like a new one.
		holder.tvRecipeName.setText("");
		holder.tvTuoBan.setText("");
		holder.tvXiaoBan.setText("");
		holder.tvZhongBan.setText("");
		holder.tvDaBan.setText("");
		holder.tvRecipeTotal.setText("");
		// Cells are filled only when the food has at least one grade entry, so a food with an
		// empty gradeList shows no name and no counts, not zeros.
		if (foodmodel.gradeList.size()>0) {
			// Sum of the attendNum of matched entries only, for example 托班=3 and 大班=5 give "8份" in
			// the total cell, while 小班 and 中班 show "0份".
			int total = 0;
			VectorAttendStatisticsModel models=foodmodel.gradeList;
			// Both branches match and sum the same way; only the pad branch also sets each cell it
			// writes to 18sp.
			if (isPadJudge.isPad()) {
				// Entries whose typeName matches none of the four labels are skipped and not
				// counted. If a label appears twice, the cell shows the later number but total
				// adds both, e.g. 小班 entries 2 and 4 show "4份" and add 6.
				for(AttendStatisticsModel attendStatisticsModel:models){
					if (attendStatisticsModel.typeName.equals("托班")) {
						holder.tvTuoBan.setText(attendStatisticsModel.attendNum + "份");
						holder.tvTuoBan.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
						total += attendStatisticsModel.attendNum;
					} else if (attendStatisticsModel.typeName.equals("小班")) {
						holder.tvXiaoBan.setText(attendStatisticsModel.attendNum + "份");
						holder.tvXiaoBan.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
						total += attendStatisticsModel.attendNum;
					} else if (attendStatisticsModel.typeName.equals("中班")) {
						holder.tvZhongBan.setText(attendStatisticsModel.attendNum + "份");
						holder.tvZhongBan.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
						total += attendStatisticsModel.attendNum;
					} else if (attendStatisticsModel.typeName.equals("大班")) {
						holder.tvDaBan.setText(attendStatisticsModel.attendNum + "份");
						holder.tvDaBan.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
						total += attendStatisticsModel.attendNum;
					}
					
				}
				// Because every cell was cleared above, a cell that is still empty here had no
				// matching entry, so it gets "0份" rather than keeping a stale value from a
				// recycled row.
				if (holder.tvTuoBan.getText().toString().isEmpty()) {
					holder.tvTuoBan.setText("0份");
					holder.tvTuoBan.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
				}
				if (holder.tvXiaoBan.getText().toString().isEmpty()) {
					holder.tvXiaoBan.setText("0份");
					holder.tvXiaoBan.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
				}
				if (holder.tvZhongBan.getText().toString().isEmpty()) {
					holder.tvZhongBan.setText("0份");
					holder.tvZhongBan.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
				}
				if (holder.tvDaBan.getText().toString().isEmpty()) {
					holder.tvDaBan.setText("0份");
					holder.tvDaBan.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
				}
				
				holder.tvRecipeTotal.setText(total + "份");
				holder.tvRecipeTotal.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
				holder.tvRecipeName.setText(foodmodel.foodName);
				holder.tvRecipeName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			}else{
				// Same matching, summing and zero fill as the pad branch, with text sizes left as
				// the layout defines them.
				for(AttendStatisticsModel attendStatisticsModel:models){
					if (attendStatisticsModel.typeName.equals("托班")) {
						holder.tvTuoBan.setText(attendStatisticsModel.attendNum + "份");
						total += attendStatisticsModel.attendNum;
					} else if (attendStatisticsModel.typeName.equals("小班")) {
						holder.tvXiaoBan.setText(attendStatisticsModel.attendNum + "份");
						total += attendStatisticsModel.attendNum;
					} else if (attendStatisticsModel.typeName.equals("中班")) {
						holder.tvZhongBan.setText(attendStatisticsModel.attendNum + "份");
						total += attendStatisticsModel.attendNum;
					} else if (attendStatisticsModel.typeName.equals("大班")) {
						holder.tvDaBan.setText(attendStatisticsModel.attendNum + "份");
						total += attendStatisticsModel.attendNum;
					}
				}
				if (holder.tvTuoBan.getText().toString().isEmpty()) {
					holder.tvTuoBan.setText("0份");
				}
				if (holder.tvXiaoBan.getText().toString().isEmpty()) {
					holder.tvXiaoBan.setText("0份");
				}
				if (holder.tvZhongBan.getText().toString().isEmpty()) {
					holder.tvZhongBan.setText("0份");
				}
				if (holder.tvDaBan.getText().toString().isEmpty()) {
					holder.tvDaBan.setText("0份");
				}
				holder.tvRecipeTotal.setText(total + "份");
				holder.tvRecipeName.setText(foodmodel.foodName);
			}
			
		}
		
		return convertView;
	}
	
	/**
	 * Caches the row's views so findViewById runs once per inflated row; tvRecipeType is looked up
	 * but never written by this adapter.
	 */
	class ViewHolder {
		private TextView tvRecipeType;//餐饮类型
		private TextView tvRecipeName;//餐饮名称
		private TextView tvTuoBan;
		private TextView tvXiaoBan;
		private TextView tvZhongBan;
		private TextView tvDaBan;
		private TextView tvRecipeTotal;
	}
}
