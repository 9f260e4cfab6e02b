/*
 * Result screen after a registration or follow-up step. The intent's "type" extra picks the title
 * and the action text, and five spacer views plus the picture are sized as fractions of the screen
 * height, so the layout scales with the device. Tapping the action text for type 2 launches the
 * installed package named in onClick, passing the phone number. For other types it opens
 * apkDownloadUrl in a viewer. Either way the screen then finishes with RESULT_OK. The done button
 * closes through OpenActivityOp.
 */
package com.zalsabex.mobileh.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsabex.base.utils.AppUtils;
import com.zalsabex.base.utils.ImageUtils;
import com.zalsabex.base.utils.L;
import com.zalsabex.base.utils.ScreenUtils;
import com.zalsabex.base.utils.StringUtils;
import com.zalsabex.base.widget.view.CustomDialog;
import com.zalsabex.mobileh.R;
import com.zalsabex.mobileh.operates.OpenActivityOp;

/**
 * 渠道注册成功界面，填充注册成功跳转过来的界面
 */
public class ChannelRegisterSucceedAcitivity extends Activity implements View.OnClickListener {

    /** 注册成功 */
    public static final int PAGE_TYPE1 = 1;
    /** 随访成功 */
    public static final int PAGE_TYPE2 = 2;
    /** 数字注册成功 */
    public static final int PAGE_TYPE3 = 3;
    /** 视频问诊下载地址 */
    public static String apkDownloadUrl = "";
    /** 页面类型 */
    private int type;
    /**
     * Spacers between the blocks of the layout; initData replaces their heights with fractions of
     * the screen height.
     */
    private View vSpace_a;
    private View vSpace_b;
    private View vSpace_c;
    private View vSpace_d;
    private View vSpace_e;
    /** 标题 */
    private TextView tvTitle;
    /** 提示文字 */
    private TextView tvPrompt;
    /** 安装视频 */
    private TextView tvInstall;
    /**  背景*/
    private ImageView ivPicture;
    /** 完成 */
    private Button btnOk;
    /** 屏幕高度 */
    private int screenHeight = 0;
    /** 屏幕宽度 */
    private int screenWidth = 0;
    /** 等待框 */
    private CustomDialog dialog;
    /**注册手机号*/
    private String registerPhoneNo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findView looks up views in it, and the screen size must be
        // read before initData uses it.
        setContentView(R.layout.activity_channel_reister_succeed);
        screenHeight = ScreenUtils.getScreenHeight(this);
        screenWidth = ScreenUtils.getScreenWidth(this);
        // May be null when the extra is absent; onClick checks it before passing it on.
        registerPhoneNo =getIntent().getStringExtra("intent_data_sec");
        findView();
        initData();
        addEvent();
    }

    /**
     * findVIew
     */
    private void findView() {
        vSpace_a = findViewById(R.id.space_a);
        vSpace_b = findViewById(R.id.space_b);
        vSpace_c = findViewById(R.id.space_c);
        vSpace_d = findViewById(R.id.space_d);
        vSpace_e = findViewById(R.id.space_e);
        tvTitle = (TextView) findViewById(R.id.tv_channel_title);
        tvPrompt = (TextView) findViewById(R.id.tv_channel_prompt);
        tvInstall = (TextView) findViewById(R.id.tv_install);
        ivPicture = (ImageView) findViewById(R.id.iv_picture);
        btnOk = (Button) findViewById(R.id.btn_ok);
        bindTitleToView();
    }

    /**
     * 数据绑定到VIEW上
     */
    private void bindTitleToView() {
        // A missing extra gives 0, which matches no case, so the title and the action text become
        // empty strings.
        type = getIntent().getIntExtra("type", 0);
        String title = "";
        String btnText = "";
        switch (type) {
            //注册成功
            case PAGE_TYPE1:
                title = getResources().getString(R.string.reister_succeed);
                btnText = getResources().getString(R.string.channel_install);
                break;
            //随访成功
            case PAGE_TYPE2:
                title = getResources().getString(R.string.reister_succeed_title);
                btnText = getResources().getString(R.string.follow_up_visit);
                break;
            //数字健康卡注册成功
            case PAGE_TYPE3:
                title = getResources().getString(R.string.reister_succeed_title);
                btnText = getResources().getString(R.string.channel_install);

                break;
        }
        tvTitle.setText(title);
        tvInstall.setText(btnText);
    }

    private void addEvent() {
        btnOk.setOnClickListener(this);
        tvInstall.setOnClickListener(this);
    }

    /**
     * initData
     */
    private void initData() {
        //A
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) vSpace_a
                .getLayoutParams();
        //A点的高度 = 手机屏幕的高度  * 14 %.
        params1.height = (int) (screenHeight * 0.14f);
        // Example on a 1920-pixel-high screen: A is 268 (1920 * 0.14 = 268.8, truncated), B 63, C
        // 159, D 44 and E 107 pixels.
        vSpace_a.setLayoutParams(params1);
        L.d("params1===========" + (screenHeight * 0.14f));
        //B
        int titleHeight = (int) (screenHeight * 0.033f);
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) vSpace_b
                .getLayoutParams();
        params2.height = titleHeight;
        vSpace_b.setLayoutParams(params2);
        L.d("params2==========" + titleHeight);
        //C
        int promptHeight = (int) (screenHeight * 0.083f);
        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) vSpace_c
                .getLayoutParams();
        params3.height = promptHeight;
        vSpace_c.setLayoutParams(params3);
        //D
        int installHeight = (int) (screenHeight * 0.023f);
        LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) vSpace_d
                .getLayoutParams();
        params4.height = installHeight;
        vSpace_d.setLayoutParams(params4);
        //E
        LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams) vSpace_e.getLayoutParams();
        params5.height = (int) (screenHeight * 0.056f);
        vSpace_e.setLayoutParams(params5);
        ////////////////imageView/////////////
        //获得目标图片的尺寸
        int[] pictureSize = ImageUtils.getImageSize(getResources(), R
                .drawable.picture);
        // getImageSize may return null, in which case the picture keeps the size given by the
        // layout.
        if (pictureSize != null) {
            //缩放后高度
            int pictureHeight = (int) (screenHeight * 0.29f);
            // The target height is 29% of the screen, e.g. 556 pixels on a 1920-pixel-high screen,
            // and the width is derived from it and the picture's own size.
            int resultImageHeight = pictureHeight;
            //根据缩放后高度得到宽度
            int pictureWidth = ImageUtils.getWidthByHeight(new float[]{
                    pictureSize[0], pictureSize[1]}, pictureHeight);
            int resultImageWidth;
            //如果宽度超过屏幕宽度的话则重新根据屏幕宽度设置
            if (pictureWidth > screenWidth) {
                // Capping the width keeps the picture on screen; the height is then recomputed
                // from the capped width and the picture's size.
                resultImageWidth = screenWidth;
                //此时截取屏幕宽度重新获得高度
                resultImageHeight = ImageUtils.getHeightByWidth(new float[]{
                        pictureSize[0], pictureSize[1]}, resultImageWidth);
            } else {
                resultImageWidth = pictureWidth;
            }
            LinearLayout.LayoutParams imageParam = (LinearLayout.LayoutParams) ivPicture
                    .getLayoutParams();
            imageParam.width = resultImageWidth;
            imageParam.height = resultImageHeight;
            ivPicture.setLayoutParams(imageParam);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //安装跳转
            case R.id.tv_install:
                // Only PAGE_TYPE2 launches another app; types 1, 3 and any other value open the
                // download address.
                switch (type) {
                    case PAGE_TYPE2:
                        final String pageName = "com.zalsabex.askdr";
                        // If the package is not installed, nothing happens and the screen stays
                        // open.
                        if(AppUtils.checkPackage(this,pageName)){
                            Intent intent = this.getPackageManager().getLaunchIntentForPackage(pageName);
                            if (!StringUtils.isEmpty(registerPhoneNo)) {
                                intent.putExtra("INTENT_DATA", registerPhoneNo);
                            }
                            // A fixed second extra is sent together with the optional phone
                            // number.
                            intent.putExtra("INTENT_DATA_SEC", "1000");
                            this.startActivity(intent);
                            intent = new Intent();
                            // RESULT_OK is set without data before finishing.
                            this.setResult(RESULT_OK);
                            this.finish();
                        }
                        break;
                    default:
                        //打开apk下载地址
                        if (!StringUtils.isEmpty(apkDownloadUrl)) {
                            // With an empty apkDownloadUrl the tap does nothing and the screen
                            // stays open.
                            Uri uri = Uri.parse(apkDownloadUrl);
                            Intent intent = new Intent(android.content.Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                            intent = new Intent();
                            this.setResult(RESULT_OK);
                            this.finish();
                        }
                        break;
                }
                break;
            //完成
            case R.id.btn_ok:
                // The done button passes null as the result data.
                OpenActivityOp.closeActivityForResult(this, null);
                break;
        }
    }

}
