/*
 * Binds a list of TestInfo entries to rows that show each test's title, coloured by whether it has
 * been read, and makes the whole row clickable to open the KaoyanBase answering screen. A click
 * first checks the stored phone value to choose between login and opening the test. When a saved
 * answering position exists, a dialog lets the user resume from it or wipe the stored answers and
 * restart. Every launch path marks the item read, logs page statistics through UIUtils, copies the
 * test into DataManager fields and starts the activity with the same set of extras. A separate
 * path, updateView and setData, restyles a row's progress box from TestInfo.Progress.
 */
package com.telnonix.tiKu.jiaozi.adapter.other.education;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.activity.questionbank.e311.KaoyanBase;
import com.telnonix.tiKu.jiaozi.entity.TestInfo;
import com.telnonix.tiKu.jiaozi.entity.UserCountInfo;
import com.telnonix.tiKu.jiaozi.manager.AccountManager;
import com.telnonix.tiKu.jiaozi.manager.ConfigManager;
import com.telnonix.tiKu.jiaozi.manager.DataManager;
import com.telnonix.tiKu.jiaozi.providers.DownloadManager;
import com.telnonix.tiKu.jiaozi.sqlite.ZDBHelper;
import com.telnonix.tiKu.jiaozi.util.UIUtils;
import com.telnonix.tiKu.jiaozi.widget.SweetAlertDialog.SweetAlertDialog;

import java.util.ArrayList;

public class NewTestLibFragmentAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private ArrayList<TestInfo> testList;
	private int screenWidth;
	DownloadManager mDownloadManager;
	/**
	 * Null until a click needs the database, then created once and shared by the listeners of all
	 * rows.
	 */
	ZDBHelper helper = null;

	/**
	 * Passed to KaoyanBase as the parent_title extra on every launch.
	 */
	String mChapterParentTitle = "";

	/**
	 * Keeps the caller's list object itself rather than a copy, so the adapter and the caller
	 * share the same entries.
	 */
	public NewTestLibFragmentAdapter(Context context, ArrayList<TestInfo> data, DownloadManager showDownloads, int screenWidth, String chapterParent) {
		mContext = context;
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		testList = data;
		this.screenWidth = screenWidth;
		mDownloadManager = showDownloads;
		mChapterParentTitle = chapterParent;
	}

	/**
	 * The old list object, when it is not the new one, is emptied before the new one replaces it,
	 * so any other holder of that reference sees it empty afterwards.
	 */
	public void setBanners(ArrayList<TestInfo> data) {
		if (testList != data) {
			testList.clear();
		}
		testList = data;
		this.notifyDataSetChanged();
	}

	public int getCount() {
		return testList.size();
	}

	public Object getItem(int position) {
		return testList.get(position);
	}

	/**
	 * The row position doubles as the id, so ids follow list order rather than the test itself.
	 */
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Reuses row views through ViewHolder: a fresh inflation looks up each child once and stores
	 * the holder as the view's tag, and later calls read it back. The click listener is attached
	 * again on every bind, so it always captures the current position and TestInfo.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;

		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.politis_testlib_in, null);

			holder = new ViewHolder();
			holder.testprogess = (TextView) convertView.findViewById(R.id.tv_progess);
			holder.title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tixing = (TextView) convertView.findViewById(R.id.tv_tixing);
			holder.shichang = (TextView) convertView.findViewById(R.id.tv_shichang);
			holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
			holder.fengzhi = (TextView) convertView.findViewById(R.id.tv_fengzhi);
			holder.linearLayout = (LinearLayout) convertView.findViewById(R.id.ll_progess);
			holder.detail = (LinearLayout) convertView.findViewById(R.id.ll_detail);
			holder.ad = (LinearLayout) convertView.findViewById(R.id.ll_ad);

			holder.ri_img = (ImageView) convertView.findViewById(R.id.ri_img);
			holder.total_ll = (LinearLayout) convertView.findViewById(R.id.total_ll);

			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}

		final TestInfo curTitleInfo = testList.get(position);

		holder.title.setText(curTitleInfo.title);

		// isread equal to 1 picks the pressed colour and any other value picks the normal colour,
		// so a reused row never keeps the previous item's colour.
		if(curTitleInfo.isread == 1){
			holder.title.setTextColor(mContext.getResources().getColor(R.color.spoken_back_press));
		}else{
			holder.title.setTextColor(mContext.getResources().getColor(R.color.fragment_text));
		}

		// The progress box is hidden on every bind; only updateView and setData restyle it.
		holder.linearLayout.setVisibility(View.GONE);

		holder.total_ll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty stored phone value runs the login flow and opens nothing.
				if ((ConfigManager.Instance(mContext).loadString("phone").equals(""))) {
					AccountManager.Instace(mContext).Login(mContext);
				} else {
					// saved answering position of this test; 0 means start fresh
					int preIndex = ConfigManager.Instance(mContext).loadInt(curTitleInfo.appid + curTitleInfo.chapter_id + curTitleInfo.chapter_parent_id);
					// Zero takes the direct path with no dialog, and the same preIndex is passed
					// on as curQuestion.
					if (preIndex == 0) {
						if(helper == null){
							helper = new ZDBHelper(mContext);
						}

						long currentTimeMillis = System.currentTimeMillis();

						Log.i("currentTimeMillis", "onClick:00== "+ currentTimeMillis);

						// Stamps the current time on the item and writes it through ZDBHelper
						// before the item is flagged read.
						curTitleInfo.time = currentTimeMillis;

						helper.updateListTestInfo(curTitleInfo);

						// Changes the list's own TestInfo, so the next bind of this position also
						// renders it read. The colour is set directly because no
						// notifyDataSetChanged follows.
						curTitleInfo.isread = 1;

						holder.title.setTextColor(mContext.getResources().getColor(R.color.spoken_back_press));

						// Statistics record: target page KaoyanBase, source TestFragment, a
						// position code such as ListView_3 for the fourth row, and the test's
						// chapter_id, title and id in ext1 to ext4.
						UserCountInfo countInfo = new UserCountInfo();
						countInfo.page_code = "KaoyanBase";
						countInfo.page_name = "教育学考研做题详情";
						countInfo.from_page_code = "TestFragment";
						countInfo.from_page_name = "题库";
						countInfo.from_position_code = "ListView_" + position;
						countInfo.from_position_name = "" + curTitleInfo.title;
						countInfo.vendor = "" + ConfigManager.Instance(mContext).loadString("channel");
						countInfo.content_type = "test_content_detail";
						countInfo.ext1 = ""+curTitleInfo.chapter_id;
						countInfo.ext2 = ""+curTitleInfo.title;
						countInfo.ext3 = ""+curTitleInfo.id;
						countInfo.ext4 = ""+curTitleInfo.title;
						UIUtils.setPageStatslog(countInfo);

						// The whole TestInfo goes in as the year extra, alongside the position,
						// the title, the parent title and the starting question index.
						Intent intent = new Intent();
						intent.setClass(mContext, KaoyanBase.class);
						intent.putExtra("position", position);
						intent.putExtra("year", curTitleInfo);
						intent.putExtra("title", curTitleInfo.title);
						intent.putExtra("parent_title", mChapterParentTitle);
						intent.putExtra("curQuestion", preIndex);

						//新页面统计
						DataManager.Instance().curTestInfo = curTitleInfo;
						// These fields are set on the DataManager singleton before startActivity,
						// so the same test and its statistics values can also be read from there.
						DataManager.Instance().PageStats_year = curTitleInfo.chapter_id;
						DataManager.Instance().PageStats_title = curTitleInfo.title;
						DataManager.Instance().PageStats_index = "" + curTitleInfo.id;
						DataManager.Instance().PageStats_Number_text = "" + curTitleInfo.title;

						mContext.startActivity(intent);
					} else {
						// A saved position was found. The cancel button ("重新开始") restarts from
						// scratch and the confirm button ("继续答题") resumes at preIndex.
						new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
								.setTitleText("是否继续上一次答题")
								.setContentText("是否继续上一次答题，还是选择重新开始")
								.setCancelText("重新开始")
								.setConfirmText("继续答题")
								.showCancelButton(true)
								.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
									@Override
									public void onClick(SweetAlertDialog sDialog) {
										sDialog.dismiss();

										if(helper == null){
											helper = new ZDBHelper(mContext);
										}

										// Clears this test's stored answers before stamping the
										// new time.
										helper.deleteAllBaseTestInfo(curTitleInfo);

										long currentTimeMillis = System.currentTimeMillis();

										Log.i("currentTimeMillis", "onClick:重新== "+ currentTimeMillis);

										curTitleInfo.time = currentTimeMillis;

										helper.updateListTestInfo(curTitleInfo);

										curTitleInfo.isread = 1;

										holder.title.setTextColor(mContext.getResources().getColor(R.color.spoken_back_press));

										UserCountInfo countInfo = new UserCountInfo();
										countInfo.page_code = "KaoyanBase";
										countInfo.page_name = "教育学考研做题详情";
										countInfo.from_page_code = "TestFragment";
										countInfo.from_page_name = "题库";
										countInfo.from_position_code = "ListView_" + position;
										countInfo.from_position_name = "" + curTitleInfo.title;
										countInfo.vendor = "" + ConfigManager.Instance(mContext).loadString("channel");
										countInfo.content_type = "test_content_detail";
										countInfo.ext1 = ""+curTitleInfo.chapter_id;
										countInfo.ext2 = ""+curTitleInfo.title;
										countInfo.ext3 = ""+curTitleInfo.id;
										countInfo.ext4 = ""+curTitleInfo.title;
										UIUtils.setPageStatslog(countInfo);

										Intent intent = new Intent();
										intent.setClass(mContext, KaoyanBase.class);
										intent.putExtra("position", position);
										// Forces the first question whatever the saved position
										// is; the saved value in ConfigManager is not changed
										// here.
										intent.putExtra("curQuestion", 0);
										intent.putExtra("year", curTitleInfo);
										intent.putExtra("title", curTitleInfo.title);
										intent.putExtra("parent_title", mChapterParentTitle);

										//新页面统计
										DataManager.Instance().curTestInfo = curTitleInfo;
										DataManager.Instance().PageStats_year = curTitleInfo.chapter_id;
										DataManager.Instance().PageStats_title = curTitleInfo.title;
										DataManager.Instance().PageStats_index = "" + curTitleInfo.id;
										DataManager.Instance().PageStats_Number_text = "" + curTitleInfo.title;

										mContext.startActivity(intent);
									}
								}).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
									@Override
									public void onClick(SweetAlertDialog sDialog) {
										sDialog.dismiss();

										Log.i("currentTimeMillis", "onClick:继续== "+ curTitleInfo.time);

										// Resuming leaves the database and the item's time alone;
										// only the read flag and the colour change before the
										// launch.
										curTitleInfo.isread = 1;

										holder.title.setTextColor(mContext.getResources().getColor(R.color.spoken_back_press));

										UserCountInfo countInfo = new UserCountInfo();
										countInfo.page_code = "KaoyanBase";
										countInfo.page_name = "教育学考研做题详情";
										countInfo.from_page_code = "TestFragment";
										countInfo.from_page_name = "题库";
										countInfo.from_position_code = "ListView_" + position;
										countInfo.from_position_name = "" + curTitleInfo.title;
										countInfo.vendor = "" + ConfigManager.Instance(mContext).loadString("channel");
										countInfo.content_type = "test_content_detail";
										countInfo.ext1 = ""+curTitleInfo.chapter_id;
										countInfo.ext2 = ""+curTitleInfo.title;
										countInfo.ext3 = ""+curTitleInfo.id;
										countInfo.ext4 = ""+curTitleInfo.title;
										UIUtils.setPageStatslog(countInfo);

										Intent intent = new Intent();
										intent.setClass(mContext, KaoyanBase.class);
										intent.putExtra("position", position);
										intent.putExtra("year", curTitleInfo);
										// preIndex is captured from the enclosing click, so it is
										// the value read when the row was tapped.
										intent.putExtra("curQuestion", preIndex);
										intent.putExtra("title", curTitleInfo.title);
										intent.putExtra("parent_title", mChapterParentTitle);

										//新页面统计
										DataManager.Instance().curTestInfo = curTitleInfo;
										DataManager.Instance().PageStats_year = curTitleInfo.chapter_id;
										DataManager.Instance().PageStats_title = curTitleInfo.title;
										DataManager.Instance().PageStats_index = "" + curTitleInfo.id;
										DataManager.Instance().PageStats_Number_text = "" + curTitleInfo.title;

										mContext.startActivity(intent);
									}
								})
								.show();
					}
				}
			}
		});

		return convertView;
	}

	/**
	 * Percentage of current over max, truncated toward zero: max 200 and current 50 give 25. A max
	 * of -1 gives 0.
	 */
	public int getProgressValue(long max, long current) {
		if (max == -1) {
			return 0;
		}
		// Multiplies before dividing so that parts below max still give a non-zero share: 3 of 4
		// gives 300 / 4 = 75, not 0.
		return (int) ((current * 100) / max);
	}

	/**
	 * A negative Progress leaves the row unchanged. Progress 100 with no download running shows
	 * the play background and no text. Any other value from 0 upward, or 100 while still
	 * downloading, shows the download background and the number with a percent sign, such as 42%.
	 */
	private void setData(ViewHolder holder, int position) {
		TestInfo item = testList.get(position);
		if (item.Progress >= 0) {
			holder.linearLayout.setVisibility(View.VISIBLE);
			if (item.Progress == 100 && !item.isDownloading) {
				holder.linearLayout.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.play_go));
				holder.testprogess.setText("");
			} else {
				holder.linearLayout.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.download_go));
				holder.testprogess.setText(item.Progress + "%");
			}
		}
	}

	/**
	 * Refreshes one row in place without rebinding the whole list, and ignores a null view. The
	 * view must carry the ViewHolder tag set in getView.
	 */
	public void updateView(View view, int position) {
		if (view == null) {
			return;
		}
		ViewHolder holder = (ViewHolder) view.getTag();
		// Looks up the progress text again on this view, so the holder points at this row's own
		// child.
		holder.testprogess = (TextView) view.findViewById(R.id.tv_progess);
		setData(holder, position);
	}

	/**
	 * Formats a count of seconds as minutes and seconds: 125 gives 2分5秒, while 45 gives 45秒
	 * because the minutes part is dropped when it is zero.
	 */
	public String transTime(int time) {
		int M, s;
		M = time / 60;
		time = time % 60;
		s = time;

		return M > 0 ? M + "分" + s + "秒" : s + "秒";
	}

	/**
	 * Caches a row's child views so getView does not repeat findViewById on reused rows; only
	 * title, testprogess, linearLayout and total_ll are read in this adapter.
	 */
	class ViewHolder {
		public TextView title;
		public TextView testprogess;
		public LinearLayout linearLayout;
		public LinearLayout detail;
		public LinearLayout ad;
		public TextView tixing;
		public TextView shichang;
		public TextView fengzhi;
		public TextView tv_type;
		public ImageView ri_img;
		public LinearLayout total_ll;
	}
}
