/*
 * Binds a list of exam-year entries to rows, each showing two question groups (the fs and ffs
 * views) whose per-part question counts come from the entry's type_sort list. Tapping a group or
 * one of its parts goes through toBaseDetil. That method requires a stored phone and rejects parts
 * with zero questions. It then records the entry's start time in the database and launches
 * KaoyanYearBase with the year, title, type list and unit type. A switch in each row flips the
 * stored "subject_type" setting through a confirmation dialog, then finishes the host activity
 * through the handler; ConfigManager settings and the DataManager singleton hold the state shared
 * with other screens.
 */
package com.telnonix.tiKu.jiaozi.adapter.other.jurismaster;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.activity.questionbank.jurismaster.KaoyanYearBase;
import com.telnonix.tiKu.jiaozi.activity.questionbank.jurismaster.QuestionBankTypeActivity;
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

public class NewYearLibRightAdapter extends BaseAdapter {

	/**
	 * Supplies the row count and the TestInfo behind each row; setBanners replaces it.
	 */
	private ArrayList<TestInfo> testfsList;
	private ArrayList<TestInfo> testffsList;
	private LayoutInflater mInflater;
	private int screenWidth;
	private Context mContext;


	/**
	 * Caches each row's view lookups so a recycled row skips findViewById. Fields prefixed fs
	 * belong to the first group (unit type "1") and ffs to the second (unit type "2").
	 */
	class ViewHolder {
		public TextView tv_fs_progess;
		public TextView tv_title;
		public TextView tv_switch;
		public TextView tv_sub_title;
		public TextView one_fs_tv;
		public TextView two_fs_tv;
		public TextView three_fs_tv;
		public TextView four_fs_tv;
		public TextView one_fs_number;
		public TextView two_fs_number;
		public TextView three_fs_number;
		public TextView four_fs_number;
		public LinearLayout title_fs_ll;
		public LinearLayout one_fs_ll;
		public LinearLayout two_fs_ll;
		public LinearLayout three_fs_ll;
		public LinearLayout four_fs_ll;
		public LinearLayout ll_switch;

		public TextView tv_fs_sub_title;

		public TextView tv_ffs_progess;
		public TextView one_ffs_tv;
		public TextView two_ffs_tv;
		public TextView three_ffs_tv;
		public TextView four_ffs_tv;
		public TextView one_ffs_number;
		public TextView two_ffs_number;
		public TextView three_ffs_number;
		public TextView four_ffs_number;
		public LinearLayout title_ffs_ll;
		public LinearLayout one_ffs_ll;
		public LinearLayout two_ffs_ll;
		public LinearLayout three_ffs_ll;
		public LinearLayout four_ffs_ll;

		public TextView tv_ffs_sub_title;
	}

	/**
	 * Created lazily on the first click that needs database access, then reused for all later
	 * clicks.
	 */
	ZDBHelper helper;
	/**
	 * The no-argument Handler binds to the Looper of the thread that builds the adapter, so the
	 * adapter must be created on a Looper thread such as the main thread.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Message 3: subject switched, refresh and close the host activity
			if (msg.what == 3) {
				notifyDataSetChanged();
				((QuestionBankTypeActivity) mContext).finish();
			}
		}
	};

	/**
	 * The old list is cleared before the reference is replaced, unless it is the same instance, so
	 * any other holder of a replaced list also sees it emptied.
	 */
	public void setBanners(ArrayList<TestInfo> banners) {
		if (testfsList != banners) {
			testfsList.clear();
		}
		testfsList = banners;
		notifyDataSetChanged();
	}

	/**
	 * screenWidth is only stored. The two lists are kept by reference, not copied.
	 */
	public NewYearLibRightAdapter(Context context,
                                  ArrayList<TestInfo> testfsList, ArrayList<TestInfo> testffsList,
                                  int screenWidth) {
		mContext = context;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.testfsList = testfsList;
		this.testffsList = testffsList;
		this.screenWidth = screenWidth;
	}

	@Override
	public int getCount() {
		// Only testfsList decides how many rows exist; testffsList has no effect on the count.
		return testfsList.size();
	}

	@Override
	public Object getItem(int position) {
		return testfsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Each row's header counts and totals are bound from type_sort. Its click listeners are
	 * reattached on every call, so each listener captures the current index, TestInfo and holder.
	 */
	@Override
	public View getView(final int index, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		if (convertView == null) {
			// Passing null as the parent inflates without parent layout params; the ViewHolder is
			// built only for a freshly inflated view and is stored in the tag for reuse.
			convertView = mInflater.inflate(R.layout.item_jurismater_year,
					null);
			viewHolder = new ViewHolder();
			viewHolder.tv_fs_progess = (TextView) convertView
					.findViewById(R.id.tv_fs_progess);
			viewHolder.tv_title = (TextView) convertView
					.findViewById(R.id.tv_title);
			viewHolder.tv_switch = (TextView) convertView
					.findViewById(R.id.tv_switch);
			viewHolder.tv_sub_title = (TextView) convertView
					.findViewById(R.id.tv_sub_title);
			viewHolder.one_fs_tv = (TextView) convertView
					.findViewById(R.id.one_fs_tv);
			viewHolder.two_fs_tv = (TextView) convertView
					.findViewById(R.id.two_fs_tv);
			viewHolder.one_fs_number = (TextView) convertView
					.findViewById(R.id.one_fs_number);
			viewHolder.two_fs_number = (TextView) convertView
					.findViewById(R.id.two_fs_number);
			viewHolder.title_fs_ll = (LinearLayout) convertView
					.findViewById(R.id.title_fs_ll);
			viewHolder.one_fs_ll = (LinearLayout) convertView
					.findViewById(R.id.one_fs_ll);
			viewHolder.two_fs_ll = (LinearLayout) convertView
					.findViewById(R.id.two_fs_ll);
			viewHolder.ll_switch = (LinearLayout) convertView
					.findViewById(R.id.ll_switch);

			viewHolder.tv_fs_sub_title = (TextView) convertView
					.findViewById(R.id.tv_fs_sub_title);

			viewHolder.tv_ffs_progess = (TextView) convertView
					.findViewById(R.id.tv_ffs_progess);
			viewHolder.one_ffs_tv = (TextView) convertView
					.findViewById(R.id.one_ffs_tv);
			viewHolder.two_ffs_tv = (TextView) convertView
					.findViewById(R.id.two_ffs_tv);
			viewHolder.one_ffs_number = (TextView) convertView
					.findViewById(R.id.one_ffs_number);
			viewHolder.two_ffs_number = (TextView) convertView
					.findViewById(R.id.two_ffs_number);
			viewHolder.title_ffs_ll = (LinearLayout) convertView
					.findViewById(R.id.title_ffs_ll);
			viewHolder.one_ffs_ll = (LinearLayout) convertView
					.findViewById(R.id.one_ffs_ll);
			viewHolder.two_ffs_ll = (LinearLayout) convertView
					.findViewById(R.id.two_ffs_ll);
			viewHolder.tv_ffs_sub_title = (TextView) convertView
					.findViewById(R.id.tv_ffs_sub_title);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// The switch label names the subject you would switch to: a stored value of "2" shows one
		// label, and any other value, including empty, shows the other.
		if (ConfigManager.Instance(mContext).loadString("subject_type")
				.equals("2")) {
			viewHolder.tv_switch.setText("切换到非法学");
		} else {
			viewHolder.tv_switch.setText("切换到法学");
		}
		// Assumes index is below testfsList.size(), which getCount guarantees while the list is
		// unchanged.
		final TestInfo curTitleInfo = testfsList.get(index);

		// A recycled row may carry the previous entry's texts, so they are cleared before binding.
		viewHolder.tv_title.setText("");
		viewHolder.tv_sub_title.setText("");
		viewHolder.one_fs_number.setText("");
		viewHolder.two_fs_number.setText("");
		viewHolder.tv_fs_progess.setText("");
		viewHolder.one_ffs_number.setText("");
		viewHolder.two_ffs_number.setText("");
		viewHolder.tv_ffs_progess.setText("");

		// 考研真题库
		if (curTitleInfo.chapter_id != null) {
			viewHolder.tv_title.setText(curTitleInfo.year + "年");
			// Maps "2" to "" and anything else to "1", so the subtitle picks the second text only
			// when subject_type is "2".
			String grade = ConfigManager.Instance(mContext).loadString("subject_type");
			if (grade.equals("2")) {
				grade = "";
			} else {
				grade = "1";
			}
			if (grade.equals("1")) {
				viewHolder.tv_sub_title.setText("全国法律硕士(非法学)联考真题");
			} else {
				viewHolder.tv_sub_title.setText("全国法律硕士(法学)联考真题");
			}
			// type_sort is read by position. Entries 0 and 1 fill the first group's parts, and
			// entries 2 and 3 fill the second's. Each group total is written only when both of its
			// entries exist.
			if (curTitleInfo.type_sort != null
					&& curTitleInfo.type_sort.size() > 0) {
				viewHolder.one_fs_number.setText(
						curTitleInfo.type_sort.get(0).count + "题");
			}

			if (curTitleInfo.type_sort != null
					&& curTitleInfo.type_sort.size() > 1) {
				viewHolder.two_fs_number.setText(
						curTitleInfo.type_sort.get(1).count + "题");
				// Counts are stored as strings and must parse as integers. For example, "30" and
				// "20" give a group total of "50题".
				int num_all = Integer.parseInt(curTitleInfo.type_sort.get(0).count)
						+ Integer.parseInt(curTitleInfo.type_sort.get(1).count);
				viewHolder.tv_fs_progess.setText(num_all + "题");
			}

			if (curTitleInfo.type_sort != null
					&& curTitleInfo.type_sort.size() > 2) {
				viewHolder.one_ffs_number.setText(
						curTitleInfo.type_sort.get(2).count + "题");
			}

			if (curTitleInfo.type_sort != null
					&& curTitleInfo.type_sort.size() > 3) {
				viewHolder.two_ffs_number.setText(
						curTitleInfo.type_sort.get(3).count + "题");
				int all = Integer.parseInt(curTitleInfo.type_sort.get(2).count)
						+ Integer.parseInt(curTitleInfo.type_sort.get(3).count);
				viewHolder.tv_ffs_progess.setText(all + "题");
			}
		}
		// The switch listener rereads subject_type on every click rather than relying on the
		// label, so it reflects changes made elsewhere.
		viewHolder.ll_switch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (ConfigManager.Instance(mContext).loadString("subject_type")
						.equals("2")) {
					// Rewriting "2" when it is already "2" leaves the setting unchanged; only the
					// dialog below acts.
					ConfigManager.Instance(mContext).putString("subject_type",
							"2");
					new SweetAlertDialog(mContext,
							SweetAlertDialog.WARNING_TYPE)
							.setTitleText("温馨提示:")
							.setContentText("当前为法学，我要切换到非法学")
							.setCancelText("不用切换")
							.setConfirmText("我要切换")
							.showCancelButton(true)
							.setCancelClickListener(
									new SweetAlertDialog.OnSweetClickListener() {
										@Override
										public void onClick(SweetAlertDialog sDialog) {
											sDialog.dismiss();
										}
									})
							.setConfirmClickListener(
									new SweetAlertDialog.OnSweetClickListener() {
										@Override
										public void onClick(SweetAlertDialog sDialog) {
											// The same mapping as in getView: "2" becomes "", and
											// any other value becomes "1". The confirm step then
											// stores the other subject: "2" becomes "1", and "1"
											// or anything else becomes "2".
											String grade = ConfigManager
													.Instance(mContext)
													.loadString("subject_type");
											if (grade.equals("2")) {
												grade = "";
											} else {
												grade = "1";
											}
											if (grade.equals("1")) {
												viewHolder.tv_switch.setText("切换到法学");
												ConfigManager.Instance(mContext)
														.putString(
																"subject_type",
																"2");

											} else {
												viewHolder.tv_switch.setText("切换到非法学");
												ConfigManager.Instance(mContext)
														.putString(
																"subject_type",
																"1");

											}

											// Message 3 makes the handler refresh the list and
											// finish the host activity, so the new subject takes
											// effect only when the screen is entered again.
											handler.sendEmptyMessage(3);
											sDialog.dismiss();

										}
									}).show();
				} else {
					// Any stored value other than "2", including an empty one, is normalized to
					// "1" before the dialog shows. This happens even if the user then cancels.
					ConfigManager.Instance(mContext).putString("subject_type",
							"1");
					new SweetAlertDialog(mContext,
							SweetAlertDialog.WARNING_TYPE)
							.setTitleText("温馨提示:")
							.setContentText(
									"当前为非法学，我要切换到法学，切换成功，此页面自动关闭！需要手动再次进入！")
							.setCancelText("不用切换")

							.setConfirmText("我要切换")
							.showCancelButton(true)
							.setCancelClickListener(
									new SweetAlertDialog.OnSweetClickListener() {
										@Override
										public void onClick(SweetAlertDialog sDialog) {
											sDialog.dismiss();
										}
									})
							.setConfirmClickListener(
									new SweetAlertDialog.OnSweetClickListener() {
										@Override
										public void onClick(SweetAlertDialog sDialog) {
											// At this point subject_type is "1" because of the
											// write above, so confirming always stores "2".
											String grade = ConfigManager
													.Instance(mContext)
													.loadString("subject_type");
											if (grade.equals("2")) {
												grade = "";
											} else {
												grade = "1";
											}
											if (grade.equals("1")) {
												viewHolder.tv_switch.setText("切换到法学");
												ConfigManager.Instance(mContext)
														.putString(
																"subject_type",
																"2");

											} else {
												viewHolder.tv_switch.setText("切换到非法学");
												ConfigManager.Instance(mContext)
														.putString(
																"subject_type",
																"1");

											}

											handler.sendEmptyMessage(3);
											sDialog.dismiss();

										}
									}).show();
				}
			}
		});


		// A group header launches every type in the group, "1,2,3,4,5". Its first part launches
		// "1,2" and its second part "3,4,5". Unlike the part listeners, the header does not set
		// DataManager.curTestInfo.
		viewHolder.title_fs_ll
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						viewHolder.tv_fs_sub_title.setTextColor(mContext
								.getResources()
								.getColor(R.color.spoken_back_press));
						viewHolder.tv_fs_progess.setTextColor(mContext
								.getResources()
								.getColor(R.color.spoken_back_press));
						// The header click passes "客观题" as the title, so toBaseDetil checks only
						// the zero-count rule of type_sort entry 0 for it.
						toBaseDetil(curTitleInfo, viewHolder, index, "客观题",
								"1,2,3,4,5", "1");
					}
				});

		viewHolder.one_fs_ll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DataManager.Instance().curTestInfo = curTitleInfo;
				viewHolder.one_fs_tv.setTextColor(mContext.getResources()
						.getColor(R.color.spoken_back_press));
				viewHolder.one_fs_number.setTextColor(mContext.getResources()
						.getColor(R.color.spoken_back_press));
				toBaseDetil(curTitleInfo, viewHolder, index, "客观题", "1,2", "1");
			}
		});

		viewHolder.two_fs_ll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DataManager.Instance().curTestInfo = curTitleInfo;
				viewHolder.two_fs_tv.setTextColor(mContext.getResources()
						.getColor(R.color.spoken_back_press));
				viewHolder.two_fs_number.setTextColor(mContext.getResources()
						.getColor(R.color.spoken_back_press));
				toBaseDetil(curTitleInfo, viewHolder, index, "主观题", "3,4,5",
						"1");
			}
		});

		// These listeners mirror the first group's but pass unit type "2", which is the only value
		// that tells the launched screen which group was chosen.
		viewHolder.title_ffs_ll
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						viewHolder.tv_ffs_sub_title.setTextColor(mContext
								.getResources()
								.getColor(R.color.spoken_back_press));
						viewHolder.tv_ffs_progess.setTextColor(mContext
								.getResources()
								.getColor(R.color.spoken_back_press));
						toBaseDetil(curTitleInfo, viewHolder, index, "客观题","1,2,3,4,5", "2");

					}
				});

		viewHolder.one_ffs_ll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DataManager.Instance().curTestInfo = curTitleInfo;
				viewHolder.one_ffs_tv.setTextColor(mContext.getResources()
						.getColor(R.color.spoken_back_press));
				viewHolder.one_ffs_number.setTextColor(mContext.getResources()
						.getColor(R.color.spoken_back_press));
				toBaseDetil(curTitleInfo, viewHolder, index, "客观题", "1,2", "2");
			}
		});

		viewHolder.two_ffs_ll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DataManager.Instance().curTestInfo = curTitleInfo;
				viewHolder.two_ffs_tv.setTextColor(mContext.getResources()
						.getColor(R.color.spoken_back_press));
				viewHolder.two_ffs_number.setTextColor(mContext.getResources()
						.getColor(R.color.spoken_back_press));
				// Sends the same title and type as the first group's second part; only the unit
				// type differs.
				toBaseDetil(curTitleInfo, viewHolder, index, "主观题", "3,4,5", "2");
			}
		});
		return convertView;
	}

	/**
	 * Returns current as a whole percent of total, truncated. For example, total 40 and current 10
	 * give 25. A total of -1 is treated as unknown and gives 0.
	 */
	public int getProgressValue(long total, long current) {
		if (total == -1) {
			return 0;
		}

		// The multiplication is done in long before the cast, so large byte counts do not overflow
		// before the division.
		int progress = (int) (current * 100 / total);
		return progress;
	}

	// Formats a number of seconds as minutes and seconds
	public String transTime(int time) {
		// hour holds whole minutes despite its name. For example, 125 gives 2 and 5, producing
		// "2分5秒", while 45 gives only "45秒".
		int hour = time / 60;
		int minit = time % 60;

		String ss = "";
		if (hour > 0) {
			ss = hour + "分" + minit + "秒";
		} else {
			ss = minit + "秒";
		}

		return ss;

	}

	/**
	 * Entry point for every launch from a row. Leaving the login branch requires a non-empty
	 * stored phone. The time field then picks the path: 0 means a fresh start, and anything else
	 * offers a choice to resume or restart.
	 */
	private void toBaseDetil(final TestInfo curTitleInfo, final ViewHolder viewHolder, final int index, final String title, final String type, final String unittype) {
		// An empty phone setting is taken to mean no login. In that case AccountManager handles
		// login and nothing is launched.
		String phone = ConfigManager.Instance(mContext).loadString("phone");
		if (phone.equals("")) {
			AccountManager.Instace(mContext).Login(mContext);
		} else {
			// The zero-count guard reads type_sort by position, from entry 0 for unit type "1" and
			// from entry 2 for unit type "2". "客观题" checks the group's first entry and "主观题"
			// its second, each only when present, so a missing entry does not block the launch.
			int first = "2".equals(unittype) ? 2 : 0;
			if ("客观题".equals(title)) {
				if (curTitleInfo.type_sort != null
						&& curTitleInfo.type_sort.size() > first
						&& curTitleInfo.type_sort.get(first).count.equals("0")) {
					CustomToast.showToast(mContext, "题数量是0", 1000);
					return;
				}
			} else if ("主观题".equals(title)) {
				if (curTitleInfo.type_sort != null
						&& curTitleInfo.type_sort.size() > first + 1
						&& curTitleInfo.type_sort.get(first + 1).count.equals("0")) {
					CustomToast.showToast(mContext, "题数量是0", 1000);
					return;
				}
			}
			// A time of 0 marks an entry never opened. It is stamped with the current time and
			// written through ZDBHelper before the launch, so the next click takes the
			// resume-or-restart path.
			if (curTitleInfo.time == 0) {
				if (helper == null) {
					helper = new ZDBHelper(mContext);
				}
				curTitleInfo.time = System.currentTimeMillis();
				helper.updateListTestInfo(curTitleInfo);
				// isread is changed only on the in-memory object after the database update call.
				curTitleInfo.isread = 1;

				// Builds the page-view record for UIUtils.setPageStatslog. The ext fields carry
				// year, title text, row index and entry title; the same record is built in all
				// three launch paths.
				UserCountInfo info = new UserCountInfo();
				info.page_code = "PoliticsBase";
				info.page_name = "法硕考研做题详情";
				info.from_page_code = "JurismasterLib";
				info.from_page_name = "心理学考研";
				info.from_position_code = "ListView_" + index;
				info.from_position_name = "" + curTitleInfo.title;
				info.vendor = ""
						+ ConfigManager.Instance(mContext).loadString("channel");
				info.content_type = "test_content_detail";
				info.ext1 = "" + curTitleInfo.year;
				info.ext2 = "" + title;
				info.ext3 = "" + index;
				info.ext4 = "" + curTitleInfo.title;
				UIUtils.setPageStatslog(info);
				Intent intent = new Intent();
				intent.setClass(mContext, KaoyanYearBase.class);
				intent.putExtra("position", index);
				intent.putExtra("year", curTitleInfo.year);
				intent.putExtra("title", curTitleInfo.title);
				intent.putExtra("type", "" + type);
				intent.putExtra("unittype", unittype);
				// The resume position is read from a setting keyed by year followed by the type
				// list. For example, year 2019 and type "1,2" give the key "20191,2", so each part
				// of each year keeps its own position.
				intent.putExtra("preIndex",
						ConfigManager.Instance(mContext).loadInt(
								curTitleInfo.year + type));
				// These DataManager fields are global singleton state describing this launch, set
				// before startActivity so other screens can read them.
				DataManager.Instance().PageStats_year = ""
						+ curTitleInfo.year;
				DataManager.Instance().PageStats_title = ""
						+ title;
				DataManager.Instance().PageStats_index = ""
						+ index;
				DataManager.Instance().PageStats_Number_text = ""
						+ curTitleInfo.title;
				DataManager.Instance().FragmentTitleCode = "JurismasterLib";
				DataManager.Instance().FragmentTitleName = "法硕考研列表";
				mContext.startActivity(intent);

			} else {

				// An entry already opened gets a dialog. Cancel restarts it, and confirm resumes
				// from the saved position.
				new SweetAlertDialog(mContext,
						SweetAlertDialog.WARNING_TYPE)
						.setTitleText("是否继续上一次答题")
						.setContentText(
								"是否继续上一次答题，还是选择重新开始")
						.setCancelText("重新开始")
						.setConfirmText("继续答题")
						.showCancelButton(true)
						.setCancelClickListener(
								new SweetAlertDialog.OnSweetClickListener() {
									@Override
									public void onClick(SweetAlertDialog sDialog) {
										sDialog.dismiss();

										if (helper == null) {
											helper = new ZDBHelper(
													mContext);
										}
										// Restarting first deletes the stored answers for this
										// entry, then restamps time. This keeps the entry on the
										// resume-or-restart path next time.
										helper.deleteAllBaseTestInfo(curTitleInfo);
										long currentTimeMillis = System
												.currentTimeMillis();
										Log.i("currentTimeMillis",
												"onClick:重新== "
														+ currentTimeMillis);
										curTitleInfo.time = currentTimeMillis;
										helper.updateListTestInfo(curTitleInfo);
										curTitleInfo.isread = 1;

										UserCountInfo info = new UserCountInfo();
										info.page_code = "PoliticsBase";
										info.page_name = "法硕考研做题详情";
										info.from_page_code = "JurismasterLib";
										info.from_page_name = "心理学考研";
										info.from_position_code = "ListView_"+ index;
										info.from_position_name = "" + curTitleInfo.title;
										info.vendor = ""
												+ ConfigManager
												.Instance(
														mContext)
												.loadString(
														"channel");
										info.content_type = "test_content_detail";
										info.ext1 = ""+ curTitleInfo.year;
										info.ext2 = "" + title;
										info.ext3 = "" + index;
										info.ext4 = ""+ curTitleInfo.title;
										UIUtils.setPageStatslog(info);
										Intent intent = new Intent();
										intent.setClass(mContext,
												KaoyanYearBase.class);
										intent.putExtra("position",index);
										intent.putExtra("year",curTitleInfo.year);
										intent.putExtra("title",curTitleInfo.title);
										intent.putExtra("type", "" + type);
										intent.putExtra("unittype",unittype);
										// A restart always begins at position 0, ignoring the
										// saved per-type position.
										intent.putExtra("preIndex", 0);

										DataManager.Instance().PageStats_year = ""
												+ curTitleInfo.year;
										DataManager.Instance().PageStats_title = ""
												+ title;
										DataManager.Instance().PageStats_index = ""
												+ index;
										DataManager.Instance().PageStats_Number_text = ""
												+ curTitleInfo.title;
										DataManager.Instance().FragmentTitleCode = "JurismasterLib";
										DataManager.Instance().FragmentTitleName = "法硕考研列表";
										mContext.startActivity(intent);

									}
								})
						.setConfirmClickListener(
								new SweetAlertDialog.OnSweetClickListener() {
									@Override
									public void onClick(SweetAlertDialog sDialog) {
										sDialog.dismiss();
										Log.i("currentTimeMillis",
												"onClick:继续== "
														+ curTitleInfo.time);
										// Resuming leaves time and stored answers untouched; only
										// the in-memory isread flag is set.
										curTitleInfo.isread = 1;
										UserCountInfo info = new UserCountInfo();
										info.page_code = "PoliticsBase";
										info.page_name = "法硕考研做题详情";
										info.from_page_code = "JurismasterLib";
										info.from_page_name = "心理学考研";
										info.from_position_code = "ListView_"+ index;
										info.from_position_name = "" + curTitleInfo.title;
										info.vendor = ""+ ConfigManager.Instance(mContext).loadString("channel");
										info.content_type = "test_content_detail";
										info.ext1 = "" + curTitleInfo.year;
										info.ext2 = "" + title;
										info.ext3 = "" + index;
										info.ext4 = "" + curTitleInfo.title;
										UIUtils.setPageStatslog(info);
										Intent intent = new Intent();
										intent.setClass(mContext,
												KaoyanYearBase.class);
										intent.putExtra("position", index);
										intent.putExtra("year", curTitleInfo.year);
										intent.putExtra("title", curTitleInfo.title);
										intent.putExtra("type", "" + type);
										intent.putExtra("unittype", unittype);
										// Uses the same year-plus-type key as the first-visit
										// path, so resuming opens at the last saved position for
										// that part.
										intent.putExtra(
												"preIndex",
												ConfigManager.Instance(
														mContext)
														.loadInt(
																curTitleInfo.year
																		+ type));

										/*** 统计考研***/
										DataManager.Instance().PageStats_year = ""
												+ curTitleInfo.year;
										DataManager.Instance().PageStats_title = ""
												+ title;
										DataManager.Instance().PageStats_index = ""+ index;
										DataManager.Instance().PageStats_Number_text = ""+ curTitleInfo.title;
										DataManager.Instance().FragmentTitleCode = "JurismasterLib";
										DataManager.Instance().FragmentTitleName = "法硕考研列表";
										mContext.startActivity(intent);

									}
								}).show();

			}
		}
	}


}
