/*
 * Chat message model plus a static parser: parseJsonArray walks a JSON array, turns each object
 * into a RepChatListBean, and builds a nested ReportsBean for each entry of its files array.
 * Messages of msgType 3 read title, logo, button name and content from a nested content object
 * into the ask fields, while other types keep content as plain text. Fields the parser never
 * reads, such as who and displayName, keep their defaults until callers set them.
 */
package com.zalsabex.mobileh.beans.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊天消息
 */
public class RepChatListBean implements Serializable {
	private String content;
	private String fromId;
	private String toId;
	private long msgDate; // 发送时间
	/**
	 * Defaults to 0 and is never set by parseJsonArray, so every parsed message starts with 0
	 * here.
	 */
	private int who = 0;
	private String nickName;
	private String portrait;
	private String triage;
	private String tid;
	private String askButtonName;
	private String askContent;
	private String askLogo;
	private String askTitle;
	private String displayName;
	private int msgType;
	private String doctorSay;
	/**
	 * Stays null when a parsed message has an empty files array, so callers of getFiles must
	 * handle null and not expect an empty list.
	 */
	private ArrayList<ReportsBean> files;

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getAskButtonName() {
		return askButtonName;
	}

	public void setAskButtonName(String askButtonName) {
		this.askButtonName = askButtonName;
	}

	public String getAskContent() {
		return askContent;
	}

	public void setAskContent(String askContent) {
		this.askContent = askContent;
	}

	public String getAskLogo() {
		return askLogo;
	}

	public void setAskLogo(String askLogo) {
		this.askLogo = askLogo;
	}

	public String getAskTitle() {
		return askTitle;
	}

	public void setAskTitle(String askTitle) {
		this.askTitle = askTitle;
	}

	public int getMsgType() {
		return msgType;
	}

	public void setMsgType(int msgType) {
		this.msgType = msgType;
	}

	/**
	 * Returns the stored ArrayList itself, typed as a List, so changes made through it alter this
	 * bean.
	 */
	public List<ReportsBean> getFiles() {
		return files;
	}

	public void setFiles(ArrayList<ReportsBean> files) {
		this.files = files;
	}

	public String getToId() {
		return toId;
	}

	public void setToId(String toId) {
		this.toId = toId;
	}

	public String getFromId() {
		return fromId;
	}

	public void setFromId(String fromId) {
		this.fromId = fromId;
	}

	public int getWho() {
		return who;
	}

	public void setWho(int who) {
		this.who = who;
	}

	public long getMsgDate() {
		return msgDate;
	}

	public void setMsgDate(long msgDate) {
		this.msgDate = msgDate;
	}

	public String getPortrait() {
		return portrait;
	}

	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTriage() {
		return triage;
	}

	public void setTriage(String triage) {
		this.triage = triage;
	}

	public String getDoctorSay() {
		return doctorSay;
	}

	public void setDoctorSay(String doctorSay) {
		this.doctorSay = doctorSay;
	}

	/**
	 * A null array yields an empty list; a JSONException from any single malformed entry ends the
	 * whole call, so no partial list is returned. Each entry needs msgType, content (an object for
	 * type 3, a string otherwise) and files; the other keys are copied only when present.
	 */
	public static ArrayList<RepChatListBean> parseJsonArray(JSONArray arr)
			throws JSONException {
		ArrayList<RepChatListBean> result = new ArrayList<RepChatListBean>();
		if (arr != null) {
			int length = arr.length();
			for (int i = 0; i < length; i++) {
				RepChatListBean chatListBean;
				JSONObject itemObj = arr.getJSONObject(i);
				chatListBean = new RepChatListBean();
				// getInt throws when msgType is missing or not numeric, which is why every entry
				// must carry it.
				int msgType = itemObj.getInt("msgType");
				chatListBean.setMsgType(msgType);
				// Type 3 messages leave content null and put the four nested strings into the ask
				// fields; e.g.
				// {"msgType":3,"content":{"title":"T","logo":"L","buttonName":"B","content":"C"},"files":[]}
				// gives askTitle T, askLogo L, askButtonName B and askContent C.
				if (msgType == 3) {
					JSONObject jsonContent = itemObj.getJSONObject("content");
					String askButtonName = jsonContent.getString("buttonName");
					String askContent = jsonContent.getString("content");
					String askLogo = jsonContent.getString("logo");
					String askTitle = jsonContent.getString("title");
					chatListBean.setAskButtonName(askButtonName);
					chatListBean.setAskLogo(askLogo);
					chatListBean.setAskTitle(askTitle);
					chatListBean.setAskContent(askContent);
				} else {
					chatListBean.setContent(itemObj.getString("content"));
				}
				// Optional keys are checked with has, so a missing key leaves null or 0 instead of
				// throwing.
				if (itemObj.has("fromId")) {
					chatListBean.setFromId(itemObj.getString("fromId"));
				}
				if (itemObj.has("msgDate")) {
					chatListBean.setMsgDate(itemObj.getLong("msgDate"));
				}
				if (itemObj.has("nickName")) {
					chatListBean.setNickName(itemObj.getString("nickName"));
				}
				if (itemObj.has("portrait")) {
					chatListBean.setPortrait(itemObj.getString("portrait"));
				}
				if (itemObj.has("toId")) {
					chatListBean.setToId(itemObj.getString("toId"));
				}
				if (itemObj.has("tid")) {
					chatListBean.setTid(itemObj.getString("tid"));
				}
				if (itemObj.has("triage")) {
					chatListBean.setTriage(itemObj.getString("triage"));
				}
				if (itemObj.has("doctorSay")) {
					chatListBean.setDoctorSay(itemObj.getString("doctorSay"));
				}

				// getJSONArray throws when files is absent or not an array, so even a message with
				// no files needs files:[]; an empty array skips the block and files stays null.
				JSONArray jsonFiles = itemObj.getJSONArray("files");
				if (jsonFiles != null && jsonFiles.length() > 0) {
					ArrayList<ReportsBean> files = new ArrayList<>();
					for (int m = 0; m < jsonFiles.length(); m++) {
						JSONObject fileObj = jsonFiles.getJSONObject(m);
						ReportsBean reportsBean = new ReportsBean();
						// Each file key is optional, and a missing msgDate leaves it at 0.
						if (fileObj.has("thumPath")) {
							reportsBean.setThumPath(fileObj
									.getString("thumPath"));
						}
						if (fileObj.has("filePath")) {
							reportsBean.setFilePath(fileObj
									.getString("filePath"));
						}
						if (fileObj.has("msgDate")) {
							reportsBean.setMsgDate(fileObj.getLong("msgDate"));
						}
						files.add(reportsBean);
					}
					chatListBean.setFiles(files);

				}
				result.add(chatListBean);
			}
		}
		return result;
	}

	/**
	 * One attachment of a message, holding thumPath, filePath and its own msgDate, filled by
	 * parseJsonArray or by the setters.
	 */
	public static class ReportsBean implements Serializable {
		private String thumPath;
		private String filePath;
		private long msgDate;

		public String getThumPath() {
			return thumPath;
		}

		public void setThumPath(String thumPath) {
			this.thumPath = thumPath;
		}

		public String getFilePath() {
			return filePath;
		}

		public void setFilePath(String filePath) {
			this.filePath = filePath;
		}

		public long getMsgDate() {
			return msgDate;
		}

		public void setMsgDate(long msgDate) {
			this.msgDate = msgDate;
		}
	}
}
