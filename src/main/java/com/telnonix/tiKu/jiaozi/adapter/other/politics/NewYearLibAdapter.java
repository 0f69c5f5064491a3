/*
 * Backs a clickable list of year entries: each row shows an entry's year_title and is highlighted
 * when that entry's click flag is set. Tapping a row, or calling upDateView, stores the chosen
 * entry and its index in the DataManager singleton, tells the hosting QuestionBankTypeActivity to
 * reload its chapter list, then moves the highlight and redraws. The click flags on the shared
 * TestInfo objects are the only selection state, so whoever owns the list sees the same highlight.
 * Two small formatting helpers for percentages and durations sit alongside.
 */
package com.telnonix.tiKu.jiaozi.adapter.other.politics;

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
 * Rows are bound lazily by getView; the list passed in is held by reference, so changes the caller
 * makes to it show after the next notifyDataSetChanged.
 */
public class NewYearLibAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<TestInfo> testList;
    /**
     * Kept from the constructor but not read by any method here.
     */
    private int screenWidth;
    /**
     * Chooses which activity class the row click forwards to; values outside the switch cases fall
     * back to the politics activity.
     */
    private String mCurTiku = "";

    /**
     * The context must be the hosting activity for clicks to reach updateYearList, because the
     * listener casts it after an instanceof check.
     */
    public NewYearLibAdapter(Context context,
                             ArrayList<TestInfo> banners, int screenWidth,String curTiku) {
        this.mContext = context;
        this.mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.testList = banners;
        this.screenWidth = screenWidth;
        this.mCurTiku = curTiku;
    }

    /**
     * Swaps the backing list and redraws at once; the new list's click flags decide the highlight.
     */
    public void setBanners(ArrayList<TestInfo> banners) {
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

        // The position doubles as the id, so ids shift when the list is replaced or reordered.
        return position;
    }

    @Override
    public View getView(final int index, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflate and look up child views once per new row, then reuse them from the tag when the
        // row is recycled.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.tiku_year_type_left_item,
                    null);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.tv_year_item);
            holder.icon_function_listen = (ImageView) convertView.findViewById(R.id.icon_function_listen);
            holder.linearLayout = (LinearLayout) convertView.findViewById(R.id.test_in_relativlayout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Out-of-range positions return the row unbound rather than throwing from get.
        if (index >= testList.size() || index < 0) return convertView;
        final TestInfo curTitleInfo = testList.get(index);
        // Both branches set both colors because a recycled row may still carry the other state's
        // colors.
        if (curTitleInfo.click) {
            holder.title.setTextColor(mContext.getResources().getColor(R.color.orange));
            holder.icon_function_listen.setBackgroundColor(mContext.getResources().getColor(R.color.orange));
        } else {
            holder.title.setTextColor(mContext.getResources().getColor(R.color.fragment_text));
            holder.icon_function_listen.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
        // Null or empty titles show a fixed fallback text instead of a blank row.
        if (TextUtils.isEmpty(curTitleInfo.year_title)) {
            holder.title.setText("服务器异常");
        } else {
            String year_title = curTitleInfo.year_title;
            holder.title.setText(year_title);
        }
        // A new listener is built on every bind so it captures this row's index and entry, not
        // those of the row the view was recycled from.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<TestInfo> info = new ArrayList<TestInfo>();
                info.add(curTitleInfo);
                // The singleton receives a one-element list holding only the tapped entry, and the
                // index as text, e.g. position 3 becomes "3".
                DataManager.Instance().ShuXueDate = info;
                DataManager.Instance().PageStats_index = "" + index;
                //刷新章节的列表
                switch (mCurTiku) {
                    case "politics":
                        // Each case checks the context type first, so a mismatch between mCurTiku
                        // and the host activity silently skips the reload.
                        if (mContext instanceof com.telnonix.tiKu.jiaozi.activity.questionbank.politics.QuestionBankTypeActivity) {
                            ((com.telnonix.tiKu.jiaozi.activity.questionbank.politics.QuestionBankTypeActivity) mContext)
                                    .updateYearList(curTitleInfo.chapter_id);
                        }
                        break;
                    case "mba":
                        if (mContext instanceof com.telnonix.tiKu.jiaozi.activity.questionbank.mba.QuestionBankTypeActivity) {
                            ((com.telnonix.tiKu.jiaozi.activity.questionbank.mba.QuestionBankTypeActivity) mContext)
                                    .updateYearList(curTitleInfo.chapter_id);
                        }
                        break;
                    case "jurismaster":
                        if (mContext instanceof com.telnonix.tiKu.jiaozi.activity.questionbank.jurismaster.QuestionBankTypeActivity) {
                            ((com.telnonix.tiKu.jiaozi.activity.questionbank.jurismaster.QuestionBankTypeActivity) mContext)
                                    .updateYearList(curTitleInfo.chapter_id);
                        }
                        break;
                    case "psychology":
                        if (mContext instanceof QuestionBankTypeActivity) {
                            ((QuestionBankTypeActivity) mContext)
                                    .updateYearList(curTitleInfo.chapter_id);
                        }
                        break;
                    case "mathematics":
                        if (mContext instanceof com.telnonix.tiKu.jiaozi.activity.questionbank.mathematics.QuestionBankTypeActivity) {
                            ((com.telnonix.tiKu.jiaozi.activity.questionbank.mathematics.QuestionBankTypeActivity) mContext)
                                    .updateYearList(curTitleInfo.chapter_id);
                        }
                        break;
                    case "ncre":
                        if (mContext instanceof com.telnonix.tiKu.jiaozi.activity.questionbank.ncre.QuestionBankTypeActivity) {
                            ((com.telnonix.tiKu.jiaozi.activity.questionbank.ncre.QuestionBankTypeActivity) mContext)
                                    .updateYearList(curTitleInfo.chapter_id);
                        }
                        break;
                    case "ncre.one":
                        if (mContext instanceof com.telnonix.tiKu.jiaozi.activity.questionbank.one.QuestionBankTypeActivity) {
                            ((com.telnonix.tiKu.jiaozi.activity.questionbank.one.QuestionBankTypeActivity) mContext)
                                    .updateYearList(curTitleInfo.chapter_id);
                        }
                        break;
                    case "education":
                        if (mContext instanceof com.telnonix.tiKu.jiaozi.activity.questionbank.e311.QuestionBankTypeActivity) {
                            ((com.telnonix.tiKu.jiaozi.activity.questionbank.e311.QuestionBankTypeActivity) mContext)
                                    .updateYearList(curTitleInfo.chapter_id);
                        }
                        break;
                    case "medical":
                        if (mContext instanceof com.telnonix.tiKu.jiaozi.activity.questionbank.medical.QuestionBankTypeActivity) {
                            ((com.telnonix.tiKu.jiaozi.activity.questionbank.medical.QuestionBankTypeActivity) mContext)
                                    .updateYearList(curTitleInfo.chapter_id);
                        }
                        break;
                    case "concept":
                        if (mContext instanceof com.telnonix.tiKu.jiaozi.activity.questionbank.concept.QuestionBankTypeActivity) {
                            ((com.telnonix.tiKu.jiaozi.activity.questionbank.concept.QuestionBankTypeActivity) mContext)
                                    .updateYearList(curTitleInfo.chapter_id);
                        }
                        break;
                    default:
                        if (mContext instanceof com.telnonix.tiKu.jiaozi.activity.questionbank.politics.QuestionBankTypeActivity) {
                            ((com.telnonix.tiKu.jiaozi.activity.questionbank.politics.QuestionBankTypeActivity) mContext)
                                    .updateYearList(curTitleInfo.chapter_id);
                        }
                        break;
                }
                // Clearing every flag before setting the tapped one keeps the highlight on a
                // single row; the redraw then repaints all rows.
                for (TestInfo information : testList) {
                    information.click = false;
                }
                curTitleInfo.click = true;
                NewYearLibAdapter.this.notifyDataSetChanged();
            }
        };
        holder.linearLayout.setOnClickListener(clickListener);
        return convertView;
    }

    /**
     * Unlike the row click, this passes the given title to updateYearList rather than a
     * chapter_id, and only a politics host activity is notified whatever mCurTiku holds.
     */
    public void upDateView(String title, TestInfo info, int index) {
        ArrayList<TestInfo> info_list = new ArrayList<TestInfo>();
        info_list.add(info);
        DataManager.Instance().ShuXueDate = info_list;
        DataManager.Instance().PageStats_index = "" + index;
        //更新章节的列表
        if (mContext instanceof com.telnonix.tiKu.jiaozi.activity.questionbank.politics.QuestionBankTypeActivity) {
            ((com.telnonix.tiKu.jiaozi.activity.questionbank.politics.QuestionBankTypeActivity) mContext)
                    .updateYearList(title);
        }
        for (TestInfo information : testList) {
            information.click = false;
            // Matching uses substring containment on the title field, not year_title, so several
            // entries can end up highlighted, e.g. a title "2019" marks both "2019A" and "2019B".
            if (information.title.contains(title)) {
                //刷新到目标view
                information.click = true;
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
     * Returns a whole percent; a total of -1 means unknown size and yields 0.
     */
    public int getProgressValue(long totalBytes, long currentBytes) {
        if (totalBytes == -1) {
            return 0;
        }
        // Multiplying before dividing keeps precision in long arithmetic, e.g. 512 of 2048 gives
        // 51200 / 2048 = 25; a total of 0 throws ArithmeticException.
        return (int) (currentBytes * 100 / totalBytes);
    }

    /**
     * Formats a count of seconds with minute and second suffixes, e.g. 125 gives m = 2, s = 5 and
     * "2分5秒", while 45 gives only "45秒".
     */
    public String transTime(int time) {

        int m = time / 60;

        int s = time % 60;

        // Minutes appear only when at least one full minute is present, so 60 gives "1分0秒" but 59
        // gives "59秒".
        if (m > 0) {
            return m + "分" + s + "秒";
        } else {
            return s + "秒";
        }

    }
}
