/*
 * Lists the user's wrongly answered questions for one VIP product, ten per page, in a
 * pull-to-refresh WaterDropListView. getQeFav fetches a page through ReviewsService on an IO
 * thread and handles the reply on the main thread. The reply is added to wrongQuesInfoList, which
 * the adapter and DataManager share. Each new item's raw option string is split into lettered
 * QuestionInfo options and its user answer is copied over; then handler is told which list
 * indicator to stop and to redraw. A refresh resets curPage to 1 and a load-more increments it,
 * and both first wait half a second on a worker thread.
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

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implementing the listener lets the list call onRefresh and onLoadMore on pull gestures.
 */
public class MyWrongQuestionActivity extends Activity implements WaterDropListView.IWaterDropListViewListener {

    //listview
    private WaterDropListView waterDropListView;
    private MyQuesAdapter adapter;
    private Button btn_title_left, btn_title_right, tv_title_name;
    List<String> data = new ArrayList<>();
    /**
     * One list object serves the whole lifetime: the adapter holds it, it is cleared and appended
     * in place, and it is published to DataManager.
     */
    private ArrayList<MyTikuInfo> wrongQuesInfoList = new ArrayList<MyTikuInfo>();
    /**
     * 1-based page counter; getQeFav sends page minus one.
     */
    int curPage = 1;
    /**
     * Counts successful first-page loads; this tells the initial load (code 3, no indicator to
     * stop) apart from a pull-to-refresh (code 1).
     */
    int index = 0;
    /**
     * onCreate overwrites this default with the intent extra; getStringExtra returns null when the
     * extra is absent.
     */
    String vipid = "10200";
    /**
     * Set only by getClasspayrecord's success path.
     */
    String is_buy = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.word_book_activity);
        // vipid must be read before the adapter is built, because the adapter receives it in its
        // constructor.
        vipid = getIntent().getStringExtra("vipid");
        //-----------------------listView---------------------------
        waterDropListView = (WaterDropListView) findViewById(R.id.waterdrop_listview);
        adapter = new MyQuesAdapter(MyWrongQuestionActivity.this, wrongQuesInfoList, vipid);
        waterDropListView.setAdapter(adapter);
        waterDropListView.setWaterDropListViewListener(this);
        // Load-more stays enabled after every page; nothing in this class turns it off.
        waterDropListView.setPullLoadEnable(true);
        //------------------------顶部按钮样式--------------------------
        btn_title_left = (Button) findViewById(R.id.btn_title_left);
        btn_title_left.setVisibility(View.VISIBLE);
        btn_title_right = (Button) findViewById(R.id.btn_title_right);
        btn_title_right.setVisibility(View.VISIBLE);
        btn_title_right.setBackgroundResource(R.drawable.share);

        btn_title_right.setBackgroundResource(R.drawable.share);
        btn_title_left.setOnClickListener(backOnClickListener);
        btn_title_right.setOnClickListener(onShareClickListener);
        tv_title_name = (Button) findViewById(R.id.btn_title);
        tv_title_name.setText("我的错题");
        //-------------------数据加载------------------------
        getQeFav(curPage);
    }


    private void refreshData() {
        // Resetting curPage makes a later load-more continue from page 2.
        curPage = 1;
        getQeFav(1);
    }

    ;

    private void loadMordData() {
        // curPage is advanced before the request; if the request fails it is stepped back, so the
        // next load-more asks for the same page again.
        curPage++;
        getQeFav(curPage);
    }

    ;

    /**
     * 头部返回
     */
    private View.OnClickListener backOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            finish();
        }
    };
    /**
     * 头部分享按钮点击监听器
     */
    private View.OnClickListener onShareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                DialogThridUtils.show3DaysVipWindowDialog(MyWrongQuestionActivity.this, true, true);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    };
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                DialogThridUtils.show3DaysVipWindowDialog(MyWrongQuestionActivity.this, true, true);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 刷新数据
     */

    @Override
    public void onRefresh() {
        // Each pull creates a new single-thread executor. After the 500 ms sleep, refreshData runs
        // on that worker, updates curPage there and starts the request; observeOn brings the reply
        // back to the main thread. An interrupt logs the trace and skips the refresh.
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

    /**
     * 加载更多
     */

    @Override
    public void onLoadMore() {
        // Same pattern as onRefresh, but it calls loadMordData, which advances curPage before
        // fetching.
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


    private void getQeFav(int page) {

        // The phone comes from ConfigManager here, while getClasspayrecord reads it through
        // SPUtils.
        final String phone = ConfigManager.Instance(this).loadString("phone");
        // The page goes out as the string page-1 with a fixed size of "10": page 1 sends "0" and
        // page 3 sends "2".
        ServiceFactory.createService("https://www.exam-vendor.example/", ReviewsService.class)
                .getWrong(phone, vipid, ((page - 1) + ""), "10")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MyTikuInfoResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors stop the running refresh or load-more indicator.
                        if (e instanceof UnknownHostException) {

                        }
                        onPageFailed(page);
                    }

                    @Override
                    public void onNext(MyTikuInfoResponse Response) {
                        if (200 == Response.getResult_code()) {
                            // Page 1 replaces the list contents; later pages append to them.
                            if (page == 1) {
                                wrongQuesInfoList.clear();
                            }
                            // start marks where the new items begin, so only they get options
                            // built; with 10 items held and 10 arriving, i runs from 10 to 19.
                            int start = wrongQuesInfoList.size();
                            wrongQuesInfoList.addAll(Response.getInfo());
                            //解析新加入题目的选项字符串，拆分为A-E选项
                            for (int i = start; i < wrongQuesInfoList.size(); i++) {
                                // Only the first kaoyanTestInfo entry of each item is used; every
                                // item needs at least one, or get throws
                                // IndexOutOfBoundsException.
                                String q_option = wrongQuesInfoList.get(i).kaoyanTestInfo.get(0).q_option;
                                // The listed prefixes, the "; pair and } are removed, and the rest
                                // is split on &&&&. For example a:2:{&&&&<p>x</p>&&&&<p>y</p>}
                                // becomes ["<p>x</p>", "<p>y</p>"], which gives A=x and B=y.
                                q_option = q_option.replace("a:4:{&&&&", "");
                                q_option = q_option.replace("a:2:{&&&&", "");
                                q_option = q_option.replace("a:5:{&&&&", "");
                                q_option = q_option.replace("\";", "");
                                q_option = q_option.replace("}", "");
                                String[] split = q_option.split("&&&&");
                                for (int j = 0; j < split.length; j++) {
                                    QuestionInfo quesinfo = new QuestionInfo();
                                    quesinfo.appid = wrongQuesInfoList.get(i).kaoyanTestInfo.get(0).weid;
                                    quesinfo.question_id = wrongQuesInfoList.get(i).kaoyanTestInfo.get(0).question_id;
                                    // Only literal <p> and </p> tags are stripped; any other
                                    // markup stays in the value.
                                    quesinfo.value = split[j].replace("<p>", "");
                                    quesinfo.value = quesinfo.value.replace("</p>", "");
                                    // Keys follow position, A to E; a sixth or later piece is
                                    // still added but gets no key here.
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
                                    wrongQuesInfoList.get(i).kaoyanTestInfo.get(0).q_options.add(quesinfo);
                                }

                                // Copies the user's answer onto the question entry, next to its
                                // options.
                                wrongQuesInfoList.get(i).kaoyanTestInfo.get(0).MyAnswer = wrongQuesInfoList.get(i).uanswer;
                            }
                            // The message chosen: the first page on the initial load sends 3, a
                            // later first page sends 1 (stop refresh), and any other page sends 2
                            // (stop load-more).
                            if (page == 1) {
                                if (index == 0) {
                                    handler.sendEmptyMessage(3);
                                } else {
                                    handler.sendEmptyMessage(1);
                                }
                                index++;
                            } else {
                                handler.sendEmptyMessage(2);
                            }
                            // DataManager receives the same list reference, so later clears and
                            // appends here show there too.
                            DataManager.Instance().myWrongTikuInfoList = wrongQuesInfoList;

                        } else {
                            onPageFailed(page);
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
     * Created on the main thread during construction. Code 1 follows a pull-refresh, code 2 a
     * load-more and code 3 only a redraw; every code ends with notifyDataSetChanged.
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

    /**
     * Asks for the purchase record of vipid using the SPUtils phone; on success it stores is_buy
     * and redraws the list.
     */
    private void getClasspayrecord(String class_id) {

        ServiceFactory.createService("https://www.exam-vendor.example/", ReviewsService.class)
                .classpayrecord(SPUtils.getPhone("phone", ""), vipid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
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
                            is_buy = bookListResponse.getInfo().getIs_buy();
                            // Code 3 only notifies the adapter and stops no indicator.
                            handler.sendEmptyMessage(3);
                        }
                    }
                });
    }

}
