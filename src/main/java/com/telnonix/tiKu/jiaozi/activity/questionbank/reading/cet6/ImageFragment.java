/*
 * One question page of paragraph matching. Each time it needs the question, it reads its ParaMatch
 * from DataManager.mParaMatchList by the "index" argument rather than keeping a copy.
 * setTextListSize adds the paragraph count to the same arguments, and onCreateView turns that
 * count into letter options. A pick stores the letter and a status (1 right, 2 wrong) on the
 * shared ParaMatch, then calls setView. setView shows the question, the coloured answer and, for
 * logged-in VIP users, the explanation.
 */
package com.telnonix.tiKu.jiaozi.activity.questionbank.reading.cet6;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.entity.ParaMatch;
import com.telnonix.tiKu.jiaozi.manager.AccountManager;
import com.telnonix.tiKu.jiaozi.manager.DataManager;
import com.telnonix.tiKu.jiaozi.setting.SettingConfig;
import com.telnonix.tiKu.jiaozi.utils.DialogThridUtils;

/**
 * 段落匹配的一题（DataManager.mParaMatchList 中第 index 项）：题目、段落字母选项；
 * 作答后标出对错，显示正确答案；解析只给登录的 VIP 会员，其余点“解析”登录或看会员购买。
 */
public class ImageFragment extends Fragment {
    private View root;
    private TextView tv_pm_question36, tv_ans36, tv_rig_ans36, tv_ana36;
    private LinearLayout ll_rig_answer;

    /**
     * The index goes into the fragment arguments, so it is available again when the fragment is
     * recreated.
     */
    public static ImageFragment newInstance(int index) {
        ImageFragment fragment = new ImageFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }

    /** 原文段数（第一段为标题），选项为其后各段 A、B、C... */
    public void setTextListSize(int size) {
        getArguments().putInt("size", size);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_para_match_image, container, false);
        tv_pm_question36 = (TextView) root.findViewById(R.id.tv_pm_question36);
        tv_ans36 = (TextView) root.findViewById(R.id.tv_ans36);
        tv_rig_ans36 = (TextView) root.findViewById(R.id.tv_rig_ans36);
        tv_ana36 = (TextView) root.findViewById(R.id.tv_ana36);
        ll_rig_answer = (LinearLayout) root.findViewById(R.id.ll_rig_answer);
        // One letter for each paragraph after the title: size 6 gives A–E. A size of 0 or 1 still
        // yields the single option "A".
        final String[] letters = new String[Math.max(1, getArguments().getInt("size") - 1)];
        for (int i = 0; i < letters.length; i++) {
            letters[i] = String.valueOf((char) ('A' + i));
        }
        GridView gv_pm_options = (GridView) root.findViewById(R.id.gv_pm_options);
        gv_pm_options.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, letters));
        gv_pm_options.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ParaMatch pm = getParaMatch();
                pm.myanswer = letters[position];
                // Status 1 when the picked letter equals the trimmed answer, else 2. Status 0
                // means unanswered.
                pm.status = pm.myanswer.equals(pm.answer.trim()) ? 1 : 2;
                setView();
            }
        });
        // 与 FillINBlankDetail 的解析相同：未登录先登录，非 VIP 弹出会员购买
        tv_ana36.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AccountManager.Instace(getActivity()).checkUserLogin()) {
                    if (SettingConfig.Instance(getActivity()).isVip() == 1) {
                        // For a member, a tap only refreshes the page, which replaces the "解析"
                        // label with the explanation.
                        setView();
                    } else {
                        DialogThridUtils.showVipWindowDialog("ParaMatchDetail", "段落匹配详情",
                                getActivity(), true, true);
                    }
                } else {
                    AccountManager.Instace(getActivity()).Login(getActivity());
                }
            }
        });
        setView();
        return root;
    }

    private ParaMatch getParaMatch() {
        return DataManager.Instance().mParaMatchList.get(getArguments().getInt("index"));
    }

    /** 翻到本页时由 ParaMatchDetail 调用，按作答状态刷新 */
    public void setView() {
        // root is null until onCreateView runs, so a call from the host before then does nothing.
        if (root == null) {
            return;
        }
        ParaMatch pm = getParaMatch();
        tv_pm_question36.setText(pm.questionId + "、" + pm.question);
        // An unanswered question hides the answer block, so the explanation label stays hidden
        // too.
        if (pm.status == 0) {
            ll_rig_answer.setVisibility(View.GONE);
            return;
        }
        ll_rig_answer.setVisibility(View.VISIBLE);
        tv_ans36.setText(pm.myanswer);
        tv_ans36.setTextColor(pm.status == 1 ? getResources().getColor(R.color.green) : Color.RED);
        tv_rig_ans36.setText(pm.answer.trim());
        // Membership is checked again on each refresh, so logging in or becoming VIP shows the
        // explanation on the next setView.
        boolean member = AccountManager.Instace(getActivity()).checkUserLogin()
                && SettingConfig.Instance(getActivity()).isVip() == 1;
        tv_ana36.setText(member ? Html.fromHtml(pm.explain) : "解析");
    }
}
