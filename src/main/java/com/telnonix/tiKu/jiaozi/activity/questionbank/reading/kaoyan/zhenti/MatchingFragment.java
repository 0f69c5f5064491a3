/*
 * One blank page of the matching exercise: it makes one button for each option of the FillInBlank
 * at index in DataManager.mFillInBlankList. A tap writes the letter and the option into that
 * shared FillInBlank and restyles the buttons. It then calls setSentenceInfo on the host, which
 * must be a MatchingDetail, so the passage shows the pick.
 */
package com.telnonix.tiKu.jiaozi.activity.questionbank.reading.kaoyan.zhenti;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.entity.FillInBlank;
import com.telnonix.tiKu.jiaozi.manager.DataManager;

/**
 * One blank of MatchingDetail: the options ("A.word") of DataManager.mFillInBlankList[index]. A
 * pick keeps its letter in myanswer and the option in myanswerword, and redraws the passage.
 */
public class MatchingFragment extends Fragment {

	private int index;
	private LinearLayout optionLayout;

	public static MatchingFragment newInstance(int index) {
		MatchingFragment fragment = new MatchingFragment();
		Bundle args = new Bundle();
		args.putInt("index", index);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		index = getArguments().getInt("index");
		View view = inflater.inflate(R.layout.fragment_kaoyan_matching, container, false);
		optionLayout = (LinearLayout) view.findViewById(R.id.ll_matching_options);
		final FillInBlank blank = DataManager.Instance().mFillInBlankList.get(index);
		// Buttons are added in option order, so child i matches option[i]; setAllBtnStatus relies
		// on that.
		for (final String option : blank.option) {
			Button button = new Button(getActivity());
			button.setText(option);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The text before the first dot: "B.harsh" gives "B".
					blank.myanswer = option.split("\\.")[0].trim();
					blank.myanswerword = option;
					setAllBtnStatus();
					((MatchingDetail) getActivity()).setSentenceInfo(index);
				}
			});
			optionLayout.addView(button);
		}
		setAllBtnStatus();
		return view;
	}

	/**
	 * Marks the picked option and clears the others.
	 */
	public void setAllBtnStatus() {
		// optionLayout is null until onCreateView runs, so an early call does nothing.
		if (optionLayout == null) {
			return;
		}
		FillInBlank blank = DataManager.Instance().mFillInBlankList.get(index);
		for (int i = 0; i < optionLayout.getChildCount(); i++) {
			Button button = (Button) optionLayout.getChildAt(i);
			// Compares whole option text, so a blank with no pick highlights none of the buttons.
			boolean picked = blank.option[i].equals(blank.myanswerword);
			button.setBackgroundResource(picked ? R.drawable.right_answer_selected_bg : R.drawable.house_comm_bg);
			button.setTextColor(getResources().getColor(picked ? R.color.white : R.color.fragment_text));
		}
	}
}
