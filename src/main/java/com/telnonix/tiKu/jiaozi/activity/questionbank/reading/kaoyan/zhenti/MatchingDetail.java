/*
 * Shows an exam reading passage with numbered blanks above a ViewPager that holds one
 * MatchingFragment page per question. Startup builds FillInBlank question objects from
 * DataManager's shared answer list, stores that list back into DataManager, renders the passage
 * with a tappable marker at each blank, and then creates the pager. Each page change re-renders
 * the passage through setSentenceInfo, which highlights the current blank and shows the words
 * already chosen. Tapping a blank marker in the passage calls tp, which reads the question number
 * back out of the marker text and moves the pager to that question. DataManager.Instance() holds
 * the state that is shared with other screens: rfillInBlank, rfillAnwserList and mFillInBlankList.
 */
package com.telnonix.tiKu.jiaozi.activity.questionbank.reading.kaoyan.zhenti;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.activity.StatusBarUtils;
import com.telnonix.tiKu.jiaozi.activity.excellentcourse.CourseDetailActivity;
import com.telnonix.tiKu.jiaozi.activity.questionbank.listening.cet6.ListeningQuestionDetail;
import com.telnonix.tiKu.jiaozi.activity.questionbank.reading.cet6.FBAnswerActivity;
import com.telnonix.tiKu.jiaozi.activity.usercenter.AllAppActivity;
import com.telnonix.tiKu.jiaozi.activity.usercenter.MyFavWordActivity;
import com.telnonix.tiKu.jiaozi.adapter.questionbank.BaseViewAdapterKaoyanM;
import com.telnonix.tiKu.jiaozi.entity.Answer;
import com.telnonix.tiKu.jiaozi.entity.FillInBlank;
import com.telnonix.tiKu.jiaozi.entity.RFillInBlank;
import com.telnonix.tiKu.jiaozi.entity.StudyRecordInfo;
import com.telnonix.tiKu.jiaozi.entity.Text;
import com.telnonix.tiKu.jiaozi.entity.UserCountInfo;
import com.telnonix.tiKu.jiaozi.manager.AccountManager;
import com.telnonix.tiKu.jiaozi.manager.ConfigManager;
import com.telnonix.tiKu.jiaozi.manager.DataManager;
import com.telnonix.tiKu.jiaozi.setting.SettingConfig;
import com.telnonix.tiKu.jiaozi.util.CheckNetWork;
import com.telnonix.tiKu.jiaozi.util.GetDeviceInfo;
import com.telnonix.tiKu.jiaozi.utils.DialogThridUtils;
import com.telnonix.tiKu.jiaozi.widget.WordCard;
import com.telnonix.tiKu.jiaozi.widget.dialog.CustomToast;
import com.telnonix.tiKu.jiaozi.widget.subtitle.SubtitleSynView;
import com.telnonix.tiKu.jiaozi.widget.subtitle.TextPageSelectTextCallBack;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * Question screen for one passage. Its fields are filled in the order that onCreate calls the
 * setup methods, so a method that runs earlier must not read a field that a later method sets.
 */
public class MatchingDetail extends FragmentActivity {
    private String LessonId;
    /**
     * btn_op_up flips this flag, and the five option listeners set it from the panel's
     * visibility, so the next tap on btn_op_up matches what is showing.
     */
    private int num_flag = 0;// 题号面板：0 收起，1 展开

    private TextView tv_01, tv_02, tv_03, tv_04, tv_05, tv_cur_question;
    private RelativeLayout ll_01, ll_02, ll_03, ll_04, ll_05;
    private ImageView img_fb_active, img_fb_answer, img_fb_analysis,
            im_bottom_black;
    private LinearLayout ll_fb_active, ll_fb_answer, ll_fb_analysis,
            ll_fb_course, ll_bottom_bar, ll_question_num, fb_option_card;

    private ImageButton btn_op_up, btn_op_gone;
    private BaseViewAdapterKaoyanM mBaseViewPagerAdapter;
    private List<MatchingFragment> mFragmentList;
    ViewPager mViewPager;
    public String shareTitle = "";
    private String title;
    private String year;
    ScrollView mNoHorizontalScrollView;
    private Context mContext;
    private Button btn_title_left, tv_title_name;
    private Button btn_title_right;
    private Button btn_title_word;
    private GetDeviceInfo getDeviceInfo;
    private MyPhoneStateListener myPhoneStateListener;
    private StudyRecordInfo studyRecordInfo;
    private SubtitleSynView currentTextViewOriginal = null;
    private ArrayList<FillInBlank> mFillInBlankList;
    private int mIndexId = -1;
    /**
     * Lets onWindowFocusChanged scroll to the top only on the first gain of focus, not on every
     * later one.
     */
    private boolean first = true;
    private WordCard wordCard;
    /**
     * Holds a copy of the passage text taken in ini; it stays empty when the passage has no
     * original text.
     */
    String Read_text = "";// 全文
    /**
     * Passage section taken from DataManager in ini. Its original text is split on "___" to find
     * the blanks, and its translation is split on "++" to get one entry per sentence.
     */
    public RFillInBlank sectionrfillInBlank;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kaoyan_matching_main);
        StatusBarUtils.setStatusBarMode(this, true, R.color.ali_feedback_color_white);
        // The order matters. setView needs sectionrfillInBlank from ini and the views from
        // findView, and initData needs mFillInBlankList from ini and mViewPager from initView.
        ini();
        findView();
        setView();
        addListener();
        initView();
        initData();
    }

    /**
     * Turns DataManager's answer entries into FillInBlank questions, reads the intent extras, and
     * prepares a study record for the current user.
     */
    public void ini() {
        sectionrfillInBlank = DataManager.Instance().rfillInBlank;
        DataManager.Instance().rfillAnwserList = answersOf(sectionrfillInBlank);

        mFillInBlankList = new ArrayList<FillInBlank>();
        // Creates one question per answer entry and numbers them from 41. Entry 0 becomes question
        // 41 and entry 2 becomes question 43; later the pager page is found as questionId minus
        // 41.
        for (int i = 0; i < DataManager.Instance().rfillAnwserList.size(); i++) {
            FillInBlank mFillInBlank = new FillInBlank();
            mFillInBlank.questionId = 41 + i;
            mFillInBlank.question = DataManager.Instance().rfillAnwserList
                    .get(i).QuesText;
            // The options are split on a literal "++" (the regex escapes it), so "A.x++B.y"
            // becomes the two options "A.x" and "B.y".
            mFillInBlank.option = DataManager.Instance().rfillAnwserList.get(i).AnswerText
                    .split("\\+\\+");
            mFillInBlank.explain = DataManager.Instance().rfillAnwserList
                    .get(i).AnswerExplain;
            mFillInBlank.answer = DataManager.Instance().rfillAnwserList.get(i).Answer;
            mFillInBlank.explain_answer = DataManager.Instance().rfillAnwserList
                    .get(i).AnswerExplain;
            mFillInBlankList.add(mFillInBlank);
        }
        // Publishes the list, so setSentenceInfo reads the chosen answers back through
        // DataManager.Instance().mFillInBlankList, which is this same list.
        DataManager.Instance().mFillInBlankList = mFillInBlankList;

        mContext = this;

        Intent intent = getIntent();
        // setView calls title.contains whenever the passage has original text, so the launching
        // intent must supply "title" in that case.
        year = intent.getStringExtra("year");
        title = intent.getStringExtra("title");

        // Registers MyPhoneStateListener for call-state changes on the telephony service.
        TelephonyManager telephonyManager = (TelephonyManager) this
                .getSystemService(Context.TELEPHONY_SERVICE);
        myPhoneStateListener = new MyPhoneStateListener();
        telephonyManager.listen(myPhoneStateListener,
                PhoneStateListener.LISTEN_CALL_STATE);
        // A passage without original text leaves Read_text empty, and setView then skips all
        // passage rendering.
        if (sectionrfillInBlank.original != null) {
            Read_text = sectionrfillInBlank.original;
        }

        getDeviceInfo = new GetDeviceInfo(mContext);
        // The study record gets fixed app values, the device's IP, MAC address and type, and
        // LessonId as the field stands at this point.
        studyRecordInfo = new StudyRecordInfo();
        studyRecordInfo.appId = "220";
        studyRecordInfo.appName = "ToelfListening";
        studyRecordInfo.Lesson = "kaoyanreading";
        studyRecordInfo.IP = getDeviceInfo.getLocalIPAddress();
        studyRecordInfo.DeviceId = getDeviceInfo.getLocalMACAddress();
        studyRecordInfo.Device = getDeviceInfo.getLocalDeviceType();
        studyRecordInfo.LessonId = LessonId;
        studyRecordInfo.updateTime = "   ";
        studyRecordInfo.EndFlg = " ";
        // Users who are not logged in are recorded with uid "0".
        if (AccountManager.Instace(mContext).checkUserLogin()) {
            studyRecordInfo.uid = AccountManager.Instace(mContext).userId;
        } else {
            studyRecordInfo.uid = "0";
        }
    }

    /**
     * The blanks of the item, numbered from 41: each offers the item's words ("A. word++B. word"),
     * and its key is the letter that opens its piece of the explanation ("C) word：why").
     */
    private static ArrayList<Answer> answersOf(RFillInBlank item) {
        ArrayList<Answer> answers = new ArrayList<Answer>();
        String[] explains = item.explanation == null ? new String[0] : item.explanation.split("\\+\\+");
        int blanks = item.original == null ? 0 : item.original.split("___", -1).length - 1;
        for (int i = 0; i < blanks; i++) {
            Answer answer = new Answer();
            answer.QuesIndex = 41 + i;
            answer.QuesText = "";
            answer.AnswerText = item.word == null ? "" : item.word;
            answer.AnswerExplain = i < explains.length ? explains[i] : "";
            answer.Answer = answer.AnswerExplain.length() > 0 ? answer.AnswerExplain.substring(0, 1) : "";
            answers.add(answer);
        }
        return answers;
    }

    /**
     * Looks up the views. All five option labels start with the btn_selected background, so none
     * is highlighted until setSentenceInfo runs.
     */
    public void findView() {
        currentTextViewOriginal = (SubtitleSynView) findViewById(R.id.current_fb_original);
        ll_fb_answer = (LinearLayout) findViewById(R.id.ll_fb_answer);
        ll_fb_active = (LinearLayout) findViewById(R.id.ll_fb_active);
        ll_fb_analysis = (LinearLayout) findViewById(R.id.ll_fb_analysis);
        ll_fb_course = (LinearLayout) findViewById(R.id.ll_fb_course);
        ll_bottom_bar = (LinearLayout) findViewById(R.id.ll_bottom_bar);
        ll_question_num = (LinearLayout) findViewById(R.id.ll_question_num);
        btn_op_gone = (ImageButton) findViewById(R.id.btn_op_gone);
        fb_option_card = (LinearLayout) findViewById(R.id.fb_option_card);
        img_fb_analysis = (ImageView) findViewById(R.id.img_fb_analysis);
        img_fb_answer = (ImageView) findViewById(R.id.img_fb_answer);
        wordCard = (WordCard) findViewById(R.id.title_base_wordcard);

        // 题目选项
        btn_op_up = (ImageButton) findViewById(R.id.btn_op_up);
        ll_01 = (RelativeLayout) findViewById(R.id.ll_01);
        ll_02 = (RelativeLayout) findViewById(R.id.ll_02);
        ll_03 = (RelativeLayout) findViewById(R.id.ll_03);
        ll_04 = (RelativeLayout) findViewById(R.id.ll_04);
        ll_05 = (RelativeLayout) findViewById(R.id.ll_05);

        tv_01 = (TextView) findViewById(R.id.tv_01);
        tv_02 = (TextView) findViewById(R.id.tv_02);
        tv_03 = (TextView) findViewById(R.id.tv_03);
        tv_04 = (TextView) findViewById(R.id.tv_04);
        tv_05 = (TextView) findViewById(R.id.tv_05);
        tv_01.setBackgroundResource(R.drawable.btn_selected);
        tv_02.setBackgroundResource(R.drawable.btn_selected);
        tv_03.setBackgroundResource(R.drawable.btn_selected);
        tv_04.setBackgroundResource(R.drawable.btn_selected);
        tv_05.setBackgroundResource(R.drawable.btn_selected);
        tv_cur_question = (TextView) findViewById(R.id.tv_cur_question);

        btn_title_left = (Button) findViewById(R.id.btn_title_left);
        btn_title_left.setVisibility(View.VISIBLE);
        btn_title_right = (Button) findViewById(R.id.btn_title_right);
        btn_title_word = (Button) findViewById(R.id.btn_title_word);

        btn_title_right.setVisibility(View.VISIBLE);
        btn_title_right.setBackgroundResource(R.drawable.share);

        btn_title_word.setVisibility(View.VISIBLE);
        btn_title_word.setBackgroundResource(R.drawable.word);
        tv_title_name = (Button) findViewById(R.id.btn_title);
    }

    /**
     * Renders the passage for the first time. Every blank is shown as a grey "答题" marker, and
     * sentences are paired with their translations.
     */
    public void setView() {
        btn_op_up.setBackgroundResource(R.drawable.pm_menu);

        img_fb_answer.setBackgroundResource(R.drawable.img_answer_w);
        img_fb_analysis.setBackgroundResource(R.drawable.img_analysis_w);
        if (sectionrfillInBlank.original != null) {
            // n blanks give n+1 pieces. The loop appends each of the first n pieces followed by a
            // marker, and the last piece is added after the loop. For example, "A ___ B ___ C"
            // splits into "A ", " B " and " C", which gives two markers.
            String rfillInBanks[] = sectionrfillInBlank.original.split("___");
            // 把题目原文中带空白的句子替换为后续处理
            // 替换规则为 ___ 替换为题号
            String text = "";
            for (int i = 0; i < rfillInBanks.length - 1; i++) {

                // The body runs only when the answer list has fewer entries than there are pieces,
                // that is, no more answers than blanks. Otherwise the loop appends nothing and
                // only the last piece remains.
                if (DataManager.Instance().rfillAnwserList.size() < rfillInBanks.length) {
                    // Blank k is labelled with the QuesIndex of answer k, so blanks and answers
                    // must be in the same order.
                    String quesIndex = DataManager.Instance().rfillAnwserList.get(i).QuesIndex
                            + "";

                    // Each marker holds "✎(" + QuesIndex + ")答题" inside underlined grey text. tp
                    // later parses the number back out of the selected text.
                    text += rfillInBanks[i]
                            + " <u><font color='#808080'>&nbsp;"
                            + "&nbsp;&nbsp;✎(" + quesIndex + ")答题"
                            + "&nbsp;&nbsp;&nbsp;</font></u> ";
                }
            }
            // 补上最后一段
            text = text + rfillInBanks[rfillInBanks.length - 1];

            List<Text> sentenceList = new ArrayList<Text>();
            // 拆分成句子
            String sentences[] = text.replace("___ .++", "___ .\t\t\t").split(
                    "\\+\\+");
            // Gives 24 empty translation slots. When the passage has no translation, the slot for
            // each sentence is filled with a placeholder message. When it has one, the whole array
            // is replaced by the split translation.
            String mCurrentTranslation[] = { "", "", "", "", "", "", "", "",
                    "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                    "" };
            if (sectionrfillInBlank.translation == null) {
                for (int i = 0; i < sentences.length; i++) {
                    mCurrentTranslation[i] = "翻译正在紧张的制作过程中，请耐心待。谢谢配合";
                }
            } else {
                String rfillInBanks1[] = sectionrfillInBlank.translation
                        .split("\\+\\+");
                // Translations are paired with sentences by index. The guard below leaves
                // SentenceCN unset for any sentence beyond the last translation.
                mCurrentTranslation = rfillInBanks1;
            }
            // 显示处理之后的文本
            for (int e = 0; e < sentences.length; e++) {
                Text sentence = new Text();
                // 句子内容
                sentence.TestType = 0;
                sentence.PartType = 0;
                sentence.TitleNum = 0;
                sentence.TitleName = title;
                // Sentence rows are also numbered from 41, so sentence 0 gets SenIndex and
                // NumberIndex 41.
                sentence.SenIndex = 41 + e;
                sentence.TitleTime = year;

                sentence.NumberIndex = 41 + e;
                sentence.Number = 0;
                if (e < mCurrentTranslation.length) {
                    sentence.SentenceCN = mCurrentTranslation[e];
                }
                sentence.Sex = "";
                // The three-tab prefix indents each row. setSentenceInfo uses four tabs instead.
                sentence.Sentence = "\t\t\t" + sentences[e];

                sentence.Timing = 0;
                sentence.Sound = "";
                sentenceList.add(sentence);
            }
            // Hands the rows and the tp callback to the view, and tp is how taps on the text come
            // back here.
            currentTextViewOriginal.setTextList(sentenceList);
            currentTextViewOriginal.setTpstcb(tp);
            // AttributeSet gets the first sentence's NumberIndex, which is 41, and is skipped when
            // the list is empty.
            if (sentenceList.size() > 0) {
                currentTextViewOriginal.AttributeSet(year, title,
                        "FilInBlank_text", sentenceList.get(0).NumberIndex + "");
            }
            currentTextViewOriginal.initSubtitleSum("FillINBlankDetail");

            // Strips "四级真题", "六级真题" and "选词填空" from the title for display, so "2019六级真题选词填空" is
            // shown as "2019".
            String tit = title;
            if (title.contains("四级真题")) {
                tit = title.replace("四级真题", "");

            }
            if (title.contains("六级真题")) {
                tit = tit.replace("六级真题", "");
            }
            tit = tit.replace("选词填空", "");
            tv_title_name.setText(tit);
        }

    }

    /**
     * p is the zero-based page index. The method highlights label p, sets the current-question
     * texts from mFillInBlankList[p], and rebuilds the passage. Answered blanks show the chosen
     * word in orange, the current unanswered blank shows an orange "答题", and other unanswered
     * blanks are light.
     */
    public void setSentenceInfo(int p) {// 传进来的是第几道题目

        tv_01.setTextColor(getResources().getColor(R.color.black));
        tv_02.setTextColor(getResources().getColor(R.color.black));
        tv_03.setTextColor(getResources().getColor(R.color.black));
        tv_04.setTextColor(getResources().getColor(R.color.black));
        tv_05.setTextColor(getResources().getColor(R.color.black));
        tv_01.setBackgroundResource(R.drawable.btn_selected);
        tv_02.setBackgroundResource(R.drawable.btn_selected);
        tv_03.setBackgroundResource(R.drawable.btn_selected);
        tv_04.setBackgroundResource(R.drawable.btn_selected);
        tv_05.setBackgroundResource(R.drawable.btn_selected);
        // Only pages 0 to 4 have a label. Any other p leaves all five labels in the plain style
        // set above.
        switch (p) {
            case 0:
                tv_01.setBackgroundResource(R.drawable.current_op_bg);
                tv_01.setTextColor(getResources().getColor(R.color.white));
                break;
            case 1:
                tv_02.setBackgroundResource(R.drawable.current_op_bg);
                tv_02.setTextColor(getResources().getColor(R.color.white));
                break;
            case 2:
                tv_03.setBackgroundResource(R.drawable.current_op_bg);
                tv_03.setTextColor(getResources().getColor(R.color.white));
                break;
            case 3:
                tv_04.setBackgroundResource(R.drawable.current_op_bg);
                tv_04.setTextColor(getResources().getColor(R.color.white));
                break;
            case 4:
                tv_05.setBackgroundResource(R.drawable.current_op_bg);
                tv_05.setTextColor(getResources().getColor(R.color.white));
                break;
        }
        // Requires sectionrfillInBlank.original to be non-null and mFillInBlankList to have at
        // least one entry per blank.
        String rfillInBanks[] = sectionrfillInBlank.original.split("___");
        // 把题目原文中带空白的句子替换为后续处理
        // 替换规则为 ___ 替换为题号
        String text = "";
        // number is the 1-based number of blank i, so it equals p+1 exactly when that blank
        // belongs to the current page.
        for (int i = 0, number = 1; i < rfillInBanks.length - 1; i++, number++) {
            // A myanswer of "无" means the question is not answered yet.
            if (!DataManager.Instance().mFillInBlankList.get(i).myanswer
                    .equals("无")) {
                // Shows the chosen word by taking the part after the first dot of myanswerword, so
                // "C.apparent" shows "apparent". The word must contain a dot.
                text += rfillInBanks[i]
                        + " <u><font color='#f97c0b'>&nbsp;"
                        + "&nbsp;&nbsp;✎("
                        + DataManager.Instance().rfillAnwserList.get(i).QuesIndex
                        + ")"
                        + DataManager.Instance().mFillInBlankList.get(i).myanswerword
                        .split("\\.")[1] + "&nbsp;&nbsp;&nbsp;&nbsp;</font></u> ";
            } else {
                // The current question's unanswered marker uses the same orange as answered
                // blanks.
                if (number == p + 1) {
                    text += rfillInBanks[i]
                            + "<u><font color='#f97c0b'>&nbsp;&nbsp;&nbsp;✎("
                            + DataManager.Instance().rfillAnwserList.get(i).QuesIndex
                            + ")答题 &nbsp;&nbsp;&nbsp;</font></u> ";
                } else {
                    // Unanswered blanks on other pages get the light colour.
                    text += rfillInBanks[i]
                            + "<u><font color='#e5e2f0'>&nbsp;&nbsp;&nbsp;✎("
                            + DataManager.Instance().rfillAnwserList.get(i).QuesIndex
                            + ")答题 &nbsp;&nbsp;&nbsp;</font></u> ";
                }
            }
        }

        /**
         * 设置当前题号和题目 数据类 DataManager.Instance().mFillInBlankList;
         * */
        tv_cur_select.setText("" + DataManager.Instance().mFillInBlankList.get(p).questionId);
        // Shows the question as "id、question", so p = 2 shows "43、" followed by the question text.
        tv_cur_question.setText(DataManager.Instance().mFillInBlankList.get(p).questionId
                + "、" + DataManager.Instance().mFillInBlankList.get(p).question);

        // Adds the text after the last blank.
        text = text + rfillInBanks[rfillInBanks.length - 1];

        List<Text> sentenceList = new ArrayList<Text>();
        // 拆分成句子

        String sentences[] = text.split("\\+\\+");
        // The translation is paired by index; a sentence beyond the last translation piece gets
        // none. Without a translation there can be at most 24 sentences.
        String mCurrentTranslation[] = { "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "" };
        if (sectionrfillInBlank.translation == null) {
            for (int i = 0; i < sentences.length; i++) {
                mCurrentTranslation[i] = "翻译正在紧张的制作过程中，请耐心待。谢谢配合";
            }
        } else {

            String rfillInBanks1[] = sectionrfillInBlank.translation
                    .split("\\+\\+");
            mCurrentTranslation = rfillInBanks1;
        }
        // 显示处理之后的文本
        for (int e = 0; e < sentences.length; e++) {

            Text sentence = new Text();
            // 句子内容
            sentence.TestType = 0;
            sentence.PartType = 0;
            sentence.TitleNum = 0;
            sentence.TitleName = title;
            sentence.SenIndex = 41 + e;
            sentence.TitleTime = year;

            sentence.NumberIndex = 41 + e;
            sentence.Number = 0;

            if (e < mCurrentTranslation.length) {
                sentence.SentenceCN = mCurrentTranslation[e];
            }

            sentence.Sex = "";
            // Rows here get four tabs of indent, one more than setView gives.
            sentence.Sentence = "\t\t\t\t" + sentences[e];

            sentence.Timing = 0;
            sentence.Sound = "";
            sentenceList.add(sentence);
        }
        // Replaces the displayed rows. AttributeSet is not called again, so the attributes set in
        // setView stay.
        currentTextViewOriginal.setTextList(sentenceList);
        currentTextViewOriginal.setTpstcb(tp);
        currentTextViewOriginal.initSubtitleSum("FillINBlankDetail");

    }

    /**
     * Moves the pager to page 0 with a smooth scroll. onPageSelected then refreshes the fragment
     * and calls setSentenceInfo(0). The next four listeners do the same for pages 1 to 4.
     */
    private OnClickListener ll01OptionOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            mViewPager.setCurrentItem(0, true);
            num_flag = ll_question_num.getVisibility() == View.VISIBLE ? 1 : 0;
        }
    };
    private OnClickListener ll02OptionOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            mViewPager.setCurrentItem(1, true);
            num_flag = ll_question_num.getVisibility() == View.VISIBLE ? 1 : 0;
        }
    };
    private OnClickListener ll03OptionOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            mViewPager.setCurrentItem(2, true);
            num_flag = ll_question_num.getVisibility() == View.VISIBLE ? 1 : 0;
        }
    };
    private OnClickListener ll04OptionOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            mViewPager.setCurrentItem(3, true);
            num_flag = ll_question_num.getVisibility() == View.VISIBLE ? 1 : 0;
        }
    };
    private OnClickListener ll05OptionOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            mViewPager.setCurrentItem(4, true);
            num_flag = ll_question_num.getVisibility() == View.VISIBLE ? 1 : 0;
        }
    };

    /**
     * Found in initView and written by setSentenceInfo with the current question id.
     */
    TextView tv_cur_select;

    /**
     * Receives text selections from the passage view and picks one of three branches: a plain
     * letter word opens the word card, an exact "题" shows a toast, and anything else is treated as
     * a tap on a blank marker.
     */
    private TextPageSelectTextCallBack tp = new TextPageSelectTextCallBack() {
        @Override
        public void selectTextEvent(String selectText, String sentence,
                                    String SentenceId, String VoaId, String type, String index) {
            wordCard.setVisibility(View.GONE);
            // matches() tests the whole string, so only text made only of ASCII letters passes,
            // and the empty string passes too.
            if (selectText.matches("^[a-zA-Z]*")) {
                if (CheckNetWork.isNetworkAvailable(MatchingDetail.this)) {
                    wordCard.setVisibility(View.VISIBLE);
                    ll_bottom_bar.setVisibility(View.GONE);
                    wordCard.searchWord(selectText, sentence, SentenceId, VoaId, type, index);
                } else {
                    Toast.makeText(MatchingDetail.this, R.string.play_check_network, Toast.LENGTH_SHORT).show();
                }
            } else if (!selectText.matches("答")
                    && selectText.matches("题")
                    && !selectText.matches("✎")) {
                // Only a selection that is exactly "题" reaches this toast, because each matches()
                // call compares the whole string.
                CustomToast.showToast(MatchingDetail.this,
                        R.string.play_please_take_the_word, 1000);
            } else {
                // Opens the option card and tries to read a question number from the selection.
                fb_option_card.setVisibility(View.VISIBLE);
                // 取出选中文字中的题号
                String index1 = selectText.replace("(", "");
                // A string of one character is kept as it is, since substring(0, 1) gives the same
                // text.
                if(index1.length()==1){
                    index1 = index1.substring(0, 1);
                }else if(index1.length()>=2) {
                    index1 = selectText.replace("(", "").substring(0, 2);
                }
                String final_index = index1.replace(")", "").replace("✎", "").replace(" ", "").trim();
                // A selection without a number throws NumberFormatException, which is only
                // printed, so the pager does not move.
                try {
                    int startPos = Integer.parseInt(final_index);
                    wordCard.setVisibility(View.GONE);
                    ll_bottom_bar.setVisibility(View.GONE);
                    // Reverses the numbering from ini, so question 41 maps to page 0.
                    mViewPager.setCurrentItem(startPos - 41, true);
                } catch (NumberFormatException e) {
                    System.out.println(e);
                }
            }
        }

        @Override
        public void selectParagraph(int paragraphId) {
        }
    };

    /**
     * Waits for the first window focus before scrolling, so the scroll runs once the window has
     * focus.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && first) {
            first = false;
            scroll();
        }
    }

    /**
     * Wires every tap target. It must run after findView, because all the views it uses come from
     * there.
     */
    public void addListener() {
        ll_01.setOnClickListener(ll01OptionOnClickListener);
        ll_02.setOnClickListener(ll02OptionOnClickListener);
        ll_03.setOnClickListener(ll03OptionOnClickListener);
        ll_04.setOnClickListener(ll04OptionOnClickListener);
        ll_05.setOnClickListener(ll05OptionOnClickListener);
        // Toggles the question-number panel and swaps the icon between pm_close and pm_menu, with
        // num_flag tracking which state is showing.
        btn_op_up.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (num_flag == 0) {
                    btn_op_up.setBackgroundResource(R.drawable.pm_close);
                    ll_question_num.setVisibility(View.VISIBLE);
                    num_flag = 1;
                } else {
                    btn_op_up.setBackgroundResource(R.drawable.pm_menu);
                    ll_question_num.setVisibility(View.GONE);
                    num_flag = 0;
                }

            }
        });

        btn_title_left.setOnClickListener(backOnClickListener);
        btn_title_right.setOnClickListener(favTitleOnClickListener);

        btn_title_word.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(MatchingDetail.this, MyFavWordActivity.class);
                startActivity(intent);
            }
        });

        ll_fb_active.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                fb_option_card.setVisibility(View.VISIBLE);
                wordCard.setVisibility(View.GONE);
                ll_bottom_bar.setVisibility(View.GONE);
            }
        });
        // Opens FBAnswerActivity with no extras.
        ll_fb_answer.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(MatchingDetail.this, FBAnswerActivity.class);
                startActivity(intent);
            }
        });
        // The analysis screen opens only for logged-in users whose isVip() returns 1. Other
        // logged-in users get the VIP dialog, and a tap from a user who is not logged in does
        // nothing.
        ll_fb_analysis.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (AccountManager.Instace(mContext).checkUserLogin()) {
                    if (SettingConfig.Instance(mContext).isVip() == 1) {
                        Intent intent = new Intent();
                        intent.setClass(MatchingDetail.this,
                                FMExplainActivity.class);
                        startActivity(intent);
                    } else {
                        DialogThridUtils.showVipWindowDialog("MatchingDetail", "新题型详情",
                                mContext, true, true);
                    }
                }
            }
        });
        ll_fb_course.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                toClassDetils();
            }
        });

        // Hides the option card and the word card. The bottom bar keeps whatever visibility it
        // had.
        btn_op_gone.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                fb_option_card.setVisibility(View.GONE);
                wordCard.setVisibility(View.GONE);

            }
        });

    }

    /**
     * Uses the stored ad link to choose where to go. A link containing "classid" opens the course
     * detail page when course info is loaded. Any other link longer than five characters opens
     * AllAppActivity with the link and the ad title.
     */
    private void toClassDetils() {

        if (mContext instanceof ListeningQuestionDetail) {
            ((ListeningQuestionDetail) mContext).ViewToActivity();
        }

        String adurl = ConfigManager.Instance(mContext).loadString(
                "adChickPicUrl");
        String adtit = ConfigManager.Instance(mContext).loadString("adTitle");
        if (adurl.contains("classid")) {// 底部跳转广告位
            // Nothing opens when myclassInfoResponse is null, even though the link names a class.
            if (DataManager.Instance().myclassInfoResponse != null) {
                Intent intent = new Intent(mContext, CourseDetailActivity.class);
                // Starts the course page with FLAG_ACTIVITY_NEW_TASK, passing the page-tracking
                // info and the course info.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                UserCountInfo userCountInfo = new UserCountInfo();
                userCountInfo.from_page_code = DataManager.Instance().PageAdapter + "";
                userCountInfo.from_page_name = DataManager.Instance().PageAdapterName + "";
                intent.putExtra(UserCountInfo.TYPE_USER, userCountInfo);
                intent.putExtra("cetLevelInfo",
                        DataManager.Instance().myclassInfoResponse);
                intent.putExtra("from_page_code", "SubtitleSynView(官方课程)");
                intent.putExtra("from_position_code", "List:2");
                mContext.startActivity(intent);
            }
        } else if (adurl.length() > 5) {
            Intent intent = new Intent(mContext, AllAppActivity.class);
            intent.putExtra("url", adurl);
            intent.putExtra("title", adtit);
            if (!adurl.equals("")) {
                mContext.startActivity(intent);
            }
        }
    }

    /**
     * Resets the passage scroll view to its top-left position.
     */
    private void scroll() {
        mNoHorizontalScrollView.scrollTo(0, 0);
    }

    /**
     * Must run before initData, which sets the adapter on mViewPager, and before any page change,
     * since the page listener calls setSentenceInfo, which writes tv_cur_select.
     */
    private void initView() {
        tv_cur_select = (TextView) findViewById(R.id.tv_cur_select);
        mNoHorizontalScrollView = (ScrollView) findViewById(R.id.NoHorizontalScrollView);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Refreshes the selected fragment's buttons first, then rebuilds the passage for
                // that page.
                mFragmentList.get(position).setAllBtnStatus();
                setSentenceInfo(position);
            }
        });
    }

    /**
     * Creates one fragment per question. The index passed to newInstance is the question's
     * position in mFillInBlankList, which is the same as its page number.
     */
    private void initData() {
        mFragmentList = new ArrayList<MatchingFragment>();
        for (int i = 0; i < mFillInBlankList.size(); i++) {
            MatchingFragment fragment = MatchingFragment.newInstance(i);
            mFragmentList.add(fragment);
        }
        mBaseViewPagerAdapter = new BaseViewAdapterKaoyanM(
                getSupportFragmentManager(), mFragmentList);
        mViewPager.setAdapter(mBaseViewPagerAdapter);
        // Hides the bottom bar while a finger moves over the passage and shows it on every other
        // touch action. Returning false lets the view still handle the touch.
        currentTextViewOriginal.setOnTouchListener(new ScrollView.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int Action = event.getAction();
                switch (Action) {
                    case MotionEvent.ACTION_MOVE:
                        ll_bottom_bar.setVisibility(View.GONE);
                        break;
                    default:
                        ll_bottom_bar.setVisibility(View.VISIBLE);
                }
                return false;
            }
        });

    }

    /**
     * Sets the static DialogThridUtils.shareTitle before showing the share dialog. A
     * ParseException is only printed.
     */
    private View.OnClickListener favTitleOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {

            try {
                DialogThridUtils.shareTitle = shareTitle;
                DialogThridUtils.showAppPageWindowDialog(MatchingDetail.this,
                        true, true);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Closes this screen.
     */
    private View.OnClickListener backOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View arg0) {
            finish();
        }
    };

    @Override
    protected void onDestroy() {
        if (myPhoneStateListener != null) {
            TelephonyManager telephonyManager = (TelephonyManager) this
                    .getSystemService(Context.TELEPHONY_SERVICE);
            telephonyManager.listen(myPhoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        super.onDestroy();
    }

    // 来电话监听器
    class MyPhoneStateListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
        }
    }
}
