/*
 * Pairs the study-record upload with UploadStudyRecordResponse as the parser for its reply; the
 * constructor receives a StudyRecordInfo, and fillBody adds nothing.
 */
package com.telnonix.tiKu.jiaozi.protocol;

import com.telnonix.tiKu.jiaozi.entity.StudyRecordInfo;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseHttpResponse;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseJSONRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadStudyRecordRequest extends BaseJSONRequest {
	
	public UploadStudyRecordRequest(StudyRecordInfo studyRecordInfo)
	{
	}

	@Override
	public BaseHttpResponse createResponse() {
		return new UploadStudyRecordResponse();
	}

	@Override
	protected void fillBody(JSONObject json) throws JSONException {
	}
}
