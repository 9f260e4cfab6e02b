/*
 * Follow-up agreement screen. It reads the logged-in user from the application, sizes spacers and
 * a background picture as fractions of the screen height, and offers an install button, an
 * agreement checkbox and an agreement link. With the checkbox ticked, the install button first
 * posts common.appInitRop.getKey and stores the returned download address and keys in static
 * fields. It then posts a registration with the stored user's phone and signed password and, when
 * the result code is "0000", opens the download address and finishes. Unticked, it opens
 * apkDownloadUrl if set and finishes with RESULT_OK. The checkbox is held in a static field so the
 * static checkChecked can read it.
 */
package com.zalsabex.mobileh.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsabex.base.utils.ImageUtils;
import com.zalsabex.base.utils.L;
import com.zalsabex.base.utils.QEncodeUtil;
import com.zalsabex.base.utils.ScreenUtils;
import com.zalsabex.base.utils.StringUtils;
import com.zalsabex.channel.register.bean.ResultBaseBean;
import com.zalsabex.channel.register.data.Constants;
import com.zalsabex.channel.register.net.RequestHandler;
import com.zalsabex.channel.register.net.RequestResultCallback;
import com.zalsabex.mobileh.BaseApplication;
import com.zalsabex.mobileh.R;
import com.zalsabex.mobileh.activities.more.WebViewActivity;
import com.zalsabex.mobileh.beans.channel.GetKeyBean;
import com.zalsabex.mobileh.beans.response.RepLoginBean;

import java.util.HashMap;

/**
 * 随访协议有关
 */
public class FollowUpAcitivity extends Activity implements
        View.OnClickListener {
    /** 屏幕高度 */
    private int screenHeight;
    /** 屏幕宽度 */
    private int screenWidth;
    /** 上下文 */
    private Context context;
    /** 登录用户信息 */
    private RepLoginBean loginBean;
    /** 手机号 */
    private String mobile;
    /** 密码 */
    private String password;
    /** 密码 */
    private String loginpassword;
    /** 基本控件 */
    private TextView tv_title;
    /**  协议文字*/
    private TextView tvfollowupAgree;
    /** 按钮 */
    private Button btn_right;
    private String paycode;
    /** 上一页 */
    private ImageButton btnLeft;
    /** 下一页 */
    private Button btnRight;
    /** 控件 */
    private View space_a, space_b, space_c, space_d;
    /** 背景图片 */
    private ImageView ivPicture;
    /** 安装视频 */
    private Button btnInstail;
    /** 应用app */
    private BaseApplication app;
    /** 视频问诊下载地址 */
    public static String apkDownloadUrl = "";
    /** checkBox */
    private static CheckBox cb_followup_Agree;

    @Override
    protected void onDestroy() {
        // The static checkbox field outlives this activity; it is cleared only when the checkbox
        // belongs to this instance, so a newer instance that already replaced it keeps its own.
        if (cb_followup_Agree != null && cb_followup_Agree.getContext() == this) {
            cb_followup_Agree = null;
        }
        super.onDestroy();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_up);
        screenHeight = ScreenUtils.getScreenHeight(this);
        screenWidth = ScreenUtils.getScreenWidth(this);
        context = this;
        app = (BaseApplication) getApplication();
        if (app != null) {
            loginBean = app.getUserBean();
        }
        // mobile and password come from the stored login; a missing application or login leaves
        // both null.
        if (loginBean != null) {
            mobile = loginBean.getUserName();
            password = loginBean.getPassword();
        }
        Intent intent = getIntent();
        // The intent's "password" extra then replaces the stored password, and sets it to null
        // when the extra is absent.
        password = intent.getStringExtra("password");
        // initView must run before initData and addEvent, since both use the views it looks up.
        initView();
        initData();
        addEvent();

    }

    /**
     * 初始化Title
     *
     * @param title
     */
    public void initTitle(String title) {
        // btn_right and btnRight are looked up from the same id, so both refer to one view, which
        // is hidden and has its text cleared.
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(title);
        btn_right = (Button) findViewById(R.id.btn_right);
        btn_right.setVisibility(View.GONE);
        btnLeft = (ImageButton) this.findViewById(R.id.btn_left);
        btnRight = (Button) this.findViewById(R.id.btn_right);
        btnRight.setText("");
        tvfollowupAgree = (TextView) this.findViewById(R.id.tvfollowUpAgree);
        String followupAgreeDetail = this.getResources().getString(
                R.string.followup_agree_detail);
        String followupAgree = this.getResources()
                .getString(R.string.followup_agree);
        // Html.fromHtml renders the detail text in grey and the agreement name in a highlight
        // colour within one TextView.
        tvfollowupAgree.setText(Html.fromHtml("<font color='#9e9e9e'>"
                + followupAgreeDetail + "</font>" + "<font color='#c44581'>"
                + followupAgree + "</font>"));
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button finishes without setting a result.
                finish();
            }
        });
    }

    /**
     * 初始化view
     */
    private void initView() {
        space_a = findViewById(R.id.view_a);
        space_b = findViewById(R.id.view_b);
        space_c = findViewById(R.id.view_c);
        space_d = findViewById(R.id.view_d);
        btnInstail = (Button) this.findViewById(R.id.btn_followup_instail);
        // Assigning the static field makes this instance's checkbox the one checkChecked reads.
        cb_followup_Agree = (CheckBox) findViewById(R.id.cbfollowupAgree);
        ivPicture = (ImageView) this.findViewById(R.id.iv_picture);
        this.initTitle("诊后随访");
    }

    private void initData() {
        //间隔
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) space_a
                .getLayoutParams();
        // Example on a 1920-pixel-high screen: the spacers become 201, 153, 115 and 57 pixels
        // (1920 * 0.105 = 201.6, and so on, each truncated).
        params1.height = (int) (screenHeight * 0.105f);
        space_a.setLayoutParams(params1);
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) space_b
                .getLayoutParams();
        params2.height = (int) (screenHeight * 0.08f);
        space_b.setLayoutParams(params2);
        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) space_c
                .getLayoutParams();
        params3.height = (int) (screenHeight * 0.06f);
        space_c.setLayoutParams(params3);
        LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) space_d
                .getLayoutParams();
        params4.height = (int) (screenHeight * 0.030f);
        space_d.setLayoutParams(params4);

        //////////////////imageView//////////////////////
        //获得目标图片的尺寸
        int[] pictureSize = ImageUtils.getImageSize(getResources(), R
                .drawable.def_followup_bg);
        // A null size leaves the picture at its layout size; otherwise it is sized as on the
        // registration result screen.
        if (pictureSize != null) {
            //缩放后高度
            int pictureHeight = (int) (screenHeight * 0.296f);
            // Target height is 29.6% of the screen, e.g. 568 pixels for 1920 (568.32 truncated).
            int resultImageHeight = pictureHeight;
            //根据缩放后高度得到宽度
            int pictureWidth = ImageUtils.getWidthByHeight(new float[]{
                    pictureSize[0], pictureSize[1]}, pictureHeight);
            int resultImageWidth;
            //如果宽度超过屏幕宽度的话则重新根据屏幕宽度设置
            if (pictureWidth > screenWidth) {
                // The width is capped to the screen and the height recomputed from it and the
                // picture's size.
                resultImageWidth = screenWidth;
                //此时截取屏幕宽度重新获得高度
                resultImageHeight = ImageUtils.getHeightByWidth(new float[]{
                        pictureSize[0], pictureSize[1]}, resultImageWidth);
            } else {
                resultImageWidth = pictureWidth;
            }
            LinearLayout.LayoutParams imageParam = (LinearLayout.LayoutParams) ivPicture
                    .getLayoutParams();

            imageParam.height = resultImageHeight;
            imageParam.width = resultImageWidth;
            ivPicture.setLayoutParams(imageParam);


        }
    }

    private void addEvent() {
        this.btnInstail.setOnClickListener(this);
        this.cb_followup_Agree.setOnClickListener(this);
        this.tvfollowupAgree.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 安装视频问诊
            case R.id.btn_followup_instail:
                // Ticked: fetch the address and keys, then register; unticked: skip both requests.
                if (this.checkChecked()) {
                    //请求下载地址后进行注册
                    this.initRequest();
                } else {
                    //调用手机浏览器，进行下载apk安装到客户端
                    Intent intent;
                    // When apkDownloadUrl is empty no viewer opens, but the screen still finishes
                    // with RESULT_OK.
                    if (!StringUtils.isEmpty(apkDownloadUrl)) {
                        Uri uri = Uri.parse(apkDownloadUrl);
                        intent = new Intent(android.content.Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                    intent = new Intent();
                    if (!StringUtils.isEmpty(mobile)) {
                        intent.putExtra("INTENT_DATA", mobile);
                    }
                    intent.putExtra("INTENT_DATA_SEC", "1000");
                    this.setResult(RESULT_OK);
                    this.finish();
                }
                break;

            case R.id.cbfollowupAgree:
                // The return value is ignored; the checkbox toggles itself on click.
                this.checkChecked();
                break;
            case R.id.tvfollowUpAgree:
                //点击文字跳转到相关的协议界面
                Intent intent = new Intent(this, WebViewActivity.class);
                // WebViewActivity receives the agreement page address and its title as extras.
                intent.putExtra("intent_data_sec", "http://api.agreement.example/resources/use_agreement_pt.html");
                intent.putExtra("intent_data_thr", "注册协议条款");
                this.startActivity(intent);
                break;
            default:
                break;

        }
    }

    /**
     * 判断 checkbox是否勾选
     *
     * @return
     */
    public static boolean checkChecked() {
        // Static, so it reads whichever checkbox initView stored last; it must be called only
        // while such a checkbox is stored.
        return cb_followup_Agree.isChecked();
    }

    /**
     * 获取下载地址和密钥，之后发出注册请求
     */
    public void initRequest() {
        // The parameters are empty. After any success, including a null result or null data, the
        // code goes on to inRequest, and apkDownloadUrl then keeps its earlier value.
        RequestResultCallback<GetKeyBean> callback = new RequestResultCallback<GetKeyBean>(this) {
            @Override
            public void onSuccess(ResultBaseBean<GetKeyBean> result) {
                if (result != null) {
                    GetKeyBean key = result.getData();
                    if (key != null) {
                        String downloadUrl = key.getAskdrUrl();
                        // The keys go into static fields of the channel register Constants class
                        // and are shared beyond this screen.
                        Constants.commonSecretKey = key.getCommonSecretKey();
                        Constants.commonSignKey = key.getCommonSignKey();
                        FollowUpAcitivity.apkDownloadUrl = downloadUrl;
                    }
                }
                FollowUpAcitivity.this.inRequest();
            }

            // Failure is ignored: the screen stays open and no registration is sent.
            @Override
            public void onFaild(String code, String msg) {
            }
        };
        HashMap<String, String> reqParms = new HashMap<String, String>();
        RequestHandler gethandler = new RequestHandler("common.appInitRop.getKey", reqParms, callback);
        gethandler.post(this);
    }

    /**
     * 发出注册请求，成功后打开下载地址
     */
    private void inRequest() {
        RequestResultCallback<String> callback = new RequestResultCallback<String>(this) {
            @Override
            public void onSuccess(ResultBaseBean<String> result) {
                if (result != null) {
                    L.i("Test", "result=====" + result.getCode() + "=====" + result.getMsg());
                    // Only this result code opens the download address; any other code leaves the
                    // screen open.
                    if ("0000".equals(result.getCode())) {
                        Uri uri = Uri.parse(FollowUpAcitivity.apkDownloadUrl);
                        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, uri);
                        FollowUpAcitivity.this.startActivity(intent);
                        FollowUpAcitivity.this.finish();
                        intent = new Intent();
                        if (!StringUtils.isEmpty(FollowUpAcitivity.this.mobile)) {
                            intent.putExtra("INTENT_DATA", FollowUpAcitivity.this.mobile);
                        }
                        intent.putExtra("INTENT_DATA_SEC", "1000");
                        FollowUpAcitivity.this.finish();
                    }
                }
            }

            @Override
            public void onFaild(String code, String msg) {
            }
        };
        L.d("Test", "===========++++++++====" + mobile);
        HashMap<String, String> reqParms = new HashMap<String, String>();
        // The request is sent only when the stored login has both a phone and a password, and it
        // uses that password, not the one taken from the intent.
        if (loginBean != null) {
            String phoneNo = loginBean.getUserName();
            String password = loginBean.getPassword();
            if (!StringUtils.isEmpty(phoneNo) && !StringUtils.isEmpty(password)) {
                reqParms.put("countryCode", "86");
                reqParms.put("phone", phoneNo);
                reqParms.put("source", "9");
                reqParms.put("userRole", "0");
                // The password goes through QEncodeUtil.createSign before sending, not in its
                // typed form.
                reqParms.put("userPwd", QEncodeUtil.createSign(password));
                RequestHandler handler = new RequestHandler("ucenter.userInfo.chn_common_register", reqParms, callback);
                handler.post(this);
            }
        }
    }

}
