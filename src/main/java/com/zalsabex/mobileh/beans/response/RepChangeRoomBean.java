/*
 * Response type for a room change that has no fields, so no reply data is mapped onto it.
 */
package com.zalsabex.mobileh.beans.response;

/**
 * 更换病房的返回（没有使用的内容）
 */
public class RepChangeRoomBean {

	public RepChangeRoomBean() {
	}
}
