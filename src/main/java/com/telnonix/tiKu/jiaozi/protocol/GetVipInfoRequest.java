/*
 * Builds a request for a user's product info, signed with an MD5 digest of the query values.
 */
package com.telnonix.tiKu.jiaozi.protocol;

import com.telnonix.tiKu.jiaozi.frame.protocol.BaseHttpResponse;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseXMLRequest;
import com.telnonix.tiKu.jiaozi.frame.util.XmlSerializer;
import com.telnonix.tiKu.jiaozi.util.MD5;

import java.io.IOException;

//获取充值产品信息
public class GetVipInfoRequest extends BaseXMLRequest
{
	private String userId;
	private String appId;
	private String productId;
	private String sign;
	
	public GetVipInfoRequest(String userId, String productId)
	{
		this.userId = userId;
		this.appId = "APP_ID_PLACEHOLDER";
		this.productId = productId;
		
		// Order matters: the input joins appId, userId, productId and then a fixed suffix with no
		// separators, so swapping any two values changes the digest.
		String tempsign = appId+userId+productId+"SIGN_SALT_PLACEHOLDER";
		this.sign = MD5.getMD5ofStr(tempsign);
		
		this.setAbsoluteURI("http://app.vendor.example/pay/apiGetVip.jsp?userId="
			+ userId + "&appId=" + appId + "&productId="+productId+"&sign="+sign);
	}
	
	@Override
	protected void fillBody(XmlSerializer s) throws IOException
	{
		
	}

	@Override
	public BaseHttpResponse createResponse()
	{
		return new GetVipInfoResponse();
	}

}
