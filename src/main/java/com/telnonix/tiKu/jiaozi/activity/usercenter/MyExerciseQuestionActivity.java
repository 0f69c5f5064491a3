/*
 * Shows the user's paged history of answered questions and keeps it in sync with the server.
 * onCreate builds the list and requests page 1. Pull-to-refresh resets to page 1 and pull-up loads
 * the next page. Both paths run through getQeFav, whose main-thread callback updates
 * exerciseQuesInfoList in place. That list is the same object the adapter reads, so the handler
 * only has to tell the adapter it changed and stop the matching list animation. After each
 * successful page, the list is also stored in DataManager so other code can reach it.
 */
package com.telnonix.tiKu.jiaozi.activity.usercenter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.adapter.usercenter.MyQuesAdapter;
import com.telnonix.tiKu.jiaozi.bean.MyTikuInfoResponse;
import com.telnonix.tiKu.jiaozi.course_video.reading.CetLoginTokenResponse;
import com.telnonix.tiKu.jiaozi.entity.MyTikuInfo;
import com.telnonix.tiKu.jiaozi.entity.QuestionInfo;
import com.telnonix.tiKu.jiaozi.manager.ConfigManager;
import com.telnonix.tiKu.jiaozi.manager.DataManager;
import com.telnonix.tiKu.jiaozi.service.ReviewsService;
import com.telnonix.tiKu.jiaozi.service.ServiceFactory;
import com.telnonix.tiKu.jiaozi.utils.DialogThridUtils;
import com.telnonix.tiKu.jiaozi.utils.SPUtils;
import com.telnonix.tiKu.jiaozi.widget.waterdroplistview.WaterDropListView;

import java.net.UnknownHostException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyExerciseQuestionActivity extends Activity implements WaterDropListView.IWaterDropListViewListener {

    private Button btn_title_left;
    private Button btn_title_right;
    private Button tv_title_name;
    private WaterDropListView waterDropListView;
    private MyQuesAdapter adapter;
    List<String> data = new ArrayList<>();
    /**
     * Owned by this activity, but the adapter reads it directly and DataManager is handed the same
     * object. It must therefore be mutated in place (clear/addAll), never reassigned.
     */
    private ArrayList<MyTikuInfo> exerciseQuesInfoList = new ArrayList<>();
    /**
     * Page number as the screen counts it, starting at 1; getQeFav sends it to the server as
     * curPage - 1.
     */
    int curPage = 1;
    /**
     * Counts how many page-1 responses have arrived, so the very first load can be told apart from
     * later pull-to-refresh reloads.
     */
    int index = 0;
    String is_buy = "0";
    /**
     * Replaced in onCreate by the "vipid" intent extra before any request is made.
     */
    String vipid = "10200";

    /**
     * Runs on the main thread. 1 ends a refresh, 2 ends a load-more, and 3 only redraws, as for
     * the initial load where no refresh animation is running.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    waterDropListView.stopRefresh();
                    adapter.notifyDataSetChanged();
                    break;
                case 2:
                    waterDropListView.stopLoadMore();
                    adapter.notifyDataSetChanged();
                    break;
                case 3:
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.word_book_activity);
        vipid = getIntent().getStringExtra("vipid");
        waterDropListView = (WaterDropListView) findViewById(R.id.waterdrop_listview);
        adapter = new MyQuesAdapter(this, exerciseQuesInfoList, vipid);
        waterDropListView.setAdapter(adapter);
        waterDropListView.setWaterDropListViewListener(this);
        // Turns on pull-up loading, which makes the list call onLoadMore.
        waterDropListView.setPullLoadEnable(true);
        btn_title_left = (Button) this.findViewById(R.id.btn_title_left);
        btn_title_left.setVisibility(View.VISIBLE);
        btn_title_right = (Button) this.findViewById(R.id.btn_title_right);
        btn_title_right.setVisibility(View.VISIBLE);
        btn_title_right.setBackgroundResource(R.drawable.share);
        btn_title_right.setBackgroundResource(R.drawable.share);
        btn_title_left.setOnClickListener(backOnClickListener);
        btn_title_right.setOnClickListener(onShareClickListener);
        tv_title_name = (Button) this.findViewById(R.id.btn_title);
        tv_title_name.setText("做题记录");
        // Initial load; because index is still 0, its result redraws with message 3 instead of
        // stopping a refresh.
        getQeFav(curPage);
    }

    private View.OnClickListener backOnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            finish();
        }
    };

    private View.OnClickListener onShareClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            try {
                DialogThridUtils.show3DaysVipWindowDialog(MyExerciseQuestionActivity.this, true, true);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    };

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            try {
                DialogThridUtils.show3DaysVipWindowDialog(MyExerciseQuestionActivity.this, true, true);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 刷新数据
     */
    private void refreshData() {
        // Going back to page 1 makes the response handler clear the list before adding the new
        // items.
        curPage = 1;
        getQeFav(curPage);
    }

    /**
     * 加载更多
     */
    private void loadMordData() {
        // Pre-increments, so the field already points at the new page before the request starts.
        // For example, after page 2 this requests page 3, which is sent as offset "2".
        getQeFav(++curPage);
    }

    @Override
    public void onRefresh() {
        // A fresh executor is created per pull; after a 500 ms pause the request is started from
        // that worker thread, and results still come back on the main thread through observeOn.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                    refreshData();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        executor.shutdown();
    }

    @Override
    public void onLoadMore() {
        // Same pattern as onRefresh, but advances to the next page instead of resetting.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                    loadMordData();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        executor.shutdown();
    }

    /**
     * Inside the subscriber, curPage means this parameter (the page this call asked for), not the
     * field, so a later pull does not change how an older response is handled.
     */
    private void getQeFav(int curPage) {
        String phone = ConfigManager.Instance(this).loadString("phone");
        ReviewsService weChatService;
        weChatService = ServiceFactory.createService("https://www.quizhub.example/", ReviewsService.class);
        // Sends the page as a zero-based string with a fixed page size of "10"; page 1 becomes
        // "0".
        Observable<MyTikuInfoResponse> call = weChatService.getExercise(phone, vipid, "", (curPage - 1) + "", "10");
        // The call runs on an IO thread, while onNext runs on the main thread, so the list and
        // adapter are only changed there.
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MyTikuInfoResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof UnknownHostException) {
                        }
                        onPageFailed(curPage);
                    }

                    @Override
                    public void onNext(MyTikuInfoResponse Response) {
                        // Only a result code of 200 changes the list; any other code is handled
                        // like a failed request.
                        if (200 == Response.getResult_code()) {
                            if (curPage == 1) {
                                exerciseQuesInfoList.clear();
                            }
                            // only the newly added items still need their options parsed
                            int firstNew = exerciseQuesInfoList.size();
                            exerciseQuesInfoList.addAll(Response.getInfo());
                            for (int i = firstNew; i < exerciseQuesInfoList.size(); i++) {
                                // Only the first entry of kaoyanTestInfo is parsed. The listed
                                // prefixes, each ";" pair and each "}" are removed. For example,
                                // a:4:{&&&&<p>x</p>";&&&&y";} becomes <p>x</p>&&&&y.
                                String temp = exerciseQuesInfoList.get(i).kaoyanTestInfo.get(0).q_option.replace("a:4:{&&&&", "").replace("a:2:{&&&&", "").replace("a:5:{&&&&", "").replace("\";", "").replace("}", "");
                                // Continuing the example, the split gives ["<p>x</p>", "y"], and
                                // removing the <p> tags below gives options "x" and "y".
                                String[] array = temp.split("&&&&");
                                for (int j = 0; j < array.length; j++) {
                                    QuestionInfo quesinfo = new QuestionInfo();
                                    quesinfo.appid = exerciseQuesInfoList.get(i).kaoyanTestInfo.get(0).weid;
                                    quesinfo.question_id = exerciseQuesInfoList.get(i).kaoyanTestInfo.get(0).question_id;
                                    quesinfo.value = array[j].replace("<p>", "");
                                    quesinfo.value = quesinfo.value.replace("</p>", "");
                                    // Letters A to E follow the position of the split piece; a
                                    // sixth or later piece gets no key assigned here.
                                    if (j == 0) {
                                        quesinfo.key = "A";
                                    }
                                    if (j == 1) {
                                        quesinfo.key = "B";
                                    }
                                    if (j == 2) {
                                        quesinfo.key = "C";
                                    }
                                    if (j == 3) {
                                        quesinfo.key = "D";
                                    }
                                    if (j == 4) {
                                        quesinfo.key = "E";
                                    }
                                    // Options are appended to whatever q_options already holds for
                                    // that question.
                                    exerciseQuesInfoList.get(i).kaoyanTestInfo.get(0).q_options.add(quesinfo);
                                }
                                // Copies the user's stored answer onto the question object the
                                // adapter renders.
                                exerciseQuesInfoList.get(i).kaoyanTestInfo.get(0).MyAnswer = exerciseQuesInfoList.get(i).uanswer;

                            }
                            // Chooses the handler message. On the first page-1 response index is
                            // 0, so message 3 just redraws. Later page-1 responses (refreshes)
                            // send 1 to stop the refresh header. Any other page sends 2 to stop
                            // the load-more footer.
                            if (curPage == 1) {
                                if (index == 0) {
                                    handler.sendEmptyMessage(3);
                                } else {
                                    handler.sendEmptyMessage(1);
                                }
                                index++;
                            } else {
                                handler.sendEmptyMessage(2);
                            }
                            // Stores a reference to the same list, so later changes here are
                            // visible through DataManager too.
                            DataManager.Instance().myExerciseTikuInfoList = exerciseQuesInfoList;
                        } else {
                            onPageFailed(curPage);
                        }
                    }
                });
    }

    private void onPageFailed(int page) {
        if (page == 1) {
            handler.sendEmptyMessage(index == 0 ? 3 : 1);
            index++;
        } else {
            if (curPage == page) {
                curPage = page - 1;
            }
            handler.sendEmptyMessage(2);
        }
    }

    /**
     * Asks the server for the purchase record of the stored phone number and current vipid. On a
     * 200 result it records is_buy and redraws the list.
     */
    private void getClasspayrecord(final String class_id) {
        ReviewsService weChatService = ServiceFactory.createService("https://www.quizhub.example/", ReviewsService.class);
        Observable<CetLoginTokenResponse> getFav = weChatService.classpayrecord(SPUtils.getPhone("phone", ""), vipid);
        getFav.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CetLoginTokenResponse>() {
                               @Override
                               public void onCompleted() {
                               }

                               @Override
                               public void onError(Throwable e) {
                                   if (e instanceof UnknownHostException) {
                                   }
                               }

                               @Override
                               public void onNext(CetLoginTokenResponse bookListResponse) {
                                   if (200 == bookListResponse.getResult_code()) {
                                       // Overwrites the default "0" with the server's value.
                                       is_buy = bookListResponse.getInfo().getIs_buy();
                                       handler.sendEmptyMessage(3);
                                   }
                               }
                           }
                );
    }

}
