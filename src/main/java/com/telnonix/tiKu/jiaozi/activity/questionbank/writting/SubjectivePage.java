/*
 * Collects the user's free-text answer and hands it to the matching answer screen. The text
 * travels through the shared DataManager object, not the Intent, so the next screen must read it
 * from there.
 */
package com.telnonix.tiKu.jiaozi.activity.questionbank.writting;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.activity.questionbank.translate.TranslateAnswerActivity;
import com.telnonix.tiKu.jiaozi.manager.DataManager;

/**
 * 主观题作答: the answer entry of the writing and translation screens. On submit the text goes to
 * DataManager.Instance().writting (mytext and my_writting) and the answer screen of mQuestionType
 * ("writting" or "translate") opens.
 */
public class SubjectivePage extends LinearLayout {

    /**
     * Set by the host screen; only "translate" picks the translation answer screen, and every
     * other value picks the writing one.
     */
    public String mQuestionType = "writting";
    private EditText et_my_answer;
    private Button btn_submit;

    public SubjectivePage(Context context) {
        this(context, null);
    }

    public SubjectivePage(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Attaching to this layout makes the inflated views its children, so the findViewById
        // calls below find them.
        LayoutInflater.from(context).inflate(R.layout.subjective_page, this, true);
        et_my_answer = (EditText) findViewById(R.id.et_my_answer);
        btn_submit = (Button) findViewById(R.id.btn_submit_answer);
        btn_submit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    public void submit() {
        String text = et_my_answer.getText().toString();
        // The same text fills both fields, an empty box included.
        DataManager.Instance().writting.mytext = text;
        DataManager.Instance().writting.my_writting = text;
        Intent intent = new Intent();
        intent.setClass(getContext(), "translate".equals(mQuestionType)
                ? TranslateAnswerActivity.class : WrittingAnswerActivity.class);
        getContext().startActivity(intent);
    }
}
