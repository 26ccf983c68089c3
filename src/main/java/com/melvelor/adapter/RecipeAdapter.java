package com.melvelor.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.melvelor.common.IsPadJudge;
import com.melvelor.foodService.FoodStatisticsModel;
import com.melvelor.foodService.VectorFoodStatisticsModel;
import com.example.recipeinformation.R;

/**
 * Outer list adapter with one row per meal type. Each row holds a nested ListView, fed by a
 * RecipeListAdapter and sized to show all its rows.
 */
public class RecipeAdapter extends BaseAdapter {

	private Context mContext;
	private VectorFoodStatisticsModel foodModels;
	RecipeListAdapter listAdapter;//第二层列表
	
	public RecipeAdapter(Context context, VectorFoodStatisticsModel models) {
		mContext = context;
		foodModels = models;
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
		View view;
		if (convertView == null) {
			holder = new ViewHolder();
			view = LayoutInflater.from(mContext).inflate(
					R.layout.recipe_type_item, null);
			holder.tvRecipeType = (TextView) view.findViewById(R.id.recipe_type);
			holder.listView = (ListView) view.findViewById(R.id.expandedListView1);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}
		//根据TypeID来判断数据該是哪些类型的
		if (foodModels.get(position).typeId.equals("1")) {
			listAdapter = new RecipeListAdapter(mContext, foodModels.get(position).foodGradeList);
		}
		if (foodModels.get(position).typeId.equals("2")) {
			listAdapter = new RecipeListAdapter(mContext, foodModels.get(position).foodGradeList);
		}
		if (foodModels.get(position).typeId.equals("3")) {
			listAdapter = new RecipeListAdapter(mContext, foodModels.get(position).foodGradeList);
		}
		if (foodModels.get(position).typeId.equals("4")) {
			listAdapter = new RecipeListAdapter(mContext, foodModels.get(position).foodGradeList);
		}
		if (foodModels.get(position).typeId.equals("5")) {
			listAdapter = new RecipeListAdapter(mContext, foodModels.get(position).foodGradeList);
		}
		// listAdapter is a field. A typeId outside "1" to "5" keeps the adapter built for an
		// earlier row, or null if none was built yet.
		holder.listView.setAdapter(listAdapter);
		holder.tvRecipeType.setText(foodModels.get(position).typeName);//设置餐饮类型名称

		IsPadJudge isPadJudge = new IsPadJudge(mContext);
		if(isPadJudge.isPad()) {
			holder.tvRecipeType.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		}
        // Must run after setAdapter so the new inner rows are measured. The nested list then takes
        // its full height instead of scrolling inside the outer row.
        setListViewHeightBasedOnChildren(holder.listView, parent.getWidth());
        holder.listView.setVerticalScrollBarEnabled(false);//去掉最右边的一条黑色滚动条
		return view;
	}
	//根据ListView的Item项的高度来算listView高度
    public static void setListViewHeightBasedOnChildren(ListView listView, int width) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();	
        // With no adapter there is nothing to measure, so the height is left unchanged.
        if (listAdapter == null) {  
            return;
        }

        int totalHeight = 0;
        // Passing null as convertView inflates a fresh view for every item, so the cost grows with
        // the item count.
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // AT_MOST the given width lets items wrap text: the caller passes the outer list's width,
            // which the nested list fills, as a newly inflated nested list is not laid out yet and
            // has no width. A height spec of 0 is UNSPECIFIED, so each item reports its natural height.
            listItem.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), 0);//计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }
        LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between items. For example, 3 items of 40px with a 2px divider give
        // 120 + 2*2 = 124px; no items give 0px.
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(listAdapter.getCount() - 1, 0));
        //listView.getDividerHeight()获取子项间分隔符占用的高度
        //params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }
	
	class ViewHolder {
		private TextView tvRecipeType;//餐饮类型
		private ListView listView;
	}
}
