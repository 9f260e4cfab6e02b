/*
 * Shows the current admission record and a short ward list: onFillData reads the visiting number
 * from intent_data, requests the admission detail behind a loading dialog, and also requests the
 * first page of rooms. When a room change screen returns RESULT_OK under request code 112 or 113,
 * the view is told the change succeeded and the room list is reloaded. The BaseApplication field
 * supplies the token and HIS code for both requests, so it is assigned first.
 */
package com.zalsabex.mobileh.activities.myhis;

import android.content.Intent;

import com.zalsabex.mobileh.BaseApplication;
import com.zalsabex.mobileh.activities.BaseActivity;
import com.zalsabex.mobileh.beans.request.ReqEntryHisRegisterDetailBean;
import com.zalsabex.mobileh.beans.request.ReqRoomListBean;
import com.zalsabex.mobileh.beans.response.RepEntryHisBean;
import com.zalsabex.mobileh.beans.response.RepRoomListEntity;
import com.zalsabex.mobileh.datas.Constants;
import com.zalsabex.mobileh.service.DefaultBaseCommand;
import com.zalsabex.mobileh.views.myhis.EntryHisView;

import java.util.List;

public class EntryHisActivity extends BaseActivity<EntryHisView> {

	private BaseApplication app;
	private String curNo;

	DefaultBaseCommand<RepEntryHisBean> commEntryRegisterHis = new DefaultBaseCommand<RepEntryHisBean>() {

		@Override
		public String getAction() {
			return Constants.IP_APP + Constants.MEDICALHISTORY.ENTRY_HIS_REGISTER_DETAIL;
		}

		@Override
		public Class<RepEntryHisBean> getClz() {
			return RepEntryHisBean.class;
		}

		@Override
		public void success(RepEntryHisBean result) {
			dismisDialog();
			baseView.setData(result);
		}

		@Override
		public void failure(int code, String message) {
			super.failure(code, message);
			dismisDialog();
		}
	};

	/**
	 * Because getClz returns List and getType returns the element class, the room response is
	 * parsed as a list of RepRoomListEntity.
	 */
	DefaultBaseCommand<List<RepRoomListEntity>> roomListCommand = new DefaultBaseCommand<List<RepRoomListEntity>>() {

		@Override
		public Class<RepRoomListEntity> getType() {
			return RepRoomListEntity.class;
		}

		@Override
		public Class<List> getClz() {
			return List.class;
		}

		@Override
		public String getAction() {
			return Constants.IP_APP + Constants.MEDICALHISTORY.ROOM_LIST;
		}

		@Override
		public void success(List<RepRoomListEntity> result) {
			baseView.initRoomListView(result);
		}

		@Override
		public void failure(int code, String message) {
			super.failure(code, message);
		}
	};

	@Override
	protected void onFillData() {
		// This is assigned before either request, since both read from app.
		app = (BaseApplication) getApplication();
		curNo = getIntent().getStringExtra("intent_data");
		entryHis(curNo);
		getRoomList();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored, and so are request codes other than 112 and
		// 113.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 112:

				baseView.onChangeRoomOK();
				getRoomList();
				break;
			case 113:

				baseView.onChangeRoomOK();
				getRoomList();
				break;
			}

		}
	}

	/**
	 * 获取病房列表
	 */
	private void getRoomList() {
		ReqRoomListBean roomListBean = new ReqRoomListBean();
		roomListBean.setHospitalCode(app.getHisCode());
		roomListBean.setToken(app.getToken());
		// The request always asks for page 1 with three entries and ward level 0; there is no
		// paging here.
		roomListBean.setPageNo(1);
		roomListBean.setPageSize(3);
		roomListBean.setWardLevel(0);
		app.getiCommunicationService().roomList(roomListCommand, roomListBean);
	}

	/**
	 * 获取当前入院病历详情
	 * 
	 * @param cureNo
	 */
	public void entryHis(String cureNo) {

		// Only this request shows a loading dialog; the room list request shows none.
		showDialog();
		ReqEntryHisRegisterDetailBean codeBean = new ReqEntryHisRegisterDetailBean();
		codeBean.setToken(app.getToken());
		codeBean.setVisitingNo(cureNo);
		codeBean.setInstitutionCode(app.getHisCode());
		app.getiCommunicationService().entryHisRegisterDetail(commEntryRegisterHis, codeBean);
	}

	@Override
	protected Class<EntryHisView> getVuClass() {
		return EntryHisView.class;
	}

}
