/*
 * Flat holder for one course record's text fields, every one a String defaulting to the empty
 * string, each exposed by a plain getter and setter pair with no conversion or checks. The fields
 * are package-private, so code in the same package can read or write them without the accessors.
 * No method here depends on another, and calls may happen in any order.
 */
package com.telnonix.tiKu.jiaozi.bean;

public class BannerClassDataInfoResponse {

	/**
	 * Every field starts as "" rather than null, so a getter on a fresh instance returns an empty
	 * string; null appears only if a setter or same-package code stores it.
	 */
	String id = "";
	String title = "";
	String teachers = "";
	String jiancheng = "";
	String sales_limit = "";
	String buy_notice = "";
	String img_url_lg = "";
	String banner_desc_style = "";
	String thumb_img = "";
	String class_room = "";
	String des = "";
	/**
	 * Price-like values are kept as text, and turning them into numbers is left to callers;
	 * Integer.parseInt or Double.parseDouble on the default "" throws NumberFormatException, so
	 * check for empty first.
	 */
	String price = "";
	String discount = "";
	String discountinfo = "";
	String newprice = "";
	String org_price = "";
	/**
	 * The field named object is a String, not an Object reference, and holds text like every other
	 * field here.
	 */
	String object = "";
	String payurl = "";
	String banner = "";
	String fristbanner = "";
	String number = "";
	String imgurl = "";
	String desurl = "";
	String sales = "";
	String like = "";
	String comment = "";
	/**
	 * The 0/1 flags below are Strings, so tests must use equals, for example
	 * "1".equals(getIs_buy()); == compares identity and can be false for an equal value built at
	 * run time, and the default "" matches neither 0 nor 1.
	 */
	String is_buy = "";//是否已经购买0-未购买1-已经购买
	String is_web_play = "";//是否支持网页播放0-不支持1-支持
	String is_download = "";//是否支持下载 0-不支持1-支持
	String is_free_vip = "";//是否支持免费vip0-不支持1-支持
	String free_vip_month = "";//免费vip时长所属月份
	String type = "";//班型
	String class_type = "";//课程形式0-录播课程；1-面授课程
	/**
	 * order is text, so sorting by it with String comparison puts "10" before "9" because '1' is
	 * less than '9'; parse it first if numeric order is wanted.
	 */
	String order = "";
	String is_valid = "";
	String is_outdated = "";
	/**
	 * start_time and end_time have no enforced format, and whatever text is set is returned
	 * unchanged.
	 */
	String start_time = "";
	String end_time = "";
	/**
	 * Getters return the stored String reference directly; because String is immutable, callers
	 * cannot alter this object through the returned value.
	 */
	public String getId() {
		return id;
	}
	/**
	 * Setters store the argument as given, including null or surrounding spaces, with no trimming
	 * or validation.
	 */
	public void setId(String id) {
		this.id = id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getTeachers() {
		return teachers;
	}
	public void setTeachers(String teachers) {
		this.teachers = teachers;
	}
	public String getJiancheng() {
		return jiancheng;
	}
	public void setJiancheng(String jiancheng) {
		this.jiancheng = jiancheng;
	}
	public String getSales_limit() {
		return sales_limit;
	}
	public void setSales_limit(String sales_limit) {
		this.sales_limit = sales_limit;
	}
	public String getBuy_notice() {
		return buy_notice;
	}
	public void setBuy_notice(String buy_notice) {
		this.buy_notice = buy_notice;
	}
	public String getImg_url_lg() {
		return img_url_lg;
	}
	public void setImg_url_lg(String img_url_lg) {
		this.img_url_lg = img_url_lg;
	}
	public String getBanner_desc_style() {
		return banner_desc_style;
	}
	public void setBanner_desc_style(String banner_desc_style) {
		this.banner_desc_style = banner_desc_style;
	}
	public String getThumb_img() {
		return thumb_img;
	}
	public void setThumb_img(String thumb_img) {
		this.thumb_img = thumb_img;
	}
	public String getClass_room() {
		return class_room;
	}
	public void setClass_room(String class_room) {
		this.class_room = class_room;
	}
	public String getDes() {
		return des;
	}
	public void setDes(String des) {
		this.des = des;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getDiscount() {
		return discount;
	}
	public void setDiscount(String discount) {
		this.discount = discount;
	}
	public String getDiscountinfo() {
		return discountinfo;
	}
	public void setDiscountinfo(String discountinfo) {
		this.discountinfo = discountinfo;
	}
	public String getNewprice() {
		return newprice;
	}
	public void setNewprice(String newprice) {
		this.newprice = newprice;
	}
	public String getOrg_price() {
		return org_price;
	}
	public void setOrg_price(String org_price) {
		this.org_price = org_price;
	}
	public String getObject() {
		return object;
	}
	public void setObject(String object) {
		this.object = object;
	}
	public String getPayurl() {
		return payurl;
	}
	public void setPayurl(String payurl) {
		this.payurl = payurl;
	}
	public String getBanner() {
		return banner;
	}
	public void setBanner(String banner) {
		this.banner = banner;
	}
	public String getFristbanner() {
		return fristbanner;
	}
	public void setFristbanner(String fristbanner) {
		this.fristbanner = fristbanner;
	}
	public String getNumber() {
		return number;
	}
	public void setNumber(String number) {
		this.number = number;
	}
	public String getImgurl() {
		return imgurl;
	}
	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}
	public String getDesurl() {
		return desurl;
	}
	public void setDesurl(String desurl) {
		this.desurl = desurl;
	}
	public String getSales() {
		return sales;
	}
	public void setSales(String sales) {
		this.sales = sales;
	}
	public String getLike() {
		return like;
	}
	public void setLike(String like) {
		this.like = like;
	}
	public String getComment() {
		return comment;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	public String getIs_buy() {
		return is_buy;
	}
	public void setIs_buy(String is_buy) {
		this.is_buy = is_buy;
	}
	public String getIs_web_play() {
		return is_web_play;
	}
	public void setIs_web_play(String is_web_play) {
		this.is_web_play = is_web_play;
	}
	public String getIs_download() {
		return is_download;
	}
	public void setIs_download(String is_download) {
		this.is_download = is_download;
	}
	public String getIs_free_vip() {
		return is_free_vip;
	}
	public void setIs_free_vip(String is_free_vip) {
		this.is_free_vip = is_free_vip;
	}
	public String getFree_vip_month() {
		return free_vip_month;
	}
	public void setFree_vip_month(String free_vip_month) {
		this.free_vip_month = free_vip_month;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getClass_type() {
		return class_type;
	}
	public void setClass_type(String class_type) {
		this.class_type = class_type;
	}
	public String getOrder() {
		return order;
	}
	public void setOrder(String order) {
		this.order = order;
	}
	public String getIs_valid() {
		return is_valid;
	}
	public void setIs_valid(String is_valid) {
		this.is_valid = is_valid;
	}
	public String getIs_outdated() {
		return is_outdated;
	}
	public void setIs_outdated(String is_outdated) {
		this.is_outdated = is_outdated;
	}
	public String getStart_time() {
		return start_time;
	}
	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}
	public String getEnd_time() {
		return end_time;
	}
	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}
}
