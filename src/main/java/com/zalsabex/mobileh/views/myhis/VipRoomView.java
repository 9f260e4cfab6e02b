/*
 * Shows a room-detail screen with an image banner: findViewByID inflates and finds the views,
 * onCreateViewEnd configures the static image loader, and initAllViewsData fills the banner, text
 * fields and title from a RepRoomBean. Building the banner adds one ImageView per logo URL to
 * viewList and one dot per page to llSpCircle, and a page listener turns every dot gray before
 * highlighting the selected one. Callers can also set the booking button's text and listener and
 * hide the bottom bar. onCreateViewEnd must run before initAllViewsData, because initBannerImg
 * loads images through bitmapUtils.
 */
package com.zalsabex.mobileh.views.myhis;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsabex.base.handler.BitmapHandler;
import com.zalsabex.base.logic.view.BaseView;
import com.zalsabex.base.logic.view.FindByIDView;
import com.zalsabex.base.utils.L;
import com.zalsabex.base.widget.view.ReboundScrollView;
import com.zalsabex.mobileh.R;
import com.zalsabex.mobileh.adapters.VipRoomViewPageAdpater;
import com.zalsabex.mobileh.beans.response.RepRoomBean;
import com.zalsabex.mobileh.operates.OpenActivityOp;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: VipRoomView
 * @Description: 单人间、套房 选择banner
 * 
 */
public class VipRoomView implements FindByIDView, View.OnClickListener {

    /** 触发类对象 */
    private Activity activity;
    private View root;
    private RelativeLayout bottomRelayout;
    private ReboundScrollView scrollview;

    private ImageButton btnLeft;
    private TextView tvTitle;
    private Button btnRight;
    private ViewPager vpVipRoom;
    private LinearLayout llSpCircle;
    /**
     * Neither this list nor the dot row is cleared, so a second initAllViewsData call adds its
     * images and dots after the first set.
     */
    private List<View> viewList = new ArrayList<View>();
    private VipRoomViewPageAdpater roomViewPageAdpater;
    private TextView tvMsgContent;
    private TextView tvName;
    private TextView tvFloor;
    private TextView tvPrice;
    private Button btnBookRoom;
    private RelativeLayout llLogin;

    /** bitmap */
    private static BitmapUtils bitmapUtils;

    @Override
    public BaseView.FindViewType getFindViewType() {
        return BaseView.FindViewType.GetByID;
    }

    @Override
    public View findViewByID(Activity activity) {
        this.activity = activity;
        root = activity.getLayoutInflater().inflate(R.layout.vip_room_view, null);

        bottomRelayout = (RelativeLayout) root.findViewById(R.id.bottom_relayout);

        scrollview = (ReboundScrollView) root.findViewById(R.id.scrollview);

        tvMsgContent = (TextView) root.findViewById(R.id.tv_msg_content);

        llSpCircle = (LinearLayout) root.findViewById(R.id.ll_sp_circle);

        btnBookRoom = (Button) root.findViewById(R.id.btn_book_room);

        llLogin = (RelativeLayout) root.findViewById(R.id.ll_login);
        btnLeft = (ImageButton) root.findViewById(R.id.btn_left);

        tvTitle = (TextView) root.findViewById(R.id.tv_title);

        btnRight = (Button) root.findViewById(R.id.btn_right);

        vpVipRoom = (ViewPager) root.findViewById(R.id.vp_vip_room);

        tvName = (TextView) root.findViewById(R.id.tv_name);

        tvFloor = (TextView) root.findViewById(R.id.tv_floor);

        tvPrice = (TextView) root.findViewById(R.id.tv_price);

        btnLeft.setOnClickListener(this);
        return root;
    }

    @Override
    public void onCreateViewEnd(Activity activity) {

        btnRight.setVisibility(View.GONE);
        // 获取图片工具对象
        bitmapUtils = BitmapHandler.getBitmapUtils(activity);
        // 加载图片时的提示语图片
        bitmapUtils.configDefaultLoadingImage(R.drawable.vip_room_default);
        // 加载失败提示图片
        bitmapUtils.configDefaultLoadFailedImage(R.drawable.vip_room_default);
        // 图片解码配置
        bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                OpenActivityOp.closeActivity(activity);
                break;

            default:
                break;
        }
    }

    /** 加载数据 */
    public void initAllViewsData(RepRoomBean result) {
        initViewPage(result);
        // Fields are filled straight from the bean with a currency suffix on price, so a price of
        // 300 shows "300元"; a null bean throws NullPointerException in initViewPage first.
        tvMsgContent.setText(result.getDetails());
        tvFloor.setText(result.getFloor());
        tvPrice.setText(result.getPrice() + "元");
        tvName.setText(result.getWardName());

        tvTitle.setText(result.getWardTypeName());
    }

    /**
     * Only hides; passing false leaves the bar as it is, so a hidden bar is never shown again.
     */
    public void isHideBtmLayout(boolean isHide) {
        if (isHide) {
            bottomRelayout.setVisibility(View.GONE);
        }
    }

    /** 预约按钮事件 */
    public void initAppointRoomBtn(String txt, View.OnClickListener listener) {

        btnBookRoom.setText(txt);
        btnBookRoom.setOnClickListener(listener);

    }

    private void initViewPage(RepRoomBean result) {

        initBannerImg(result.getLogos());

        roomViewPageAdpater = new VipRoomViewPageAdpater(viewList);
        vpVipRoom.setAdapter(roomViewPageAdpater);

        // Page i matches dot i because initBannerImg adds one dot per image; with 3 images,
        // selecting page 2 grays dots 0 and 1 and marks dot 2.
        vpVipRoom.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int i) {
                for (int j = 0; j < llSpCircle.getChildCount(); j++) {
                    ImageView view2 = (ImageView) llSpCircle.getChildAt(j);
                    view2.setImageDrawable(activity.getResources().getDrawable(R.drawable.circle_gray));

                }
                ImageView view = (ImageView) llSpCircle.getChildAt(i);
                view.setImageDrawable(activity.getResources().getDrawable(R.drawable.circle));
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    /** 初始化viewpager信息 */
    private void initBannerImg(List<String> result) {
        // Each logo URL becomes a full-width ImageView loaded asynchronously by bitmapUtils,
        // showing the default room image while loading or on failure; a null logo list throws
        // NullPointerException.
        for (String url : result) {
            ImageView imgV = new ImageView(activity);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            imgV.setLayoutParams(params);
            imgV.setBackgroundColor(Color.parseColor("#00000000"));
            bitmapUtils.display(imgV, url);
            L.e("url" + url);
            viewList.add(imgV);// 图片对象添加到容器集合中
        }
        // Dots are counted from viewList, so there is one dot for every page added so far.
        for (int j = 0; j < viewList.size(); j++) {
            llSpCircle.addView(getCircleImgViewNewInstance());

        }
        // With no logos there is no child 0, and the null check skips the highlight instead of
        // throwing.
        ImageView view = (ImageView) llSpCircle.getChildAt(0);
        if (view != null) {
            view.setImageDrawable(activity.getResources().getDrawable(R.drawable.circle));// 第一个小点作为选中点
        }

    }

    /** 获取 底部小点view */
    public ImageView getCircleImgViewNewInstance() {
        ImageView imgV = new ImageView(activity);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        imgV.setLayoutParams(params);
        imgV.setBackgroundColor(Color.parseColor("#00000000"));
        imgV.setImageDrawable(activity.getResources().getDrawable(
                R.drawable.circle_gray));// 默认不选中
        // setPadding takes pixels, so the dot gap varies with screen density.
        imgV.setPadding(8, 8, 8, 8);
        return imgV;

    }

    /**
     * Builds a full-size ImageView showing vip_room_default, the same drawable the loader uses for
     * its loading and failure images.
     */
    public ImageView getImgViewInstance() {
        ImageView imageView = new ImageView(activity);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(params);
        imageView.setBackgroundColor(Color.parseColor("#00000000"));
        imageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.vip_room_default));
        return imageView;
    }
}
