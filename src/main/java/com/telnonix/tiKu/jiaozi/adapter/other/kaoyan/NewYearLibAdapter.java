/*
 * Adapter for a selectable column of TitleInfo rows, where at most one row is highlighted through
 * each entry's click flag. getView builds each row's label from its year string and, for rows of
 * type test, attaches a listener that filters DataManager's listRYear by that year. The listener
 * then stores the result and the row index back into DataManager and asks a
 * QuestionBankTypeActivity host to refresh. upDateView makes the same selection from code,
 * matching on the pack name. notifyDataSetChanged then redraws the rows from the flags.
 */
package com.telnonix.tiKu.jiaozi.adapter.other.kaoyan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.activity.questionbank.kaoyan.QuestionBankTypeActivity;
import com.telnonix.tiKu.jiaozi.entity.TitleInfo;
import com.telnonix.tiKu.jiaozi.manager.DataManager;

import java.util.ArrayList;

public class NewYearLibAdapter extends BaseAdapter{

	class ViewHolder
	{
		public TextView title;
		public ImageView icon_function_listen;
		public LinearLayout linearLayout;
	}
	private LayoutInflater mInflater;
	private ArrayList<TitleInfo> testList;
	private Context mContext;
	private int screenWidth;
	public NewYearLibAdapter(Context context, ArrayList<TitleInfo> list,int width)
	{
		mContext = context;
		mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		testList = list;
		screenWidth = width;
	}
	/**
	 * Swaps in the new list by reference and redraws, so later changes the caller makes to that
	 * list show on the next redraw.
	 */
	public void setBanners(ArrayList<TitleInfo> banners) {
		testList = banners;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() 
	{
		return testList.size();
	}

	@Override
	public Object getItem(int arg0)
	{
		return testList.get(arg0);
	}

	@Override
	public long getItemId(int arg0) 
	{
		return arg0;
	}

	@Override
	public View getView(final int index, View convertView, ViewGroup arg2) 
	{
		ViewHolder holder;
		if(convertView == null)
		{
			convertView = mInflater.inflate(R.layout.tiku_year_type_left_item, null);
			holder = new ViewHolder();
			holder.title = (TextView)convertView.findViewById(R.id.tv_year_item);
			holder.icon_function_listen = (ImageView)convertView.findViewById(R.id.icon_function_listen);
			holder.linearLayout = (LinearLayout)convertView.findViewById(R.id.test_in_relativlayout);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder)convertView.getTag();
		}

		// An out-of-range index leaves the row untouched, so a recycled view keeps whatever it
		// showed before.
		if(index < testList.size() && index >= 0)
		{
			final TitleInfo curTitleInfo = testList.get(index);

			// Captures this row's entry and index; a click keeps every listRYear entry whose year
			// contains the row's year as a substring, then clears every flag, sets only this row's
			// flag and redraws.
			class setOnClickListener implements View.OnClickListener {

				public setOnClickListener(){
				}

				@Override
				public void onClick(View v) {
					ArrayList<TitleInfo> list1 = new ArrayList<TitleInfo>();
					list1.clear();

					for(TitleInfo info : DataManager.Instance().listRYear){
						if (info.year.contains(curTitleInfo.year)) {
							list1.add(info);
						}
					}
					DataManager.Instance().titleInfoList = list1;
					DataManager.Instance().PageStats_index = index+"";
					if(mContext instanceof QuestionBankTypeActivity){
						((QuestionBankTypeActivity)mContext).updateYearList(curTitleInfo.PackName);
					}
					for(TitleInfo info : testList) {
						info.click = false;
					}
					curTitleInfo.click = true;
					notifyDataSetChanged();
				}

			}

			// The flagged row gets orange text and an orange marker; every other row gets the
			// normal text colour and a white marker.
			if(curTitleInfo.click)
			{
				holder.title.setTextColor(mContext.getResources().getColor(R.color.orange));
				holder.icon_function_listen.setBackgroundColor(mContext.getResources().getColor(R.color.orange));
			}
			else
			{
				holder.title.setTextColor(mContext.getResources().getColor(R.color.fragment_text));
				holder.icon_function_listen.setBackgroundColor(mContext.getResources().getColor(R.color.white));
			}
			if(curTitleInfo.type.equals("test")) {
				// Build the display label from the raw year/set name
				String year = curTitleInfo.year;
				// str strips 年, 月, 第, 套 and 星火版 and is used only for its length: 2016年06月第1套 gives
				// 2016061, length 7, so the label becomes 新题型模拟题 第1套 after the later steps.
				String str = curTitleInfo.year.replace("年","").replace("月","").replace("第","").replace("套","").replace("星火版", "");

				if(year.contains("2016年06月") && str.length() <= 7){
					year = year.replace("2016年06月","新题型模拟题").replace("新题型模拟题第0套","官方新题型样卷");
				}

				if (year.contains("星火版")) {
				   	// Cuts the characters at indexes 9 to 11, then removes any remaining 星火版.
				   	year = year.substring(0,9) + year.substring(12);
					year = year.replace("星火版","");
				}
				// A stripped length of exactly six, as for 2015年12月, appends 第一套 and ends as
				// 201512月 第一套 once 年 is removed; otherwise a space is put before 第.
				if(str.length() == 6)
					year = year+" 第一套";
				else
					year = year.replace("第"," 第");
				year = year.replace("年","");
				holder.title.setText(year);

				DataManager.Instance();
				String pathRoot = DataManager.pathRoot;
				// Only rows of type test get a click listener.
				holder.linearLayout.setOnClickListener(new setOnClickListener());
			} else {
				holder.title.setText("");
				holder.linearLayout.setOnClickListener(null);
			}
		}
		return convertView;
	}
	/**
	 * The year gets 年 appended, so 2016 becomes 2016年, which must equal a PackName exactly to be
	 * kept; the row whose year equals 2016年 becomes the only flagged row.
	 */
	public void upDateView(String year, int position) {
		ArrayList<TitleInfo> list = new ArrayList<TitleInfo>();
		list.clear();
		year += "年";
		ArrayList<TitleInfo> listRYear = DataManager.Instance().listRYear;
		for (TitleInfo info : DataManager.Instance().listRYear) {
			if (year.equals(info.PackName)) {
				list.add(info);
			}
		}
		DataManager.Instance().titleInfoList = list;
		DataManager.Instance().PageStats_index = position+"";
		if(mContext instanceof QuestionBankTypeActivity){
			((QuestionBankTypeActivity)mContext).updateYearList(year);
		}
		for(TitleInfo info : testList) {
			info.click = false;
			if (year.equals(info.year))
				info.click = true;
		}
		notifyDataSetChanged();
	}
	/**
	 * Truncated percentage: total 200 and cur 50 give 25; a total of -1 gives 0, and a total of 0
	 * throws ArithmeticException.
	 */
	public int getProgressValue(long total, long cur)
	{
		if (total == -1)
			return 0;
		return (int) (100 * cur / total);
	}
	/**
	 * Turns seconds into a label: 125 gives 2分5秒 and 45 gives 45秒.
	 */
	public String transTime(int time) {
		int minute = time / 60;
		int second = time % 60;
		if (minute > 0) {
			return "" + minute + "分" + second + "秒";
		} else {
			return "" + second + "秒";
		}
	}
}
