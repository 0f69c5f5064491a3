/*
 * Shows the word-recitation home screen: the user's current book, a list with the first book of
 * each type, and a few action buttons. onCreateView inflates the layout, binds the view fields,
 * attaches the adapter and listeners, and starts a network request. That request fills the adapter
 * and also stores the trimmed book list in the shared DataManager. onResume reads the saved
 * current book from SPUtils and fills the header text from it. The layout, listeners and adapter
 * must exist before either the response arrives or onResume runs.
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
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReciteWordsNewFragment extends BaseFragment {
    public TextView tv_title_info;
    public TextView tv_title_type;
    public TextView tv_title_item;
    public TextView tv_all_item;
    public TextView tv_info_item;
    public TextView tv_number_item;
    public TextView tv_adaptertitle_item;
    public ImageView btn_title_left;
    public Button btn_title;
    public Button continue_original_btn;
    public Button immediate_use_btn;
    public TextView btn_title_right;
    public LinearLayout title_item_ll;
    public MyListView listview_item;
    public LinearLayout hide_bar;
    public LinearLayout hide_bar2;
    public LinearLayout ll_title_right;
    public RelativeLayout first_page;
    /**
     * Created in setView and filled later by the network callback. setView must run before update,
     * because onNext writes to this adapter.
     */
    WordAdapter testAdapter;
    private Unbinder unbinder;
    private Subscription subscription;
    /**
     * Keeps its last value when SPUtils has no usable bean, so a book loaded on an earlier resume
     * still shows.
     */
    MyBooks myBooks = null;

    public ReciteWordsNewFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_recite_words, container, false);
        // Binding must happen first, because setView and onResume use the bound fields. The
        // Unbinder is kept so onDestroyView can release them.
        unbinder = ButterKnife.bind(this, view);
        findView(view);
        setView(view);
        // The request starts last, once testAdapter exists for the callback to fill.
        update();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Accepted only when the saved object is a MyBooks; anything else leaves myBooks
        // unchanged.
        if (SPUtils.getBean("myBooks") != null && SPUtils.getBean("myBooks") instanceof MyBooks) {
            myBooks = (MyBooks) SPUtils.getBean("myBooks");
        }
        if (myBooks != null) {
            tv_title_item.setVisibility(View.VISIBLE);
            title_item_ll.setVisibility(View.VISIBLE);
            tv_all_item.setVisibility(View.VISIBLE);
            tv_title_type.setText(myBooks.booktype);
            tv_title_info.setText(myBooks.booktypetitle);
            // An empty subtitle is replaced on the in-memory object with the default label before
            // it is shown. The header then reads as the name followed by that label in
            // parentheses.
            if (myBooks.subtitle.equals("")) {
                myBooks.subtitle = "正序";
            }
            tv_info_item.setText(myBooks.name + "(" + myBooks.subtitle + ")");
            tv_number_item.setText(myBooks.number);
            // The listener reads the myBooks field when clicked, not when it is set, so it passes
            // whichever book is current at that moment to WordMainActivity.
            title_item_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), WordMainActivity.class);
                    intent.putExtra("MyBooks", myBooks);
                    getActivity().startActivity(intent);
                }
            });
        } else {
            tv_title_item.setVisibility(View.GONE);
            title_item_ll.setVisibility(View.GONE);
            tv_all_item.setVisibility(View.GONE);
        }
        // These run after either branch above, so on every resume the header, the book row and the
        // list title end up hidden. The first page shows and both bars are hidden.
        tv_title_item.setVisibility(View.GONE);
        title_item_ll.setVisibility(View.GONE);
        tv_all_item.setVisibility(View.GONE);
        btn_title_left.setVisibility(View.GONE);
        first_page.setVisibility(View.VISIBLE);
        hide_bar.setVisibility(View.GONE);
        hide_bar2.setVisibility(View.GONE);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // Releases the view fields. Any later access to them throws a NullPointerException.
        unbinder.unbind();
    }

    private void findView(View view) {

    }

    private void setView(View view) {
        // The adapter starts empty and receives books only when checkEvaluate's response succeeds.
        testAdapter = new WordAdapter(getActivity());
        listview_item.setAdapter(testAdapter);
        ll_title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a page-statistics record for the join action and sends it before the join
                // attempt, so the event is recorded even if the join fails.
                UserCountInfo i = new UserCountInfo();
                i.page_code = "joinQQGroup";
                i.page_name = "加入QQ群";
                i.from_page_code = "UserCenterFragment";
                i.from_page_name = "个人";
                i.from_position_code = "Button_4";
                i.from_position_name = "加入QQ群";
                // String concatenation turns a null channel into the text "null", so vendor is
                // never null.
                i.vendor = "" + ConfigManager.Instance(getActivity()).loadString("channel");
                i.content_type = "action";
                i.ext1 = "加入QQ群";
                ApplicationUIUtils.setPageStatslog(i);
                // The group key is read from ConfigManager each time the row is clicked, so a
                // value changed after setup is still used.
                String qun = ConfigManager.Instance(getActivity()).loadString("qun");
                AccountManager.Instace(getActivity()).joinQQGroup(qun);
            }
        });
        btn_title_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to the first page and hides both bars, the same state onResume sets.
                first_page.setVisibility(View.VISIBLE);
                hide_bar.setVisibility(View.GONE);
                hide_bar2.setVisibility(View.GONE);
            }
        });
        continue_original_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the first page together with both bars.
                first_page.setVisibility(View.GONE);
                hide_bar.setVisibility(View.GONE);
                hide_bar2.setVisibility(View.GONE);
            }
        });
        immediate_use_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a WeChat API object and a request that opens a mini-program at a fixed
                // page path, then sends it through that API.
                IWXAPI api = WXAPIFactory.createWXAPI(context, "WX_APP_ID_PLACEHOLDER");
                ConfigManager.Instance(context).loadString("phone");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "MINI_PROGRAM_ID_PLACEHOLDER";
                req.path = "diy/diy/index?id=1938";
                req.miniprogramType = 0;
                api.sendReq(req);
            }
        });
    }

    private void update() {
        // The only work here is the book-list request; it is called once per view creation.
        checkEvaluate();
    }

    private void checkEvaluate() {
        // The request runs on the io scheduler, and the results come back on the main thread, so
        // onNext can touch the adapter directly.
        subscription = ServiceFactory.createService("http://www.api-host.example/", ReviewsService.class).getAiBooks()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MyAiWordResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(MyAiWordResponse mMyAiWordResponse) {
                        // Only a result code of 200 with a non-empty info list changes anything.
                        // Other replies, errors and completion leave the adapter and DataManager
                        // as they were.
                        if (200 == mMyAiWordResponse.getResult_code()) {
                            if (mMyAiWordResponse.info != null && mMyAiWordResponse.info.size() > 0) {
                                ArrayList<MyBooks> listBooks = new ArrayList<>();
                                // Records every book type already kept, and checks each new
                                // book's type against it.
                                HashSet<String> str = new HashSet<>();
                                // keep only the first book of each book type
                                for (MyBooks bk : mMyAiWordResponse.info) {
                                    // Example: types A, B, A, C give the kept list A, B, C. The
                                    // second A is skipped because a kept book already has type A.
                                    if (listBooks.size() < 1) {
                                        listBooks.add(bk);
                                        str.add(bk.booktype);
                                    } else if (str.contains(bk.booktype)) {
                                        continue;
                                    } else {
                                        listBooks.add(bk);
                                        str.add(bk.booktype);
                                    }
                                }
                                // The same trimmed list goes to the adapter, replaces the
                                // response's title field, and is then published through the
                                // DataManager singleton for other screens.
                                testAdapter.setBanners(listBooks);
                                mMyAiWordResponse.title = listBooks;
                                DataManager.Instance().mMyAiWordResponse = mMyAiWordResponse;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                });
    }

}
