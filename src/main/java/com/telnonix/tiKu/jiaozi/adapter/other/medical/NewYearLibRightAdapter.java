/*
 * Backs a list of exam years: each row shows a year, its total question count and the count of the
 * first question-type group. Tapping the year title or a group opens KaoyanYearBase with that
 * row's year, title and a comma-separated type filter. Every tap first needs a non-empty stored
 * "phone" value; otherwise it hands off to AccountManager's login and stops. A row's TestInfo.time
 * marks whether work has started: zero means a fresh start that stamps and saves the current time
 * through ZDBHelper, and any other value raises a dialog to continue or restart. Before each
 * launch the adapter fills fields on the DataManager singleton, and it creates one ZDBHelper
 * lazily that all rows reuse.
 */
package com.telnonix.tiKu.jiaozi.adapter.other.medical;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.activity.questionbank.medical.KaoyanYearBase;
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


    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Held by reference, not copied: getCount, getItem and getView all read this list directly, so
     * changes made to it elsewhere show up on the next layout pass.
     */
    private ArrayList<TestInfo> testList;
    /**
     * Starts null and is created by whichever click path first needs it. After that, every row,
     * dialog and toBaseDetil share the one instance.
     */
    ZDBHelper helper;
    private int screenWidth = 0;

    /**
     * 构造函数
     *
     * @param context  上下文
     * @param banners  题目列表
     */
    public NewYearLibRightAdapter(Context context, ArrayList<TestInfo> banners, int screenWidth) {
        this.mContext = context;
        // Obtained once here and reused by getView for every row that has to be inflated rather
        // than recycled.
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.testList = banners;
        this.screenWidth = screenWidth;
    }

    //刷新数据
    public void setBanners(ArrayList<TestInfo> banners) {
        // Clears the list held until now, unless it is the new one, before adopting the new one.
        // A caller that still holds a replaced list object sees it emptied.
        if (testList != banners) {
            testList.clear();
        }
        this.testList = banners;
        // Without this call the ListView would keep using the old count and rows until something
        // else forced a relayout.
        notifyDataSetChanged();
    }

    /**
     * 获取数量
     */
    @Override
    public int getCount() {
        // Each TestInfo is one row, so an empty list gives an empty list view.
        return testList.size();
    }

    /**
     * 获取条目
     */
    @Override
    public Object getItem(int position) {

        return testList.get(position);
    }

    /**
     * 获取id
     */
    @Override
    public long getItemId(int position) {
        // The id is just the index, so it does not stay with an item when setBanners replaces the
        // list.
        return position;
    }

    /**
     * 初始化view
     */
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        final ViewHolder viewHolder;

        // Standard holder pattern: child views are looked up once per inflated row and cached in
        // the tag. Recycled rows skip findViewById and read the cached holder back.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_medical_year, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_progess = (TextView) convertView.findViewById(R.id.tv_progess);
            viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.one_tv = (TextView) convertView.findViewById(R.id.one_tv);
            viewHolder.two_tv = (TextView) convertView.findViewById(R.id.two_tv);
            viewHolder.one_number = (TextView) convertView.findViewById(R.id.one_number);
            viewHolder.two_number = (TextView) convertView.findViewById(R.id.two_number);
            viewHolder.title_ll = (LinearLayout) convertView.findViewById(R.id.title_ll);
            viewHolder.one_ll = (LinearLayout) convertView.findViewById(R.id.one_ll);
            viewHolder.two_ll = (LinearLayout) convertView.findViewById(R.id.two_ll);
            viewHolder.one_tv_color = viewHolder.one_tv.getCurrentTextColor();
            viewHolder.one_number_color = viewHolder.one_number.getCurrentTextColor();
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Runs on every bind, for new and recycled rows alike, so only the title row and the first
        // group are shown.
        viewHolder.two_ll.setVisibility(View.GONE);
        // The position passed by the ListView indexes straight into testList. The same object is
        // captured by the click listeners below, so they change the TestInfo in memory.
        final TestInfo curTitleInfo = testList.get(position);
        viewHolder.tv_title.setText(curTitleInfo.year);
        viewHolder.tv_progess.setText(curTitleInfo.ques_number + "题");
        if (curTitleInfo.isread == 1) {
            viewHolder.one_tv.setTextColor(mContext.getResources().getColor(R.color.spoken_back_press));
            viewHolder.one_number.setTextColor(mContext.getResources().getColor(R.color.spoken_back_press));
        } else {
            viewHolder.one_tv.setTextColor(viewHolder.one_tv_color);
            viewHolder.one_number.setTextColor(viewHolder.one_number_color);
        }
        // type_sort may be null or short. Each count is written only when its group exists; group
        // 0 feeds the first section and group 1 the second.
        if (curTitleInfo.type_sort != null && curTitleInfo.type_sort.size() > 0) {
            viewHolder.one_number.setText("" + curTitleInfo.type_sort.get(0).count + "题");
        } else {
            viewHolder.one_number.setText("");
        }
        if (curTitleInfo.type_sort != null && curTitleInfo.type_sort.size() > 1) {
            viewHolder.two_number.setText("" + curTitleInfo.type_sort.get(1).count + "题");
        }
        // Listeners are set again on every bind so that a recycled row's click acts on the item it
        // now shows, not the one it held when first inflated.
        viewHolder.title_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // An empty stored phone value counts as logged out. The tap then only starts login
                // and changes no state.
                if (ConfigManager.Instance(mContext).loadString("phone").equals("")) {

                    AccountManager.Instace(mContext).Login(mContext);

                    return;
                }
                // Published before any branch below, so the started screen and the dialog
                // callbacks see this row as the current test.
                DataManager.Instance().curTestInfo = curTitleInfo;

                // A time of 0 means no start has been recorded for this item. Example: a fresh
                // item with time 0 is stamped with the current milliseconds, saved, and opened at
                // once with no dialog.
                if (curTitleInfo.time == 0) {
                    if (helper == null) {
                        helper = new ZDBHelper(mContext);
                    }
                    long currentTime = System.currentTimeMillis();
                    curTitleInfo.time = currentTime;
                    // Saves the new start time before launching, so the next tap on this row finds
                    // a nonzero time and offers the continue-or-restart dialog.
                    helper.updateListTestInfo(curTitleInfo);
                    curTitleInfo.isread = 1;
                    // Recolours the cached views of this row. Because listeners are rebound per
                    // bind, the holder here is the one showing this item at tap time.
                    viewHolder.one_tv.setTextColor(mContext.getResources().getColor(R.color.spoken_back_press));
                    viewHolder.one_number.setTextColor(mContext.getResources().getColor(R.color.spoken_back_press));
                    Intent intent = new Intent();
                    intent.setClass(mContext, KaoyanYearBase.class);
                    intent.putExtra("position", position);
                    intent.putExtra("year", curTitleInfo.year);
                    intent.putExtra("title", curTitleInfo.title);
                    // The title row passes every type group, "1,2,3,4,5". The section taps in
                    // toBaseDetil pass "1,2" for 客观题 (objective) and "3,4" for 主观题 (subjective).
                    intent.putExtra("type", "1,2,3,4,5");
                    intent.putExtra("unittype", "");
                    // These DataManager fields are written before startActivity, so they hold this
                    // row's year, position and title when the next screen launches. The title row
                    // always records the label 综合.
                    DataManager.Instance().PageStats_year = "" + curTitleInfo.year;
                    DataManager.Instance().PageStats_title = "综合";
                    DataManager.Instance().PageStats_index = "" + position;
                    DataManager.Instance().PageStats_Number_text = "" + curTitleInfo.title;
                    DataManager.Instance().FragmentTitleCode = "PoliticsLib";
                    DataManager.Instance().FragmentTitleName = "医学考研列表";
                    mContext.startActivity(intent);
                } else {
                    // Cancel is labelled 重新开始 (restart) and wipes saved progress. Confirm is
                    // labelled 继续答题 (continue) and resumes. Both dismiss the dialog first and then
                    // launch the same screen.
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

                                    // Saved answers are deleted before the new start time is
                                    // stamped and saved, so the restarted session begins with no
                                    // old records for this item.
                                    helper.deleteAllBaseTestInfo(curTitleInfo);

                                    long currentTime = System.currentTimeMillis();

                                    Log.i("currentTimeMillis", "onClick:重新== " + currentTime);

                                    curTitleInfo.time = currentTime;

                                    helper.updateListTestInfo(curTitleInfo);

                                    curTitleInfo.isread = 1;

                                    viewHolder.one_tv.setTextColor(mContext.getResources().getColor(R.color.spoken_back_press));
                                    viewHolder.one_number.setTextColor(mContext.getResources().getColor(R.color.spoken_back_press));
                                    Intent intent = new Intent();
                                    intent.setClass(mContext, KaoyanYearBase.class);
                                    intent.putExtra("position", position);
                                    intent.putExtra("year", curTitleInfo.year);
                                    intent.putExtra("title", curTitleInfo.title);
                                    intent.putExtra("type", "1,2,3,4,5");
                                    intent.putExtra("unittype", "");
                                    DataManager.Instance().PageStats_year = "" + curTitleInfo.year;
                                    DataManager.Instance().PageStats_title = "综合";
                                    DataManager.Instance().PageStats_index = "" + position;
                                    DataManager.Instance().PageStats_Number_text = "" + curTitleInfo.title;
                                    DataManager.Instance().FragmentTitleCode = "PoliticsLib";
                                    DataManager.Instance().FragmentTitleName = "医学考研列表";
                                    mContext.startActivity(intent);
                                }
                            })
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {

                                    sDialog.dismiss();

                                    // Continue leaves time unchanged and saves nothing, so the
                                    // item keeps its first start stamp.
                                    Log.i("currentTimeMillis", "onClick:继续== " + curTitleInfo.time);

                                    curTitleInfo.isread = 1;
                                    viewHolder.one_tv.setTextColor(mContext.getResources().getColor(R.color.spoken_back_press));
                                    viewHolder.one_number.setTextColor(mContext.getResources().getColor(R.color.spoken_back_press));
                                    Intent intent = new Intent();
                                    intent.setClass(mContext, KaoyanYearBase.class);
                                    intent.putExtra("position", position);
                                    intent.putExtra("year", curTitleInfo.year);
                                    intent.putExtra("title", curTitleInfo.title);
                                    intent.putExtra("type", "1,2,3,4,5");
                                    intent.putExtra("unittype", "");
                                    // The resume point is an int that ConfigManager stores under
                                    // the item's title. It is sent as curQuestion only on the
                                    // continue path; the fresh and restart paths leave it out.
                                    intent.putExtra("curQuestion", ConfigManager.Instance(mContext).loadInt(curTitleInfo.title));
                                    DataManager.Instance().PageStats_year = "" + curTitleInfo.year;
                                    DataManager.Instance().PageStats_title = "综合";
                                    DataManager.Instance().PageStats_index = "" + position;
                                    DataManager.Instance().PageStats_Number_text = "" + curTitleInfo.title;
                                    DataManager.Instance().FragmentTitleCode = "PoliticsLib";
                                    DataManager.Instance().FragmentTitleName = "医学考研列表";
                                    mContext.startActivity(intent);
                                }
                            })
                            .show();
                }
            }
        });
        // Unlike the title row, a section tap publishes curTestInfo and recolours its labels
        // before the login check in toBaseDetil runs, so both happen even when that check then
        // stops the tap.
        viewHolder.one_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DataManager.Instance().curTestInfo = curTitleInfo;

                viewHolder.one_tv.setTextColor(mContext.getResources().getColor(R.color.spoken_back_press));
                viewHolder.one_number.setTextColor(mContext.getResources().getColor(R.color.spoken_back_press));
                // The title label is both shown-for-analytics text and the switch toBaseDetil uses
                // to choose which type_sort group to check for zero.
                toBaseDetil(curTitleInfo, viewHolder, position, "客观题", "1,2");

            }
        });
        viewHolder.two_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DataManager.Instance().curTestInfo = curTitleInfo;

                viewHolder.two_tv.setTextColor(mContext.getResources().getColor(R.color.spoken_back_press));
                viewHolder.two_number.setTextColor(mContext.getResources().getColor(R.color.spoken_back_press));
                toBaseDetil(curTitleInfo, viewHolder, position, "主观题", "3,4");
            }
        });

        return convertView;
    }


    /**
     * Shared by the section taps. It checks login, refuses an empty group, and then follows the
     * same fresh, continue or restart flow as the title row, but with the given type filter and
     * label. Each launch path also logs a UserCountInfo event.
     */
    private void toBaseDetil(final TestInfo curTitleInfo, final ViewHolder viewHolder, final int position, final String title, final String type) {
        // Same login gate as the title row: an empty stored phone value starts login and returns
        // before anything is written or launched.
        if (ConfigManager.Instance(mContext).loadString("phone").equals("")) {
            AccountManager.Instace(mContext).Login(mContext);
            return;
        }
        // The counts are strings, so zero is detected by comparing with "0". Example:
        // type_sort.get(0).count of "0" shows the toast 题数量是0 for 1000 ms and opens nothing.
        if ("客观题".equals(title)) {
            if (curTitleInfo.type_sort != null && curTitleInfo.type_sort.size() > 0
                    && curTitleInfo.type_sort.get(0).count.equals("0")) {
                CustomToast.showToast(mContext, "题数量是0", 1000);
                return;
            }
        } else if ("主观题".equals(title)) {
            // For the subjective group the zero check runs only when a second group exists. With a
            // single group the tap goes on to the launch logic.
            if (curTitleInfo.type_sort.size() > 1) {
                if (curTitleInfo.type_sort.get(1).count.equals("0")) {
                    CustomToast.showToast(mContext, "题数量是0", 1000);
                    return;
                }
            }

        }

        // The time check here is the same one the title row uses, so a start stamped from any
        // entry point on this item raises the dialog on later taps from the others.
        if (curTitleInfo.time == 0) {
            if (helper == null) {
                helper = new ZDBHelper(mContext);
            }
            curTitleInfo.time = System.currentTimeMillis();
            helper.updateListTestInfo(curTitleInfo);
            curTitleInfo.isread = 1;

            //添加埋点 增加CountInfo统计
            UserCountInfo countInfo = new UserCountInfo();
            // Analytics record for the launch. ext1 to ext4 carry the year, the section label, the
            // list position and the item title, and vendor comes from the stored "channel" value.
            countInfo.page_code = "PoliticsBase";
            countInfo.page_name = "医学考研做题详情";
            countInfo.from_page_code = "PoliticsLib";
            countInfo.from_page_name = "心理学考研";
            countInfo.from_position_code = "ListView_" + position;
            countInfo.from_position_name = ""+curTitleInfo.title;
            countInfo.vendor = "" + ConfigManager.Instance(mContext).loadString("channel");
            countInfo.content_type = "test_content_detail";
            countInfo.ext1 = ""+curTitleInfo.year;
            countInfo.ext2 = "" + title;
            countInfo.ext3 = ""+position;
            countInfo.ext4 = ""+curTitleInfo.title;
            // Logged before startActivity on every launch path: fresh, restart and continue each
            // build and send their own copy of this record.
            UIUtils.setPageStatslog(countInfo);

            Intent intent = new Intent();
            intent.setClass(mContext, KaoyanYearBase.class);
            intent.putExtra("position", position);
            intent.putExtra("year", curTitleInfo.year);
            intent.putExtra("title", curTitleInfo.title);
            intent.putExtra("type", "" + type);
            intent.putExtra("unittype", "");
            DataManager.Instance().PageStats_year = "" + curTitleInfo.year;
            // Unlike the title row, PageStats_title gets the section label passed in, such as 客观题,
            // rather than a fixed label.
            DataManager.Instance().PageStats_title = "" + title;
            DataManager.Instance().PageStats_index = "" + position;
            DataManager.Instance().PageStats_Number_text = "" + curTitleInfo.title;
            DataManager.Instance().FragmentTitleCode = "PoliticsLib";
            DataManager.Instance().FragmentTitleName = "医学考研列表";
            mContext.startActivity(intent);
        } else {
            // Same dialog as the title row. Restart deletes saved answers and stamps a new start
            // time. Continue keeps the old time and passes the saved curQuestion.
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

                            // Clears the item's stored answers before re-stamping, just as the
                            // title row's restart does.
                            helper.deleteAllBaseTestInfo(curTitleInfo);

                            long currentTime = System.currentTimeMillis();

                            Log.i("currentTimeMillis", "onClick:重新== " + currentTime);

                            curTitleInfo.time = currentTime;

                            // Saved after the time is set, so the stored row carries the restart
                            // moment rather than the first start.
                            helper.updateListTestInfo(curTitleInfo);

                            curTitleInfo.isread = 1;
                            //添加埋点 增加CountInfo统计
                            UserCountInfo countInfo = new UserCountInfo();
                            countInfo.page_code = "PoliticsBase";
                            countInfo.page_name = "医学考研做题详情";
                            countInfo.from_page_code = "PoliticsLib";
                            countInfo.from_page_name = "心理学考研";
                            countInfo.from_position_code = "ListView_" + position;
                            countInfo.from_position_name = ""+curTitleInfo.title;
                            countInfo.vendor = "" + ConfigManager.Instance(mContext).loadString("channel");
                            countInfo.content_type = "test_content_detail";
                            countInfo.ext1 = ""+curTitleInfo.year;
                            countInfo.ext2 = "" + title;
                            countInfo.ext3 = ""+position;
                            countInfo.ext4 = ""+curTitleInfo.title;
                            UIUtils.setPageStatslog(countInfo);

                            Intent intent = new Intent();
                            intent.setClass(mContext, KaoyanYearBase.class);
                            intent.putExtra("position", position);
                            intent.putExtra("year", curTitleInfo.year);
                            intent.putExtra("title", curTitleInfo.title);
                            intent.putExtra("type", "" + type);
                            intent.putExtra("unittype", "");
                            DataManager.Instance().PageStats_year = "" + curTitleInfo.year;
                            DataManager.Instance().PageStats_title = "" + title;
                            DataManager.Instance().PageStats_index = "" + position;
                            DataManager.Instance().PageStats_Number_text = "" + curTitleInfo.title;
                            DataManager.Instance().FragmentTitleCode = "PoliticsLib";
                            DataManager.Instance().FragmentTitleName = "医学考研列表";
                            mContext.startActivity(intent);
                        }
                    })
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {

                            sDialog.dismiss();

                            Log.i("currentTimeMillis", "onClick:继续== " + curTitleInfo.time);

                            curTitleInfo.isread = 1;
                            //添加埋点 增加CountInfo统计
                            UserCountInfo countInfo = new UserCountInfo();
                            countInfo.page_code = "PoliticsBase";
                            countInfo.page_name = "医学考研做题详情";
                            countInfo.from_page_code = "PoliticsLib";
                            countInfo.from_page_name = "心理学考研";
                            countInfo.from_position_code = "ListView_" + position;
                            countInfo.from_position_name = ""+curTitleInfo.title;
                            countInfo.vendor = "" + ConfigManager.Instance(mContext).loadString("channel");
                            countInfo.content_type = "test_content_detail";
                            countInfo.ext1 = ""+curTitleInfo.year;
                            countInfo.ext2 = "" + title;
                            countInfo.ext3 = ""+position;
                            countInfo.ext4 = ""+curTitleInfo.title;
                            UIUtils.setPageStatslog(countInfo);

                            Intent intent = new Intent();
                            intent.setClass(mContext, KaoyanYearBase.class);
                            intent.putExtra("position", position);
                            intent.putExtra("year", curTitleInfo.year);
                            intent.putExtra("title", curTitleInfo.title);
                            intent.putExtra("type", "" + type);
                            intent.putExtra("unittype", "");
                            // Uses the same title-keyed counter as the title row's continue path,
                            // so both entry points resume from one shared position for this item.
                            intent.putExtra("curQuestion", ConfigManager.Instance(mContext).loadInt(curTitleInfo.title));
                            DataManager.Instance().PageStats_year = "" + curTitleInfo.year;
                            DataManager.Instance().PageStats_title = "" + title;
                            DataManager.Instance().PageStats_index = "" + position;
                            DataManager.Instance().PageStats_Number_text = "" + curTitleInfo.title;
                            DataManager.Instance().FragmentTitleCode = "PoliticsLib";
                            DataManager.Instance().FragmentTitleName = "医学考研列表";
                            mContext.startActivity(intent);
                        }
                    })
                    .show();
        }
    }

    //根据下载的值计算下载百分比
    public int getProgressValue(long TotalLenght, long alreadyByte) {
        int value = 0;
        // A total of -1 is treated as unknown and reports 0 percent, not a division by it.
        if (TotalLenght == -1) {
            return value;
        }
        // Multiplies before dividing so integer division keeps precision. Example: 50 of 200 bytes
        // gives 5000 / 200 = 25.
        value = (int) ((alreadyByte * 100) / TotalLenght);
        return value;
    }

    /**
     * 将时间转换为**分**秒
     */
    public String transTime(int time) {
        // Splits whole seconds into minutes and the remainder. Example: 125 gives m = 2 and s = 5,
        // so "2分5秒"; 45 gives m = 0, so only "45秒".
        int m = time / 60;
        int s = time % 60;
        String result = "";
        // Minutes are shown only when at least one full minute exists; the seconds part is always
        // shown, even when it is 0, as in "1分0秒" for 60.
        if (m > 0) {
            result = m + "分" + s + "秒";
        } else {
            result = s + "秒";
        }
        return result;
    }

    /**
     * Per-row cache of child views, stored as the row view's tag when the row is inflated and read
     * back on recycling. Click listeners capture it to recolour their labels.
     */
    class ViewHolder {
        public TextView tv_progess;//题数
        public TextView tv_title;//年份
        public TextView one_tv;//客观题
        public TextView two_tv;//主观题
        public TextView three_tv;
        public TextView four_tv;
        public TextView one_number;//客观题
        public TextView two_number;//主观题
        public TextView three_number;
        public TextView four_number;
        public int one_tv_color;
        public int one_number_color;
        public LinearLayout title_ll;
        public LinearLayout one_ll;
        public LinearLayout two_ll;
        public LinearLayout three_ll;
        public LinearLayout four_ll;
    }
}
