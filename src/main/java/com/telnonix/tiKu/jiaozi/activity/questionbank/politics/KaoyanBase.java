/*
 * Drives a one-question-at-a-time quiz. loadQuestions fetches the chapter, parses each question's
 * option string, saves it to ZDBHelper and shows the question at the start index, clamped to the
 * last. curIndex and questions are the shared state: answer, toggleFavourite, showExplain and
 * saveRecord all act on questions.get(curIndex). markAnswer finds options through the key that
 * showQuestion puts in each option view's tag. The prev and next buttons move through
 * showQuestion, which ignores indexes out of range.
 */
package com.telnonix.tiKu.jiaozi.activity.questionbank.politics;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.base.BasisActivity;
import com.telnonix.tiKu.jiaozi.bean.TextKaoyanListResponse;
import com.telnonix.tiKu.jiaozi.entity.KaoyanTestInfo;
import com.telnonix.tiKu.jiaozi.entity.QuestionInfo;
import com.telnonix.tiKu.jiaozi.entity.TestInfo;
import com.telnonix.tiKu.jiaozi.manager.AccountManager;
import com.telnonix.tiKu.jiaozi.manager.ConfigManager;
import com.telnonix.tiKu.jiaozi.service.ReviewsService;
import com.telnonix.tiKu.jiaozi.service.ServiceFactory;
import com.telnonix.tiKu.jiaozi.setting.SettingConfig;
import com.telnonix.tiKu.jiaozi.sqlite.ZDBHelper;
import com.telnonix.tiKu.jiaozi.utils.DialogThridUtils;

import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Answers the questions of one chapter (the TestInfo "year" extra), starting at "curQuestion".
 * The questions come from the server and are kept in ZDBHelper with their options; every answer
 * and favourite change is saved as a record of this sitting (time = the chapter's start stamp),
 * and the question to continue at is saved under the key the chapter adapters read ("title").
 * Steps: loadQuestions -> showQuestion(i) -> answer(key) / toggleFavourite / showExplain.
 */
public class KaoyanBase extends BasisActivity {
    protected TestInfo test;
    protected String title;
    protected String parentTitle;
    /**
     * After onCreate, only showQuestion changes curIndex, and only to an index valid for
     * questions.
     */
    protected int curIndex;
    public ArrayList<KaoyanTestInfo> questions = new ArrayList<>();
    protected ZDBHelper helper;

    protected Button btn_title_right;
    protected TextView tv_index, tv_question, tv_result, tv_explain;
    protected LinearLayout ll_options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kaoyan_base);
        test = (TestInfo) getIntent().getSerializableExtra("year");
        title = getIntent().getStringExtra("title");
        parentTitle = getIntent().getStringExtra("parent_title");
        // The start index defaults to 0 and may exceed the question count; loadQuestions clamps
        // it.
        curIndex = getIntent().getIntExtra("curQuestion", 0);
        helper = new ZDBHelper(this);

        ((Button) findViewById(R.id.btn_title)).setText(title);
        findViewById(R.id.btn_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_title_right = (Button) findViewById(R.id.btn_title_right);
        btn_title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFavourite();
            }
        });
        tv_index = (TextView) findViewById(R.id.tv_kaoyan_index);
        tv_question = (TextView) findViewById(R.id.tv_kaoyan_question);
        tv_result = (TextView) findViewById(R.id.tv_kaoyan_result);
        tv_explain = (TextView) findViewById(R.id.tv_kaoyan_explain);
        ll_options = (LinearLayout) findViewById(R.id.ll_kaoyan_options);
        findViewById(R.id.btn_kaoyan_prev).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showQuestion(curIndex - 1);
            }
        });
        findViewById(R.id.btn_kaoyan_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showQuestion(curIndex + 1);
            }
        });
        findViewById(R.id.btn_kaoyan_explain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExplain();
            }
        });
        loadQuestions();
    }

    /** Fetches the chapter's questions, parses their options and keeps them in ZDBHelper. */
    protected void loadQuestions() {
        ServiceFactory.createService("http://www.exam-server.example/", ReviewsService.class)
                .getChapterQuestions(test.chapter_id, test.appid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TextKaoyanListResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        tv_question.setText("网络异常");
                    }

                    @Override
                    public void onNext(TextKaoyanListResponse response) {
                        // A failed, null or empty answer shows 暂无题目 and leaves questions as it
                        // was.
                        if (response.getResult_code() != 200 || response.getInfo() == null || response.getInfo().size() == 0) {
                            tv_question.setText("暂无题目");
                            return;
                        }
                        questions.clear();
                        for (KaoyanTestInfo q : response.getInfo()) {
                            parseOptions(q);
                            helper.saveBaseTestInfo(q);
                            questions.add(q);
                        }
                        // e.g. curQuestion 12 with 10 questions shows index 9.
                        showQuestion(Math.min(curIndex, questions.size() - 1));
                    }
                });
    }

    /**
     * Splits the raw option string, e.g. a:2:{&&&&<p>x</p>&&&&<p>y</p>}, into options A=x, B=y
     * (the form the user-centre question lists parse).
     */
    public static void parseOptions(KaoyanTestInfo q) {
        q.q_options.clear();
        // Strips a leading "a:<digits>:{&&&&", every "\";" and every "}". e.g.
        // a:2:{&&&&<p>x</p>&&&&<p>y</p>} becomes <p>x</p>&&&&<p>y</p>, which splits into x and y.
        String s = q.q_option == null ? "" : q.q_option.replaceAll("^a:\\d+:\\{&&&&", "")
                .replace("\";", "").replace("}", "");
        if (s.equals("")) {
            return;
        }
        String[] split = s.split("&&&&");
        // At most five options are kept, keyed A to E by their position.
        for (int j = 0; j < split.length && j < 5; j++) {
            QuestionInfo info = new QuestionInfo();
            info.appid = q.appid;
            info.question_id = q.question_id;
            info.key = String.valueOf((char) ('A' + j));
            info.value = split[j].replace("<p>", "").replace("</p>", "");
            q.q_options.add(info);
        }
    }

    /** Shows question index (ignored when out of range), its options and, if answered, its marks. */
    protected void showQuestion(int index) {
        // An out-of-range index is ignored, so prev on the first question and next on the last do
        // nothing.
        if (index < 0 || index >= questions.size()) {
            return;
        }
        curIndex = index;
        final KaoyanTestInfo q = questions.get(index);
        // Shows the 1-based position, the total, and the count of questions answered right so far.
        tv_index.setText("第" + (index + 1) + "/" + questions.size() + "题  答对" + getRightNum() + "题");
        tv_question.setText(q.title);
        tv_explain.setVisibility(View.GONE);
        btn_title_right.setText(q.is_collection == 1 ? "已收藏" : "收藏");
        ll_options.removeAllViews();
        for (final QuestionInfo option : q.q_options) {
            TextView tv = new TextView(this);
            tv.setText(option.key + ". " + option.value);
            tv.setPadding(16, 16, 16, 16);
            // The tag carries the option key so markAnswer can match views to the answer.
            tv.setTag(option.key);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    answer(option.key);
                }
            });
            ll_options.addView(tv);
        }
        markAnswer(q);
    }

    /** Colours the picked and the right option and writes the verdict; nothing when unanswered. */
    protected void markAnswer(KaoyanTestInfo q) {
        if (q.MyAnswer == null || q.MyAnswer.equals("")) {
            tv_result.setText("");
            return;
        }
        for (int i = 0; i < ll_options.getChildCount(); i++) {
            View v = ll_options.getChildAt(i);
            // contains lets a multi-letter answer such as "AC" mark both A and C as right; a
            // picked key that is also right keeps the right background.
            if (q.answer.contains((String) v.getTag())) {
                v.setBackgroundResource(R.drawable.button_answer_right);
            } else if (q.MyAnswer.equals(v.getTag())) {
                v.setBackgroundResource(R.drawable.button_answer_wrong);
            }
        }
        tv_result.setText((q.is_wrong == 0 ? "回答正确" : "回答错误") + "  正确答案：" + q.answer);
    }

    /** Marks the current question with the picked key (once), saves the record and the resume index. */
    protected void answer(String key) {
        KaoyanTestInfo q = questions.get(curIndex);
        // An empty MyAnswer means unanswered; once set, further taps on this question are ignored.
        if (!q.MyAnswer.equals("")) {
            return;
        }
        q.MyAnswer = key;
        // is_wrong is 0 only on an exact match, e.g. key "A" against answer "A".
        q.is_wrong = key.equals(q.answer) ? 0 : 1;
        saveRecord(q);
        // The next question is where a later visit continues; after the last one it starts over.
        ConfigManager.Instance(this).putInt(title, curIndex + 1 < questions.size() ? curIndex + 1 : 0);
        showQuestion(curIndex);
    }

    protected void toggleFavourite() {
        // Stops a tap before any question has loaded, when curIndex 0 is not yet a valid index.
        if (curIndex >= questions.size()) {
            return;
        }
        KaoyanTestInfo q = questions.get(curIndex);
        // Flips 1 to 0 and anything else to 1, then saves the record straight away.
        q.is_collection = q.is_collection == 1 ? 0 : 1;
        saveRecord(q);
        btn_title_right.setText(q.is_collection == 1 ? "已收藏" : "收藏");
    }

    /** The answer record of this sitting: who, when (the chapter's start stamp), which question. */
    protected void saveRecord(KaoyanTestInfo q) {
        q.Phone = ConfigManager.Instance(this).loadString("phone");
        // test.time ties every record of this visit to the same sitting.
        q.time = test.time;
        // count stores the question's index in the chapter.
        q.count = curIndex;
        helper.saveTestRecord(q);
    }

    /** The explanation is for logged-in VIP members; others are offered the VIP purchase. */
    protected void showExplain() {
        if (curIndex >= questions.size()) {
            return;
        }
        // The explanation needs both a logged-in user and isVip() equal to 1.
        if (AccountManager.Instace(this).checkUserLogin() && SettingConfig.Instance(this).isVip() == 1) {
            KaoyanTestInfo q = questions.get(curIndex);
            tv_explain.setText("正确答案：" + q.answer + "\n" + q.explain);
            tv_explain.setVisibility(View.VISIBLE);
        } else {
            DialogThridUtils.showVipWindowDialog("KaoyanBase", "考研政治做题详情", this, true, true);
        }
    }

    /**
     * Counts questions that are answered with is_wrong 0; unanswered ones are skipped.
     */
    public int getRightNum() {
        int n = 0;
        for (KaoyanTestInfo q : questions) {
            if (!q.MyAnswer.equals("") && q.is_wrong == 0) {
                n++;
            }
        }
        return n;
    }
}
