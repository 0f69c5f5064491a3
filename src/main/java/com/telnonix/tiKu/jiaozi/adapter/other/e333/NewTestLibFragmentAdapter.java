/*
 * Binds a list of TestInfo entries to rows of a ListView and turns a row tap into the launch of
 * the KaoyanBase answering screen. getView inflates or recycles a row, caches its child views in a
 * ViewHolder, colors the title by read state and installs a click listener for that row's item. On
 * click, the code checks for a stored phone number, then for a saved question index under a
 * per-test key; with one saved it asks whether to resume or restart, which decides the starting
 * question and whether stored answers are deleted first. Every launch path logs a UserCountInfo,
 * copies the item into the shared DataManager instance and starts the activity; updateView and
 * setData redraw a single row's progress area in place.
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
import com.telnonix.tiKu.jiaozi.activity.questionbank.e333.KaoyanBase;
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

    /**
     * Created lazily on the first click that needs it and then reused by every row, so one
     * ZDBHelper serves the whole adapter.
     */
    ZDBHelper helper = null;
    /**
     * Passed unchanged as the "parent_title" extra on every launch from this adapter.
     */
    String mChapterParentTitle = "";
    private int screenWidth;
    private Context mContext;
    DownloadManager mDownloadManager;
    private LayoutInflater mInflater;
    /**
     * Backing list whose index is the row position; getCount, getItem, getView and setData all
     * read it by that index.
     */
    private ArrayList<TestInfo> testList;

    public NewTestLibFragmentAdapter(Context context, ArrayList<TestInfo> testList, DownloadManager mDownloadManager, int screenWidth, String chapterParentTitle) {
        this.mContext = context;
        this.mInflater = (LayoutInflater) context.getSystemService("layout_inflater");
        this.testList = testList;
        this.screenWidth = screenWidth;
        this.mDownloadManager = mDownloadManager;
        mChapterParentTitle = chapterParentTitle;

    }

    /**
     * Clears the list currently held, unless it is the new one, and then adopts the new one, so
     * rows are drawn from the list passed in here once notifyDataSetChanged triggers a redraw.
     */
    public void setBanners(ArrayList<TestInfo> tests) {
        if (testList != tests) {
            testList.clear();
        }
        this.testList = tests;
        notifyDataSetChanged();
    }

    public int getCount() {
        return this.testList.size();
    }

    public Object getItem(int position) {
        return this.testList.get(position);
    }

    /**
     * The id is just the position, so it does not follow an item that moves to another index after
     * the data changes.
     */
    public long getItemId(int position) {
        return (long) position;
    }


    /**
     * Standard holder pattern: findViewById runs only when a row is first inflated, and recycled
     * rows reuse the cached views through the tag.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so the row's layout params come from the ListView rather
            // than from this layout's root.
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

        } else {
            holder = (ViewHolder) convertView.getTag();

        }

        final TestInfo curTitleInfo = this.testList.get(position);
        holder.title.setText(curTitleInfo.title);

        // isread is 1 for a test already opened; any other value gets the normal text color, and
        // both cases are set explicitly so a recycled row never keeps the last item's color.
        if (curTitleInfo.isread == 1) {
            holder.title.setTextColor(mContext.getResources().getColor(R.color.spoken_back_press));
        } else {
            holder.title.setTextColor(mContext.getResources().getColor(R.color.fragment_text));
        }
        // The progress area is hidden on every bind; setData changes only its background and text,
        // not its visibility.
        holder.linearLayout.setVisibility(View.GONE);

        // A fresh listener is installed on each bind and captures this position and this item, so
        // a recycled row never opens the item it showed before.
        final ViewHolder finalHolder = holder;
        holder.total_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String phoneNumber = ConfigManager.Instance(mContext).loadString("phone");
                // A stored phone number that is an empty string counts as not logged in, and the
                // tap goes to login instead of opening the test.
                if (phoneNumber.equals("")) {
                    AccountManager.Instace(mContext).Login(mContext);
                } else {
                    // The saved question index is looked up under a key made from appid,
                    // chapter_id and chapter_parent_id; zero is treated as no earlier progress.
                    int pre_index = ConfigManager.Instance(mContext).loadInt(curTitleInfo.appid + curTitleInfo.chapter_id + curTitleInfo.chapter_parent_id);
                    if (pre_index == 0) {
                        if (helper == null) {
                            helper = new ZDBHelper(mContext);
                        }
                        long temp = System.currentTimeMillis();// 获取系统打开activity的时间戳
                        Log.i("currentTimeMillis", "onClick:00== " + temp);
                        // The open time is recorded on the item and written through
                        // updateListTestInfo before the launch, so the database row carries when
                        // this test was opened.
                        curTitleInfo.time = temp;
                        helper.updateListTestInfo(curTitleInfo);
                        // Marking the in-memory item as read keeps the read color when the row is
                        // rebound; the recolor below updates the visible row at once.
                        curTitleInfo.isread = 1;
                        finalHolder.title.setTextColor(mContext.getResources().getColor(R.color.spoken_back_press));

                        UserCountInfo userCountInfo = new UserCountInfo();
                        userCountInfo.page_code = "KaoyanBase";
                        userCountInfo.page_name = "教育学考研做题详情";
                        userCountInfo.from_page_code = "TestFragment";
                        userCountInfo.from_page_name = "题库";
                        userCountInfo.from_position_code = "ListView_" + position;
                        userCountInfo.from_position_name = "" + curTitleInfo.title;
                        userCountInfo.vendor = "" + ConfigManager.Instance(mContext).loadString("channel");
                        userCountInfo.content_type = "test_content_detail";
                        userCountInfo.ext1 = "" + curTitleInfo.chapter_id;
                        userCountInfo.ext2 = "" + curTitleInfo.title;
                        userCountInfo.ext3 = "" + curTitleInfo.id;
                        userCountInfo.ext4 = "" + curTitleInfo.title;
                        UIUtils.setPageStatslog(userCountInfo);

                        Intent intent = new Intent();
                        intent.setClass(mContext, KaoyanBase.class);
                        intent.putExtra("position", position);
                        intent.putExtra("year", curTitleInfo);
                        intent.putExtra("title", curTitleInfo.title);
                        intent.putExtra("parent_title", mChapterParentTitle);
                        // With no saved progress this passes pre_index, which is 0 here, so the
                        // test starts at the first question.
                        intent.putExtra("curQuestion", pre_index);
                        // These fields on the shared DataManager instance are written before
                        // startActivity so they hold this item by the time the new screen starts.
                        DataManager.Instance().curTestInfo = curTitleInfo;
                        DataManager.Instance().PageStats_year = curTitleInfo.chapter_id;
                        DataManager.Instance().PageStats_title = curTitleInfo.title;
                        DataManager.Instance().PageStats_index = curTitleInfo.id + "";
                        DataManager.Instance().PageStats_Number_text = curTitleInfo.title + "";
                        mContext.startActivity(intent);
                    } else {
                        // Shown only when a nonzero saved index exists, for example 7: cancel
                        // restarts from question 0 and confirm resumes at question 7.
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
                                        // Restart path: the stored answers for this test are
                                        // deleted first, then a new open time is written, so the
                                        // new session does not start with old answers.
                                        helper.deleteAllBaseTestInfo(curTitleInfo);
                                        long temp = System.currentTimeMillis();// 获取系统打开activity的时间戳
                                        Log.i("currentTimeMillis", "onClick:重新== " + temp);
                                        curTitleInfo.time = temp;
                                        helper.updateListTestInfo(curTitleInfo);

                                        curTitleInfo.isread = 1;
                                        finalHolder.title.setTextColor(mContext.getResources().getColor(R.color.spoken_back_press));

                                        UserCountInfo userCountInfo = new UserCountInfo();
                                        userCountInfo.page_code = "KaoyanBase";
                                        userCountInfo.page_name = "教育学考研做题详情";
                                        userCountInfo.from_page_code = "TestFragment";
                                        userCountInfo.from_page_name = "题库";
                                        userCountInfo.from_position_code = "ListView_" + position;
                                        userCountInfo.from_position_name = "" + curTitleInfo.title;
                                        userCountInfo.vendor = "" + ConfigManager.Instance(mContext).loadString("channel");
                                        userCountInfo.content_type = "test_content_detail";
                                        userCountInfo.ext1 = "" + curTitleInfo.chapter_id;
                                        userCountInfo.ext2 = "" + curTitleInfo.title;
                                        userCountInfo.ext3 = "" + curTitleInfo.id;
                                        userCountInfo.ext4 = "" + curTitleInfo.title;
                                        UIUtils.setPageStatslog(userCountInfo);

                                        Intent intent = new Intent();
                                        intent.setClass(mContext, KaoyanBase.class);
                                        intent.putExtra("position", position);
                                        // Restart always sends question 0, whatever pre_index
                                        // held.
                                        intent.putExtra("curQuestion", 0);
                                        intent.putExtra("year", curTitleInfo);
                                        intent.putExtra("title", curTitleInfo.title);
                                        intent.putExtra("parent_title", mChapterParentTitle);
                                        DataManager.Instance().curTestInfo = curTitleInfo;
                                        DataManager.Instance().PageStats_year = curTitleInfo.chapter_id;
                                        DataManager.Instance().PageStats_title = curTitleInfo.title;
                                        DataManager.Instance().PageStats_index = curTitleInfo.id + "";
                                        DataManager.Instance().PageStats_Number_text = curTitleInfo.title + "";
                                        mContext.startActivity(intent);
                                    }
                                })
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismiss();
                                        // Resume path does no database write and keeps the earlier
                                        // open time on the item, logging it only.
                                        Log.i("currentTimeMillis", "onClick:继续== " + curTitleInfo.time);
                                        curTitleInfo.isread = 1;
                                        finalHolder.title.setTextColor(mContext.getResources().getColor(R.color.spoken_back_press));

                                        UserCountInfo userCountInfo = new UserCountInfo();
                                        userCountInfo.page_code = "KaoyanBase";
                                        userCountInfo.page_name = "教育学考研做题详情";
                                        userCountInfo.from_page_code = "TestFragment";
                                        userCountInfo.from_page_name = "题库";
                                        userCountInfo.from_position_code = "ListView_" + position;
                                        userCountInfo.from_position_name = "" + curTitleInfo.title;
                                        userCountInfo.vendor = "" + ConfigManager.Instance(mContext).loadString("channel");
                                        userCountInfo.content_type = "test_content_detail";
                                        userCountInfo.ext1 = "" + curTitleInfo.chapter_id;
                                        userCountInfo.ext2 = "" + curTitleInfo.title;
                                        userCountInfo.ext3 = "" + curTitleInfo.id;
                                        userCountInfo.ext4 = "" + curTitleInfo.title;
                                        UIUtils.setPageStatslog(userCountInfo);

                                        Intent intent = new Intent();
                                        intent.setClass(mContext, KaoyanBase.class);
                                        intent.putExtra("position", position);
                                        // Putting the whole TestInfo as an extra requires it to be
                                        // Serializable or Parcelable.
                                        intent.putExtra("year", curTitleInfo);
                                        // pre_index is captured from the enclosing click, so the
                                        // value read before the dialog opened is the one passed
                                        // on.
                                        intent.putExtra("curQuestion", pre_index);
                                        intent.putExtra("title", curTitleInfo.title);
                                        intent.putExtra("parent_title", mChapterParentTitle);
                                        DataManager.Instance().curTestInfo = curTitleInfo;
                                        DataManager.Instance().PageStats_year = curTitleInfo.chapter_id;
                                        DataManager.Instance().PageStats_title = curTitleInfo.title;
                                        DataManager.Instance().PageStats_index = curTitleInfo.id + "";
                                        DataManager.Instance().PageStats_Number_text = curTitleInfo.title + "";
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
     * Returns a whole percentage by integer division, for example 200 total and 50 current gives
     * 5000 / 200 = 25; a total of -1 gives 0, and a total of 0 would throw ArithmeticException.
     */
    public int getProgressValue(long totalBytes, long currentBytes) {
        if (totalBytes == -1) {
            return 0;
        }
        return (int) ((currentBytes * 100) / totalBytes);
    }


    /**
     * A negative Progress leaves the row as it was; 100 with no download running shows the play
     * background and no text, any other value from 0 to 99, or 100 while downloading, shows the
     * download background and the number with a percent sign.
     */
    private void setData(ViewHolder mHolder, int position) {

        TestInfo testInfo = testList.get(position);
        if (testInfo.Progress >= 0) {
            mHolder.linearLayout.setVisibility(View.VISIBLE);
            if (testInfo.Progress == 100 && testInfo.isDownloading == false) {
                //播放
                mHolder.linearLayout.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.play_go));
                mHolder.testprogess.setText("");
            } else {
                //下载
                mHolder.linearLayout.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.download_go));
                mHolder.testprogess.setText(testInfo.Progress + "%");
            }
        }

    }

    /**
     * Refreshes one visible row without rebinding the list; the view must carry the ViewHolder tag
     * set in getView, and a null view, such as a row scrolled off screen, is ignored.
     */
    public void updateView(View view, int position) {

        if (view == null) return;
        final ViewHolder mHolder;
        mHolder = (ViewHolder) view.getTag();
        // The progress text view is looked up again from the given view and stored back into its
        // holder before setData draws it.
        mHolder.testprogess = (TextView) view.findViewById(R.id.tv_progess);
        setData(mHolder, position);

    }

    /**
     * Splits seconds into minutes and remaining seconds: 125 gives minute 2 and last_time 5, so
     * "2分5秒", while 45 has zero minutes and gives "45秒" alone.
     */
    public String transTime(int time) {

        String finalTime;

        int minute = time / 60;
        int last_time = time % 60;
        if (minute > 0) {
            finalTime = "" + minute + "分" + last_time + "秒";
        } else {
            finalTime = "" + last_time + "秒";
        }

        return finalTime;
    }


    /**
     * Holds the child views found once per inflated row; getView stores it as the row's tag and
     * updateView reads it back.
     */
    class ViewHolder {
        public TextView title;
        public TextView tixing;
        public TextView fengzhi;
        public TextView shichang;
        public TextView testprogess;
        public TextView tv_type;
        public LinearLayout ad;
        public LinearLayout detail;
        public LinearLayout linearLayout;
        public LinearLayout total_ll;
        public ImageView ri_img;


    }

}
