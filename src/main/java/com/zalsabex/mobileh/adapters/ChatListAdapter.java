/*
 * Fills a chat ListView from a list of RepChatListBean messages. Each row becomes either the
 * current user's bubble (llMe) or someone else's (llOthers), chosen by comparing the message's
 * sender id with the application's user id. getView first picks the side, then picks a body by
 * message type: text, a single image, a triage summary with a row of check thumbnails, or a
 * question-and-answer card. Images load through two xUtils BitmapUtils loaders, one for avatars
 * and one for content, and CustomItemBitmapCallBack resizes content images and fades them in. The
 * card's button calls initRequest, which fetches keys from the server before opening the
 * ask-doctor screen.
 */
package com.zalsabex.mobileh.adapters;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsabex.base.handler.BitmapHandler;
import com.zalsabex.base.utils.CustomBitmapLoadCallBack;
import com.zalsabex.base.utils.DateUtils;
import com.zalsabex.base.utils.DensityUtils;
import com.zalsabex.base.utils.ImageUtils;
import com.zalsabex.base.utils.L;
import com.zalsabex.base.utils.ScreenUtils;
import com.zalsabex.base.utils.StringUtils;
import com.zalsabex.base.widget.view.CircleImageView;
import com.zalsabex.channel.register.bean.ResultBaseBean;
import com.zalsabex.channel.register.data.Constants;
import com.zalsabex.channel.register.net.RequestHandler;
import com.zalsabex.channel.register.net.RequestResultCallback;
import com.zalsabex.mobileh.BaseApplication;
import com.zalsabex.mobileh.R;
import com.zalsabex.mobileh.beans.channel.GetKeyBean;
import com.zalsabex.mobileh.beans.response.RepChatListBean;
import com.zalsabex.mobileh.operates.OpenActivityOp;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChatListAdapter extends BaseAdapter {
    /**
     * Static, so every ChatListAdapter shares these two loaders, and each constructor call
     * replaces them through initBitmapUtils.
     */
    private static BitmapUtils bitmapUtils;
    private static BitmapUtils headBitmapUtils;
    /**
     * Passed to the loader for triage check thumbnails in getView.
     */
    private CustomBitmapLoadCallBack customBitmapLoadCallBack;
    /**
     * Passed to the avatar loader on both sides of the chat.
     */
    private CustomBitmapLoadCallBack customHeadBitmapLoadCallBack;
    /**
     * Shared instance with the default type 1, used for single-image messages; Q&A logos get their
     * own instance created with type 3.
     */
    private CustomItemBitmapCallBack customItemBitmapLoadCallBack;
    Activity activity;
    /**
     * Read directly by getCount and getView; a caller that changes this list must call
     * notifyDataSetChanged for the ListView to redraw.
     */
    private ArrayList<RepChatListBean> repChatListBeans;
    /**
     * Source of the logged-in user id and of the fallback portrait.
     */
    private BaseApplication app;

    public ChatListAdapter(Activity activity,
                           ArrayList<RepChatListBean> repChatListBeans) {
        this.activity = activity;
        this.repChatListBeans = repChatListBeans;
        // The cast requires the app's Application class to be BaseApplication.
        app = (BaseApplication) activity.getApplication();
        initBitmapUtils();
    }

    /**
     * The content loader uses default_bg as both placeholder and failure image, and the avatar
     * loader uses person_default_img; both decode as RGB_565 (two bytes per pixel) and cache on
     * disk.
     */
    private void initBitmapUtils() {
        bitmapUtils = BitmapHandler.getBitmapUtils(activity);
        bitmapUtils.configDefaultLoadingImage(R.drawable.default_bg);
        bitmapUtils.configDefaultLoadFailedImage(R.drawable.default_bg);
        bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
        bitmapUtils.configDiskCacheEnabled(true);

        headBitmapUtils = BitmapHandler.getBitmapUtils(activity);
        headBitmapUtils.configDefaultLoadingImage(R.drawable.person_default_img);
        headBitmapUtils.configDefaultLoadFailedImage(R.drawable.person_default_img);
        headBitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
        headBitmapUtils.configDiskCacheEnabled(true);

        customBitmapLoadCallBack = new CustomBitmapLoadCallBack();
        customHeadBitmapLoadCallBack = new CustomBitmapLoadCallBack();
        customItemBitmapLoadCallBack = new CustomItemBitmapCallBack();
    }

    @Override
    public int getCount() {
        // A null list passed to the constructor makes this throw, so callers must pass a list,
        // even an empty one.
        return repChatListBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return repChatListBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder holder;
        // A row is inflated only when there is no recycled view. A recycled row carries its holder
        // in the tag, plus whatever visibility and content the previous message left, which is why
        // each branch below resets its views before showing its own.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(
                    R.layout.item_chat, null);
            holder = new MyViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }

        RepChatListBean bean = repChatListBeans.get(position);
        if (bean != null) {

            String fromId = bean.getFromId();
            String userID = app.getUserID();
            String head = bean.getPortrait();
            long msgDate = bean.getMsgDate();

            // Without both ids the row cannot be placed on a side, so it is returned unchanged.
            if (StringUtils.isEmpty(fromId) || StringUtils.isEmpty(userID)) {
                return convertView;
            }

            // 0：普通文本；1：图片；2：分诊详情；3：你问我答
            int msgType = bean.getMsgType();
            // 当前模块共用变量
            final List<RepChatListBean.ReportsBean> files = bean.getFiles();

            // Both sides start hidden; only the branch chosen below shows one.
            holder.llOthers.setVisibility(View.GONE);
            holder.llMe.setVisibility(View.GONE);

            // A sender id equal to the logged-in user id puts the message on the right-hand side.
            if (fromId.equals(userID)) {// 是我说的话

                // 头像
                if (StringUtils.isEmpty(head)) {
                    head = app.getPortrait();
                }
                headBitmapUtils.display(holder.ivMeHead, head,
                        customHeadBitmapLoadCallBack);

                String dateStr = DateUtils
                        .formatLongToString("yyyy-MM-dd　HH:mm:ss", msgDate);
                holder.tvMeTime.setText(dateStr);
                holder.llMe.setVisibility(View.VISIBLE);

                // All three body kinds are hidden first so that a recycled row shows only the one
                // this type needs; a type other than 0, 1 or 2 leaves just the avatar and time.
                holder.tvMeContent.setVisibility(View.GONE);
                holder.ivMeContent.setVisibility(View.GONE);
                holder.llModel.setVisibility(View.GONE);

                if (msgType == 0) {// 文本
                    holder.tvMeContent.setVisibility(View.VISIBLE);
                    holder.tvMeContent.setText(bean.getContent());
                } else if (msgType == 1) {// 图片
                    holder.ivMeContent.setVisibility(View.VISIBLE);
                    // Only the first file is used; if there are no files or the first one is null,
                    // both paths stay empty strings.
                    String thumPath = "";
                    String filePath = "";
                    if (files != null && files.size() > 0) {
                        RepChatListBean.ReportsBean imageBean = files.get(0);
                        if (imageBean != null) {
                            thumPath = imageBean.getThumPath();
                            filePath = imageBean.getFilePath();
                        }
                    }

                    // Copied into a final local so that the click listener can capture it.
                    final String tempFilePath = filePath;

                    bitmapUtils.display(holder.ivMeContent, thumPath,
                            customItemBitmapLoadCallBack);

                    // Tapping opens the image viewer at position 1 with a one-item list holding
                    // the full-size path, while the row itself shows the thumbnail.
                    holder.ivMeContent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ArrayList<String> urls = new ArrayList<>();
                            urls.add(tempFilePath);
                            OpenActivityOp.openImageShowActivity(activity, 1, urls);
                        }
                    });

                } else if (msgType == 2) {// 分诊结果详情

                    holder.llModel.setVisibility(View.VISIBLE);

                    // 重置界面
                    holder.llDocSay.setVisibility(View.GONE);

                    // Resets the doctor-advice block and the checks divider, header and scroller,
                    // so each one appears only when this message has data for it.
                    holder.vChecksLine.setVisibility(View.GONE);
                    holder.tvChecks.setVisibility(View.GONE);
                    holder.hsChecks.setVisibility(View.GONE);

                    // 分诊后症状
                    String triage = bean.getTriage();
                    // A null or empty triage text is shown as an empty string, so no text is left
                    // over from a recycled row.
                    if (StringUtils.isEmpty(triage)) {
                        triage = "";
                    }
                    holder.tvMyState.setText(triage);
                    // 医生建议
                    final String docSay = bean.getDoctorSay();
                    // The advice block stays hidden when there is no doctor text.
                    if (!StringUtils.isEmpty(docSay)) {
                        holder.llDocSay.setVisibility(View.VISIBLE);
                        holder.tvDocSay.setText(docSay);
                    }

                    // 医生建议进行检查
                    if (files != null && files.size() > 0) {
                        holder.vChecksLine.setVisibility(View.VISIBLE);
                        holder.tvChecks.setVisibility(View.VISIBLE);
                        holder.hsChecks.setVisibility(View.VISIBLE);

                        // llChatMySendPic is a pool of ImageViews that grows but never shrinks.
                        // With 2 children and 5 files, 3 views are added; with 5 children and 2
                        // files, children 2 to 4 are hidden.
                        int viewSize = holder.llChatMySendPic.getChildCount();
                        int fileSize = files.size();
                        if (fileSize > viewSize) {
                            // 添加view
                            for (int i = 0; i < fileSize - viewSize; i++) {
                                // Each added thumbnail is 80 by 50 dp with a 10 dp right margin,
                                // converted to pixels by DensityUtils.
                                ImageView ivShow = new ImageView(activity);
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                        DensityUtils.dp2px(activity, 80),
                                        DensityUtils.dp2px(activity, 50));
                                params.rightMargin = DensityUtils.dp2px(
                                        activity, 10);
                                ivShow.setLayoutParams(params);
                                holder.llChatMySendPic.addView(ivShow);
                            }
                        } else if (fileSize < viewSize) {
                            // 隐藏view
                            for (int i = fileSize; i < viewSize; i++) {
                                holder.llChatMySendPic.getChildAt(i).setVisibility(
                                        View.GONE);
                            }
                        }

                        // 显示数据对应View
                        for (int j = 0; j < fileSize && j < holder.llChatMySendPic.getChildCount(); j++) {
                            // m holds the loop index as a final value for the listener. The viewer
                            // opens at m + 1 over a list of every file's full path, so tapping the
                            // first thumbnail opens position 1.
                            final int m = j;

                            holder.llChatMySendPic.getChildAt(j).setVisibility(
                                    View.VISIBLE);

                            holder.llChatMySendPic.getChildAt(j)
                                    .setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ArrayList<String> urls = new ArrayList<>();
                                            for (int i = 0; i < files.size(); i++) {
                                                urls.add(files.get(i).getFilePath());
                                            }
                                            OpenActivityOp.openImageShowActivity(activity, m + 1, urls);
                                        }
                                    });
                            // 防止重用时有问题
                            bitmapUtils.display(
                                    (ImageView) holder.llChatMySendPic.getChildAt(
                                            j), files.get(j).getThumPath(),
                                    customBitmapLoadCallBack);
                        }
                    }
                }
            } else {// 不是我说的话
                // 头像
                if (!StringUtils.isEmpty(head)) {
                    // The sender's portrait is loaded only when one is given; with an empty
                    // portrait no load starts for this view.
                    headBitmapUtils.display(holder.ivOthersHead, head,
                            customHeadBitmapLoadCallBack);
                }

                String dateStr = DateUtils
                        .formatLongToString("yyyy-MM-dd　HH:mm:ss", msgDate);
                holder.tvOthersTime.setText(dateStr);
                holder.llOthers.setVisibility(View.VISIBLE);

                // All three body kinds are hidden first; a type other than 0, 1 or 3 shows only
                // the avatar and time.
                holder.tvOthersContent.setVisibility(View.GONE);
                holder.ivOthersContent.setVisibility(View.GONE);
                holder.llAskDoc.setVisibility(View.GONE);

                if (msgType == 0) {// 文本
                    holder.tvOthersContent.setVisibility(View.VISIBLE);
                    holder.tvOthersContent.setText(bean.getContent());
                } else if (msgType == 1) {// 图片
                    holder.ivOthersContent.setVisibility(View.VISIBLE);
                    String thumPath = "";
                    String filePath = "";
                    if (files != null && files.size() > 0) {
                        RepChatListBean.ReportsBean imageBean = files.get(0);
                        if (imageBean != null) {
                            thumPath = imageBean.getThumPath();
                            filePath = imageBean.getFilePath();
                        }
                    }
                    final String tempFilePath = filePath;
                    // Unlike the user's own side, an empty thumbnail path skips the load here.
                    if (!StringUtils.isEmpty(thumPath)) {
                        bitmapUtils.display(holder.ivOthersContent, thumPath,
                                customItemBitmapLoadCallBack);
                    }
                    holder.ivOthersContent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ArrayList<String> urls = new ArrayList<>();
                            urls.add(tempFilePath);
                            OpenActivityOp.openImageShowActivity(activity, 1, urls);
                        }
                    });
                } else if (msgType == 3) {// 你问我答

                    // In the Q&A card the texts come straight from the bean, the logo loads
                    // through a fresh type-3 callback that sizes it to the screen width, and the
                    // button starts initRequest.
                    holder.llAskDoc.setVisibility(View.VISIBLE);

                    String askButtonName = bean.getAskButtonName();
                    String askContent = bean.getAskContent();
                    String askLogo = bean.getAskLogo();
                    String askTitle = bean.getAskTitle();

                    holder.tvAskTitle.setText(askTitle);
                    holder.tvAskContent.setText(askContent);
                    holder.btnAskDownload.setText(askButtonName);

                    // 防止重用时有问题
                    bitmapUtils.display(holder.ivAskHead, askLogo,
                            new CustomItemBitmapCallBack(3));

                    // 点击事件
                    holder.btnAskDownload.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            initRequest();
                        }
                    });
                }
            }
        }

        return convertView;
    }

    /**
     * Extends RecyclerView.ViewHolder only to hold the looked-up views; getView stores it in the
     * row's tag and reads it back, and no RecyclerView manages it.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        // 左侧聊天内容
        private android.widget.LinearLayout llOthers;
        private TextView tvOthersTime;
        // 头像
        private CircleImageView ivOthersHead;
        // 普通文本
        private TextView tvOthersContent;
        // 图片
        private ImageView ivOthersContent;
        // 你问我答

        private android.widget.LinearLayout llAskDoc;
        private ImageView ivAskHead;
        private TextView tvAskTitle;
        private TextView tvAskContent;
        private Button btnAskDownload;

        // 右侧聊天内容
        private android.widget.LinearLayout llMe;
        private TextView tvMeTime;
        // 头像
        private CircleImageView ivMeHead;
        // 普通文本
        private TextView tvMeContent;
        // 图片
        private ImageView ivMeContent;
        // 分诊详情
        private android.widget.LinearLayout llModel;
        private TextView tvMyState;
        private android.widget.LinearLayout llDocSay;
        private TextView tvDocSay;
        private View vChecksLine;
        private TextView tvChecks;
        private HorizontalScrollView hsChecks;

        /**
         * Holds the check thumbnails, whose children getView creates on demand.
         */
        private android.widget.LinearLayout llChatMySendPic;

        /**
         * Looks up every child once per inflated row; the casts require item_chat to declare these
         * ids with matching view types.
         */
        public MyViewHolder(View itemView) {
            super(itemView);

            // 左侧聊天内容
            llOthers = (LinearLayout) itemView.findViewById(R.id.ll_others);
            tvOthersTime = (TextView) itemView.findViewById(R.id.tv_others_time);
            // 头像
            ivOthersHead = (CircleImageView) itemView
                    .findViewById(R.id.iv_others_head);
            // 普通文本
            tvOthersContent = (TextView) itemView
                    .findViewById(R.id.tv_others_content);
            // 图片
            ivOthersContent = (ImageView) itemView
                    .findViewById(R.id.iv_others_content);
            // 你问我答

            llAskDoc = (LinearLayout) itemView.findViewById(R.id.ll_ask_doc);
            ivAskHead = (ImageView) itemView.findViewById(R.id.iv_ask_head);
            tvAskTitle = (TextView) itemView.findViewById(R.id.tv_ask_title);
            tvAskContent = (TextView) itemView.findViewById(R.id.tv_ask_content);
            btnAskDownload = (Button) itemView.findViewById(R.id.btn_ask_download);

            // 右侧聊天内容
            llMe = (LinearLayout) itemView.findViewById(R.id.ll_me);
            tvMeTime = (TextView) itemView.findViewById(R.id.tv_me_time);
            // 头像
            ivMeHead = (CircleImageView) itemView.findViewById(R.id.iv_me_head);
            // 普通文本
            tvMeContent = (TextView) itemView.findViewById(R.id.tv_me_content);
            // 图片
            ivMeContent = (ImageView) itemView.findViewById(R.id.iv_me_content);
            // 分诊详情
            llModel = (LinearLayout) itemView.findViewById(R.id.ll_model);
            tvMyState = (TextView) itemView.findViewById(R.id.tv_my_state);
            llDocSay = (LinearLayout) itemView.findViewById(R.id.ll_doc_say);
            tvDocSay = (TextView) itemView.findViewById(R.id.tv_doc_say);
            vChecksLine = itemView.findViewById(R.id.v_checks_line);
            tvChecks = (TextView) itemView.findViewById(R.id.tv_checks);
            hsChecks = (HorizontalScrollView) itemView
                    .findViewById(R.id.hs_checks);

            llChatMySendPic = (LinearLayout) itemView.findViewById(R.id.ll_chat_my_send_pic);

        }
    }

    /**
     * 封装加载图片的回调
     *
     */
    class CustomItemBitmapCallBack extends DefaultBitmapLoadCallBack<ImageView> {
        // 不为3属于分诊图片，为3属于你问我答LOGO
        private int msgType = 1;

        /**
         * The default type 1 gives the fixed 120 dp box sizing.
         */
        public CustomItemBitmapCallBack() {
            super();
        }

        /**
         * Passing 3 switches fadeInDisplay to screen-width sizing; any other value behaves like
         * the default.
         */
        public CustomItemBitmapCallBack(int msgType) {
            super();
            this.msgType = msgType;
        }

        /**
         * Overrides the library's default display, so each loaded bitmap is resized and faded in
         * instead.
         */
        @Override
        public void onLoadCompleted(ImageView container, String uri,
                                    Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
            fadeInDisplay(container, bitmap);
        }

        /**
         * A single transparent start layer per callback, reused by every transition that callback
         * starts.
         */
        private final ColorDrawable TRANSPARENT_DRAWABLE = new ColorDrawable(
                android.graphics.Color.TRANSPARENT);

        /**
         * Sizes the view before showing the bitmap. For types other than 3 the box is 120 by 120
         * dp: the longer side stays 120 and ImageUtils derives the shorter side from the bitmap's
         * proportions, while a square bitmap stays 120 by 120 dp.
         */
        private void fadeInDisplay(ImageView imageView, Bitmap bitmap) {

            int width = bitmap.getWidth();
            int height = bitmap.getHeight();

            float realWidth = 120;// 分诊图片的固定宽度
            float realHeight = 120;// 分诊图片的固定高度
            // The cast requires the ImageView's parent to be a LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();

            if (msgType == 3) {
                // 你问我答图片的固定宽度
                int screenWidth = ScreenUtils.getScreenWidth(activity);
                // The width is the screen width minus 160 dp, both already in pixels, so unlike
                // the other branch no conversion follows; the height comes from ImageUtils using
                // the bitmap's proportions.
                realWidth = screenWidth
                        - DensityUtils.dp2px(activity, 160);

                L.i("ChatListAdapter-->realWidth:" + realWidth
                        + "|screenWidth:" + screenWidth + "|160dp="
                        + DensityUtils.dp2px(activity, 160));

                realHeight = ImageUtils.getHeightByWidth(new float[]{width,
                        height}, realWidth);

            } else {
                // 判断尺寸
                if (width > height) {// 按固定宽度调整高度
                    realHeight = ImageUtils.getHeightByWidth(new float[]{width,
                            height}, realWidth);
                } else if (width < height) {// 按固定高度调整宽度
                    realWidth = ImageUtils.getWidthByHeight(new float[]{width,
                            height}, realHeight);
                }

                // Converts only after the ratio math, so both sides keep the proportions computed
                // in dp.
                realHeight = DensityUtils.dp2px(activity, realHeight);
                realWidth = DensityUtils.dp2px(activity, realWidth);

            }

            // The int cast drops fractional pixels.
            params.height = (int) realHeight;
            params.width = (int) realWidth;
            imageView.setLayoutParams(params);

            // Fades from transparent to the bitmap over 500 ms.
            final TransitionDrawable transitionDrawable = new TransitionDrawable(
                    new Drawable[]{TRANSPARENT_DRAWABLE,
                            new BitmapDrawable(imageView.getResources(), bitmap)});

            imageView.setImageDrawable(transitionDrawable);
            transitionDrawable.startTransition(500);

        }
    }

    /**
     * 发起请求
     */
    private void initRequest() {
        // Posts the getKey call with no parameters. On success it stores the common secret and
        // sign keys in Constants' static fields, then opens the ask-doctor screen with the
        // returned download URL and an empty second argument. On failure it shows the server's
        // message as a short toast.
        RequestResultCallback<GetKeyBean> callback;
        callback = new RequestResultCallback<GetKeyBean>(activity) {

            @Override
            public void onSuccess(ResultBaseBean<GetKeyBean> result) {
                // A null result or null data ends the call silently and leaves Constants
                // unchanged.
                if (null != result) {
                    GetKeyBean getKeyBean = result.getData();
                    if (null != getKeyBean) {
                        String apkDownloadUrl = getKeyBean.getAskdrUrl();

                        // Both keys are written before openAskDoc is called.
                        Constants.commonSecretKey = getKeyBean
                                .getCommonSecretKey();
                        Constants.commonSignKey = getKeyBean
                                .getCommonSignKey();

                        OpenActivityOp.openAskDoc(activity, apkDownloadUrl,
                                "");

                    }
                }

            }

            @Override
            public void onFaild(String code, String msg) {
                com.zalsabex.base.utils.T.showShort(activity, msg);
            }
        };

        HashMap<String, String> reqParms = new HashMap<>();

        RequestHandler mHandler = new RequestHandler(
                "common.appInitRop.getKey",
                reqParms, callback);
        mHandler.post(activity);

    }

}
