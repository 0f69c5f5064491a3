package com.telnonix.tiKu.jiaozi.entity;

public class FillInBlank {

//	句型转换 ：
//	Question  —— 一级中文句 ：把中文翻译成英文；依据中文句意，将下面句子补充完整。
//	Answer    —— 正确答案，英文句。
//	Explain   —— 角标解析，针对每一个角标进行的解析
//	  1、arguing that his client was a scapegoat for England football's troubles

//	段落填空： 考试中Option只有一个，容易错的选项有两个，但是答案只有一个（如48题）
//	  Question—— 段落原文
//	  Option —— 选项内容
//    Answer —— 正确答案
//    Tips(答案补充) —— // 当正确答案是选项中的某几项组合时，要根据前面的题目里面的序号对应选项里面的content,
//				7，2，1，6，5，4     
	
//	TxtBook含有的题型：E_reading(短文改错) 、W_Listening（回答问题，15个）、W_Reading（总结Text）、
//	SeniorTranslation（语篇翻译）、SeniorComplete（句型转换）、ClozeTest（段落填空）、SeniorKeep（保持原意）
	

	
	public int status=0;//是否做错了  0:没错  1:错的
	/**
	 * Null when the question has no options, so check it before indexing.
	 */
	public String[] option;//当有选项的时候,有有 段落填空
	public String question = "";//四级：完型填空，F快速阅读（写标题） ,新闻感知 ，全文翻译的原文，英英解释，语法填空（段落）, 一级 句型改写题，英汉翻译句子，语篇翻译全文，快速阅读，四级  段落填空 的原文，F快速阅读（英英解释），E阅读理解TXT原文，******完形填空原文******error  ， W_Listening(回答问题)的选项
	public String answer = "";//正确答案  完型填空，段落填空   ，E阅读理解,语法填空(对应题号)，完型填空（对应题号）,英汉翻译句子  Answer(有角标序号),全文翻译英文Answer，错词写正确  ， 句型改写题Answer （存在1.  2. 3.这种情况）*******error******** , W_Listening的答案,  短文改错（写改正后的句子）, B_Reading（全文翻译）
	/**
	 * Defaults to "无", not empty, so a check for "unanswered" must compare with "无".
	 */
	public String myanswer = "无";//                                          自己选的  完型填空，段落填空 自己选的
	/**
	 * Same "无" default as myanswer.
	 */
	public String myanswerword = "无";
	public String QuesIndex = "";//四级：完型填空，F快速阅读（写标题），2，全文翻译的原文，英英解释，段落填空,错误  ,语法填空  自己选的角标 ，  
	public String explain = "";//四级：完型填空，F快速阅读（写标题），2，全文翻译的原文，英英解释，句型改写题，W_Listening语篇翻译,语篇翻译全文（取消answer，转换到这个上面）,新闻英语的每条新闻的解析， 段落填空的解析，W_Listening的解析， 全文翻译的词汇注释（wordnote）和解析（tip）, The whole article(解析) ， E阅读理解TXT的解析(每段大意)   语法填空视频解析，语法填空解析  句型改写解析  和每题的解析 案例一第27题案例 句型改写题解析  新闻解析Explain
	
	/**
	 * 0 means no question id was set.
	 */
	public int questionId = 0;//四级：完型填空，F快速阅读（写标题）, 英英解释  ,   新闻感知针对的每条新闻的Q_id
	public String explain_answer = "";//四级：完型填空  试题解析   ，   语法填空  试题解析
	
	
}
