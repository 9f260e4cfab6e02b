package com.zalsabex.channel.register.utils;

/**
 * channel.register
 * com.zalsabex.channel.register.utils
 * <p/>
 * 功能描述: 随访对话框的点击回调
 */
public interface CommonClickListener {
	/** 点击用户协议 */
	void onAgree();

	/** 点击关闭 */
	void onClosed();

	/** 点击"继续" */
	void onNext();

	/** 点击"下次不再提示" */
	void onConfirm();
}
