/*
 * Runs the ten-blank word-bank exercise from the shared DataManager.rfillInBlank: the user fills
 * blanks 26–35 by picking words, and the passage is redrawn with each pick marked. ini parses the
 * word bank and explanations into ten FillInBlank items and puts that list into
 * DataManager.mFillInBlankList, where the answer and explanation screens read it. A tap in the
 * grid stores the word on the current blank and calls setSentenceInfo, which rebuilds the passage
 * as HTML and hands it, sentence by sentence, to the SubtitleSynView. Taps inside the passage come
 * back through tp: a blank number jumps to that blank, and an English word opens the word card.
 */
package com.telnonix.tiKu.jiaozi.activity.questionbank.reading.cet6;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.activity.StatusBarUtils;
import com.telnonix.tiKu.jiaozi.entity.FillInBlank;
import com.telnonix.tiKu.jiaozi.entity.RFillInBlank;
import com.telnonix.tiKu.jiaozi.entity.Text;
import com.telnonix.tiKu.jiaozi.manager.AccountManager;
import com.telnonix.tiKu.jiaozi.manager.DataManager;
import com.telnonix.tiKu.jiaozi.setting.SettingConfig;
import com.telnonix.tiKu.jiaozi.util.CheckNetWork;
import com.telnonix.tiKu.jiaozi.utils.DialogThridUtils;
import com.telnonix.tiKu.jiaozi.widget.WordCard;
import com.telnonix.tiKu.jiaozi.widget.subtitle.SubtitleSynView;
import com.telnonix.tiKu.jiaozi.widget.subtitle.TextPageSelectTextCallBack;

import java.util.ArrayList;

/**
 * 六级选词填空（26-35 题）。数据取自 DataManager.rfillInBlank：
 * original 为原文，空格写作 "___"，句子/段落以 "++" 分隔；word 为词库，"A.word++B.word..."；
 * explanation 为十题的解析，以 "++" 分隔，每条以正确选项字母开头（如 "L) ..."）；translation 为逐句译文。
 * 由此建立 DataManager.mFillInBlankList（题号 26 起），供 FBAnswerActivity / FBExplainActivity 显示。
 */
public class FillINBlankDetail extends FragmentActivity {
    private Context mContext;
    private String year, title;
    /**
     * The DataManager instance itself, not a copy; ini and setSentenceInfo read its word,
     * explanation, original and translation strings.
     */
    public RFillInBlank sectionrfillInBlank;
    /**
     * The same list object is stored in DataManager, so picks recorded here are visible to any
     * screen that reads DataManager.mFillInBlankList afterwards.
     */
    private ArrayList<FillInBlank> mFillInBlankList;
    /**
     * Word-bank entries split on "++", each of the form "A.word". The grid shows them, and all ten
     * FillInBlank items share this one array.
     */
    private String[] options;
    /** 当前作答的空（0 对应第 26 题） */
    private int current = 0;

    private SubtitleSynView currentTextViewOriginal;
    private TextView tv_cur_question;
    private GridView gv_fb_options;
    private LinearLayout ll_fb_answer, ll_fb_analysis;
    private WordCard wordCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_in_blank);
        StatusBarUtils.setStatusBarMode(this, true, R.color.ali_feedback_color_white);
        // ini must run first because findView's adapter needs options and title.
        // setSentenceInfo(0) comes last because it needs both the views and the list.
        ini();
        findView();
        addListener();
        setSentenceInfo(0);
    }

    public void ini() {
        mContext = this;
        year = getIntent().getStringExtra("year");
        title = getIntent().getStringExtra("title");
        sectionrfillInBlank = DataManager.Instance().rfillInBlank;
        // A null word or explanation gives an empty array. The grid then shows nothing, and the
        // blanks get no explain or answer.
        options = sectionrfillInBlank.word == null ? new String[0] : sectionrfillInBlank.word.split("\\+\\+");
        String[] explains = sectionrfillInBlank.explanation == null ? new String[0]
                : sectionrfillInBlank.explanation.split("\\+\\+");
        mFillInBlankList = new ArrayList<FillInBlank>();
        // Always builds exactly ten blanks, whatever the number of "___" in the passage.
        // setSentenceInfo only uses list entries whose index is below the list size.
        for (int i = 0; i < 10; i++) {
            FillInBlank fb = new FillInBlank();
            fb.questionId = 26 + i;
            fb.option = options;
            if (i < explains.length) {
                fb.explain = explains[i].trim();
                // The answer is the first character of the trimmed explanation; "L) ..." gives
                // "L". An empty explanation gives "".
                fb.answer = fb.explain.length() > 0 ? fb.explain.substring(0, 1) : "";
            }
            // Finds the option for the answer letter: with answer "L", the option "L.word" is
            // stored as explain_answer. If more than one option matches, the last one wins.
            for (String op : options) {
                if (op.trim().startsWith(fb.answer + ".")) {
                    fb.explain_answer = op.trim();
                }
            }
            mFillInBlankList.add(fb);
        }
        DataManager.Instance().mFillInBlankList = mFillInBlankList;
    }

    public void findView() {
        currentTextViewOriginal = (SubtitleSynView) findViewById(R.id.current_fb_original);
        tv_cur_question = (TextView) findViewById(R.id.tv_cur_question);
        gv_fb_options = (GridView) findViewById(R.id.gv_fb_options);
        ll_fb_answer = (LinearLayout) findViewById(R.id.ll_fb_answer);
        ll_fb_analysis = (LinearLayout) findViewById(R.id.ll_fb_analysis);
        wordCard = (WordCard) findViewById(R.id.title_base_wordcard);
        Button btn_title_left = (Button) findViewById(R.id.btn_title_left);
        btn_title_left.setVisibility(View.VISIBLE);
        btn_title_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((Button) findViewById(R.id.btn_title)).setText(title.replace("六级真题", ""));
        gv_fb_options.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, options));
    }

    public void addListener() {
        // 选中一个词：记入当前空，转到下一空
        gv_fb_options.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // current is the blank being answered. After a pick it moves on by one, but at
                // index 9 it stays at 9, so it never runs past the list.
                FillInBlank fb = mFillInBlankList.get(current);
                fb.myanswerword = options[position].trim();
                // The letter before the dot: "C.adapt" gives "C". myanswerword keeps the whole
                // option for display.
                fb.myanswer = fb.myanswerword.substring(0, 1);
                setSentenceInfo(current < mFillInBlankList.size() - 1 ? current + 1 : current);
            }
        });
        ll_fb_answer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(FillINBlankDetail.this, FBAnswerActivity.class);
                intent.putExtra("year", year);
                intent.putExtra("title", title);
                startActivity(intent);
            }
        });
        ll_fb_analysis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is checked first. A user who is not logged in goes to login with no VIP
                // check, and a logged-in non-VIP gets the VIP purchase dialog.
                if (AccountManager.Instace(mContext).checkUserLogin()) {
                    if (SettingConfig.Instance(mContext).isVip() == 1) {
                        Intent intent = new Intent();
                        intent.setClass(FillINBlankDetail.this, FBExplainActivity.class);
                        intent.putExtra("year", year);
                        intent.putExtra("title", title);
                        startActivity(intent);
                    } else {
                        DialogThridUtils.showVipWindowDialog("FillINBlankDetail", "选词填空详情",
                                mContext, true, true);
                    }
                } else {
                    AccountManager.Instace(mContext).Login(mContext);
                }
            }
        });
    }

    /**
     * 以第 p 空为当前题重排原文：已答的空显示所选词，当前空橙色“答题”，其余浅色。
     */
    public void setSentenceInfo(int p) {
        // Rebuilds the whole passage on every call instead of updating one blank. p must be 0–9,
        // because it also indexes mFillInBlankList below.
        current = p;
        String original = sectionrfillInBlank.original == null ? "" : sectionrfillInBlank.original;
        // Each "___" separates two pieces, so the loop visits one blank position for each gap
        // between pieces.
        String[] pieces = original.split("___");
        String text = "";
        for (int i = 0; i < pieces.length - 1; i++) {
            String mark;
            // A blank counts as answered unless its myanswer equals "无".
            if (i < mFillInBlankList.size() && !mFillInBlankList.get(i).myanswer.equals("无")) {
                String word = mFillInBlankList.get(i).myanswerword;
                // Shows the picked word without its letter prefix: "C.adapt" becomes "adapt".
                mark = "<font color='#f97c0b'>" + word.substring(word.indexOf('.') + 1).trim() + "</font>";
            } else {
                // An unanswered blank shows "答题", in orange for the current blank p and in grey
                // for the others.
                mark = "<font color='" + (i == p ? "#f97c0b" : "#808080") + "'>答题</font>";
            }
            // Every blank becomes an underlined "✎(n)" marker, with n = 26 + i. tp later reads
            // this number to jump back to that blank.
            text += pieces[i] + " <u>&nbsp;✎(" + (26 + i) + ")" + mark + "&nbsp;</u> ";
        }
        text += pieces[pieces.length - 1];

        // The HTML is split on "++" only after it is built, so the passage's sentence separators
        // still divide it. Sentence e takes translation e, and sentences with no translation leave
        // SentenceCN unset.
        String[] sentences = text.split("\\+\\+");
        String[] translations = sectionrfillInBlank.translation == null ? new String[0]
                : sectionrfillInBlank.translation.split("\\+\\+");
        ArrayList<Text> sentenceList = new ArrayList<Text>();
        for (int e = 0; e < sentences.length; e++) {
            Text sentence = new Text();
            sentence.TitleName = title;
            sentence.TitleTime = year;
            // These numbers count sentences from 26, not blanks.
            sentence.SenIndex = 26 + e;
            sentence.NumberIndex = 26 + e;
            if (e < translations.length) {
                sentence.SentenceCN = translations[e];
            }
            sentence.Sentence = "\t\t\t" + sentences[e];
            sentence.Sound = "";
            sentenceList.add(sentence);
        }
        currentTextViewOriginal.setTextList(sentenceList);
        currentTextViewOriginal.setTpstcb(tp);
        if (sentenceList.size() > 0) {
            currentTextViewOriginal.AttributeSet(year, title, "FilInBlank_text", sentenceList.get(0).NumberIndex + "");
        }
        currentTextViewOriginal.initSubtitleSum("FillINBlankDetail");
        tv_cur_question.setText(mFillInBlankList.get(p).questionId + "、请从词库中选择一个词填入");
    }

    /**
     * 原文中点选：英文单词查词，点到“✎(n)答题”标记则转到第 n 题。
     */
    private TextPageSelectTextCallBack tp = new TextPageSelectTextCallBack() {
        @Override
        public void selectTextEvent(String selectText, String sentence,
                                    String SentenceId, String VoaId, String type, String index) {
            wordCard.setVisibility(View.GONE);
            // Keeps only the digits of the selection and accepts exactly two in 26–35. "✎(31)答题"
            // gives "31", which moves to blank index 5.
            String number = selectText.replaceAll("[^0-9]", "");
            if (number.length() == 2 && Integer.parseInt(number) >= 26 && Integer.parseInt(number) <= 35) {
                setSentenceInfo(Integer.parseInt(number) - 26);
            } else if (selectText.matches("^[a-zA-Z]*")) {
                if (CheckNetWork.isNetworkAvailable(FillINBlankDetail.this)) {
                    wordCard.setVisibility(View.VISIBLE);
                    wordCard.searchWord(selectText, sentence, SentenceId, VoaId, type, index);
                } else {
                    Toast.makeText(FillINBlankDetail.this, R.string.play_check_network, Toast.LENGTH_SHORT).show();
                }
            }
        }

        // Paragraph selection is ignored here.
        @Override
        public void selectParagraph(int paragraphId) {
        }
    };
}
