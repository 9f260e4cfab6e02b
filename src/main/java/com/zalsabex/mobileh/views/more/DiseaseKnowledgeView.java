/*
 * Builds the disease-knowledge screen: a rotating image banner with indicator dots and a title,
 * above a paged article list. findViewByID binds the widgets and creates a handler on the main
 * looper, and onCreateViewEnd sets the title and configures the shared BitmapUtils. The caller
 * then feeds data in through initListView, startLoadMore and initViewPage. initViewPage builds the
 * banner views and dots and starts a Timer. The Timer thread advances pageNumber and sends message
 * 0; handleMessage moves the ViewPager on the UI thread, and onPageSelected syncs pageNumber, the
 * dots and the banner title.
 */
package com.zalsabex.mobileh.views.more;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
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
import com.zalsabex.base.net.PageBean;
import com.zalsabex.base.utils.StringUtils;
import com.zalsabex.mobileh.R;
import com.zalsabex.mobileh.adapters.DiseaseKnowledegPageAdpater;
import com.zalsabex.mobileh.adapters.DiseaseKnowledgeAdapter;
import com.zalsabex.mobileh.beans.response.RepGetDiseaseListEntity;
import com.zalsabex.mobileh.operates.OpenActivityOp;
import com.zalsabex.mobileh.views.widget.zpulllistview.LvUtil;
import com.zalsabex.mobileh.views.widget.zpulllistview.ZrcListView;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class DiseaseKnowledgeView implements FindByIDView, View.OnClickListener, Handler.Callback, ViewPager.OnPageChangeListener {
	private Activity activity;
	private View root;
	private ViewPager vpDiseaseKnowledge;
	private TextView tvDiseaseKnowledge;
	private LinearLayout llSpCircle;
	private ZrcListView lvDiseaseKnowledge;
	private DiseaseKnowledegPageAdpater pageAdpater;
	/**
	 * Static, so it is shared by every instance; each initBitmapUtils replaces it. It must be
	 * configured before initBannerImg calls display.
	 */
	private static BitmapUtils bitmapUtils;
	/**
	 * Banner ImageViews, index-aligned with bannerResult because both skip null entries. Its size
	 * sets the number of dots and the range the timer wraps within.
	 */
	private List<View> viewList = new ArrayList<View>();
	private TextView tvTitle;
	private Button btnRight;
	private ImageButton btnLeft;
	private RelativeLayout llLogin;
	private Handler handler;
	private TimerTask task;// banner自动轮播任务
	private Timer timer;
	private DiseaseKnowledgeAdapter knowledgeAdapter;
	/**
	 * Backing list of the article adapter; the first initListView call adopts the caller's list,
	 * and later pages are appended to it.
	 */
	private ArrayList<RepGetDiseaseListEntity> result;
	/** 轮播图的文章（与列表的 result 分开，两个回答先后不定） */
	private ArrayList<RepGetDiseaseListEntity> bannerResult;
	@Override
	public BaseView.FindViewType getFindViewType() {
		return BaseView.FindViewType.GetByID;
	}

	@Override
	public View findViewByID(Activity activity) {
		this.activity = activity;
		root = this.activity.getLayoutInflater().inflate(R.layout.disease_knowledge_view, null);
		vpDiseaseKnowledge = (ViewPager)root.findViewById(R.id.vp_disease_knowledge);
		tvDiseaseKnowledge = (TextView)root.findViewById(R.id.tv_disease_knowledge);
		llSpCircle = (LinearLayout)root.findViewById(R.id.ll_sp_circle);
		lvDiseaseKnowledge = (ZrcListView)root.findViewById(R.id.lv_disease_knowledge);
		llLogin = (RelativeLayout)root.findViewById(R.id.ll_login);
		btnLeft = (ImageButton)root.findViewById(R.id.btn_left);
		tvTitle = (TextView)root.findViewById(R.id.tv_title);
		btnRight = (Button)root.findViewById(R.id.btn_right);
		btnLeft.setOnClickListener(this);
		// Using the main looper lets messages sent from the Timer thread change views safely on
		// the UI thread; this class handles them in handleMessage.
		handler = new Handler(activity.getMainLooper(), this);
		return root;
	}

	@Override
	public void onCreateViewEnd(Activity activity) {
		tvTitle.setText("疾病常识");
		btnRight.setVisibility(View.GONE);
		// Configures the image loader here, so it is ready before initViewPage builds the banner.
		initBitmapUtils();
	}
	/**
	 * 初始化图片工具设置
	 */
	private void initBitmapUtils(){
		bitmapUtils = BitmapHandler.getBitmapUtils(activity);
		// 设置默认加载时的显示图
		bitmapUtils.configDefaultLoadingImage(R.drawable.vip_room_default);
		// 设置默认加载图片失败时的显示图
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.vip_room_default);
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
	}
	/**
	 * Banner index the timer last moved to, or the page last selected. It is written on the timer
	 * thread and in onPageSelected, and read in handleMessage.
	 */
	private volatile int pageNumber = 0;
	@Override
	public boolean handleMessage(Message msg) {
		switch(msg.what){
		case 0:
			// Message 0 is the only one acted on; every message is reported as handled.
			vpDiseaseKnowledge.setCurrentItem(pageNumber);
			break;
		}
		return true;
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_left:
			OpenActivityOp.closeActivity(activity);
			break;
		}
		
	}
	/**
	 * 初始化列表内容
	 * @param result
	 */
	public void initListView(ArrayList<RepGetDiseaseListEntity> result){
		// The first call adopts the list, styles the list view, sets the adapter and the item
		// click listener, and clears the refresh listener. Every later call is treated as a loaded
		// extra page: it appends the rows and closes the load-more footer.
		if(knowledgeAdapter==null){
			this.result = result;
			knowledgeAdapter = new DiseaseKnowledgeAdapter(activity, this.result);
			 LvUtil.setStyleview(activity, lvDiseaseKnowledge,false);
			lvDiseaseKnowledge.setAdapter(knowledgeAdapter);
			lvDiseaseKnowledge.setOnItemClickListener(new ZrcListView.OnItemClickListener() {
				@Override
				public void onItemClick(ZrcListView parent, View view, int position, long id) {
					// Opens the detail screen, then marks the row read and refreshes, so the row
					// shows its read state when the user returns.
					OpenActivityOp.openDiseaseKnowledgeDetailActivity(activity, DiseaseKnowledgeView.this.result.get(position));
					DiseaseKnowledgeView.this.result.get(position).setIsRead(1);//设置已读
					knowledgeAdapter.notifyDataSetChanged();
				}
			});
			lvDiseaseKnowledge.setOnRefreshStartListener(null);
		}else{
			this.result.addAll(result);
			knowledgeAdapter.notifyDataSetChanged();
			lvDiseaseKnowledge.setLoadMoreSuccess();
			lvDiseaseKnowledge.stopLoadMore();
		}
	}
	
	public void startLoadMore(final PageBean page,final ZrcListView.OnStartListener onLoadMoreListener){
		
		// After a 1000 ms delay on the main thread, it compares the page number with the total.
		// For example, page 2 of 5 attaches the listener and starts another load, while page 5 of
		// 5 stops loading more.
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				if (page.getPageNo() < page.getTotalPage()) {
					lvDiseaseKnowledge.setOnLoadMoreStartListener(onLoadMoreListener);
					lvDiseaseKnowledge.startLoadMore();
				} else {
					lvDiseaseKnowledge.stopLoadMore();
				}
			}
		}, 1000);
	
	}
	
	
	/**
	 * 初始化banner及其适配器
	 * @param result
	 */
	public void initViewPage(ArrayList<RepGetDiseaseListEntity> result){
		// bannerResult supplies the banner titles that onPageSelected shows.
		this.bannerResult = new ArrayList<RepGetDiseaseListEntity>();
		// Null entries are dropped so that index i here matches index i of viewList, which
		// initBannerImg also builds from non-null entries.
		for (RepGetDiseaseListEntity e : result) {
			if (e != null) {
				this.bannerResult.add(e);
			}
		}
		initBannerImg(this.bannerResult);
		pageAdpater = new DiseaseKnowledegPageAdpater(viewList);
		
		// Each banner view opens the detail screen for the article at the same index.
		for(int i = 0;i<viewList.size();i++){
			View v = viewList.get(i);
			final RepGetDiseaseListEntity entity = this.bannerResult.get(i);
			v.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					OpenActivityOp.openDiseaseKnowledgeDetailActivity(activity, entity);
				}
			});
		}
		
		
		vpDiseaseKnowledge.setAdapter(pageAdpater);
		vpDiseaseKnowledge.setOnPageChangeListener(this);
		// Cancels any previous timer first, so calling initViewPage again does not leave two
		// timers advancing the pager.
		if (timer != null) {
			timer.cancel();
		}
		timer = new Timer();
		// The task captures its own timer, so it cancels the one it runs on even after the field
		// is reassigned.
		final Timer bannerTimer = timer;
		task = new TimerTask() {
			@Override
			public void run() {
				// Stops the rotation once the activity is gone or finishing.
				if (activity == null || activity.isFinishing()) {
					bannerTimer.cancel();
					return;
				}

				// Rotates only when there are at least two banners, wrapping to the start: with 3
				// views the index goes 0, 1, 2, 0.
				if (viewList.size() > 1) {
					if (pageNumber < (viewList.size() - 1)) {
						pageNumber++;
					} else {
						pageNumber = 0;
					}
					handler.sendEmptyMessage(0);
				}
			}
		};
		// The first run happens at once, so with pageNumber at 0 the pager moves to index 1
		// immediately, then steps again every 3000 ms.
		timer.schedule(task, 0, 3000);
	}
	/**
	 * 初始化banner
	 * @param result
	 */
	private void initBannerImg(ArrayList<RepGetDiseaseListEntity> result){
		// 循环创建ImageView
		for (int i = 0; i < result.size(); i++) {
			RepGetDiseaseListEntity entity = result.get(i);
			if(entity!=null){
				ImageView imgV = new ImageView(activity);
				ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
				imgV.setLayoutParams(params);
				imgV.setBackgroundColor(Color.parseColor("#00000000"));// 透明
				bitmapUtils.display(imgV, entity.getThumbnail());
				viewList.add(imgV);
				String title = entity.getTitle();
				// Only the first entry's title is shown at build time; onPageSelected updates the
				// title afterwards.
				if(!StringUtils.isEmpty(title)&&i==0){
					tvDiseaseKnowledge.setText(entity.getTitle());
				}
				
			}
		}
		// One gray indicator dot is added for each banner view.
		for (int j = 0; j < viewList.size(); j++) {

			llSpCircle.addView(getCircleImgViewNewInstance());
		}
		// Highlights the first dot; getChildAt returns null when no dots exist, which the check
		// covers.
		ImageView v = (ImageView) llSpCircle.getChildAt(0);
		if (v != null && activity != null) {
			v.setImageDrawable(activity.getResources().getDrawable(R.drawable.circle));
		}
	}
	
	/**
	 * Builds one gray indicator dot with 8 px padding on every side.
	 */
	public ImageView getCircleImgViewNewInstance() {
		ImageView imgV = new ImageView(activity);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		imgV.setLayoutParams(params);
		imgV.setBackgroundColor(Color.parseColor("#00000000"));// 透明
		imgV.setImageDrawable(activity.getResources().getDrawable(R.drawable.circle_gray));
		imgV.setPadding(8, 8, 8, 8);
		return imgV;
	}
	/**
	 * Returns a full-size ImageView that shows the default placeholder image.
	 */
	public ImageView getImgViewInstance() {
		ImageView imageView = new ImageView(activity);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
		imageView.setLayoutParams(params);
		imageView.setBackgroundColor(Color.parseColor("#00000000"));// 透明
		imageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.vip_room_default));
		return imageView;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
		// Storing the swiped-to page lets the timer continue from there instead of jumping back.
		pageNumber = position;
		
		// Resets all dots to gray, then highlights the selected one.
		for (int i = 0; i < llSpCircle.getChildCount(); i++) {
			ImageView v = (ImageView) llSpCircle.getChildAt(i);
			v.setImageDrawable(activity.getResources().getDrawable(R.drawable.circle_gray));
		}
		ImageView v = (ImageView) llSpCircle.getChildAt(position);
		v.setImageDrawable(activity.getResources().getDrawable(R.drawable.circle));
		// The title changes only when the position is inside bannerResult and its title is
		// non-empty; otherwise the previous title stays.
		if(bannerResult!=null){
			int size = bannerResult.size();
			if(position<size){
				RepGetDiseaseListEntity entity = bannerResult.get(position);
				if(entity!=null){
					String title = entity.getTitle();
					if(!StringUtils.isEmpty(title)){
						tvDiseaseKnowledge.setText(title);
					}
				}
			}
		}
	}
	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

}
