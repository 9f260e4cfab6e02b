/*
 * Renders a chat conversation in which each RepChatListBean becomes one of three layouts. msgType
 * 2 gives a triage summary card. Otherwise the row is a bubble for the current user when fromId
 * equals BaseApplication's user id, or a bubble for the other party. In bubbles, msgType 0 shows
 * text and any other type shows a horizontal strip of thumbnails loaded through a shared
 * BitmapUtils. Tapping a strip copies the full image paths into a comma-separated string and
 * starts ThreadSeePhoto, which loads the bitmaps off the main thread and hands them to the
 * constructor's handler as a message with what 11.
 */
package com.zalsabex.mobileh.adapters;

import android.app.Activity;
import android.content.Context;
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
import com.zalsabex.base.widget.view.CircleImageView;
import com.zalsabex.mobileh.BaseApplication;
import com.zalsabex.mobileh.R;
import com.zalsabex.mobileh.beans.response.RepChatListBean;
import com.zalsabex.mobileh.views.widget.selectPhoto.PhotoActivity;
import com.lidroid.xutils.BitmapUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 聊天列表适配器
 */
public class NewTriageChatAdapter extends BaseAdapter {

	public static int OTHERS = 10;

	/**
	 * Static, so it is shared by every instance; each constructor reconfigures it, and the most
	 * recent settings apply to all adapters.
	 */
	private static BitmapUtils bitmapUtils;

	private List<RepChatListBean> repChatListBeans;

	private Activity activity;

	/**
	 * Formats msgDate, which is parsed with Long.valueOf as a millisecond count; a non-numeric
	 * value throws NumberFormatException.
	 */
	private SimpleDateFormat df;

	/**
	 * Static buffer shared by every click handler; each click clears and refills it, then copies
	 * it with toString before handing it to the thread.
	 */
	private static final StringBuffer urlBuufer = new StringBuffer();

	private OnItemClickListener itemClickListener;

	private BaseApplication app;

	/**
	 * Receives the list of loaded bitmaps from ThreadSeePhoto with what 11; messages are delivered
	 * on this handler's own thread.
	 */
	private Handler handler;

	private CustomBitmapLoadCallBack customBitmapLoadCallBack;

	public void setOnItemClickListener(OnItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	/**
	 * The activity's Application must be a BaseApplication, or the cast below throws
	 * ClassCastException.
	 */
	public NewTriageChatAdapter(Activity activity, List<RepChatListBean> repChatListBeans, Handler handler) {
		df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		this.activity = activity;
		this.repChatListBeans = repChatListBeans;
		this.handler = handler;
		initBitmapUtils();
		this.app = (BaseApplication) activity.getApplication();
		customBitmapLoadCallBack = new CustomBitmapLoadCallBack();
	}

	/**
	 * Loading and failure share the same placeholder; RGB_565 stores 2 bytes per pixel instead of
	 * ARGB_8888's 4, dropping transparency.
	 */
	private void initBitmapUtils() {
		bitmapUtils = BitmapHandler.getBitmapUtils(activity);
		bitmapUtils.configDefaultLoadingImage(R.drawable.pic_loading);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.pic_loading);
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
	}

	@Override
	public int getCount() {
		return repChatListBeans != null ? repChatListBeans.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return repChatListBeans != null && !repChatListBeans.isEmpty() ? repChatListBeans.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		// With a null or empty list the incoming convertView is returned untouched; getCount
		// reports 0 in that case, so the list does not ask for rows.
		if (repChatListBeans != null && !repChatListBeans.isEmpty()) {
			final RepChatListBean dto = repChatListBeans.get(position);
			String userId = app.getUserID();
			// Triage cards are shown the same way whoever sent them, with the current user's
			// portrait.
			if (dto.getMsgType() == 2) {
				// Every branch inflates a new layout and ignores convertView, so thumbnails added
				// with addView never pile up on a recycled row; the cost is one inflation per row.
				convertView = activity.getLayoutInflater().inflate(
						R.layout.item_chat_model, null);
				TextView tv_chat_model_content = (TextView) convertView
						.findViewById(R.id.tv_chat_model_content);
				TextView tv_chat_model_docsay = (TextView) convertView
						.findViewById(R.id.tv_chat_model_docsay);
				tv_chat_model_content.setText(dto.getTriage());
				tv_chat_model_docsay.setText(dto.getDoctorSay());
				CircleImageView iv_model = (CircleImageView) convertView
						.findViewById(R.id.iv_model);
				bitmapUtils.display(iv_model, app.getPortrait(),customBitmapLoadCallBack);
				// With no files the picture container is hidden; otherwise one 140-pixel thumbnail
				// per file is appended.
				if (dto.getFiles() == null || dto.getFiles().isEmpty()) {
					// 隐藏掉
					LinearLayout ll_model_pic_container = (LinearLayout) convertView
							.findViewById(R.id.ll_model_pic_container);
					ll_model_pic_container.setVisibility(View.GONE);
				} else {
					// 图片的话
					LinearLayout ll_chat_model_send_pic = (LinearLayout) convertView
							.findViewById(R.id.ll_chat_model_send_pic);
					for (RepChatListBean.ReportsBean bean : dto.getFiles()) {
						ImageView imgV = getImagViewInstance();
						String imgUrl = bean.getThumPath();
						bitmapUtils.display(imgV, imgUrl,customBitmapLoadCallBack);
						ll_chat_model_send_pic.addView(imgV);
					}
				}
			} else {
				// fromId must be non-null because equals is called on it; a null user id sends the
				// row to the other party's branch.
				if (dto.getFromId().equals(userId)) {
					convertView = activity.getLayoutInflater().inflate(
							R.layout.item_chat_me, null);
					// 设置时间
					TextView tvOthersChatItemTime = (TextView) convertView
							.findViewById(R.id.tv_me_chat_item_time);
					tvOthersChatItemTime.setText(df.format(Long.valueOf(dto.getMsgDate())));

					// 设置头像
					CircleImageView iv_model = (CircleImageView) convertView
							.findViewById(R.id.iv_head_img);
					bitmapUtils.display(iv_model, app.getPortrait(),customBitmapLoadCallBack);
					if (dto.getMsgType() == 0) {
						// 普通消息，文本消息
						// 显示文本内容
						TextView tvChatOthersContent = (TextView) convertView
								.findViewById(R.id.tv_chat_me_content);
						tvChatOthersContent.setText(dto.getContent());
					} else {
						// 照片集合
						LinearLayout ll_chat_my_send_pic = (LinearLayout) convertView
								.findViewById(R.id.ll_chat_my_send_pic);
						// 清空view
						ll_chat_my_send_pic.removeAllViews();
						if (dto.getFiles() != null && !dto.getFiles().isEmpty()) {
							ll_chat_my_send_pic.setVisibility(View.VISIBLE);
							for (RepChatListBean.ReportsBean bean : dto.getFiles()) {
								ImageView imgV = getImagViewInstance();
								String imgUrl = bean.getThumPath();
								bitmapUtils.display(imgV, imgUrl,customBitmapLoadCallBack);
								ll_chat_my_send_pic.addView(imgV);
							}
							// The strip is half the screen width minus 60 pixels: on a 1080-pixel
							// display it is 480 pixels wide, and further thumbnails scroll
							// horizontally.
							WindowManager wm = (WindowManager) activity
									.getSystemService(Context.WINDOW_SERVICE);
							int width = wm.getDefaultDisplay().getWidth();
							HorizontalScrollView hsclv = (HorizontalScrollView) convertView
									.findViewById(R.id.hsclv);
							hsclv.setLayoutParams(new LinearLayout.LayoutParams(
									width / 2 - 60, ViewGroup.LayoutParams.WRAP_CONTENT));

							// Collects full-size paths, not thumbnails. Two files give "a,b,", and
							// split later yields just two entries because String.split drops
							// trailing empty strings.
							ll_chat_my_send_pic
									.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											if (repChatListBeans != null || !repChatListBeans.isEmpty()) {
												if (urlBuufer.length() > 0) {
													urlBuufer.delete(0, urlBuufer.length());
												}
												for (RepChatListBean.ReportsBean bean : dto.getFiles()) {
													urlBuufer.append(bean.getFilePath()).append(",");
												}
												new ThreadSeePhoto(urlBuufer.toString()).start();
											}
										}
									});
						}
					}
				} else {
					// The other party's bubble uses the sender's portrait from the bean rather
					// than the app user's.
					convertView = activity.getLayoutInflater().inflate(
							R.layout.item_chat_kefu, null);
					TextView tvOthersChatItemTime = (TextView) convertView
							.findViewById(R.id.tv_others_chat_item_time);
					CircleImageView iv_model = (CircleImageView) convertView
							.findViewById(R.id.iv_others);
					// Unlike the user's bubble, the portrait is set before the time, but both come
					// from the same bean.
					bitmapUtils.display(iv_model, dto.getPortrait(),customBitmapLoadCallBack);
					tvOthersChatItemTime.setText(df.format(Long.valueOf(dto.getMsgDate())));

					if (dto.getMsgType() == 0) {
						// 普通消息，文本消息
						// 显示文本内容
						TextView tvChatOthersContent = (TextView) convertView
								.findViewById(R.id.tv_chat_others_content);
						tvChatOthersContent.setText(dto.getContent());
					} else {
						// 照片集合
						LinearLayout ll_chat_other_send_pic = (LinearLayout) convertView
								.findViewById(R.id.ll_chat_other_send_pic);
						// 清空view
						ll_chat_other_send_pic.removeAllViews();
						if (dto.getFiles() != null && !dto.getFiles().isEmpty()) {
							ll_chat_other_send_pic.setVisibility(View.VISIBLE);
							for (RepChatListBean.ReportsBean bean : dto.getFiles()) {
								ImageView imgV = getImagViewInstance();
								String imgUrl = bean.getThumPath();
								bitmapUtils.display(imgV, imgUrl,customBitmapLoadCallBack);
								ll_chat_other_send_pic.addView(imgV);
							}
							WindowManager wm = (WindowManager) activity
									.getSystemService(Context.WINDOW_SERVICE);
							int width = wm.getDefaultDisplay().getWidth();
							HorizontalScrollView hsclv = (HorizontalScrollView) convertView
									.findViewById(R.id.hsclv);
							hsclv.setLayoutParams(new LinearLayout.LayoutParams(
									width / 2 - 60, ViewGroup.LayoutParams.WRAP_CONTENT));

							ll_chat_other_send_pic.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									if (repChatListBeans != null || !repChatListBeans.isEmpty()) {
										if (urlBuufer.length() > 0) {
											urlBuufer.delete(0, urlBuufer.length());
										}
										for (RepChatListBean.ReportsBean bean : dto.getFiles()) {
											urlBuufer.append(bean.getFilePath()).append(",");
										}
										new ThreadSeePhoto(urlBuufer.toString()).start();
									}
								}
							});
						}
					}
				}
			}
		}
		return convertView;
	}

	/**
	 * 创建聊天图片集合中的单个图片视图
	 */
	private ImageView getImagViewInstance() {
		ImageView imgV = new ImageView(activity);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(140, 140);
		imgV.setLayoutParams(params);
		imgV.setBackgroundColor(Color.parseColor("#00000000"));
		return imgV;
	}


	/**
	 * Runs on its own thread because downloading and decoding images would block the UI; results
	 * reach the UI only through the handler.
	 */
	class ThreadSeePhoto extends Thread implements Runnable {
		private String imgUrl;

		public ThreadSeePhoto(String imgUrl) {
			this.imgUrl = imgUrl;
		}

		@Override
		public void run() {
			// Bitmaps left in PhotoActivity's static list from an earlier viewing are removed and
			// recycled before new ones load, freeing their pixel memory.
			if (!PhotoActivity.bitmap.isEmpty()) {
				for (Bitmap b : PhotoActivity.bitmap) {
					PhotoActivity.bitmap.remove(b);
					b.recycle();
				}
			}

			String[] urls = this.imgUrl.split(",");
			List<Bitmap> bitmaps = new ArrayList<Bitmap>();
			for (String imgUrl : urls) {
				// Paths containing "http" are downloaded, and a failed download is logged and
				// skipped so the others still load. Paths containing "emulated" are decoded from
				// local storage, and any other path is ignored.
				if (imgUrl.contains("http")) {
					try {
						bitmaps.add(NetTool.getImages(imgUrl));
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if (imgUrl.contains("emulated")) {
					BitmapDrawable bitmapDrawable = (BitmapDrawable) BitmapDrawable
							.createFromPath(imgUrl);
					if (bitmapDrawable != null) {
						bitmaps.add(bitmapDrawable.getBitmap());
					}
				}
			}

			// A message is sent only when at least one bitmap loaded; if every path fails, the
			// handler receives nothing.
			if (!bitmaps.isEmpty()) {
				Message msg = new Message();
				msg.obj = bitmaps;
				msg.what = 11;
				handler.sendMessage(msg);
			}
		}
	}

	/**
	 * Callback type stored by setOnItemClickListener, carrying the tapped view and its position.
	 */
	public interface OnItemClickListener {
		public void onItemClick(View v, int position);
	}
}
