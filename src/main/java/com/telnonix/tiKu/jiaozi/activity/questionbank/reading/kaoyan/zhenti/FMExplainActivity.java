/*
 * Shows the answer-and-explanation screen for a fill-in-the-blank exercise of up to twenty blanks.
 * All data comes from the object returned by DataManager.Instance(): its mFillInBlankList
 * supplies, per blank, the user's answer, the correct answer and an explanation, and its
 * rfillInBlank supplies the passage text. onCreate runs ini, findView, setView and addListener in
 * that order. setView fills fields that only findView assigns, and addListener hooks up a button
 * found there, so findView must come first. The blanks sit in four rows of five, and findView
 * hides the rows that the list size cannot reach. ini also builds a StudyRecordInfo from device
 * and account data and registers a call-state listener whose callback does nothing.
 */
package com.telnonix.tiKu.jiaozi.activity.questionbank.reading.kaoyan.zhenti;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.activity.excellentcourse.CourseDetailActivity;
import com.telnonix.tiKu.jiaozi.activity.questionbank.listening.cet6.ListeningQuestionDetail;
import com.telnonix.tiKu.jiaozi.activity.usercenter.AllAppActivity;
import com.telnonix.tiKu.jiaozi.entity.RFillInBlank;
import com.telnonix.tiKu.jiaozi.entity.StudyRecordInfo;
import com.telnonix.tiKu.jiaozi.entity.UserCountInfo;
import com.telnonix.tiKu.jiaozi.manager.AccountManager;
import com.telnonix.tiKu.jiaozi.manager.ConfigManager;
import com.telnonix.tiKu.jiaozi.manager.DataManager;
import com.telnonix.tiKu.jiaozi.util.GetDeviceInfo;
import com.telnonix.tiKu.jiaozi.widget.WordCard;
import com.telnonix.tiKu.jiaozi.widget.subtitle.SubtitleSynView;

import java.util.ArrayList;

/**
 * 灵活填空解析
 */
public class FMExplainActivity extends Activity {
    public ArrayList<RFillInBlank> original;
    public String shareTitle = "";
    private Context mContext;
    private Button btn_title_left;
    private Button btn_title_right;
    private Button tv_title_name;
    private WordCard wordCard;
    /**
     * Analysis rows: each row holds five blanks' explanations, so row n covers list indices 5(n-1)
     * to 5n-1; row 1 keeps whatever visibility the layout gives it, rows 2 to 4 are switched in
     * findView.
     */
    private LinearLayout ll_analysis_line1;
    private LinearLayout ll_analysis_line2;
    private LinearLayout ll_analysis_line3;
    private LinearLayout ll_analysis_line4;
    /**
     * Rows of the user's own answers, grouped five blanks per row in the same way as the analysis
     * rows and shown or hidden together with them.
     */
    private LinearLayout my_answer_line1;
    private LinearLayout my_answer_line2;
    private LinearLayout my_answer_line3;
    private LinearLayout my_answer_line4;
    /**
     * Rows of the correct answers, grouped and toggled exactly like the user-answer and analysis
     * rows so the three sections always show the same number of blanks.
     */
    private LinearLayout right_answer_line1;
    private LinearLayout right_answer_line2;
    private LinearLayout right_answer_line3;
    private LinearLayout right_answer_line4;
    /**
     * Explanation text views; tv_anaNN shows the explain field of list entry NN-1, for example
     * tv_ana07 shows entry 6.
     */
    private TextView tv_ana01;
    private TextView tv_ana02;
    private TextView tv_ana03;
    private TextView tv_ana04;
    private TextView tv_ana05;
    private TextView tv_ana06;
    private TextView tv_ana07;
    private TextView tv_ana08;
    private TextView tv_ana09;
    private TextView tv_ana10;
    private TextView tv_ana11;
    private TextView tv_ana12;
    private TextView tv_ana13;
    private TextView tv_ana14;
    private TextView tv_ana15;
    private TextView tv_ana16;
    private TextView tv_ana17;
    private TextView tv_ana18;
    private TextView tv_ana19;
    private TextView tv_ana20;
    /**
     * Answer text views; tv_ansNN receives the answer field of list entry NN-1, the same value
     * that also goes into tv_rig_ansNN.
     */
    private TextView tv_ans01;
    private TextView tv_ans02;
    private TextView tv_ans03;
    private TextView tv_ans04;
    private TextView tv_ans05;
    private TextView tv_ans06;
    private TextView tv_ans07;
    private TextView tv_ans08;
    private TextView tv_ans09;
    private TextView tv_ans10;
    private TextView tv_ans11;
    private TextView tv_ans12;
    private TextView tv_ans13;
    private TextView tv_ans14;
    private TextView tv_ans15;
    private TextView tv_ans16;
    private TextView tv_ans17;
    private TextView tv_ans18;
    private TextView tv_ans19;
    private TextView tv_ans20;
    /**
     * User answer views; tv_my_ansNN receives the myanswer field of list entry NN-1.
     */
    private TextView tv_my_ans01;
    private TextView tv_my_ans02;
    private TextView tv_my_ans03;
    private TextView tv_my_ans04;
    private TextView tv_my_ans05;
    private TextView tv_my_ans06;
    private TextView tv_my_ans07;
    private TextView tv_my_ans08;
    private TextView tv_my_ans09;
    private TextView tv_my_ans10;
    private TextView tv_my_ans11;
    private TextView tv_my_ans12;
    private TextView tv_my_ans13;
    private TextView tv_my_ans14;
    private TextView tv_my_ans15;
    private TextView tv_my_ans16;
    private TextView tv_my_ans17;
    private TextView tv_my_ans18;
    private TextView tv_my_ans19;
    private TextView tv_my_ans20;
    /**
     * Correct-answer views; tv_rig_ansNN shows the same answer string as tv_ansNN, so the correct
     * answer appears in two places on screen.
     */
    private TextView tv_rig_ans01;
    private TextView tv_rig_ans02;
    private TextView tv_rig_ans03;
    private TextView tv_rig_ans04;
    private TextView tv_rig_ans05;
    private TextView tv_rig_ans06;
    private TextView tv_rig_ans07;
    private TextView tv_rig_ans08;
    private TextView tv_rig_ans09;
    private TextView tv_rig_ans10;
    private TextView tv_rig_ans11;
    private TextView tv_rig_ans12;
    private TextView tv_rig_ans13;
    private TextView tv_rig_ans14;
    private TextView tv_rig_ans15;
    private TextView tv_rig_ans16;
    private TextView tv_rig_ans17;
    private TextView tv_rig_ans18;
    private TextView tv_rig_ans19;
    private TextView tv_rig_ans20;
    /**
     * Set in ini from DataManager.Instance().rfillInBlank; only its original text is read here,
     * and it is copied into Read_text.
     */
    public RFillInBlank  sectionrfillInBlank;
    private GetDeviceInfo getDeviceInfo;
    /**
     * Built in ini with hard-coded app identifiers, device details from getDeviceInfo and the user
     * id; it is filled before any views are looked up.
     */
    private StudyRecordInfo studyRecordInfo;
    /**
     * Never assigned in this class, so it still holds null when ini copies it into
     * studyRecordInfo.LessonId.
     */
    private String LessonId;
    private String TitleName;
    /**
     * 原文
     */
    private SubtitleSynView currentTextViewOriginal = null;
    private int flag = 1;
    private PhoneStateListener phoneStateListener;

    @Override
    protected void onDestroy() {
        if (phoneStateListener != null) {
            TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            tm.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
            phoneStateListener = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must define every id that findView looks up; a missing id makes findViewById
        // return null and the later setText or setVisibility call throw.
        setContentView(R.layout.fragment_kaoyan_fb_analysis);
        // ini reads the intent and the shared data before any view work. findView must precede
        // setView and addListener, because both use the view fields that only findView assigns.
        ini();
        findView();
        setView();
        addListener();
    }

    /**
     * Binds all eighty blank text views, the twelve row layouts and the title bar, then decides
     * which rows are visible from the current size of mFillInBlankList.
     */
    public void findView() {
        tv_rig_ans01 = (TextView) findViewById(R.id.tv_rig_ans01);
        tv_rig_ans02 = (TextView) findViewById(R.id.tv_rig_ans02);
        tv_rig_ans03 = (TextView) findViewById(R.id.tv_rig_ans03);
        tv_rig_ans04 = (TextView) findViewById(R.id.tv_rig_ans04);
        tv_rig_ans05 = (TextView) findViewById(R.id.tv_rig_ans05);
        tv_rig_ans06 = (TextView) findViewById(R.id.tv_rig_ans06);
        tv_rig_ans07 = (TextView) findViewById(R.id.tv_rig_ans07);
        tv_rig_ans08 = (TextView) findViewById(R.id.tv_rig_ans08);
        tv_rig_ans09 = (TextView) findViewById(R.id.tv_rig_ans09);
        tv_rig_ans10 = (TextView) findViewById(R.id.tv_rig_ans10);
        tv_rig_ans11 = (TextView) findViewById(R.id.tv_rig_ans11);
        tv_rig_ans12 = (TextView) findViewById(R.id.tv_rig_ans12);
        tv_rig_ans13 = (TextView) findViewById(R.id.tv_rig_ans13);
        tv_rig_ans14 = (TextView) findViewById(R.id.tv_rig_ans14);
        tv_rig_ans15 = (TextView) findViewById(R.id.tv_rig_ans15);
        tv_rig_ans16 = (TextView) findViewById(R.id.tv_rig_ans16);
        tv_rig_ans17 = (TextView) findViewById(R.id.tv_rig_ans17);
        tv_rig_ans18 = (TextView) findViewById(R.id.tv_rig_ans18);
        tv_rig_ans19 = (TextView) findViewById(R.id.tv_rig_ans19);
        tv_rig_ans20 = (TextView) findViewById(R.id.tv_rig_ans20);
        tv_ans01 = (TextView) findViewById(R.id.tv_ans01);
        tv_ans02 = (TextView) findViewById(R.id.tv_ans02);
        tv_ans03 = (TextView) findViewById(R.id.tv_ans03);
        tv_ans04 = (TextView) findViewById(R.id.tv_ans04);
        tv_ans05 = (TextView) findViewById(R.id.tv_ans05);
        tv_ans06 = (TextView) findViewById(R.id.tv_ans06);
        tv_ans07 = (TextView) findViewById(R.id.tv_ans07);
        tv_ans08 = (TextView) findViewById(R.id.tv_ans08);
        tv_ans09 = (TextView) findViewById(R.id.tv_ans09);
        tv_ans10 = (TextView) findViewById(R.id.tv_ans10);
        tv_ans11 = (TextView) findViewById(R.id.tv_ans11);
        tv_ans12 = (TextView) findViewById(R.id.tv_ans12);
        tv_ans13 = (TextView) findViewById(R.id.tv_ans13);
        tv_ans14 = (TextView) findViewById(R.id.tv_ans14);
        tv_ans15 = (TextView) findViewById(R.id.tv_ans15);
        tv_ans16 = (TextView) findViewById(R.id.tv_ans16);
        tv_ans17 = (TextView) findViewById(R.id.tv_ans17);
        tv_ans18 = (TextView) findViewById(R.id.tv_ans18);
        tv_ans19 = (TextView) findViewById(R.id.tv_ans19);
        tv_ans20 = (TextView) findViewById(R.id.tv_ans20);
        tv_ana01 = (TextView) findViewById(R.id.tv_ana01);
        tv_ana02 = (TextView) findViewById(R.id.tv_ana02);
        tv_ana03 = (TextView) findViewById(R.id.tv_ana03);
        tv_ana04 = (TextView) findViewById(R.id.tv_ana04);
        tv_ana05 = (TextView) findViewById(R.id.tv_ana05);
        tv_ana06 = (TextView) findViewById(R.id.tv_ana06);
        tv_ana07 = (TextView) findViewById(R.id.tv_ana07);
        tv_ana08 = (TextView) findViewById(R.id.tv_ana08);
        tv_ana09 = (TextView) findViewById(R.id.tv_ana09);
        tv_ana10 = (TextView) findViewById(R.id.tv_ana10);
        tv_ana11 = (TextView) findViewById(R.id.tv_ana11);
        tv_ana12 = (TextView) findViewById(R.id.tv_ana12);
        tv_ana13 = (TextView) findViewById(R.id.tv_ana13);
        tv_ana14 = (TextView) findViewById(R.id.tv_ana14);
        tv_ana15 = (TextView) findViewById(R.id.tv_ana15);
        tv_ana16 = (TextView) findViewById(R.id.tv_ana16);
        tv_ana17 = (TextView) findViewById(R.id.tv_ana17);
        tv_ana18 = (TextView) findViewById(R.id.tv_ana18);
        tv_ana19 = (TextView) findViewById(R.id.tv_ana19);
        tv_ana20 = (TextView) findViewById(R.id.tv_ana20);
        tv_my_ans01 = (TextView) findViewById(R.id.tv_my_ans01);
        tv_my_ans02 = (TextView) findViewById(R.id.tv_my_ans02);
        tv_my_ans03 = (TextView) findViewById(R.id.tv_my_ans03);
        tv_my_ans04 = (TextView) findViewById(R.id.tv_my_ans04);
        tv_my_ans05 = (TextView) findViewById(R.id.tv_my_ans05);
        tv_my_ans06 = (TextView) findViewById(R.id.tv_my_ans06);
        tv_my_ans07 = (TextView) findViewById(R.id.tv_my_ans07);
        tv_my_ans08 = (TextView) findViewById(R.id.tv_my_ans08);
        tv_my_ans09 = (TextView) findViewById(R.id.tv_my_ans09);
        tv_my_ans10 = (TextView) findViewById(R.id.tv_my_ans10);
        tv_my_ans11 = (TextView) findViewById(R.id.tv_my_ans11);
        tv_my_ans12 = (TextView) findViewById(R.id.tv_my_ans12);
        tv_my_ans13 = (TextView) findViewById(R.id.tv_my_ans13);
        tv_my_ans14 = (TextView) findViewById(R.id.tv_my_ans14);
        tv_my_ans15 = (TextView) findViewById(R.id.tv_my_ans15);
        tv_my_ans16 = (TextView) findViewById(R.id.tv_my_ans16);
        tv_my_ans17 = (TextView) findViewById(R.id.tv_my_ans17);
        tv_my_ans18 = (TextView) findViewById(R.id.tv_my_ans18);
        tv_my_ans19 = (TextView) findViewById(R.id.tv_my_ans19);
        tv_my_ans20 = (TextView) findViewById(R.id.tv_my_ans20);
        my_answer_line1 = (LinearLayout) findViewById(R.id.my_answer_line1);
        my_answer_line2 = (LinearLayout) findViewById(R.id.my_answer_line2);
        my_answer_line3 = (LinearLayout) findViewById(R.id.my_answer_line3);
        my_answer_line4 = (LinearLayout) findViewById(R.id.my_answer_line4);
        right_answer_line1 = (LinearLayout) findViewById(R.id.right_answer_line1);
        right_answer_line2 = (LinearLayout) findViewById(R.id.right_answer_line2);
        right_answer_line3 = (LinearLayout) findViewById(R.id.right_answer_line3);
        right_answer_line4 = (LinearLayout) findViewById(R.id.right_answer_line4);
        ll_analysis_line1 = (LinearLayout) findViewById(R.id.ll_analysis_line1);
        ll_analysis_line2 = (LinearLayout) findViewById(R.id.ll_analysis_line2);
        ll_analysis_line3 = (LinearLayout) findViewById(R.id.ll_analysis_line3);
        ll_analysis_line4 = (LinearLayout) findViewById(R.id.ll_analysis_line4);

        // Each threshold adds one row of five blanks: more than 5 items shows row 2, more than 10
        // shows row 3, more than 15 shows row 4. For example, with 12 items rows 2 and 3 are
        // visible and row 4 is gone. setView then fills blanks 1 to 12, and blanks 13 to 15 in row
        // 3 keep the layout's own text.
        if (DataManager.Instance().mFillInBlankList.size() > 5) {
            my_answer_line2.setVisibility(View.VISIBLE);
            right_answer_line2.setVisibility(View.VISIBLE);
            ll_analysis_line2.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so hidden rows take no space and the visible rows close
            // up.
            my_answer_line2.setVisibility(View.GONE);
            right_answer_line2.setVisibility(View.GONE);
            ll_analysis_line2.setVisibility(View.GONE);
        }
        if (DataManager.Instance().mFillInBlankList.size() > 10) {
            my_answer_line3.setVisibility(View.VISIBLE);
            right_answer_line3.setVisibility(View.VISIBLE);
            ll_analysis_line3.setVisibility(View.VISIBLE);
        } else {
            my_answer_line3.setVisibility(View.GONE);
            right_answer_line3.setVisibility(View.GONE);
            ll_analysis_line3.setVisibility(View.GONE);
        }
        if (DataManager.Instance().mFillInBlankList.size() > 15) {
            my_answer_line4.setVisibility(View.VISIBLE);
            right_answer_line4.setVisibility(View.VISIBLE);
            ll_analysis_line4.setVisibility(View.VISIBLE);
        } else {
            my_answer_line4.setVisibility(View.GONE);
            right_answer_line4.setVisibility(View.GONE);
            ll_analysis_line4.setVisibility(View.GONE);
        }

        // The title bar shows only the back button; the right button is INVISIBLE, so it still
        // keeps its space in the bar while it cannot be seen.
        wordCard = (WordCard) findViewById(R.id.title_base_wordcard);
        btn_title_left = (Button) findViewById(R.id.btn_title_left);
        btn_title_left.setVisibility(View.VISIBLE);
        btn_title_right = (Button) findViewById(R.id.btn_title_right);
        btn_title_right.setVisibility(View.INVISIBLE);
        // The view with id btn_title is a Button, but it is kept in a field named like a text
        // view; setView later sets its label.
        tv_title_name = (Button) findViewById(R.id.btn_title);
    }

    /**
     * Only the back button gets a listener. This needs findView to have run first, or
     * btn_title_left is still null.
     */
    public void addListener() {
        btn_title_left.setOnClickListener(backOnClickListener);
    }

    /**
     * Walks mFillInBlankList by index and uses the switch to send entry i to the views whose
     * suffix is i+1. Entries past index 19 match no case and are skipped without error. An empty
     * list runs no iterations, so only the title text is set. Every branch reads the list again
     * through DataManager.Instance(), so the list must not change while this loop runs.
     */
    public void setView() {
        for (int i = 0; i < DataManager.Instance().mFillInBlankList.size(); i++) {
            switch (i) {
                case 0:
                    tv_my_ans01.setText(DataManager.Instance().mFillInBlankList.get(i).myanswer);
                    tv_ans01.setText(DataManager.Instance().mFillInBlankList.get(i).answer);
                    // The answer field is written to both tv_ansNN and tv_rig_ansNN, so the two
                    // always match after setView.
                    tv_rig_ans01.setText(DataManager.Instance().mFillInBlankList.get(i).answer);
                    tv_ana01.setText(DataManager.Instance().mFillInBlankList.get(i).explain);
                    break;
                case 1:
                    tv_my_ans02.setText(DataManager.Instance().mFillInBlankList.get(i).myanswer);
                    tv_ans02.setText(DataManager.Instance().mFillInBlankList.get(i).answer);
                    tv_rig_ans02.setText(DataManager.Instance().mFillInBlankList.get(i).answer);
                    tv_ana02.setText(DataManager.Instance().mFillInBlankList.get(i).explain);
                    break;
                case 2:
                    tv_my_ans03.setText(DataManager.Instance().mFillInBlankList.get(i).myanswer);
                    tv_ans03.setText(DataManager.Instance().mFillInBlankList.get(i).answer);
                    tv_rig_ans03.setText(DataManager.Instance().mFillInBlankList.get(i).answer);
                    tv_ana03.setText(DataManager.Instance().mFillInBlankList.get(i).explain);
                    break;
                case 3:
                    tv_my_ans04.setText(DataManager.Instance().mFillInBlankList.get(i).myanswer);
                    tv_ans04.setText(DataManager.Instance().mFillInBlankList.get(i).answer);
                    tv_rig_ans04.setText(DataManager.Instance().mFillInBlankList.get(i).answer);
                    tv_ana04.setText(DataManager.Instance().mFillInBlankList.get(i).explain);
                    break;
                case 4:
                    tv_my_ans05.setText(DataManager.Instance().mFillInBlankList.get(i).myanswer);
                    tv_ans05.setText(DataManager.Instance().mFillInBlankList.get(i).answer);
                    tv_rig_ans05.setText(DataManager.Instance().mFillInBlankList.get(i).answer);
                    tv_ana05.setText(DataManager.Instance().mFillInBlankList.get(i).explain);
                    break;

                case 5:
                    tv_my_ans06.setText(DataManager.Instance().mFillInBlankList.get(i).myanswer);
                    tv_ans06.setText(DataManager.Instance().mFillInBlankList.get(i).answer);
                    tv_rig_ans06.setText(DataManager.Instance().mFillInBlankList.get(i).answer);
                    tv_ana06.setText(DataManager.Instance().mFillInBlankList.get(i).explain);
                    break;
                case 6:
                    tv_my_ans07.setText(DataManager.Instance().mFillInBlankList.get(i).myanswer);
                    tv_ans07.setText(DataManager.Instance().mFillInBlankList.get(i).answer);
                    tv_rig_ans07.setText(DataManager.Instance().mFillInBlankList.get(i).answer);
                    tv_ana07.setText(DataManager.Instance().mFillInBlankList.get(i).explain);
                    break;
                case 7:
                    tv_my_ans08.setText(DataManager.Instance().mFillInBlankList.get(i).myanswer);
                    tv_ans08.setText(DataManager.Instance().mFillInBlankList.get(i).answer);
                    tv_rig_ans08.setText(DataManager.Instance().mFillInBlankList.get(i).answer);
                    tv_ana08.setText(DataManager.Instance().mFillInBlankList.get(i).explain);
                    break;
                case 8:
                    tv_my_ans09.setText(DataManager.Instance().mFillInBlankList.get(i).myanswer);
                    tv_ans09.setText(DataManager.Instance().mFillInBlankList.get(i).answer);
                    tv_rig_ans09.setText(DataManager.Instance().mFillInBlankList.get(i).answer);
                    tv_ana09.setText(DataManager.Instance().mFillInBlankList.get(i).explain);
                    break;
                case 9:
                    tv_my_ans10.setText(DataManager.Instance().mFillInBlankList.get(i).myanswer);
                    tv_ans10.setText(DataManager.Instance().mFillInBlankList.get(i).answer);
                    tv_rig_ans10.setText(DataManager.Instance().mFillInBlankList.get(i).answer);
                    tv_ana10.setText(DataManager.Instance().mFillInBlankList.get(i).explain);
                    break;

                case 10:
                    tv_my_ans11.setText(DataManager.Instance().mFillInBlankList.get(i).myanswer);
                    tv_ans11.setText(DataManager.Instance().mFillInBlankList.get(i).answer);
                    tv_rig_ans11.setText(DataManager.Instance().mFillInBlankList.get(i).answer);
                    tv_ana11.setText(DataManager.Instance().mFillInBlankList.get(i).explain);
                    break;
                case 11:
                    tv_my_ans12.setText(DataManager.Instance().mFillInBlankList.get(i).myanswer);
                    tv_ans12.setText(DataManager.Instance().mFillInBlankList.get(i).answer);
                    tv_rig_ans12.setText(DataManager.Instance().mFillInBlankList.get(i).answer);
                    tv_ana12.setText(DataManager.Instance().mFillInBlankList.get(i).explain);
                    break;
                case 12:
                    tv_my_ans13.setText(DataManager.Instance().mFillInBlankList.get(i).myanswer);
                    tv_ans13.setText(DataManager.Instance().mFillInBlankList.get(i).answer);
                    tv_rig_ans13.setText(DataManager.Instance().mFillInBlankList.get(i).answer);
                    tv_ana13.setText(DataManager.Instance().mFillInBlankList.get(i).explain);

                    break;
                case 13:
                    tv_my_ans14.setText(DataManager.Instance().mFillInBlankList.get(i).myanswer);
                    tv_ans14.setText(DataManager.Instance().mFillInBlankList.get(i).answer);
                    tv_rig_ans14.setText(DataManager.Instance().mFillInBlankList.get(i).answer);
                    tv_ana14.setText(DataManager.Instance().mFillInBlankList.get(i).explain);
                    break;
                case 14:
                    tv_my_ans15.setText(DataManager.Instance().mFillInBlankList.get(i).myanswer);
                    tv_ans15.setText(DataManager.Instance().mFillInBlankList.get(i).answer);
                    tv_rig_ans15.setText(DataManager.Instance().mFillInBlankList.get(i).answer);
                    tv_ana15.setText(DataManager.Instance().mFillInBlankList.get(i).explain);
                    break;
                case 15:
                    tv_my_ans16.setText(DataManager.Instance().mFillInBlankList.get(i).myanswer);
                    tv_ans16.setText(DataManager.Instance().mFillInBlankList.get(i).answer);
                    tv_rig_ans16.setText(DataManager.Instance().mFillInBlankList.get(i).answer);
                    tv_ana16.setText(DataManager.Instance().mFillInBlankList.get(i).explain);
                    break;
                case 16:
                    tv_my_ans17.setText(DataManager.Instance().mFillInBlankList.get(i).myanswer);
                    tv_ans17.setText(DataManager.Instance().mFillInBlankList.get(i).answer);
                    tv_rig_ans17.setText(DataManager.Instance().mFillInBlankList.get(i).answer);
                    tv_ana17.setText(DataManager.Instance().mFillInBlankList.get(i).explain);
                    break;
                case 17:
                    tv_my_ans18.setText(DataManager.Instance().mFillInBlankList.get(i).myanswer);
                    tv_ans18.setText(DataManager.Instance().mFillInBlankList.get(i).answer);
                    tv_rig_ans18.setText(DataManager.Instance().mFillInBlankList.get(i).answer);
                    tv_ana18.setText(DataManager.Instance().mFillInBlankList.get(i).explain);
                    break;
                case 18:
                    tv_my_ans19.setText(DataManager.Instance().mFillInBlankList.get(i).myanswer);
                    tv_ans19.setText(DataManager.Instance().mFillInBlankList.get(i).answer);
                    tv_rig_ans19.setText(DataManager.Instance().mFillInBlankList.get(i).answer);
                    tv_ana19.setText(DataManager.Instance().mFillInBlankList.get(i).explain);
                    break;
                case 19:
                    tv_my_ans20.setText(DataManager.Instance().mFillInBlankList.get(i).myanswer);
                    tv_ans20.setText(DataManager.Instance().mFillInBlankList.get(i).answer);
                    tv_rig_ans20.setText(DataManager.Instance().mFillInBlankList.get(i).answer);
                    tv_ana20.setText(DataManager.Instance().mFillInBlankList.get(i).explain);
                    break;
            }
        }
        // Set after the loop, so the title label is applied even when the list is empty.
        tv_title_name.setText("标准答案");
    }

    /**
     * Collects state from outside the activity: the intent extras, the shared fill-in-blank
     * section, device info and the login state. The results are stored in fields for later use.
     */
    public void ini() {
        mContext = this;
        Intent intent = getIntent();
        // getStringExtra returns null when an extra is absent, so year and title may be null if
        // the caller did not put them in the intent.
        year = intent.getStringExtra("year");
        title = intent.getStringExtra("title");
        // Registers a PhoneStateListener for call-state changes through the system
        // TelephonyManager. Its callback is empty, so incoming or ended calls change nothing on
        // this screen.
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        phoneStateListener = new MyPhoneStateListener();
        tm.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);

        // DataManager.Instance().rfillInBlank must be non-null before this activity starts,
        // because its original field is read on the next line with no null check.
        sectionrfillInBlank=  DataManager.Instance().rfillInBlank;
        if (sectionrfillInBlank.original !=  null) {
            // Read_text keeps its initial empty string when the section has no original text, so
            // later readers never see null from this path.
            Read_text = sectionrfillInBlank.original;
        }
        // GetDeviceInfo needs the context, which is why mContext is assigned at the top of ini
        // before this line.
        getDeviceInfo = new GetDeviceInfo(mContext);
        studyRecordInfo = new StudyRecordInfo();
        // The app id, app name and lesson values are fixed strings written into every record built
        // here, whatever the intent carried.
        studyRecordInfo.appId = "1002";
        studyRecordInfo.appName = "ToelfListening";
        studyRecordInfo.Lesson = "kaoyanreading";
        studyRecordInfo.IP = getDeviceInfo.getLocalIPAddress();
        studyRecordInfo.DeviceId = getDeviceInfo.getLocalMACAddress();
        studyRecordInfo.Device = getDeviceInfo.getLocalDeviceType();
        // Copies the LessonId field as it stands at this point; since nothing in this class
        // assigns it, the record receives null.
        studyRecordInfo.LessonId = LessonId;
        // updateTime and EndFlg are set to strings of spaces rather than to real values.
        studyRecordInfo.updateTime = "   ";
        studyRecordInfo.EndFlg = " ";

        // A logged-in user's id goes into the record; otherwise uid is the string "0".
        if (AccountManager.Instace(mContext).checkUserLogin()) {
            studyRecordInfo.uid = AccountManager.Instace(mContext).userId;
        } else {
            studyRecordInfo.uid = "0";
        }
    }

    /**
     * Closes the screen, and the activity below it on the back stack comes to the front again.
     */
    private View.OnClickListener backOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            FMExplainActivity.this.finish();
        }
    };

    /**
     * Opens either a course detail screen or a web-style page, depending on the ad URL saved in
     * ConfigManager under adChickPicUrl. A URL containing classid leads to CourseDetailActivity,
     * but only when DataManager holds a myclassInfoResponse; otherwise nothing happens. Any other
     * URL longer than five characters opens AllAppActivity with that URL and the saved adTitle.
     * URLs of five characters or fewer start nothing.
     */
    private void toClassDetils() {
        // mContext is the activity itself, assigned in ini, so this cast branch runs only if that
        // object is a ListeningQuestionDetail.
        if (mContext instanceof ListeningQuestionDetail) {
            ((ListeningQuestionDetail) mContext).ViewToActivity();
        }
        final String adUrl = ConfigManager.Instance(mContext).loadString("adChickPicUrl");
        final String adTitle = ConfigManager.Instance(mContext).loadString("adTitle");
        // The check for classid comes first, so a URL that contains classid never reaches the
        // length branch, even when no course info is present.
        if (adUrl.contains("classid")) {
            if (DataManager.Instance().myclassInfoResponse != null) {
                // 查看官方课程详情
                Intent intent = new Intent(mContext, CourseDetailActivity.class);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work from any Context, not only from
                // an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                UserCountInfo userCountInfo = new UserCountInfo();
                // Adding to "" turns the page values into strings; a null value becomes the text
                // "null".
                userCountInfo.from_page_code = "" + DataManager.Instance().PageAdapter;
                userCountInfo.from_page_name = "" + DataManager.Instance().PageAdapterName;
                intent.putExtra(UserCountInfo.TYPE_USER, userCountInfo);
                // The course screen receives the shared myclassInfoResponse under cetLevelInfo,
                // along with fixed page and position codes that record where the user came from.
                intent.putExtra("cetLevelInfo", DataManager.Instance().myclassInfoResponse);
                intent.putExtra("from_page_code", "SubtitleSynView(官方课程)");
                intent.putExtra("from_position_code", "List:2");
                mContext.startActivity(intent);
            }
        } else if (adUrl.length() > 5) {
            // The intent is built before the empty check below, but it is only started when adUrl
            // is not empty.
            Intent intent1 = new Intent(mContext, AllAppActivity.class);
            intent1.putExtra("url", adUrl);
            intent1.putExtra("title", adTitle);
            if (!adUrl.equals("")) {
                mContext.startActivity(intent1);
            }
        }
    }

    /**
     * 电话来电监听
     */
    class MyPhoneStateListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
        }
    }

    /**
     * Filled from the intent extras title and year in ini.
     */
    private String title;
    private String year;

    /**
     * Passage text for the section: it starts as an empty string and is replaced in ini by
     * rfillInBlank.original when that is non-null.
     */
    String Read_text = "";
}
