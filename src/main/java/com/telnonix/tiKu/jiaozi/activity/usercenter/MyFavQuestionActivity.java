/*
 * Shows the user's favourited questions as a paged list backed by the server. onCreate sets up the
 * list and fetches page 1. Pull-to-refresh starts over at page 1 and pull-up asks for the
 * following page. Every request goes through getQeFav, which fills favQuesInfoList on the main
 * thread. That list is shared with the adapter, so the handler only signals a redraw and ends the
 * matching list animation. Each successful response also publishes the list through DataManager.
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

public class MyFavQuestionActivity extends Activity implements WaterDropListView.IWaterDropListViewListener {

    private Button btn_title_left;
    private Button btn_title_right;
    private Button tv_title_name;
    private WaterDropListView waterDropListView;
    private MyQuesAdapter adapter;
    List<String> data = new ArrayList<>();
    /**
     * The adapter holds this same list object and DataManager receives it too, so it is changed
     * only by clear/addAll and never replaced.
     */
    private ArrayList<MyTikuInfo> favQuesInfoList = new ArrayList<>();
    /**
     * One-based page counter kept by the screen; the request converts it to a zero-based value.
     */
    int curPage = 1;
    /**
     * Number of page-1 responses handled so far; 0 marks the initial load.
     */
    int index = 0;
    /**
     * onCreate overwrites this with the "vipid" intent extra, and that value is what requests and
     * the adapter use.
     */
    String vipid = "10200";
    String is_buy = "0";

    /**
     * Main-thread handler. Message 1 closes the refresh header, 2 closes the load-more footer, and
     * 3 just redraws the list.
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
        adapter = new MyQuesAdapter(this, favQuesInfoList, vipid);
        waterDropListView.setAdapter(adapter);
        waterDropListView.setWaterDropListViewListener(this);
        // Enables pull-up loading, which triggers onLoadMore.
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
        tv_title_name.setText("我的收藏");
        // First fetch; since index is 0, its response redraws with message 3, as no refresh is in
        // progress.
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
                DialogThridUtils.show3DaysVipWindowDialog(MyFavQuestionActivity.this, true, true);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    };

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            try {
                DialogThridUtils.show3DaysVipWindowDialog(MyFavQuestionActivity.this, true, true);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 刷新数据
     */
    private void refreshData() {
        // With page 1 the response handler empties the list first, so the refresh replaces old
        // items instead of appending.
        curPage = 1;
        getQeFav(curPage);
    }

    /**
     * 加载更多
     */
    private void loadMordData() {
        // Increments before calling, e.g. from page 1 this fetches page 2 and sends "1" as its
        // offset.
        getQeFav(++curPage);
    }

    @Override
    public void onRefresh() {
        // Each pull gets its own executor; the 500 ms sleep and the request start run off the main
        // thread, and the response is still delivered on the main thread.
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
        // Mirrors onRefresh but moves forward one page.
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
     * The curPage seen in onNext is this parameter, fixed per call, not the field that later pulls
     * change.
     */
    private void getQeFav(int curPage) {
        String phone = ConfigManager.Instance(this).loadString("phone");
        ReviewsService weChatService;
        weChatService = ServiceFactory.createService("https://www.quizhub.example/", ReviewsService.class);
        // Page index goes out zero-based with a page size of "10"; the screen's page 1 becomes
        // "0".
        Observable<MyTikuInfoResponse> getFav = weChatService.getFav(phone, vipid, (curPage - 1) + "", "10");
        // The request is made on an IO scheduler and observed on the main thread, which is where
        // the list and adapter are touched.
        getFav.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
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
                                favQuesInfoList.clear();
                            }
                            // only the newly added items still need their options parsed
                            int firstNew = favQuesInfoList.size();
                            favQuesInfoList.addAll(Response.getInfo());

                            for (int i = firstNew; i < favQuesInfoList.size(); i++) {
                                // Works only on the first kaoyanTestInfo entry, stripping the
                                // listed prefixes, the ";" pairs and "}". For example,
                                // a:2:{&&&&<p>m</p>";&&&&n";} reduces to <p>m</p>&&&&n.
                                String temp = favQuesInfoList.get(i).kaoyanTestInfo.get(0).q_option.replace("a:4:{&&&&", "").replace("a:2:{&&&&", "").replace("a:5:{&&&&", "").replace("\";", "").replace("}", "");
                                // The example splits into ["<p>m</p>", "n"], and the <p>/</p>
                                // removal below turns these into options "m" and "n".
                                String[] array = temp.split("&&&&");
                                for (int j = 0; j < array.length; j++) {
                                    QuestionInfo quesinfo = new QuestionInfo();
                                    quesinfo.appid = favQuesInfoList.get(i).kaoyanTestInfo.get(0).weid;
                                    quesinfo.question_id = favQuesInfoList.get(i).kaoyanTestInfo.get(0).question_id;
                                    quesinfo.value = array[j].replace("<p>", "");
                                    quesinfo.value = quesinfo.value.replace("</p>", "");
                                    // The letter follows the piece's position, A for the first
                                    // through E for the fifth; pieces past the fifth get no key
                                    // assigned here.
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
                                    // Added to the question's existing q_options list.
                                    favQuesInfoList.get(i).kaoyanTestInfo.get(0).q_options.add(quesinfo);
                                }
                                // Attaches the user's stored answer to the question so the adapter
                                // can show it.
                                favQuesInfoList.get(i).kaoyanTestInfo.get(0).MyAnswer = favQuesInfoList.get(i).uanswer;

                            }

                            // First page-1 response (index 0) only redraws; later page-1 responses
                            // are refreshes and send 1; other pages send 2 to close the footer.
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
                            // Publishes a reference, not a copy, so later loads on this screen
                            // update what DataManager holds.
                            DataManager.Instance().myFavTikuInfoList = favQuesInfoList;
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
     * Looks up the purchase record for the saved phone number and vipid. On result code 200 it
     * keeps is_buy and redraws through message 3.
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
                                       // Replaces the initial "0" with the value returned by the
                                       // server.
                                       is_buy = bookListResponse.getInfo().getIs_buy();
                                       handler.sendEmptyMessage(3);
                                   }
                               }
                           }
                );
    }

}
