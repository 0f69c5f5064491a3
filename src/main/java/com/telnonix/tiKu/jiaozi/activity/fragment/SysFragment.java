/*
 * Lists the courses the user has bought and falls back to an empty-state panel with a back action.
 * onCreateView finds the views, attaches an empty adapter, and shows the empty panel. It then asks
 * the course service for purchases tied to the phone number saved in SPUtils. A successful reply
 * is copied into the shared DataManager list and sorted into free, system and VIP lists. The
 * adapter then shows the system courses. All of this happens on the main thread.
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
import android.widget.Toast;

import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.adapter.courses.MyPaidClassAdapter;
import com.telnonix.tiKu.jiaozi.base.BaseFragment;
import com.telnonix.tiKu.jiaozi.course_video.MypaidClass.CetMyBuyClassResponse;
import com.telnonix.tiKu.jiaozi.entity.MyClass;
import com.telnonix.tiKu.jiaozi.manager.DataManager;
import com.telnonix.tiKu.jiaozi.service.ReviewsService;
import com.telnonix.tiKu.jiaozi.service.ServiceFactory;
import com.telnonix.tiKu.jiaozi.utils.SPUtils;

import java.net.UnknownHostException;
import java.util.ArrayList;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SysFragment extends BaseFragment {
    public ImageView ig_null_layout;
    public TextView tv_null_layout;
    LinearLayout ll_null_layout;
    ListView listView;
    /**
     * All four lists start empty and are refilled by every successful reply. Nothing clears them
     * when the view is created again.
     */
    ArrayList<MyClass> myclasses = new ArrayList<MyClass>();
    ArrayList<MyClass> freeclasses = new ArrayList<MyClass>();
    ArrayList<MyClass> systemclasses = new ArrayList<MyClass>();
    ArrayList<MyClass> Vipclasses = new ArrayList<MyClass>();

    MyPaidClassAdapter adapter;
    Subscription subscription;

    public SysFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.kc_layout_call, container, false);
        initview(view);
        ini();
        // The request is sent last, so the adapter and the empty panel exist before any reply
        // arrives.
        GetNewTypeData();
        return view;
    }

    @Override
    public void onDestroyView() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroyView();
    }

    private void initview(View view) {
        listView = (ListView) view.findViewById(R.id.list_view_my);
        ll_null_layout = (LinearLayout) view.findViewById(R.id.ll_null_layout);
        tv_null_layout = (TextView) view.findViewById(R.id.tv_null_layout);
        ig_null_layout = (ImageView) view.findViewById(R.id.ig_null_layout);
    }

    private void ini() {
        adapter = new MyPaidClassAdapter(getContext());
        listView.setAdapter(adapter);
        // On first creation systemclasses is empty, so the empty panel with the back action shows
        // until a reply arrives.
        if (systemclasses != null && systemclasses.size() > 0) {
            ll_null_layout.setVisibility(View.GONE);
        } else {
            ll_null_layout.setVisibility(View.VISIBLE);
            ig_null_layout.setImageDrawable(getResources().getDrawable(R.drawable.favword_bg));
            tv_null_layout.setText("返回");
            ll_null_layout.setOnClickListener(backOnClickListener);
        }
    }

    private void GetNewTypeData() {
        ReviewsService courses = ServiceFactory.createService("http://www.api-host.example/", ReviewsService.class);
        // The phone number read from SPUtils defaults to an empty string, and the request is sent
        // even then.
        subscription = courses.loadCetMyBuyClass(SPUtils.getPhone("phone", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<CetMyBuyClassResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors show a short message, and the empty panel stays as it was.
                        if (e instanceof UnknownHostException) {

                        }
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onNext(final CetMyBuyClassResponse Response) {
                        // A code other than 200, or a missing or empty books list, leaves the
                        // empty panel showing.
                        if (200 != Response.getResult_code()) {
                            ll_null_layout.setVisibility(View.VISIBLE);
                            return;
                        }
                        if (Response.getBooks() == null || Response.getBooks().size() <= 0) {
                            ll_null_layout.setVisibility(View.VISIBLE);
                            return;
                        }
                        // The shared list is replaced, not appended to, so it always matches the
                        // latest successful reply.
                        DataManager.Instance().myPaidClassList.clear();
                        DataManager.Instance().myPaidClassList.addAll(Response.getBooks());
                        if (getActivity() == null) {
                            return;
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                myclasses.clear();
                                myclasses.addAll(Response.getBooks());
                                // The adapter first shows all purchased courses.
                                adapter.setBanners(myclasses);
                                listView.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                                freeclasses.clear();
                                systemclasses.clear();
                                Vipclasses.clear();
                                for (MyClass mc : myclasses) {
                                    // Courses of the public-class type go to freeclasses and every
                                    // other course to systemclasses, which the adapter shows.
                                    // Example: three courses with one public class leave the
                                    // adapter showing the other two, while all public classes
                                    // leave it empty.
                                    if (mc.class_type.equals("公开课")) {
                                        freeclasses.add(mc);
                                    } else {
                                        systemclasses.add(mc);
                                    }
                                    // VIP membership is checked separately from the type, so one
                                    // course can be in freeclasses or systemclasses and also in
                                    // Vipclasses.
                                    if ("1".equals(mc.is_free_vip)) {
                                        Vipclasses.add(mc);
                                    }
                                }
                                adapter.setBanners(systemclasses);
                                adapter.notifyDataSetChanged();
                            }
                        });
                        // Shows the empty panel after the lists are refilled when no system course
                        // is among them; it runs only for a non-empty successful reply.
                        ll_null_layout.setVisibility(systemclasses.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }

    /**
     * Used as the empty panel's click action, so tapping the panel has the same effect as pressing
     * the back button.
     */
    private View.OnClickListener backOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getActivity().onBackPressed();
        }
    };

}
