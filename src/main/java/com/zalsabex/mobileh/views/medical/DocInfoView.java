/*
 * Shows one doctor's profile screen. findViewByID inflates the layout, stores the activity and
 * caches the widgets. onCreateViewEnd then reads a department name and a doctor id from the
 * launching intent, sets the title, and posts a request for that doctor through deptcommand when
 * the id is present. On success the response replaces docBean and initData fills the fields. Every
 * callback path dismisses the progress dialog that fillData showed. findViewByID must run before
 * onCreateViewEnd, because the later steps use the activity and widgets it stores.
 */
package com.zalsabex.mobileh.views.medical;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsabex.base.handler.BitmapHandler;
import com.zalsabex.base.logic.view.BaseView;
import com.zalsabex.base.logic.view.FindByIDView;
import com.zalsabex.base.net.BaseCommand;
import com.zalsabex.base.net.RequestEntity;
import com.zalsabex.base.utils.CustomBitmapLoadCallBack;
import com.zalsabex.base.utils.StringUtils;
import com.zalsabex.base.widget.view.CircleImageView;
import com.zalsabex.mobileh.BaseApplication;
import com.zalsabex.mobileh.R;
import com.zalsabex.mobileh.activities.medical.DocInfoActivity;
import com.zalsabex.mobileh.beans.DocBean;
import com.zalsabex.mobileh.beans.request.book.ReqBookBean;
import com.zalsabex.mobileh.beans.request.dept.ReqUserInfoBean;
import com.zalsabex.mobileh.datas.Constants;
import com.zalsabex.mobileh.operates.OpenActivityOp;
import com.lidroid.xutils.BitmapUtils;

public class DocInfoView  implements FindByIDView, View.OnClickListener {
    private DocInfoActivity activity;
    private BaseApplication app;
    private ImageButton ibLeft;
    private TextView tvTitle;
    private BitmapUtils bitmapUtils;
    private CircleImageView iv_dept_img;
    private TextView tv_date;
    private TextView tv_location;
    private TextView tv_money;
    private TextView tv_doc_type;
    private TextView tv_doc_jobtitle;
    private TextView tv_doc_goodat;
    private TextView tv_doc_detail_intro;
    private DocBean docBean;
    private TextView tvName;
    private Button btnRight;
    private LinearLayout llProfessionalDoc;
    /**
     * Request callbacks for the doctor detail. docBean is replaced only when the result is
     * non-null, so a null success leaves the previous fields on screen. Success, error and failure
     * each dismiss the dialog opened in fillData, so none of these paths leaves it showing.
     */
    private BaseCommand<DocBean> deptcommand = new BaseCommand<DocBean>() {

        @Override
        public void success(DocBean result) {
            activity.dismisDialog();
            if (result != null) {
                docBean = result;
                initData();
            }
        }

        @Override
        public Class<DocBean> getClz() {
            return DocBean.class;
        }

        @Override
        public void error(Throwable throwable) {
            super.error(throwable);
            activity.dismisDialog();
        }

        @Override
        public void failure(int code, String message) {
            super.failure(code, message);
            activity.dismisDialog();
        }

        @Override
        public String getAction() {
            // Endpoint is the app base address with the reserve-doctors path appended.
            return Constants.IP_APP.concat(Constants.Appointment.ReserveDoctors);
        }
    };

    @Override
    public View findViewByID(Activity activity) {
        this.activity = (DocInfoActivity) activity;
        View view = activity.getLayoutInflater().inflate(R.layout.doc_info,
                null);
        ibLeft = (ImageButton) view.findViewById(R.id.btn_left);

        ibLeft.setOnClickListener(this);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        iv_dept_img = (CircleImageView) view.findViewById(R.id.iv_dept_img);
        tv_date = (TextView) view.findViewById(R.id.tv_date);
        tv_location = (TextView) view.findViewById(R.id.tv_location);
        tv_money = (TextView) view.findViewById(R.id.tv_money);
        tv_doc_type = (TextView) view.findViewById(R.id.tv_doc_type);
        tv_doc_jobtitle = (TextView) view.findViewById(R.id.tv_doc_jobtitle);
        tv_doc_goodat = (TextView) view.findViewById(R.id.tv_doc_goodat);
        tv_doc_detail_intro = (TextView) view.findViewById(R.id.tv_doc_detail_intro);
        btnRight = (Button) view.findViewById(R.id.btn_right);
        btnRight.setOnClickListener(this);
        tvName = (TextView) view.findViewById(R.id.tv_name);
        llProfessionalDoc = (LinearLayout) view.findViewById(R.id.ll_professional_doc);
        llProfessionalDoc.setOnClickListener(this);
        return view;
    }

    /**
     * The same default image covers both loading and load failure, so a broken portrait URL looks
     * the same as one still loading. RGB_565 stores 2 bytes per pixel instead of 4, with no alpha
     * channel. This must run before initData, which uses bitmapUtils.
     */
    private void initBitmapUtils() {
        bitmapUtils = BitmapHandler.getBitmapUtils(activity);
        bitmapUtils.configDefaultLoadingImage(R.drawable.doc_default_img);
        bitmapUtils.configDefaultLoadFailedImage(R.drawable.doc_default_img);
        bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
        bitmapUtils.configDiskCacheEnabled(true);
    }

    @Override
    public void onCreateViewEnd(Activity activity) {
        app = ((BaseApplication) activity.getApplication());
        initBitmapUtils();
        // The right-hand header button is not used on this screen.
        btnRight.setVisibility(View.GONE);
        Intent intent = activity.getIntent();
        String deptName = intent.getStringExtra("intent_data");
        String docTid = intent.getStringExtra("intent_data_sec");
        if (!StringUtils.isEmpty(deptName)) {
            // The department name gets the suffix 专家, so the extra 内科 gives the title 内科专家.
            tvTitle.setText(deptName + "专家");
        }
        if (!StringUtils.isEmpty(docTid)) {
            // Without a doctor id no request is sent, and every field keeps the text from the
            // layout.
            fillData(docTid);
        }
    }

    /**
     * Expects docBean to be non-null; it is called only from the success callback after the null
     * check. Each field is written only when its value is non-empty, so an empty value leaves the
     * layout's default text in place.
     */
    public void initData() {
        // 工作日
        if (!StringUtils.isEmpty(docBean.getWorkTime())) {
            String[] weeks = activity.getResources()
                    .getStringArray(R.array.weeks);
            String workTime = docBean.getWorkTime();
            StringBuffer sb = new StringBuffer();
            // Each weekday name from R.array.weeks is tested as a substring of workTime. A name
            // that is found is coloured blue and one that is not is coloured grey, and each is
            // followed by a space. If workTime names only the first and third entries, just those
            // two show in blue.
            for (int i = 0; i < weeks.length; i++) {
                if (workTime.contains(weeks[i])) {
                    sb.append("<font color='#0189D0'>" + weeks[i]+ "</font> ");
                } else {
                    sb.append("<font color='#9D9D9D'>" + weeks[i] + "</font> ");
                }
            }
            // Html.fromHtml turns the font tags into coloured spans.
            tv_date.setText(Html.fromHtml(sb.toString()));
        }

        // 单位
        if (!StringUtils.isEmpty(docBean.getWorkUnit())) {
            tv_location.setText(docBean.getWorkUnit());
        }
        // 费用
        if (!StringUtils.isEmpty(docBean.getDoctorPriceStr())) {
            // The yuan unit 元 is appended to the price string.
            tv_money.setText(docBean.getDoctorPriceStr().concat("元"));
        }
        // 名字
        if (!StringUtils.isEmpty(docBean.getDisplayName())) {
            tvName.setText(docBean.getDisplayName());
        }
        // 等级
        if (!StringUtils.isEmpty(docBean.getLevelName())) {
            tv_doc_jobtitle.setText(docBean.getLevelName());
        }
        // 擅长
        if (!StringUtils.isEmpty(docBean.getAdept())) {
            tv_doc_goodat.setText("擅长：" + docBean.getAdept());
        }
        // 简介
        if (!StringUtils.isEmpty(docBean.getDescrip())) {
            tv_doc_detail_intro.setText(docBean.getDescrip());
        }
        // 头像
        String protrait = docBean.getPortrait();
        // An empty portrait skips the network load and shows the default drawable directly.
        if (!StringUtils.isEmpty(protrait)) {
            bitmapUtils.display(iv_dept_img,
                    protrait,
                    new CustomBitmapLoadCallBack());
        } else {
            iv_dept_img.setImageResource(R.drawable.doc_default_img);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_left) {
            OpenActivityOp.closeActivity(activity);
        } else if (v.getId() == R.id.ll_professional_doc) {
            // docBean is still null if the detail request has not finished or has failed. In that
            // case an empty ReqBookBean and a null docBean are passed on. Otherwise the doctor's
            // code is copied into the deptCode field.
            ReqBookBean reqBookBean = new ReqBookBean();
            if (docBean != null) {
                reqBookBean.setTitleName(docBean.getDisplayName());
                reqBookBean.setDeptCode(docBean.getDoctorCode());
                reqBookBean.setPrice(docBean.getDoctorPrice());
                reqBookBean.setPriceStr(docBean.getDoctorPriceStr());
            }
            OpenActivityOp.openVisitTimeActivity(
                    activity, Constants.BOOK_DOCTOR, reqBookBean, docBean, null);
        }
    }

    @Override
    public BaseView.FindViewType getFindViewType() {
        return BaseView.FindViewType.GetByID;
    }

    /**
     * Shows the dialog before posting, and the callbacks close it. The request carries the doctor
     * id as tid and the institution code from the application. It depends on app, which
     * onCreateViewEnd sets before calling this.
     */
    private void fillData(String doctid) {
        activity.showDialog();
        ReqUserInfoBean reqUserInfoBean = new ReqUserInfoBean();
        reqUserInfoBean.setTid(doctid);
        reqUserInfoBean.setInstitutionCode(app.getHisCode());
        RequestEntity<DocBean> req = deptcommand.request(reqUserInfoBean);
        req.post();
    }
}
