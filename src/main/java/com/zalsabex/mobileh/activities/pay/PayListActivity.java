/*
 * Loads a list of payment options, shows it, and sends the follow-up requests around a payment.
 * onFillData asks GetPayListUtil for the list and parses the "data" array of the reply into
 * RepPayListBean items. It then hands them, in a Message, to a Handler on the main looper, which
 * calls back this activity's handleMessage to fill the view. payFinish and getOrderNo post
 * requests through two BaseCommand instances, and both share the inherited dialog field with
 * showDialog and dismisDialog. onActivityResult reads a "pay_result" extra and reacts to success,
 * fail or cancel.
 */
package com.zalsabex.mobileh.activities.pay;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.pay.demo.GetPayListUtil;
import com.zalsabex.base.beans.RepCommBean;
import com.zalsabex.base.json.JsonUtil;
import com.zalsabex.base.net.BaseCommand;
import com.zalsabex.base.net.RequestEntity;
import com.zalsabex.base.utils.L;
import com.zalsabex.base.utils.StringUtils;
import com.zalsabex.base.utils.T;
import com.zalsabex.mobileh.BaseApplication;
import com.zalsabex.mobileh.activities.BaseActivity;
import com.zalsabex.mobileh.beans.request.ReqCancelLockNum;
import com.zalsabex.mobileh.beans.request.ReqRefreshQueueBean;
import com.zalsabex.mobileh.beans.response.RepPayListBean;
import com.zalsabex.mobileh.beans.response.RepRefreshQueueBean;
import com.zalsabex.mobileh.datas.Constants;
import com.zalsabex.mobileh.operates.OpenActivityOp;
import com.zalsabex.mobileh.views.pay.PayView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayListActivity extends BaseActivity<PayView>
        implements Handler.Callback {
    private BaseApplication app;
    /**
     * Message code that handleMessage matches to know the payload is the parsed list.
     */
    private final int INIT_LV = 100341;
    
    private BaseCommand<RepCommBean> commandPayFinish = new BaseCommand<RepCommBean>() {
        @Override
        public void success(RepCommBean result) {
            dismisDialog();
            T.showShort(PayListActivity.this, "支付成功");
            // After a finished payment the main screen is opened.
            OpenActivityOp.openMainActivity(PayListActivity.this);
        }
        
        @Override
        public void getBaseInfo(RepCommBean result) {
            
        }
        
        @Override
        public Class<RepCommBean> getClz() {
            return RepCommBean.class;
        }
        
        @Override
        public void error(Throwable throwable) {
            super.error(throwable);
            dismisDialog();
        }
        
        @Override
        public void failure(int code, String message) {
            super.failure(code, message);
            dismisDialog();
            // Failures show the server's message text to the user.
            T.showShort(PayListActivity.this, message);
        }
        
        @Override
        public String getAction() {
            return Constants.IP_APP.concat(Constants.Appointment.payFinish);
        }
    };
    


    /**
     * Each of success, error and failure closes the loading dialog, so no outcome leaves it open.
     */
    private BaseCommand<RepRefreshQueueBean> commandGetOrderNo = new BaseCommand<RepRefreshQueueBean>() {

        @Override
        public void success(RepRefreshQueueBean result) {

            OpenActivityOp.dismisLoadingDialog(dialog);
        }

        @Override
        public Class<RepRefreshQueueBean> getClz()
        {
        return RepRefreshQueueBean.class;
        }

        @Override
        public void error(Throwable throwable)
        {
        super.error(throwable);
        OpenActivityOp.dismisLoadingDialog(dialog);
        }

        @Override
        public void failure(int code, String message)
        {
        super.failure(code, message);
        OpenActivityOp.dismisLoadingDialog(dialog);
        }

        @Override
        public String getAction()
        {
        return Constants.IP_APP.concat(Constants.PAY.GET_ONLINE_PAY_TRADENO);

        }
    };

    @Override
    public void showDialog() {
        // The current dialog is passed in and the returned one stored back, so later dismissals
        // act on the same instance.
        dialog = OpenActivityOp.openLoadingDialog(dialog, PayListActivity.this);
    }
    
    @Override
    protected void onFillData() {
        app =(BaseApplication) getApplication();
        GetPayListUtil.getPayList(new GetPayListUtil.OnGetPayListener() {
            @Override
            public void onSuccess(String data) {
                JsonUtil jUtil=new JsonUtil();
                L.e(data);
                
                try {
                    List<RepPayListBean> rList=new ArrayList<RepPayListBean>();
                    // The reply must be a JSON object holding a "data" array. On a JSONException
                    // no message is sent and the list view is never filled.
                    JSONArray array = new JSONObject(data).getJSONArray("data");
                    for (int i = 0; i < array.length(); i++) {
                        RepPayListBean bean=jUtil.parserJson((JSONObject) array.get(i), RepPayListBean.class);
                        rList.add(bean);
                    }
                    // Binding the Handler to the main looper makes handleMessage run on the main
                    // thread, whichever thread onSuccess runs on.
                    Handler handler=new Handler(getMainLooper(), PayListActivity.this);
                    Message msg=new Message();
                    msg.what=INIT_LV;
                    msg.obj=rList;
                    handler.sendMessage(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            
            @Override
            public void onFailuer(Exception e) {
                // A failed fetch is only logged, and nothing is shown on screen.
                L.e(e.getMessage());
            }
        });
    }

    public void payFinish(String tid,String token) {
        showDialog();
        // Tid and token come from the caller here, not from app.getToken().
        RequestEntity<RepCommBean> request = commandPayFinish.request(new ReqCancelLockNum(tid,token));
        request.post();
    }


    public void getOrderNo(String cardType, String cardNo, String deptCode, String docCode)
    {
        dialog = OpenActivityOp.openLoadingDialog(dialog, PayListActivity.this);
        // The token comes from the application, and the department and doctor codes are set only
        // when they are non-empty.
        ReqRefreshQueueBean codeBean = new ReqRefreshQueueBean(cardType, cardNo, app.getToken());
        if (!StringUtils.isEmpty(deptCode))
        {
            codeBean.setDeptCode(deptCode);
        }
        if (!StringUtils.isEmpty(docCode))
        {
            codeBean.setDoctorCode(docCode);
        }

        RequestEntity<RepRefreshQueueBean> requestEntity = commandGetOrderNo.request(codeBean);
        requestEntity.post();
    }

    @Override
    protected Class<PayView> getVuClass() {
        return PayView.class;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case INIT_LV:
                // The cast holds because this code only travels with the list built in onSuccess.
                List<RepPayListBean> rList = (List<RepPayListBean>) msg.obj;
                baseView.initPayListView(rList);
                break;
        }
        // Returning true marks every message as handled, even one whose code is not matched.
        return true;
    }

    @Override
    public void dismisDialog() {
        OpenActivityOp.dismisLoadingDialog(dialog);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent is ignored. The "pay_result" value is compared ignoring case, so
        // "SUCCESS" also counts, and any value other than the three is ignored.
        if(data!=null){
            String str = data.getExtras().getString("pay_result");
            if(str.equalsIgnoreCase("success")){
                // On success the view is asked to carry on with its next payment step.
                baseView.reqPayDown();
            }else if(str.equalsIgnoreCase("fail")){
                T.showShort(this, "支付失败");
            }else if(str.equalsIgnoreCase("cancel")){
                T.showShort(this, "你已取消了本次支付");
            }
        }
    }
}
