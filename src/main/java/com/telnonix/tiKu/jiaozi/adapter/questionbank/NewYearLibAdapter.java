/*
 * Drives a list of titles for a question bank type screen and tracks which one is highlighted
 * through each TestInfo's click flag. getView binds each title, colors it by that flag and
 * attaches a tap handler. On a tap the handler stores the chosen entry and its index in the
 * DataManager singleton, then asks the hosting activity that matches mCurTiku to reload papers for
 * the entry's chapter_id. It then moves the flag to the tapped entry and redraws. upDateView makes
 * the same kind of selection from code, keyed by a year string. Two helpers format a percentage
 * and a minutes/seconds label.
 */
package com.telnonix.tiKu.jiaozi.adapter.questionbank;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.activity.questionbank.psychology.QuestionBankTypeActivity;
import com.telnonix.tiKu.jiaozi.entity.TestInfo;
import com.telnonix.tiKu.jiaozi.manager.DataManager;

import java.util.ArrayList;

/**
 * 练习模式第一级别列表适配器
 *
 */
public class NewYearLibAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * The click flags are written straight into these TestInfo objects, so a selection is visible
     * to anyone else holding the same list.
     */
    private ArrayList<TestInfo> testList;
    private int screenWidth;
    /**
     * Chooses which activity type gets the reload call in getView's switch, by exact string match.
     */
    private String mCurTiku = "";

    public NewYearLibAdapter(Context context, ArrayList<TestInfo> testList,
                             int screenWidth, String curTiku) {
        mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.testList = testList;
        this.screenWidth = screenWidth;
        mCurTiku = curTiku;
    }

    /**
     * Unlike the list's initial value, a replacement triggers an immediate redraw.
     */
    public void setBanners(ArrayList<TestInfo> banners) {
        this.testList = banners;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Assumes testList is non-null; a null list passed to the constructor throws here.
        return testList.size();
    }

    @Override
    public Object getItem(int position) {
        // No range guard here, unlike getView; an out-of-range position throws
        // IndexOutOfBoundsException.
        return testList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.tiku_year_type_left_item, null);
            viewHolder = new ViewHolder();
            viewHolder.title = (TextView) convertView.findViewById(R.id.tv_year_item);
            viewHolder.icon_function_listen = (ImageView) convertView.findViewById(R.id.icon_function_listen);
            viewHolder.linearLayout = (LinearLayout) convertView.findViewById(R.id.test_in_relativlayout);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Skips binding when the position falls outside the list, for example after it has shrunk.
        if ((position < testList.size()) && (position >= 0)) {
            TestInfo curTitleInfo = testList.get(position);
            // Both branches set the text and icon colors, because a recycled row may still carry
            // the previous row's highlight.
            if (curTitleInfo.click) {
                viewHolder.title.setTextColor(mContext.getResources().getColor(R.color.orange));
                viewHolder.icon_function_listen.setBackgroundColor(mContext.getResources().getColor(R.color.orange));
            } else {
                viewHolder.title.setTextColor(mContext.getResources().getColor(R.color.fragment_text));
                viewHolder.icon_function_listen.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }
            // A null or empty year_title shows a fixed server-error message instead of a blank
            // row.
            if (TextUtils.isEmpty(curTitleInfo.year_title)) {
                viewHolder.title.setText("服务器异常");
            } else {
                viewHolder.title.setText(curTitleInfo.year_title);
            }
            // The handler captures this bind's curTitleInfo and position, so it acts on the entry
            // currently shown in the row.
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // A one-element list holding just the tapped entry is stored in the shared
                    // DataManager, along with the index below.
                    ArrayList<TestInfo> curTitleInfos = new ArrayList<TestInfo>();
                    curTitleInfos.add(curTitleInfo);
                    DataManager.Instance().ShuXueDate = curTitleInfos;

                    //保存当前年份title的index
                    DataManager.Instance().PageStats_index = position + "";
                    //更新试卷列表
                    switch (mCurTiku) {
                        // Each case calls updateYearList only if mContext is that package's
                        // QuestionBankTypeActivity; with a mismatched context the case does
                        // nothing, but the highlight still moves.
                        case "psychology":
                            if (mContext instanceof QuestionBankTypeActivity) {
                                ((QuestionBankTypeActivity) mContext).updateYearList(curTitleInfo.chapter_id);
                            }
                            break;
                        case "education":
                            if (mContext instanceof com.telnonix.tiKu.jiaozi.activity.questionbank.e311.QuestionBankTypeActivity) {
                                ((com.telnonix.tiKu.jiaozi.activity.questionbank.e311.QuestionBankTypeActivity) mContext).updateYearList(curTitleInfo.chapter_id);
                            }
                            break;
                        case "mathematics":
                            if (mContext instanceof com.telnonix.tiKu.jiaozi.activity.questionbank.mathematics.QuestionBankTypeActivity) {
                                ((com.telnonix.tiKu.jiaozi.activity.questionbank.mathematics.QuestionBankTypeActivity) mContext).updateYearList(curTitleInfo.chapter_id);
                            }
                            break;
                        case "jurismaster":
                            if (mContext instanceof com.telnonix.tiKu.jiaozi.activity.questionbank.jurismaster.QuestionBankTypeActivity) {
                                ((com.telnonix.tiKu.jiaozi.activity.questionbank.jurismaster.QuestionBankTypeActivity) mContext).updateYearList(curTitleInfo.chapter_id);
                            }
                            break;
                        case "computer":
                            if (mContext instanceof com.telnonix.tiKu.jiaozi.activity.questionbank.computer.QuestionBankTypeActivity) {
                                ((com.telnonix.tiKu.jiaozi.activity.questionbank.computer.QuestionBankTypeActivity) mContext).updateYearList(curTitleInfo.chapter_id);
                            }
                            break;
                        case "medical":
                            if (mContext instanceof com.telnonix.tiKu.jiaozi.activity.questionbank.medical.QuestionBankTypeActivity) {
                                ((com.telnonix.tiKu.jiaozi.activity.questionbank.medical.QuestionBankTypeActivity) mContext).updateYearList(curTitleInfo.chapter_id);
                            }
                            break;
                        case "ncre.one":
                            if (mContext instanceof com.telnonix.tiKu.jiaozi.activity.questionbank.one.QuestionBankTypeActivity) {
                                ((com.telnonix.tiKu.jiaozi.activity.questionbank.one.QuestionBankTypeActivity) mContext).updateYearList(curTitleInfo.chapter_id);
                            }
                            break;
                        case "ncre":
                            if (mContext instanceof com.telnonix.tiKu.jiaozi.activity.questionbank.ncre.QuestionBankTypeActivity) {
                                ((com.telnonix.tiKu.jiaozi.activity.questionbank.ncre.QuestionBankTypeActivity) mContext).updateYearList(curTitleInfo.chapter_id);
                            }
                            break;
                        case "concept":
                            if (mContext instanceof com.telnonix.tiKu.jiaozi.activity.questionbank.concept.QuestionBankTypeActivity) {
                                ((com.telnonix.tiKu.jiaozi.activity.questionbank.concept.QuestionBankTypeActivity) mContext).updateYearList(curTitleInfo.chapter_id);
                            }
                            break;
                        case "mba":
                            if (mContext instanceof com.telnonix.tiKu.jiaozi.activity.questionbank.mba.QuestionBankTypeActivity) {
                                ((com.telnonix.tiKu.jiaozi.activity.questionbank.mba.QuestionBankTypeActivity) mContext).updateYearList(curTitleInfo.chapter_id);
                            }
                            break;
                        case "politics":
                            if (mContext instanceof com.telnonix.tiKu.jiaozi.activity.questionbank.politics.QuestionBankTypeActivity) {
                                ((com.telnonix.tiKu.jiaozi.activity.questionbank.politics.QuestionBankTypeActivity) mContext).updateYearList(curTitleInfo.chapter_id);
                            }
                            break;
                        // Any value not listed is handled exactly like politics.
                        default:
                            if (mContext instanceof com.telnonix.tiKu.jiaozi.activity.questionbank.politics.QuestionBankTypeActivity) {
                                ((com.telnonix.tiKu.jiaozi.activity.questionbank.politics.QuestionBankTypeActivity) mContext).updateYearList(curTitleInfo.chapter_id);
                            }
                            break;
                    }

                    // Every flag is cleared before the tapped one is set, so after a tap exactly
                    // one row is highlighted. notifyDataSetChanged then redraws all visible rows
                    // with the new colors.
                    for (TestInfo temp : testList) {
                        temp.click = false;
                    }
                    curTitleInfo.click = true;
                    NewYearLibAdapter.this.notifyDataSetChanged();
                }
            };
            viewHolder.linearLayout.setOnClickListener(onClickListener);
        }
        return convertView;
    }

    /**
     * A programmatic selection. It stores info and position in DataManager like a tap does, but
     * the only activity type it reloads is the politics one. It passes the year itself rather than
     * a chapter_id.
     */
    public void upDateView(String year, TestInfo info, int position){
        ArrayList<TestInfo> curTitleInfos = new ArrayList<TestInfo>();
        curTitleInfos.add(info);
        DataManager.Instance().ShuXueDate = curTitleInfos;

        //保存当前年份title的index
        DataManager.Instance().PageStats_index = position + "";
        if (mContext instanceof com.telnonix.tiKu.jiaozi.activity.questionbank.politics.QuestionBankTypeActivity) {
            ((com.telnonix.tiKu.jiaozi.activity.questionbank.politics.QuestionBankTypeActivity) mContext).updateYearList(year);
        }

        // Matches on title, not year_title, by substring. Every entry whose title contains year is
        // flagged, so several rows can end up highlighted, and none are if nothing matches.
        for (TestInfo testInfo : testList) {
            testInfo.click = false;
            if (testInfo.title.contains(year)) {
                testInfo.click = true;
            }
        }
        NewYearLibAdapter.this.notifyDataSetChanged();
    }

    class ViewHolder {
        public TextView title;
        public ImageView icon_function_listen;
        public LinearLayout linearLayout;
    }

    /**
     * A total of -1 is treated as unknown and gives 0. Otherwise the result is a truncated
     * percentage, e.g. position 30 of total 120 gives 30*100/120 = 25. Any other total must be
     * non-zero.
     */
    public int getProgressValue(long total, long position) {
        if (total == -1) {
            return 0;
        } else {

            long progress = position * 100 / total;
            return (int) progress;
        }
    }

    /**
     * Splits seconds into whole minutes and the remainder. 125 gives 2 minutes 5 seconds, with
     * both units in the label; 45 gives a seconds-only label because the minute part is 0.
     */
    public String transTime(int time) {
        int a = time / 60;
        int b = time % 60;
        String music_time = "";
        if (a > 0) {
            music_time = a + "分" + b + "秒";
        } else {
            music_time = b + "秒";
        }
        return music_time;
    }

}
