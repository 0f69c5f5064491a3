/*
 * Binds a list of TestInfo records to list rows and turns a tap on a row into a launch of the
 * KaoyanBase activity. Each row shows the record's title, coloured by whether the record has been
 * opened. A tap first checks the stored "phone" value and goes to the login flow when it is empty.
 * Otherwise an int saved in ConfigManager under the record's title decides the path: zero opens
 * the record directly, and any other value first shows a dialog that offers a restart or a resume.
 * Every opening path marks the record read, logs a page-stats event, copies the record into
 * DataManager's shared fields and then starts the activity. All rows share one ZDBHelper, which is
 * created lazily.
 */
package com.telnonix.tiKu.jiaozi.adapter.other.politics;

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
import com.telnonix.tiKu.jiaozi.activity.questionbank.politics.KaoyanBase;
import com.telnonix.tiKu.jiaozi.entity.TestInfo;
import com.telnonix.tiKu.jiaozi.entity.UserCountInfo;
import com.telnonix.tiKu.jiaozi.manager.AccountManager;
import com.telnonix.tiKu.jiaozi.manager.ConfigManager;
import com.telnonix.tiKu.jiaozi.manager.DataManager;
import com.telnonix.tiKu.jiaozi.sqlite.ZDBHelper;
import com.telnonix.tiKu.jiaozi.util.UIUtils;
import com.telnonix.tiKu.jiaozi.widget.SweetAlertDialog.SweetAlertDialog;

import java.util.ArrayList;

public class NewTestLibFragmentAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<TestInfo> testList;
    private int screenWidth = 0;
    /**
     * Stays null until the first tap that needs the database, then is reused by every row of this
     * adapter.
     */
    ZDBHelper helper = null;
    /**
     * Passed on unchanged as the "parent_title" extra on every launch.
     */
    String mChapterParentTitle = "";

    /**
     * The caller's list is kept by reference, so later changes to that same list show after
     * notifyDataSetChanged.
     */
    public NewTestLibFragmentAdapter(Context context, ArrayList<TestInfo> infos,
                                     int width, String chapterParentTitle) {
        mContext = context;
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        testList = infos;
        screenWidth = width;
        mChapterParentTitle = chapterParentTitle;
    }

    /**
     * Empties the list held until now, which can be the very object an earlier caller passed in,
     * unless it is the new list itself, then keeps the new list by reference and asks the attached
     * view to rebind.
     */
    public void setBanners(ArrayList<TestInfo> banner) {
        if (testList != banner) {
            testList.clear();
        }
        testList = banner;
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
        // The id is just the position, so ids shift whenever the list contents change.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final int index = position;
        ViewHolder holder;
        if (convertView == null) {
            // 初始化控件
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
        // 赋值
        final TestInfo curTitleInfo = testList.get(position);
        holder.title.setText(curTitleInfo.title);
        // Both branches set a colour because a recycled view may still carry the colour of the
        // record it showed before; only isread == 1 counts as opened.
        if (curTitleInfo.isread == 1) {
            holder.title.setTextColor(mContext.getResources().getColor(R.color.spoken_back_press));
        } else {
            holder.title.setTextColor(mContext.getResources().getColor(R.color.fragment_text));
        }
        // The progress area is hidden on every bind; setData, through updateView, shows and
        // restyles it.
        holder.linearLayout.setVisibility(View.GONE);
        // A final copy lets the listener recolour this row right away; each bind replaces the
        // previous listener, so a tap always acts on the record currently bound.
        final ViewHolder viewHolder = holder;
        holder.total_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty stored phone value is treated as not logged in, and no activity is
                // started on this path.
                if (ConfigManager.Instance(mContext).loadString("phone")
                        .equals("")) {
                    AccountManager.Instace(mContext).Login(mContext);
                } else {

                    // The saved value is keyed by title, so two records with the same title share
                    // one value; a result of 0 takes the fresh-start path.
                    int curQuestion = ConfigManager.Instance(mContext)
                            .loadInt(curTitleInfo.title);
                    if (curQuestion == 0) {

                        if (helper == null) {
                            helper = new ZDBHelper(mContext);
                        }
                        // The current time is written into the record before updateListTestInfo
                        // persists it, so the database keeps the moment of this launch.
                        long currentTimeMillis = System.currentTimeMillis();
                        Log.i("currentTimeMillis", "onClick:00== "+currentTimeMillis);
                        curTitleInfo.time=currentTimeMillis;
                        helper.updateListTestInfo(curTitleInfo);
                        // Setting isread in memory keeps the read colour when this row is rebound;
                        // the next line changes it on screen at once.
                        curTitleInfo.isread = 1;
                        viewHolder.title.setTextColor(mContext.getResources().getColor(R.color.spoken_back_press));
                        UserCountInfo info = new UserCountInfo();
                        info.page_code = "KaoyanBase";
                        info.page_name = "考研政治做题详情";
                        info.from_page_code = "" + "TestFragment";
                        info.from_page_name = "" + "题库";
                        // For example, a tap on position 3 records "ListView_3", together with the
                        // record's title as the position name.
                        info.from_position_code = "" + "ListView_" + position;
                        info.from_position_name = "" + curTitleInfo.title;
                        info.vendor = "" + ConfigManager.Instance(mContext).loadString("channel");
                        info.content_type = "test_content_detail";
                        info.ext1 = "" + curTitleInfo.chapter_id;
                        info.ext2 = "" + curTitleInfo.title;
                        info.ext3 = "" + curTitleInfo.id;
                        info.ext4 = "" + curTitleInfo.title;
                        UIUtils.setPageStatslog(info);
                        // The record travels as the "year" extra, and curQuestion carries the
                        // value read above, which is 0 on this path.
                        Intent intent = new Intent();
                        intent.setClass(mContext, KaoyanBase.class);
                        intent.putExtra("position", index);
                        intent.putExtra("year", curTitleInfo);
                        intent.putExtra("title", curTitleInfo.title);
                        intent.putExtra("parent_title",mChapterParentTitle);
                        intent.putExtra("curQuestion", curQuestion);
                        // DataManager's fields are filled before startActivity, so they already
                        // hold this record when the new screen is created.
                        DataManager.Instance().curTestInfo=curTitleInfo;
                        DataManager.Instance().PageStats_year = curTitleInfo.chapter_id;
                        DataManager.Instance().PageStats_title = curTitleInfo.title;
                        DataManager.Instance().PageStats_index = curTitleInfo.id + "";
                        DataManager.Instance().PageStats_Number_text = curTitleInfo.title + "";

                        mContext.startActivity(intent);
                    } else {
                        // A non-zero saved value means earlier progress exists; the cancel button
                        // restarts and the confirm button resumes.
                        new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE).setTitleText("是否继续上一次答题").setContentText("是否继续上一次答题，还是选择重新开始")
                                .setCancelText("重新开始").setConfirmText("继续答题").showCancelButton(true)
                                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        // The restart path calls deleteAllBaseTestInfo for this
                                        // record before it stamps a new time and saves it, so the
                                        // update is written after the delete.
                                        sDialog.dismiss();
                                     if (helper==null){
                                      helper = new ZDBHelper(mContext);
                                    }
                                    helper.deleteAllBaseTestInfo(curTitleInfo);
                                        long currentTimeMillis = System.currentTimeMillis();
                                        Log.i("currentTimeMillis", "onClick:重新== "+currentTimeMillis);
                                        curTitleInfo.time=currentTimeMillis;
                                        helper.updateListTestInfo(curTitleInfo);
                                        curTitleInfo.isread = 1;
                                        viewHolder.title.setTextColor(mContext.getResources().getColor(R.color.spoken_back_press));
                                        UserCountInfo info = new UserCountInfo();
                                        info.page_code = "KaoyanBase";
                                        info.page_name = "考研政治做题详情";
                                        info.from_page_code = "" + "TestFragment";
                                        info.from_page_name = "" + "题库";
                                        info.from_position_code = "" + "ListView_" + position;
                                        info.from_position_name = "" + curTitleInfo.title;
                                        info.vendor = "" + ConfigManager.Instance(mContext).loadString("channel");
                                        info.content_type = "test_content_detail";
                                        info.ext1 = "" + curTitleInfo.chapter_id;
                                        info.ext2 = "" + curTitleInfo.title;
                                        info.ext3 = "" + curTitleInfo.id;
                                        info.ext4 = "" + curTitleInfo.title;
                                        UIUtils.setPageStatslog(info);
                                    Intent intent = new Intent();
                                    intent.setClass(mContext, KaoyanBase.class);
                                    intent.putExtra("position", index);
                                    // Restarting always sends 0, whatever value ConfigManager
                                    // holds.
                                    intent.putExtra("curQuestion", 0);
                                    intent.putExtra("year", curTitleInfo);
                                    intent.putExtra("title", curTitleInfo.title);
                                    intent.putExtra("parent_title", mChapterParentTitle);
                                    DataManager.Instance().curTestInfo=curTitleInfo;
                                    DataManager.Instance().PageStats_year = curTitleInfo.chapter_id;
                                    DataManager.Instance().PageStats_title = curTitleInfo.title;
                                    DataManager.Instance().PageStats_index = curTitleInfo.id + "";
                                    DataManager.Instance().PageStats_Number_text = curTitleInfo.title + "";
                                    mContext.startActivity(intent);
                                    }
                                }).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                // The resume path leaves the stored time and the database
                                // untouched and only logs the existing time.
                                sDialog.dismiss();
                                Log.i("currentTimeMillis", "onClick:继续== "+curTitleInfo.time);
                                curTitleInfo.isread = 1;
                                viewHolder.title.setTextColor(mContext.getResources().getColor(R.color.spoken_back_press));
                                UserCountInfo info = new UserCountInfo();
                                info.page_code = "KaoyanBase";
                                info.page_name = "考研政治做题详情";
                                info.from_page_code = "" + "TestFragment";
                                info.from_page_name = "" + "题库";
                                info.from_position_code = "" + "ListView_" + position;
                                info.from_position_name = "" + curTitleInfo.title;
                                info.vendor = "" + ConfigManager.Instance(mContext).loadString("channel");
                                info.content_type = "test_content_detail";
                                info.ext1 = "" + curTitleInfo.chapter_id;
                                info.ext2 = "" + curTitleInfo.title;
                                info.ext3 = "" + curTitleInfo.id;
                                info.ext4 = "" + curTitleInfo.title;
                                UIUtils.setPageStatslog(info);
                                // The saved value is read again at click time rather than taken
                                // from when the dialog opened, so the newest stored value is sent.
                                int curQuestion = ConfigManager.Instance(mContext).loadInt(curTitleInfo.title);
                                Intent intent = new Intent();
                                intent.setClass(mContext, KaoyanBase.class);
                                intent.putExtra("position", index);
                                intent.putExtra("year", curTitleInfo);
                                intent.putExtra("curQuestion", curQuestion);
                                intent.putExtra("title", curTitleInfo.title);
                                intent.putExtra("parent_title", mChapterParentTitle);
                                intent.putExtra("curQuestion", curQuestion);
                                DataManager.Instance().curTestInfo=curTitleInfo;
                                DataManager.Instance().PageStats_year = curTitleInfo.chapter_id;
                                DataManager.Instance().PageStats_title = curTitleInfo.title;
                                DataManager.Instance().PageStats_index = curTitleInfo.id + "";
                                DataManager.Instance().PageStats_Number_text = curTitleInfo.title + "";
                                mContext.startActivity(intent);
                            }
                        }).show();

                    }
                }
            }
        });
        return convertView;
    }

    /**
     * A total of -1 means unknown and gives 0. Otherwise the percentage is truncated by integer
     * division, and the multiply is done in long: 37 of 120 gives 3700 / 120 = 30.
     */
    public int getProgressValue(long totalProgress, long currentProgress) {
        if (totalProgress == -1) {
            return 0;
        }
        return (int) (currentProgress * 100L / totalProgress);
    }

    /**
     * A negative Progress leaves the row untouched. A value other than 100, or any record still
     * downloading, gets the download_go background and a label such as "42%". Exactly 100 and not
     * downloading gets play_go with an empty label.
     */
    private void setData(ViewHolder holder, int position) {
        TestInfo entity = testList.get(position);
        if (entity.Progress >= 0) {
            holder.linearLayout.setVisibility(View.VISIBLE);

            if (entity.Progress != 100 || entity.isDownloading) {
                holder.linearLayout.setBackgroundDrawable(mContext
                        .getResources().getDrawable(R.drawable.download_go));
                holder.testprogess.setText(entity.Progress + "%");
            } else {
                holder.linearLayout.setBackgroundDrawable(mContext
                        .getResources().getDrawable(R.drawable.play_go));
                holder.testprogess.setText("");
            }
        }
    }

    /**
     * Lets a caller refresh the progress of one row it already holds without rebinding the whole
     * list. A null view is ignored, and the view must carry the holder tag that getView sets.
     */
    public void updateView(View convertView, int position) {
        if (convertView == null)
            return;
        // 初始化控件
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        viewHolder.testprogess = (TextView) convertView
                .findViewById(R.id.tv_progess);
        setData(viewHolder, position);
    }

    /**
     * The seconds are split into whole minutes and the remainder: 125 gives 2 and 5, formatted
     * with the minute unit, while 45 gives 0 minutes and so shows seconds only.
     */
    public String transTime(int seconds) {
        int minute = seconds / 60;
        int second = seconds % 60;// 转换秒
        if (minute > 0) {
            return minute + "分" + second + "秒";
        } else {
            return second + "秒";
        }
    }

    /**
     * Caches a row's child views once, when the row is inflated, so rebinding a recycled row needs
     * no further findViewById calls.
     */
    class ViewHolder {
        public LinearLayout total_ll;
        public LinearLayout ad;
        public LinearLayout detail;
        public TextView testprogess;
        public TextView title;
        public TextView shichang;
        public TextView tixing;
        public TextView tv_type;
        public TextView fengzhi;
        public LinearLayout linearLayout;
        public ImageView ri_img;
    }
}
