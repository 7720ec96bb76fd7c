/*
 * Handles the reply to a bill-record list request made by PTBRecordListRequest. onSuccess reads
 * the body as JSON. Status "1" stores the records that recordRequest.parseRecords extracts into a
 * RecordListResponse and reports code 55 with an empty message. Any other status reports 56 with
 * the server's return_msg, and parse or other exceptions report 56 with a fixed text. onFailure
 * also reports 56 with no payload.
 */
package com.weldatra.paysdk.http.request;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.weldatra.paysdk.http.response.ResponseParser;
import com.weldatra.paysdk.model.RecordListResponse;
import com.weldatra.paysdk.utils.MCLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 获取账单列表
 */
class RecordListCallback extends RequestCallBack<String> {

	final PTBRecordListRequest recordRequest;
	
	RecordListCallback(PTBRecordListRequest listRequest) {
		this.recordRequest = listRequest;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		
		String response = ResponseParser.parse(
				"PTBRecordListRequest", responseInfo);
		
		 RecordListResponse recordListResponse = new  RecordListResponse();
		 // Starts empty so the success path passes "" rather than null as its message.
		 String msg="";
		 try {
			
			JSONObject jo = new JSONObject(response);
			String status = jo.optString("status");
			
			recordListResponse.setStatus(status);
			
			// A missing status reads as "" through optString and therefore reports 56.
			if("1".equals(status)){
				 
				recordListResponse.setRecords(this.recordRequest.parseRecords(jo));
				
				recordRequest.sendResult(55, recordListResponse,msg);
			}else{
				msg = jo.optString("return_msg");
				recordRequest.sendResult(56, null,msg);	
			}
			
		} catch (JSONException e) {
			
			recordRequest.sendResult(56, null, "解析数据异常");	
			MCLog.e("PTBRecordListRequest", "fun#post  JSONException:" + e);

		}catch (Exception e) {
			
			recordRequest.sendResult(56, null, "解析数据异常");
			MCLog.e("PTBRecordListRequest", "fun#数据解析异常 = " + e);
		}

	}

	@Override
	public void onFailure(HttpException error, String msg) {
		
		MCLog.e("PTBRecordListRequest", "fun#onFailure error = " + error.getExceptionCode());
		
		MCLog.e("PTBRecordListRequest", "onFailure" + msg);
		recordRequest.sendResult(56, null,
				"网络异常");
	}
	
}
