/*
 * First tab of MyClassActivity (全部课程): every course the user has bought, unfiltered. Same
 * request, layout and empty-state panel as OpenFragment and SysFragment.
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
import com.telnonix.tiKu.jiaozi.utils.SPUtils;

import java.util.ArrayList;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CallFragment extends BaseFragment {
    public TextView tv_null_layout;
    public ImageView ig_null_layout;
    ListView listView;
    /**
     * Kept as a field, so a recreated view shows the last loaded courses at once and then
     * refreshes them.
     */
    ArrayList<MyClass> myclasses = new ArrayList<>();
    MyPaidClassAdapter adapter;
    LinearLayout ll_null_layout;
    /**
     * The running request, kept so that onDestroyView can cancel it.
     */
    Subscription subscription;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.kc_layout_call, container, false);
        listView = (ListView) view.findViewById(R.id.list_view_my);
        ll_null_layout = (LinearLayout) view.findViewById(R.id.ll_null_layout);
        tv_null_layout = (TextView) view.findViewById(R.id.tv_null_layout);
        ig_null_layout = (ImageView) view.findViewById(R.id.ig_null_layout);
        adapter = new MyPaidClassAdapter(getContext());
        // The adapter is given myclasses, which each response refills in place before calling
        // notifyDataSetChanged.
        adapter.setBanners(myclasses);
        listView.setAdapter(adapter);
        // The empty panel stays visible until a response brings at least one course.
        ll_null_layout.setVisibility(myclasses.size() > 0 ? View.GONE : View.VISIBLE);
        ig_null_layout.setImageDrawable(getResources().getDrawable(R.drawable.favword_bg));
        tv_null_layout.setText("返回");
        // Tapping the empty panel acts as the back key of the hosting activity.
        ll_null_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        // A new request is made every time the view is created.
        GetNewTypeData();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops a late response from touching views that belong to the destroyed view.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroyView();
    }

    private void GetNewTypeData() {
        // The phone stored in preferences (empty if none) is sent with the request. The call runs
        // on an IO thread, and onNext runs on the main thread, where the list and panel change.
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
                    }

                    @Override
                    public void onNext(CetMyBuyClassResponse Response) {
                        // Only a 200 result with at least one course counts. Anything else shows
                        // the empty panel but leaves the earlier rows in myclasses.
                        if (200 == Response.getResult_code() && Response.getBooks() != null && Response.getBooks().size() > 0) {
                            // The shared DataManager.myPaidClassList is replaced with the same
                            // courses before the local list is refilled.
                            DataManager.Instance().myPaidClassList.clear();
                            DataManager.Instance().myPaidClassList.addAll(Response.getBooks());
                            myclasses.clear();
                            myclasses.addAll(Response.getBooks());
                            adapter.notifyDataSetChanged();
                            ll_null_layout.setVisibility(View.GONE);
                        } else {
                            ll_null_layout.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }
}
