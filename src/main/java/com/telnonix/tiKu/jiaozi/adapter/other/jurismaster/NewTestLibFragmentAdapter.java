/*
 * Binds a list of TestInfo chapters to rows that show the title, coloured by whether the chapter
 * was already opened, and opens KaoyanBase when a row is tapped. A tap first requires a saved
 * phone number, then looks up a saved question index for the chapter in ConfigManager and either
 * starts fresh or asks whether to resume or restart. Every launch path marks the item read, logs a
 * UserCountInfo page-stats record, fills the shared DataManager fields and passes the item and
 * question index in the Intent. ZDBHelper is created lazily on first use and shared by all rows.
 */
package com.telnonix.tiKu.jiaozi.adapter.other.jurismaster;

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
import com.telnonix.tiKu.jiaozi.activity.questionbank.jurismaster.KaoyanBase;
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

/**
 * BaseAdapter over a caller-supplied TestInfo list; row ids are simply positions.
 */
public class NewTestLibFragmentAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private ArrayList<TestInfo> testList;
	private int screenWidth;
	DownloadManager mDownloadManager;
	ZDBHelper helper = null;

	String mChapterParentTitle = "";

	/**
	 * The list is kept by reference, so later changes the caller makes to it show up here once the
	 * data set is notified.
	 */
	public NewTestLibFragmentAdapter(Context context,
			ArrayList<TestInfo> banners, DownloadManager mDM, int width,String title) {
		this.mContext = context;
		this.mInflater = (LayoutInflater) context
				.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		testList = banners;
		screenWidth = width;
		mDownloadManager = mDM;
		mChapterParentTitle = title;
	}

	/**
	 * When a different list is passed, the old list object is cleared before the reference is
	 * replaced, so anyone else holding that old list also sees it emptied.
	 */
	public void setBanners(ArrayList<TestInfo> banners) {
		if (testList != banners)
			testList.clear();
		testList = banners;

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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			// Inflated without a parent, so root layout params from the XML are not applied; the
			// holder is then stored as the view tag for reuse.
			convertView = mInflater.inflate(R.layout.politis_testlib_in, null);
			holder = new ViewHolder();
			holder.testprogess = (TextView) convertView
					.findViewById(R.id.tv_progess);
			holder.title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tixing = (TextView) convertView.findViewById(R.id.tv_tixing);
			holder.shichang = (TextView) convertView
					.findViewById(R.id.tv_shichang);
			holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
			holder.fengzhi = (TextView) convertView
					.findViewById(R.id.tv_fengzhi);
			holder.linearLayout = (LinearLayout) convertView
					.findViewById(R.id.ll_progess);
			holder.detail = (LinearLayout) convertView
					.findViewById(R.id.ll_detail);
			holder.ad = (LinearLayout) convertView.findViewById(R.id.ll_ad);
			holder.ri_img = (ImageView) convertView.findViewById(R.id.ri_img);
			holder.total_ll = (LinearLayout) convertView.findViewById(R.id.total_ll);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Captured as final so the click listeners below act on this row's item even after the
		// view is recycled for another position.
		final TestInfo curTitleInfo = (TestInfo) testList.get(position);
		holder.title.setText(curTitleInfo.title);
		final int index = position;

		// isread is set to 1 by every launch path below, so a reopened row keeps the pressed
		// colour as long as the same TestInfo object stays in the list.
		if (curTitleInfo.isread == 1)
			holder.title.setTextColor(mContext.getResources().getColor(R.color.spoken_back_press));
		else
			holder.title.setTextColor(mContext.getResources().getColor(R.color.fragment_text));
		
		// The progress area is always hidden here; only setData, through updateView, changes its
		// look.
		holder.linearLayout.setVisibility(View.GONE);

		final ViewHolder viewHolder = holder;
		// Rebound on every getView, so a recycled row never keeps a listener for its previous
		// item.
		holder.total_ll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
		        // With no saved phone number the user is only sent to login, and no chapter is
		        // opened.
		        if (ConfigManager.Instance(mContext).loadString("phone").equals("")) {
		            AccountManager.Instace(mContext).Login(mContext);
		        } else {

					// saved question index of the last unfinished attempt, 0 if none
					int time = ConfigManager.Instance(mContext).loadInt(
							curTitleInfo.appid + curTitleInfo.chapter_id
									+ curTitleInfo.chapter_parent_id);
					
					// Zero means nothing to resume, so the chapter opens directly; any other value
					// shows the resume-or-restart dialog.
					if(time == 0){
						// Created once per adapter and reused by all rows and dialog callbacks.
						if (helper == null) {
							helper = new ZDBHelper(mContext);
						}
						
						long currentTimeMillis = System.currentTimeMillis();
						
						Log.i("currentTimeMillis", "onClick:00== "+currentTimeMillis);
						
						
						// The entry time is stored on the item and persisted before the activity
						// starts, so the row's stored time reflects this fresh start.
						curTitleInfo.time = currentTimeMillis;
						helper.updateListTestInfo(curTitleInfo);
						
						// Recolouring the captured holder updates the visible row at once without
						// notifyDataSetChanged.
						curTitleInfo.isread=1;
						viewHolder.title.setTextColor(mContext.getResources().getColor(R.color.spoken_back_press));
						
						// The same stats record is built in all three launch paths; only the entry
						// route differs.
						UserCountInfo info = new UserCountInfo();
						info.page_code = "KaoyanBase";
						info.page_name = "法硕考研做题详情";
						info.from_page_code = "TestFragment";
						info.from_page_name = "题库";
						info.from_position_code = "ListView_" + index;
						info.from_position_name = "" + curTitleInfo.title;
						info.vendor = ""
								+ ConfigManager.Instance(mContext).loadString(
										"channel");
						info.content_type = "test_content_detail";
						info.ext1 = "" + curTitleInfo.chapter_id;
						info.ext2 = "" 
								+ curTitleInfo.title;
						info.ext3 = ""
								+ curTitleInfo.id;
						info.ext4 = ""
								+ curTitleInfo.title;
						UIUtils.setPageStatslog(info);
						
			            Intent intent = new Intent();
			            intent.setClass(mContext, KaoyanBase.class);
			            intent.putExtra("position", index);
			            intent.putExtra("year", curTitleInfo);
			            intent.putExtra("title", curTitleInfo.title);
			            intent.putExtra("parent_title", mChapterParentTitle);

			            // time is always 0 on this path, so the activity starts from the first
			            // question.
			            intent.putExtra("curQuestion", time);
			            // Shared singleton state is filled before startActivity so it is in place
			            // when the new screen begins.
			            DataManager.Instance().curTestInfo = curTitleInfo;
			            DataManager.Instance().PageStats_year = curTitleInfo.chapter_id;
			            DataManager.Instance().PageStats_title =  curTitleInfo.title;
			            DataManager.Instance().PageStats_index = "" + curTitleInfo.id;
			            DataManager.Instance().PageStats_Number_text = ""+ curTitleInfo.title;
			            mContext.startActivity(intent);
					}else{
						
						// Cancel means restart and confirm means continue; the dialog must be
						// dismissed in each callback because the listeners replace the default
						// close behaviour.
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

										if (helper == null) {
											helper = new ZDBHelper(mContext);
										}
										// Stored answers for this chapter are deleted before the
										// new start time is written, so the restart begins without
										// old results.
										helper.deleteAllBaseTestInfo(curTitleInfo);
										
										long currentTimeMillis = System.currentTimeMillis();
										Log.i("currentTimeMillis", "onClick:重新== "+currentTimeMillis);
										
										
										curTitleInfo.time = currentTimeMillis;
										helper.updateListTestInfo(curTitleInfo);
										
										curTitleInfo.isread=1;
										viewHolder.title.setTextColor(mContext.getResources().getColor(R.color.spoken_back_press));
										
										UserCountInfo info = new UserCountInfo();
										info.page_code = "KaoyanBase";
										info.page_name = "法硕考研做题详情";
										info.from_page_code = "TestFragment";
										info.from_page_name = "题库";
										info.from_position_code = "ListView_" + index;
										info.from_position_name = "" + curTitleInfo.title;
										info.vendor = ""
												+ ConfigManager.Instance(mContext).loadString(
														"channel");
										info.content_type = "test_content_detail";
										info.ext1 = "" + curTitleInfo.chapter_id;
										info.ext2 = "" 
												+ curTitleInfo.title;
										info.ext3 = ""
												+ curTitleInfo.id;
										info.ext4 = ""
												+ curTitleInfo.title;
										UIUtils.setPageStatslog(info);
										
							            Intent intent = new Intent();
							            intent.setClass(mContext, KaoyanBase.class);
							            intent.putExtra("position", index);
							            // Forced to 0 here, unlike the continue path, so the saved
							            // index is ignored on restart.
							            intent.putExtra("curQuestion", 0);
							            intent.putExtra("year", curTitleInfo);
							            intent.putExtra("title", curTitleInfo.title);
							            intent.putExtra("parent_title", mChapterParentTitle);

							            DataManager.Instance().curTestInfo = curTitleInfo;
							            DataManager.Instance().PageStats_year = curTitleInfo.chapter_id;
							            DataManager.Instance().PageStats_title =  curTitleInfo.title;
							            DataManager.Instance().PageStats_index = "" + curTitleInfo.id;
							            DataManager.Instance().PageStats_Number_text = ""+ curTitleInfo.title;
							            mContext.startActivity(intent);
										
									}
								})
								.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
									@Override
									public void onClick(SweetAlertDialog sDialog) {
										// Continuing writes nothing to the database and keeps the
										// item's previous time; only the read flag and the saved
										// question index carry over.
										sDialog.dismiss();
										Log.i("currentTimeMillis", "onClick:继续== "+curTitleInfo.time);
										
										curTitleInfo.isread=1;
										viewHolder.title.setTextColor(mContext.getResources().getColor(R.color.spoken_back_press));
										
										UserCountInfo info = new UserCountInfo();
										info.page_code = "KaoyanBase";
										info.page_name = "法硕考研做题详情";
										info.from_page_code = "TestFragment";
										info.from_page_name = "题库";
										info.from_position_code = "ListView_" + index;
										info.from_position_name = "" + curTitleInfo.title;
										info.vendor = ""
												+ ConfigManager.Instance(mContext).loadString(
														"channel");
										info.content_type = "test_content_detail";
										info.ext1 = "" + curTitleInfo.chapter_id;
										info.ext2 = "" 
												+ curTitleInfo.title;
										info.ext3 = ""
												+ curTitleInfo.id;
										info.ext4 = ""
												+ curTitleInfo.title;
										UIUtils.setPageStatslog(info);
										
							            Intent intent = new Intent();
							            intent.setClass(mContext, KaoyanBase.class);
							            intent.putExtra("position", index);
							            intent.putExtra("year", curTitleInfo);
							            intent.putExtra("curQuestion", time);
							            intent.putExtra("title", curTitleInfo.title);
							            intent.putExtra("parent_title", mChapterParentTitle);

							            DataManager.Instance().curTestInfo = curTitleInfo;
							            DataManager.Instance().PageStats_year = curTitleInfo.chapter_id;
							            DataManager.Instance().PageStats_title =  curTitleInfo.title;
							            DataManager.Instance().PageStats_index = "" + curTitleInfo.id;
							            DataManager.Instance().PageStats_Number_text = ""+ curTitleInfo.title;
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
	 * Returns a whole percentage, with -1 meaning an unknown total and giving 0. The product is
	 * taken in long before the cast, e.g. full=200, cur=50 gives 5000/200 = 25.
	 */
	public int getProgressValue(long full, long cur) {
		if (full == -1)
			return 0;

		return (int) (cur * 100 / full);
	}

	/**
	 * A negative Progress leaves the row untouched. 100 with no download running shows the play_go
	 * background and clears the text; any other value, e.g. 42, shows download_go with "42%".
	 */
	private void setData(ViewHolder holder, final int position) {

		TestInfo testInfo = testList.get(position);
		if (testInfo.Progress >= 0) {
			holder.linearLayout.setVisibility(View.VISIBLE);
			if (testInfo.Progress == 100 && testInfo.isDownloading == false) {

				holder.linearLayout.setBackgroundDrawable(mContext
						.getResources().getDrawable(R.drawable.play_go));
				holder.testprogess.setText("");
			} else {

				holder.linearLayout.setBackgroundDrawable(mContext
						.getResources().getDrawable(R.drawable.download_go));
				holder.testprogess.setText(testInfo.Progress + "%");
			}

		}
	}

	/**
	 * Lets a caller refresh one visible row without rebinding the whole list; a null view, such as
	 * a row scrolled off screen, is ignored. The view must come from getView so that its tag is a
	 * ViewHolder.
	 */
	public void updateView(View view, int position) {
		if (view == null)
			return;

		final ViewHolder holder = (ViewHolder) view.getTag();
		holder.testprogess = (TextView) view.findViewById(R.id.tv_progess);
		setData(holder, position);
	}

	/**
	 * Caches the row's child views once per inflated row so that findViewById runs only on first
	 * inflation.
	 */
	class ViewHolder {
		public TextView testprogess;
		public TextView tixing;
		public TextView title;
		public TextView shichang;
		public TextView fengzhi;
		public TextView tv_type;
		public LinearLayout linearLayout;
		public LinearLayout detail;
		public LinearLayout ad;
		public ImageView ri_img;

        public LinearLayout total_ll;
	}

	/**
	 * Formats a count of seconds, e.g. 125 gives 2分5秒, 60 gives 1分0秒 and 45 gives 45秒, since
	 * minutes appear only when at least one whole minute is present.
	 */
	public String transTime(int time) {
		int minute = time / 60;
		int second = time % 60;
		if (minute > 0) {
			return minute + "分" + second + "秒";
		}
		return second + "秒";
	}

}
