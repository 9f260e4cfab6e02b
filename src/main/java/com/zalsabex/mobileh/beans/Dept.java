/*
 * Holds a title, publish time, author, post_id and category in public fields. The constructors
 * fill none of them, only post_id, or all five.
 */
package com.zalsabex.mobileh.beans;

public class Dept {
	
	public String title;
	public String publishTime;
	public String author;
	public String post_id;
	public int category;
	
	public Dept(){
	}

	/**
	 * The other fields stay null, and category stays 0.
	 */
	public Dept(String post_id){
		this.post_id = post_id;
	}
	
	public Dept(String title, String publishTime,
			String author, String post_id, int category) {
		this.title = title;
		this.publishTime = publishTime;
		this.author = author;
		this.post_id = post_id;
		this.category = category;
	}
	
	@Override
	public String toString() {
		return "Dept [title=" + title + ", publishTime="
				+ publishTime + ", author=" + author + ", post_id=" + post_id
				+ ", category=" + category + "]";
	}
}
