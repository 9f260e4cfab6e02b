/*
 * Builds the triage consultation form, with a symptoms field, an "other doctor said" field, a
 * strip of report images and a submit button. findViewByID inflates the layout and wires
 * listeners, then onCreateViewEnd seeds the image list and stores the application; both must run
 * before a submit, because toChatFragment reads app. Uploaded image tids come in through
 * setImgTidsBuff into a static comma-joined buffer shared by every instance. Submit trims that
 * buffer, sends it with the ask data and then clears it. uploadImage posts one file as multipart
 * on a worker thread, decodes the reply and hands the callback an ImageBean with upload state 1 or
 * -1.
 */
package com.zalsabex.mobileh.views.triage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsabex.base.beans.RepCommBean;
import com.zalsabex.base.logic.view.BaseView;
import com.zalsabex.base.logic.view.FindByIDView;
import com.zalsabex.base.net.NetTool;
import com.zalsabex.base.net.RequestEntity;
import com.zalsabex.base.net.Utils;
import com.zalsabex.base.utils.AesUtil;
import com.zalsabex.base.utils.L;
import com.zalsabex.base.utils.T;
import com.zalsabex.base.widget.view.ClearEditText;
import com.zalsabex.base.widget.view.HorizontalListView;
import com.zalsabex.base.widget.view.TextChangeListener;
import com.zalsabex.mobileh.BaseApplication;
import com.zalsabex.mobileh.R;
import com.zalsabex.mobileh.activities.LoginActivity;
import com.zalsabex.mobileh.activities.triage.TriageActivity;
import com.zalsabex.mobileh.adapters.ReportImageAdapter;
import com.zalsabex.mobileh.beans.request.ReqAskDocBean;
import com.zalsabex.mobileh.beans.response.book.ImageBean;
import com.zalsabex.mobileh.datas.Constants;
import com.zalsabex.mobileh.operates.OpenActivityOp;
import com.zalsabex.mobileh.operates.SpeechOp;
import com.zalsabex.mobileh.operates.StyleOp;
import com.zalsabex.mobileh.service.DefaultBaseCommand;
import com.zalsabex.mobileh.views.widget.selectPhoto.CallBack;
import com.zalsabex.mobileh.views.widget.selectPhoto.PhotoActivity;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/****************************************************
 * 类说明：选择服务视图
 *****************************************************/
public class ServiceModelView implements FindByIDView, View.OnClickListener,
        TextChangeListener {



	/**
	 * 上传图片返回的tid 用于生成订单提交tid
	 */
	private  static  StringBuffer imgTidsBuff=new StringBuffer();
	private TextView txtEasy;
	private ClearEditText edHassomething;
	private TextView tvSizecountOne;
	private ImageView ivSayone;
	private ClearEditText edOtherDocsay;
	private TextView tvSizecountTwo;
	private ImageView ivSaytwo;
	private TextView txtThree;
	private HorizontalListView lvHoreport;
	private Button btnSubmit;
	private View viewfive;
	private View viewsix;
	private RelativeLayout rlImg;
	private TriageActivity activity;
	private BaseApplication app;
	private View root;
	/**
	 * Index 0 always holds a placeholder entry whose path is "-1", added by initUploadImageView;
	 * selected images are appended after it by onRefreshImage.
	 */
	private ArrayList<ImageBean> imglist;
	private ReportImageAdapter reportImageAdapter;

	private View temp;
	/**
	 * Set in findViewByID and used only by the submit click to toggle the soft keyboard.
	 */
	private InputMethodManager imm;
	@Override
	public BaseView.FindViewType getFindViewType() {
		return BaseView.FindViewType.GetByID;
	}

	@Override
	public View findViewByID(Activity activity) {
		// The host must be a TriageActivity, or this cast throws; toChatFragment later reads its
		// baseView as a TriageView.
		this.activity = (TriageActivity) activity;
		root = this.activity.getLayoutInflater().inflate(
				R.layout.service_model_view, null);
		txtEasy = (TextView) root.findViewById(R.id.txt_easy);
		temp = root.findViewById(R.id.temp);
		edHassomething = (ClearEditText) root
				.findViewById(R.id.ed_hassomething);
		tvSizecountOne = (TextView) root.findViewById(R.id.tv_sizecount_one);
		ivSayone = (ImageView) root.findViewById(R.id.iv_sayone);
		viewfive = root.findViewById(R.id.viewfive);
		edOtherDocsay = (ClearEditText) root
				.findViewById(R.id.ed_other_docsay);
		tvSizecountTwo = (TextView) root.findViewById(R.id.tv_sizecount_two);
		ivSaytwo = (ImageView) root.findViewById(R.id.iv_saytwo);
		viewsix = root.findViewById(R.id.viewsix);
		txtThree = (TextView) root.findViewById(R.id.txt_three);
		rlImg=(RelativeLayout) root.findViewById(R.id.rl_img);
		lvHoreport = (HorizontalListView) root.findViewById(R.id.lv_horeport);
		btnSubmit = (Button) root.findViewById(R.id.btn_submit);

		btnSubmit.setOnClickListener(this);
		ivSayone.setOnClickListener(this);
		ivSaytwo.setOnClickListener(this);
		edOtherDocsay.setOnTextChangeListener(this);
		// Both fields set isCheckNum, and onTextChanged shows each field's leftNum in its own
		// counter.
		edOtherDocsay.isCheckNum = true;
		edHassomething.setOnTextChangeListener(this);
		edHassomething.isCheckNum = true;
		// Submit starts disabled; only text in the symptoms field turns it back on, in
		// onTextChanged.
		StyleOp.changeButtonState(this.activity, btnSubmit, false);
		imm = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);  
		return root;
	}

	@Override
	public void onCreateViewEnd(Activity activity) {
		// Needs lvHoreport and activity from findViewByID, so findViewByID must have run first.
		initUploadImageView();
		// app is assigned only here, so a submit before onCreateViewEnd would dereference null in
		// toChatFragment.
		app = (BaseApplication) activity.getApplication();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_submit:
			// Toggles the soft keyboard away from the form before switching to the chat view.
			imm.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
			toChatFragment();
			break;
		case R.id.iv_sayone:
			// Opens speech input bound to the symptoms field; iv_saytwo does the same for the
			// other-doctor field.
			SpeechOp.speechDialog(activity, edHassomething);
			break;
		case R.id.iv_saytwo:
			SpeechOp.speechDialog(activity, edOtherDocsay);
			break;
		}

	}
	/**
	 * Passed to saveAskDocData with the ask bean; success ignores the RepCommBean and failure
	 * falls back to DefaultBaseCommand's handling.
	 */
	private DefaultBaseCommand<RepCommBean> saveAskDataCommand = new DefaultBaseCommand<RepCommBean>() {

		@Override
		public String getAction() {
			return Constants.CLIENT_IP_WEB.concat("/kf/v100/interface/bak/kfConsult/saveAskData.action");
		}

		@Override
		public Class<RepCommBean> getClz() {
			return RepCommBean.class;
		}

		@Override
		public void success(RepCommBean result) {
		}

		@Override
		public void failure(int code, String message) {
			super.failure(code, message);
		}
	};
	/**
	 * 咨询 跳转
	 */
	private void toChatFragment(){
		//跳转之前判断一次登录
		if (app.getUserBean() == null) {
			// Without a logged-in user it only opens login and shows a toast; nothing is saved and
			// buffered tids stay for a later submit.
			Intent intent=new Intent(activity,LoginActivity.class);
			activity.startActivity(intent);
			T.showShort(activity, "请先登录");
		}else{
			String edOneStr = edHassomething.getText().toString();
			String edTwoStr = edOtherDocsay.getText().toString();
			// Collects labelled lines for the chat view, skipping empty fields, so it holds one or
			// two entries whenever showChatFragment is reached.
			List<String> strings = new ArrayList<String>();
			if (!edOneStr.equals("")) {
				strings.add("我的症状是："+edOneStr);
			}
			if (!edTwoStr.equals("")) {
				strings.add("别的医生说："+edTwoStr);
			}
			// Symptoms are required and the other-doctor text is optional; the check is against ""
			// exactly, so whitespace-only text passes.
			if (!edOneStr.equals("")) {
				L.e("getTid--------------------->"+imgTidsBuff.toString());
				ReqAskDocBean askDocBean=new ReqAskDocBean();
				askDocBean.setDeviceId(app.getDeviceID());	//非登录设备id
				askDocBean.setDoctorSay(edTwoStr);			//别的医生说
				askDocBean.setTriage(edOneStr);				//我的症状是：
				// Each tid was appended with a trailing comma, so after setImgTidsBuff("a") and
				// setImgTidsBuff("b") the buffer is "a,b," and this sends "a,b".
				if (imgTidsBuff.length() > 0) {
					// 去掉末尾的逗号
					imgTidsBuff.deleteCharAt(imgTidsBuff.length()-1);
					askDocBean.setReportIds(imgTidsBuff.toString());			//图片
				}
				askDocBean.setTid(app.getTid());				//解析tid
				askDocBean.setToken(app.getToken());			//token
				// The chat fragment is shown on the next line whatever the save's outcome, since
				// saveAskDataCommand.success does nothing.
				app.getiCommunicationService().saveAskDocData(saveAskDataCommand, askDocBean);

				((TriageView) activity.baseView).showChatFragment(strings);
				//清空数据
				if (imgTidsBuff.length() > 0) {
					// Emptying the shared buffer keeps these tids out of the next submission;
					// imglist itself is left as it is.
					imgTidsBuff.delete(0,imgTidsBuff.length());
				}
			}else{
				// Reached only when the user is logged in but the symptoms field is empty.
				T.showShort(activity, "请填写您的症状");
			}
		}

	}
    /**
     * Appends in call order with no duplicate check; the buffer is static, so tids from any
     * instance end up in the same submission.
     */
    public  void  setImgTidsBuff(String tid){
		this.imgTidsBuff.append(tid).append(",");
	}


	// 输入监听
	@Override
	public void onTextChanged(ClearEditText view, CharSequence s, int start,
			int count, int after) {
		// Only the symptoms field drives the button state; any other field using this listener,
		// here edOtherDocsay, just updates the second counter.
		switch (view.getId()) {
		case R.id.ed_hassomething:
			// A single space counts as text and enables submit.
			if (!s.toString().equals("")) {
				StyleOp.changeButtonState(activity, btnSubmit, true);
			} else {
				StyleOp.changeButtonState(activity, btnSubmit, false);
			}
			tvSizecountOne.setText(view.leftNum + "字");
			break;
		default:
			tvSizecountTwo.setText(view.leftNum + "字");
			break;
		}
	}


	/**
	 * The adapter gets this same list object, so later additions show once notifyDataSetChanged is
	 * called.
	 */
	private void initUploadImageView() {
		imglist = new ArrayList<ImageBean>();
		ImageBean imageBean = new ImageBean();
		imageBean.setImagePath("-1");
		imglist.add(0, imageBean);
		reportImageAdapter = new ReportImageAdapter(activity, imglist);
		lvHoreport.setAdapter(reportImageAdapter);
	}
    /**
     * 刷新图片 加入新选的bitmap并刷新列表
     * @param bitmap
     * @param imagePath
     */
    public void onRefreshImage(final Bitmap bitmap, final String imagePath) {

        // The new image goes after the placeholder, and its bitmap is also added to the static
        // PhotoActivity.bitmap list.
        ImageBean imageBean = new ImageBean();
        imageBean.setBit(bitmap);
        imageBean.setImagePath(imagePath);
        imglist.add(imageBean);
        PhotoActivity.bitmap.add(bitmap);
        reportImageAdapter.notifyDataSetChanged();
        // 对listView重新获取焦点
        lvHoreport.setFocusable(true);
        lvHoreport.setFocusableInTouchMode(true);
        lvHoreport.requestFocus();
    }
	/** 图片上传 */
	public void uploadImage(final String img_path, final Bitmap bitmap,final String token,final CallBack.ReturnCallback<ImageBean> returnCallback) {
		// The whole request runs on a new thread, so returnCallback.back is invoked on that worker
		// thread rather than the UI thread.
		new Thread(new Runnable() {
			@Override
			public void run() {

				HttpURLConnection conn = null;
				try {
					//1、准备文件参数
					// 设置分界线
					String newLine = "\r\n";
					String boundaryPrefix = "--";
					// 定义数据分隔线
					String BOUNDARY = "------WebKitFormBoundaryUey8ljRiiZqhZHBu";
					//2、准备转换
					String sign="";
					String UPLOADURL= Constants.IP_APP +Constants.Appointment.FileUpload;
					// The sign is Utils.createSign over "fileUploadtoken" + token + the app sign
					// constant, and it is sent with dir=image and the token as query parameters.
					String str="fileUploadtoken="+token+ com.zalsabex.base.global.Constants.getSIGN_LS_APP();
					sign= Utils.createSign(str);
					String url=UPLOADURL.concat("?").concat("dir=image").concat("&token="+token).concat("&sign="+sign);
					L.i("UPLOADURL---"+UPLOADURL);
					URL uploadUrl = new URL(url);
					conn = (HttpURLConnection) uploadUrl.openConnection();
					conn.setDoOutput(true); // 允许输出
					conn.setDoInput(true);
					conn.setUseCaches(false); // 不允许使用缓存
					conn.setRequestMethod("POST");
					conn.setRequestProperty("connection", "Keep-Alive");
					conn.setRequestProperty("user-agent",
							"Mozilla/5.0 (compatible; MSIE 9.0; Windows NT 6.1; Win64; x64; Trident/5.0)");
					conn.setRequestProperty("Charsert", "UTF-8");
					conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + BOUNDARY);
					OutputStream out = new DataOutputStream(conn.getOutputStream());
					// Closing delimiter for the multipart body: CRLF, "--", the boundary, "--",
					// CRLF.
					byte[] end_data = (newLine + boundaryPrefix + BOUNDARY + boundaryPrefix + newLine).getBytes();

					// 文件参数一
					// 文件路径增加key和value
					ArrayList<String> list = new ArrayList<String>();
					list.add(img_path);
					// A leading part with a bare Content-Disposition and an empty body is written
					// before the file part.
					StringBuilder sb = new StringBuilder();
					sb.append(boundaryPrefix);
					sb.append(BOUNDARY);
					sb.append(newLine);
					sb.append("Content-Disposition: form-data;");
					sb.append(newLine);
					sb.append(newLine);
					out.write(sb.toString().getBytes("utf-8"));
					out.write(newLine.getBytes("utf-8"));
					// The list holds one path, so this runs once; the part always names field
					// uploadFile and file uploadFile.jpg, then streams the file in 1024-byte
					// chunks followed by CRLF.
					for(int i=0;i<list.size();i++){
						DataInputStream in;
						int bytes = 0;
						byte[] bufferOut = new byte[1024];
						String fname = list.get(i);
						File file = new File(fname);
						StringBuilder stringBuilder = new StringBuilder();
						stringBuilder.append(boundaryPrefix);
						stringBuilder.append(BOUNDARY);
						stringBuilder.append(newLine);
						stringBuilder .append("Content-Disposition: form-data;name=\"uploadFile\";filename=\"uploadFile.jpg\""+newLine);
						stringBuilder.append("Content-Type:application/octet-stream"+newLine+ newLine);
						byte[] data = stringBuilder.toString().getBytes(); // 请求头部封装好了
						out.write(data); // 往服务器传送头部信息和相关文件头部信息
						in = new DataInputStream(new FileInputStream(file));
						try {
							for (int j=0;(bytes = in.read(bufferOut)) != -1; j++) {
								out.write(bufferOut, 0, bytes);
							}
							out.write(newLine.getBytes());
						} finally {
							// Closes the file stream even if a write to the connection throws.
							in.close();
						}
					}
					out.write(end_data/* 不要忘记了结尾 */);
					out.close();

					//8、结束
					byte[] readbyte = NetTool.read(conn.getInputStream());
					//9、解码
					try {
						// The reply is AES-decrypted, read as UTF-8 text, then base64-decoded into
						// JSON bytes; if any step throws, readbyte keeps the raw reply and that is
						// parsed instead.
						byte[] b = AesUtil.aesDecrypt(readbyte,com.zalsabex.base.global.Constants.getSIGN_LK_AES().getBytes());
						String data = new String(b, "utf-8");
						readbyte = AesUtil.base64Decode(data);
					} catch (GeneralSecurityException e) {
						e.printStackTrace();
					}catch (Exception e) {
						e.printStackTrace();
					}
					//10、结果
					String result = new String(readbyte, "utf-8");
					L.i("result----:"+result);
					String fileName = null;
					String resourcesPath = null;
					String thumPath = null;
					String tid = null;
					// If the reply has no code key, no callback fires at all.
					JSONObject obj = new JSONObject(result);
					if(obj.has("code"))
					{
						if(obj.getInt("code")==RequestEntity.SUCCESS){
							if(obj.has("data")){
								String data = obj.getString("data");
								JSONArray arr = new JSONArray(data);
								// When data holds several entries, each field keeps the last value
								// seen, and fields absent from every entry stay null.
								for(int i=0;i<arr.length();i++){
									JSONObject inobj = arr.getJSONObject(i);
									if(inobj.has("fileName")){
										fileName = inobj.getString("fileName");
										System.out.println("fileName:"+fileName);
									}

									if(inobj.has("resourcePath")){
										resourcesPath = inobj.getString("resourcePath");
										System.out.println("resourcePath:"+resourcesPath);
									}
									if(inobj.has("thumPath")){
										thumPath = inobj.getString("thumPath");
										System.out.println("图片路径："+thumPath);
									}
									if(inobj.has("tid")){
										tid = inobj.getString("tid");
										System.out.println("图片tid："+tid);
									}
								}
							}
							ImageBean imageBean = new ImageBean();
							imageBean.setImagePath(resourcesPath);
							imageBean.setBit(bitmap);
							imageBean.setTid(tid);
							imageBean.setUploadState(1);
							returnCallback.back(imageBean);
						}
						else if(obj.getInt("code")==RequestEntity.TOKEN_REEOR){
							OpenActivityOp.openLoginActivity(activity);
						}
						else{
							ImageBean imageBean = new ImageBean();
							imageBean.setUploadState(-1);
							returnCallback.back(imageBean);

						}
					}
				} catch (Exception e) {
					// Any exception while building, sending or parsing reports upload state -1 to
					// the callback.
					L.i("上传失败"+e);
					ImageBean imageBean = new ImageBean();
					imageBean.setUploadState(-1);
					returnCallback.back(imageBean);
					e.printStackTrace();
				}finally{
					// Runs on both the success and the failure path, so the connection is released
					// either way.
					if (conn != null){
						// 通过finally我们保证资源的正常关闭和释放
						conn.disconnect();
					}
				}
			}
		}).start();
	}
}
