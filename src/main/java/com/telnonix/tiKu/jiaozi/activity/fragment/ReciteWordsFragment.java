/*
 * Shows a list of word books, one per book type, fetched at creation, plus a header for the book
 * saved in SPUtils under "myBooks". Its buttons log a stats event and join a QQ group, hide a
 * promotional page, or open a WeChat mini program. ButterKnife binds the public view fields in
 * onCreateView before setView wires the adapter and click listeners. update then starts
 * checkEvaluate, whose response fills the adapter and is stored as DataManager.mMyAiWordResponse.
 * onResume refreshes the header text from the saved book each time the fragment comes back.
 */
package com.telnonix.tiKu.jiaozi.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.activity.recitewords.WordMainActivity;
import com.telnonix.tiKu.jiaozi.adapter.recitewords.WordAdapter;
import com.telnonix.tiKu.jiaozi.base.BaseFragment;
import com.telnonix.tiKu.jiaozi.entity.MyAiWordResponse;
import com.telnonix.tiKu.jiaozi.entity.MyBooks;
import com.telnonix.tiKu.jiaozi.entity.UserCountInfo;
import com.telnonix.tiKu.jiaozi.manager.AccountManager;
import com.telnonix.tiKu.jiaozi.manager.ConfigManager;
import com.telnonix.tiKu.jiaozi.manager.DataManager;
import com.telnonix.tiKu.jiaozi.service.ReviewsService;
import com.telnonix.tiKu.jiaozi.service.ServiceFactory;
import com.telnonix.tiKu.jiaozi.utils.ApplicationUIUtils;
import com.telnonix.tiKu.jiaozi.utils.SPUtils;
import com.telnonix.tiKu.jiaozi.widget.MyListView;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashSet;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReciteWordsFragment extends BaseFragment {
    public LinearLayout hide_bar;
    public LinearLayout hide_bar2;
    public ImageView btn_title_left;
    public Button btn_title;
    public TextView btn_title_right;
    public Button continue_original_btn;
    public Button immediate_use_btn;
    public TextView tv_title_type;
    public TextView tv_title_info;
    public RelativeLayout first_page;
    public TextView tv_title_item;
    public LinearLayout title_item_ll;
    public TextView tv_all_item;
    public TextView tv_adaptertitle_item;
    public TextView tv_info_item;
    public TextView tv_number_item;
    public MyListView listview_item;
    public LinearLayout ll_title_right;
    WordAdapter testAdapter;
    MyBooks myBooks = null;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_recite_words, container, false);
        // bind must run before setView and onResume, which dereference the fields it fills;
        // onDestroyView unbinds and nulls them.
        unbinder = ButterKnife.bind(this, view);
        findView(view);
        setView(view);
        update();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // myBooks keeps its previous value when nothing of type MyBooks is saved, so a book loaded
        // on an earlier resume stays in use.
        if (SPUtils.getBean("myBooks") != null && SPUtils.getBean("myBooks") instanceof MyBooks) {
            myBooks = (MyBooks) SPUtils.getBean("myBooks");
        }
        if (myBooks != null) {
            tv_title_item.setVisibility(View.VISIBLE);
            title_item_ll.setVisibility(View.VISIBLE);
            tv_all_item.setVisibility(View.VISIBLE);
            tv_title_type.setText(myBooks.booktype);
            tv_title_info.setText(myBooks.booktypetitle);
            // equals is called on subtitle, so a saved book needs a non-null subtitle; an empty
            // one is replaced in place by "正序", which also changes the cached myBooks object.
            if (myBooks.subtitle.equals("")) {
                myBooks.subtitle = "正序";
            }
            // For name "Book" and an empty subtitle this shows "Book(正序)".
            tv_info_item.setText(myBooks.name + "(" + myBooks.subtitle + ")");
            tv_number_item.setText(myBooks.number);
            // The listener reads the field myBooks when tapped, so it opens WordMainActivity with
            // whichever book the latest resume loaded.
            title_item_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent dataIntent = new Intent(getActivity(), WordMainActivity.class);
                    dataIntent.putExtra("MyBooks", myBooks);
                    getActivity().startActivity(dataIntent);
                }
            });
        } else {
            tv_title_item.setVisibility(View.GONE);
            title_item_ll.setVisibility(View.GONE);
            tv_all_item.setVisibility(View.GONE);
        }
        // These run after either branch, so the header row, the full-list label, the left title
        // button, first_page and both bars always end up GONE after resume; the branch above only
        // sets text and the click listener.
        tv_title_item.setVisibility(View.GONE);
        title_item_ll.setVisibility(View.GONE);
        tv_all_item.setVisibility(View.GONE);
        btn_title_left.setVisibility(View.GONE);
        first_page.setVisibility(View.GONE);
        hide_bar.setVisibility(View.GONE);
        hide_bar2.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void findView(View view) {

    }

    private void setView(View view) {
        testAdapter = new WordAdapter(getActivity());
        // The adapter is attached empty here and receives books only from checkEvaluate's
        // response.
        listview_item.setAdapter(testAdapter);
        ll_title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A stats record naming this button is sent through setPageStatslog before the
                // group is joined.
                UserCountInfo info = new UserCountInfo();
                info.page_code = "joinQQGroup";
                info.page_name = "加入QQ群";
                info.from_page_code = "UserCenterFragment";
                info.from_page_name = "个人";
                info.from_position_code = "Button_4";
                info.from_position_name = "加入QQ群";
                // String concatenation turns a null channel into the text "null" rather than
                // leaving vendor null.
                info.vendor = ConfigManager.Instance(getActivity()).loadString("channel") + "";
                info.content_type = "action";
                info.ext1 = "加入QQ群";
                ApplicationUIUtils.setPageStatslog(info);
                // The group key comes from ConfigManager under "qun" and is passed to joinQQGroup
                // as loaded.
                String key = ConfigManager.Instance(getActivity()).loadString("qun");
                AccountManager.Instace(getActivity()).joinQQGroup(key);
            }
        });
        // The left title button and continue_original_btn do the same thing: they hide first_page
        // and both bars.
        btn_title_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                first_page.setVisibility(View.GONE);
                hide_bar.setVisibility(View.GONE);
                hide_bar2.setVisibility(View.GONE);
            }
        });
        continue_original_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                first_page.setVisibility(View.GONE);
                hide_bar.setVisibility(View.GONE);
                hide_bar2.setVisibility(View.GONE);
            }
        });
        immediate_use_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a WeChat OpenSDK request for the release build of the mini program at the
                // fixed path, and sends it through an IWXAPI created anew on each tap.
                IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
                ConfigManager.Instance(context).loadString("phone");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
                req.path = "diy/diy/index?id=1938";                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                api.sendReq(req);
            }
        });
    }

    private void update() {
        checkEvaluate();
    }

    private void checkEvaluate() {
        // The request runs on the io scheduler and delivers to the main thread; an error, or a
        // non-200, null or empty result, leaves the list as it was.
        ServiceFactory.createService("http://api.testbank.example/", ReviewsService.class).getAiBooks()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MyAiWordResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(final MyAiWordResponse mMyAiWordResponse) {
                        if (mMyAiWordResponse.getResult_code() == 200
                                && mMyAiWordResponse.info != null
                                && mMyAiWordResponse.info.size() > 0) {
                            // Keep only the first book of each book type
                            ArrayList<MyBooks> list = new ArrayList<>();
                            HashSet<String> books = new HashSet<>();
                            // For booktypes [A, A, B, A, C] the loop keeps the first A, the first
                            // B and C, in response order. The first branch covers only the first
                            // book, which the set check would also accept.
                            for (MyBooks mybook : mMyAiWordResponse.info) {
                                if (list.size() < 1) {
                                    list.add(mybook);
                                    books.add(mybook.booktype);
                                } else {
                                    if (books.contains(mybook.booktype)) {

                                    } else {
                                        list.add(mybook);
                                        books.add(mybook.booktype);
                                    }
                                }
                            }
                            // title is overwritten with the filtered list before the whole
                            // response is stored in DataManager, so readers of mMyAiWordResponse
                            // see the one-per-type list in title and the full list in info.
                            testAdapter.setBanners(list);
                            mMyAiWordResponse.title = list;
                            DataManager.Instance().mMyAiWordResponse = mMyAiWordResponse;

                        }
                    }
                });
    }
}
