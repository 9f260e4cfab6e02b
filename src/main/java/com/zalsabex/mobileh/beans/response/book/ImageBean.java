/*
 * One image slot in a picker. It holds a local path and a decoded Bitmap before upload, and the
 * server tid and upload result after it.
 */
package com.zalsabex.mobileh.beans.response.book;

import android.graphics.Bitmap;

/**
 * 图片（选择、上传后的结果）
 */
public class ImageBean {

	private String tid;// 上传后的图片tid
	/**
	 * The sentinel "-1" marks the add-image button, so code that walks the real images has to skip
	 * that entry.
	 */
	private String imagePath;// 图片地址，"-1" 表示添加图片的按钮
	private Bitmap bit;// 图片
	/**
	 * This is 0 on a new instance, which is neither success (1) nor failure (-1).
	 */
	private int uploadState;// 上传结果 1成功 -1失败

	public ImageBean() {
	}

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public Bitmap getBit() {
		return bit;
	}

	public void setBit(Bitmap bit) {
		this.bit = bit;
	}

	public int getUploadState() {
		return uploadState;
	}

	public void setUploadState(int uploadState) {
		this.uploadState = uploadState;
	}
}
