/*
 * Backs a list of TestInfo items with one reusable row view each, colouring every title by its
 * isread flag and wiring each row to open the KaoyanBase screen. A tap first checks the stored
 * "phone" value, then reads a saved count keyed by the test's ids. A zero count opens the test at
 * once; otherwise a dialog offers restart (deleting through ZDBHelper and starting at question 0)
 * or continue (starting at the saved count). Every launch path logs a UserCountInfo record, fills
 * the shared DataManager fields with the chosen test and starts the activity. A separate path,
 * updateView then setData, repaints one row's progress badge in place.
 */
package com.telnonix.tiKu.jiaozi.adapter.other.one;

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
import com.telnonix.tiKu.jiaozi.activity.questionbank.one.KaoyanBase;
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
 * 题目列表适配器
 */
public class NewTestLibFragmentAdapter extends BaseAdapter {
    private LayoutInflater mInflater;// 得到一个LayoutInfalter对象用来导入布局
    /**
     * Backing rows; getCount, getItem, getView and setData all index it directly, so positions
     * must stay within its size.
     */
    private ArrayList<TestInfo> testList;
    private Context mContext;
    private int screenWidth;
    /**
     * Created lazily by the first click that needs it, then reused by every row's listeners
     * because they all belong to this one adapter instance.
     */
    ZDBHelper helper = null;
    /**
     * Forwarded unchanged as the "parent_title" extra on every launch.
     */
    String mChapterParentTitle = "";

    /**
     * Keeps the caller's list by reference, so later changes to it, including the clear in
     * setBanners, change what this adapter shows; sW is only stored in screenWidth.
     */
    public NewTestLibFragmentAdapter(Context context, ArrayList<TestInfo> list, int sW, String mChapterParentTitle) {
        this.mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        this.testList = list;
        this.screenWidth = sW;
        this.mChapterParentTitle = mChapterParentTitle;
    }

    /**
     * 设置适配器 list
     *
     * @param banners
     */
    public void setBanners(ArrayList<TestInfo> banners) {
        // A different old list is emptied before the field is repointed, so anyone still holding
        // the list passed in earlier sees it empty afterwards.
        if (testList != banners) {
            testList.clear();
        }
        testList = banners;
        // Makes the ListView call getCount and getView again against the new list.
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
        // Row ids are just positions, so they do not follow an item when the list is replaced or
        // reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Holder pattern: child views are inflated and looked up only for a fresh row, and
        // recycled rows reuse them from the tag.
        if (convertView == null) {
            // Inflating with a null parent means the layout params of the XML root are not
            // applied.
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

        final TestInfo tmpTest = testList.get(position);
        holder.title.setText(tmpTest.title);
        // 已读的标题使用不同颜色
        if (tmpTest.isread == 1) {
            holder.title.setTextColor(mContext.getResources().getColor(R.color.spoken_back_press));
        } else {
            holder.title.setTextColor(mContext.getResources().getColor(R.color.fragment_text));
        }

        // Binding here always hides the progress strip; only setData, reached through updateView,
        // sets its background and text.
        holder.linearLayout.setVisibility(View.GONE);
        // A final copy lets the anonymous listeners below reach this row's title so they can
        // recolour it on click.
        final ViewHolder viewHolder = holder;


        // Each bind replaces the previous listener and captures this position and TestInfo, so a
        // recycled row never opens the test it showed before.
        holder.total_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // On this branch no test opens; the tap is handed to AccountManager's Login
                // instead.
                if (ConfigManager.Instance(mContext).loadString("phone").equals("")) {
                    AccountManager.Instace(mContext).Login(mContext);
                } else {
                    // The key is built with + from appid, chapter_id and chapter_parent_id. Its
                    // saved int becomes the starting question, and a value of zero skips the
                    // dialog.
                    int countnum = ConfigManager.Instance(mContext).loadInt(tmpTest.appid + tmpTest.chapter_id + tmpTest.chapter_parent_id);
                    if (countnum == 0) {

                        if (null == helper)
                            helper = new ZDBHelper(mContext);


                        long currentTimeMillis = System.currentTimeMillis();
                        Log.i("currentTimeMillis","onClick:00== "+currentTimeMillis);
                        // The click time is stored on the TestInfo before it is passed to
                        // updateListTestInfo, so that call receives the fresh time.
                        tmpTest.time = currentTimeMillis;
                        helper.updateListTestInfo(tmpTest);
                        // Setting isread on the in-memory item and recolouring the title marks the
                        // row read at once, without a reload. A later getView for this item keeps
                        // the colour.
                        tmpTest.isread = 1;
                        viewHolder.title.setTextColor(mContext.getResources().getColor(R.color.spoken_back_press));

                        // The three launch paths build this page-stats record the same way; they
                        // differ only in the starting question and the restart steps.
                        UserCountInfo info = new UserCountInfo();
                        info.page_code = "KaoyanBase";
                        info.page_name = "计算机二级做题详情";
                        info.from_page_code = "TestFragment";
                        info.from_page_name = "题库";

                        // Position is zero-based, so a tap on the fourth row gives "ListView_3".
                        info.from_position_code = "ListView_" + position;
                        info.from_position_name = tmpTest.title + "";
                        info.vendor = ConfigManager.Instance(mContext).loadString("channel") + "";
                        info.content_type = "test_content_detail";
                        info.ext1 = tmpTest.chapter_id + "";
                        info.ext2 = tmpTest.title + "";
                        info.ext3 = tmpTest.id + "";
                        info.ext4 = tmpTest.title + "";
                        UIUtils.setPageStatslog(info);

                        Intent intent = new Intent();
                        intent.setClass(mContext, KaoyanBase.class);
                        intent.putExtra("position", position);
                        // Putting the TestInfo object in as an extra requires TestInfo to be
                        // Serializable or Parcelable.
                        intent.putExtra("year", tmpTest);
                        intent.putExtra("title", tmpTest.title);
                        intent.putExtra("parent_title", mChapterParentTitle);
                        // On this branch countnum is always 0, so the test starts from the first
                        // question, just as it does after a restart.
                        intent.putExtra("curQuestion", countnum);
                        // The singleton fields are filled before startActivity, so they already
                        // describe this test when the new screen starts.
                        DataManager.Instance().curTestInfo = tmpTest;
                        DataManager.Instance().PageStats_year = tmpTest.chapter_id;
                        DataManager.Instance().PageStats_title = tmpTest.title;
                        DataManager.Instance().PageStats_index = tmpTest.id + "";
                        DataManager.Instance().PageStats_Number_text = tmpTest.title + "";
                        mContext.startActivity(intent);
                    } else {
                        // Shown only when a nonzero count was saved; the cancel button means
                        // restart and the confirm button means continue.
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

                                        if (null == helper)
                                            helper = new ZDBHelper(mContext);
                                        // The delete call comes first, followed by the same time
                                        // stamp and update as the direct path, and the launch
                                        // below uses curQuestion 0.
                                        helper.deleteAllBaseTestInfo(tmpTest);
                                        long currentTimeMillis = System.currentTimeMillis();
                                        Log.i("currentTimeMillis","onClick:重新== "+currentTimeMillis);
                                        tmpTest.time = currentTimeMillis;
                                        helper.updateListTestInfo(tmpTest);
                                        tmpTest.isread = 1;
                                        viewHolder.title.setTextColor(mContext.getResources().getColor(R.color.spoken_back_press));

                                        UserCountInfo info = new UserCountInfo();
                                        info.page_code = "KaoyanBase";
                                        info.page_name = "计算机二级做题详情";
                                        info.from_page_code = "TestFragment";
                                        info.from_page_name = "题库";

                                        info.from_position_code = "ListView_" + position;
                                        info.from_position_name = tmpTest.title + "";
                                        info.vendor = ConfigManager.Instance(mContext).loadString("channel") + "";
                                        info.content_type = "test_content_detail";
                                        info.ext1 = tmpTest.chapter_id + "";
                                        info.ext2 = tmpTest.title + "";
                                        info.ext3 = tmpTest.id + "";
                                        info.ext4 = tmpTest.title + "";
                                        UIUtils.setPageStatslog(info);

                                        Intent intent = new Intent();
                                        intent.setClass(mContext, KaoyanBase.class);
                                        intent.putExtra("position", position);
                                        intent.putExtra("curQuestion", 0);
                                        intent.putExtra("year", tmpTest);
                                        intent.putExtra("title", tmpTest.title);
                                        intent.putExtra("parent_title", mChapterParentTitle);
                                        DataManager.Instance().curTestInfo = tmpTest;
                                        DataManager.Instance().PageStats_year = tmpTest.chapter_id;
                                        DataManager.Instance().PageStats_title = tmpTest.title;
                                        DataManager.Instance().PageStats_index = tmpTest.id + "";
                                        DataManager.Instance().PageStats_Number_text = tmpTest.title + "";
                                        mContext.startActivity(intent);
                                    }
                                })
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismiss();
                                        // Continue leaves the stored time and the helper
                                        // untouched; it only marks the row read before launching.
                                        Log.i("currentTimeMillis","onClick:继续== "+tmpTest.time);
                                        tmpTest.isread = 1;
                                        viewHolder.title.setTextColor(mContext.getResources().getColor(R.color.spoken_back_press));

                                        UserCountInfo info = new UserCountInfo();
                                        info.page_code = "KaoyanBase";
                                        info.page_name = "计算机二级做题详情";
                                        info.from_page_code = "TestFragment";
                                        info.from_page_name = "题库";

                                        info.from_position_code = "ListView_" + position;
                                        info.from_position_name = tmpTest.title + "";
                                        info.vendor = ConfigManager.Instance(mContext).loadString("channel") + "";
                                        info.content_type = "test_content_detail";
                                        info.ext1 = tmpTest.chapter_id + "";
                                        info.ext2 = tmpTest.title + "";
                                        info.ext3 = tmpTest.id + "";
                                        info.ext4 = tmpTest.title + "";
                                        UIUtils.setPageStatslog(info);

                                        Intent intent = new Intent();
                                        intent.setClass(mContext, KaoyanBase.class);
                                        intent.putExtra("position", position);
                                        intent.putExtra("year", tmpTest);
                                        // Resumes at the count read when the row was tapped, not
                                        // at a value reread after the dialog closes.
                                        intent.putExtra("curQuestion", countnum);
                                        intent.putExtra("title", tmpTest.title);
                                        intent.putExtra("parent_title", mChapterParentTitle);
                                        DataManager.Instance().curTestInfo = tmpTest;
                                        DataManager.Instance().PageStats_year = tmpTest.chapter_id;
                                        DataManager.Instance().PageStats_title = tmpTest.title;
                                        DataManager.Instance().PageStats_index = tmpTest.id + "";
                                        DataManager.Instance().PageStats_Number_text = tmpTest.title + "";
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






    /***
     * 功 能 : 获取进度条；
     */
    public int getProgressValue(long total, long cur) {
        // A total of -1 yields 0. Any other total divides cur*100 by total in long arithmetic,
        // truncating the result: total 200 with cur 50 gives 25, and cur 33 gives 16. A total of 0
        // throws ArithmeticException.
        if (total == -1) {
            return 0;
        }
        int progress_value;
        // Multiplying before dividing matters: dividing first would give 0 for every cur below
        // total.
        long result = (cur * 100 / total);
        progress_value = (int) result;
        return progress_value;
    }

    private void setData(ViewHolder holder, int position) {
        // A negative Progress leaves the badge as it was. At 100 with isDownloading still set, it
        // shows download_go and "100%". At 100 otherwise, it shows play_go with no text. Any other
        // value, say 40, shows download_go and "40%".
        TestInfo tmpCouseInfo = testList.get(position);
        int curProgress = 0;
        if (tmpCouseInfo.Progress >= 0) {
            holder.linearLayout.setVisibility(View.VISIBLE);
            curProgress = tmpCouseInfo.Progress;
            if (curProgress == 100) {// 下载完了在赋值
                if (tmpCouseInfo.isDownloading) {
                    holder.linearLayout.setBackgroundDrawable(mContext.getResources()
                            .getDrawable(R.drawable.download_go));
                    holder.testprogess.setText(tmpCouseInfo.Progress + "%");

                } else {
                    holder.linearLayout.setBackgroundDrawable(mContext.getResources()
                            .getDrawable(R.drawable.play_go));
                    holder.testprogess.setText("");
                }
            } else {
                holder.linearLayout.setBackgroundDrawable(mContext.getResources()
                        .getDrawable(R.drawable.download_go));
                holder.testprogess.setText(tmpCouseInfo.Progress + "%");
            }
        }


    }

    /**
     * *
     * ListView每一行的布局
     *
     * @param mItemView ListView每一行的布局
     * @param position  position
     */
    public void updateView(View mItemView, int position) {
        // Returns quietly for a null view, so callers may pass a lookup result without checking
        // it.
        if (mItemView == null)
            return;

        // The view must already have been bound by getView, because its tag is the ViewHolder that
        // setData writes into.
        ViewHolder holder = (ViewHolder) mItemView.getTag();
        // Refreshes the cached progress TextView from the given view before painting.
        holder.testprogess = (TextView) mItemView.findViewById(R.id.tv_progess);

        setData(holder, position);

    }

    /***
     * 功 能: 时间转换
     *
     * @param timeS
     * @return
     */
    public String transTime(int timeS) {
        // Splits seconds into whole minutes and a remainder: 125 gives "2分5秒", while 45 gives
        // "45秒" because the minutes part appears only when it is above zero.
        int minute = timeS / 60;
        int second = timeS % 60;
        if (minute > 0) {
            return minute + "分" + second + "秒";
        } else {
            return second + "秒";
        }
    }

    /**
     * Caches each row's child views so that recycled rows skip findViewById. As an inner class,
     * each holder also keeps a reference to the adapter.
     */
    class ViewHolder {
        public LinearLayout detail, ad;
        public ImageView ri_img;
        public TextView tixing, shichang, fengzhi, title, testprogess, tv_type;
        /**
         * This is the ll_progess strip, hidden in getView and painted by setData.
         */
        public LinearLayout linearLayout;
        /**
         * The ll_total view that receives the tap listener set in getView.
         */
        public LinearLayout total_ll;
    }
}
