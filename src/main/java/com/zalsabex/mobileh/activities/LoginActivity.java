/*
 * Runs a two-step sign-in: preLogin posts the device ID to a pre-login endpoint and stores the
 * signing values it returns, then hands control to the view's Login, while login sends the user's
 * data through the app's communication service. The loading dialog opened in preLogin is shared by
 * both command callbacks. It closes on a pre-login failure, on a null pre-login result, or on any
 * login response. A successful login saves the user record and new signing keys, then either asks
 * for re-authentication or closes the screen, opening the main screen when the launching intent
 * asked for it.
 */
package com.zalsabex.mobileh.activities;

import android.content.Intent;

import com.zalsabex.base.global.Constants;
import com.zalsabex.base.net.BaseCommand;
import com.zalsabex.base.net.RequestEntity;
import com.zalsabex.base.utils.L;
import com.zalsabex.base.utils.StringUtils;
import com.zalsabex.base.utils.T;
import com.zalsabex.base.widget.view.CustomDialog;
import com.zalsabex.mobileh.BaseApplication;
import com.zalsabex.mobileh.R;
import com.zalsabex.mobileh.beans.UserBean;
import com.zalsabex.mobileh.beans.request.ReqPreLogin;
import com.zalsabex.mobileh.beans.response.RepLoginBean;
import com.zalsabex.mobileh.beans.response.RepPreLoginBean;
import com.zalsabex.mobileh.datas.ConfigureData;
import com.zalsabex.mobileh.datas.Types;
import com.zalsabex.mobileh.fragments.dialog.CommonTipDialog;
import com.zalsabex.mobileh.operates.OpenActivityOp;
import com.zalsabex.mobileh.service.DefaultBaseCommand;
import com.zalsabex.mobileh.views.LoginView;

public class LoginActivity extends BaseActivity<LoginView> {

    private BaseApplication app;
    /**
     * Loading dialog opened by preLogin, kept in a field so the callbacks of either command can
     * dismiss the same instance.
     */
    private CustomDialog dialog;

    private int closeLoginType = Types.CloseLoginType.Stay.value;// 关闭时类型，默认什么都不作

    @Override
    protected void onFillData() {
        app = (BaseApplication) getApplication();
        Intent intent = getIntent();
        // Launchers choose the close behaviour through the int extra "intent_data"; without it the
        // value is Stay, so only an OpenMain value makes a successful login also open the main
        // screen.
        closeLoginType = intent.getIntExtra("intent_data",
                Types.CloseLoginType.Stay.value);
    }

    public void preLogin() {
        ReqPreLogin preLogin = new ReqPreLogin(app.getDeviceID());
        // The dialog stays up across both requests: pre-login success leaves it open, and it is
        // dismissed by the login callbacks or by a failed or empty pre-login.
        dialog = OpenActivityOp.openLoadingDialog(dialog, this);
        RequestEntity<RepPreLoginBean> request = commandPreLogin
                .request(preLogin);
        request.post();
    }

    private DefaultBaseCommand<RepPreLoginBean> commandPreLogin = new DefaultBaseCommand<RepPreLoginBean>() {

        @Override
        public Class<RepPreLoginBean> getClz() {
            return RepPreLoginBean.class;
        }

        @Override
        public void success(RepPreLoginBean result) {
            // A null result only dismisses the dialog and never reaches Login, so the user stays
            // on this screen.
            if (result != null) {
                if (!StringUtils.isEmpty(result.getSIGN_LK())) {
                    Constants.setPRE_SIGN_LK_AES(result.getSIGN_LK());
                }
                if (!StringUtils.isEmpty(result.getSIGN_LS())) {
                    Constants.setPRE_SIGN_LS_APP(result.getSIGN_LS());
                }

                // Both upper-case and camel-case fields are accepted, and the camel-case ones are
                // checked second, so they win when both are present: SIGN_LK "a" with signLk "b"
                // leaves "b" stored. Empty values never overwrite what was stored before.
                if (!StringUtils.isEmpty(result.getSignLk())) {
                    Constants.setPRE_SIGN_LK_AES(result.getSignLk());
                }
                if (!StringUtils.isEmpty(result.getSignLs())) {
                    Constants.setPRE_SIGN_LS_APP(result.getSignLs());
                }
                // Reached only after the pre-login signing values are stored, so whatever the view
                // triggers from here sees the updated values.
                baseView.Login();
            } else {
                OpenActivityOp.dismisLoadingDialog(dialog);
            }

        }

        @Override
        public void error(Throwable throwable) {
            super.error(throwable);
        }

        @Override
        public void failure(int code, String message) {
            super.failure(code, message);
            OpenActivityOp.dismisLoadingDialog(dialog);
            L.i("failure:" + code + "|message:" + message);
        }

        @Override
        public String getAction() {
            // The endpoint is the app host prefix joined with the pre-login path.
            return com.zalsabex.mobileh.datas.Constants.IP_APP
                    .concat(com.zalsabex.mobileh.datas.Constants.Login.preLoginAction);
        }

    };

    public void login(UserBean userBean) {
        // Passes commandlogin as the callback for the login request, so its success and failure
        // handlers run for this call.
        app.getiCommunicationService().Login(commandlogin, userBean);
    }

    private BaseCommand<RepLoginBean> commandlogin = new BaseCommand<RepLoginBean>() {

        @Override
        public void success(RepLoginBean result) {
            // Dismissed first so the dialog closes whatever the result, including a null one.
            OpenActivityOp.dismisLoadingDialog(dialog);
            if (result != null) {
                // The stored user record gets the password the user typed, taken from the view,
                // when that password is non-empty; otherwise the response is kept as returned.
                UserBean userBean = baseView.getUserBean();
                if (userBean != null) {
                    String password = userBean.getPassword();
                    if (!StringUtils.isEmpty(password)) {
                        result.setPassword(password);
                    }
                }
                app.setUserBean(result);
                ConfigureData.isLogin = true;
                T.showShort(LoginActivity.this, R.string.login_success);
                // Replaces the pre-login signing values with the per-user key and signature from
                // the login response.
                Constants.setSIGN_LK_AES(result.getAkey());
                Constants.setSIGN_LS_APP(result.getAsign());
                if (result.getUserNameEditState() == 1) {// 需要重新认证身份
                    // In this branch the activity stays open behind a tip dialog with no cancel
                    // button, and its one action opens the authentication screen; closeLoginType
                    // is not applied here.
                    OpenActivityOp
                            .openCommonTipDialog(
                                    LoginActivity.this,
                                    "欢迎回来",
                                    "为了您病历数据的安全\n需要重新认证身份后才能看到所有病历哦",
                                    true, "", "去申请",
                                    new CommonTipDialog.CommonTipDialogListener() {

                                        @Override
                                        public void submit() {
                                            OpenActivityOp
                                                    .openAuthentActivity(LoginActivity.this);
                                        }

                                        @Override
                                        public void cancel() {

                                        }
                                    }).showCancelButton(false);
                } else {
                    // Any other state closes the screen with no result data, and the main screen
                    // is opened only when the launcher asked for OpenMain.
                    OpenActivityOp.closeActivityForResultWithoutStyle(
                            LoginActivity.this, null);
                    if (closeLoginType == Types.CloseLoginType.OpenMain.value) {
                        OpenActivityOp.openMainActivity(LoginActivity.this);
                    }
                }
                // Runs in both branches once a non-null result has been saved.
                app.insertBaseStatistics();// 调用数据提交
            }
            L.i("success:" + result);
        }

        @Override
        public Class<RepLoginBean> getClz() {
            return RepLoginBean.class;
        }

        @Override
        public void error(Throwable throwable) {
            super.error(throwable);

        }

        @Override
        public void failure(int code, String message) {
            super.failure(code, message);
            OpenActivityOp.dismisLoadingDialog(dialog);
            // A failure closes the loading dialog and shows the server's message to the user.
            T.showShort(LoginActivity.this, message);
            L.i("failure:" + code + "|message:" + message);

        }

        @Override
        public String getAction() {
            // Same host prefix as pre-login, with the login path.
            return com.zalsabex.mobileh.datas.Constants.IP_APP
                    .concat(com.zalsabex.mobileh.datas.Constants.Login.LoginAction);
        }

    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results that come back OK are handled; any other result leaves this screen open.
        if (resultCode == RESULT_OK) {
            // 107: 将结果返回给调用方
            if (requestCode == 107) {
                OpenActivityOp.closeActivityForResultWithoutStyle(this, data);
            }
            // 116: 打开主页面
            else if (requestCode == 116) {
                // The main screen is opened before this screen closes itself with no result data.
                OpenActivityOp.openMainActivity(this);
                OpenActivityOp.closeActivityForResultWithoutStyle(this, null);

            }
        }
    }

    @Override
    protected Class<LoginView> getVuClass() {
        // Supplies LoginView as this screen's view type for the base class.
        return LoginView.class;
    }
}
