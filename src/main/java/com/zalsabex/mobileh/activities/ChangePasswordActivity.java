/*
 * Password-change screen backed by ChangePasswordView. changePw fills in the tid and token from
 * the application and replaces each of the three password fields with Utils.createSign of its
 * value. It then posts the request through commandPassword. On success the login screen opens and
 * this activity closes; on failure the server message is shown.
 */
package com.zalsabex.mobileh.activities;

import com.zalsabex.base.beans.RepCommBean;
import com.zalsabex.base.net.RequestEntity;
import com.zalsabex.base.net.Utils;
import com.zalsabex.base.utils.L;
import com.zalsabex.base.utils.T;
import com.zalsabex.mobileh.BaseApplication;
import com.zalsabex.mobileh.beans.request.ReqChangePasswordBean;
import com.zalsabex.mobileh.datas.Constants;
import com.zalsabex.mobileh.operates.OpenActivityOp;
import com.zalsabex.mobileh.service.DefaultBaseCommand;
import com.zalsabex.mobileh.views.ChangePasswordView;

/**
 * 修改密码界面
 */
public class ChangePasswordActivity extends BaseActivity<ChangePasswordView> {

    /** 基础application **/
    private BaseApplication app;


    @Override
    protected void onFillData() {
        super.onFillData();
        // This field hides the inherited app and is only set here, so changePw must not run before
        // onFillData.
        app = (BaseApplication) getApplication();

    }

    /**
     * 调用修改密码的接口
     *
     * @param reqBean
     */
    public void changePw(ReqChangePasswordBean reqBean) {
        reqBean.tid = app.getTid();
        // The caller's bean is changed in place: afterwards its password fields hold the
        // transformed values, not the typed ones.
        reqBean.userPwdOld =Utils.createSign(reqBean.userPwdOld);
        reqBean.userPwdNew =Utils.createSign(reqBean.userPwdNew);
        reqBean.userPwdConfirm =Utils.createSign(reqBean.userPwdConfirm);
        reqBean.token = app.getToken();

        RequestEntity<RepCommBean> request = commandPassword.request(reqBean);
        request.post();
    }


    /**
     * Created with the activity, before onFillData; getAction joins Constants.IP_APP with the
     * edit-password path.
     */
    private DefaultBaseCommand<RepCommBean> commandPassword = new DefaultBaseCommand<RepCommBean>() {

        @Override
        public String getAction() {
            return Constants.IP_APP.concat(Constants.Login.EditPwd);
        }
        @Override
        public Class<RepCommBean> getClz() {
            return RepCommBean.class;
        }

        @Override
        public void success(RepCommBean result) {
            L.i("commandforgetPD:success:" + result.toString());
            T.showShort(ChangePasswordActivity.this,"修改成功");
            //修改成功后跳转登陆界面进行登录
            OpenActivityOp.openLoginActivity(ChangePasswordActivity.this);
            // The login screen is opened before this one closes, so the user lands on login.
            OpenActivityOp.closeActivity(ChangePasswordActivity.this);
        }

        @Override
        public void error(Throwable throwable) {
            super.error(throwable);
        }

        @Override
        public void failure(final int code, final String message) {
            super.failure(code, message);
            T.showShort(ChangePasswordActivity.this, message);
            L.i("failure:" + code + "|message:" + message);

        }

    };

    @Override
    protected Class<ChangePasswordView> getVuClass() {
        return ChangePasswordView.class;
    }
}
