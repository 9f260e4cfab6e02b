/*
 * Outgoing chat message: callers fill the fields through setters, and toString renders them as a
 * one-element JSON array string, the only serialized form this class produces.
 */
package com.zalsabex.mobileh.beans.request.socket;

import org.json.JSONObject;

/**
 * 发送信息到socket
 *
 */
public class SendTextBean {

	private String content;
	private String fromId;
	private String toId;
	/**
	 * Written into the JSON as a bare number, and so is msgType.
	 */
	private int msgRead;
	private int msgType; // iOS0-普通文字 1-图片 2-语音 3-互动按钮 4-问答
	private String tid;

	public void setContent(String content) {
		this.content = content;
	}

	public void setFromId(String fromId) {
		this.fromId = fromId;
	}

	public void setToId(String toId) {
		this.toId = toId;
	}

	public void setMsgRead(int msgRead) {
		this.msgRead = msgRead;
	}

	public void setMsgType(int msgType) {
		this.msgType = msgType;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public String getContent() {
		return content;
	}

	public String getFromId() {
		return fromId;
	}

	public String getToId() {
		return toId;
	}

	public int getMsgRead() {
		return msgRead;
	}

	public int getMsgType() {
		return msgType;
	}

	public String getTid() {
		return tid;
	}

	@Override
	public String toString() {
		// The text is built by hand instead of with a JSON object, so the key order is fixed:
		// content, fromId, toId, msgRead, msgType, tid.
		StringBuffer sb = new StringBuffer();
		// Only content is escaped and quoted by JSONObject.quote; fromId, toId and tid are wrapped
		// in quotes as they are, so they must not contain quote or backslash characters, and a
		// null one appears as the text null inside quotes. For example content hi, fromId a, toId
		// b, msgRead 0, msgType 1, tid t gives
		// [{"content":"hi","fromId":"a","toId":"b","msgRead":0,"msgType":1,"tid":"t"}].
		sb.append("[{").append("\"content\":").append(JSONObject.quote(content)).append(",")
				.append("\"fromId\":\"").append(fromId).append("\",")
				.append("\"toId\":\"").append(toId).append("\",")
				.append("\"msgRead\":").append(msgRead).append(",")
				.append("\"msgType\":").append(msgType).append(",")
				.append("\"tid\":\"").append(tid).append("\"}]");
		return sb.toString();
	}

}
