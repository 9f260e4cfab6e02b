/*
 * Declares the client's remote operations: login, registration and verification codes, department
 * and doctor search, room choice, medical cards, hospital stays, payments, reports, disease
 * articles and chat. Every method returns void and takes a BaseCommand whose type argument names
 * the expected response, so the result type is fixed by that command rather than by a return
 * value. Most calls pair the command with one request bean; a few take plain strings instead.
 */
package com.zalsabex.mobileh.service;

import com.zalsabex.base.beans.RepCommBean;
import com.zalsabex.base.net.BaseCommand;
import com.zalsabex.mobileh.beans.DeptBean;
import com.zalsabex.mobileh.beans.MedicalRecordCardBean;
import com.zalsabex.mobileh.beans.UserBean;
import com.zalsabex.mobileh.beans.request.ReqAskDocBean;
import com.zalsabex.mobileh.beans.request.ReqAuthCodeBean;
import com.zalsabex.mobileh.beans.request.ReqAuthentInfoBean;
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
import com.zalsabex.mobileh.beans.request.ReqMedicalCardBean;
import com.zalsabex.mobileh.beans.request.ReqMedicalHistoryDetailBean;
import com.zalsabex.mobileh.beans.request.ReqMedicalHistoryListBean;
import com.zalsabex.mobileh.beans.request.ReqPayBean;
import com.zalsabex.mobileh.beans.request.ReqRegisterBean;
import com.zalsabex.mobileh.beans.request.ReqRoomDetailBean;
import com.zalsabex.mobileh.beans.request.ReqRoomListBean;
import com.zalsabex.mobileh.beans.request.ReqUpdatePersonBean;
import com.zalsabex.mobileh.beans.request.ReqUserIsExistBean;
import com.zalsabex.mobileh.beans.request.dept.ReqSearchDeptOrDocBean;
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

public interface ICommunicationService {

    void initClientData(BaseCommand<RepInitClientDataBean> command, ReqInitClientDataBean bean);

    /**
     * sendVerifyCode and checkCode both take a ReqAuthCodeBean and both answer with the generic
     * RepCommBean.
     */
    void sendVerifyCode(BaseCommand<RepCommBean> command, ReqAuthCodeBean bean);

    /**
     * Takes a UserBean rather than a request bean. Login, register and udpatePerson all answer
     * with RepLoginBean, so callers can handle their results the same way.
     */
    void Login(BaseCommand<RepLoginBean> command, UserBean bean);

    void register(BaseCommand<RepLoginBean> command, ReqRegisterBean bean);

    void changeLoginName(BaseCommand<RepCommBean> command, ReqChangeLoginNameBean bean);

    /**
     * Reuses ReqRegisterBean, so the request type that register uses also drives forgetPw, but the
     * answer here is only a RepCommBean.
     */
    void forgetPw(BaseCommand<RepCommBean> command, ReqRegisterBean bean);

    void checkCode(BaseCommand<RepCommBean> command, ReqAuthCodeBean bean);

    void searchDeptsOrDoc(BaseCommand<RepSearchBean> command, ReqSearchDeptOrDocBean bean);

    /**
     * Answers with RepChangeRoomBean. confirmChooseRoom below instead sends a ReqRoomDetailBean,
     * the same request type that roomDetail uses.
     */
    void changeChooseRoom(BaseCommand<RepChangeRoomBean> command, ReqChangeRoomBean bean);

    void confirmChooseRoom(BaseCommand<RepCommBean> command, ReqRoomDetailBean bean);

    void udpatePerson(BaseCommand<RepLoginBean> command, ReqUpdatePersonBean bean);

    void authentInfo(BaseCommand<RepCommBean> command, ReqAuthentInfoBean bean);

    void saveAskDocData(BaseCommand<RepCommBean> command, ReqAskDocBean bean);

    void entryErea(BaseCommand<RepEntryAreaBean> command, ReqEntryEreaBean bean);

    void entryHisDetail(BaseCommand<RepHospitalizedDetailEntity> command, ReqEntryHisDetailBean bean);

    void entryHisRegisterDetail(BaseCommand<RepEntryHisBean> command, ReqEntryHisRegisterDetailBean bean);

    /**
     * The response is typed as a raw String, so callers get no parsed bean for this notice.
     */
    void entryHisnotice(BaseCommand<String> command, ReqEntryHisNoticeBean bean);

    void checkCardNo(BaseCommand<RepCommBean> command, ReqCheckCardNoBean bean);

    /**
     * Typed with List, while most list calls here use ArrayList. An implementation must match the
     * exact generic type of each command.
     */
    void roomList(BaseCommand<List<RepRoomListEntity>> command, ReqRoomListBean bean);

    void roomDetail(BaseCommand<RepRoomBean> command, ReqRoomDetailBean bean);

    /**
     * The four medical card calls starting here share ReqMedicalCardBean, so one bean type carries
     * the list, delete, add and default requests.
     */
    void medicalCardList(BaseCommand<ArrayList<MedicalRecordCardBean>> command, ReqMedicalCardBean bean);

    void delMedicalCard(BaseCommand<RepCommBean> command, ReqMedicalCardBean bean);

    void addMedicalCard(BaseCommand<RepCommBean> command, ReqMedicalCardBean bean);

    void medicalCardDefault(BaseCommand<RepCommBean> command, ReqMedicalCardBean bean);

    void medicalHistoryList(BaseCommand<ArrayList<RepMedicalHistoryBean>> command, ReqMedicalHistoryListBean bean);

    void medicalHistoryDetail(BaseCommand<RepHistoryDetailBean> command, ReqMedicalHistoryDetailBean bean);

    void leaveHisResult(BaseCommand<RepOutHospitalInfoEntity> command, ReqLeaveHisResultBean bean);

    void userIsExist(BaseCommand<RepCommBean> command, ReqUserIsExistBean bean);

    /**
     * canLocalNum, payFinish, orderUsefulness, payModes and cancelReserveNum take a code and hosId
     * string pair instead of a request bean.
     */
    void canLocalNum(BaseCommand<RepCommBean> command, String code, String hosId);

    void onlinePay(BaseCommand<RepOnlinePayInforBean> command, ReqPayBean bean);

    void payFinish(BaseCommand<RepCommBean> command, String code, String hosId);

    void orderUsefulness(BaseCommand<RepCommBean> command, String code, String hosId);

    void payModes(BaseCommand<RepCommBean> command, String code, String hosId);

    void cancelReserveNum(BaseCommand<RepCommBean> command, String code, String hosId);

    /**
     * Shares ReqPayBean with onlinePay but expects a plain String instead of a
     * RepOnlinePayInforBean.
     */
    void offlinePay(BaseCommand<String> command, ReqPayBean bean);

    /**
     * Department lookups take an int type plus hosId and code. The level two variant also takes
     * userLogin, and both yield an ArrayList of DeptBean.
     */
    void searchDeptsLevelOne(BaseCommand<ArrayList<DeptBean>> command, int type, String hosId, String code);

    void searchDeptsLevelTwo(BaseCommand<ArrayList<DeptBean>> command, int type, String hosId, String code, String userLogin);

    //获取报表列表
    void getReportList(BaseCommand<ArrayList<RepReportListBean>> command, ReqGetReportListBean bean);

    /**
     * This call and the two report detail calls after it return org.json objects rather than
     * beans, so callers must read the fields themselves. All three reuse ReqGetReportListBean.
     */
    void getReportListByCurnNO(BaseCommand<JSONObject> command, ReqGetReportListBean bean);

    void getTestReportDetail(BaseCommand<JSONArray> command, ReqGetReportListBean bean);

    void getCheckReportDetail(BaseCommand<JSONArray> command, ReqGetReportListBean bean);

    void getDiseaseList(BaseCommand<ArrayList<RepGetDiseaseListEntity>> command, ReqGetDiseaseListEntity bean);

    /**
     * Declared with the same ArrayList of RepGetDiseaseListEntity as getDiseaseList, so banner
     * results share that entity type.
     */
    void getBanner(BaseCommand<ArrayList<RepGetDiseaseListEntity>> command, ReqGetBannerEntity bean);

    void getDiseaseListDetail(BaseCommand<RepGetDiseaseListDetailEntity> command, ReqGetDiseaseListDetailEntity bean);

    void getDiseaseKnowledgeSum(BaseCommand<ArrayList<RepDiseaseSumBean>> command, ReqDiseaseSumBean bean);

    /**
     * Chat entries come back as a raw JSONArray.
     */
    void getChatList(BaseCommand<JSONArray> command, ReqChatListBean bean);
}
