/*
 * Turns each app-level operation into a network call. Every public operation takes a BaseCommand
 * typed by the response it expects and a request bean (or raw values it packs into one), calls
 * command.request with that bean to get a RequestEntity, and posts it. Nothing is returned: the
 * response type is fixed by the command's type parameter and the result goes back through that
 * command. The only state set at runtime is the application reference captured in onCreate, which
 * Login also reads for the device id. onCreate registers the instance with the application, so
 * callers can reach it there as well as through the binder.
 */
package com.zalsabex.mobileh.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.zalsabex.base.beans.RepCommBean;
import com.zalsabex.base.net.BaseCommand;
import com.zalsabex.base.net.RequestEntity;
import com.zalsabex.base.net.Utils;
import com.zalsabex.base.utils.L;
import com.zalsabex.mobileh.BaseApplication;
import com.zalsabex.mobileh.beans.DeptBean;
import com.zalsabex.mobileh.beans.MedicalRecordCardBean;
import com.zalsabex.mobileh.beans.UserBean;
import com.zalsabex.mobileh.beans.request.ReqAskDocBean;
import com.zalsabex.mobileh.beans.request.ReqAuthCodeBean;
import com.zalsabex.mobileh.beans.request.ReqAuthentInfoBean;
import com.zalsabex.mobileh.beans.request.ReqCancelLockNum;
import com.zalsabex.mobileh.beans.request.ReqChangeLoginNameBean;
import com.zalsabex.mobileh.beans.request.ReqChangeRoomBean;
import com.zalsabex.mobileh.beans.request.ReqChatListBean;
import com.zalsabex.mobileh.beans.request.ReqCheckCardNoBean;
import com.zalsabex.mobileh.beans.request.ReqDiseaseSumBean;
import com.zalsabex.mobileh.beans.request.ReqEntryEreaBean;
import com.zalsabex.mobileh.beans.request.ReqEntryHisDetailBean;
import com.zalsabex.mobileh.beans.request.ReqEntryHisNoticeBean;
import com.zalsabex.mobileh.beans.request.ReqEntryHisRegisterDetailBean;
import com.zalsabex.mobileh.beans.request.ReqGetBannerEntity;
import com.zalsabex.mobileh.beans.request.ReqGetDiseaseListDetailEntity;
import com.zalsabex.mobileh.beans.request.ReqGetDiseaseListEntity;
import com.zalsabex.mobileh.beans.request.ReqGetReportListBean;
import com.zalsabex.mobileh.beans.request.ReqInitClientDataBean;
import com.zalsabex.mobileh.beans.request.ReqLeaveHisResultBean;
import com.zalsabex.mobileh.beans.request.ReqLoginBean;
import com.zalsabex.mobileh.beans.request.ReqMedicalCardBean;
import com.zalsabex.mobileh.beans.request.ReqMedicalHistoryDetailBean;
import com.zalsabex.mobileh.beans.request.ReqMedicalHistoryListBean;
import com.zalsabex.mobileh.beans.request.ReqPayBean;
import com.zalsabex.mobileh.beans.request.ReqPayModes;
import com.zalsabex.mobileh.beans.request.ReqRegisterBean;
import com.zalsabex.mobileh.beans.request.ReqRoomDetailBean;
import com.zalsabex.mobileh.beans.request.ReqRoomListBean;
import com.zalsabex.mobileh.beans.request.ReqUpdatePersonBean;
import com.zalsabex.mobileh.beans.request.ReqUserIsExistBean;
import com.zalsabex.mobileh.beans.request.dept.ReqSearchDeptOrDocBean;
import com.zalsabex.mobileh.beans.request.dept.ReqSearchDeptsBean;
import com.zalsabex.mobileh.beans.response.RepChangeRoomBean;
import com.zalsabex.mobileh.beans.response.RepDiseaseSumBean;
import com.zalsabex.mobileh.beans.response.RepEntryAreaBean;
import com.zalsabex.mobileh.beans.response.RepEntryHisBean;
import com.zalsabex.mobileh.beans.response.RepGetDiseaseListDetailEntity;
import com.zalsabex.mobileh.beans.response.RepGetDiseaseListEntity;
import com.zalsabex.mobileh.beans.response.RepHistoryDetailBean;
import com.zalsabex.mobileh.beans.response.RepHospitalizedDetailEntity;
import com.zalsabex.mobileh.beans.response.RepInitClientDataBean;
import com.zalsabex.mobileh.beans.response.RepLoginBean;
import com.zalsabex.mobileh.beans.response.RepMedicalHistoryBean;
import com.zalsabex.mobileh.beans.response.RepOnlinePayInforBean;
import com.zalsabex.mobileh.beans.response.RepOutHospitalInfoEntity;
import com.zalsabex.mobileh.beans.response.RepReportListBean;
import com.zalsabex.mobileh.beans.response.RepRoomBean;
import com.zalsabex.mobileh.beans.response.RepRoomListEntity;
import com.zalsabex.mobileh.beans.response.RepSearchBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Android service that also acts as the ICommunicationService implementation; callers use the
 * instance obtained from the application or the binder rather than sending intents with work in
 * them.
 */
public class CommunicationService extends Service implements
		ICommunicationService {

	/**
	 * Assigned only in onCreate, so any method that reads it (Login, via getDeviceID) needs the
	 * service to have been created first, or it dereferences null.
	 */
	private BaseApplication app;

	/**
	 * Binder handed to every client; getService returns the enclosing instance, so a bound client
	 * calls the methods below directly on this object.
	 */
	private ServiceBinder serviceBinder = new ServiceBinder() {
		public Service getService() {
			return CommunicationService.this;
		}
	};

	public CommunicationService() {
		super();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// The cast assumes the manifest declares BaseApplication as the application class; another
		// class here would throw ClassCastException on creation.
		app = (BaseApplication) this.getApplication();
		// Publishes this instance on the application so code that never binds can still issue
		// requests; this holds for the process lifetime unless the application replaces it.
		app.setiCommunicationService(this);
		L.i("CommunicationService-->onCreate");
	}

	@Override
	public IBinder onBind(Intent intent) {
		// The same binder is returned whatever the intent, so all clients share one service
		// object.
		return serviceBinder;
	}

	@Override
	public void onDestroy() {
		L.i("CommunicationService-->onDestroy");
		super.onDestroy();
	}

	@Override
	public void initClientData(BaseCommand<RepInitClientDataBean> command,
			ReqInitClientDataBean code) {
		// Pattern used by every method below: the command builds the entity from the bean and post
		// sends it; the bean is passed through unchanged here.
		RequestEntity<RepInitClientDataBean> requestEntity = command.request(code);
		requestEntity.post();
	}

	@Override
	public void Login(BaseCommand<RepLoginBean> command, UserBean user) {
		// A new request bean is built, so the caller's UserBean is read but never modified.
		ReqLoginBean reqLoginBean = new ReqLoginBean();
		reqLoginBean.userName = user.userName;
		// The password is replaced by the output of Utils.createSign before sending; the raw value
		// from the UserBean is not placed in the request.
		reqLoginBean.userPwd = Utils.createSign(user.password);
		// Both imie and deviceId get the same value from the application, so the two fields always
		// match in a login request.
		reqLoginBean.imie = app.getDeviceID();
		reqLoginBean.deviceId = app.getDeviceID();
		RequestEntity<RepLoginBean> requestEntity = command.request(reqLoginBean);
		requestEntity.post();
	}

	@Override
	public void sendVerifyCode(BaseCommand<RepCommBean> command,
			ReqAuthCodeBean code) {
		RequestEntity<RepCommBean> requestEntity = command.request(code);
		requestEntity.post();
	}

	@Override
	public void userIsExist(BaseCommand<RepCommBean> command,
			ReqUserIsExistBean code) {
		// Overwrites the caller's bean in place; reusing the same bean for a second call would run
		// createSign over the already-converted value, so pass a fresh bean each time.
		code.userPwd = Utils.createSign(code.userPwd);
		RequestEntity<RepCommBean> requestEntity = command.request(code);
		requestEntity.post();
	}

	@Override
	public void changeLoginName(BaseCommand<RepCommBean> command,
			ReqChangeLoginNameBean code) {
		// Same in-place conversion of userPwd as userIsExist; the caller's bean keeps the
		// converted value after the call.
		code.userPwd = Utils.createSign(code.userPwd);
		RequestEntity<RepCommBean> requestEntity = command.request(code);
		requestEntity.post();
	}

	public void forgetPw(BaseCommand<RepCommBean> command, ReqRegisterBean reqBean) {
		// The password in the caller's ReqRegisterBean is converted in place before the request is
		// built.
		reqBean.userPwd = Utils.createSign(reqBean.userPwd);
		RequestEntity<RepCommBean> requestEntity = command.request(reqBean);
		requestEntity.post();
	}

	/**
	 * Sends the same bean type as sendVerifyCode, bound to whichever command the caller supplies.
	 */
	public void checkCode(BaseCommand<RepCommBean> command, ReqAuthCodeBean code) {
		RequestEntity<RepCommBean> requestEntity = command.request(code);
		requestEntity.post();
	}

	@Override
	public void register(BaseCommand<RepLoginBean> command, ReqRegisterBean user) {
		// The bean goes out as given; no createSign step is applied to its fields here.
		RequestEntity<RepLoginBean> requestEntity = command.request(user);
		requestEntity.post();
	}

	@Override
	public void authentInfo(BaseCommand<RepCommBean> command,
			ReqAuthentInfoBean code) {
		RequestEntity<RepCommBean> requestEntity = command.request(code);
		requestEntity.post();
	}

	@Override
	public void udpatePerson(BaseCommand<RepLoginBean> command,
			ReqUpdatePersonBean code) {
		RequestEntity<RepLoginBean> requestEntity = command.request(code);
		requestEntity.post();
	}

	@Override
	public void checkCardNo(BaseCommand<RepCommBean> command,
			ReqCheckCardNoBean code) {
		RequestEntity<RepCommBean> requestEntity = command.request(code);
		requestEntity.post();
	}

	@Override
	public void searchDeptsLevelOne(BaseCommand<ArrayList<DeptBean>> commandSearchDeptsLevelOne,
			int pageNo, String token, String hisCode) {

		// Page size is fixed at 15; for example pageNo 2 builds a request for page 2 with size 15
		// under the given hisCode and token, and callers cannot change the size.
		ReqSearchDeptsBean codeBean = new ReqSearchDeptsBean(hisCode, pageNo,
				15, token);
		RequestEntity<ArrayList<DeptBean>> requestEntity = commandSearchDeptsLevelOne
				.request(codeBean);
		requestEntity.post();
	}

	@Override
	public void searchDeptsLevelTwo(BaseCommand<ArrayList<DeptBean>> commandSearchDeptsLevelTwo,
			int pageNo, String token, String hisCode, String parentID) {
		// Same as level one but with parentID added, selecting the children of one department;
		// page size is again fixed at 15.
		ReqSearchDeptsBean codeBean = new ReqSearchDeptsBean(hisCode, parentID,
				pageNo, 15, token);
		RequestEntity<ArrayList<DeptBean>> requestEntity = commandSearchDeptsLevelTwo
				.request(codeBean);
		requestEntity.post();
	}

	/**
	 * 查询科室或医生
	 * 
	 * @param commandSearchDepts
	 */
	 @Override
	public void searchDeptsOrDoc(
			BaseCommand<RepSearchBean> commandSearchDepts,
			ReqSearchDeptOrDocBean codeBean) {
		// The caller builds the whole search bean; it is sent unchanged.
		RequestEntity<RepSearchBean> requestEntity = commandSearchDepts.request(codeBean);
		requestEntity.post();
	}

	@Override
	public void canLocalNum(BaseCommand<RepCommBean> commandCanLocalNum,
			String tid, String token) {
		// canLocalNum, cancelReserveNum, orderUsefulness and payFinish all send a ReqCancelLockNum
		// built from tid and token; the request body has the same shape in each, and only the
		// command passed in differs between them.
		RequestEntity<RepCommBean> requestEntity = commandCanLocalNum.request(new ReqCancelLockNum(tid,
				token));
		requestEntity.post();
	}

	@Override
	public void cancelReserveNum(BaseCommand<RepCommBean> commandCancelReserveNum,
			String tid, String token) {
		RequestEntity<RepCommBean> requestEntity = commandCancelReserveNum.request(new ReqCancelLockNum(
				tid, token));
		requestEntity.post();
	}

	@Override
	public void orderUsefulness(BaseCommand<RepCommBean> commandOrderUsefulness,
			String tid, String token) {
		RequestEntity<RepCommBean> requestEntity = commandOrderUsefulness
				.request(new ReqCancelLockNum(tid, token));
		requestEntity.post();
	}

	@Override
	public void payModes(BaseCommand<RepCommBean> commandPayModes,
			String hisCode, String token) {
		// Packs hisCode and token into a ReqPayModes; the response is parsed as a plain
		// RepCommBean.
		RequestEntity<RepCommBean> requestEntity = commandPayModes.request(new ReqPayModes(hisCode,
				token));
		requestEntity.post();
	}

	@Override
	public void payFinish(BaseCommand<RepCommBean> commandPayFinish,
			String tid, String token) {
		RequestEntity<RepCommBean> requestEntity = commandPayFinish.request(new ReqCancelLockNum(tid,
				token));
		requestEntity.post();
	}

	@Override
	public void onlinePay(BaseCommand<RepOnlinePayInforBean> commandOnlinePay,
			ReqPayBean payBean) {
		// Online and offline payment share ReqPayBean; online expects a RepOnlinePayInforBean
		// back, while offline is typed as a raw String.
		RequestEntity<RepOnlinePayInforBean> requestEntity = commandOnlinePay.request(payBean);
		requestEntity.post();
	}

	@Override
	public void offlinePay(BaseCommand<String> commandOfflinePay,
			ReqPayBean payBean) {
		RequestEntity<String> requestEntity = commandOfflinePay.request(payBean);
		requestEntity.post();
	}

	@Override
	public void getDiseaseList(
			BaseCommand<ArrayList<RepGetDiseaseListEntity>> getDiseaseListCommand,
			ReqGetDiseaseListEntity reqGetDiseaseListEntity) {
		RequestEntity<ArrayList<RepGetDiseaseListEntity>> requestEntity = getDiseaseListCommand
				.request(reqGetDiseaseListEntity);
		requestEntity.post();
	}

	@Override
	public void getDiseaseListDetail(
			BaseCommand<RepGetDiseaseListDetailEntity> getDiseaseListDetailEntityBaseCommand,
			ReqGetDiseaseListDetailEntity reqGetDiseaseListDetailEntity) {
		RequestEntity<RepGetDiseaseListDetailEntity> requestEntity = getDiseaseListDetailEntityBaseCommand
				.request(reqGetDiseaseListDetailEntity);
		requestEntity.post();
	}

	@Override
	public void getBanner(
			BaseCommand<ArrayList<RepGetDiseaseListEntity>> getDiseaseListCommand,
			ReqGetBannerEntity reqGetDiseaseListEntity) {
		// Banner items are parsed into the same RepGetDiseaseListEntity list type as
		// getDiseaseList; only the request bean type differs.
		RequestEntity<ArrayList<RepGetDiseaseListEntity>> requestEntity = getDiseaseListCommand
				.request(reqGetDiseaseListEntity);
		requestEntity.post();
	}

	@Override
	public void medicalHistoryList(BaseCommand<ArrayList<RepMedicalHistoryBean>> commMedicalHistoryList,
			ReqMedicalHistoryListBean reqBean) {
		// The list type parameter on the command decides how the response is read; this method
		// only posts the bean.
		RequestEntity<ArrayList<RepMedicalHistoryBean>> requestEntity= commMedicalHistoryList.request(reqBean);
		requestEntity.post();
	}

	@Override
	public void medicalHistoryDetail(BaseCommand<RepHistoryDetailBean> commMedicalHistoryDetail,
			ReqMedicalHistoryDetailBean reqBean) {
		RequestEntity<RepHistoryDetailBean> requestEntity = commMedicalHistoryDetail.request(reqBean);
		requestEntity.post();
	}

	@Override
	public void entryHisnotice(BaseCommand<String> commInHisDes,
			ReqEntryHisNoticeBean reqBean) {
		// The notice is typed as a raw String, so any parsing is left to the command's handler.
		RequestEntity<String> requestEntity = commInHisDes.request(reqBean);
		requestEntity.post();
	}

	@Override
	public void entryHisRegisterDetail(
			BaseCommand<RepEntryHisBean> commInHisDetail,
			ReqEntryHisRegisterDetailBean reqBean) {
		RequestEntity<RepEntryHisBean> requestEntity = commInHisDetail.request(reqBean);
		requestEntity.post();
	}

	@Override
	public void roomDetail(BaseCommand<RepRoomBean> commInRoomDetail,
			ReqRoomDetailBean reqBean) {
        // roomDetail and confirmChooseRoom send the same ReqRoomDetailBean type; they differ in
        // the response type and in the command used.
        RequestEntity<RepRoomBean> requestEntity = commInRoomDetail.request(reqBean);
        requestEntity.post();
	}

	@Override
	public void confirmChooseRoom(BaseCommand<RepCommBean> commConfirmChooseRoom,
			ReqRoomDetailBean reqBean) {
		RequestEntity<RepCommBean> requestEntity = commConfirmChooseRoom.request(reqBean);
		requestEntity.post();
	}

	@Override
	public void changeChooseRoom(BaseCommand<RepChangeRoomBean> commChangeChooseRoom,
			ReqChangeRoomBean reqBean) {
		RequestEntity<RepChangeRoomBean> requestEntity = commChangeChooseRoom.request(reqBean);
		requestEntity.post();
	}

	@Override
	public void roomList(BaseCommand<List<RepRoomListEntity>> commRoomList,
			ReqRoomListBean reqBean) {
		// Typed as List rather than ArrayList, unlike the other list calls here; the command
		// passed in must match that exact generic type.
		RequestEntity<List<RepRoomListEntity>> requestEntity = commRoomList.request(reqBean);
		requestEntity.post();
	}

	@Override
	public void entryErea(BaseCommand<RepEntryAreaBean> commEntryErea,
			ReqEntryEreaBean reqBean) {
		RequestEntity<RepEntryAreaBean> requestEntity = commEntryErea.request(reqBean);
		requestEntity.post();
	}

	@Override
	public void entryHisDetail(
			BaseCommand<RepHospitalizedDetailEntity> commEntryHisDetail,
			ReqEntryHisDetailBean reqBean) {
         RequestEntity<RepHospitalizedDetailEntity> requestEntity = commEntryHisDetail.request(reqBean);
         requestEntity.post();
	}

	@Override
	public void leaveHisResult(
			BaseCommand<RepOutHospitalInfoEntity> commLeaveHisResult,
			ReqLeaveHisResultBean reqBean) {
         RequestEntity<RepOutHospitalInfoEntity> requestEntity = commLeaveHisResult.request(reqBean);
         requestEntity.post();
	}

	@Override
	public void getReportList(BaseCommand<ArrayList<RepReportListBean>> commGetReportList,
			ReqGetReportListBean reqBean) {
        // getReportList yields typed beans, while the next three methods reuse
        // ReqGetReportListBean but take raw org.json results.
        RequestEntity<ArrayList<RepReportListBean>> requestEntity = commGetReportList.request(reqBean);
        requestEntity.post();
	}

	public void getReportListByCurnNO(BaseCommand<JSONObject> commGetReportListByCurnNo,
			ReqGetReportListBean reqBean) {
         // Returns a JSONObject, so the caller's command reads fields by key instead of through a
         // bean.
         RequestEntity<JSONObject> requestEntity = commGetReportListByCurnNo.request(reqBean);
         requestEntity.post();
	}

	public void getTestReportDetail(BaseCommand<JSONArray> commTestReportDetail,
			ReqGetReportListBean reqBean) {
         // Test and check report details both come back as a JSONArray built from the same request
         // bean type.
         RequestEntity<JSONArray> requestEntity = commTestReportDetail.request(reqBean);
         requestEntity.post();
	}

	public void getCheckReportDetail(BaseCommand<JSONArray> commCheckReportDetail,
			ReqGetReportListBean reqBean) {
        RequestEntity<JSONArray> requestEntity = commCheckReportDetail.request(reqBean);
        requestEntity.post();
	}

	@Override
	public void addMedicalCard(
			BaseCommand<RepCommBean> commAddMedicaCard,
			ReqMedicalCardBean reqBean) {
		RequestEntity<RepCommBean> requestEntity = commAddMedicaCard.request(reqBean);
		requestEntity.post();
	}

	@Override
	public void delMedicalCard(BaseCommand<RepCommBean> commDelMedicaCard,
			ReqMedicalCardBean reqBean) {
		RequestEntity<RepCommBean> requestEntity = commDelMedicaCard.request(reqBean);
		requestEntity.post();
	}

	@Override
	public void medicalCardList(
			BaseCommand<ArrayList<MedicalRecordCardBean>> commMedicaCardList,
			ReqMedicalCardBean reqBean) {
		RequestEntity<ArrayList<MedicalRecordCardBean>> requestEntity= commMedicaCardList.request(reqBean);
		requestEntity.post();
	}

	@Override
	public void medicalCardDefault(BaseCommand<RepCommBean> commMedicalCardDefault,
			ReqMedicalCardBean reqBean) {
		RequestEntity<RepCommBean> requestEntity = commMedicalCardDefault.request(reqBean);
		requestEntity.post();
	}

	public void getDiseaseKnowledgeSum(
			BaseCommand<ArrayList<RepDiseaseSumBean>> commMedicalCardDefault,
			ReqDiseaseSumBean reqBean) {
		// The command parameter name is reused from medicalCardDefault, but the type here expects
		// a list of RepDiseaseSumBean.
		RequestEntity<ArrayList<RepDiseaseSumBean>> requestEntity = commMedicalCardDefault
				.request(reqBean);
		requestEntity.post();
	}

	@Override
	public void saveAskDocData(BaseCommand<RepCommBean> saveAskDocDataCommand,
							   ReqAskDocBean askDocBean) {
		// The question data in ReqAskDocBean is posted as is; only a common RepCommBean comes
		// back.
		RequestEntity<RepCommBean> requestEntity = saveAskDocDataCommand
				.request(askDocBean);
		requestEntity.post();
	}

	@Override
	public void getChatList(BaseCommand<JSONArray> getChatListCommand,
							ReqChatListBean chatListBean) {
		// The chat list is read as a raw JSONArray, leaving item parsing to the command.
		RequestEntity<JSONArray> requestEntity = getChatListCommand
				.request(chatListBean);
		requestEntity.post();
	}

}
