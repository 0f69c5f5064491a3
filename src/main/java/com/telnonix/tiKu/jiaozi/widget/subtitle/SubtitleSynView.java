package com.telnonix.tiKu.jiaozi.widget.subtitle;

import android.content.Context;
import android.util.AttributeSet;

import com.telnonix.tiKu.jiaozi.entity.Text;
import com.telnonix.tiKu.jiaozi.entity.TextTwo;

import java.util.ArrayList;
import java.util.List;

/**
 * Subtitle2SynView for the reading passages' Text paragraphs: the sentence is Sentence and its
 * translation SentenceCN. The list is read when the views are built, so a translation merged into
 * it afterwards shows on the next initSubtitleSum.
 */
public class SubtitleSynView extends Subtitle2SynView {

	private List<Text> texts;

	public SubtitleSynView(Context context) {
		super(context);
	}

	public SubtitleSynView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTextList(List<Text> textList) {
		this.texts = textList;
	}

	public void initSubtitleSum(String fromPageCode) {
		ArrayList<TextTwo> paragraphs = new ArrayList<TextTwo>();
		if (texts != null) {
			for (Text text : texts) {
				TextTwo paragraph = new TextTwo();
				paragraph.SenIndex = "" + text.SenIndex;
				paragraph.Sentence = text.Sentence;
				paragraph.Translate = text.SentenceCN;
				paragraph.Timing = text.Timing;
				paragraph.Sound = text.Sound;
				paragraphs.add(paragraph);
			}
		}
		setTextList(paragraphs);
		initSubtitleSum();
	}
}
