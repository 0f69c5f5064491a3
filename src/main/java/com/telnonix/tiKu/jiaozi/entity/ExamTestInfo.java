package com.telnonix.tiKu.jiaozi.entity;

import java.io.Serializable;

/**
 * Serializable without a serialVersionUID, so field changes break reading older serialized copies.
 */
public class ExamTestInfo implements Serializable{

	public String id;// 数据库记录id
	public String title;;// 题干
	/**
	 * Comma-joined list, so a comma inside one option's text would split it.
	 */
	public String option;// 所有选项的文字内容，分多个逗号分隔
	public String aimage;// 所有选项的图片，分多个逗号分隔
	public String display;// 顺序(选项内容和选项图片的显示顺序)，例如：1:图片在前，文字在后 2：图片居中，图片上显示文字
	public String type;
	public String rightkey;// 正确答案
	public String anum;// 图表解析，磷酸二氢钙的溶解度大，需要开采效率高的
	public String level;// 难度
	public String q_year;// 试题出的年份
	/**
	 * The option count is text. Parse it before comparing it with the split option list.
	 */
	public String rnum;// 选项个数
	public String istatus;// 状态
	public String createtime;// 创建时间
	public String qimage;// 题干图片
	public String weid;// wid
	public String qaudio;// 题干音频
	public String qvideo;// 题视频
	public String a_type;// 选项的文字或图片关联的音频
	public String analysis_audio;
	public String analysis;
	public String question;
	public String knowledge;// 知识点
	public String son_status;// 本人是否 是大分类或小分类，主要是用来管录入的 0 都不是 , 1
									// 是大分类 , 2是小分类
	public String pid;// 父ID
	public String type_classification;// 分类，-1：不区分，1：文科，2：理科
	public String son_simple;// 小分类，0：误选，1：信息获取，2：理解解释，3：推理演绎，4：语篇运用
}
