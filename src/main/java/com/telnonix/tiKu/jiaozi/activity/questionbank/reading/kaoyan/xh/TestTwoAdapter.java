/*
 * Fills each row of the text list from a TextItem held in the caller's list, using the holder
 * pattern so row views are inflated once and then recycled. getView finds the child views when a
 * row is first created, stores them in the row's tag, and on reuse reads them back before setting
 * four text fields. Count, item and id all index straight into the same list, so the id of a row
 * is its position.
 */
package com.telnonix.tiKu.jiaozi.activity.questionbank.reading.kaoyan.xh;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.entity.TextItem;

import java.util.ArrayList;

public class TestTwoAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	private ViewHolder viewHolder;
	private ArrayList<TextItem> testList;

	public TestTwoAdapter(Context context, ArrayList<TextItem> TestList) {
		mContext = context;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.testList = TestList;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A null convertView means no recycled row is available, so the layout is inflated and its
		// child views are looked up once and cached in the tag; a recycled row skips the lookups.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.test_in3, null);
			viewHolder = new ViewHolder();
			viewHolder.testName = (TextView) convertView
					.findViewById(R.id.test_name);

			viewHolder.test_image = (ImageView) convertView
					.findViewById(R.id.test_image);

			viewHolder.testType = (TextView) convertView
					.findViewById(R.id.test_type);
			viewHolder.testTime = (TextView) convertView
					.findViewById(R.id.test_time);
			viewHolder.testNumber = (TextView) convertView
					.findViewById(R.id.test_number);	
			viewHolder.testprogess = (TextView) convertView
					.findViewById(R.id.tv_progess);
			viewHolder.linearLayout = (LinearLayout)convertView.findViewById(R.id.ll_progess);	

			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		TextItem item = testList.get(position);
		// TextName fills the type field and TextNum the name field; the word count and timing go
		// into the number and time fields.
		viewHolder.testType.setText(item.TextName);
		viewHolder.testName.setText(item.TextNum);
		viewHolder.testNumber.setText(item.WordCount);
		viewHolder.testTime.setText(item.Timing);
		
		viewHolder.test_image.setScaleType(ImageView.ScaleType.FIT_XY);
		GetImageResource(viewHolder, item.TextName);

		return convertView;
	}

	/**
	 * A total of -1 marks an unknown size and yields 0; multiplying by 100 before dividing keeps
	 * whole percents, so 250 of 1000 gives 25, while a total of 0 throws ArithmeticException.
	 */
	public int getProgressValue(long total, long current) {
		if (total == -1) {
			return 0;
		}
		int progress = (int) (current * 100 / total);
		return progress;
	}
	/**
	 * Splits seconds into minutes and seconds; 125 becomes "2分5秒", and anything under a minute,
	 * such as 45, becomes "45秒".
	 */
	public String transTime(int time){		
		int m=time/60;
		int s=time%60;
		String value="";
		if(m>0)
			value=m+"分"+s+"秒";
		else 
			value=s+"秒";
		return value;
	}
	public void GetImageResource(ViewHolder v, String grade) {
	}

	class ViewHolder {
		public TextView testName;
		public TextView testType;
		public TextView testTime;
		public TextView testNumber;
		public TextView testprogess;
		public ImageView test_image;
		public LinearLayout linearLayout;
	}

	@Override
	public int getCount() {
		return testList.size();
	}

	@Override
	public Object getItem(int position) {
		return testList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

}
