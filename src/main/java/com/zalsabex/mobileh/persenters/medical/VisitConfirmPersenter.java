/*
 * Sends the network requests behind the visit confirmation screen: unlocking and cancelling a
 * booked number, checking order usefulness, fetching payment modes, and online or on-site payment.
 * Each endpoint has a BaseCommand whose getAction joins Constants.IP_APP with a path and whose
 * getClz names the response class. The public methods take a command, wrap a request bean with
 * command.request and post it. Failures show the server message as a toast, and the two payment
 * commands also close the activity's dialog and report results to the held VisitConfirmActivity.
 */
package com.zalsabex.mobileh.persenters.medical;

import com.zalsabex.base.beans.RepCommBean;
import com.zalsabex.base.net.BaseCommand;
import com.zalsabex.base.net.RequestEntity;
import com.zalsabex.base.utils.T;
import com.zalsabex.mobileh.activities.medical.VisitConfirmActivity;
import com.zalsabex.mobileh.beans.request.ReqCancelLockNum;
import com.zalsabex.mobileh.beans.request.ReqPayBean;
import com.zalsabex.mobileh.beans.request.ReqPayModes;
import com.zalsabex.mobileh.beans.response.RepOnlinePayInforBean;
import com.zalsabex.mobileh.datas.Constants;
import com.zalsabex.mobileh.operates.OpenActivityOp;

public class VisitConfirmPersenter {
    /**
     * Screen that receives toasts, dialog dismissal and payment results; set once in the
     * constructor.
     */
    private VisitConfirmActivity activity;

    public VisitConfirmPersenter(VisitConfirmActivity activity) {
        this.activity = activity;
    }

    // 解锁号源
    private BaseCommand<RepCommBean> commandCanLocalNum = new BaseCommand<RepCommBean>() {
        @Override
        public Class<RepCommBean> getClz() {
            return RepCommBean.class;
        }

        @Override
        public String getAction() {
            return Constants.IP_APP.concat(Constants.Appointment.cancelLockNum);
        }

        @Override
        public void success(RepCommBean result) {

        }

        @Override
        public void error(Throwable throwable) {
            // Defers to BaseCommand's own handling; errors get no toast here, unlike failures.
            super.error(throwable);
        }

        @Override
        public void failure(int code, String msg) {
            super.failure(code, msg);
            T.showShort(activity, msg);
        }

        @Override
        public void getBaseInfo(RepCommBean baseInfo) {

        }
    };

    /**
     * The command argument sets the URL and response type; the body is a ReqCancelLockNum built
     * from tid and token.
     */
    public void canLocalNum(BaseCommand<RepCommBean> command, String tid, String token) {
        RequestEntity<RepCommBean> requestEntity = command.request(new ReqCancelLockNum(tid, token));
        requestEntity.post();
    }

    // 取消预约
    private BaseCommand<RepCommBean> commandCancelReserveNum = new BaseCommand<RepCommBean>() {
        @Override
        public Class<RepCommBean> getClz() {
            return RepCommBean.class;
        }

        @Override
        public String getAction() {
            return Constants.IP_APP.concat(Constants.Appointment.cancelReserveNum);
        }

        @Override
        public void success(RepCommBean result) {

        }

        @Override
        public void error(Throwable throwable) {
            super.error(throwable);
        }

        @Override
        public void failure(int code, String msg) {
            super.failure(code, msg);
            T.showShort(activity, msg);
        }

        @Override
        public void getBaseInfo(RepCommBean baseInfo) {

        }
    };

    /**
     * Sends the same ReqCancelLockNum body as canLocalNum; only the command's URL differs.
     */
    public void cancelReserveNum(BaseCommand<RepCommBean> command, String tid, String token) {
        RequestEntity<RepCommBean> requestEntity = command.request(new ReqCancelLockNum(tid, token));
        requestEntity.post();
    }

    // 订单可用性
    private BaseCommand<RepCommBean> commandOrderUsefulness = new BaseCommand<RepCommBean>() {
        @Override
        public Class<RepCommBean> getClz() {
            return RepCommBean.class;
        }

        @Override
        public String getAction() {
            return Constants.IP_APP.concat(Constants.Appointment.bookUsefulness);
        }

        @Override
        public void success(RepCommBean result) {

        }

        @Override
        public void error(Throwable throwable) {
            super.error(throwable);
        }

        @Override
        public void failure(int code, String msg) {
            super.failure(code, msg);
            T.showShort(activity, msg);
        }

        @Override
        public void getBaseInfo(RepCommBean baseInfo) {

        }
    };

    /**
     * Also reuses ReqCancelLockNum to carry tid and token.
     */
    public void orderUsefulness(BaseCommand<RepCommBean> command, String tid, String token) {
        RequestEntity<RepCommBean> requestEntity = command.request(new ReqCancelLockNum(tid, token));
        requestEntity.post();
    }
    // 获取当前医院支付方式列表
    private BaseCommand<RepCommBean> commandPayModes = new BaseCommand<RepCommBean>() {
        @Override
        public Class<RepCommBean> getClz() {
            return RepCommBean.class;
        }

        @Override
        public String getAction() {
            return Constants.IP_APP.concat(Constants.Appointment.payModes);
        }

        @Override
        public void success(RepCommBean result) {

        }

        @Override
        public void error(Throwable throwable) {
            super.error(throwable);
        }

        @Override
        public void failure(int code, String msg) {
            super.failure(code, msg);
            T.showShort(activity, msg);
        }

        @Override
        public void getBaseInfo(RepCommBean baseInfo) {

        }
    };

    /**
     * Unlike the tid-based calls, the body is a ReqPayModes built from the hospital code and
     * token.
     */
    public void payModes(BaseCommand<RepCommBean> command, String hisCode, String token) {
        RequestEntity<RepCommBean> requestEntity = command.request(new ReqPayModes(hisCode, token));
        requestEntity.post();
    }
    // 完成支付
    private BaseCommand<RepCommBean> commandPayFinish = new BaseCommand<RepCommBean>() {
        @Override
        public Class<RepCommBean> getClz() {
            return RepCommBean.class;
        }

        @Override
        public String getAction() {
            return Constants.IP_APP.concat(Constants.Appointment.payFinish);
        }

        @Override
        public void success(RepCommBean result) {

        }

        @Override
        public void error(Throwable throwable) {
            super.error(throwable);
        }

        @Override
        public void failure(int code, String msg) {
            super.failure(code, msg);
            T.showShort(activity, msg);
        }

        @Override
        public void getBaseInfo(RepCommBean baseInfo) {

        }
    };

    /**
     * Posts a ReqCancelLockNum body through whatever command the caller passes.
     */
    public void payFinish(BaseCommand<RepCommBean> command, String tid, String token) {
        RequestEntity<RepCommBean> requestEntity = command.request(new ReqCancelLockNum(tid, token));
        requestEntity.post();
    }

    // 在线支付
    private BaseCommand<RepOnlinePayInforBean> commandOnlinePay= new BaseCommand<RepOnlinePayInforBean>() {
        @Override
        public Class<RepOnlinePayInforBean> getClz() {
            return RepOnlinePayInforBean.class;
        }

        @Override
        public String getAction() {
            return Constants.IP_APP.concat(Constants.Appointment.onlinePay);
        }

        @Override
        public void success(RepOnlinePayInforBean result) {
            activity.onlinePaySuccess(result);
        }

        @Override
        public void error(Throwable throwable) {
            super.error(throwable);
            // The activity's dialog is closed on error and on failure, before any toast.
            activity.dismisDialog();
        }

        @Override
        public void failure(int code, String msg) {
            super.failure(code, msg);
            activity.dismisDialog();
            T.showShort(activity, msg);
        }
    };

    /**
     * The caller builds the full ReqPayBean; this method only wraps and posts it.
     */
    public void onlinePay(BaseCommand<RepOnlinePayInforBean> command, ReqPayBean payBean) {
        RequestEntity<RepOnlinePayInforBean> requestEntity = command.request(payBean);
        requestEntity.post();
    }
    // 医院支付(到院支付）
    private BaseCommand<RepCommBean> commandOfflinePay= new BaseCommand<RepCommBean>() {
        @Override
        public Class<RepCommBean> getClz() {
            return RepCommBean.class;
        }

        @Override
        public String getAction() {
            return Constants.IP_APP.concat(Constants.Appointment.offlinePay);
        }

        @Override
        public void success(RepCommBean result) {
            T.showShort(activity, "到院支付确认成功");
            OpenActivityOp.openMainActivity(activity);
        }

        @Override
        public void error(Throwable throwable) {
            super.error(throwable);
            activity.dismisDialog();
        }

        @Override
        public void failure(int code, String msg) {
            super.failure(code, msg);
            activity.dismisDialog();
            T.showShort(activity, msg);
        }

        @Override
        public void getBaseInfo(RepCommBean baseInfo) {

        }
    };

    /**
     * Same request steps as onlinePay, but the reply is read as a RepCommBean.
     */
    public void offlinePay(BaseCommand<RepCommBean> command, ReqPayBean payBean) {
        RequestEntity<RepCommBean> requestEntity = command.request(payBean);
        requestEntity.post();
    }
}
