/*
 * Backs a list screen of test entries, one TestInfo per row, reusing inflated rows through a
 * ViewHolder stored as each view's tag. getView shows the title, colored by whether the entry has
 * been read, and rebinds the row's click handler every time. A click first requires a stored phone
 * number; otherwise it opens the account login. It then checks a saved question index for that
 * entry: zero starts a new run, and a non-zero value asks the user to resume or restart. Every
 * start path records page stats, fills the shared DataManager fields and launches KaoyanBase with
 * the entry and the question index to open.
 */
package com.telnonix.tiKu.jiaozi.adapter.other.ncre;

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
import com.telnonix.tiKu.jiaozi.activity.questionbank.ncre.KaoyanBase;
import com.telnonix.tiKu.jiaozi.entity.TestInfo;
import com.telnonix.tiKu.jiaozi.entity.UserCountInfo;
import com.telnonix.tiKu.jiaozi.manager.AccountManager;
import com.telnonix.tiKu.jiaozi.manager.ConfigManager;
import com.telnonix.tiKu.jiaozi.manager.DataManager;
import com.telnonix.tiKu.jiaozi.sqlite.ZDBHelper;
import com.telnonix.tiKu.jiaozi.util.UIUtils;
import com.telnonix.tiKu.jiaozi.widget.SweetAlertDialog.SweetAlertDialog;

import java.util.ArrayList;

public class NewTestLibFragmentAdapter extends BaseAdapter
{
    private LayoutInflater mInflater;
    /**
     * Rows are read by position from this list, and setBanners can swap it for another list
     * object.
     */
    private ArrayList<TestInfo> testList;
    private Context mContext;
    private int screenWidth;
    /**
     * Created lazily on the first click that writes to the database, then shared by every row's
     * listeners.
     */
    ZDBHelper helper=null;
    /**
     * Passed to KaoyanBase as the "parent_title" extra on every launch path.
     */
    String mChapterParentTitle = "";

    /**
     * Stores the caller's list by reference, not as a copy, so later changes to that list show up
     * here after notifyDataSetChanged.
     */
    public NewTestLibFragmentAdapter(Context context, ArrayList<TestInfo> testList, int screenWidth,String parent_title)
    {
        this.mContext = context;
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.testList = testList;
        this.screenWidth = screenWidth;
        mChapterParentTitle = parent_title;
    }

    /**
     * Swaps in a new backing list and redraws the rows.
     */
    public void setBanners(ArrayList<TestInfo> banners)
    {
        // Empties a different old list object before the reference is replaced, so any other
        // holder of that list also sees it empty.
        if (testList != banners)
        {
            testList.clear();
        }
        testList = banners;
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return testList.size();
    }

    @Override
    public Object getItem(int i)
    {
        return testList.get(i);
    }

    /**
     * The row position doubles as the id, so ids are not stable if the list changes.
     */
    @Override
    public long getItemId(int i)
    {
        return i;
    }

    /**
     * Inflates a row and caches its child views only when no recycled view is passed. After that
     * it always rebinds the text, the color and the click listener, because a recycled view may
     * still hold another row's state.
     */
    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup)
    {
        final ViewHolder viewHolder;

        if (convertView == null)
        {
            convertView = mInflater.inflate(R.layout.politis_testlib_in, null);

            viewHolder = new ViewHolder();
            viewHolder.testprogess = (TextView) convertView.findViewById(R.id.tv_progess);
            viewHolder.title = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.tixing = (TextView) convertView.findViewById(R.id.tv_tixing);
            viewHolder.shichang = (TextView) convertView.findViewById(R.id.tv_shichang);
            viewHolder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
            viewHolder.fengzhi = (TextView) convertView.findViewById(R.id.tv_fengzhi);
            viewHolder.linearLayout = (LinearLayout) convertView.findViewById(R.id.ll_progess);
            viewHolder.detail = (LinearLayout) convertView.findViewById(R.id.ll_detail);
            viewHolder.ad = (LinearLayout) convertView.findViewById(R.id.ll_ad);
            viewHolder.ri_img = (ImageView) convertView.findViewById(R.id.ri_img);
            viewHolder.total_ll = (LinearLayout) convertView.findViewById(R.id.total_ll);
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Captured by the listeners below, so a click acts on the entry bound in this call, not on
        // whatever the view showed before.
        final TestInfo curTitleInfo = testList.get(i);
        viewHolder.title.setText(curTitleInfo.title);
        // An isread of 1 means the entry was opened before. Any other value gets the normal text
        // color.
        if(curTitleInfo.isread == 1)
        {
            viewHolder.title.setTextColor(mContext.getResources().getColor(R.color.spoken_back_press));
        }
        else
        {
            viewHolder.title.setTextColor(mContext.getResources().getColor(R.color.fragment_text));
        }

        // The progress area is hidden on every bind. Only setData, through updateView, sets its
        // contents.
        viewHolder.linearLayout.setVisibility(View.GONE);

        // A new listener is set on every bind, replacing the one left on a recycled row, so
        // position i and curTitleInfo always match the visible row.
        viewHolder.total_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                String phone_num = ConfigManager.Instance(mContext).loadString("phone");
                // An empty saved phone number means no logged-in user, so login is shown and no
                // test is opened.
                if(phone_num.equals(""))
                {
                    AccountManager.Instace(mContext).Login(mContext);
                }
                else
                {
                    // Saved question index of an unfinished run, 0 if none
                    final int preIndex = ConfigManager.Instance(mContext).loadInt(curTitleInfo.appid + curTitleInfo.chapter_id+curTitleInfo.chapter_parent_id);
                    // Zero means no unfinished run, so the test starts at once with no prompt.
                    if(preIndex == 0)
                    {
                        // The database helper is built on first need and kept in the field for
                        // later clicks.
                        if(helper == null) helper = new ZDBHelper(mContext);
                        long currentTimeMillis = System.currentTimeMillis();
                        Log.i("currentTimeMillis", "onClick:00== "+currentTimeMillis);
                        // Stamps the start time on the entry before it is written back through
                        // updateListTestInfo.
                        curTitleInfo.time = currentTimeMillis;
                        helper.updateListTestInfo(curTitleInfo);
                        // Marks the entry read in memory and recolors the title right away,
                        // without waiting for a redraw.
                        curTitleInfo.isread = 1;
                        viewHolder.title.setTextColor(mContext.getResources().getColor(R.color.spoken_back_press));

                        // The same stats record is built on all three start paths. The row
                        // position and the entry's chapter_id, id and title identify where the
                        // click came from.
                        UserCountInfo page_stats = new UserCountInfo();
                        page_stats.page_code = "KaoyanBase";
                        page_stats.page_name = "计算机二级做题详情";
                        page_stats.from_page_code = "TestFragment";
                        page_stats.from_page_name = "题库";
                        page_stats.from_position_code = "ListView_"+i;
                        page_stats.from_position_name = ""+curTitleInfo.title;
                        page_stats.vendor = ""+ConfigManager.Instance(mContext).loadString("channel");
                        page_stats.content_type = "test_content_detail";
                        page_stats.ext1 = ""+curTitleInfo.chapter_id;
                        page_stats.ext2 = ""+curTitleInfo.title;
                        page_stats.ext3 = ""+curTitleInfo.id;
                        page_stats.ext4 = ""+curTitleInfo.title;
                        UIUtils.setPageStatslog(page_stats);

                        // KaoyanBase gets the row position, the whole TestInfo under "year", the
                        // titles and "curQuestion", the index to open.
                        Intent intent=new Intent();
                        intent.setClass(mContext, KaoyanBase.class);
                        intent.putExtra("position",i);
                        intent.putExtra("year",curTitleInfo);
                        intent.putExtra("title",curTitleInfo.title);
                        intent.putExtra("parent_title",mChapterParentTitle);
                        intent.putExtra("curQuestion",preIndex);

                        // These singleton fields are filled before startActivity so the opened
                        // screen can read the current entry and its stats from DataManager.
                        DataManager.Instance().curTestInfo = curTitleInfo;
                        DataManager.Instance().PageStats_year = curTitleInfo.chapter_id;
                        DataManager.Instance().PageStats_title = curTitleInfo.title;
                        DataManager.Instance().PageStats_index = curTitleInfo.id+"";
                        DataManager.Instance().PageStats_Number_text = curTitleInfo.title+"";

                        mContext.startActivity(intent);

                    }
                    else
                    {
                        // The dialog's cancel button restarts the test and its confirm button
                        // resumes it at preIndex.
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

                                        if(helper == null) helper = new ZDBHelper(mContext);
                                        // Restarting first deletes the stored answers for this
                                        // entry through the helper. Only then is a fresh start
                                        // time written.
                                        helper.deleteAllBaseTestInfo(curTitleInfo);

                                        long currentTimeMillis = System.currentTimeMillis();
                                        Log.i("currentTimeMillis", "onClick:重新== "+ currentTimeMillis);
                                        curTitleInfo.time = currentTimeMillis;
                                        helper.updateListTestInfo(curTitleInfo);
                                        curTitleInfo.isread = 1;
                                        viewHolder.title.setTextColor(mContext.getResources().getColor(R.color.spoken_back_press));

                                        UserCountInfo page_stats = new UserCountInfo();
                                        page_stats.page_code = "KaoyanBase";
                                        page_stats.page_name = "计算机二级做题详情";
                                        page_stats.from_page_code = "TestFragment";
                                        page_stats.from_page_name = "题库";
                                        page_stats.from_position_code = "ListView_"+i;
                                        page_stats.from_position_name = ""+curTitleInfo.title;
                                        page_stats.vendor = ""+ConfigManager.Instance(mContext).loadString("channel");
                                        page_stats.content_type = "test_content_detail";
                                        page_stats.ext1 = ""+curTitleInfo.chapter_id;
                                        page_stats.ext2 = ""+curTitleInfo.title;
                                        page_stats.ext3 = ""+curTitleInfo.id;
                                        page_stats.ext4 = ""+curTitleInfo.title;
                                        UIUtils.setPageStatslog(page_stats);

                                        Intent intent=new Intent();
                                        intent.setClass(mContext, KaoyanBase.class);
                                        intent.putExtra("position", i);
                                        // The run is restarted, so it opens at question 0 instead
                                        // of preIndex.
                                        intent.putExtra("curQuestion",0);
                                        intent.putExtra("year",curTitleInfo);
                                        intent.putExtra("title",curTitleInfo.title);
                                        intent.putExtra("parent_title", mChapterParentTitle);

                                        DataManager.Instance().curTestInfo = curTitleInfo;
                                        DataManager.Instance().PageStats_year = curTitleInfo.chapter_id;
                                        DataManager.Instance().PageStats_title = curTitleInfo.title;
                                        DataManager.Instance().PageStats_index = curTitleInfo.id+"";
                                        DataManager.Instance().PageStats_Number_text = curTitleInfo.title+"";

                                        mContext.startActivity(intent);
                                    }
                                })
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismiss();
                                        // Resuming writes nothing to the database and keeps the
                                        // entry's existing time. Only the in-memory read flag and
                                        // the title color change.
                                        Log.i("currentTimeMillis", "onClick:继续== "+curTitleInfo.time);
                                        curTitleInfo.isread = 1;
                                        viewHolder.title.setTextColor(mContext.getResources().getColor(R.color.spoken_back_press));

                                        UserCountInfo page_stats = new UserCountInfo();
                                        page_stats.page_code = "KaoyanBase";
                                        page_stats.page_name = "计算机二级做题详情";
                                        page_stats.from_page_code = "TestFragment";
                                        page_stats.from_page_name = "题库";
                                        page_stats.from_position_code = "ListView_"+i;
                                        page_stats.from_position_name = ""+curTitleInfo.title;
                                        page_stats.vendor = ""+ConfigManager.Instance(mContext).loadString("channel");
                                        page_stats.content_type = "test_content_detail";
                                        page_stats.ext1 = ""+curTitleInfo.chapter_id;
                                        page_stats.ext2 = ""+curTitleInfo.title;
                                        page_stats.ext3 = ""+curTitleInfo.id;
                                        page_stats.ext4 = ""+curTitleInfo.title;
                                        UIUtils.setPageStatslog(page_stats);

                                        Intent intent=new Intent();
                                        intent.setClass(mContext, KaoyanBase.class);
                                        intent.putExtra("position", i);
                                        intent.putExtra("year",curTitleInfo);
                                        // Reopens at the saved index, the same non-zero value that
                                        // triggered this dialog.
                                        intent.putExtra("curQuestion",preIndex);
                                        intent.putExtra("title",curTitleInfo.title);
                                        intent.putExtra("parent_title", mChapterParentTitle);

                                        DataManager.Instance().curTestInfo = curTitleInfo;
                                        DataManager.Instance().PageStats_year = curTitleInfo.chapter_id;
                                        DataManager.Instance().PageStats_title = curTitleInfo.title;
                                        DataManager.Instance().PageStats_index = curTitleInfo.id+"";
                                        DataManager.Instance().PageStats_Number_text = curTitleInfo.title+"";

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
     * Returns current as a whole percentage of max. For example, max 200 and current 50 gives 5000
     * / 200 = 25.
     */
    public int getProgressValue(long max, long current)
    {
        // A max of -1 is treated as unknown and yields 0. The product is computed as a long before
        // the narrowing cast to int.
        if (max != -1) return (int) ((current * 100) / max);
        else return 0;
    }

    /**
     * Shows the download state of row i in its progress area. A negative Progress leaves the
     * holder untouched.
     */
    private void setData(ViewHolder holder, int i)
    {
        TestInfo info = testList.get(i);

        if (info.Progress >= 0)
        {
            holder.linearLayout.setVisibility(View.VISIBLE);
            // A finished download that is no longer running shows the play background with no
            // text. Anything else shows the download background with the percentage, for example
            // "40%".
            if (info.Progress == 100 && !info.isDownloading)
            {
                holder.linearLayout.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.play_go));
                holder.testprogess.setText("");
            } else
            {
                holder.linearLayout.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.download_go));
                holder.testprogess.setText(info.Progress + "%");
            }
        }
    }

    /**
     * Caches the child views of one row so getView and updateView skip repeated findViewById
     * calls. One instance is stored as each row's tag.
     */
    class ViewHolder
    {
        public TextView testprogess;
        public TextView title;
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

    /**
     * Refreshes just one row's progress area without redrawing the list. The view passed in must
     * have been built by getView, because its tag is cast to ViewHolder.
     */
    public void updateView(View convertView, int i)
    {
        if (convertView == null)
        {
            return;
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // Looks up the progress text again and overwrites the cached reference before setData
        // writes to it.
        holder.testprogess = (TextView) convertView.findViewById(R.id.tv_progess);
        setData(holder, i);
    }

    /**
     * Formats a count of seconds as minutes and seconds. For example, 125 gives "2分5秒" and 45
     * gives "45秒".
     */
    public String transTime(int time)
    {
        // Integer division and remainder split the total, and the minute part is left out when it
        // is zero.
        int minute = time / 60;
        int second = time % 60;
        if (minute > 0)
        {
            return minute + "分" + second + "秒";
        } else
        {
            return second + "秒";
        }
    }

}
