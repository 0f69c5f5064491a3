/*
 * Question pager of the tiku bank. Opened from TikuListActivity's shortcuts with extra "type"
 * ("1" favourites, "2" wrong answers, "3" exercise records of product "vipid", all of the logged-in
 * phone and fetched from the server), or from a TikuInfoAdapter row with "libraryid" (the questions
 * of that type) and "curQuestion" (start index). One question is shown at a time: the stem, its
 * options A-E, the right answer once the user has picked one (records come with the user's own
 * answer), and the explanation for VIP users only.
 */
package com.telnonix.tiKu.jiaozi.activity.questionbank.tiku;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.bean.MyTikuInfoResponse;
import com.telnonix.tiKu.jiaozi.entity.ExamTestResponse;
import com.telnonix.tiKu.jiaozi.entity.KaoyanTestInfo;
import com.telnonix.tiKu.jiaozi.entity.MyTikuInfo;
import com.telnonix.tiKu.jiaozi.entity.QuestionInfo;
import com.telnonix.tiKu.jiaozi.manager.AccountManager;
import com.telnonix.tiKu.jiaozi.manager.ConfigManager;
import com.telnonix.tiKu.jiaozi.service.ReviewsService;
import com.telnonix.tiKu.jiaozi.service.ServiceFactory;
import com.telnonix.tiKu.jiaozi.setting.SettingConfig;
import com.telnonix.tiKu.jiaozi.utils.DialogThridUtils;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Keeps the loaded questions and the index of the one on screen. Every click handler and both
 * fetches end by calling showQuestion, which redraws from these two fields.
 */
public class TikuOptDetailBase extends Activity {
    /** "1", "2" or "3" for the user's own records; null when opened on one question type. */
    String type;
    /**
     * Product id sent with each of the three record requests; it is unused when type is null.
     */
    String vipid;
    /**
     * Question type sent to gettest; it is read only when type is null.
     */
    String libraryid;
    /**
     * Replaced as a whole by each successful fetch. Every entry has q_options filled by
     * parseOptions before it is added.
     */
    ArrayList<KaoyanTestInfo> questions = new ArrayList<KaoyanTestInfo>();
    /**
     * Index into questions of the shown question, starting at the curQuestion extra (0 if absent);
     * showQuestion sets it back to 0 when it lies past the end.
     */
    int cur;
    /**
     * Set as soon as getRecords starts and cleared only by its onError, so onResume fetches the
     * records once rather than on every resume.
     */
    boolean loaded;
    TextView tv_count;
    TextView tv_question;
    LinearLayout ll_options;
    TextView tv_answer;
    TextView tv_explain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tiku_opt_detail);
        type = getIntent().getStringExtra("type");
        vipid = getIntent().getStringExtra("vipid");
        libraryid = getIntent().getStringExtra("libraryid");
        cur = getIntent().getIntExtra("curQuestion", 0);
        tv_count = (TextView) findViewById(R.id.tv_tiku_count);
        tv_question = (TextView) findViewById(R.id.tv_tiku_question);
        ll_options = (LinearLayout) findViewById(R.id.ll_tiku_options);
        tv_answer = (TextView) findViewById(R.id.tv_tiku_answer);
        tv_explain = (TextView) findViewById(R.id.tv_tiku_explain);

        Button back = (Button) findViewById(R.id.btn_title_left);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The title extra is kept only when type is none of the three record kinds.
        String title = getIntent().getStringExtra("title");
        if ("1".equals(type)) {
            title = "我的收藏";
        } else if ("2".equals(type)) {
            title = "我的错题";
        } else if ("3".equals(type)) {
            title = "练习记录";
        }
        ((Button) findViewById(R.id.btn_title)).setText(title);

        findViewById(R.id.btn_tiku_prev).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cur > 0) {
                    cur--;
                    showQuestion();
                }
            }
        });
        findViewById(R.id.btn_tiku_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty list size() - 1 is -1, so the button does nothing.
                if (cur < questions.size() - 1) {
                    cur++;
                    showQuestion();
                }
            }
        });
        findViewById(R.id.btn_tiku_explain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards the get(cur) below while nothing has loaded yet.
                if (questions.isEmpty()) {
                    return;
                }
                // Only isVip() == 1 reveals the explanation; any other value opens the VIP dialog
                // instead. The text is hidden again by the next showQuestion.
                if (SettingConfig.Instance(TikuOptDetailBase.this).isVip() == 1) {
                    tv_explain.setText(Html.fromHtml("解析：" + questions.get(cur).explain));
                    tv_explain.setVisibility(View.VISIBLE);
                } else {
                    DialogThridUtils.showVipWindowDialog("TikuOptDetailBase", "题库详情", TikuOptDetailBase.this, true, true);
                }
            }
        });
        // Paints the 0/0 placeholder at once, since the data arrive asynchronously.
        showQuestion();
        // A type list needs no login and is fetched here. Records of an already logged-in user are
        // left to onResume, which runs right after onCreate.
        if (type == null) {
            getTypeQuestions();
        } else if (!AccountManager.Instace(this).checkUserLogin()) {
            // The records belong to a phone: ask for login and load them once it succeeds.
            AccountManager.Instace(this).Login(this, this::getRecords);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Covers both a user logged in at start and one who comes back after logging in; loaded
        // keeps later resumes from fetching again.
        if (type != null && !loaded && AccountManager.Instace(this).checkUserLogin()) {
            getRecords();
        }
    }

    /** Fetches the favourites, wrong answers or exercise records of the logged-in phone. */
    private void getRecords() {
        // Set before the asynchronous request, so a resume while it runs cannot start a second
        // one.
        loaded = true;
        String phone = ConfigManager.Instance(this).loadString("phone");
        ReviewsService service = ServiceFactory.createService("https://www.quizhub.example/", ReviewsService.class);
        Observable<MyTikuInfoResponse> call;
        // Type 1 asks for favourites, 2 for wrong answers, and any other value for exercise
        // records. Each passes "0" and "100" as paging arguments, and no further page is
        // requested.
        if ("1".equals(type)) {
            call = service.getFav(phone, vipid, "0", "100");
        } else if ("2".equals(type)) {
            call = service.getWrong(phone, vipid, "0", "100");
        } else {
            call = service.getExercise(phone, vipid, "", "0", "100");
        }
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MyTikuInfoResponse>() {
                    @Override
                    public void onNext(MyTikuInfoResponse response) {
                        // A reply other than 200 leaves the old list on screen and loaded still
                        // true.
                        if (200 == response.getResult_code()) {
                            questions.clear();
                            for (MyTikuInfo info : response.getInfo()) {
                                // Only the first test of each record is used. Copying uanswer into
                                // MyAnswer makes the question show as answered, with its colours,
                                // as soon as it is displayed.
                                KaoyanTestInfo test = info.kaoyanTestInfo.get(0);
                                parseOptions(test);
                                test.MyAnswer = info.uanswer;
                                questions.add(test);
                            }
                            showQuestion();
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Lets the next onResume retry.
                        loaded = false;
                        Toast.makeText(TikuOptDetailBase.this, "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /** Fetches the questions of the type (libraryid) the user picked in the list. */
    private void getTypeQuestions() {
        ReviewsService service = ServiceFactory.createService("http://www.tiku.example/", ReviewsService.class);
        service.gettest(libraryid, "0", "100").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ExamTestResponse>() {
                    @Override
                    public void onNext(ExamTestResponse response) {
                        // Unlike the record path, this one does not set MyAnswer from the
                        // response.
                        if (200 == response.getResult_code()) {
                            questions.clear();
                            for (KaoyanTestInfo test : response.getInfo()) {
                                parseOptions(test);
                                questions.add(test);
                            }
                            showQuestion();
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(TikuOptDetailBase.this, "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Splits the raw option text ("a:4:{&&&&<p>x</p>";&&&&y";}") into q_options keyed A-E, the way
     * the user-centre question lists do.
     */
    static void parseOptions(KaoyanTestInfo test) {
        // Builds a fresh list on each call, so parsing the same test twice does not duplicate its
        // options.
        test.q_options = new ArrayList<QuestionInfo>();
        // Only the 2-, 4- and 5-item prefixes are stripped, then every quote-semicolon pair and
        // closing brace. For the example above this leaves <p>x</p>&&&&y.
        String temp = test.q_option.replace("a:4:{&&&&", "").replace("a:2:{&&&&", "").replace("a:5:{&&&&", "").replace("\";", "").replace("}", "");
        String[] array = temp.split("&&&&");
        // Splitting gives ["<p>x</p>", "y"], which become A: x and B: y. Items past the fifth are
        // dropped because only five letters exist.
        for (int j = 0; j < array.length && j < 5; j++) {
            QuestionInfo option = new QuestionInfo();
            option.appid = test.weid;
            option.question_id = test.question_id;
            option.value = array[j].replace("<p>", "").replace("</p>", "");
            option.key = "ABCDE".substring(j, j + 1);
            test.q_options.add(option);
        }
    }

    /** Shows question cur; once it has an answer, marks the right option and the user's pick. */
    void showQuestion() {
        // Every redraw starts from an empty option column and a hidden explanation, the redraw
        // after an answer included.
        ll_options.removeAllViews();
        tv_explain.setVisibility(View.GONE);
        if (questions.isEmpty()) {
            tv_count.setText("0/0");
            tv_question.setText("暂无题目");
            tv_answer.setText("");
            return;
        }
        // Happens when curQuestion points past the loaded list, e.g. start index 120 with 100
        // questions loaded.
        if (cur >= questions.size()) {
            cur = 0;
        }
        final KaoyanTestInfo test = questions.get(cur);
        tv_count.setText((cur + 1) + "/" + questions.size());
        tv_question.setText(Html.fromHtml(test.title));
        // An empty string counts as no answer, the same test the option click uses.
        boolean answered = test.MyAnswer != null && test.MyAnswer.length() > 0;
        for (final QuestionInfo option : test.q_options) {
            Button button = new Button(this);
            // Concatenation turns the Spanned from fromHtml into plain text: the parsed characters
            // remain, but without styling.
            button.setText(option.key + ". " + Html.fromHtml(option.value));
            // The right answer is checked first, so a correctly picked option is green. Only a
            // picked option that is not in answer turns red. contains also covers multi-letter
            // answers such as "AC".
            if (answered && test.answer.contains(option.key)) {
                button.setTextColor(Color.parseColor("#1E9E3E"));
            } else if (answered && test.MyAnswer.contains(option.key)) {
                button.setTextColor(Color.RED);
            }
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the first pick counts; later taps on the same question are ignored.
                    if (test.MyAnswer == null || test.MyAnswer.length() == 0) {
                        test.MyAnswer = option.key;
                        // Redraws so the colours and the answer line appear.
                        showQuestion();
                    }
                }
            });
            ll_options.addView(button);
        }
        if (answered) {
            tv_answer.setText("正确答案：" + test.answer + "    你的答案：" + test.MyAnswer);
        } else {
            tv_answer.setText("");
        }
    }
}
