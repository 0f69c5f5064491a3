/*
 * Adapter for the tests of one chapter that opens the KaoyanBase practice screen when a row is
 * tapped. getView shows each title, coloured by whether it has been read, and hides the progress
 * area. A tap first requires a saved phone number. It then reads a saved question index kept per
 * title to choose between starting fresh and a dialog offering to resume or restart. The fresh and
 * restart paths stamp the open time through ZDBHelper, and every path marks the test read, sends a
 * page-stats record, fills DataManager's current-test fields and passes the question to begin at.
 * updateView and setData redraw the download progress of one visible row.
 */
package com.telnonix.tiKu.jiaozi.adapter.other.mathematics;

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
import com.telnonix.tiKu.jiaozi.activity.questionbank.mathematics.KaoyanBase;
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
	class ViewHolder {
		public TextView title;
		public TextView tixing;
		public TextView shichang;
		public TextView tv_type;
		public TextView fengzhi;
		public TextView testprogess;
		public LinearLayout linearLayout;
		public LinearLayout detail;
		public LinearLayout ad;
		public ImageView ri_img;
		public	LinearLayout total_ll;
	}

	private LayoutInflater mInflater;
	private ArrayList<TestInfo> testList;
	private Context mContext;
	private int screenWidth;
	DownloadManager mDownloadManager;
	/**
	 * Created by the first click that needs it and then shared by all rows.
	 */
	ZDBHelper helper = null;
	/**
	 * Sent to KaoyanBase as the parent_title extra.
	 */
	String mChapterParentTitle = "";

	public NewTestLibFragmentAdapter(Context context, ArrayList<TestInfo> list,
									 DownloadManager downloadManager, int width,
									 String chapterParentTitle) {
		mContext = context;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		testList = list;
		screenWidth = width;
		mDownloadManager = downloadManager;
		mChapterParentTitle = chapterParentTitle;
	}

	public void setBanners(ArrayList<TestInfo> banners) {
		// This empties the list held until now, which may be the caller's list given to the
		// constructor, unless that same list object is passed in again.
		if (testList != banners) {
			testList.clear();
		}
		testList = banners;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return testList.size();
	}

	@Override
	public Object getItem(int arg0) {
		return testList.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int index, View convertView, ViewGroup arg2) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.politis_testlib_in, null);
			holder = new ViewHolder();
			holder.testprogess = (TextView)convertView.findViewById(R.id.tv_progess);
			holder.title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tixing = (TextView) convertView.findViewById(R.id.tv_tixing);
			holder.shichang = (TextView) convertView.findViewById(R.id.tv_shichang);
			holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
			holder.fengzhi = (TextView) convertView.findViewById(R.id.tv_fengzhi);
			holder.linearLayout = (LinearLayout)convertView.findViewById(R.id.ll_progess);
			holder.detail = (LinearLayout) convertView.findViewById(R.id.ll_detail);
			holder.ad = (LinearLayout) convertView.findViewById(R.id.ll_ad);
			holder.ri_img = (ImageView) convertView.findViewById(R.id.ri_img);
			holder.total_ll = (LinearLayout)convertView.findViewById(R.id.total_ll);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// There is no range check, so an index outside the list throws IndexOutOfBoundsException.
		final TestInfo curTitleInfo = testList.get(index);
		holder.title.setText(curTitleInfo.title);
		// An isread of 1 marks an opened test and gives the pressed colour; any other value gives
		// the normal colour.
		if (curTitleInfo.isread == 1) {
			holder.title.setTextColor(mContext.getResources().getColor(R.color.spoken_back_press));
		} else {
			holder.title.setTextColor(mContext.getResources().getColor(R.color.fragment_text));
		}
		// The progress area is hidden on every bind, whether the row is new or recycled.
		holder.linearLayout.setVisibility(View.GONE);
		// Final copy so the click and dialog callbacks can recolour this row's title at once,
		// without a full redraw.
		final ViewHolder viewHolder = holder;

		holder.total_ll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String phone = ConfigManager.Instance(mContext).loadString(
						"phone");
				// An empty saved phone starts the login flow, and the test is not opened.
				if (phone.equals("")) {
					AccountManager.Instace(mContext).Login(mContext);
					return;
				}
				// Saved question index for this test; 0 means no earlier progress
				int pre = ConfigManager.Instance(mContext).loadInt(curTitleInfo.title);
				// With no saved progress, the test opens directly, and pre, which is 0 here, is
				// passed as the starting question.
				if (pre == 0) {
					if (null == helper) {
						helper = new ZDBHelper(mContext);
					}
					long time = System.currentTimeMillis();
					Log.i("currentTimeMillis",	"onClick:00== "	+ time);
					// The open time is kept on the entry and written through updateListTestInfo
					// before the screen starts.
					curTitleInfo.time = time;
					helper.updateListTestInfo(curTitleInfo);
					curTitleInfo.isread =1;
					viewHolder.title.setTextColor(mContext.getResources().getColor(R.color.spoken_back_press));

					// Page-stats record: the source position is ListView_ plus the row index, and
					// the ext fields carry the test's chapter_id, title and id.
					UserCountInfo info =new UserCountInfo();
					info.page_code = "KaoyanBase";
					info.page_name = "考研数学做题详情";
					info.from_page_code = "TestFragment";
					info.from_page_name = "题库";
					info.from_position_code = "ListView_"+index;
					info.from_position_name = ""+curTitleInfo.title;
					info.vendor = ConfigManager.Instance(mContext).loadString("channel")+"";
					info.content_type = "test_content_detail";
					info.ext1 = curTitleInfo.chapter_id+"";
					info.ext2 = curTitleInfo.title+"";
					info.ext3 = curTitleInfo.id+"";
					info.ext4 = curTitleInfo.title+"";
					UIUtils.setPageStatslog(info);

					// The entry itself goes in as the year extra, and curQuestion gives the
					// question index KaoyanBase begins at.
					Intent intent = new Intent();
					intent.setClass(mContext, KaoyanBase.class);
					intent.putExtra("position", index);
					intent.putExtra("year", curTitleInfo);
					intent.putExtra("title", curTitleInfo.title);
					intent.putExtra("parent_title", mChapterParentTitle);
					intent.putExtra("curQuestion", pre);
					// These shared fields are filled before startActivity, so they already point
					// at this test when the activity is launched.
					DataManager.Instance().curTestInfo = curTitleInfo;
					DataManager.Instance().PageStats_year = curTitleInfo.chapter_id;
					DataManager.Instance().PageStats_title = curTitleInfo.title;
					DataManager.Instance().PageStats_index = curTitleInfo.id+"";
					DataManager.Instance().PageStats_Number_text = curTitleInfo.title+"";
					mContext.startActivity(intent);
				} else {
					// With saved progress, the cancel button restarts the test and the confirm
					// button continues it.
					new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
							.setTitleText("是否继续上一次答题")
							.setContentText("是否继续上一次答题，还是选择重新开始")
							.setCancelText("重新开始")
							.setConfirmText("继续答题")
							.showCancelButton(true)
							.setCancelClickListener(
									new SweetAlertDialog.OnSweetClickListener() {
										@Override
										public void onClick(SweetAlertDialog sDialog) {
											sDialog.dismiss();
											if (null == helper) {
												helper = new ZDBHelper(mContext);
											}
											// Restart first calls deleteAllBaseTestInfo for this
											// test, then repeats the fresh-start steps: a new open
											// time, the read flag, the stats record and a launch
											// at question 0.
											helper.deleteAllBaseTestInfo(curTitleInfo);
											long time = System.currentTimeMillis();
											Log.i("currentTimeMillis",	"onClick:重新== "	+ time);
											curTitleInfo.time = time;
											helper.updateListTestInfo(curTitleInfo);
											curTitleInfo.isread = 1;
											viewHolder.title.setTextColor(mContext.getResources().getColor(R.color.spoken_back_press));

											UserCountInfo info =new UserCountInfo();
											info.page_code = "KaoyanBase";
											info.page_name = "考研数学做题详情";
											info.from_page_code = "TestFragment";
											info.from_page_name = "题库";
											info.from_position_code = "ListView_"+index;
											info.from_position_name = ""+curTitleInfo.title;
											info.vendor = ConfigManager.Instance(mContext).loadString("channel")+"";
											info.content_type = "test_content_detail";
											info.ext1 = curTitleInfo.chapter_id+"";
											info.ext2 = curTitleInfo.title+"";
											info.ext3 = curTitleInfo.id+"";
											info.ext4 = curTitleInfo.title+"";
											UIUtils.setPageStatslog(info);

											Intent intent = new Intent();
											intent.setClass(mContext, KaoyanBase.class);
											intent.putExtra("position", index);
											intent.putExtra("curQuestion", 0);
											intent.putExtra("year", curTitleInfo);
											intent.putExtra("title", curTitleInfo.title);
											intent.putExtra("parent_title", mChapterParentTitle);

											DataManager.Instance().curTestInfo = curTitleInfo;
											DataManager.Instance().PageStats_year = curTitleInfo.chapter_id;
											DataManager.Instance().PageStats_title = curTitleInfo.title;
											DataManager.Instance().PageStats_index = curTitleInfo.id+"";
											DataManager.Instance().PageStats_Number_text = curTitleInfo.title+"";
											mContext.startActivity(intent);
										}
									})
							.setConfirmClickListener(
									new SweetAlertDialog.OnSweetClickListener() {
										@Override
										public void onClick(SweetAlertDialog sDialog) {
											sDialog.dismiss();
											// Continue writes nothing to the database and keeps
											// the old open time; it only marks the row read and
											// launches at the saved index pre.
											Log.i("currentTimeMillis",	"onClick:继续== "	+ curTitleInfo.time);

											curTitleInfo.isread = 1;
											viewHolder.title.setTextColor(mContext.getResources().getColor(R.color.spoken_back_press));

											UserCountInfo info =new UserCountInfo();
											info.page_code = "KaoyanBase";
											info.page_name = "考研数学做题详情";
											info.from_page_code = "TestFragment";
											info.from_page_name = "题库";
											info.from_position_code = "ListView_"+index;
											info.from_position_name = ""+curTitleInfo.title;
											info.vendor = ConfigManager.Instance(mContext).loadString("channel")+"";
											info.content_type = "test_content_detail";
											info.ext1 = curTitleInfo.chapter_id+"";
											info.ext2 = curTitleInfo.title+"";
											info.ext3 = curTitleInfo.id+"";
											info.ext4 = curTitleInfo.title+"";
											UIUtils.setPageStatslog(info);

											Intent intent = new Intent();
											intent.setClass(mContext, KaoyanBase.class);
											intent.putExtra("position", index);
											intent.putExtra("year", curTitleInfo);
											intent.putExtra("curQuestion", pre);
											intent.putExtra("title", curTitleInfo.title);
											intent.putExtra("parent_title", mChapterParentTitle);

											DataManager.Instance().curTestInfo = curTitleInfo;
											DataManager.Instance().PageStats_year = curTitleInfo.chapter_id;
											DataManager.Instance().PageStats_title = curTitleInfo.title;
											DataManager.Instance().PageStats_index = curTitleInfo.id+"";
											DataManager.Instance().PageStats_Number_text = curTitleInfo.title+"";
											mContext.startActivity(intent);
										}
									}).show();
				}
			}
		});

		return convertView;
	}

	/**
	 * Truncated percentage: total 80 and cur 30 give 37; a total of -1 gives 0, and a total of 0
	 * throws ArithmeticException.
	 */
	public int getProgressValue(long total, long cur) {
		if (total == -1) {
			return 0;
		}
		return (int) (100 * cur / total);
	}

	/**
	 * Only a non-negative Progress changes the row. 100 with no download running shows the play
	 * background and empty text. Any other value, such as 42, shows the download background and
	 * the text 42%. A negative value leaves the row as it was.
	 */
	private void setData(ViewHolder holder, int index) {
		final TestInfo curTestInfo = testList.get(index);
		if (curTestInfo.Progress >= 0) {
			holder.linearLayout.setVisibility(View.VISIBLE);
			if (curTestInfo.Progress == 100 && !curTestInfo.isDownloading) {
				holder.linearLayout.setBackgroundDrawable(mContext.getResources()	.getDrawable(R.drawable.play_go));
				holder.testprogess.setText("");
			} else {
				holder.linearLayout.setBackgroundDrawable(mContext.getResources()	.getDrawable(R.drawable.download_go));
				holder.testprogess.setText(curTestInfo.Progress + "%");
			}
		}
	}

	/**
	 * Redraws one row's progress from outside getView; a null view is ignored, and any other view
	 * must be a row this adapter built, since its tag is read as a ViewHolder.
	 */
	public void updateView(View view, int itemIndex) {
		if (view == null) {
			return;
		}
		ViewHolder holder = (ViewHolder) view.getTag();
		// The progress text view is looked up again and stored back into the holder before setData
		// writes to it.
		holder.testprogess = (TextView) view.findViewById(R.id.tv_progess);
		setData(holder, itemIndex);
	}

	/**
	 * Turns seconds into a label: 59 gives 59秒 and 61 gives 1分1秒.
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
