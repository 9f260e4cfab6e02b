/*
 * Drives a login form with two clearable fields for a mobile number and a password, a next button
 * enabled only while both are valid, and header buttons that navigate away. Every text change in
 * either field reruns checkInputLogin. That method returns validity for StyleOp.changeButtonState
 * and, on success, stores a new UserBean. Tapping next checks again and calls activity.preLogin().
 * Login() later passes the stored bean to activity.login.
 */
package com.zalsabex.mobileh.views;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.base.logic.view.BaseView;
import com.zalsabex.base.logic.view.FindByIDView;
import com.zalsabex.base.utils.StringUtils;
import com.zalsabex.base.widget.view.ClearEditText;
import com.zalsabex.base.widget.view.TextChangeListener;
import com.zalsabex.mobileh.R;
import com.zalsabex.mobileh.activities.LoginActivity;
import com.zalsabex.mobileh.beans.UserBean;
import com.zalsabex.mobileh.operates.OpenActivityOp;
import com.zalsabex.mobileh.operates.StyleOp;

/**
 * 登录模块
 *
 */
public class LoginView implements FindByIDView, View.OnClickListener, TextChangeListener {
    /**
     * Cast from the Activity given to findViewByID, so this view works only inside LoginActivity;
     * any other activity makes the cast throw.
     */
    public LoginActivity activity;
    private ClearEditText etLogin;
    private ClearEditText etPassword;
    private TextView tvForgetPassword;
    private ImageButton btnLeft;
    private TextView tvTitle;
    private Button btnRight;
    private Button btnNext;
    /**
     * The last valid name and password pair. Only checkInputLogin sets it, and nothing clears it,
     * so it can outlive a later invalid edit.
     */
    private UserBean userBean;
    private ImageView ivDel;

    /*
     * init view
     */
    public View findViewByID(Activity activity) {
        this.activity = (LoginActivity) activity;
        View rootView = activity.getLayoutInflater().inflate(R.layout.login_view, null);
        btnLeft = (ImageButton) rootView.findViewById(R.id.btn_left);
        btnRight = (Button) rootView.findViewById(R.id.btn_right);
        tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        btnNext = (Button) rootView.findViewById(R.id.btn_next);
        etLogin = (ClearEditText) rootView.findViewById(R.id.et_login_name);
        // Both fields report edits back to this class through onTextChanged, which re-evaluates
        // the next button.
        etLogin.setClearDrawableID(R.drawable.del_selector);
        etLogin.setOnTextChangeListener(this);
        etPassword = (ClearEditText) rootView.findViewById(R.id.et_password);
        etPassword.setClearDrawableID(R.drawable.del_selector);
        etPassword.setOnTextChangeListener(this);
        tvForgetPassword = (TextView) rootView.findViewById(R.id.tv_forget_password);
        tvForgetPassword.setOnClickListener(this);
        btnLeft.setOnClickListener(this);
        btnRight.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onCreateViewEnd(Activity activity) {
        // Sets the button's starting state once the view exists, because no text change has fired
        // yet.
        StyleOp.changeButtonState(activity, btnNext, checkInputLogin());
    }

    public void onClick(View v) {
        if (v.getId() == R.id.btn_left) {
            // The left header button closes this screen and then opens the main activity.
            OpenActivityOp.closeActivityByBottom(activity);
            OpenActivityOp.openMainActivity(activity);
        } else if (v.getId() == R.id.btn_next) {
            if (checkInputLogin()) {
                activity.preLogin();
            }
        } else if (v.getId() == R.id.btn_right) {
            OpenActivityOp.openRegisterActivity(activity);
        } else if (v.getId() == R.id.tv_forget_password) {
            // Passes whatever login name is typed, valid or not, to the forgot-password screen.
            OpenActivityOp.openForPasswordActivity(activity, etLogin.getText().toString());
        }
    }

    public void Login() {
        // Does nothing while userBean is null, that is, until some valid input has been entered.
        if (userBean != null) {
            activity.login(userBean);
        }
    }

    public UserBean getUserBean() {
        return userBean;
    }

    /**
     * Validates the mobile number and password and builds the user bean when both are valid.
     */
    private boolean checkInputLogin() {
        boolean flag = false;
        String loginName = etLogin.getText().toString();
        // The password is checked only after the name is non-empty and passes
        // StringUtils.isMobile. A bad name therefore returns false without reading the password.
        if (!StringUtils.isEmpty(loginName) && StringUtils.isMobile(loginName)) {
            String password = etPassword.getText().toString();
            if (!StringUtils.isEmpty(password)) {
                // Accepts six to twelve ASCII letters or digits. For example, "abc123" passes,
                // while "abc12" (too short) and "abc_123" (underscore) fail.
                String ptn = "^[0-9a-zA-Z]{6,12}$";
                if (password.matches(ptn)) {
                    // A fresh bean is built on every valid edit, replacing the previous one.
                    userBean = new UserBean(loginName, password);
                    flag = true;
                }
            }
        }
        return flag;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 3:
                        data.getStringExtra("photoPath");
                        break;
                }
                break;
        }
    }

    @Override
    public void onTextChanged(ClearEditText view, CharSequence s, int start, int before,
                              int count) {
        StyleOp.changeButtonState(activity, btnNext, checkInputLogin());
    }

    @Override
    public BaseView.FindViewType getFindViewType() {
        return BaseView.FindViewType.GetByID;
    }
}
