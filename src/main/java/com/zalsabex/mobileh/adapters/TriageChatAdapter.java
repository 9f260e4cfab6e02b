/*
 * Backs a chat list that shows each message in one of two row layouts, chosen by comparing the
 * message's sender id with the signed-in user id from the application. The user's own rows show
 * their avatar, the send time, and text built from the URL-decoded triage and doctor fields plus
 * the content, with images shown in a horizontal strip. Other people's rows show the time, the raw
 * content and thumbnails of any attached files. Tapping an image strip starts a ThreadSeePhoto,
 * which loads the full images off the UI thread and posts them to the Handler passed to the
 * constructor. The image loader and the URL buffer are static, so every instance shares them.
 */
package com.zalsabex.mobileh.adapters;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsabex.base.handler.BitmapHandler;
import com.zalsabex.base.net.NetTool;
import com.zalsabex.base.utils.CustomBitmapLoadCallBack;
import com.zalsabex.base.utils.StringUtils;
import com.zalsabex.base.widget.view.CircleImageView;
import com.zalsabex.mobileh.BaseApplication;
import com.zalsabex.mobileh.R;
import com.zalsabex.mobileh.beans.response.RepChatListBean;
import com.zalsabex.mobileh.views.widget.selectPhoto.PhotoActivity;
import com.lidroid.xutils.BitmapUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class TriageChatAdapter extends BaseAdapter {
	public static int ME = 0;// 我发送消息的标记
	public static int OTHERS = 10;// 别人发送消息的标记
	/**
	 * Formats msgDate, which is read as epoch milliseconds, in the device's default time zone.
	 */
	private SimpleDateFormat df = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");// 显示时间的格式
	private Activity activity;
	private List<RepChatListBean> repChatListBeans;
	private BaseApplication app;                                                       
	private Handler handler;
	private CustomBitmapLoadCallBack customBitmapLoadCallBack;
	private OnItemClickListener itemClickListener;
	/**
	 * Shared by all instances; each constructor call reassigns it and reconfigures it through
	 * initBitmapUtils.
	 */
	private static BitmapUtils bitmapUtils;
	/**
	 * Shared scratch buffer for the comma-joined full-size file paths handed to ThreadSeePhoto; a
	 * click handler empties it before filling it.
	 */
	private static final StringBuffer urlBuufer = new StringBuffer();
	public void setOnItemClickListener(OnItemClickListener itemClickListener){
		this.itemClickListener = itemClickListener;
	}
	/**
	 * The list is kept by reference, so the caller must call notifyDataSetChanged after changing
	 * it; the handler receives the bitmaps loaded by ThreadSeePhoto.
	 */
	public TriageChatAdapter(Activity activity,
			List<RepChatListBean> repChatListBeans,Handler handler) {
		this.activity = activity;
		this.repChatListBeans = repChatListBeans;
		this.handler = handler;
		initBitmapUtils();
		app = (BaseApplication) activity.getApplication();
		customBitmapLoadCallBack = new CustomBitmapLoadCallBack();
	}
	
	/**
	 * The loading and failure placeholders are the same drawable; RGB_565 stores 2 bytes per pixel
	 * instead of ARGB_8888's 4, which halves bitmap memory at the cost of alpha.
	 */
	private void initBitmapUtils(){
		bitmapUtils = BitmapHandler.getBitmapUtils(activity);
		// 显示loading
		bitmapUtils.configDefaultLoadingImage(R.drawable.pic_loading);
		// 显示加载失败
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.pic_loading);
		// 选择RGB方式
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
	}

	@Override
	public int getCount() {
		return repChatListBeans!=null?repChatListBeans.size():0;
	}


	@Override
	public Object getItem(int position) {
		// Returns null when the list is null or empty, instead of indexing into it.
		return repChatListBeans!=null&&!repChatListBeans.isEmpty()? repChatListBeans.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		ViewHolder viewHolder = null;
		// A new row is inflated only when there is no recycled view; the holder caches its child
		// lookups in the view's tag.
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.item_triage_chat, null);
			viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
		}else{
			 viewHolder = (ViewHolder) convertView.getTag();
		}
		final LinearLayout ll_chat_my_send_pic = viewHolder.ll_chat_my_send_pic;
		if (repChatListBeans != null && !repChatListBeans.isEmpty()) {
			final RepChatListBean dto = repChatListBeans.get(position);
			int msgType = dto.getMsgType();
			String userId = app.getUserID();
			// A null sender is replaced with an empty string so the equals call below can run on
			// it.
			if (dto.getFromId() == null)
				dto.setFromId("");
			if (dto.getFromId().equals(userId)) {// 如果是我发的消息
				viewHolder.llOthers.setVisibility(View.GONE);
				viewHolder.llMe.setVisibility(View.VISIBLE);

				// msgDate must be a numeric string; Long.valueOf throws NumberFormatException
				// otherwise.
				viewHolder.tvMeChatItemTime.setText(df.format(Long.valueOf(dto.getMsgDate())));
				if(StringUtils.isEmpty(app.getUserBean().getPortrait())){
					viewHolder.ivHeadImgMe.setImageDrawable(activity
							.getResources().getDrawable(
									R.drawable.person_default_img));
				} else{
					bitmapUtils.display(viewHolder.ivHeadImgMe, app.getUserBean()
							.getPortrait(), customBitmapLoadCallBack);
				}
				// Builds the text bubble: an optional decoded symptom line, an optional decoded
				// doctor line, then the content for text messages. URLDecoder turns "%20" and "+"
				// into spaces.
				StringBuffer buffer = new StringBuffer();
				try {
					if(!StringUtils.isEmpty(dto.getTriage())){
						buffer.append("您的症状:").append(URLDecoder.decode(dto.getTriage(), "utf-8")).append("\n");
					}
					if(!StringUtils.isEmpty(dto.getDoctorSay())){
						buffer.append("别的医生说:").append(URLDecoder.decode(dto.getDoctorSay(), "utf-8")).append("\n");
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				// Recycled rows still hold the previous message's thumbnails, so the strip is
				// cleared before anything is added.
				viewHolder.ll_chat_my_send_pic.removeAllViews();
				// Type 0 appends the content as text. Type 1 treats the content as an image URL
				// shown in the strip. Any other type shows only the prefix lines.
				if(msgType == 0){
					buffer.append(dto.getContent());
				}else if(msgType == 1){
					viewHolder.ll_chat_my_send_pic.setVisibility(View.VISIBLE);
					ImageView imgV = getImagViewInstance();
					String imgUrl = dto.getContent();
					bitmapUtils.display(imgV, imgUrl, customBitmapLoadCallBack);
					viewHolder.ll_chat_my_send_pic.addView(imgV);       
				}
				viewHolder.tvChatMeContent.setText(buffer.toString());
				// Attached files add their thumbnail images to the same strip, after any type-1
				// image.
				if(dto.getFiles()!=null&&!dto.getFiles().isEmpty()){
						viewHolder.ll_chat_my_send_pic.setVisibility(View.VISIBLE);
					for(RepChatListBean.ReportsBean bean:dto.getFiles()){
						ImageView imgV = getImagViewInstance();
						String imgUrl = bean.getThumPath();
						bitmapUtils.display(imgV, imgUrl, customBitmapLoadCallBack);
						viewHolder.ll_chat_my_send_pic.addView(imgV); 
					}
					WindowManager wm = (WindowManager) activity
							.getSystemService(activity.WINDOW_SERVICE);
					int width = wm.getDefaultDisplay().getWidth();						
					// The scroll view is limited to half the screen width minus 60 px; on a 1080
					// px wide display that is 480 px.
					viewHolder.hsclv.setLayoutParams(new LinearLayout.LayoutParams(width/2-60, LinearLayout.LayoutParams.WRAP_CONTENT));
				}
				// For type 1, tapping opens the content URL. Otherwise it joins every file's full
				// path with a trailing comma, for example "p1,p2,". split(",") in ThreadSeePhoto
				// drops the trailing empty piece, leaving p1 and p2.
				viewHolder.ll_chat_my_send_pic.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(dto.getMsgType()==1){
							new ThreadSeePhoto(dto.getContent()).start();
						}else{
							if(repChatListBeans!=null&&!repChatListBeans.isEmpty()){
								if(urlBuufer.length()>0){
									urlBuufer.delete(0, urlBuufer.length());
								}
								for(RepChatListBean.ReportsBean bean:dto.getFiles()){
									urlBuufer.append(bean.getFilePath()).append(",");
								}
								new ThreadSeePhoto(urlBuufer.toString()).start();
							}
						}
					}
				});
			} else {// 如果是别人发的消息
				// Rows from other people show the content as stored, without URL decoding or the
				// triage and doctor lines, and only file thumbnails go into the strip.
				viewHolder.llOthers.setVisibility(View.VISIBLE);
				viewHolder.llMe.setVisibility(View.GONE);
				viewHolder.tvOthersChatItemTime.setText(df.format(Long.valueOf(dto.getMsgDate())));
				viewHolder.tvChatOthersContent.setText(dto.getContent());   
				viewHolder.ll_chat_other_send_pic.removeAllViews();
				if(dto.getFiles()!=null&&!dto.getFiles().isEmpty()){
					viewHolder.ll_chat_other_send_pic.setVisibility(View.VISIBLE);
					for(RepChatListBean.ReportsBean bean:dto.getFiles()){
						ImageView imgV = getImagViewInstance();
						String imgUrl = bean.getThumPath();
						bitmapUtils.display(imgV, imgUrl, customBitmapLoadCallBack);
						viewHolder.ll_chat_other_send_pic.addView(imgV); 
					}
				}
				// Same click rule as the user's own rows: the content URL for type 1, the
				// comma-joined full file paths for any other type.
				viewHolder.ll_chat_other_send_pic.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(dto.getMsgType()==1){
							new ThreadSeePhoto(dto.getContent()).start();
						}else{
							if(repChatListBeans!=null&&!repChatListBeans.isEmpty()){
								if(urlBuufer.length()>0){
									urlBuufer.delete(0, urlBuufer.length());
								}
								for(RepChatListBean.ReportsBean bean:dto.getFiles()){
									urlBuufer.append(bean.getFilePath()).append(",");
								}
								new ThreadSeePhoto(urlBuufer.toString()).start();
							}
						}
					}
				});
			}

		}

		return convertView;
	}
	
	/**
	 * Each thumbnail is a fixed 140 by 140 pixels, not scaled by screen density, on a transparent
	 * background.
	 */
	private ImageView getImagViewInstance(){
		ImageView imgV= new ImageView(activity);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(140, 140);
        imgV.setLayoutParams(params);
		imgV.setBackgroundColor(Color.parseColor("#00000000"));  
		return imgV;
	}
	
	/**
	 * Caches the row's child views so findViewById runs once per inflated row rather than on every
	 * bind.
	 */
	class ViewHolder{
		LinearLayout llMe;
		TextView tvMeChatItemTime;
		CircleImageView ivHeadImgMe;
		LinearLayout llOthers;
		TextView tvOthersChatItemTime;
		CircleImageView ivHeadImgOthers;
		TextView tvChatOthersContent;
		TextView tvChatMeContent;
		LinearLayout ll_chat_my_send_pic;
		LinearLayout ll_chat_other_send_pic;
		LinearLayout ll_cat_me_frame;
		HorizontalScrollView hsclv;
		View viewRight;

        public ViewHolder(View v) {
        	llMe = (LinearLayout)v.findViewById(R.id.ll_me);
    		tvMeChatItemTime = (TextView)v.findViewById(R.id.tv_me_chat_item_time);
    		ivHeadImgMe = (CircleImageView) v.findViewById(R.id.iv_head_img);
    		llOthers = (LinearLayout)v.findViewById(R.id.ll_others);
    		tvOthersChatItemTime = (TextView) v.findViewById(R.id.tv_others_chat_item_time);
    		ivHeadImgOthers = (CircleImageView) v.findViewById(R.id.iv_head_img);
    		tvChatOthersContent = (TextView) v.findViewById(R.id.tv_chat_others_content);
    		tvChatMeContent = (TextView) v.findViewById(R.id.tv_chat_me_content);
    		ll_chat_my_send_pic = (LinearLayout) v.findViewById(R.id.ll_chat_my_send_pic);
    		ll_chat_other_send_pic = (LinearLayout) v.findViewById(R.id.ll_chat_other_send_pic);
    		ll_cat_me_frame = (LinearLayout) v.findViewById(R.id.ll_cat_me_frame);
    		hsclv = (HorizontalScrollView) v.findViewById(R.id.hsclv);
        }  
	}

	/**
	 * Loads full-size images on a background thread. Pieces containing "http" are fetched through
	 * NetTool, pieces containing "emulated" are decoded from a local file path, and any other
	 * piece is ignored.
	 */
	class ThreadSeePhoto extends Thread implements Runnable {
		private String imgUrl;

		public ThreadSeePhoto(String imgUrl) {
			this.imgUrl = imgUrl;
		}

		@Override
		public void run() {		
				
				// Empties the bitmap list held statically by PhotoActivity and recycles each
				// bitmap in it before loading the new set.
				if(!PhotoActivity.bitmap.isEmpty()){
					for(Bitmap b:PhotoActivity.bitmap){
						PhotoActivity.bitmap.remove(b);
						b.recycle();
					}
				}
				String[] urls = imgUrl.split(",");
				List<Bitmap> bitmaps =new ArrayList<Bitmap>();
				Bitmap bitmap = null;
				BitmapDrawable bitmapDrawable = null;
				for(String imgUrl:urls){
					if(imgUrl.contains("http")){
						try {
							// A failed download is printed and skipped, so the remaining URLs
							// still load.
							bitmap = NetTool.getImages(imgUrl);
							bitmaps.add(bitmap);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}else if(imgUrl.contains("emulated")){
						bitmapDrawable = (BitmapDrawable) BitmapDrawable
								.createFromPath(imgUrl);
						if(bitmapDrawable != null){
							bitmap = bitmapDrawable.getBitmap();
							bitmaps.add(bitmap);
						}
					}
				}
				// Posts only if at least one image loaded; the receiver gets what code 11 and a
				// List<Bitmap> as obj.
				if(!bitmaps.isEmpty()){
					Message msg = new Message();
					msg.obj = bitmaps;
					msg.what = 11;
					handler.sendMessage(msg);
				}
		}
	}
	/**
	 * Callback interface that a caller registers through setOnItemClickListener.
	 */
	public interface OnItemClickListener{
		public void onItemClick(View v,int position);
	}


}
