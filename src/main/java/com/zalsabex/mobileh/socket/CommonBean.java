package com.zalsabex.mobileh.socket;

import com.zalsabex.mobileh.beans.request.socket.SendTextBean;

/**
 * socket消息外层，action 3 为文字消息
 *
 */
public class CommonBean {

	private int action;
	private SendTextBean msg;

	public void setAction(int action) {
		this.action = action;
	}

	public void setMsg(SendTextBean msg) {
		this.msg = msg;
	}

	public int getAction() {
		return action;
	}

	public SendTextBean getMsg() {
		return msg;
	}

	/**
	 * msg.toString() is already JSON (a one-element array), so it goes in as it is, e.g.
	 * {"action":3,"msg":[{"content":"hi",...}]}.
	 */
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("{").append("\"action\":").append(action).append(",")
				.append("\"msg\":").append(msg).append("}");
		return sb.toString();
	}

}
