/*
 * Shows the reference answer for one translation or writing question next to the user's own
 * answer, using a Writting record rebuilt from the launching Intent's string extras. onCreate
 * fills that record first, then findView binds the widgets, setView pushes the record's text into
 * two selectable TextPage views and the labels, and addListener wires the buttons. Both TextPages
 * report selected text to one shared callback that looks up English words in the WordCard. Other
 * handlers close the page, open a share dialog, reopen the question in TranslateDetailActivity, or
 * open the recommended-course link that is read from ConfigManager.
 */
package com.telnonix.tiKu.jiaozi.activity.questionbank.translate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.activity.excellentcourse.CourseDetailActivity;
import com.telnonix.tiKu.jiaozi.activity.usercenter.AllAppActivity;
import com.telnonix.tiKu.jiaozi.base.BasisActivity;
import com.telnonix.tiKu.jiaozi.entity.UserCountInfo;
import com.telnonix.tiKu.jiaozi.entity.Writting;
import com.telnonix.tiKu.jiaozi.manager.ConfigManager;
import com.telnonix.tiKu.jiaozi.manager.DataManager;
import com.telnonix.tiKu.jiaozi.util.CheckNetWork;
import com.telnonix.tiKu.jiaozi.utils.DialogThridUtils;
import com.telnonix.tiKu.jiaozi.utils.SPUtils;
import com.telnonix.tiKu.jiaozi.widget.WordCard;
import com.telnonix.tiKu.jiaozi.widget.dialog.CustomToast;
import com.telnonix.tiKu.jiaozi.widget.subtitle.TextPage;
import com.telnonix.tiKu.jiaozi.widget.subtitle.TextPageSelectTextCallBack;
import com.squareup.picasso.Picasso;

import java.text.ParseException;

public class TranslateExplanationActivity extends BasisActivity {
    private WordCard wordCard; // 词义
    /**
     * Built only from Intent extras in onCreate; findView, setView and the restart button all read
     * it, so it must be filled before findView runs.
     */
    private Writting writting; // 精读接口数据对象（作文接口字段依用）
    private Button btn_w_explain, btn_w_restart;
    private TextPage tp_text, tp_title; // 精读接口值显示
    private TextView tv_mywritting; // 用户作文显示
    /**
     * Set in findView from compname and later copied into DialogThridUtils when the share button
     * is tapped.
     */
    public String shareTitle = ""; // 分享标题
    private LinearLayout ll_tuijian_class; // 课程推荐
    Context context;
    private Button btn_title_left, btn_title_right, tv_title_name;

    /**
     * Points at the anonymous callback held in tp; setView copies it here and hands the same
     * instance to both TextPages.
     */
    private TextPageSelectTextCallBack tpstCallBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_translate_explain);
        context = this;
        // Every field is read with getStringExtra, so any extra the caller did not send stays null
        // in the record.
        Intent intent = this.getIntent(); // 获取由上页传来的值
        writting = new Writting();
        writting.id = intent.getStringExtra("id"); // 记录编号
        writting.compnum = intent.getStringExtra("compnum"); // 篇章
        writting.senindex = intent.getStringExtra("senindex"); // 段落
        writting.compname = intent.getStringExtra("compname"); // 题头

        writting.text = intent.getStringExtra("text");
        writting.text_cn = intent.getStringExtra("text_cn");
        writting.comment = intent.getStringExtra("comment");
        writting.question = intent.getStringExtra("question");
        writting.titlename = intent.getStringExtra("titlename");
        writting.categoryid = intent.getStringExtra("categoryid"); // 课程编号
        writting.categoryname = intent.getStringExtra("categoryname"); // 课程名称
        writting.comment = intent.getStringExtra("comment"); // 评论
        writting.imagename = intent.getStringExtra("imagename"); // 图片
        writting.is_valid = intent.getStringExtra("is_valid"); // 是否有效
        writting.date_recorded = intent.getStringExtra("date_recorded"); // 记录时间
        writting.app = intent.getStringExtra("app");
        writting.order = intent.getStringExtra("order");
        writting.my_writting = intent.getStringExtra("my_writting");
        // The order matters: setView uses views that findView binds, and addListener attaches to
        // buttons that only exist after findView.
        findView();
        setView();
        addListener();
    }

    public void findView() {
        tp_text = (TextPage) findViewById(R.id.tp_text); // 作文答案
        tv_mywritting = (TextView) findViewById(R.id.tv_my_writting); // 用户作文
        ll_tuijian_class = (LinearLayout) findViewById(R.id.ll_tuijian_class);
        wordCard = (WordCard) findViewById(R.id.title_base_wordcard);
        btn_title_left = (Button) findViewById(R.id.btn_title_left);
        btn_w_explain = (Button) findViewById(R.id.btn_w_explain);
        btn_w_restart = (Button) findViewById(R.id.btn_w_restart);
        btn_title_left.setVisibility(View.VISIBLE);
        btn_title_right = (Button) findViewById(R.id.btn_title_right);
        btn_title_right.setVisibility(View.VISIBLE);
        // The right title button is reused as the share button; setView later gives it the share
        // click listener.
        btn_title_right.setBackgroundResource(R.drawable.share);

        btn_title_right.setBackgroundResource(R.drawable.share);
        tv_title_name = (Button) findViewById(R.id.btn_title);
        // The page title comes from compname, so compname must have been passed in the Intent.
        shareTitle = writting.compname.replace("", "");
        tv_title_name.setText(shareTitle);
        tp_title = (TextPage) findViewById(R.id.tp_title);

    }

    public void setView() {
        tpstCallBack = tp;
        // An empty my_writting shows a fixed "not yet answered" message instead of a blank view.
        if (writting.my_writting.equals("")) {
            tv_mywritting.setText("您还未作答");
        } else {
            tv_mywritting.setText(writting.my_writting);
        }
        TextView tv_des = (TextView) findViewById(R.id.tv_des);
        // The course-recommendation block reads its description, title and background image from
        // stored preferences, not from the Intent.
        tv_des.setText(SPUtils.getPrefString("classdes", ""));

        TextView ig_name_des = (TextView) findViewById(R.id.tv_name);
        ig_name_des
                .setText("" + SPUtils.getClassDes("adTitle", ""));

        ImageView ig_name = (ImageView) findViewById(R.id.ig_name);
        // Picasso is only called when an image address is stored, so an empty preference leaves
        // the ImageView unchanged.
        if (!TextUtils.isEmpty(SPUtils.getClassDes("adbg", "")))
            Picasso.get().load(SPUtils.getClassDes("adbg", "")).into(ig_name);
        tv_title_name.setText(writting.compname.replace("", ""));
        // Blank lines in the question are removed before display; the same question text is also
        // shown in tp_title.
        tp_title.setText(writting.question.replace("\r\n\r\n", ""));
        // Each TextPage gets the paper number, its readable form from TransTextTime, a fixed tag
        // that tells question and answer text apart, and the sentence index as a string.
        tp_title.AttributeSet(writting.compnum, TransTextTime(writting.compnum), "kaoyanreading_writting_question", "" + writting.senindex);
        tp_title.setTextpageSelectTextCallBack(tpstCallBack);

        // Blank lines are removed first, then every "++" becomes a line break, so "++" acts as the
        // paragraph marker in the stored answer text.
        tp_text.setText(writting.text.replace("\r\n\r\n", "").replace("++", "\r\n"));
        tp_text.AttributeSet(writting.compnum, TransTextTime(writting.compnum), "kaoyanreading_writting_text", "" + writting.senindex);
        tp_text.setTextpageSelectTextCallBack(tpstCallBack);
        btn_title_left.setOnClickListener(backOnClickListener);
        btn_title_right.setOnClickListener(favTitleOnClickListener);
    }

    /**
     * 时间格式转换
     *
     * @param testtime 字符串时间
     */
    public String TransTextTime(String testtime) {
        // Builds a readable label from a digit code by position: the first four characters become
        // the year, characters five and six the month, and a seventh character the set number. For
        // example, "1234567" becomes "1234年56月第7套" and "123456" becomes "1234年56月". Codes shorter
        // than six characters return "", and codes longer than seven keep only the year and month.
        int len = testtime.length();
        String testname = "";
        if (len >= 6) {
            testname = testname + testtime.substring(0, 4) + "年";
            testname = testname + testtime.substring(4, 6) + "月";
        }
        // The set suffix is added only for exactly seven characters; with fewer than six the
        // substring call is never reached.
        if (len == 7) {
            testname = testname + "第" + testtime.substring(6) + "套";
        }
        return testname;
    }


    public void addListener() {
        // Reopens the question in TranslateDetailActivity by sending the same extras this page
        // received. my_writting is the only one not sent, so the detail page starts without the
        // user's previous answer.
        btn_w_restart.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(TranslateExplanationActivity.this,
                        TranslateDetailActivity.class);
                intent.putExtra("id", TranslateExplanationActivity.this.writting.id); // 记录编号
                intent.putExtra("compnum", TranslateExplanationActivity.this.writting.compnum); // 篇章
                intent.putExtra("senindex", TranslateExplanationActivity.this.writting.senindex); // 段落
                intent.putExtra("compname", TranslateExplanationActivity.this.writting.compname); // 题头
                intent.putExtra("text", TranslateExplanationActivity.this.writting.text);
                intent.putExtra("text_cn", TranslateExplanationActivity.this.writting.text_cn);
                intent.putExtra("comment", TranslateExplanationActivity.this.writting.comment);
                intent.putExtra("question",
                        TranslateExplanationActivity.this.writting.question);
                intent.putExtra("titlename",
                        TranslateExplanationActivity.this.writting.titlename);
                intent.putExtra("categoryid",
                        TranslateExplanationActivity.this.writting.categoryid); // 课程编号
                intent.putExtra("categoryname",
                        TranslateExplanationActivity.this.writting.categoryname); // 课程名称
                intent.putExtra("comment", TranslateExplanationActivity.this.writting.comment); // 评论
                intent.putExtra("imagename",
                        TranslateExplanationActivity.this.writting.imagename); // 图片
                intent.putExtra("is_valid", TranslateExplanationActivity.this.writting.is_valid); // 是否有效
                intent.putExtra("date_recorded",
                        TranslateExplanationActivity.this.writting.date_recorded); // 记录时间
                intent.putExtra("app", TranslateExplanationActivity.this.writting.app);
                intent.putExtra("order", TranslateExplanationActivity.this.writting.order);
                startActivity(intent);

            }
        });

        // This listener is attached, but its body does nothing.
        btn_w_explain.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {

            }
        });
        // Tapping the recommended-course block goes through toClassDetils, which decides where to
        // go from the stored ad link.
        ll_tuijian_class.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                toClassDetils();
            }
        });
    }

    /**
     * Created when the activity object is constructed, so it already exists when setView assigns
     * it to tpstCallBack.
     */
    TextPageSelectTextCallBack tp = new TextPageSelectTextCallBack() {

        @Override
        public void selectTextEvent(String selectText,
                                    String selectSentence, String compnum, String compname,
                                    String testpart, String testnumber) {
            // The card is hidden first, so a rejected selection or a missing network never leaves
            // the previous word's result on screen.
            wordCard.setVisibility(View.GONE);
            // matches tests the whole selection, so only runs of ASCII letters are looked up;
            // anything with digits, spaces or Chinese characters shows the "please pick a word"
            // toast.
            if ((selectText).matches("^[a-zA-Z]*")) {
                // The lookup needs the network; without it the card stays hidden and a short toast
                // is shown.
                if (CheckNetWork.isNetworkAvailable(TranslateExplanationActivity.this)) {
                    wordCard.setVisibility(View.VISIBLE);
                    wordCard.searchWord(selectText, selectSentence, compnum,
                            compname, testpart, testnumber);
                } else {
                    Toast.makeText(TranslateExplanationActivity.this,
                            R.string.play_check_network, Toast.LENGTH_SHORT).show();
                }

            } else {
                CustomToast.showToast(TranslateExplanationActivity.this,
                        R.string.play_please_take_the_word, 1000);
            }
        }

        // Paragraph selection is reported by TextPage but ignored on this page.
        @Override
        public void selectParagraph(int start) {

        }

    };

    private View.OnClickListener backOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };
    /**
     * The share title is stored in a static field on DialogThridUtils before the dialog is shown;
     * the catch handles the checked ParseException that the dialog method declares.
     */
    private View.OnClickListener favTitleOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
            try {
                // 分享内容
                DialogThridUtils.shareTitle = shareTitle;
                DialogThridUtils.showAppPageWindowDialog(TranslateExplanationActivity.this,
                        true, true);

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    };

    private void toClassDetils() {

        // The ad link stored under "adChickPicUrl" chooses the target: a link containing "classid"
        // opens the in-app course page, and any other link over five characters opens
        // AllAppActivity with that link.
        String ClassCode = ConfigManager.Instance(context).loadString(
                "adChickPicUrl");
        String ad = ConfigManager.Instance(context).loadString(
                "adTitle");

        if (ClassCode.contains("classid")) {
            // The course page is opened only when DataManager already holds course info, because
            // that object is passed on as "cetLevelInfo"; otherwise the tap does nothing.
            if (DataManager.Instance().myclassInfoResponse != null) {
                Intent intent = new Intent(context, CourseDetailActivity.class);
                // NEW_TASK is set because the launch goes through the context field rather than a
                // direct activity call.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // UserCountInfo records where the tap came from (page code, page name, a fixed
                // position label and the class description) and goes to the course page with the
                // Intent.
                UserCountInfo info = new UserCountInfo();
                info.from_page_code = "" + DataManager.Instance().PageAdapter;
                info.from_page_name = "" + DataManager.Instance().PageAdapterName;
                info.from_position_code = "ImageView_0";
                info.from_position_name = "" + ConfigManager.Instance(context).loadString("classdes");
                intent.putExtra(UserCountInfo.TYPE_USER, info);
                intent.putExtra("cetLevelInfo",
                        DataManager.Instance().myclassInfoResponse);
                intent.putExtra("from_page_code", "SubtitleSynView(官方课程)");
                intent.putExtra("from_position_code", "List:2");
                context.startActivity(intent);
            }
        } else {
            // Links of five characters or fewer, including an empty one, do nothing.
            if (ClassCode.length() > 5) {
                Intent intent = new Intent(context, AllAppActivity.class);
                intent.putExtra("url", ClassCode);
                intent.putExtra("title", ad);
                if (!ClassCode.equals(""))
                    context.startActivity(intent);
            }
        }
    }

    /**
     * The lifecycle overrides below only call the superclass; they hold no state of their own.
     */
    @Override
    protected void onResume() {

        super.onResume();
    }

    @Override
    public void onPause() {

        super.onPause();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

}
