/*
 * Shows a list of test entries as title rows, coloured by whether each entry is marked read.
 * Tapping a row does not open anything directly. It reports the row's index to
 * QuestionBankTypeActivity.updateYearList, and only when the adapter's context is that activity;
 * with any other context the tap does nothing. setBanners replaces the data and redraws, and
 * getProgressValue is a standalone percentage helper.
 */
package com.telnonix.tiKu.jiaozi.adapter.other.e333;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.activity.questionbank.e333.QuestionBankTypeActivity;
import com.telnonix.tiKu.jiaozi.entity.TestInfo;
import com.telnonix.tiKu.jiaozi.providers.DownloadManager;
import com.telnonix.tiKu.jiaozi.sqlite.ZDBHelper;

import java.util.ArrayList;

public class NewSchoolFragmentAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private ArrayList<TestInfo> testList;
	private int screenWidth;
	/**
	 * Stored from the constructor but not used by any method here.
	 */
	DownloadManager mDownloadManager;
	ZDBHelper helper = null;
	String mChapterParentTitle = "";
	
	
	
	public NewSchoolFragmentAdapter(Context context,
			ArrayList<TestInfo> testArray, DownloadManager downloadManager,
			int screenW, String parent_title) {
		this.mContext = context;
		this.mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		testList = testArray;
		screenWidth = screenW;
		mDownloadManager = downloadManager;
		mChapterParentTitle = parent_title;
	}

	/**
	 * Clears the previous list object, when it is not the new one, before replacing it, so a caller
	 * still holding the old list sees it empty.
	 */
	public void setBanners(ArrayList<TestInfo> testArray) {
		if (testList != testArray) {
			testList.clear();
		}
		testList = testArray;
		this.notifyDataSetChanged();
	}


	public int getCount() {
		return testList.size();
	}

	public Object getItem(int position) {
		return testList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int index, View rowView, ViewGroup parent) {
		// 普通类别条目的显示
		final ViewHolder viewHolder;
		if (rowView == null) {
			rowView = mInflater.inflate(R.layout.e333_school_testlib_in, null);
			viewHolder = new ViewHolder();
			viewHolder.tv_title = (TextView) rowView.findViewById(R.id.tv_title);
			viewHolder.ll_detail = (LinearLayout) rowView.findViewById(R.id.ll_detail);

			// 利用setTag()&getTag()来缓存控件
			rowView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) rowView.getTag();
		}
		final TestInfo curTitleInfo = testList.get(index);
		viewHolder.tv_title.setText(curTitleInfo.title);
		// isread == 1 selects the read colour; any other value gives the normal colour. The colour
		// is reset on each bind so recycled rows do not carry over.
		if (curTitleInfo.isread==1) {
			viewHolder.tv_title.setTextColor(mContext
					.getResources().getColor(R.color.spoken_back_press));
		} else {
			viewHolder.tv_title.setTextColor(mContext
					.getResources().getColor(R.color.fragment_text));
		}
		viewHolder.ll_detail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The index passed is the adapter position, so the activity must look it up in the
				// same list order this adapter shows.
				if (mContext instanceof QuestionBankTypeActivity){
					((QuestionBankTypeActivity) mContext).updateYearList(index);
				}
			}
		});

		return rowView;
	}

	/**
	 * Returns pos as a truncated percentage of total. For example, total 8 and pos 3 gives 37. A
	 * total of -1 returns 0, and a total of 0 throws ArithmeticException.
	 */
	public int getProgressValue(long total, long pos) {
		if (total == -1)
			return 0;
		return (int) ((pos * 100) / total);
	}

	class ViewHolder {
		public TextView tv_title;
		public LinearLayout ll_detail;

	}


}
