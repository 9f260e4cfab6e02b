/*
 * Returns a new DeptModel on each call, typed as AbsDBAPI<Dept>, so callers depend only on that
 * abstraction.
 */
package com.zalsabex.mobileh.db;

import com.zalsabex.base.db.AbsDBAPI;
import com.zalsabex.mobileh.beans.Dept;
import com.zalsabex.mobileh.db.models.DeptModel;

/**
 * DbFactory
 * 
 */
public class DbFactory {
	/**
	 * 创建DeptModel
	 * 
	 * @return DeptModel
	 */
	public static AbsDBAPI<Dept> createArticleModel() {
		return new DeptModel();
	}
}
