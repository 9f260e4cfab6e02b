/*
 * Shows a department's details screen. onCreateViewEnd reads a tid from the intent's "intent_data"
 * extra and posts a detail request. When deptcommand.success gets a non-null DeptBean, it stores
 * the bean and InitData fills the title, schedule, floor and price texts and builds an image pager
 * with a row of dot indicators. findViewByID must run before onCreateViewEnd, since it binds the
 * widgets and sets up image loading. Tapping the normal-department row opens the visit time screen
 * with a booking request built from the loaded bean, and the left button closes the activity.
 */
package com.zalsabex.mobileh.views.medical;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import com.zalsabex.mobileh.activities.medical.SpecialDeptActivity;
import com.zalsabex.mobileh.adapters.SpecialDeptViewPageAdpater;
import com.zalsabex.mobileh.beans.DeptBean;
import com.zalsabex.mobileh.beans.ImageListBean;
import com.zalsabex.mobileh.beans.request.book.ReqBookBean;
import com.zalsabex.mobileh.beans.request.dept.ReqDeptInfoBean;
import com.zalsabex.mobileh.datas.Constants;
import com.zalsabex.mobileh.operates.OpenActivityOp;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Remark:专家号
 */
public class SpecialDeptView implements FindByIDView,OnClickListener{
    private ImageButton ibLeft;
    private TextView tvTitle;
    private Button btnRight;

    private LinearLayout llNormalDept;
    private CircleImageView ivDeptImg;
    private TextView tvDeptName;
    private TextView tvDate;
    private TextView tvLocation;
    private TextView tvMoney;
    private ViewPager vp_sp_dept;
    private TextView tv_dept_type;
    private SpecialDeptViewPageAdpater pageAdpater;
    private List<View> viewList;
    private LinearLayout ll_sp_circle;
    private List<ImageView> circleImgList;
    private SpecialDeptActivity activity;
    private DeptBean deptBean;
    private BaseApplication app;
	/**
	 * Static, so one loader is shared by every instance, and each findViewByID reconfigures it.
	 */
	private static BitmapUtils bitmapUtils;

    /**
     * Inflates the layout, binds the header, department and pager widgets, and registers this
     * object as the click listener for the left button, right button and normal-department row.
     */
    @Override
    public View findViewByID(Activity activity) {
        app = (BaseApplication)activity.getApplication();
        View view = activity.getLayoutInflater().inflate(R.layout.special_dept_view,null);
        ibLeft = (ImageButton) view.findViewById(R.id.btn_left);
        ibLeft.setOnClickListener(this);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        btnRight = (Button) view.findViewById(R.id.btn_right);
        btnRight.setOnClickListener(this);

        ivDeptImg  = (CircleImageView) view.findViewById(R.id.iv_dept_img);
        tv_dept_type  = (TextView) view.findViewById(R.id.tv_dept_type);
        tvDeptName = (TextView) view.findViewById(R.id.tv_name);
        tvDate = (TextView) view.findViewById(R.id.tv_date);
        tvLocation = (TextView) view.findViewById(R.id.tv_location);
        llNormalDept = (LinearLayout) view.findViewById(R.id.ll_normal_dept);
        llNormalDept.setOnClickListener(this);
        tvMoney = (TextView) view.findViewById(R.id.tv_money);

        vp_sp_dept = (ViewPager) view.findViewById(R.id.vp_sp_dept);
        viewList = new ArrayList<View>();

        ll_sp_circle = (LinearLayout) view.findViewById(R.id.ll_sp_circle);

        // Must be assigned before initBitmapUtils, which passes the activity to BitmapHandler.
        this.activity = (SpecialDeptActivity) activity;
        initBitmapUtils();

        return view;
    }

    /**
     * The right button is hidden. The request is sent from here, so the data arrives
     * asynchronously after the view already exists.
     */
    @Override
    public void onCreateViewEnd(Activity activity) {
        this.activity = (SpecialDeptActivity) activity;
        btnRight.setVisibility(View.GONE);

        String deptTid = activity.getIntent().getStringExtra("intent_data");
        getDeptData(deptTid);

    }

    /**
     * Builds one indicator dot: a transparent background, the gray circle drawable and 8 pixels of
     * padding on each side.
     */
    public ImageView getCircleImgViewNewInstance(){
        ImageView imgV = new ImageView(activity);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        imgV.setLayoutParams(params);
        imgV.setBackgroundColor(Color.parseColor("#00000000"));
        imgV.setImageDrawable(activity.getResources().getDrawable(R.drawable.circle_gray));
        imgV.setPadding(8, 8, 8, 8);
        return imgV;
    }
    /**
     * The same placeholder is shown while an image loads and when the load fails.
     */
    private void initBitmapUtils(){
		bitmapUtils = BitmapHandler.getBitmapUtils(activity);
		bitmapUtils.configDefaultLoadingImage(R.drawable.vip_room_default);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.vip_room_default);
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
	}

    /**
     * Does nothing until success has stored deptBean. A null image list skips the pager entirely.
     * An empty list gives one page with the default background and one dot; otherwise each image
     * adds one page and one dot in order, so dot j always matches page j.
     */
    public void InitData(){
        if(null != deptBean){
            List<ImageListBean> imgList = deptBean.getImageList();
            if(null != imgList){
                if(imgList.isEmpty()){
                    View vpItem = activity.getLayoutInflater().inflate(R.layout.item_vp_sp_detp,null);
                    ImageView vpImgHeaderIV = (ImageView) vpItem.findViewById(R.id.iv_spical_head_bg);
                    vpImgHeaderIV.setBackgroundResource(R.drawable.default_bg);
                    viewList.add(vpItem);
                    ll_sp_circle.addView(getCircleImgViewNewInstance());
                }else {
                    for (ImageListBean imgBean : imgList) {
                       View vpItem = activity.getLayoutInflater().inflate(R.layout.item_vp_sp_detp,null);
                       ImageView vpImgHeaderIV = (ImageView) vpItem.findViewById(R.id.iv_spical_head_bg);
                       bitmapUtils.display(vpImgHeaderIV, imgBean.getSrcImageThumbnail(),new CustomBitmapLoadCallBack());
                       viewList.add(vpItem);
                       ImageView circleImgView = getCircleImgViewNewInstance();
                       ll_sp_circle.addView(circleImgView);
                   }

                }
                pageAdpater = new SpecialDeptViewPageAdpater(viewList);
                vp_sp_dept.setAdapter(pageAdpater);
                // At least one dot was added above, so child 0 exists and is marked as the
                // selected dot for the first page.
                ImageView v = (ImageView)ll_sp_circle.getChildAt(0);
                v.setImageDrawable(activity.getResources().getDrawable(R.drawable.circle));
                vp_sp_dept.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i2) {

                    }

                    @Override
                    public void onPageSelected(int i) {
                        // Resets every dot to gray and then fills dot i. Swiping to page 2 of 3
                        // leaves dots 0 and 1 gray and dot 2 filled.
                        for (int j = 0;j<ll_sp_circle.getChildCount();j++){
                        	((ImageView)ll_sp_circle.getChildAt(j)).setImageDrawable(activity.getResources().getDrawable(R.drawable.circle_gray));
                      	}
                        ImageView v = (ImageView)ll_sp_circle.getChildAt(i);
                        v.setImageDrawable(activity.getResources().getDrawable(R.drawable.circle));
                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {

                    }
                });
            }
            // An empty name, week or floor leaves the layout's own text in place. The price is
            // always set with the unit string appended, and the type label is a fixed text.
            if(!StringUtils.isEmpty(deptBean.getDeptName())){
                tvTitle.setText(deptBean.getDeptName());
                tvDeptName.setText(deptBean.getDeptName());
            }
            if(!StringUtils.isEmpty(deptBean.getWeek())){
                tvDate.setText(deptBean.getWeek());
            }
            if(!StringUtils.isEmpty(deptBean.getFloor())){
                tvLocation.setText(deptBean.getFloor());
            }
            tvMoney.setText(deptBean.getGopcPriceStr()+ activity.getResources().getString(R.string.monetary_unit));
            tv_dept_type.setText("普通门诊");
        }

    }

    @Override
    public void onClick(View v) {
        // The left button closes the screen.
        if(v.getId()==R.id.btn_left) {
            OpenActivityOp.closeActivity(activity);
        }else if(v.getId()==R.id.ll_normal_dept){
                // Ignored until the details have loaded. The booking request carries the dept code
                // and both price forms, and is passed with BOOK_DEPT and the bean itself to the
                // visit time screen.
                if(deptBean != null){
                    ReqBookBean reqBookBean = new ReqBookBean();
                    reqBookBean.setDeptCode(deptBean.getDeptCode());
                    reqBookBean.setPrice(deptBean.getGopcPrice());
                    reqBookBean.setPriceStr(deptBean.getGopcPriceStr());
                    OpenActivityOp.openVisitTimeActivity(activity,  Constants.BOOK_DEPT, reqBookBean,null,deptBean);
                }
        }

    }

    /**
     * Tells the base view logic to build this view through findViewByID.
     */
    @Override
    public BaseView.FindViewType getFindViewType() {
        return BaseView.FindViewType.GetByID;
    }

    /**
     * 根据科室ID，获取科室信息
     */
    public void getDeptData(String deptTid){
        // When StringUtils.isEmpty reports the tid empty, the request falls back to a fixed tid.
        // The response is handled by deptcommand's callbacks.
        ReqDeptInfoBean deptInfoBean = new ReqDeptInfoBean();
        if(StringUtils.isEmpty(deptTid)){
            deptInfoBean.setTid("26e327e6-602b-11e4-aec0-00ffd386f4c8");
        }else {
            deptInfoBean.setTid(deptTid);
        }
        RequestEntity<DeptBean> req = deptcommand.request(deptInfoBean);
        req.post();
    }
    
    /**
     * Handles the detail request. A null success result is ignored, so the screen stays unfilled,
     * and error and failure fall through to BaseCommand's handling. getClz names the type the
     * response is read into.
     */
    private BaseCommand<DeptBean> deptcommand = new BaseCommand<DeptBean>() {

        @Override
        public void success(DeptBean result) {
            if(null != result) {
                deptBean = result;
                InitData();//如果已经从服务器加载数据，则初始化视图的数据。
            }
        }

        @Override
        public Class<DeptBean> getClz() {
            return DeptBean.class;
        }

        @Override
        public void error(Throwable throwable) {
            super.error(throwable);
        }

        @Override
        public void failure(int code, String message) {
            super.failure(code, message);
        }

        @Override
        public String getAction() {
            // The request URL is the app base address followed by the department detail path.
            String url = Constants.IP_APP
                    .concat(Constants.Appointment.FindDeptDetail);
            return url;
        }
    };
}
