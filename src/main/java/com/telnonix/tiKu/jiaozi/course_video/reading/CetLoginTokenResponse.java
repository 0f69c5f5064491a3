/*
 * The paid record of one course for a phone: info.is_buy is "1" when bought.
 */
package com.telnonix.tiKu.jiaozi.course_video.reading;

import com.telnonix.tiKu.jiaozi.bean.BannerClassDataInfoResponse;

public class CetLoginTokenResponse {
	private int result_code = 0;
	private BannerClassDataInfoResponse info;

	public int getResult_code() {
		return result_code;
	}

	public BannerClassDataInfoResponse getInfo() {
		return info;
	}
}
