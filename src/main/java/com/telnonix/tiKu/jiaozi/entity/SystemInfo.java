/*
 * App-wide settings: app identity, purchase and group links, share text and image, contact handles
 * and review flags. The constructor sets every field. Most start as empty strings, while livechat,
 * buluo, is_miReview, shareimg, qq and wechat get non-empty defaults that stay in effect until
 * replaced.
 */
package com.telnonix.tiKu.jiaozi.entity;

public class SystemInfo {
	public String id;
	public String appid;

	public String classcata;
	public String ADDes;
	
	public String appname;
	
	public String DownloadUrl;
	
	public String vipUrl;
	public String payClassUrl;
	public String payBookUrl;
	public String vipqun;
	public String qun;

	public String groupUin;
	public String key;
	
	public String voaUrl;
    public String isReview;

    public String MiRealmUrl;
    public String MiTranslateUrl;
	
	public String sharecontent;
	public String shareurl;

	public String livechat;
	public String buluo;
	public String is_miReview;
	public String shareimg;

	public String comment;

	public String qundes;
	public String qunpsw;

	public String qq;
	public String wechat;
	public String wechatimg01;
	public String wechatimg02;
	public String wechatimg03;
	public String wechatimg;

	/**
	 * Assigning "" explicitly means the string fields read as empty rather than null on a fresh
	 * instance.
	 */
	public SystemInfo() {
		this.id = "";
		this.appid = "";

		this.classcata = "";
		this.ADDes = "";
		
		this.appname = "";
		
		this.DownloadUrl = "";
		
		this.vipUrl = "";
		this.payClassUrl = "";
		this.payBookUrl = "";

		this.vipqun = "";
		this.qun = "";

		this.groupUin = "";
		this.key = "";
		
		this.voaUrl = "";
        this.isReview = "";

        this.MiRealmUrl = "";
        this.MiTranslateUrl = "";

		this.sharecontent = "";
		this.shareurl = "";

		// The preset values from here on act as fallbacks, so code reading them gets these
		// defaults when nothing else has been assigned.
		this.livechat = "http://ke.examplesite.example/chatroom?test=test";
		this.buluo="http://bbs.examplesite.example/forum.php?mod=forumdisplay&fid=66";
		this.is_miReview="3.131.1017";

		this.shareimg = "https://www.examplesite.example/img/ad/cet46ad.jpg";

		this.comment = "";

		this.qundes = "";

		this.qunpsw = "";

		this.qq = "10000000";

		this.wechat = "examplesite02";

		this.wechatimg01 = "";

		this.wechatimg02 = "";

		this.wechatimg03 = "";

		this.wechatimg = "";
	}
}
