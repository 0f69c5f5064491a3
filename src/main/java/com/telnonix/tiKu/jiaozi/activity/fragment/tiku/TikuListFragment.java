/*
 * Loads a list of question types from a remote service and shows the ones whose name contains this
 * fragment's title in a MyListView. onCreateView builds the adapter, attaches it to the list and
 * starts the request. The request runs on an IO thread and its result is handled on the main
 * thread. The response is filtered into mTypeInfoAry, which the subscriber and the Handler both
 * hand to the same adapter.
 */
package com.telnonix.tiKu.jiaozi.activity.fragment.tiku;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.adapter.other.TikuInfoAdapter;
import com.telnonix.tiKu.jiaozi.base.BaseFragment;
import com.telnonix.tiKu.jiaozi.entity.TypeInfo;
import com.telnonix.tiKu.jiaozi.entity.TypeResponse;
import com.telnonix.tiKu.jiaozi.service.ReviewsService;
import com.telnonix.tiKu.jiaozi.service.ServiceFactory;
import com.telnonix.tiKu.jiaozi.widget.MyListView;

import java.util.ArrayList;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TikuListFragment extends BaseFragment {
    private Unbinder unbinder;
    public String title;
    private ArrayList<TypeInfo> mTypeInfoAry = new ArrayList<TypeInfo>();
    private TikuInfoAdapter testAdapterA;
    private MyListView listView;
    private Subscription mSubscription;

    /**
     * When it gets a message with what == 1, it hands the current mTypeInfoAry to the adapter
     * again and redraws the list. Any other message code is ignored.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                testAdapterA.setBanners(mTypeInfoAry);
                testAdapterA.notifyDataSetChanged();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tiku_list, container, false);
        unbinder = ButterKnife.bind(this, view);


        // The adapter must exist before getTypeData runs, because onNext writes straight into
        // testAdapterA.
        testAdapterA = new TikuInfoAdapter(getActivity());


        listView = (MyListView) view.findViewById(R.id.tiku_list);
        listView.setAdapter(testAdapterA);

        getTypeData();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set only in onCreateView, so this relies on that method having run for the
        // same view.
        unbinder.unbind();
        if (mSubscription != null) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
    }

    private void getTypeData() {
        String mapStyle = "2";
        String TopicID = "124";
        String examType = "0";
        // The three request arguments are fixed strings, so every instance of this fragment asks
        // for the same data and differs only in how it filters by title.
        mSubscription = ServiceFactory.createService("http://www.quiz-service.example/", ReviewsService.class)
                .gettype(mapStyle, TopicID,examType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TypeResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(TypeResponse Response) {
                        // Any result code other than 200 leaves mTypeInfoAry and the adapter as
                        // they were.
                        if (200 == Response.getResult_code()) {
                             // Clearing first means a repeated response replaces the list instead
                             // of adding to it.
                             mTypeInfoAry.clear();
                            // keep only the types whose name contains this fragment's title
                            for (int i = 0; i < Response.getInfo().size(); i++) {
                                TypeInfo pInfo = Response.getInfo().get(i);
                                // title must be set and non-null before the response arrives. With
                                // title "A" and names "A1", "B", "A2", only "A1" and "A2" are
                                // kept.
                                if(pInfo.name.contains(title)) {
                                    mTypeInfoAry.add(pInfo);
                                }
                            }
                            // If nothing matches, the adapter is not updated and keeps whatever
                            // list it showed before.
                            if(mTypeInfoAry.size() > 0 ) {
                                testAdapterA.setBanners(mTypeInfoAry);
                                testAdapterA.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }
}
