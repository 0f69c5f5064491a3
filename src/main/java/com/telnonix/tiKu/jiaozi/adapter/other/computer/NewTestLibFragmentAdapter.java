/*
 * Backs a list of tests: each row shows a test title, colored by whether it has been read, and a
 * tap on the row starts or resumes that test in KaoyanBase. The click path first requires a stored
 * phone value, then reads a saved question number keyed by the test title. Zero starts fresh; any
 * other value asks whether to continue or restart. Every launch path logs page stats, copies the
 * test into DataManager fields and passes the same extras, except for the starting question. A
 * separate progress path, updateView and setData, shows a download or play state.
 */
package com.telnonix.tiKu.jiaozi.adapter.other.computer;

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
import com.telnonix.tiKu.jiaozi.activity.questionbank.computer.KaoyanBase;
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
 * Rows are built from the shared testList, and the lazily created helper is reused by every row's
 * click handler.
 */
public class NewTestLibFragmentAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied, so the caller's list and this adapter see the same items and
     * the same clears.
     */
    private ArrayList<TestInfo> testList;
    private LayoutInflater mInflater;
    private Context mContext;
    private int screenWidth;
    /**
     * Created on the first click that needs the database and kept for later clicks, so no helper
     * is made until a row is tapped.
     */
    ZDBHelper helper = null;
    /**
     * Passed to KaoyanBase as the "parent_title" extra on every launch.
     */
    String mChapterParentTitle = "";

    public NewTestLibFragmentAdapter(Context c, ArrayList<TestInfo> users, int screenWidth ,String chapterParentTitle) {

        mContext = c;
        mInflater = (LayoutInflater)c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.testList = users;
        this.screenWidth = screenWidth;
        this.mChapterParentTitle = chapterParentTitle;

    }

    /**
     * When a different list is passed, the clear runs on the old list before the reference is
     * swapped, so the caller's earlier list, which is that same object, ends up empty.
     */
    public void setBanners(ArrayList<TestInfo> banners) {
        if (testList != banners) {
            testList.clear();
        }
        this.testList = banners;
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
        // Ids are just positions, so an item's id changes when the list is reordered or replaced.
        return position;
    }

    @Override
    public View getView(int index, View view, ViewGroup viewGroup) {
        // Final so the click listener and dialog callbacks can recolor the title of the row they
        // were bound with.
        final ViewHolder viewHolder;

        if (view == null) {
            // The holder is built only for a newly inflated view and stored as its tag; recycled
            // views reuse it through getTag.
            view = mInflater.inflate(R.layout.politis_testlib_in, null);

            viewHolder = new ViewHolder();
            viewHolder.testprogess = (TextView)view.findViewById(R.id.tv_progess);
            viewHolder.title = (TextView)view.findViewById(R.id.tv_title);
            viewHolder.tixing = (TextView)view.findViewById(R.id.tv_tixing);
            viewHolder.shichang = (TextView)view.findViewById(R.id.tv_shichang);
            viewHolder.tv_type = (TextView)view.findViewById(R.id.tv_type);
            viewHolder.fengzhi = (TextView)view.findViewById(R.id.tv_fengzhi);
            viewHolder.linearLayout = (LinearLayout)view.findViewById(R.id.ll_progess);
            viewHolder.detail = (LinearLayout)view.findViewById(R.id.ll_detail);
            viewHolder.ad = (LinearLayout)view.findViewById(R.id.ll_ad);
            viewHolder.ri_img = (ImageView)view.findViewById(R.id.ri_img);
            viewHolder.total_ll = (LinearLayout)view.findViewById(R.id.total_ll);
            view.setTag(viewHolder);
        }
        else {
            viewHolder = (ViewHolder)view.getTag();
        }

        // Captured here so the listener set below always acts on the item now bound to this row,
        // even after the view is recycled.
        final TestInfo curTitleInfo = testList.get(index);
        viewHolder.title.setText(curTitleInfo.title);

        // An isread value of 1 marks a test as opened; the click paths set it in memory so the row
        // shows the read color right away.
        if (curTitleInfo.isread == 1){
            viewHolder.title.setTextColor(mContext.getResources().getColor(R.color.spoken_back_press));
        }else{
            viewHolder.title.setTextColor(mContext.getResources().getColor(R.color.fragment_text));
        }
        // Always hidden here, and setData never changes visibility, so the progress drawables only
        // show if the view is made visible elsewhere.
        viewHolder.linearLayout.setVisibility(View.GONE);

        // A fresh listener is set on each bind, replacing the one from the view's previous row.
        viewHolder.total_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // An empty stored "phone" value sends the user to login and nothing else happens
                // on this tap.
                if(ConfigManager.Instance(mContext).loadString("phone").equals("")){

                    AccountManager.Instace(mContext).Login(mContext);
                }else{

                    // The saved position is keyed by the title alone, so tests sharing a title
                    // share one saved position; 0 is taken to mean none is saved.
                    int curQuestion = ConfigManager.Instance(mContext).loadInt(curTitleInfo.title);

                    if (curQuestion == 0) {


                        if(null==helper){
                            helper = new ZDBHelper(mContext);
                        }

                        // The click time is stored on the item and written through the helper
                        // before the launch, so the database holds the last start time.
                        long time = System.currentTimeMillis();
                        Log.i("currentTimeMillis", "onClick:00== "+time);

                        curTitleInfo.time = time;
                        helper.updateListTestInfo(curTitleInfo);
                        curTitleInfo.isread = 1;
                        viewHolder.title.setTextColor(mContext.getResources().getColor(R.color.spoken_back_press));


                        // Each launch path builds the same stats record; only the position code
                        // changes with the row index.
                        UserCountInfo info = new UserCountInfo();
                        info.page_code = "KaoyanBase";
                        info.page_name = "考研政治做题详情";
                        info.from_page_code = "TestFragment";
                        info.from_page_name = "题库";
                        info.from_position_code = "ListView_" + index;
                        info.from_position_name = "" + curTitleInfo.title;
                        info.vendor = "" + ConfigManager.Instance(mContext).loadString("channel");
                        info.content_type = "test_content_detail";
                        info.ext1 = "" + curTitleInfo.chapter_id;
                        info.ext2 = "" + curTitleInfo.title;
                        info.ext3 = "" + curTitleInfo.id;
                        info.ext4 = "" + curTitleInfo.title;
                        UIUtils.setPageStatslog(info);

                        // TestInfo is put as an extra directly, so it has to be Serializable or
                        // Parcelable for this overload to apply.
                        Intent intent = new Intent();
                        intent.setClass(mContext, KaoyanBase.class);
                        intent.putExtra("position", index);
                        intent.putExtra("year", curTitleInfo);
                        intent.putExtra("title", curTitleInfo.title);
                        intent.putExtra("parent_title", mChapterParentTitle);
                        intent.putExtra("curQuestion", curQuestion);

                        // KaoyanBase can read the current test from these DataManager fields as
                        // well as from the intent.
                        DataManager.Instance().curTestInfo = curTitleInfo;
                        DataManager.Instance().PageStats_year = curTitleInfo.chapter_id;
                        DataManager.Instance().PageStats_title = curTitleInfo.title;
                        DataManager.Instance().PageStats_index = "" + curTitleInfo.id;
                        DataManager.Instance().PageStats_Number_text = "" + curTitleInfo.title;

                        mContext.startActivity(intent);



                    } else {
                        // With a saved position the user picks between the cancel button, which
                        // restarts, and the confirm button, which resumes.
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


                                        // Restarting clears the stored answers for this test
                                        // before the new start time is written, so the test opens
                                        // with no earlier state.
                                        if(null==helper){
                                            helper = new ZDBHelper(mContext);
                                        }
                                        helper.deleteAllBaseTestInfo(curTitleInfo);

                                        long time = System.currentTimeMillis();
                                        Log.i("currentTimeMillis", "onClick:重新== "+time);

                                        curTitleInfo.time = time;
                                        helper.updateListTestInfo(curTitleInfo);



                                        curTitleInfo.isread = 1;
                                        viewHolder.title.setTextColor(mContext.getResources().getColor(R.color.spoken_back_press));


                                        UserCountInfo info = new UserCountInfo();
                                        info.page_code = "KaoyanBase";
                                        info.page_name = "考研政治做题详情";
                                        info.from_page_code = "TestFragment";
                                        info.from_page_name = "题库";
                                        info.from_position_code = "ListView_" + index;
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
                                        // Restart always opens at question 0, whatever position
                                        // was saved.
                                        intent.putExtra("curQuestion", 0);
                                        intent.putExtra("year", curTitleInfo);
                                        intent.putExtra("title", curTitleInfo.title);
                                        intent.putExtra("parent_title", mChapterParentTitle);
                                        DataManager.Instance().curTestInfo = curTitleInfo;
                                        DataManager.Instance().PageStats_year = curTitleInfo.chapter_id;
                                        DataManager.Instance().PageStats_title = curTitleInfo.title;
                                        DataManager.Instance().PageStats_index = "" + curTitleInfo.id;
                                        DataManager.Instance().PageStats_Number_text = "" + curTitleInfo.title;
                                        mContext.startActivity(intent);

                                    }
                                })
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismiss();
                                        // Continuing keeps the earlier start time; only the
                                        // restart and fresh-start paths write a new one.
                                        Log.i("currentTimeMillis", "onClick:继续== "+curTitleInfo.time);
                                        curTitleInfo.isread = 1;
                                        viewHolder.title.setTextColor(mContext.getResources().getColor(R.color.spoken_back_press));


                                        UserCountInfo info = new UserCountInfo();
                                        info.page_code = "KaoyanBase";
                                        info.page_name = "考研政治做题详情";
                                        info.from_page_code = "TestFragment";
                                        info.from_page_name = "题库";
                                        info.from_position_code = "ListView_" + index;
                                        info.from_position_name = "" + curTitleInfo.title;
                                        info.vendor = "" + ConfigManager.Instance(mContext).loadString("channel");
                                        info.content_type = "test_content_detail";
                                        info.ext1 = "" + curTitleInfo.chapter_id;
                                        info.ext2 = "" + curTitleInfo.title;
                                        info.ext3 = "" + curTitleInfo.id;
                                        info.ext4 = "" + curTitleInfo.title;
                                        UIUtils.setPageStatslog(info);


                                        // Read again here rather than reusing the value from the
                                        // tap, so the latest saved position at the moment of
                                        // confirming is used.
                                        int curQuestion = ConfigManager.Instance(mContext).loadInt(curTitleInfo.title);


                                        Intent intent = new Intent();
                                        intent.setClass(mContext, KaoyanBase.class);
                                        intent.putExtra("position", index);
                                        intent.putExtra("year", curTitleInfo);
                                        intent.putExtra("curQuestion", curQuestion);
                                        intent.putExtra("title", curTitleInfo.title);
                                        intent.putExtra("parent_title", mChapterParentTitle);
                                        intent.putExtra("curQuestion", curQuestion);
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

        return view;
    }

    /**
     * Gives a whole percent by integer division: 50 of 200 gives 5000 / 200 = 25. A total of -1
     * returns 0, and a total of 0 throws ArithmeticException because the division is on longs.
     */
    public int getProgressValue(long TotalFileSize, long DownloadedSize) {

        if (TotalFileSize == -1) {
            return 0;
        }
        else {
            // The multiply comes before the divide so a partial download does not round down to 0,
            // as 50 / 200 alone would.
            return (int)(DownloadedSize * 100 / TotalFileSize);
        }
    }

    /**
     * Does nothing for a negative Progress, so a recycled row keeps whatever background and text
     * it had before.
     */
    private void setData(ViewHolder holder, int index) {

        final TestInfo info = testList.get(index);
        if (info.Progress >= 0) {
            holder.linearLayout.setVisibility(View.VISIBLE);

            // Only a finished download, 100 with isDownloading false, gets the play drawable and
            // empty text; every other value from 0 to 99, or 100 while still downloading, shows
            // the download drawable and a label such as "42%".
            if ((info.Progress == 100) && (info.isDownloading == false)) {
                holder.linearLayout.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.play_go));
                holder.testprogess.setText("");

            }
            else {
                holder.linearLayout.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.download_go));
                holder.testprogess.setText(info.Progress + "%");
            }
        }
    }

    /**
     * Refreshes one visible row without notifyDataSetChanged; the view must be one that getView
     * built, so that its tag holds a ViewHolder.
     */
    public void updateView(View view, int index) {

        if (view == null) {
            return;
        }
        ViewHolder holder = (ViewHolder)view.getTag();
        // The progress text view is looked up again and stored back into the holder before setData
        // writes to it.
        holder.testprogess = (TextView)view.findViewById(R.id.tv_progess);
        setData(holder, index);
    }

    /**
     * Splits seconds into minutes and seconds with integer division: 125 gives min 2 and sec 5, so
     * a minutes-and-seconds label, while 45 gives min 0 and a seconds-only label. A negative input
     * such as -30 also gets the seconds-only form, with sec -30.
     */
    public String transTime(int time) {

        int min = time / 60;
        int sec = time % 60;

        if (min > 0) {
            return min + "分" + sec + "秒";
        }
        else {
            return sec + "秒";
        }
    }

    /**
     * Caches the row's child views so findViewById runs once per inflated view rather than on
     * every bind.
     */
    class ViewHolder {
        public TextView testprogess;
        public TextView title;
        public TextView tixing;
        public TextView shichang;
        public TextView fengzhi;
        public TextView tv_type;
        public LinearLayout detail;
        public LinearLayout linearLayout;
        public LinearLayout ad;
        public ImageView ri_img;
        public LinearLayout total_ll;
    }
}
