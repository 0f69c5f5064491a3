/*
 * Shows a list of tests as rows whose title colour marks whether each test has been opened, and
 * opens the answering screen when a row is tapped. getView binds a row and attaches the click
 * flow. The flow requires a saved phone number, reads a saved question progress for the test, and
 * then either starts fresh or asks whether to continue or restart. Each path logs a page-stats
 * record, fills the DataManager singleton's current-test fields and launches KaoyanYearBase.
 * setData and updateView are a separate path that repaints the progress badge of an already-built
 * row.
 */
package com.telnonix.tiKu.jiaozi.adapter.other.e333;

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
import com.telnonix.tiKu.jiaozi.activity.questionbank.e333.KaoyanYearBase;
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

public class NewCollageFragmentAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private ArrayList<TestInfo> testList;
	private int screenWidth;
	/**
	 * Stored from the constructor but never read by the shown methods.
	 */
	DownloadManager mDownloadManager;
	/**
	 * Created lazily on the first click that needs the database, then reused for every later click
	 * on any row.
	 */
	ZDBHelper helper = null;
	/**
	 * Passed unchanged to the answering screen as its "parent_title" extra.
	 */
	String mChapterParentTitle = "";

	public NewCollageFragmentAdapter(Context context, ArrayList<TestInfo> testArray,
									 DownloadManager downloadManager, int screenW, String parent_title) {
		this.mContext = context;
		this.mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		testList = testArray;
		screenWidth = screenW;
		mDownloadManager = downloadManager;
		mChapterParentTitle = parent_title;
	}

	/**
	 * Swaps in a new backing list and redraws. A different old list object is cleared first, so
	 * anyone still holding it sees it empty afterwards.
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

	/**
	 * Rows are recycled, so every field set here must be set on both branches. The title colour
	 * and the hidden progress area are reset on every call, so a recycled row never keeps the
	 * previous item's state.
	 */
	public View getView(final int index, View rowView, ViewGroup parent) {
		// 普通类别条目的显示
		final ViewHolder viewHolder;
		if (rowView == null) {
			rowView = mInflater.inflate(R.layout.politis_testlib_in, null);
			viewHolder = new ViewHolder();
			viewHolder.testprogess = (TextView) rowView
					.findViewById(R.id.tv_progess);
			viewHolder.title = (TextView) rowView.findViewById(R.id.tv_title);
			viewHolder.tixing = (TextView) rowView.findViewById(R.id.tv_tixing);
			viewHolder.shichang = (TextView) rowView.findViewById(R.id.tv_shichang);
			viewHolder.tv_type = (TextView) rowView.findViewById(R.id.tv_type);
			viewHolder.fengzhi = (TextView) rowView.findViewById(R.id.tv_fengzhi);
			viewHolder.linearLayout = (LinearLayout) rowView
					.findViewById(R.id.ll_progess);
			viewHolder.detail = (LinearLayout) rowView
					.findViewById(R.id.ll_detail);
			viewHolder.ad = (LinearLayout) rowView
					.findViewById(R.id.ll_ad);
			viewHolder.ri_img = (ImageView) rowView
					.findViewById(R.id.ri_img);
			viewHolder.total_ll = (LinearLayout) rowView
					.findViewById(R.id.total_ll);

			// 利用setTag()&getTag()来缓存控件
			rowView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) rowView.getTag();
		}
		final TestInfo curTitleInfo = testList.get(index);
		viewHolder.title.setText(curTitleInfo.title);
		// isread == 1 gives the read colour; any other value gives the normal text colour. The
		// click paths set isread to 1 in memory, so the row stays in the read colour on later
		// rebinds.
		if (curTitleInfo.isread == 1) {
			viewHolder.title.setTextColor(mContext
					.getResources().getColor(R.color.spoken_back_press));
		} else {
			viewHolder.title.setTextColor(mContext
					.getResources().getColor(R.color.fragment_text));
		}
		// The progress area is hidden on every bind, so setData's background and percentage
		// changes only show if something else makes it visible.
		viewHolder.linearLayout.setVisibility(View.GONE);

		viewHolder.total_ll.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// An empty saved "phone" value is treated as not logged in. The login flow starts
				// and nothing is opened.
				if (ConfigManager.Instance(mContext).loadString("phone")
						.equals("")) {
					AccountManager.Instace(mContext).Login(mContext);
					return;
				}
				// The saved position is keyed by the test's appid, chapter_id and
				// chapter_parent_id. A value of 0, which includes a missing entry if loadInt
				// defaults to 0, means there is nothing to resume.
				final int preProgress = ConfigManager.Instance(mContext).loadInt(
						curTitleInfo.appid + curTitleInfo.chapter_id
								+ curTitleInfo.chapter_parent_id);

					// The no-progress path goes straight to the test without a dialog. preProgress
					// is 0 here, so "curQuestion" is 0.
					if (preProgress == 0) {

						if (helper == null) {
							helper = new ZDBHelper(mContext);
						}
						long currentTimeMillis = System.currentTimeMillis();
						Log.i("currentTimeMillis", "onClick:00== "+ currentTimeMillis);
						// The open time is stamped on the entry and written through
						// updateListTestInfo before isread changes. That call therefore sees the
						// new time but the old isread value.
						curTitleInfo.time = currentTimeMillis;
						helper.updateListTestInfo(curTitleInfo);
						curTitleInfo.isread = 1;
						viewHolder.title.setTextColor(mContext
								.getResources().getColor(R.color.spoken_back_press));
						UserCountInfo userCountInfo = new UserCountInfo();
						userCountInfo.page_code = "KaoyanBase";
						userCountInfo.page_name = "教育学考研做题详情";
						userCountInfo.from_page_code = "TestFragment";
						userCountInfo.from_page_name = "题库";
						userCountInfo.from_position_code = "ListView_" + index;
						userCountInfo.from_position_name = "" + curTitleInfo.title;
						userCountInfo.vendor = ""
								+ ConfigManager.Instance(mContext).loadString("channel");
						userCountInfo.content_type = "test_content_detail";
						userCountInfo.ext1 = "" + curTitleInfo.chapter_id;
						userCountInfo.ext2 = ""
								+ curTitleInfo.title;
						userCountInfo.ext3 = "" + curTitleInfo.id;
						userCountInfo.ext4 = ""
								+ curTitleInfo.title;
						UIUtils.setPageStatslog(userCountInfo);
						Intent intent = new Intent();
						intent.setClass(mContext, KaoyanYearBase.class);
						intent.putExtra("position", index);
						intent.putExtra("year", curTitleInfo);
						intent.putExtra("title", curTitleInfo.title);
						intent.putExtra("parent_title", mChapterParentTitle);
						intent.putExtra("curQuestion", preProgress);
						// These singleton fields are set before startActivity so the launched
						// screen can read the current test and its stats labels from DataManager
						// as well as from the extras.
						DataManager.Instance().curTestInfo = curTitleInfo;
						DataManager.Instance().PageStats_year = curTitleInfo.chapter_id;
						DataManager.Instance().PageStats_title = curTitleInfo.title;
						DataManager.Instance().PageStats_index = "" + curTitleInfo.id;
						DataManager.Instance().PageStats_Number_text = ""
								+ curTitleInfo.title;
						mContext.startActivity(intent);
					} else {
						// With saved progress, the user chooses. Cancel ("重新开始") wipes the saved
						// answers and starts at question 0. Confirm ("继续答题") resumes at
						// preProgress.
						new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
								.setTitleText("是否继续上一次答题")
								.setContentText("是否继续上一次答题，还是选择重新开始")
								.setCancelText("重新开始").setConfirmText("继续答题")
								.showCancelButton(true)
								.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
									public void onClick(
											SweetAlertDialog sweetAlertDialog) {
										sweetAlertDialog.dismiss();
										if (helper == null) {
											helper = new ZDBHelper(mContext);
										}
										// The test's stored answers are deleted before the time is
										// re-stamped, so the restarted run begins from an empty
										// record.
										helper.deleteAllBaseTestInfo(curTitleInfo);
										long currentTimeMillis = System.currentTimeMillis();
										Log.i("currentTimeMillis", "onClick:重新== "+ currentTimeMillis);
										curTitleInfo.time = currentTimeMillis;
										helper.updateListTestInfo(curTitleInfo);
										curTitleInfo.isread = 1;
										viewHolder.title
												.setTextColor(mContext
														.getResources()
														.getColor(
																R.color.spoken_back_press));
										UserCountInfo userCountInfo = new UserCountInfo();
										userCountInfo.page_code = "KaoyanBase";
										userCountInfo.page_name = "教育学考研做题详情";
										userCountInfo.from_page_code = "TestFragment";
										userCountInfo.from_page_name = "题库";
										userCountInfo.from_position_code = "ListView_"
												+ index;
										userCountInfo.from_position_name = ""
												+ curTitleInfo.title;
										userCountInfo.vendor = ""
												+ ConfigManager.Instance(
														mContext).loadString(
														"channel");
										userCountInfo.content_type = "test_content_detail";
										userCountInfo.ext1 = ""
												+ curTitleInfo.chapter_id;
										userCountInfo.ext2 = ""
												+ curTitleInfo.title;
										userCountInfo.ext3 = ""
												+ curTitleInfo.id;
										userCountInfo.ext4 = ""
												+ curTitleInfo.title;
										UIUtils.setPageStatslog(userCountInfo);
										Intent intent = new Intent();
										intent.setClass(mContext,
												KaoyanYearBase.class);
										intent.putExtra("position", index);
										// This path always starts at 0, whatever the saved
										// progress was.
										intent.putExtra("curQuestion", 0);
										intent.putExtra("year", curTitleInfo);
										intent.putExtra("title", curTitleInfo.title);
										intent.putExtra("parent_title", mChapterParentTitle);
										DataManager.Instance().curTestInfo = curTitleInfo;
										DataManager.Instance().PageStats_year = curTitleInfo.chapter_id;
										DataManager.Instance().PageStats_title = curTitleInfo.title;
										DataManager.Instance().PageStats_index = ""
												+ curTitleInfo.id;
										DataManager.Instance().PageStats_Number_text = ""
												+ curTitleInfo.title;
										mContext.startActivity(intent);
									}
								})
								.setConfirmClickListener(
										new SweetAlertDialog.OnSweetClickListener() {
											public void onClick(
													SweetAlertDialog sweetAlertDialog) {
												sweetAlertDialog.dismiss();
												// The resume path does not touch the database or the
												// stored time. It only logs the existing time and
												// reopens at preProgress.
												Log.i("currentTimeMillis", "onClick:继续== "+ curTitleInfo.time);
												curTitleInfo.isread = 1;
												viewHolder.title
														.setTextColor(mContext
																.getResources()
																.getColor(
																		R.color.spoken_back_press));
												UserCountInfo userCountInfo = new UserCountInfo();
												userCountInfo.page_code = "KaoyanBase";
												userCountInfo.page_name = "教育学考研做题详情";
												userCountInfo.from_page_code = "TestFragment";
												userCountInfo.from_page_name = "题库";
												userCountInfo.from_position_code = "ListView_"
														+ index;
												userCountInfo.from_position_name = ""
														+ curTitleInfo.title;
												userCountInfo.vendor = ""
														+ ConfigManager
																.Instance(
																		mContext)
																.loadString(
																		"channel");
												userCountInfo.content_type = "test_content_detail";
												userCountInfo.ext1 = ""
														+ curTitleInfo.chapter_id;
												userCountInfo.ext2 = ""
														+ curTitleInfo.title;
												userCountInfo.ext3 = ""
														+ curTitleInfo.id;
												userCountInfo.ext4 = ""
														+ curTitleInfo.title;
												UIUtils.setPageStatslog(userCountInfo);
												Intent intent = new Intent();
												intent.setClass(mContext,
														KaoyanYearBase.class);
												intent.putExtra("position",
														index);
												intent.putExtra("year",
														curTitleInfo);
												intent.putExtra("curQuestion",
														preProgress);
												intent.putExtra("title", curTitleInfo.title);
												intent.putExtra("parent_title", mChapterParentTitle);
												DataManager.Instance().curTestInfo = curTitleInfo;
												DataManager.Instance().PageStats_year = curTitleInfo.chapter_id;
												DataManager.Instance().PageStats_title = curTitleInfo.title;
												DataManager.Instance().PageStats_index = ""
														+ curTitleInfo.id;
												DataManager.Instance().PageStats_Number_text = ""
														+ curTitleInfo.title;
												mContext.startActivity(intent);
											}
										}).show();
					}

			}
		});
		return rowView;
	}

	/**
	 * Returns pos as a whole percentage of total, truncated. For example, total 200 and pos 50
	 * gives 25, and pos 199 gives 99. A total of -1 returns 0. A total of 0 is not special-cased,
	 * so the long division throws ArithmeticException.
	 */
	public int getProgressValue(long total, long pos) {
		if (total == -1)
			return 0;
		return (int) ((pos * 100) / total);
	}

	/**
	 * Caches the row's child views in the row's tag, so findViewById runs only when a row is first
	 * inflated. Several fields are looked up but never filled by getView.
	 */
	class ViewHolder {
		public TextView fengzhi;
		public TextView title;
		public TextView testprogess;
		public LinearLayout detail;
		public ImageView ri_img;
		public LinearLayout total_ll;
		public TextView tixing;
		public TextView shichang;
		public TextView tv_type;
		public LinearLayout ad;
		public LinearLayout linearLayout;
	}

	/**
	 * A negative Progress leaves the badge untouched. At 100 with no download running, it shows
	 * the play background with no text. Any other value from 0 to 100, or 100 while still
	 * downloading, shows the download background and text such as "42%".
	 */
	private void setData(ViewHolder holder, int index) {
		TestInfo tInfo = (TestInfo) testList.get(index);
		if(tInfo.Progress >= 0){
			holder.linearLayout.setVisibility(View.VISIBLE);
			if (tInfo.Progress == 100 && tInfo.isDownloading == false) {
				holder.linearLayout.setBackgroundDrawable(mContext
						.getResources().getDrawable(R.drawable.play_go));
				holder.testprogess.setText("");
			} else {
				holder.linearLayout.setBackgroundDrawable(mContext
						.getResources().getDrawable(R.drawable.download_go));
				holder.testprogess.setText(tInfo.Progress + "%");
			}
		}



	}

	/**
	 * Lets a caller refresh a single visible row without rebuilding the list. A null view, such as
	 * a row scrolled off screen, is ignored. The view must come from getView, because its tag is
	 * cast to ViewHolder.
	 */
	public void updateView(View convertView, int index) {

		if (convertView == null)
			return;
		ViewHolder holder = (ViewHolder) convertView.getTag();
		holder.testprogess = (TextView) convertView
				.findViewById(R.id.tv_progess);

		setData(holder, index);

	}

	/**
	 * Formats seconds as minutes and seconds. For example, 125 becomes "2分5秒", and 45 becomes
	 * "45秒" because the minute part is dropped when it is 0.
	 */
	public String transTime(int time) {
		int minute = time / 60;
		int second = time % 60;
		if (minute > 0) {
			return minute + "分" + second + "秒";
		} else {
			return second + "秒";
		}

	}
}
