/*
 * Binds a list of TestInfo entries to reusable list rows and turns a row tap into the launch of
 * the KaoyanBase answering screen. getView fills each row from a ViewHolder, colours the title by
 * read state and sets a click listener for that row. The listener first requires a saved phone,
 * then looks up a saved question index for the entry. A zero index opens the test at once; any
 * other index first asks whether to restart or continue. Every path logs a page-stats record,
 * fills shared DataManager fields and starts the activity, while updateView and setData refresh
 * one visible row's download progress in place.
 */
package com.telnonix.tiKu.jiaozi.adapter.other.psychology;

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
import com.telnonix.tiKu.jiaozi.activity.questionbank.e311.KaoyanBase;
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
    /**
     * Backing rows for getCount, getItem and getView; the constructor keeps the caller's list
     * object itself, so later changes the caller makes to that list show up here.
     */
    private ArrayList<TestInfo> testList;

    private int screenWidth;
    /**
     * Created lazily on the first click that needs the database and then shared by every row's
     * listener, so one ZDBHelper serves all later clicks.
     */
    ZDBHelper helper = null;
    /**
     * Passed unchanged to KaoyanBase as the "parent_title" extra on every launch path.
     */
    String mChapterParentTitle = "";

    public NewTestLibFragmentAdapter(Context c, ArrayList<TestInfo> testList, int screenWidth, String chapter_parent_title) {
        mContext = c;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.testList = testList;
        this.screenWidth = screenWidth;
        mChapterParentTitle = chapter_parent_title;
    }

    /**
     * Empties the current list object, unless the same object is passed back, before switching to
     * the new one, so anyone still holding the
     * old list sees it emptied; notifyDataSetChanged then makes the ListView rebind every row from
     * the new list.
     */
    public void setBanners(ArrayList<TestInfo> testList) {
        if (this.testList != testList) {
            this.testList.clear();
        }
        this.testList = testList;
        this.notifyDataSetChanged();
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
        // The position doubles as the id, so ids move with their rows whenever the list contents
        // change.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder cache;
        // A null convertView means no recycled row is available, so the layout is inflated and its
        // views are looked up once and stored as the tag; recycled rows reuse that holder.
        if (convertView == null) {
            // Inflating with a null parent means the root's layout_* attributes are not applied by
            // the inflater.
            convertView = mInflater.inflate(R.layout.politis_testlib_in, null);
            cache = new ViewHolder();
            cache.testprogess  = convertView.findViewById(R.id.tv_progess);
            cache.title = convertView.findViewById(R.id.tv_title);
            cache.tixing = convertView.findViewById(R.id.tv_tixing);//题型
            cache.shichang = convertView.findViewById(R.id.tv_shichang);//时间
            cache.tv_type = convertView.findViewById(R.id.tv_type);
            cache.fengzhi = convertView.findViewById(R.id.tv_fengzhi);//分值
            cache.linearLayout = convertView.findViewById(R.id.ll_progess);
            cache.detail = convertView.findViewById(R.id.ll_detail);
            cache.ad = convertView.findViewById(R.id.ll_ad);
            cache.ri_img = convertView.findViewById(R.id.ri_img);
            cache.total_ll = convertView.findViewById(R.id.total_ll);

            convertView.setTag(cache);
        } else {
            cache = (ViewHolder) convertView.getTag();
        }

        TestInfo curTitleInfo = testList.get(position);
        cache.title.setText(curTitleInfo.title);

        // Both branches set a colour because a recycled row still carries the colour of whatever
        // entry it showed before; an isread of 1 marks an opened test.
        if (curTitleInfo.isread == 1) {
            cache.title.setTextColor(mContext.getResources().getColor(R.color.spoken_back_press));
        } else {
            cache.title.setTextColor(mContext.getResources().getColor(R.color.fragment_text));
        }

        // The progress area is always hidden on bind; setData only changes its background and text
        // and never makes it visible.
        cache.linearLayout.setVisibility(View.GONE);
        // Final copies let the anonymous listeners below capture the position and holder; the
        // listener is replaced on every bind so a recycled row always acts on its current entry.
        final int index = position;

        final ViewHolder fCache = cache;

        cache.total_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty saved phone counts as logged out: the login prompt is shown and nothing
                // else happens on this tap.
                if (ConfigManager.Instance(mContext).loadString("phone").equals("")) {
                    AccountManager.Instace(mContext).Login(mContext);//如果没有登录，就弹出登录窗口
                    return;
                }

                // The saved question index is looked up under a key built from appid, chapter_id
                // and chapter_parent_id; 0 means there is no progress to resume.
                int curQuestion = ConfigManager.Instance(mContext).loadInt(curTitleInfo.appid + curTitleInfo.chapter_id + curTitleInfo.chapter_parent_id);
                if (curQuestion == 0) {
                    if (helper == null) {
                        helper = new ZDBHelper(mContext);
                    }
                    // The fresh start time is stored on the entry and written through
                    // updateListTestInfo before the activity starts.
                    long curtime = System.currentTimeMillis();
                    Log.i("currentTimeMillis", "onClick:00== " + curtime);
                    curTitleInfo.time = curtime;
                    helper.updateListTestInfo(curTitleInfo);
                    // The in-memory flag and the title colour change right away without
                    // notifyDataSetChanged, so only this row is recoloured.
                    curTitleInfo.isread = 1;
                    fCache.title.setTextColor(mContext.getResources().getColor(R.color.spoken_back_press));

                    // The same stats record is built on all three launch paths; only position and
                    // entry fields vary.
                    UserCountInfo userCountInfo = new UserCountInfo();
                    userCountInfo.page_code = "KaoyanBase";
                    userCountInfo.page_name = "心理学考研做题详情";
                    userCountInfo.from_page_code = "TestFragment";
                    userCountInfo.from_page_name = "题库";
                    // Position 3, for example, gives "ListView_3".
                    userCountInfo.from_position_code = "ListView_" + position;
                    userCountInfo.from_position_name = curTitleInfo.title + "";
                    userCountInfo.vendor = "" + ConfigManager.Instance(mContext).loadString("channel");
                    userCountInfo.content_type = "test_content_detail";
                    userCountInfo.ext1 = curTitleInfo.chapter_id + "";
                    userCountInfo.ext2 = curTitleInfo.title + "";
                    userCountInfo.ext3 = curTitleInfo.id + "";
                    userCountInfo.ext4 = curTitleInfo.title + "";
                    UIUtils.setPageStatslog(userCountInfo);

                    // The "year" extra carries the whole TestInfo object, which putExtra accepts
                    // only because TestInfo is Serializable or Parcelable.
                    Intent mIntent = new Intent();
                    mIntent.setClass(mContext, KaoyanBase.class);
                    mIntent.putExtra("position", index);
                    mIntent.putExtra("year", curTitleInfo);
                    mIntent.putExtra("title", curTitleInfo.title);
                    mIntent.putExtra("parent_title", mChapterParentTitle);
                    mIntent.putExtra("curQuestion", curQuestion);
                    // These shared singleton fields are set before startActivity so the launched
                    // screen can read the same entry and stats values.
                    DataManager.Instance().curTestInfo = curTitleInfo;
                    DataManager.Instance().PageStats_year = curTitleInfo.chapter_id;
                    DataManager.Instance().PageStats_title = curTitleInfo.title;
                    DataManager.Instance().PageStats_index = curTitleInfo.id + "";
                    DataManager.Instance().PageStats_Number_text = curTitleInfo.title + "";
                    mContext.startActivity(mIntent);
                } else {
                    // The cancel button means start over and the confirm button means resume from
                    // the saved index.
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
                                    // Restarting first deletes the stored answers for this entry,
                                    // then stamps a new start time just as a first-time launch
                                    // does.
                                    helper.deleteAllBaseTestInfo(curTitleInfo);
                                    long curtime = System.currentTimeMillis();
                                    Log.i("currentTimeMillis", "onClick:重新== " + curtime);
                                    curTitleInfo.time = curtime;
                                    helper.updateListTestInfo(curTitleInfo);
                                    curTitleInfo.isread = 1;
                                    fCache.title.setTextColor(mContext.getResources().getColor(R.color.spoken_back_press));

                                    UserCountInfo userCountInfo = new UserCountInfo();
                                    userCountInfo.page_code = "KaoyanBase";
                                    userCountInfo.page_name = "心理学考研做题详情";
                                    userCountInfo.from_page_code = "TestFragment";
                                    userCountInfo.from_page_name = "题库";
                                    userCountInfo.from_position_code = "ListView_" + position;
                                    userCountInfo.from_position_name = curTitleInfo.title + "";
                                    userCountInfo.vendor = "" + ConfigManager.Instance(mContext).loadString("channel");
                                    userCountInfo.content_type = "test_content_detail";
                                    userCountInfo.ext1 = curTitleInfo.chapter_id + "";
                                    userCountInfo.ext2 = curTitleInfo.title + "";
                                    userCountInfo.ext3 = curTitleInfo.id + "";
                                    userCountInfo.ext4 = curTitleInfo.title + "";
                                    UIUtils.setPageStatslog(userCountInfo);

                                    Intent mIntent = new Intent();
                                    mIntent.setClass(mContext, KaoyanBase.class);
                                    mIntent.putExtra("position", index);
                                    // Restarting always opens at question 0, whatever index was
                                    // saved.
                                    mIntent.putExtra("curQuestion", 0);
                                    mIntent.putExtra("year", curTitleInfo);
                                    mIntent.putExtra("title", curTitleInfo.title);
                                    mIntent.putExtra("parent_title", mChapterParentTitle);
                                    DataManager.Instance().curTestInfo = curTitleInfo;
                                    DataManager.Instance().PageStats_year = curTitleInfo.chapter_id;
                                    DataManager.Instance().PageStats_title = curTitleInfo.title;
                                    DataManager.Instance().PageStats_index = curTitleInfo.id + "";
                                    DataManager.Instance().PageStats_Number_text = curTitleInfo.title + "";
                                    mContext.startActivity(mIntent);

                                }
                            })
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismiss();
                                    // Continuing leaves the entry's time unchanged and writes
                                    // nothing to the database before launching.
                                    Log.i("currentTimeMillis", "onClick:继续== " + curTitleInfo.time);
                                    curTitleInfo.isread = 1;
                                    fCache.title.setTextColor(mContext.getResources().getColor(R.color.spoken_back_press));

                                    UserCountInfo userCountInfo = new UserCountInfo();
                                    userCountInfo.page_code = "KaoyanBase";
                                    userCountInfo.page_name = "心理学考研做题详情";
                                    userCountInfo.from_page_code = "TestFragment";
                                    userCountInfo.from_page_name = "题库";
                                    userCountInfo.from_position_code = "ListView_" + position;
                                    userCountInfo.from_position_name = curTitleInfo.title + "";
                                    userCountInfo.vendor = "" + ConfigManager.Instance(mContext).loadString("channel");
                                    userCountInfo.content_type = "test_content_detail";
                                    userCountInfo.ext1 = curTitleInfo.chapter_id + "";
                                    userCountInfo.ext2 = curTitleInfo.title + "";
                                    userCountInfo.ext3 = curTitleInfo.id + "";
                                    userCountInfo.ext4 = curTitleInfo.title + "";
                                    UIUtils.setPageStatslog(userCountInfo);

                                    Intent mIntent = new Intent();
                                    mIntent.setClass(mContext, KaoyanBase.class);
                                    mIntent.putExtra("position", index);
                                    mIntent.putExtra("year", curTitleInfo);
                                    // The saved index read at tap time is handed over so the
                                    // answering screen can resume there.
                                    mIntent.putExtra("curQuestion", curQuestion);
                                    mIntent.putExtra("title", curTitleInfo.title);
                                    mIntent.putExtra("parent_title", mChapterParentTitle);
                                    DataManager.Instance().curTestInfo = curTitleInfo;
                                    DataManager.Instance().PageStats_year = curTitleInfo.chapter_id;
                                    DataManager.Instance().PageStats_title = curTitleInfo.title;
                                    DataManager.Instance().PageStats_index = curTitleInfo.id + "";
                                    DataManager.Instance().PageStats_Number_text = curTitleInfo.title + "";
                                    mContext.startActivity(mIntent);

                                }
                            }).show();
                }
            }
        });
        return convertView;
    }

    /**
     * A totalsize of -1 marks an unknown size and gives 0; otherwise multiplying before dividing
     * keeps integer precision, for example 30 of 120 gives 3000 / 120 = 25.
     */
    public int getProgressValue(long totalsize, long currentsize) {
        if (totalsize == -1)
            return 0;
        return (int) (currentsize * 100 / totalsize);
    }

    /**
     * A negative Progress leaves the row untouched. A value of 100 with no download running shows
     * the play background and clears the text, and any other value shows the download background
     * with text such as "40%".
     */
    private void setData(ViewHolder holder1, int index) {
        TestInfo curTitleInfo = testList.get(index);
        if (curTitleInfo.Progress >= 0) {
            holder1.linearLayout.setVisibility(View.VISIBLE);
            if (curTitleInfo.Progress == 100 && !curTitleInfo.isDownloading) {
                holder1.linearLayout.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.play_go));
                holder1.testprogess.setText("");
            } else {
                holder1.linearLayout.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.download_go));
                holder1.testprogess.setText(curTitleInfo.Progress + "%");
            }
        }
    }

    /**
     * pView must be a row built by getView, because its tag must hold a ViewHolder, and pos must
     * be the entry that row currently shows; a null view is ignored.
     */
    public void updateView(View pView, int pos) {
        if (pView == null) return;

        ViewHolder holder = (ViewHolder) pView.getTag(); // 得到缓存
        // The progress TextView is looked up again from the row itself before setData writes to
        // it.
        holder.testprogess = (TextView) pView.findViewById(R.id.tv_progess);
        setData(holder, pos); // 根据缓存，设置数据
    }

    /**
     * Whole minutes and leftover seconds come from integer division and remainder, so 125 gives
     * "2分5秒", while 45 and 0 give "45秒" and "0秒" because the minute part is dropped when it is
     * zero.
     */
    public String transTime(int second) {
        int i = second / 60;
        int j = second % 60;
        if (i > 0) {
            return i + "分" + j + "秒";
        } else {
            return j + "秒";
        }
    }

    /**
     * Holds the views found once per inflated row, so recycled rows skip findViewById; only title,
     * linearLayout, testprogess and total_ll are used by the code here.
     */
    class ViewHolder {
        public LinearLayout linearLayout, detail, ad, total_ll;
        public TextView testprogess, title, tixing, shichang, tv_type, fengzhi;
        public ImageView ri_img;
    }
}
