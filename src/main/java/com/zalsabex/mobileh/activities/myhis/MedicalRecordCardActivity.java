/*
 * Manages the user's medical cards: listing them, adding one, deleting one and choosing the
 * default. onFillData first sets the view state from the authentication state, then requests the
 * card list, and the list reply sets the state again. Each operation opens the loading dialog and
 * sends a request with the stored token. Its command closes the dialog on success or failure.
 * Adding a card or setting the default returns the view's current card number as the activity
 * result and records that number on the user bean.
 */
package com.zalsabex.mobileh.activities.myhis;

import android.content.Intent;

import com.zalsabex.base.beans.RepCommBean;
import com.zalsabex.base.utils.T;
import com.zalsabex.mobileh.BaseApplication;
import com.zalsabex.mobileh.activities.BaseActivity;
import com.zalsabex.mobileh.beans.MedicalRecordCardBean;
import com.zalsabex.mobileh.beans.request.ReqMedicalCardBean;
import com.zalsabex.mobileh.datas.Constants;
import com.zalsabex.mobileh.datas.Types;
import com.zalsabex.mobileh.operates.OpenActivityOp;
import com.zalsabex.mobileh.service.DefaultBaseCommand;
import com.zalsabex.mobileh.views.myhis.MedicalRecordCardView;

import java.util.ArrayList;
import java.util.List;

public class MedicalRecordCardActivity extends
		BaseActivity<MedicalRecordCardView> {
	private BaseApplication app;

	@Override
	protected void onFillData() {
		super.onFillData();
		app = (BaseApplication) getApplication();
		// Authenticated users get state 3 and others get state 1 until the card list reply
		// arrives.
		if (app.getAuthState() == Types.AuthState.Auth.value) {
			baseView.changeStateByCardType(3);
		} else {
			baseView.changeStateByCardType(1);
		}
		getCardList();
	}

	/**
	 * Sends the argument as the card number. delCard and updateCard put their argument into the
	 * tid field instead.
	 */
	public void addCard(String cardNo) {
		showDialog();
		ReqMedicalCardBean codeBean = new ReqMedicalCardBean();
		codeBean.setCardNo(cardNo);
		codeBean.setToken(app.getToken());
		app.getiCommunicationService().addMedicalCard(commAddCard, codeBean);
	}

	public void delCard(String cardNo) {
		showDialog();
		ReqMedicalCardBean codeBean = new ReqMedicalCardBean();
		codeBean.setTid(cardNo);
		codeBean.setToken(app.getToken());
		app.getiCommunicationService().delMedicalCard(commDelCard, codeBean);
	}

	/**
	 * Only the token is sent; no card number or tid is set.
	 */
	public void getCardList() {
		showDialog();
		ReqMedicalCardBean codeBean = new ReqMedicalCardBean();
		codeBean.setToken(app.getToken());
		app.getiCommunicationService().medicalCardList(commCardList, codeBean);
	}

	public void updateCard(String cardNo) {
		showDialog();
		ReqMedicalCardBean codeBean = new ReqMedicalCardBean();
		codeBean.setTid(cardNo);
		codeBean.setToken(app.getToken());
		app.getiCommunicationService().medicalCardDefault(commUpdateCard,
				codeBean);
	}

	@Override
	protected Class<MedicalRecordCardView> getVuClass() {
		return MedicalRecordCardView.class;
	}

	DefaultBaseCommand<RepCommBean> commAddCard = new DefaultBaseCommand<RepCommBean>() {

		@Override
		public String getAction() {
			return Constants.IP_APP.concat(Constants.Login.AddMedicalCard);
		}

		@Override
		public Class<RepCommBean> getClz() {
			return RepCommBean.class;
		}

		@Override
		public void success(RepCommBean result) {
			dismisDialog();
			T.showShort(MedicalRecordCardActivity.this, "就诊卡添加成功!");
			Intent intent = new Intent();
			// The result carries baseView.currNo, not the number passed to addCard, so the view
			// must still hold the added number when this reply arrives.
			intent.putExtra("intent_data", baseView.currNo);

			OpenActivityOp.closeActivityForResult(
					MedicalRecordCardActivity.this, intent);
			// The user bean is updated after the activity is asked to close; the rest of this
			// method still runs.
			app.getUserBean().setDefaultVisitCard(baseView.currNo);
		}

		@Override
		public void failure(int code, String message) {
			super.failure(code, message);
			dismisDialog();
		}
	};
	DefaultBaseCommand<RepCommBean> commDelCard = new DefaultBaseCommand<RepCommBean>() {

		@Override
		public String getAction() {
			return Constants.IP_APP.concat(Constants.Login.DelMedicalCard);
		}

		@Override
		public Class<RepCommBean> getClz() {
			return RepCommBean.class;
		}

		@Override
		public void success(RepCommBean result) {
			dismisDialog();
			T.showLong(MedicalRecordCardActivity.this, "就诊卡删除成功!");
			// No new list request is sent; updateDelResult on the view handles the change.
			baseView.updateDelResult();
		}

		@Override
		public void failure(int code, String message) {
			super.failure(code, message);
			dismisDialog();
		}
	};

	DefaultBaseCommand<RepCommBean> commUpdateCard = new DefaultBaseCommand<RepCommBean>() {

		@Override
		public String getAction() {
			return Constants.IP_APP.concat(Constants.Login.MedicalCardDefault);
		}

		@Override
		public Class<RepCommBean> getClz() {
			return RepCommBean.class;
		}

		@Override
		public void success(RepCommBean result) {
			dismisDialog();
			T.showLong(MedicalRecordCardActivity.this, "设置常用就诊卡成功!");
			Intent intent = new Intent();
			intent.putExtra("intent_data", baseView.currNo);
			OpenActivityOp.closeActivityForResult(
					MedicalRecordCardActivity.this, intent);
			app.getUserBean().setDefaultVisitCard(baseView.currNo);
			// Unlike adding a card, setting the default also sets the visit card type to 1.
			app.getUserBean().setVisitCardType(1);
		}

		@Override
		public void failure(int code, String message) {
			super.failure(code, message);
			dismisDialog();
		}
	};

	/**
	 * getClz and getType together describe the reply as a list of MedicalRecordCardBean.
	 */
	DefaultBaseCommand<ArrayList<MedicalRecordCardBean>> commCardList = new DefaultBaseCommand<ArrayList<MedicalRecordCardBean>>() {

		@Override
		public String getAction() {
			return Constants.IP_APP.concat(Constants.Login.MedicalCardList);
		}

		@Override
		public Class<MedicalRecordCardBean> getType() {
			return MedicalRecordCardBean.class;
		}

		@Override
		public Class<List> getClz() {
			return List.class;
		}

		@Override
		public void success(ArrayList<MedicalRecordCardBean> result) {
			dismisDialog();
			// For users who are not authenticated, a non-empty list switches the view to state 2
			// and shows the existing cards, while an empty or null list sets state 1. For
			// authenticated users only a non-empty list updates the view; an empty one leaves
			// state 3 from onFillData as it is.
			if (app.getAuthState() != Types.AuthState.Auth.value) {
				if (result != null && result.size() > 0) {
					baseView.changeStateByCardType(2);
					baseView.createExitCard(result);
				} else {
					baseView.changeStateByCardType(1);
				}
			} else {
				if (result != null && result.size() > 0) {
					baseView.onListDataChanged(result);
				}
			}

		}

		@Override
		public void failure(int code, String message) {
			super.failure(code, message);
			dismisDialog();
		}
	};
}
