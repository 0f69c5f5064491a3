/*
 * Supplies list rows for a list of TestInfo papers, inflating item_politics_year rows and caching
 * their child views in a ViewHolder kept as each row's tag. A click helper checks the stored login
 * phone and the question count, then either starts a first attempt or shows a dialog to resume or
 * restart. Each path that opens KaoyanYearBase first logs a UserCountInfo through UIUtils and
 * writes the PageStats and FragmentTitle fields on the DataManager singleton. Two small helpers
 * turn a size and a done count into a percentage, and seconds into a minutes-and-seconds label.
 */
package com.telnonix.tiKu.jiaozi.adapter.other.e333;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.activity.questionbank.e333.KaoyanYearBase;
import com.telnonix.tiKu.jiaozi.entity.TestInfo;
import com.telnonix.tiKu.jiaozi.entity.UserCountInfo;
import com.telnonix.tiKu.jiaozi.manager.AccountManager;
import com.telnonix.tiKu.jiaozi.manager.ConfigManager;
import com.telnonix.tiKu.jiaozi.manager.DataManager;
import com.telnonix.tiKu.jiaozi.sqlite.ZDBHelper;
import com.telnonix.tiKu.jiaozi.util.UIUtils;
import com.telnonix.tiKu.jiaozi.widget.SweetAlertDialog.SweetAlertDialog;
import com.telnonix.tiKu.jiaozi.widget.dialog.CustomToast;

import java.util.ArrayList;

/**
 * getCount, getItem and getItemId all read testList directly, so the row count always follows the
 * list's current size.
 */
public class NewYearLibRightAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private Context mContext;
	private ArrayList<TestInfo> testList;
	private int screenWidth;
	/**
	 * Created lazily on the first click that needs the database, then reused for later clicks.
	 */
	ZDBHelper helper;

	/**
	 * The list is kept by reference, not copied, so later changes the caller makes to it appear
	 * after notifyDataSetChanged.
	 */
	public NewYearLibRightAdapter(Context context,
			ArrayList<TestInfo> _testList, int screenWidth) {
		mContext = context;
		mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.testList = _testList;
		this.screenWidth = screenWidth;

	}

	/**
	 * The current list is cleared before a different one replaces it, so any caller still holding
	 * the old list will find it emptied.
	 */
	public void setBanners(ArrayList<TestInfo> arrayList) {
		if (this.testList != arrayList)
			this.testList.clear();
		this.testList = arrayList;
		// Makes the ListView ask getCount and getView again for the new list.
		notifyDataSetChanged();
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
		// The id is just the position, so ids do not follow a paper when the list is replaced.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row is inflated only when there is no recycled view, so findViewById runs once per
		// row view rather than on every scroll.
		final ViewHolder viewHolder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_politics_year, null);
			viewHolder = new ViewHolder();
			viewHolder.tv_progess = (TextView) convertView
					.findViewById(R.id.tv_progess);
			viewHolder.tv_title = (TextView) convertView
					.findViewById(R.id.tv_title);
			viewHolder.one_tv = (TextView) convertView.findViewById(R.id.one_tv);
			viewHolder.two_tv = (TextView) convertView.findViewById(R.id.two_tv);
			viewHolder.one_number = (TextView) convertView
					.findViewById(R.id.one_number);
			viewHolder.two_number = (TextView) convertView
					.findViewById(R.id.two_number);
			viewHolder.title_ll = (LinearLayout) convertView
					.findViewById(R.id.title_ll);
			viewHolder.one_ll = (LinearLayout) convertView.findViewById(R.id.one_ll);
			viewHolder.two_ll = (LinearLayout) convertView.findViewById(R.id.two_ll);

			convertView.setTag(viewHolder);
		} else {
			// Recycled rows already carry the holder set as their tag when they were first
			// inflated.
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Binds the row to its paper; the two sections open it through toBaseDetil.
		final TestInfo curTitleInfo = testList.get(position);
		viewHolder.tv_title.setText(curTitleInfo.year);
		viewHolder.tv_progess.setText(curTitleInfo.ques_number + "题");
		if (curTitleInfo.type_sort != null && curTitleInfo.type_sort.size() > 0) {
			viewHolder.one_number.setText(curTitleInfo.type_sort.get(0).count + "题");
		}
		if (curTitleInfo.type_sort != null && curTitleInfo.type_sort.size() > 1) {
			viewHolder.two_number.setText(curTitleInfo.type_sort.get(1).count + "题");
		}
		viewHolder.one_ll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toBaseDetil(curTitleInfo, viewHolder, position, "客观题", "1,2");
			}
		});
		viewHolder.two_ll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toBaseDetil(curTitleInfo, viewHolder, position, "主观题", "3,4");
			}
		});

		return convertView;

	}

	/**
	 * Holds references to one row's child views so that a recycled row needs no new lookups.
	 */
	class ViewHolder {
		public TextView tv_progess, tv_title, one_tv, two_tv, three_tv, four_tv, one_number, two_number,
				three_number, four_number;
		public LinearLayout title_ll, one_ll, two_ll, three_ll, four_ll;

	}

	/**
	 * Precondition: for title "客观题", type_sort must have at least one entry, because index 0 is
	 * read without a size check. Index 1 is read for "主观题" only when the list has more than one
	 * entry.
	 */
	private void toBaseDetil(final TestInfo curTitleInfo,
			final ViewHolder ViewHolder, final int position, final String title,
			final String type) {
		// An empty saved phone means the user is not logged in, so the login flow runs and nothing
		// opens.
		String phone = ConfigManager.Instance(mContext).loadString("phone");
		if (phone.equals("")) {
			AccountManager.Instace(mContext).Login(mContext);
		} else {
			// A count of "0" for the chosen question kind shows a toast and returns before any
			// database write or navigation.
			if ("客观题".equals(title)) {
				if (curTitleInfo.type_sort.get(0).count.equals("0")) {
					CustomToast.showToast(mContext, "题数量是0", 1000);
					return;
				}
			} else if ("主观题".equals(title) && curTitleInfo.type_sort.size() > 1
					&& curTitleInfo.type_sort.get(1).count.equals("0")) {
				CustomToast.showToast(mContext, "题数量是0", 1000);
				return;
			}
			// A time of 0 marks a paper that was never started, so it opens straight away. Any
			// other value means an earlier attempt, and the user chooses to resume or restart.
			if (curTitleInfo.time == 0) {
				if (helper == null) {
					helper = new ZDBHelper(mContext);
				}
				// The start time is stamped before updateListTestInfo so the saved record carries
				// it. isread is set afterwards, on the in-memory object only.
				curTitleInfo.time = System.currentTimeMillis();
				helper.updateListTestInfo(curTitleInfo);
				curTitleInfo.isread = 1;
				// Statistic record. For example, position 3 with title "客观题" gives
				// from_position_code "ListView_3", ext2 "客观题" and ext3 "3".
				UserCountInfo userCountInfo = new UserCountInfo();
				userCountInfo.page_code = "PoliticsBase"; // 调整到第几题的页面
				userCountInfo.page_name = "教育学考研做题详情";
				userCountInfo.from_page_code = "PoliticsLib";
				userCountInfo.from_page_name = "教育学考研";
				userCountInfo.from_position_code = "ListView_" + position; // 点击的是哪道题,一般是基础第几题
				userCountInfo.from_position_name = curTitleInfo.title + "";
				userCountInfo.vendor = ConfigManager.Instance(mContext)
						.loadString("channel") + "";
				userCountInfo.content_type = "test_content_detail";
				userCountInfo.ext1 = "" + curTitleInfo.year;
				userCountInfo.ext2 = "" + title; // 客观题还是主观题
				userCountInfo.ext3 = "" + position; // 点击的是第几题的位置,postition
				userCountInfo.ext4 = "" + curTitleInfo.title; // 点击的是第几题,
				UIUtils.setPageStatslog(userCountInfo);
				Intent intent = new Intent();
				intent.setClass(mContext, KaoyanYearBase.class);
				intent.putExtra("position", position);
				intent.putExtra("year", curTitleInfo.year);
				intent.putExtra("title", curTitleInfo.title);
				intent.putExtra("type", type + "");
				intent.putExtra("unittype", "");

				// These singleton fields are set before startActivity, alongside the intent
				// extras.
				DataManager.Instance().PageStats_year = curTitleInfo.year + "";
				DataManager.Instance().PageStats_title = title + "";
				DataManager.Instance().PageStats_index = position + "";
				DataManager.Instance().PageStats_Number_text = curTitleInfo.title
						+ "";
				DataManager.Instance().FragmentTitleCode = "PoliticsLib";
				DataManager.Instance().FragmentTitleName = "教育学考研列表";
				mContext.startActivity(intent);
			} else {
				// Dialog type 3: the cancel button ("重新开始") restarts the paper and the confirm
				// button ("继续答题") resumes it.
				new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
						.setTitleText("是否继续上一次答题")
						.setContentText("是否继续上一次答题，还是选择重新开始")
						.setCancelText("重新开始").setConfirmText("继续答题")
						.showCancelButton(true)
						.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
							@Override
							public void onClick(SweetAlertDialog sDialog) {
								sDialog.dismiss();
								if (helper == null) {
									helper = new ZDBHelper(mContext);
								}
								// Restart calls deleteAllBaseTestInfo for the paper first, then
								// stamps a fresh start time and saves it. This is the same order
								// as the first-attempt path.
								helper.deleteAllBaseTestInfo(curTitleInfo);
								long currentTimeMillis = System
										.currentTimeMillis();
								Log.i("currentTimeMillis", "onClick:重新== "
										+ currentTimeMillis);
								curTitleInfo.time = currentTimeMillis;
								helper.updateListTestInfo(curTitleInfo);
								curTitleInfo.isread = 1;
								UserCountInfo userCountInfo = new UserCountInfo();
								userCountInfo.page_code = "PoliticsBase"; // 调整到第几题的页面
								userCountInfo.page_name = "教育学考研做题详情";
								userCountInfo.from_page_code = "PoliticsLib";
								userCountInfo.from_page_name = "教育学考研";
								userCountInfo.from_position_code = "ListView_"
										+ position; // 点击的是哪道题,一般是基础第几题
								userCountInfo.from_position_name = curTitleInfo.title
										+ "";
								userCountInfo.vendor = ConfigManager
										.Instance(mContext)
										.loadString("channel") + "";
								userCountInfo.content_type = "test_content_detail";
								userCountInfo.ext1 = "" + curTitleInfo.year;
								userCountInfo.ext2 = "" + title; // 客观题还是主观题
								userCountInfo.ext3 = "" + position; // 点击的是第几题的位置,postition
								userCountInfo.ext4 = "" + curTitleInfo.title; // 点击的是第几题,
								UIUtils.setPageStatslog(userCountInfo);
								Intent intent = new Intent();
								intent.setClass(mContext, KaoyanYearBase.class);
								intent.putExtra("position", position);
								intent.putExtra("year", curTitleInfo.year);
								intent.putExtra("title", curTitleInfo.title);
								intent.putExtra("type", type + "");
								intent.putExtra("unittype", "");
								DataManager.Instance().PageStats_year = curTitleInfo.year
										+ "";
								DataManager.Instance().PageStats_title = title
										+ "";
								DataManager.Instance().PageStats_index = position
										+ "";
								DataManager.Instance().PageStats_Number_text = curTitleInfo.title
										+ "";
								DataManager.Instance().FragmentTitleCode = "PoliticsLib";
								DataManager.Instance().FragmentTitleName = "教育学考研列表";
								mContext.startActivity(intent);
							}
						})
						.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
							@Override
							public void onClick(SweetAlertDialog sDialog) {
								sDialog.dismiss();
								// Resume leaves the existing start time and the database
								// untouched. Only isread changes in memory.
								Log.i("currentTimeMillis", "onClick:继续== "
										+ curTitleInfo.time);
								curTitleInfo.isread = 1;
								UserCountInfo userCountInfo = new UserCountInfo();
								userCountInfo.page_code = "PoliticsBase"; // 调整到第几题的页面
								userCountInfo.page_name = "教育学考研做题详情";
								userCountInfo.from_page_code = "PoliticsLib";
								userCountInfo.from_page_name = "教育学考研";
								userCountInfo.from_position_code = "ListView_"
										+ position; // 点击的是哪道题,一般是基础第几题
								userCountInfo.from_position_name = curTitleInfo.title
										+ "";
								userCountInfo.vendor = ConfigManager
										.Instance(mContext)
										.loadString("channel") + "";
								userCountInfo.content_type = "test_content_detail";
								userCountInfo.ext1 = "" + curTitleInfo.year;
								userCountInfo.ext2 = "" + title; // 客观题还是主观题
								userCountInfo.ext3 = "" + position; // 点击的是第几题的位置,postition
								userCountInfo.ext4 = "" + curTitleInfo.title; // 点击的是第几题,
								UIUtils.setPageStatslog(userCountInfo);
								// The saved question index is read using the paper's title as the
								// key. Only the resume path passes it on, as the curQuestion
								// extra.
								int curQusetion = ConfigManager.Instance(
										mContext).loadInt(curTitleInfo.title);
								Intent intent = new Intent();
								intent.setClass(mContext, KaoyanYearBase.class);
								intent.putExtra("position", position);
								intent.putExtra("year", curTitleInfo.year);
								intent.putExtra("title", curTitleInfo.title);
								intent.putExtra("type", type + "");
								intent.putExtra("unittype", "");
								intent.putExtra("curQuestion", curQusetion);
								
								DataManager.Instance().PageStats_year = curTitleInfo.year
										+ "";
								DataManager.Instance().PageStats_title = title
										+ "";
								DataManager.Instance().PageStats_index = position
										+ "";
								DataManager.Instance().PageStats_Number_text = curTitleInfo.title
										+ "";
								DataManager.Instance().FragmentTitleCode = "PoliticsLib";
								DataManager.Instance().FragmentTitleName = "教育学考研列表";
								mContext.startActivity(intent);
							}
						}).show();

			}
		}
	}

	/**
	 * A size of -1 gives 0. Otherwise the done count is multiplied by 100 before dividing, in long
	 * arithmetic, so the fraction is kept. For example, size 200 and done 50 gives 5000 / 200 =
	 * 25.
	 */
	public int getProgressValue(long _size, long _downed) {
		if (_size == -1)
			return 0;
		else
			return (int) (_downed * 100 / _size);
	}

	/**
	 * Minutes are not capped at 60. For example, 125 gives "2分5秒", 3700 gives "61分40秒", and 45
	 * gives "45秒" because the minutes part is left out when it is 0.
	 */
	public String transTime(int seconds) {
		String vString;
		int m = seconds / 60;
		int s = seconds % 60;
		if (m > 0)
			vString = String.valueOf(m) + "分" + String.valueOf(s) + "秒";
		else
			vString = String.valueOf(s) + "秒";
		return vString;
	}

}
