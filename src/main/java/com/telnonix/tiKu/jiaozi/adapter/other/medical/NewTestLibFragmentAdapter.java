/*
 * Binds a list of TestInfo rows to a simple title layout and colours each title by whether it has
 * been read. Tapping a row sends the user to log in if no phone is stored. Otherwise it reads a
 * saved question index stored under the row's title: zero launches KaoyanBase straight away, and
 * any other value first asks whether to restart or continue. Every launch path records a
 * page-stats entry, fills shared DataManager fields and passes the row plus a starting question
 * index. Helpers compute a download percentage, refresh a row's progress badge through updateView
 * and setData, and format seconds.
 */
package com.telnonix.tiKu.jiaozi.adapter.other.medical;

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
import com.telnonix.tiKu.jiaozi.activity.questionbank.medical.KaoyanBase;
import com.telnonix.tiKu.jiaozi.entity.TestInfo;
import com.telnonix.tiKu.jiaozi.entity.UserCountInfo;
import com.telnonix.tiKu.jiaozi.manager.AccountManager;
import com.telnonix.tiKu.jiaozi.manager.ConfigManager;
import com.telnonix.tiKu.jiaozi.manager.DataManager;
import com.telnonix.tiKu.jiaozi.sqlite.ZDBHelper;
import com.telnonix.tiKu.jiaozi.util.UIUtils;
import com.telnonix.tiKu.jiaozi.widget.SweetAlertDialog.SweetAlertDialog;

import java.util.ArrayList;

/**
 * 医学考研Adapter
 */
public class NewTestLibFragmentAdapter extends BaseAdapter {
	
	/**
	 * Backing list that getCount, getItem and every getView lookup index into directly.
	 */
	private ArrayList<TestInfo> testList;
	/**
	 * Created lazily on the first click that needs the database, then reused by all rows of this
	 * adapter.
	 */
	ZDBHelper helper = null;
	private Context mContext;
	private LayoutInflater mInflater;
	private int screenWidth;
	/**
	 * Forwarded unchanged as the "parent_title" extra on every launch.
	 */
	String mChapterParentTitle="";

	public NewTestLibFragmentAdapter(Context context, ArrayList<TestInfo> property, int screenWidth, String parent_title) {
		this.mContext = context;
		this.mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.testList = property;
		this.screenWidth = screenWidth;
		mChapterParentTitle=parent_title;
	}

	/**
	 * Empties the current list object, unless it is the new one, before switching the reference,
	 * so any other holder of that list sees it emptied; notifyDataSetChanged then rebinds against
	 * the new list.
	 */
	public void setBanners(ArrayList<TestInfo> property) {
		if (this.testList != property) {
			this.testList.clear();
		}

		this.testList = property;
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
		// The id is just the position, so ids follow list order and shift when setBanners swaps
		// the data.
		return position;
	}

	@Override
	public View getView(final int index, View convertView, ViewGroup viewGroup) {
		final ViewHolder viewHolder;
		// Standard holder reuse: a fresh view is inflated and its child lookups cached in a tag; a
		// recycled view reuses that tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.politis_testlib_in, null);
			viewHolder = new ViewHolder();
			viewHolder.testprogess = (TextView) convertView
					.findViewById(R.id.tv_progess);
			viewHolder.title = (TextView) convertView
					.findViewById(R.id.tv_title);
			viewHolder.tixing = (TextView) convertView
					.findViewById(R.id.tv_tixing);
			viewHolder.shichang = (TextView) convertView
					.findViewById(R.id.tv_shichang);
			viewHolder.tv_type = (TextView) convertView
					.findViewById(R.id.tv_type);
			viewHolder.fengzhi = (TextView) convertView
					.findViewById(R.id.tv_fengzhi);
			viewHolder.linearLayout = (LinearLayout) convertView
					.findViewById(R.id.ll_progess);
			viewHolder.detail = (LinearLayout) convertView
					.findViewById(R.id.ll_detail);
			viewHolder.ad = (LinearLayout) convertView.findViewById(R.id.ll_ad);
			viewHolder.ri_img = (ImageView) convertView
					.findViewById(R.id.ri_img);
			viewHolder.total_ll=(LinearLayout) convertView
					.findViewById(R.id.total_ll);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// isread == 1 gives the highlighted colour and any other value the normal colour; the else
		// branch is needed because recycled views keep their previous colour.
		final TestInfo curTitleInfo = testList.get(index);
		viewHolder.title.setText(curTitleInfo.title);
		if(curTitleInfo.isread==1){
			viewHolder.title.setTextColor(mContext.getResources().getColor(R.color.spoken_back_press));
		}else{
			viewHolder.title.setTextColor(mContext.getResources().getColor(R.color.fragment_text));
		}


		// The progress area is hidden on every bind; setData only changes its background and text,
		// not its visibility.
		viewHolder.linearLayout.setVisibility(View.GONE);

		// A new listener is set on each bind, capturing this row's index, TestInfo and holder, so
		// a recycled view always acts on the row it currently shows.
		viewHolder.total_ll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// An empty stored "phone" stops the click after starting login, so nothing below
				// runs for a logged-out user.
				if (ConfigManager.Instance(mContext).loadString("phone")
						.equals("")) {
					AccountManager.Instace(mContext).Login(mContext);
					return;
				}

				//获取判断小于即跳取哪道题
				final int preIndex = ConfigManager.Instance(mContext).loadInt(
						curTitleInfo.title);

				// A saved index of 0 means there is nothing to resume, so the test opens directly
				// with curQuestion 0; any other value, for example 7, triggers the
				// continue-or-restart dialog.
				if (preIndex==0) {
					if (helper==null) {
						helper=new ZDBHelper(mContext);
					}
					//记录答题时间
					long currentTimeMillis = System.currentTimeMillis();

					Log.i("currentTimeMillis", "onClick:00== "+currentTimeMillis);
					// The start time is set on the object before updateListTestInfo, so the
					// database write carries it.
					curTitleInfo.time=currentTimeMillis;
					helper.updateListTestInfo(curTitleInfo);

					// The read flag and colour change only in memory and on this view; no
					// notifyDataSetChanged is called.
					curTitleInfo.isread=1;
					viewHolder.title.setTextColor(mContext.getResources().getColor(R.color.spoken_back_press));

					// The same stats record is built on all three launch paths; position code
					// "ListView_" plus the index identifies the tapped row.
					UserCountInfo info = new UserCountInfo();
					info.page_code="KaoyanBase";
					info.page_name="医学考研做题详情";
					info.from_page_code="TestFragment";
					info.from_page_name="题库";
					info.from_position_code="ListView_"+index;
					info.from_position_name=""+curTitleInfo.title;
					info.vendor=""+ConfigManager.Instance(mContext).loadString("channel");
				    info.content_type="test_content_detail";
					info.ext1=""+curTitleInfo.chapter_id;
					info.ext2=""+curTitleInfo.title;
					info.ext3=""+curTitleInfo.id;
					info.ext4=""+curTitleInfo.title;

					UIUtils.setPageStatslog(info);



					// The "year" extra carries the whole TestInfo object, which putExtra only
					// accepts if it is Parcelable or Serializable.
					Intent intent = new Intent();
					intent.setClass(mContext, KaoyanBase.class);
					intent.putExtra("position", index);
					intent.putExtra("year", curTitleInfo);
					intent.putExtra("title", curTitleInfo.title);
					intent.putExtra("parent_title", mChapterParentTitle);
					intent.putExtra("curQuestion",preIndex);
					// The shared DataManager fields are filled before startActivity, so the opened
					// screen can read them when it starts.
					DataManager.Instance().curTestInfo = curTitleInfo;

					DataManager.Instance().PageStats_year = curTitleInfo.chapter_id;
					DataManager.Instance().PageStats_title =curTitleInfo.title;
					DataManager.Instance().PageStats_index = curTitleInfo.id + "";
					DataManager.Instance().PageStats_Number_text =""+curTitleInfo.title	;

					mContext.startActivity(intent);
				}else{
					// The cancel button is the restart path and the confirm button is the continue
					// path; both dismiss the dialog first.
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


									if (helper==null) {
										helper=new ZDBHelper(mContext);
									}
									// Stored answers for this test are deleted before the new
									// start time is written, so the restart begins with no prior
									// answers.
									helper.deleteAllBaseTestInfo(curTitleInfo);

									long currentTimeMillis = System.currentTimeMillis();
									Log.i("currentTimeMillis", "onClick:重新== "+currentTimeMillis);
									curTitleInfo.time=currentTimeMillis;
									helper.updateListTestInfo(curTitleInfo);

									curTitleInfo.isread=1;
									viewHolder.title.setTextColor(mContext.getResources().getColor(R.color.spoken_back_press));
									UserCountInfo info = new UserCountInfo();
									info.page_code="KaoyanBase";
									info.page_name="医学考研做题详情";
									info.from_page_code="TestFragment";
									info.from_page_name="题库";
									info.from_position_code="ListView_"+index;
									info.from_position_name=""+curTitleInfo.title;
									info.vendor=""+ConfigManager.Instance(mContext).loadString("channel");
									info.content_type="test_content_detail";
									info.ext1=""+curTitleInfo.chapter_id;
									info.ext2=""+curTitleInfo.title;
									info.ext3=""+curTitleInfo.id;
									info.ext4=""+curTitleInfo.title;
									UIUtils.setPageStatslog(info);


									// 直接做新题，并且清空数据库，设为从第0道题开始做
									Intent intent = new Intent();
									intent.setClass(mContext, KaoyanBase.class);
									intent.putExtra("position", index);
									// Restart always sends 0, whatever preIndex was; the value
									// saved under the title is not reset here.
									intent.putExtra("curQuestion", 0);
									intent.putExtra("year", curTitleInfo);
									intent.putExtra("title",curTitleInfo.title);
									intent.putExtra("parent_title", mChapterParentTitle);
									DataManager.Instance().curTestInfo = curTitleInfo;
									DataManager.Instance().PageStats_year = curTitleInfo.chapter_id;
									DataManager.Instance().PageStats_title =curTitleInfo.title;
									DataManager.Instance().PageStats_index = curTitleInfo.id + "";
									DataManager.Instance().PageStats_Number_text =""+curTitleInfo.title	;
									mContext.startActivity(intent);
								}
							})
							.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
								@Override
								public void onClick(SweetAlertDialog sDialog) {


									// Continue makes no database write and keeps the earlier time,
									// which is why the log prints curTitleInfo.time unchanged.
									sDialog.dismiss();
									Log.i("currentTimeMillis", "onClick:继续== "+curTitleInfo.time);
									curTitleInfo.isread=1;
									viewHolder.title.setTextColor(mContext.getResources().getColor(R.color.spoken_back_press));
									UserCountInfo info = new UserCountInfo();
									info.page_code="KaoyanBase";
									info.page_name="医学考研做题详情";
									info.from_page_code="TestFragment";
									info.from_page_name="题库";
									info.from_position_code="ListView_"+index;
									info.from_position_name=""+curTitleInfo.title;
									info.vendor=""+ConfigManager.Instance(mContext).loadString("channel");
									info.content_type="test_content_detail";
									info.ext1=""+curTitleInfo.chapter_id;
									info.ext2=""+curTitleInfo.title;
									info.ext3=""+curTitleInfo.id;
									info.ext4=""+curTitleInfo.title;
									UIUtils.setPageStatslog(info);
									Intent intent = new Intent();
									intent.setClass(mContext, KaoyanBase.class);
									// The extras match the other paths, but curQuestion carries
									// the saved preIndex so the test resumes where it stopped.
									intent.putExtra("position", index);
									intent.putExtra("year", curTitleInfo);
									// 此处获取判断显示答题情况
									intent.putExtra("curQuestion",preIndex);
									intent.putExtra("title",curTitleInfo.title);
									intent.putExtra("parent_title", mChapterParentTitle);
									DataManager.Instance().curTestInfo = curTitleInfo;
									DataManager.Instance().PageStats_year = curTitleInfo.chapter_id;
									DataManager.Instance().PageStats_title =curTitleInfo.title;
									DataManager.Instance().PageStats_index = curTitleInfo.id + "";
									DataManager.Instance().PageStats_Number_text =""+curTitleInfo.title	;
									mContext.startActivity(intent);
								}
							})
							.show();
				}

			}
		});


		return convertView;
	}

	/**
	 * A total of -1 yields 0. Otherwise the result is a truncated integer percentage from long
	 * arithmetic, for example total 200 and current 50 give 5000 / 200 = 25.
	 */
	public int getProgressValue(long total, long current) {
		if (total == (-1)) {
			return 0;
		}
		return (int) (current * 100 / total);
	}

	/**
	 * 设置数据
	 * 
	 * @param holder
	 * @param position
	 */
	private void setData(ViewHolder holder, int position) {
		TestInfo itemInfo = testList.get(position);
		// A negative Progress leaves the row untouched. Progress of 100 with no download running
		// shows play_go with empty text, and anything else shows download_go with text such as
		// "40%".
		if (itemInfo.Progress >= 0) {
			holder.linearLayout.setVisibility(View.VISIBLE);
			if (itemInfo.Progress == 100 && !itemInfo.isDownloading) {
				holder.linearLayout.setBackgroundDrawable(mContext
						.getResources().getDrawable(R.drawable.play_go));
				holder.testprogess.setText("");
			} else {
				holder.linearLayout.setBackgroundDrawable(mContext
						.getResources().getDrawable(R.drawable.download_go));
				holder.testprogess.setText(itemInfo.Progress + "%");
			}

		}

	}

	/**
	 * 下载进度刷新
	 * 
	 * @param convertView
	 * @param index
	 */
	public void updateView(View convertView, int index) {
		if (convertView == null) {
			return;
		}
		// Needs a view produced by getView, because the holder comes from its tag; the progress
		// text view is looked up again before setData rebinds it.
		ViewHolder holder = (ViewHolder) convertView.getTag();
		holder.testprogess = (TextView) convertView
				.findViewById(R.id.tv_progess);
		setData(holder, index);
	}

	/**
	 * 转化时间显示
	 * 
	 * @param totalS
	 * @return
	 */
	public String transTime(int totalS) {
		// Splits whole seconds into minutes and the remainder, for example 125 gives 2分5秒 and 45
		// gives only 45秒. Seconds are not zero-padded.
		int min = totalS / 60;
		int second = totalS % 60;
		String result = "";
		if (min > 0) {
			result = min + "分" + second + "秒";
		} else {
			result = second + "秒";
		}

		return result;
	}

	/**
	 * Caches the child views found at inflate time so rebinding a recycled row skips findViewById;
	 * only title, linearLayout, testprogess and total_ll are read by the code here.
	 */
	class ViewHolder {
		public TextView testprogess;
		public TextView shichang;
		public TextView title;
		public TextView tixing;
		public TextView fengzhi;
		public LinearLayout linearLayout;
		public LinearLayout detail;
		public LinearLayout ad;
		public ImageView ri_img;
		public LinearLayout total_ll;
		public TextView tv_type;
	}


}
