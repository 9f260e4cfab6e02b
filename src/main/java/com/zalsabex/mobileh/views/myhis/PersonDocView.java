/*
 * Builds and drives the personal-information screen of a PersonDocActivity: findViewByID inflates
 * the layout, wires the click handlers and configures a shared image loader, then onCreateViewEnd
 * sets the title and hides the right button. SetPersonInfo copies each non-empty field of a login
 * response into the text views and into the application's user bean, and loads the portrait
 * through a callback that fades it in. Row clicks open the matching edit screen, image picker or
 * card screen. uploadImage posts a chosen picture as multipart form data on a worker thread,
 * decrypts and parses the reply, and either reports the result through a callback or opens the
 * login screen when the token is rejected.
 */
package com.zalsabex.mobileh.views.myhis;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsabex.base.global.Constants;
import com.zalsabex.base.handler.BitmapHandler;
import com.zalsabex.base.logic.view.BaseView;
import com.zalsabex.base.logic.view.FindByIDView;
import com.zalsabex.base.net.NetTool;
import com.zalsabex.base.net.RequestEntity;
import com.zalsabex.base.net.Utils;
import com.zalsabex.base.utils.AesUtil;
import com.zalsabex.base.utils.L;
import com.zalsabex.base.utils.StringUtils;
import com.zalsabex.base.widget.view.CircleImageView;
import com.zalsabex.mobileh.BaseApplication;
import com.zalsabex.mobileh.R;
import com.zalsabex.mobileh.activities.myhis.PersonDocActivity;
import com.zalsabex.mobileh.beans.response.RepLoginBean;
import com.zalsabex.mobileh.beans.response.book.ImageBean;
import com.zalsabex.mobileh.datas.Types;
import com.zalsabex.mobileh.operates.OpenActivityOp;
import com.zalsabex.mobileh.views.widget.selectPhoto.CallBack;
import com.zalsabex.mobileh.views.widget.selectPhoto.ImageUtils;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.util.ArrayList;

import org.json.JSONObject;

public class PersonDocView implements FindByIDView, View.OnClickListener {

	private ImageButton ibLeft;
	private TextView tvTitle;
	private Button btnRight;
	private TextView tvName;
	private TextView tvIdCard;
	private TextView tvComefrome;
	private TextView tvMedicalCard;
	private TextView tvVisitingCard;
	private PersonDocActivity activity;
	private LinearLayout llMedicalCard;
	/**
	 * Last bean passed to SetPersonInfo; onClick reads the email and address from it, falling back
	 * to empty strings while it is still null.
	 */
	private RepLoginBean repLoginBean;
	private LinearLayout llHead;
	private CircleImageView ivHeadImg;
	private LinearLayout llPhone;
	private LinearLayout llEmail;
	private LinearLayout llAddress;
	private TextView tvPhone;
	private TextView tvEmail;
	private TextView tvAddress;
	/**
	 * Static, so each findViewByID call replaces the loader that every instance of this class
	 * sees.
	 */
	public static BitmapUtils bitmapUtils;
	private BaseApplication app;

	@Override
	public View findViewByID(Activity activity) {
		// The cast requires the host to be a PersonDocActivity; any other Activity throws
		// ClassCastException here.
		this.activity = (PersonDocActivity) activity;
		app = (BaseApplication) activity.getApplication();
		LayoutInflater layoutInflater = this.activity.getLayoutInflater();
		View view = layoutInflater.inflate(R.layout.person_doc_view, null);
		ibLeft = (ImageButton) view.findViewById(R.id.btn_left);
		ibLeft.setOnClickListener(this);
		tvTitle = (TextView) view.findViewById(R.id.tv_title);
		btnRight = (Button) view.findViewById(R.id.btn_right);
		btnRight.setOnClickListener(this);
		tvName = (TextView) view.findViewById(R.id.tv_name);
		tvIdCard = (TextView) view.findViewById(R.id.tv_id_card);
		tvComefrome = (TextView) view.findViewById(R.id.tv_come_frome);
		tvMedicalCard = (TextView) view.findViewById(R.id.tv_medical_card);
		tvVisitingCard = (TextView) view.findViewById(R.id.tv_visiting_card);
		llMedicalCard = (LinearLayout) view.findViewById(R.id.ll_medical_card);
		llMedicalCard.setOnClickListener(this);
		llHead = (LinearLayout) view.findViewById(R.id.ll_head);
		llHead.setOnClickListener(this);
		ivHeadImg = (CircleImageView) view.findViewById(R.id.iv_head_img);
		llPhone = (LinearLayout) view.findViewById(R.id.ll_phone);
		llPhone.setOnClickListener(this);
		llEmail = (LinearLayout) view.findViewById(R.id.ll_email);
		llEmail.setOnClickListener(this);
		llAddress = (LinearLayout) view.findViewById(R.id.ll_address);
		llAddress.setOnClickListener(this);
		tvPhone = (TextView) view.findViewById(R.id.tv_phone);
		// The phone row first shows the application's user name; SetPersonInfo or setUserName may
		// replace it later.
		tvPhone.setText(app.getUserName());
		tvEmail = (TextView) view.findViewById(R.id.tv_email);
		tvAddress = (TextView) view.findViewById(R.id.tv_address);
		bitmapUtils = BitmapHandler.getBitmapUtils(activity);
		// Loading and failure both show the default portrait, and RGB_565 decodes without alpha at
		// two bytes per pixel, half the memory of ARGB_8888.
		bitmapUtils.configDefaultLoadingImage(R.drawable.person_default_img);
		bitmapUtils
				.configDefaultLoadFailedImage(R.drawable.person_default_img);
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
		return view;
	}

	@Override
	public BaseView.FindViewType getFindViewType() {
		return BaseView.FindViewType.GetByID;
	}

	@Override
	public void onCreateViewEnd(Activity activity) {
		tvTitle.setText(activity.getText(R.string.person_info));
		btnRight.setVisibility(View.GONE);
	}

	/**
	 * 设置卡号
	 * 
	 * @param curNo
	 */
	public void setCardID(String curNo) {
		// A null number leaves the previous text in place, while an empty string still clears it.
		if (curNo != null) {
			tvMedicalCard.setText(curNo);
		}
	}

	/**
	 * Each field is applied only when non-empty, so a sparse response keeps the earlier text and
	 * user-bean values instead of blanking them. The portrait and the users-card value are shown
	 * but not written back to the user bean here.
	 */
	public void SetPersonInfo(RepLoginBean bean) {
		if (bean != null) {
			repLoginBean = bean; 
			String displayName = bean.getDisplayName();
			if(!StringUtils.isEmpty(displayName)){
				// Writes into the application-wide user bean, so other screens reading it see the
				// updated value.
				app.getUserBean().setDisplayName(displayName);
				tvName.setText(displayName);
			}
			String idCard = bean.getCardNo();
			if(!StringUtils.isEmpty(idCard)){
				app.getUserBean().setCardNo(idCard);
				tvIdCard.setText(idCard);
			}
			String comeFrom = bean.getFromCity();
			if(!StringUtils.isEmpty(comeFrom)){
				app.getUserBean().setFromCity(comeFrom);
				tvComefrome.setText(comeFrom);
			}
			String phoneNo = bean.getPhone();
			if(!StringUtils.isEmpty(phoneNo)){
				app.getUserBean().setPhone(phoneNo);
				tvPhone.setText(phoneNo);
			}
			String email = bean.getEmail();
			if(!StringUtils.isEmpty(email)){
				app.getUserBean().setEmail(email);
				tvEmail.setText(email);
			}
			String address = bean.getAddress();
			if(!StringUtils.isEmpty(address)){
				app.getUserBean().setAddress(address);
				tvAddress.setText(address);
			}
			String headImgUrl = bean.getPortrait();
			if(!StringUtils.isEmpty(headImgUrl)){
				bitmapUtils.display(ivHeadImg, headImgUrl,
						new CustomBitmapLoadCallBack());
			}
			String userCard = bean.getUsersCard();
			if(!StringUtils.isEmpty(userCard)){
				tvMedicalCard.setText(userCard);
			}
			
		}
	}

	/**
	 * Shared first layer of every fade, so the portrait appears to grow in from full transparency.
	 */
	private static final ColorDrawable TRANSPARENT_DRAWABLE = new ColorDrawable(
			Color.TRANSPARENT);

	/**
	 * Overrides only progress logging and the completed step; failures keep the inherited
	 * handling.
	 */
	public class CustomBitmapLoadCallBack extends
			DefaultBitmapLoadCallBack<ImageView> {
		@Override
		public void onLoading(ImageView container, String uri,
				BitmapDisplayConfig config, long total, long current) {
			L.i("onloading->" + current + "|total|" + total + "|uri|" + uri);
		}

		@Override
		public void onLoadCompleted(ImageView container, String uri,
				Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
			fadeInDisplay(container, bitmap);
		}
	}

	/**
	 * The phone row doubles as the user-name row, matching the initial value set in findViewByID.
	 */
	public void setUserName(String userName) {
		tvPhone.setText(userName);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ll_phone) {
			OpenActivityOp.openModifyUserNameActivity(activity);
		} else if (v.getId() == R.id.btn_left) {
			OpenActivityOp.closeActivity(activity);
		} else if (v.getId() == R.id.ll_email) {
			String email = "";
			if (repLoginBean != null) {
				email = repLoginBean.getEmail();
			}
			OpenActivityOp.openModifyUserEmailActivity(activity, email);
		} else if (v.getId() == R.id.ll_address) {
			String address = "";
			if (repLoginBean != null) {
				address = repLoginBean.getAddress();
			}
			OpenActivityOp.openModifyUserAddressActivity(activity, address);
		} else if (v.getId() == R.id.ll_head) {
			//修改头像
			ImageUtils.startImageActivity(activity, false, false);
		} else if (v.getId() == R.id.ll_medical_card) {
			// Accounts still in the JustReg state get the fill-in-default-info dialog instead of
			// the medical card screen.
			if (app.getAuthState() == Types.AuthState.JustReg.value) {
				OpenActivityOp.openFillDefaultInfoDialog(activity, true);
			} else {
				OpenActivityOp.openMedicalRecordCardActivity(activity);
			}
		}
	}
	/**
	 * 上传图片
	 * @param img_path 图片本地路径
	 * @param bitmap 图片
	 * @param token
	 * @param returnCallback 上传完成回调
	 */
	public  void uploadImage(final String img_path,final Bitmap bitmap,
			final String token,
			final CallBack.ReturnCallback<ImageBean> returnCallback) {
		// The whole upload runs off the main thread, so returnCallback.back is called on this
		// worker thread; a caller that touches views must switch to the UI thread itself.
		new Thread(new Runnable() {
			public void run() {
				HttpURLConnection conn = null;
				OutputStream out = null;
				try {
					String boundary ="------WebKitFormBoundaryUey8ljRiiZqhZHBu";	
					StringBuilder sb1 = new StringBuilder();	
					// The string to sign is the literal prefix, the token and the app signing
					// constant joined with no separator; Utils.createSign turns it into the sign
					// query parameter.
					String sig = "fileUploadtoken=" + token
							+ Constants.getSIGN_LS_APP();
					String sign = Utils.createSign(sig);
					// tid, token and sign travel in the query string, while the body carries only
					// the form parts.
					String url = com.zalsabex.mobileh.datas.Constants.IP_APP
							+ com.zalsabex.mobileh.datas.Constants.Appointment.HeadImgUpLoad
									.concat("?")
									.concat("tid="
											+ app.getTid())
									.concat("&token="
											+ token)
									.concat("&sign=" + sign);
					// 只记录不含token和签名的地址
					L.i("UPLOADURL---"
							+ com.zalsabex.mobileh.datas.Constants.IP_APP
							+ com.zalsabex.mobileh.datas.Constants.Appointment.HeadImgUpLoad);
					URL u = new URL(url);
					conn = (HttpURLConnection) u.openConnection();
					conn.setDoOutput(true); // 允许输出
					conn.setDoInput(true);
					conn.setUseCaches(false); // 不允许使用缓存
					conn.setRequestMethod("POST"); // 请求方式
					conn.setRequestProperty("connection", "Keep-Alive");// 维持长连接
					conn.setRequestProperty(
							"user-agent",
							"Mozilla/5.0 (compatible; MSIE 9.0; Windows NT 6.1; Win64; x64; Trident/5.0)");
					conn.setRequestProperty("Charsert", "UTF-8");
					// Content-Type must announce the same boundary that delimits each part below,
					// or the server cannot split the body.
					conn.setRequestProperty("Content-Type",
							"multipart/form-data;boundary=" + boundary);

					out = new DataOutputStream(
							conn.getOutputStream());	
					// The closing delimiter is the boundary followed by two dashes; it must be the
					// last bytes written.
					byte[] end_data = ("\r\n--" + boundary + "--\r\n")
							.getBytes();

					// A one-element list lets the part-writing loop handle several files, though
					// only img_path is sent.
					ArrayList<String> list = new ArrayList<String>();
					list.add(img_path);
					
					// An initial part with a bare Content-Disposition header and an empty body is
					// written before the file part.
					sb1.append("--");
					sb1.append(boundary);
					sb1.append("\r\n");
					sb1.append("Content-Disposition: form-data;");
					sb1.append("\r\n\r\n");
					out.write(sb1.toString().getBytes("utf-8"));
					out.write("\r\n".getBytes("utf-8"));
					for (int i = 0; i < list.size(); i++) {
						String fname = list.get(i);
						File file = new File(fname);
						StringBuilder sb = new StringBuilder();
						sb.append("--");
						sb.append(boundary);
						sb.append("\r\n");
						// The server reads the file from the uploadFile field; the filename sent
						// is fixed whatever img_path is.
						sb.append("Content-Disposition: form-data;"
								+ "name=\"uploadFile\";filename=\"uploadFile.jpg\""
								+ "\r\n");
						sb.append("Content-Type:application/octet-stream"
								+ "\r\n\r\n");
						byte[] data = sb.toString().getBytes();
						out.write(data);
						// Copies the file in 1024-byte chunks: a 2500-byte image takes reads of
						// 1024, 1024 and 452 bytes before read returns -1. The finally closes the
						// file even if a write fails.
						DataInputStream in = new DataInputStream(
								new FileInputStream(file));
						try {
							int bytes = 0;
							int j = 0;
							byte[] bufferOut = new byte[1024];
							while ((bytes = in.read(bufferOut)) != -1) {
								out.write(bufferOut, 0, bytes);
								j++;
							}
							out.write("\r\n".getBytes());
						} finally {
							in.close();
						}
					}
					// Finishing and closing the body must happen before getInputStream, which
					// sends the request and waits for the reply.
					out.write(end_data);
					out.close();
					byte[] readbyte = NetTool
							.read(conn.getInputStream());
				
					// The reply is AES-decrypted with the app key, read as UTF-8 text, then
					// Base64-decoded into the JSON bytes; if any step throws, readbyte keeps the
					// raw response bytes and parsing goes on with them.
					try {
						readbyte = AesUtil.base64Decode(new String(AesUtil
								.aesDecrypt(
										readbyte,
										Constants.getSIGN_LK_AES()
												.getBytes()), "utf-8"));

					} catch (GeneralSecurityException e1) {
						e1.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
					String result = new String(readbyte, "utf-8");
					L.i("result----:" + result);
					JSONObject obj = new JSONObject(result);
					String tid = null;
					String imagePath = null;
					// Only replies carrying a code field are acted on.
					if (obj.has("code")) {
						// On success the returned data string becomes the portrait in the
						// application's user bean, and the callback receives the bitmap with
						// upload state 1.
						if (obj.getInt("code") == RequestEntity.SUCCESS) {
							if (obj.has("data")) {
								String data = obj.getString("data");
								if (!StringUtils.isEmpty(data)) {
									app.getUserBean().setPortrait(data);
								}
							}
							ImageBean imageBean = new ImageBean();
							imageBean.setImagePath(imagePath);
							imageBean.setBit(bitmap);
							imageBean.setTid(tid);
							imageBean.setUploadState(1);
							returnCallback.back(imageBean);
						} else if (obj.getInt("code") == RequestEntity.TOKEN_REEOR) {
							OpenActivityOp.openLoginActivity(activity);
						} else {
							ImageBean imageBean = new ImageBean();
							imageBean.setUploadState(-1);
							returnCallback.back(imageBean);
						}
					}
				} catch (Exception e) {
					L.i("上传失败" + e);
					ImageBean imageBean = new ImageBean();
					imageBean.setUploadState(-1);
					returnCallback.back(imageBean);
					e.printStackTrace();
				} finally {
					// Closing out again after the earlier close is harmless; disconnect releases
					// the connection on every path.
					if (out != null) {
						try {
							out.close();
						} catch (IOException ignored) {
						}
					}
					if (conn != null)
						conn.disconnect();
				}
			}
		}).start();
	}
	
	
	/**
	 * 刷新图片
	 * @param bitmap
	 * @param path
	 */
	public void onRefreshImage(Bitmap bitmap,String path){
		ImageBean imageBean = new ImageBean();
		imageBean.setBit(bitmap);
		imageBean.setImagePath(path);
		ivHeadImg.setImageBitmap(bitmap);
	}

	private void fadeInDisplay(ImageView imageView, Bitmap bitmap) {

		// Cross-fades from the transparent layer to the bitmap over 500 milliseconds.
		final TransitionDrawable transitionDrawable = new TransitionDrawable(
				new Drawable[] {
						TRANSPARENT_DRAWABLE,
						new BitmapDrawable(imageView.getResources(), bitmap) });
		imageView.setImageDrawable(transitionDrawable);
		transitionDrawable.startTransition(500);
	}
}
