/*
 * Backs a CET-6 reading list with one row per TitleInfo: "test" rows show exam metadata and an
 * expandable panel of reading-section shortcuts, and any other type shows a clickable image card.
 * getView binds each row and attaches click handlers that share the expansion state (oldshow,
 * lastindex, isexpand). Those handlers load question data through TLDBRCet6Helper into the
 * DataManager singleton before starting the matching detail activity, so each detail screen reads
 * its content from DataManager rather than from the intent. The constructor publishes the list to
 * DataManager.titleInfoList, and the section handlers read entries back from there.
 */
package com.telnonix.tiKu.jiaozi.adapter.other.cet6;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.activity.excellentcourse.CourseDetailActivity;
import com.telnonix.tiKu.jiaozi.activity.questionbank.cet6.QuestionBankTypeActivity;
import com.telnonix.tiKu.jiaozi.activity.questionbank.reading.cet6.FillINBlankDetail;
import com.telnonix.tiKu.jiaozi.activity.questionbank.reading.cet6.ParaMatchDetail;
import com.telnonix.tiKu.jiaozi.activity.questionbank.reading.cet6.ReadingQuestionDetail;
import com.telnonix.tiKu.jiaozi.application.SpeakingApplication;
import com.telnonix.tiKu.jiaozi.entity.TitleInfo;
import com.telnonix.tiKu.jiaozi.manager.DataManager;
import com.telnonix.tiKu.jiaozi.providers.DownloadManager;
import com.telnonix.tiKu.jiaozi.sqlite.cet6.TLDBRCet6Helper;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class NewTestLibRAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<TitleInfo> testList;
    /**
     * Stored when the adapter is built but not read anywhere in this adapter.
     */
    DownloadManager mDownloadManager;
    /**
     * Width in pixels used to size the ad image; the height is derived from it at a 640:360 ratio.
     */
    private int screenWidth;
    /**
     * Position of the most recently clicked title, or -1 before any click; the toggle logic
     * compares it against the clicked position.
     */
    public int lastindex = -1;
    /**
     * Per-position caches of the title view and the expandable panel last bound by getView. The
     * size is fixed at 100, so positions must stay below 100 or the array writes in getView throw.
     */
    public TextView[] titlelist = new TextView[100];
    public LinearLayout[] oldlinearlayout = new LinearLayout[100];
    /**
     * Whether each position's section panel is expanded; getView reads it to choose visibility and
     * title styling. The constructor fills every slot with false, so unboxing never meets null.
     */
    public Boolean[] oldshow = new Boolean[100];
    /**
     * True while the row at lastindex is expanded; it lets a second click on the same title
     * collapse the row instead of reopening it.
     */
    public Boolean isexpand = false;

    public NewTestLibRAdapter(Context context, ArrayList<TitleInfo> banners,
                              DownloadManager downloadManager, int width) {
        mContext = context;
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        testList = banners;
        screenWidth = width;
        mDownloadManager = downloadManager;
        for (int i = 0; i < 100; i++) {
            oldshow[i] = false;
        }
        // The section click handlers read entries from this shared list, not from testList, so
        // this assignment must happen before any of them can fire.
        DataManager.Instance().titleInfoList = testList;
    }

    /**
     * Replaces only the adapter's own list: DataManager.titleInfoList keeps the list passed to the
     * constructor, and nothing here calls notifyDataSetChanged.
     */
    public void setBanners(ArrayList<TitleInfo> banners) {
        testList = banners;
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
        // The position doubles as the id, so ids are not stable if the list changes.
        return position;
    }

    /**
     * Holds the row's child views so a recycled convertView skips the findViewById lookups.
     */
    class ViewHolder {
        public TextView testprogess;
        public TextView title;
        public TextView tixing;
        public TextView shichang;
        public TextView fengzhi;
        public LinearLayout detail;
        public LinearLayout ad;
        public ImageView ri_img;
        public LinearLayout ll_new_tiku;
        public LinearLayout ll_title;
        public TextView tv_text12;
        public TextView tv_text34;
        public TextView tv_text811;
        public TextView tv_text1618;
        public TextView tv_type;
    }

    /**
     * Compact year code of the last "test" row bound by getView, overwritten on every bind.
     */
    public String year;

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so the layout's root layout params are not applied
            // against the ListView.
            convertView = mInflater.inflate(R.layout.testlib_in_cet6r, null);
            holder = new ViewHolder();
            holder.testprogess = ((TextView) convertView
                    .findViewById(R.id.tv_progess));
            holder.title = ((TextView) convertView.findViewById(R.id.tv_title));
            holder.tixing = ((TextView) convertView.findViewById(R.id.tv_tixing));
            holder.shichang = ((TextView) convertView.findViewById(R.id.tv_shichang));
            holder.tv_type = ((TextView) convertView.findViewById(R.id.tv_type));
            holder.fengzhi = ((TextView) convertView.findViewById(R.id.tv_fengzhi));
            holder.detail = ((LinearLayout) convertView.findViewById(R.id.ll_detail));
            holder.ad = ((LinearLayout) convertView.findViewById(R.id.ll_ad));
            holder.ri_img = (ImageView) convertView
                    .findViewById(R.id.ri_img);
            holder.ll_new_tiku = (LinearLayout) convertView.findViewById(R.id.ll_new_tiku);
            holder.ll_title = (LinearLayout) convertView.findViewById(R.id.ll_title);
            holder.tv_text12 = (TextView) convertView.findViewById(R.id.tv_text12);
            holder.tv_text34 = (TextView) convertView.findViewById(R.id.tv_text34);
            holder.tv_text811 = (TextView) convertView.findViewById(R.id.tv_text811);
            holder.tv_text1618 = (TextView) convertView.findViewById(R.id.tv_text1618);
            convertView.setTag(holder);


        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Records the views now bound to this position. The assignment and the styling below run
        // before the bounds check, so they also run for any out-of-range position.
        oldlinearlayout[position] = holder.ll_new_tiku;
        titlelist[position] = holder.title;
        // Expanded rows get an orange, bold, 15sp title and a visible panel; collapsed rows get
        // the default colour, normal weight and 13sp. Both branches set every property, so a
        // recycled view never keeps the previous row's styling.
        if (oldshow[position]) {
            oldlinearlayout[position].setVisibility(View.VISIBLE);
            titlelist[position].setTextColor(mContext.getResources().getColor(R.color.orange));
            titlelist[position].setTextSize(15.0F);
            titlelist[position].setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            oldlinearlayout[position].setVisibility(View.GONE);
            titlelist[position].setTextColor(mContext.getResources().getColor(R.color.fragment_text));
            titlelist[position].setTextSize(13.0F);
            titlelist[position].setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        // Defensive range check: the styling above has already indexed the arrays with this
        // position.
        if (position < testList.size() && position >= 0) {
            final TitleInfo curTitleInfo = testList.get(position);
            if (curTitleInfo.type.equals("test")) {
                holder.ad.setVisibility(View.GONE);
                holder.detail.setVisibility(View.VISIBLE);
                // Strips the year, month, ordinal and set markers and the 星火版 marker to leave a
                // digit code. For example "2016年06月第1套" gives "2016061" (7 characters), and
                // "2016年06月" gives "201606" (6 characters).
                year = curTitleInfo.year;
                year = year.replace("年", "");
                year = year.replace("月", "");
                year = year.replace("第", "");
                year = year.replace("套", "");
                year = year.replace("星火版", "");

                String title = curTitleInfo.year;
                // Renames June 2016 sets to the simulated new-format label. For "2016年06月第0套" the
                // first replace gives "新题型模拟题第0套", and the second turns that whole string into
                // "官方新题型样卷".
                if (title.contains("2016年06月") && year.length() <= 7) {
                    title = title.replace("2016年06月", "新题型模拟题")
                            .replace("新题型模拟题第0套", "官方新题型样卷");
                }
                if (title.contains("星火版")) {
                    // Drops the characters at indexes 9 through 11 and then any remaining 星火版
                    // marker, so the title must be at least 12 characters long or substring
                    // throws.
                    title = title.substring(0, 9) + title.substring(12);
                    title = title.replace("星火版", "");
                }
                holder.fengzhi.setText("占35%");
                // isTest selects the new-format labels with a 25-minute duration, otherwise the
                // past-paper labels with 30 minutes. Among new-format rows, a 7-character code
                // marks a June 2016 set: "2016060" is labelled as the official sample and any
                // other 7-character code as a mock test.
                if (curTitleInfo.isTest) {
                    holder.tixing.setText("新题型");
                    holder.tv_type.setText("优化试题");
                    holder.shichang.setText("25分钟");
                    if (year.length() == 7) {
                        if (year.equals("2016060")) {
                            holder.tixing.setText("新题型");
                            holder.tv_type.setText("官方样卷");
                        } else {
                            holder.tixing.setText("新题型");
                            holder.tv_type.setText("模拟试题");
                        }
                    }

                } else {
                    holder.tixing.setText("老题型");
                    holder.tv_type.setText("历年真题");
                    holder.shichang.setText("30分钟");
                }
                // A 6-character code such as "201606" has no set number, so the title gets " 第1套"
                // appended.
                if (year.length() == 6) {
                    title += " 第1套";
                }
                // Prefixes the 1-based row number and turns "(第N套)" into "-第N套". For example
                // "2013年12月(第1套)" at position 0 becomes "1、2013年12月-第1套".
                title = (position + 1) + "、" + title.replace("(第", "-第").replace(")", "");


                title = title.replace("真题", "阅读");

                holder.title.setText(title);
                // Toggle logic shared with the ll_title handler below. Every flag is cleared
                // first, then only the clicked row is set. Traced: the first click on row 3
                // expands it; a second click on row 3 collapses it; a third re-expands it; a later
                // click on row 5 expands 5, and row 3 stays cleared. The new flags only show when
                // getView runs again for those rows.
                holder.title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {

                        for (int i = 0; i < testList.size(); i++) {
                            oldshow[i] = false;
                        }

                        if (lastindex == -1) {
                            oldshow[position] = true;
                            isexpand = true;
                        } else if (lastindex == position && isexpand) {
                            oldshow[position] = false;
                            isexpand = false;
                        } else if (lastindex == position && isexpand == false) {
                            oldshow[position] = true;
                            isexpand = true;
                        } else {
                            if (lastindex != position) {
                                oldshow[position] = true;
                                isexpand = true;
                                oldshow[lastindex] = false;
                            }
                        }
                        lastindex = position;

                        ((QuestionBankTypeActivity) mContext).initHelperReadingData(position, curTitleInfo);

                    }

                });
                // Same toggle as the title listener, so tapping anywhere on the title bar behaves
                // like tapping the title text.
                holder.ll_title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (int i = 0; i < testList.size(); i++) {
                            oldshow[i] = false;
                        }

                        if (lastindex == -1) {
                            oldshow[position] = true;
                            isexpand = true;
                        } else if (lastindex == position && isexpand) {
                            oldshow[position] = false;
                            isexpand = false;
                        } else if (lastindex == position && isexpand == false) {
                            oldshow[position] = true;
                            isexpand = true;
                        } else {
                            if (lastindex != position) {
                                oldshow[position] = true;
                                isexpand = true;
                                oldshow[lastindex] = false;
                            }
                        }
                        lastindex = position;

                        ((QuestionBankTypeActivity) mContext).initHelperReadingData(position, curTitleInfo);

                    }
                });

                holder.tv_text12.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Always uses the first entry of DataManager.titleInfoList, whatever row
                        // was clicked, so that list must be non-empty. Answers, texts and
                        // explanations for its TitleNum are stored in DataManager before the
                        // activity starts, because ReadingQuestionDetail is handed only a position
                        // index, the year and a title.
                        TitleInfo titleinfo = DataManager.Instance().titleInfoList.get(0);
                        int titlenum = titleinfo.TitleNum;
                        Intent i;
                        TLDBRCet6Helper DBHelper = new TLDBRCet6Helper(mContext);
                        DataManager.Instance().anwserList = DBHelper.getAnswers(titlenum);
                        DataManager.Instance().textList = DBHelper.geTexts(titlenum);
                        DataManager.Instance().rExplains = DBHelper.getExplains(titlenum);
                        i = new Intent();
                        i.setClass(mContext, ReadingQuestionDetail.class);
                        i.putExtra("position", 0);
                        i.putExtra("year", curTitleInfo.year);
                        i.putExtra("title", titleinfo.PackName + "-第" + titleinfo.PartType + "篇");
                        DataManager.Instance().PageStats_title = curTitleInfo.PackName;
                        // Stores the row position as the page statistics index.
                        DataManager.Instance().PageStats_index = "" + String.valueOf(position);
                        DataManager.Instance().PageStats_Number_text = titleinfo.PackName + "-第" + titleinfo.PartType + "篇";
                        mContext.startActivity(i);

                    }
                });
                holder.tv_text34.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Same flow as the first section handler, but reads the entry at index 1
                        // and passes position 1, so the shared list needs at least two entries.
                        TitleInfo titleinfo = DataManager.Instance().titleInfoList.get(1);
                        int titlenum = titleinfo.TitleNum;
                        Intent i;
                        TLDBRCet6Helper DBHelper = new TLDBRCet6Helper(mContext);
                        DataManager.Instance().anwserList = DBHelper.getAnswers(titlenum);
                        DataManager.Instance().textList = DBHelper.geTexts(titlenum);
                        DataManager.Instance().rExplains = DBHelper.getExplains(titlenum);
                        i = new Intent();
                        i.setClass(mContext, ReadingQuestionDetail.class);
                        i.putExtra("position", 1);
                        i.putExtra("year", curTitleInfo.year);
                        i.putExtra("title", titleinfo.PackName);
                        DataManager.Instance().PageStats_title = curTitleInfo.PackName;
                        DataManager.Instance().PageStats_index = "" + String.valueOf(position);
                        DataManager.Instance().PageStats_Number_text = "" + titleinfo.PackName;
                        mContext.startActivity(i);
                    }
                });
                holder.tv_text811.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Turns the PackName of entry 1 into the compact key that getfllinblank
                        // looks up. For example "2013年12月(第一套)" becomes "201312一" and then
                        // "20131201". The last two replaces turn a single-digit June into "06":
                        // "2016年6月第一套" becomes "20166一", then "2016601", then "20160601".
                        TitleInfo titleinfo = DataManager.Instance().titleInfoList.get(1);
                        String YearStr = null;
                        String YearStr1 = titleinfo.PackName;
                        TLDBRCet6Helper DBHelper = new TLDBRCet6Helper(mContext);
                        YearStr1 = YearStr1.replace("六级真题", "");
                        YearStr1 = YearStr1.replace("年", "");
                        YearStr1 = YearStr1.replace("月", "");
                        YearStr1 = YearStr1.replace("第", "");
                        YearStr1 = YearStr1.replace("套", "");
                        YearStr1 = YearStr1.replace("(", "");
                        YearStr1 = YearStr1.replace(")", "");
                        YearStr1 = YearStr1.replace("一", "01");
                        YearStr1 = YearStr1.replace("二", "02");
                        YearStr1 = YearStr1.replace("三", "03");
                        YearStr1 = YearStr1.replace("66", "606");
                        YearStr1 = YearStr1.replace("76", "706");
                        YearStr = YearStr1;
                        DataManager.Instance().rfillInBlank = DBHelper.getfllinblank(YearStr);
                        // A null result means no fill-in-blank data exists for that key, so the
                        // user gets a long toast instead of the detail screen.
                        if (DataManager.Instance().rfillInBlank != null) {
                            Intent i = new Intent();
                            i.setClass(mContext, FillINBlankDetail.class);
                            i.putExtra("year", YearStr);
                            i.putExtra("title", titleinfo.PackName + "选词填空");
                            DataManager.Instance().PageStats_title = titleinfo.PackName + "选词填空";
                            DataManager.Instance().PageStats_index = "" + String.valueOf(position);
                            DataManager.Instance().PageStats_Number_text = "" + titleinfo.PackName;
                            mContext.startActivity(i);
                        } else {
                            Toast.makeText(mContext, "选词填空只支持2013年06月以后的试题", Toast.LENGTH_LONG).show();
                        }
                    }
                });
                holder.tv_text1618.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // Repeats the same key derivation as the fill-in-blank handler on entry 1,
                        // but looks up paragraph-matching data and opens ParaMatchDetail.
                        TitleInfo titleinfo = DataManager.Instance().titleInfoList.get(1);
                        String YearStr = null;
                        String YearStr1 = titleinfo.PackName;
                        TLDBRCet6Helper DBHelper = new TLDBRCet6Helper(mContext);
                        YearStr1 = YearStr1.replace("六级真题", "");
                        YearStr1 = YearStr1.replace("年", "");
                        YearStr1 = YearStr1.replace("月", "");
                        YearStr1 = YearStr1.replace("第", "");
                        YearStr1 = YearStr1.replace("套", "");
                        YearStr1 = YearStr1.replace("(", "");
                        YearStr1 = YearStr1.replace(")", "");
                        YearStr1 = YearStr1.replace("一", "01");
                        YearStr1 = YearStr1.replace("二", "02");
                        YearStr1 = YearStr1.replace("三", "03");
                        YearStr1 = YearStr1.replace("66", "606");
                        YearStr1 = YearStr1.replace("76", "706");
                        YearStr = YearStr1;
                        DataManager.Instance().rParaMatch = DBHelper.getparamatch(YearStr);
                        // A null result means no paragraph-matching data exists for that key, and
                        // a long toast replaces navigation.
                        if (DataManager.Instance().rParaMatch != null) {
                            Intent i = new Intent();
                            i.setClass(mContext, ParaMatchDetail.class);
                            i.putExtra("year", YearStr);
                            i.putExtra("title", titleinfo.PackName + "段落匹配");

                            DataManager.Instance().PageStats_title = titleinfo.PackName + "段落匹配";
                            DataManager.Instance().PageStats_index = "" + String.valueOf(position);
                            DataManager.Instance().PageStats_Number_text = "" + titleinfo.PackName;
                            mContext.startActivity(i);
                        } else {
                            Toast.makeText(mContext, "段落匹配只支持2013年06月以后的试题", Toast.LENGTH_LONG).show();
                        }
                    }
                });

            } else {
                holder.ad.setVisibility(View.VISIBLE);
                holder.detail.setVisibility(View.GONE);
                ViewGroup.LayoutParams lp;
                lp = holder.ri_img.getLayoutParams();
                // Scales the image to the full screen width at a 640:360 aspect ratio. For
                // example, a width of 1080 gives 1080*360/640 = 607 (integer division).
                lp.height = (int) screenWidth * 360 / 640;
                lp.width = screenWidth;
                holder.ri_img.setLayoutParams(lp);
                holder.ri_img.setScaleType(ImageView.ScaleType.FIT_XY);
                // Sets the default drawable first, so a recycled view does not keep the previous
                // row's image while Picasso loads or when mc is null.
                Picasso.get().cancelRequest(holder.ri_img);
                holder.ri_img.setImageResource(R.drawable.img_default);
                if (curTitleInfo.mc != null) {
                    Picasso.get().load(curTitleInfo.mc.imgurl).into(holder.ri_img);
                }
                holder.ri_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Does nothing when mc is null. Otherwise each course field is copied into
                        // extras, and the whole mc object also goes in the bundle under
                        // NEWTYPE_INFO_KEY. FLAG_ACTIVITY_NEW_TASK lets the start work even if
                        // mContext is not an Activity.
                        if (curTitleInfo.mc != null) {
                            Intent intent = new Intent(mContext, CourseDetailActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable(SpeakingApplication.NEWTYPE_INFO_KEY, curTitleInfo.mc);
                            intent.putExtra("id", curTitleInfo.mc.id);
                            intent.putExtra("title", curTitleInfo.mc.title);
                            intent.putExtra("des", curTitleInfo.mc.des);
                            intent.putExtra("price", curTitleInfo.mc.price);
                            intent.putExtra("org_price", curTitleInfo.mc.org_price);
                            intent.putExtra("object", curTitleInfo.mc.object);
                            intent.putExtra("imgurl", curTitleInfo.mc.imgurl);
                            intent.putExtra("desurl", curTitleInfo.mc.desurl);
                            intent.putExtra("number", curTitleInfo.mc.number);
                            intent.putExtra("type", curTitleInfo.mc.type);
                            intent.putExtra("sales", curTitleInfo.mc.sales);
                            intent.putExtra("like", curTitleInfo.mc.like);
                            intent.putExtra("comment", curTitleInfo.mc.comment);
                            intent.putExtra("is_buy", curTitleInfo.mc.is_buy);
                            intent.putExtra("is_free_vip", curTitleInfo.mc.is_free_vip);
                            intent.putExtra("is_valid", curTitleInfo.mc.is_valid);
                            intent.putExtra("end_time", curTitleInfo.mc.end_time);
                            intent.putExtra("is_web_play", curTitleInfo.mc.is_web_play);
                            intent.putExtra("free_vip_month", curTitleInfo.mc.free_vip_month);
                            intent.putExtra("is_download", curTitleInfo.mc.is_download);
                            intent.putExtra("teachers", curTitleInfo.mc.teachers);
                            intent.putExtra("start_time", curTitleInfo.mc.start_time);
                            intent.putExtra("fission_data", curTitleInfo.mc.fission_data);
                            intent.putExtra("videoId", "");
                            intent.putExtra("videoUrl", "http://media.example/%E5%A4%A7%E7%94%BB%E5%9B%9B%E7%BA%A7day2-04.mp4");
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        }
                    }
                });
            }
        }

        return convertView;
    }

    /**
     * Returns a whole percentage, with -1 meaning the total is unknown (reported as 0). For
     * example, 50 of 200 gives 25. totalSize must not be 0, since long division by zero throws
     * ArithmeticException.
     */
    public int getProgressValue(long totalSize, long completedSize) {
        if (totalSize == -1) {
            return 0;
        }
        return (int) ((completedSize * 100) / totalSize);
    }

    /**
     * Formats a number of seconds as minutes and seconds: 125 gives "2分5秒", and 45 gives "45秒"
     * because the minute part is dropped when it is zero. Seconds are never zero-padded.
     */
    public String transTime(int time) {
        String tempStr = "";
        int minite = time / 60;
        int second = time % 60;
        if (minite > 0) {
            tempStr = minite + "分" + second + "秒";
        } else {
            tempStr = second + "秒";
        }
        return tempStr;
    }

}
