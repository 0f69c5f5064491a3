/*
 * Shows the purchased classes for the phone number stored in SPUtils, narrowed to those whose
 * class_type is "会员课". When there are none it shows a placeholder whose tap calls the VIP purchase
 * dialog. onCreateView finds the views, builds the adapter and placeholder in ini, then starts
 * GetNewTypeData. On the main thread, that request's response replaces the shared
 * DataManager.myPaidClassList, splits the classes into three lists and hands one of them to the
 * adapter. The pending request is kept in subscription so onDestroyView can cancel it before the
 * views go away.
 */
package com.telnonix.tiKu.jiaozi.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.adapter.courses.MyPaidClassAdapter;
import com.telnonix.tiKu.jiaozi.base.BaseFragment;
import com.telnonix.tiKu.jiaozi.course_video.MypaidClass.CetMyBuyClassResponse;
import com.telnonix.tiKu.jiaozi.entity.MyClass;
import com.telnonix.tiKu.jiaozi.manager.DataManager;
import com.telnonix.tiKu.jiaozi.service.ReviewsService;
import com.telnonix.tiKu.jiaozi.service.ServiceFactory;
import com.telnonix.tiKu.jiaozi.utils.DialogThridUtils;
import com.telnonix.tiKu.jiaozi.utils.SPUtils;

import java.net.UnknownHostException;
import java.util.ArrayList;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MemberFragment extends BaseFragment {
    public TextView tv_null_layout;
    public ImageView ig_null_layout;
    MyPaidClassAdapter adapter;
    ListView listView;
    /**
     * myclasses holds the whole response. The other three lists are rebuilt from it on each
     * successful response, and all four live as long as the fragment instance, not just its view.
     */
    ArrayList<MyClass> myclasses = new ArrayList<>();
    ArrayList<MyClass> freeclasses = new ArrayList<>();
    ArrayList<MyClass> systemclasses = new ArrayList<>();
    ArrayList<MyClass> Vipclasses = new ArrayList<>();

    LinearLayout ll_null_layout;
    Subscription subscription;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.kc_layout_call, container, false);
        // The order matters: ini needs the views that initview finds, and the response handler in
        // GetNewTypeData uses the adapter that ini creates.
        initview(view);
        ini();
        GetNewTypeData();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Cancelling here stops onNext from touching listView or ll_null_layout once they belong
        // to a destroyed view; the null check covers a view destroyed before any request was
        // stored.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroyView();
    }

    private void initview(View view) {
        listView = (ListView) view.findViewById(R.id.list_view_my);
        ll_null_layout = (LinearLayout) view.findViewById(R.id.ll_null_layout);
        tv_null_layout=(TextView)view.findViewById(R.id.tv_null_layout);
        ig_null_layout=(ImageView)view.findViewById(R.id.ig_null_layout);

    }


    private void ini() {
        adapter = new MyPaidClassAdapter(getContext());
        listView.setAdapter(adapter);
        // On a first view Vipclasses is still empty, so the placeholder shows until a response
        // arrives; if the fragment instance kept a filled list from an earlier view, the
        // placeholder starts hidden.
        if (Vipclasses != null && Vipclasses.size() > 0) {
            ll_null_layout.setVisibility(View.GONE);
        } else {
            ll_null_layout.setVisibility(View.VISIBLE);
            ig_null_layout.setImageDrawable(getResources().getDrawable(R.drawable.favvip_bg));
            tv_null_layout.setText("购买");
            // The listener is set only in this branch, so a placeholder shown later by the
            // response handler keeps whatever listener is already on it.
            ll_null_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogThridUtils.showVipWindowDialog("MyPaidClassActivity", "我的课程", getActivity(), true, true);

                }
            });
        }
    }

    private View.OnClickListener backOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getActivity().onBackPressed();
        }
    };


    private void GetNewTypeData() {
        // The request runs on the io scheduler and delivers on the main thread; an error reaches
        // onError, which leaves the screen as ini set it.
        subscription = ServiceFactory.createService("http://api.testbank.example/", ReviewsService.class)
                .loadCetMyBuyClass(SPUtils.getPhone("phone", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CetMyBuyClassResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof UnknownHostException) {

                        }
                    }

                    @Override
                    public void onNext(final CetMyBuyClassResponse Response) {
                        // Returns when the fragment is detached, since runOnUiThread below is
                        // called on the activity.
                        if (getActivity() == null) {
                            return;
                        }
                        if (200 == Response.getResult_code()) {
                            if (Response.getBooks() != null && Response.getBooks().size() > 0) {
                                // The shared list is replaced only when the response has at least
                                // one class, so a non-200 or empty result keeps whatever an
                                // earlier call stored.
                                DataManager.Instance().myPaidClassList.clear();
                                DataManager.Instance().myPaidClassList.addAll(Response.getBooks());
                                // onNext already runs on the main thread, so
                                // Activity.runOnUiThread executes this Runnable at once, before
                                // the visibility check after it; that check therefore sees the
                                // rebuilt Vipclasses.
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        myclasses.clear();
                                        myclasses.addAll(Response.getBooks());
                                        adapter.setBanners(myclasses);
                                        listView.setAdapter(adapter);
                                        adapter.notifyDataSetChanged();
                                        freeclasses.clear();
                                        systemclasses.clear();
                                        Vipclasses.clear();
                                        // Each class lands in exactly one of freeclasses or
                                        // systemclasses, and also in Vipclasses when its type is
                                        // "会员课". For types [公开课, 会员课, X] that gives 1 free, 2
                                        // system and 1 vip. equals is called on class_type, so
                                        // each entry needs a non-null class_type.
                                        for (MyClass mc : myclasses) {
                                            if (mc.class_type.equals("公开课")) {
                                                freeclasses.add(mc);

                                            } else {
                                                systemclasses.add(mc);
                                            }
                                            if (mc.class_type.equals("会员课")){
                                                Vipclasses.add(mc);
                                            }
                                        }
                                        // This replaces the full list set a few lines above, so
                                        // the rows finally shown are only Vipclasses.
                                        adapter.setBanners(Vipclasses);
                                        adapter.notifyDataSetChanged();
                                    }


                                });
                                // Hidden when at least one class has the "会员课" type, shown
                                // otherwise.
                                ll_null_layout.setVisibility(Vipclasses.size() > 0 ? View.GONE : View.VISIBLE);
                            } else {
                                ll_null_layout.setVisibility(View.VISIBLE);

                            }
                        } else {
                            ll_null_layout.setVisibility(View.VISIBLE);
                        }

                    }
                });
    }
}
