/*
 * Backs a list of tests with one row per TestInfo, showing its title in a colour that marks
 * whether it has been opened, and turns a tap on a row into the start of KaoyanBase. A tap first
 * requires a stored phone value, otherwise it asks AccountManager to log in and stops. It then
 * loads a saved question position keyed by the test title: zero opens the test straight away,
 * anything else shows a dialog to continue or restart. Every start path marks the test read, logs
 * a page-stats record, fills shared DataManager fields and passes the test in the Intent.
 * Separately, updateView and setData redraw the progress text and background of one row that is
 * already on screen.
 */
package com.telnonix.tiKu.jiaozi.adapter.other.mba;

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
import com.telnonix.tiKu.jiaozi.activity.questionbank.mba.KaoyanBase;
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
	/**
	 * Created on the first tap that needs it and then shared by the listeners of every row.
	 */
	ZDBHelper helper = null;
	DownloadManager mDownloadManager;
	String mChapterParentTitle = "";
	private int screenWidth;

	/**
	 * The list is kept by reference, not copied, so the caller and this adapter see the same
	 * object; the chapter parent title is later sent as the "parent_title" extra.
	 */
	public NewTestLibFragmentAdapter(Context context,
									 ArrayList<TestInfo> banners, DownloadManager dm, int width,String chapterParentTitle ) {
		super();
		this.mContext = context;
		mInflater = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
		testList = banners;
		screenWidth = width;
		mDownloadManager = dm;
		mChapterParentTitle = chapterParentTitle;
	}

	/**
	 * Clears the previously held list object, which is still shared with whoever passed it in,
	 * unless it is the new list itself, before switching to the new list and asking the view to
	 * rebind.
	 */
	public void setBanners(ArrayList<TestInfo> banners) {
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
	public Object getItem(int position) {
		return testList.get(position);
	}

	/**
	 * The id is just the position, so it is not stable when the list contents change.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Holds a row's child views, looked up once at inflate time and stored as the row's tag;
	 * updateView depends on that tag being this type.
	 */
	class ViewHolder {
		public TextView title,testprogess;
		public TextView tixing;
		public TextView shichang;
		public TextView tv_type;
		public TextView fengzhi;
		public LinearLayout linearLayout;
		public LinearLayout detail;
		public LinearLayout ad;
		public ImageView ri_img;
		public LinearLayout total_ll;
	}

	@Override
	public View getView(final int index, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		if (convertView == null) {
			// Inflating with a null root means the layout's own root layout parameters are not
			// applied from the parent.
			convertView = mInflater.inflate(
					R.layout.politis_testlib_in, null);
			holder = new ViewHolder();

			holder.testprogess = (TextView)convertView
					.findViewById(R.id.tv_progess);
			holder.title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tixing = (TextView) convertView.findViewById(R.id.tv_tixing);
			holder.shichang = (TextView) convertView
					.findViewById(R.id.tv_shichang);
			holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
			holder.fengzhi = (TextView) convertView
					.findViewById(R.id.tv_fengzhi);
			holder.linearLayout = (LinearLayout) convertView.findViewById(R.id.ll_progess);
			holder.detail = (LinearLayout) convertView.findViewById(R.id.ll_detail);
			holder.ad = (LinearLayout) convertView.findViewById(R.id.ll_ad);
			holder.ri_img = (ImageView) convertView.findViewById(R.id.ri_img);
			holder.total_ll = (LinearLayout) convertView.findViewById(R.id.total_ll);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final TestInfo curTitleInfo = testList.get(index);

		holder.title.setText(curTitleInfo.title);
		// The colour is set on every bind because a recycled row still carries the colour of the
		// item it showed before.
		if(curTitleInfo.isread == 1){
			holder.title.setTextColor(mContext.getResources().getColor(R.color.spoken_back_press));
		}else {
			holder.title.setTextColor(mContext.getResources().getColor(R.color.fragment_text));
		}
		// The progress area is hidden on every bind, whatever setData last did to it.
		holder.linearLayout.setVisibility(View.GONE);

		final ViewHolder viewHolder = holder;
		// A new listener replaces the old one on each bind, so a recycled row always acts on the
		// item and index it currently shows.
		holder.total_ll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				String phone = ConfigManager.Instance(mContext).loadString("phone");
				// An empty phone value means no account is stored, so the tap only triggers login.
				if (phone.equals("")) {
					AccountManager.Instace(mContext).Login(mContext);
					return;
				}
				// saved question position of the previous attempt, 0 if none
				final int curQuestion = ConfigManager.Instance(mContext).loadInt(curTitleInfo.title);
				// Zero means nothing to resume, so the test opens directly and 0 is passed as
				// curQuestion.
				if(curQuestion == 0){
					if (null == helper) {
						helper = new ZDBHelper(mContext);
					}
					long currentTimeMillis = System.currentTimeMillis();
					Log.i("currentTimeMillis", "onClick:00== " + currentTimeMillis);
					// The current time is set on the test before updateListTestInfo, so the stored
					// record carries the time of this attempt.
					curTitleInfo.time = currentTimeMillis;
					helper.updateListTestInfo(curTitleInfo);
					// Marked read in memory, and the title is recoloured through the holder so the
					// change shows without a rebind.
					curTitleInfo.isread = 1;
					viewHolder.title.setTextColor(mContext.getResources().getColor(R.color.spoken_back_press));
					//埋点
					UserCountInfo userCountInfo = new UserCountInfo();
					userCountInfo.page_code = "KaoyanBase";
					userCountInfo.page_name = "考研数学做题详情";
					userCountInfo.from_page_code = "TestFragment";
					userCountInfo.from_page_name = "题库";
					// The row index forms the position code, e.g. the fourth row gives
					// "ListView_3".
					userCountInfo.from_position_code = "ListView_" + index;
					userCountInfo.from_position_name = "" + curTitleInfo.title;
					userCountInfo.vendor = "" + ConfigManager.Instance(mContext).loadString("channel");
					userCountInfo.content_type = "test_content_detail";
					userCountInfo.ext1 = "" + curTitleInfo.chapter_id;
					userCountInfo.ext2 = "" + curTitleInfo.title;
					userCountInfo.ext3 = "" + curTitleInfo.id;
					userCountInfo.ext4 = "" + curTitleInfo.title;
					UIUtils.setPageStatslog(userCountInfo);
					//结束埋点
					Intent mItent = new Intent();
					mItent.setClass(mContext, KaoyanBase.class);
					mItent.putExtra("position", index);
					// The whole TestInfo is put under the "year" key, so putExtra needs it to be
					// Serializable or Parcelable.
					mItent.putExtra("year", curTitleInfo);
					mItent.putExtra("title", curTitleInfo.title);
					mItent.putExtra("parent_title", mChapterParentTitle);
					mItent.putExtra("curQuestion", curQuestion);
					// These DataManager fields are global, set just before the start so the opened
					// screen can read them; each tap overwrites what the last one stored.
					DataManager.Instance().curTestInfo = curTitleInfo;
					DataManager.Instance().PageStats_year = curTitleInfo.chapter_id;
					DataManager.Instance().PageStats_title = curTitleInfo.title;
					DataManager.Instance().PageStats_index = curTitleInfo.id + "";
					DataManager.Instance().PageStats_Number_text = curTitleInfo.title + "";

					mContext.startActivity(mItent);

				}else{
					// The cancel button means restart and the confirm button means continue; both
					// dismiss the dialog first.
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

									if (null == helper) {
										helper = new ZDBHelper(mContext);
									}
									// On restart the test's stored records go through
									// deleteAllBaseTestInfo before a fresh time is written, and
									// curQuestion is sent as 0 so the test opens at its start.
									helper.deleteAllBaseTestInfo(curTitleInfo);
									long currentTimeMillis = System.currentTimeMillis();
									Log.i("currentTimeMillis", "onClick:重新== " + currentTimeMillis);
									curTitleInfo.time = currentTimeMillis;
									helper.updateListTestInfo(curTitleInfo);
									curTitleInfo.isread = 1;
									viewHolder.title.setTextColor(mContext.getResources().getColor(R.color.spoken_back_press));
									UserCountInfo userCountInfo = new UserCountInfo();
									userCountInfo.page_code = "KaoyanBase";
									userCountInfo.page_name = "考研数学做题详情";
									userCountInfo.from_page_code = "TestFragment";
									userCountInfo.from_page_name = "题库";
									userCountInfo.from_position_code = "ListView_" + index;
									userCountInfo.from_position_name = "" + curTitleInfo.title;
									userCountInfo.vendor = "" + ConfigManager.Instance(mContext).loadString("channel");
									userCountInfo.content_type = "test_content_detail";
									userCountInfo.ext1 = "" + curTitleInfo.chapter_id;
									userCountInfo.ext2 = "" + curTitleInfo.title;
									userCountInfo.ext3 = "" + curTitleInfo.id;
									userCountInfo.ext4 = "" + curTitleInfo.title;
									UIUtils.setPageStatslog(userCountInfo);
									Intent mItent = new Intent();
									mItent.setClass(mContext, KaoyanBase.class);
									mItent.putExtra("position", index);
									mItent.putExtra("curQuestion", 0);
									mItent.putExtra("year", curTitleInfo);
									mItent.putExtra("title", curTitleInfo.title);
									mItent.putExtra("parent_title", mChapterParentTitle);
									DataManager.Instance().curTestInfo = curTitleInfo;

									DataManager.Instance().PageStats_year = curTitleInfo.chapter_id;
									DataManager.Instance().PageStats_title = curTitleInfo.title;
									DataManager.Instance().PageStats_index = curTitleInfo.id + "";
									DataManager.Instance().PageStats_Number_text = curTitleInfo.title + "";

									mContext.startActivity(mItent);

								}
							})
							.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
								@Override
								public void onClick(SweetAlertDialog sDialog) {
									sDialog.dismiss();
									// Continuing leaves the database and the stored time untouched
									// and passes the saved position on, so the test resumes where
									// it stopped.
									Log.i("currentTimeMillis", "onClick:继续== " + curTitleInfo.time);
									curTitleInfo.isread = 1;
									viewHolder.title.setTextColor(mContext.getResources().getColor(R.color.spoken_back_press));
									//埋点
									UserCountInfo userCountInfo = new UserCountInfo();
									userCountInfo.page_code = "KaoyanBase";
									userCountInfo.page_name = "考研数学做题详情";
									userCountInfo.from_page_code = "TestFragment";
									userCountInfo.from_page_name = "题库";
									userCountInfo.from_position_code = "ListView_" + index;
									userCountInfo.from_position_name = "" + curTitleInfo.title;
									userCountInfo.vendor = "" + ConfigManager.Instance(mContext).loadString("channel");
									userCountInfo.content_type = "test_content_detail";
									userCountInfo.ext1 = "" + curTitleInfo.chapter_id;
									userCountInfo.ext2 = "" + curTitleInfo.title;
									userCountInfo.ext3 = "" + curTitleInfo.id;
									userCountInfo.ext4 = "" + curTitleInfo.title;
									UIUtils.setPageStatslog(userCountInfo);
									//结束埋点

									Intent mItent = new Intent();
									mItent.setClass(mContext, KaoyanBase.class);
									mItent.putExtra("position", index);
									mItent.putExtra("year", curTitleInfo);
									mItent.putExtra("curQuestion", curQuestion);
									mItent.putExtra("title", curTitleInfo.title);
									mItent.putExtra("parent_title", mChapterParentTitle);
									DataManager.Instance().curTestInfo = curTitleInfo;

									DataManager.Instance().PageStats_year = curTitleInfo.chapter_id;
									DataManager.Instance().PageStats_title = curTitleInfo.title;
									DataManager.Instance().PageStats_index = curTitleInfo.id + "";
									DataManager.Instance().PageStats_Number_text = curTitleInfo.title + "";

									mContext.startActivity(mItent);
								}
							})
							.show();
				}

			}
		});

		return convertView;
	}

	/**
	 * Returns a whole percentage, truncated: total 300 and value 150 give 15000 / 300 = 50, and
	 * value 299 gives 99. A total of -1 yields 0, while a total of 0 makes the long division throw
	 * ArithmeticException.
	 */
	public int getProgressValue(long total, long value) {
		if (total == -1) {
			return 0;
		} else {
			return (int) ((value * 100) / total);
		}
	}

	/**
	 * A negative Progress leaves the row untouched. At 100 with no download running, the play_go
	 * background is shown with no text; any other value from 0 upward shows download_go with text
	 * such as "45%".
	 */
	private void setData(ViewHolder holder, int position) {

		TestInfo info = (TestInfo) testList.get(position);
		if (info.Progress >= 0) {
			holder.linearLayout.setVisibility(View.VISIBLE);
			if (info.Progress == 100 && info.isDownloading == false) {
				holder.linearLayout.setBackgroundDrawable(mContext
						.getResources()
						.getDrawable(R.drawable.play_go));

				holder.testprogess.setText("");

			} else {
				holder.linearLayout.setBackgroundDrawable(mContext
						.getResources()
						.getDrawable(R.drawable.download_go));
				holder.testprogess.setText(info.Progress + "%");
			}

		}

	}

	public void updateView(View view, int itemIndex) {
		// A null view, such as a row that is not currently shown, is ignored.
		if (view == null) {
			return;
		}
		ViewHolder vh = (ViewHolder) view.getTag();
		// The progress text view is looked up again on the given view before setData draws from
		// the list entry at itemIndex.
		vh.testprogess = (TextView) view.findViewById(R.id.tv_progess);
		setData(vh, itemIndex);

	}

	/**
	 * Splits whole seconds into minutes and seconds: 125 gives "2分5秒", 60 gives "1分0秒", and 45 has
	 * no minute part, so it gives "45秒".
	 */
	public String transTime(int duration) {
		int minute = duration / 60;
		int second = duration % 60;

		if (minute > 0) {
			return minute + "分" + second + "秒";
		} else {
			return second + "秒";
		}

	}
}
