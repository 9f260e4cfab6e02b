/*
 * Drives the registration screen: loading first-level departments, then sub-departments under a
 * parent, and a combined department-or-doctor search. Each search goes through the application's
 * communication service with its own BaseCommand. The success, failure and page callbacks forward
 * results to GoRegisterView and its lists. The application reference is captured in onFillData,
 * and every search quietly does nothing until it is set. Returning from request codes 103 to 106
 * sends the view back to its department page.
 */
package com.zalsabex.mobileh.activities.medical;

import android.content.Intent;

import com.zalsabex.base.net.BaseCommand;
import com.zalsabex.base.net.PageBean;
import com.zalsabex.base.utils.L;
import com.zalsabex.base.utils.T;
import com.zalsabex.mobileh.BaseApplication;
import com.zalsabex.mobileh.activities.BaseActivity;
import com.zalsabex.mobileh.beans.DeptBean;
import com.zalsabex.mobileh.beans.request.dept.ReqSearchDeptOrDocBean;
import com.zalsabex.mobileh.beans.response.RepDeptBean;
import com.zalsabex.mobileh.beans.response.RepDeptsBean;
import com.zalsabex.mobileh.beans.response.RepDocBean;
import com.zalsabex.mobileh.beans.response.RepDocsBean;
import com.zalsabex.mobileh.beans.response.RepSearchBean;
import com.zalsabex.mobileh.datas.Constants;
import com.zalsabex.mobileh.operates.OpenActivityOp;
import com.zalsabex.mobileh.views.medical.GoRegisterView;
import com.zalsabex.mobileh.views.widget.zpulllistview.LvUtil;

import java.util.ArrayList;
import java.util.List;

public class GoRegisterActivity extends BaseActivity<GoRegisterView> {

	/**
	 * Assigned in onFillData; until then every search method skips its request without any
	 * message.
	 */
	private BaseApplication app;

	@Override
	protected void onFillData() {
		super.onFillData();
		// The application is fetched before firstLoad, so any search the view starts during its
		// first load finds app already set.
		app = (BaseApplication) getApplication();
		baseView.firstLoad();
	}

	@Override
	public void showDialog() {
		dialog = OpenActivityOp.openLoadingDialog(dialog, this);
	}

	@Override
	public void dismisDialog() {
		OpenActivityOp.dismisLoadingDialog(dialog);
	}

	/**
	 * 查找一级科室
	 */
	public void searchDeptsLevelOne(int pageNo) {
		// The second argument is always an empty string here, and the hospital code comes from app
		// at call time.
		if (app != null) {
			String hisCode = app.getHisCode();
			app.getiCommunicationService().searchDeptsLevelOne(
					commandSearchDeptsLevelOne, pageNo, "", hisCode);
		}
	}

	/**
	 * getClz returns List and getType returns DeptBean, which describe a list of DeptBean to match
	 * the ArrayList handed to success.
	 */
	private BaseCommand<ArrayList<DeptBean>> commandSearchDeptsLevelOne = new BaseCommand<ArrayList<DeptBean>>() {
		@Override
		public Class<?> getClz() {
			return List.class;
		}

		@Override
		public Class<?> getType() {
			return DeptBean.class;
		}

		@Override
		public void success(ArrayList<DeptBean> result) {
			searchDeptsLevelOneSuccess(result);
		}

		@Override
		public void error(Throwable throwable) {
			super.error(throwable);
		}

		@Override
		public void failure(int code, String message) {
			super.failure(code, message);
			searchDeptsLevelOneFailure(code, message);
		}

		@Override
		public void page(PageBean page) {
			super.page(page);
			// The response's page number and total page count are passed to LvUtil for lvDept, so
			// the department list's paging follows what the server reports.
			LvUtil.switchPage(page.getPageNo(), page.getTotalPage(), baseView.lvDept, null);
		}

		@Override
		public String getAction() {
			return Constants.IP_APP
					.concat(Constants.Appointment.findAllReserveDept);
		}
	};

	public void searchDeptsLevelOneSuccess(ArrayList<DeptBean> result) {
		baseView.onDeptRefreshSuccess(result);
	}

	public void searchDeptsLevelOneFailure(int code, String message) {
		T.showShort(this, message);
		// After the toast the view is told the refresh failed, so it can end its refresh state.
		baseView.onDeptRefreshFaild();
	}

	/**
	 * 查找下级科室
	 */
	public void searchDeptsLevelTwo(int pageNo, String parentID) {
		// Unlike level one, this also requires a current hospital before sending.
		if (app != null && app.getCurrentHis() != null) {
			app.getiCommunicationService().searchDeptsLevelTwo(
					commandSearchDeptsLevelTwo, pageNo, "", app.getHisCode(),
					parentID);
		}
	}

	/**
	 * Uses the same findAllReserveDept endpoint as level one; it differs through the parentID
	 * passed to the service and by paging lvSubDept instead of lvDept.
	 */
	private BaseCommand<ArrayList<DeptBean>> commandSearchDeptsLevelTwo = new BaseCommand<ArrayList<DeptBean>>() {
		@Override
		public Class<?> getClz() {
			return List.class;
		}

		@Override
		public Class<?> getType() {
			return DeptBean.class;
		}

		@Override
		public void success(ArrayList<DeptBean> result) {
			searchDeptsLevelTwoSuccess(result);
		}

		@Override
		public void error(Throwable throwable) {
			super.error(throwable);
		}

		@Override
		public void failure(int code, String message) {
			super.failure(code, message);
			searchDeptsLevelTwoFailure(code, message);
		}

		@Override
		public void page(PageBean page) {
			super.page(page);
			// Paging state from this response applies to the sub-department list only.
			LvUtil.switchPage(page.getPageNo(), page.getTotalPage(), baseView.lvSubDept, null);
		}

		@Override
		public String getAction() {
			return Constants.IP_APP
					.concat(Constants.Appointment.findAllReserveDept);
		}
	};

	public void searchDeptsLevelTwoSuccess(ArrayList<DeptBean> result) {
		baseView.onSubDeptRefreshSuccess(result);
	}

	public void searchDeptsLevelTwoFailure(int code, String message) {
		T.showShort(this, message);
		baseView.onSubDeptRefreshFaild();
	}

	/**
	 * 查询科室/医生
	 */
	public void searchDepts(ReqSearchDeptOrDocBean codeBean) {
		if (app != null) {
			// The caller's bean is changed in place: its hosCode is overwritten with the current
			// hospital code before sending.
			codeBean.hosCode = app.getHisCode();
			app.getiCommunicationService().searchDeptsOrDoc(
					commandSearchDepts, codeBean);
		}
	}

	private BaseCommand<RepSearchBean> commandSearchDepts = new BaseCommand<RepSearchBean>() {
		@Override
		public Class<RepSearchBean> getClz() {
			return RepSearchBean.class;
		}

		@Override
		public void success(RepSearchBean result) {
			searchDeptsSuccess(result);
		}

		public void getBaseInfo(RepSearchBean baseInfo) {
		}

		@Override
		public void error(Throwable throwable) {
			super.error(throwable);
		}

		@Override
		public void failure(int code, String message) {
			super.failure(code, message);
			searchDeptsFailure(code, message);
		}

		@Override
		public String getAction() {
			return Constants.IP_APP
					.concat(Constants.Appointment.SearchDeptOrDoc);
		}
	};

	public void searchDeptsSuccess(RepSearchBean result) {
		// Runs first on success, as it does in searchDeptsFailure.
		dismisDialog();
		L.i("commandSearchDepts:" + result);
		// A null result leaves both result lists in the search view unchanged.
		if (result != null) {
			RepDeptsBean deptsBean = result.getDepts();
			// hasDepts turns true only for a non-empty list, so a null depts bean, a null list or
			// an empty list all clear the department results.
			boolean hasDepts = false;
			if (deptsBean != null) {
				ArrayList<RepDeptBean> depts = deptsBean.getList();
				if (depts != null && depts.size() > 0) {
					hasDepts = true;
					baseView.searchView.setDepts(depts);
				}
			}
			if (!hasDepts) {
				baseView.searchView.clearDepts();
			}
			// Doctors are handled independently of departments; for example, three departments and
			// an empty doctor list give setDepts followed by clearDocs.
			boolean hasDocs = false;
			RepDocsBean docsBean = result.getDoctors();
			if (docsBean != null) {
				ArrayList<RepDocBean> docs = docsBean.getList();
				if (docs != null && docs.size() > 0) {
					hasDocs = true;
					baseView.searchView.setDocs(docs);
				}
			}
			if (!hasDocs) {
				baseView.searchView.clearDocs();
			}
		}
	}

	public void searchDeptsFailure(int code, String message) {
		dismisDialog();
		T.showShort(this, message);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any of request codes 103, 104, 105 or 106 returns the view to the department page
		// without animation, whatever resultCode is.
		if (requestCode == 103
				|| requestCode == 104
				|| requestCode == 106
				|| requestCode == 105) {
			baseView.backToDeptWithNoAnimation();
		}
	}

	/**
	 * Names GoRegisterView as the view that BaseActivity creates as baseView.
	 */
	@Override
	protected Class<GoRegisterView> getVuClass() {
		return GoRegisterView.class;
	}

}
