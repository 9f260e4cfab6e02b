/*
 * Builds a dialog offering three visit choices and routes each tap. A first visit opens the
 * registration screen. A revisit either loads the user's past departments through getDeptData or
 * sends a logged-out user to login. The third choice starts a chain of network requests.
 * onCreateDialog must run before anything else, because it sets the activity, application, cached
 * login credentials and dialog that the other methods use. That chain runs initRequest, which
 * fetches keys and a download URL, and then isRegister, which checks the stored mobile with the
 * server. Depending on the reply, the install check and the external app's login state, it
 * launches that app, shows a consent dialog, opens the follow-up screen or opens the download URL.
 */
package com.zalsabex.mobileh.fragments.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalsabex.base.net.BaseCommand;
import com.zalsabex.base.net.RequestEntity;
import com.zalsabex.base.utils.AppUtils;
import com.zalsabex.base.utils.L;
import com.zalsabex.base.utils.QEncodeUtil;
import com.zalsabex.base.utils.SPUtils;
import com.zalsabex.base.utils.StringUtils;
import com.zalsabex.base.utils.T;
import com.zalsabex.channel.register.bean.ResultBaseBean;
import com.zalsabex.channel.register.net.RequestHandler;
import com.zalsabex.channel.register.net.RequestResultCallback;
import com.zalsabex.channel.register.utils.CommonClickListener;
import com.zalsabex.mobileh.BaseApplication;
import com.zalsabex.mobileh.R;
import com.zalsabex.mobileh.activities.FollowUpAcitivity;
import com.zalsabex.mobileh.activities.more.WebViewActivity;
import com.zalsabex.mobileh.beans.DeptBean;
import com.zalsabex.mobileh.beans.channel.GetKeyBean;
import com.zalsabex.mobileh.beans.request.dept.ReqGetVisitBean;
import com.zalsabex.mobileh.beans.response.RepLoginBean;
import com.zalsabex.mobileh.datas.ConfigureData;
import com.zalsabex.mobileh.datas.Constants;
import com.zalsabex.mobileh.datas.Types;
import com.zalsabex.mobileh.operates.OpenActivityOp;
import com.zalsabex.mobileh.operates.ProviderOp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A plain object, not a fragment subclass, that owns one Dialog and is itself the click listener
 * for that dialog's views.
 */
public class ChooseGoRegisterDialogFragment  implements View.OnClickListener{
	
	private LinearLayout llFirst;
	private LinearLayout llAgain;
	private LinearLayout llRandomVisit;
	private ImageView ivFirst;
	private ImageView ivRevisit;
	private ImageView ivRandomVisit;
	private Button btnDel;
	private Activity activity;
	private Dialog dialog;
	private BaseApplication app;

	 /**
	  * Copied from the application's user bean in onCreateDialog; mobile and password stay null
	  * when there is no bean, and isRegister then sends no request.
	  */
	 private RepLoginBean loginBean;
	 private String mobile;
	 private String  password;
    
	public static final int RESULT_CODE = 0;
	/**
	 * Static, so it outlives this instance; initRequest fills it from the key response, and the
	 * 2104 failure path of isRegister opens it in a browser when it is non-empty.
	 */
	public static String apkDownloadUrl = "";
	
	/**
	 * Must be called before the dialog is shown; only the three image views and the close button
	 * get this listener, while the row layouts are looked up but stay unwired.
	 */
	public Dialog onCreateDialog(Activity act) {
		activity = act;
		app = (BaseApplication) activity.getApplication();
		if(app!=null){
			loginBean = app.getUserBean();
		}
		
		if(loginBean!=null){
			mobile = loginBean.getUserName();
			password = loginBean.getPassword();
		}
		
		L.d("test", "====+++++++==="+mobile);
		dialog = new Dialog(activity, R.style.dialog);
		View view = activity.getLayoutInflater().inflate(R.layout.choose_goregister_type_dialog, null);
		
		llFirst = (LinearLayout)view.findViewById(R.id.ll_first);
		llAgain = (LinearLayout)view.findViewById(R.id.ll_again);
		llRandomVisit = (LinearLayout)view.findViewById(R.id.ll_random_visit);
		ivFirst = (ImageView)view.findViewById(R.id.iv_first);
		ivRevisit = (ImageView)view.findViewById(R.id.iv_revisit);
		ivRandomVisit = (ImageView)view.findViewById(R.id.iv_random_visit);
		btnDel = (Button)view.findViewById(R.id.btn_del);
		btnDel.setOnClickListener(this);
		ivFirst.setOnClickListener(this);
		ivRevisit.setOnClickListener(this);
		ivRandomVisit.setOnClickListener(this);

		dialog.setContentView(view);
		return dialog;
	}
	
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.iv_first) {
				// The chosen type is stored on the shared application object rather than in this
				// dialog, so it is still there after the dialog closes.
				app.currGoRegisterType =  Types.GoRegisterChooseType.FirstVisit.value;
				OpenActivityOp.openGoRegisterActivity(activity);
				dialog.dismiss();
			} else if (v.getId() == R.id.iv_revisit) {
				app.currGoRegisterType = Types.GoRegisterChooseType.ReVisit.value;
				// getDeptData sends the application's token, so a logged-out user is sent to login
				// instead; in both cases the dialog is dismissed.
				if (ConfigureData.isLogin) {
					getDeptData();
				}else{
					OpenActivityOp.openLoginActivity(activity);
				}
				dialog.dismiss();
			}else if(v.getId() == R.id.btn_del){
				dialog.dismiss();
			}else if (v.getId() == R.id.iv_random_visit) {
				// The requests are asynchronous: the dialog closes at once while the callbacks
				// keep using activity and mobile.
				initRequest();
				dialog.dismiss();
			}
			
		}
		
		/**
		 * Posts an empty parameter map. On success it stores the download URL both here and in
		 * FollowUpAcitivity and sets the register module's secret and sign keys, then calls
		 * isRegister even when the payload is null. On failure it only shows a toast, so
		 * isRegister is not reached.
		 */
		private void initRequest() {
			RequestResultCallback <GetKeyBean>callback = new RequestResultCallback <GetKeyBean>(activity) {
				@Override
				public void onSuccess(ResultBaseBean<GetKeyBean> result) {
					if (result != null) {
						GetKeyBean getKeyBean = result.getData();
						if (getKeyBean != null) {
							apkDownloadUrl = getKeyBean.getAskdrUrl();
							// These static keys are set before isRegister posts its request.
							com.zalsabex.channel.register.data.Constants.commonSecretKey = getKeyBean.getCommonSecretKey();
							com.zalsabex.channel.register.data.Constants.commonSignKey = getKeyBean.getCommonSignKey();
							FollowUpAcitivity.apkDownloadUrl = apkDownloadUrl;
						}
					}
					isRegister();
				}

				@Override
				public void onFaild(String code, String msg) {
					T.showShort(activity,msg);
				}
			};
			HashMap<String, String> reqParms = new HashMap<String, String>();
			RequestHandler mRequestHandler = new RequestHandler("common.appInitRop.getKey",reqParms, callback);
			mRequestHandler.post(activity);
			
		}
		
		
		/**
		 *判断用户是否在问医生注册过
		 */
		private void isRegister() {
			// Code 0000 means the server accepted the mobile. An installed app is then launched
			// according to its login state, and a missing app falls back to the follow-up screen.
			// Any other code in onSuccess launches the app only if a launch intent exists.
			RequestResultCallback<String> callback = new RequestResultCallback<String>(activity) {
				@Override
				public void onSuccess(ResultBaseBean<String> result) {
					
					if (result != null) {
						L.i("Test", "result====="+result.getCode()+"====="+result.getMsg());
						if ("0000".equals(result.getCode())) {
							if(isInstallAsk()){
								// The state comes from ProviderOp. "1" launches the app directly.
								// "0" launches it with the mobile only when that mobile is already
								// in the comma-joined list stored under sp5; otherwise the consent
								// dialog is shown. Any other value does nothing.
								String state = ProviderOp.getLoginState(activity);
								if("1".equals(state)){
									Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.zalsabex.askdr");
									intent.putExtra("INTENT_DATA_SEC", "1000");
									activity.startActivity(intent);
								}else if("0".equals(state)){
									String mobiles = (String) SPUtils.get(activity, "sp5", "");
									// This is a substring test on the joined list, so a mobile
									// matches when it appears anywhere inside the stored text.
									if(!StringUtils.isEmpty(mobiles)&&mobiles.contains(mobile)){
										Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.zalsabex.askdr");
										if(!StringUtils.isEmpty(mobile))
										intent.putExtra("INTENT_DATA", mobile);
										intent.putExtra("INTENT_DATA_SEC", "1000");
										activity.startActivity(intent);
									}else{
										// The dialog's checkbox, read through
										// DialogUtil.checkChecked, decides each branch. Only a
										// checked box adds the mobile extra, finishes the activity
										// and posts channelRequest.
										DialogUtil.followupDialog(activity, mobile, "正在打开易问医随访平台", "《易问医用户使用协议》",false,"继续",false,"下次不再提示", new CommonClickListener(){

											// onNext never writes the sp5 list, so this dialog
											// appears again next time for the same mobile; when
											// unchecked, it launches the app with no extras at
											// all.
											@Override
											public void onNext() {											
												if(DialogUtil.checkChecked()){
													Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.zalsabex.askdr");
													if(!StringUtils.isEmpty(mobile))
													intent.putExtra("INTENT_DATA", mobile);
													intent.putExtra("INTENT_DATA_SEC", "1000");
													activity.startActivity(intent);
													activity.finish();
													channelRequest();
												}else{
													Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.zalsabex.askdr");
													activity.startActivity(intent);
												}
											}

											// onConfirm always appends the mobile to the sp5 list,
											// so later visits pass the contains check and skip
											// this dialog; when unchecked, it still saves but
											// launches without the mobile extra.
											@Override
											public void onConfirm() {											
												if(DialogUtil.checkChecked()){
													String mobiles = (String) SPUtils.get(activity, "sp5", "");
													if(mobiles==null){
														mobiles = mobile;
													}else{
														// Example: a stored value of "111" with mobile "222"
														// becomes "111,222".
														mobiles = mobiles+","+mobile;
													}
													SPUtils.put(activity, "sp5",mobiles);
													Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.zalsabex.askdr");
													if(!StringUtils.isEmpty(mobile))
													intent.putExtra("INTENT_DATA", mobile);
													intent.putExtra("INTENT_DATA_SEC", "1000");
													activity.startActivity(intent);
													activity.finish();
													channelRequest();
												}else{
													String mobiles = (String) SPUtils.get(activity, "sp5", "");
													if(mobiles==null){
														mobiles = mobile;
													}else{
														mobiles = mobiles+","+mobile;
													}
													SPUtils.put(activity, "sp5",mobiles);
													Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.zalsabex.askdr");
													intent.putExtra("INTENT_DATA_SEC", "1000");
													activity.startActivity(intent);
													
												}
											}

											@Override
											public void onClosed() {											
												
											}

											// Only opens the agreement page in WebViewActivity,
											// passing a page title; it launches nothing else.
											@Override
											public void onAgree() {
												Intent intent = new Intent(activity,WebViewActivity.class);
												intent.putExtra("intent_data_sec", "http://api.agreement.example/resources/use_agreement_pt.html");
												intent.putExtra("intent_data_thr", "注册协议条款");
												activity.startActivity(intent);
											}

						            		
						            	}).show();
									}
								}
							}else{
								// Without the external app installed, the in-app follow-up screen
								// opens with the cached mobile and password instead.
								OpenActivityOp.openFollowUpActivity(activity,mobile,password);
							}
							
						}else{
							Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.zalsabex.askdr");
							if(intent!=null){
								intent.putExtra("INTENT_DATA_SEC", "1000");
								activity.startActivity(intent);
							}
						} 
					}
				}
				
				@Override
				public void onFaild(String code, String msg) {
					// For code 2104, the installed app is launched with the mobile; when the app
					// is missing, apkDownloadUrl from initRequest is opened in a browser if it is
					// set. Any other failure code only dismisses the dialog.
					if("2104".equals(code)){
						L.d("Test", "result====="+code+"====="+msg);
						if(isInstallAsk()){
							Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.zalsabex.askdr");
							if(!StringUtils.isEmpty(mobile))
							intent.putExtra("INTENT_DATA", mobile);
							intent.putExtra("INTENT_DATA_SEC", "1000");
							activity.startActivity(intent);
						}else{
							if(!StringUtils.isEmpty(apkDownloadUrl)){
								Uri uri = Uri.parse(apkDownloadUrl);
								Intent intent = new Intent(Intent.ACTION_VIEW, uri);
								activity.startActivity(intent);
							}
						}
					}else{
						dialog.dismiss(); 
					}
				}
			};
			            
			HashMap<String, String> reqParms = new HashMap<String, String>();
		    L.d("Test", "===========++++++++===="+mobile);
			// Without a mobile no request is sent, so none of the callbacks above run and the tap
			// has no further effect.
			if(mobile!=null){
				reqParms.put("countryCode", "86");
				reqParms.put("phone", mobile);
				RequestHandler mRequestHandler = new RequestHandler("ucenter.usersRop.checkMobile",reqParms, callback);
				mRequestHandler.post(activity);
			}
					
		}
		/**
		 * 判断问医生定是否安装
		 */
		public boolean isInstallAsk(){
			// Shared by the success and failure paths of isRegister to choose between launching
			// the app and a fallback.
			return AppUtils.checkPackage(activity, "com.zalsabex.askdr");
		}
		
		/**
		 * 渠道注册
		 */
		private void channelRequest() {
			// A 0000 reply or a 2104 failure launches the app again; any other failure is ignored.
			RequestResultCallback<String> callback = new RequestResultCallback<String>(activity) {
				@Override
				public void onSuccess(ResultBaseBean<String> result) {				
					L.d("result================"+result.getMsg());
					if (result != null) {
						if ("0000".equals(result.getCode())) {
							Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.zalsabex.askdr");
							if(!StringUtils.isEmpty(mobile))
							intent.putExtra("INTENT_DATA", mobile);
							intent.putExtra("INTENT_DATA_SEC", "1000");
							activity.startActivity(intent);
						}
					}
				}

				@Override
				public void onFaild(String code, String msg) {
					if("2104".equals(code)){
						Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.zalsabex.askdr");
						intent.putExtra("INTENT_DATA_SEC", "1000");
						activity.startActivity(intent);
					}
				}
			};
			L.d("=====loginBean===password====");
			HashMap<String, String> reqParms = new HashMap<String, String>();
			// Re-reads the credentials from loginBean, refreshing the password field. The request
			// goes out only when both the phone and the password are non-empty.
			if(loginBean!=null){
				 String phoneNo = loginBean.getUserName();
				 password = loginBean.getPassword();
				 if(!StringUtils.isEmpty(phoneNo)&&!StringUtils.isEmpty(password)){
					reqParms.put("countryCode", "86");
					reqParms.put("phone", phoneNo);
					reqParms.put("source", "9");
					reqParms.put("userRole", "0");
					// The stored password is passed through QEncodeUtil.createSign before sending;
					// source and userRole are fixed values.
					reqParms.put("userPwd", QEncodeUtil.createSign(password));
					RequestHandler mRequestHandler = new RequestHandler("ucenter.userInfo.chn_common_register",reqParms, callback);
					mRequestHandler.post(activity);
				 
				 }
				
			}		
		}
		
		
		/**
		 * getClz and getType tell the base command to parse the reply as a List of DeptBean, and
		 * getAction names the endpoint. A non-empty list opens the revisit screen; a null or empty
		 * one shows a toast.
		 */
		private BaseCommand<ArrayList<DeptBean>> commandGetVisits = new BaseCommand<ArrayList<DeptBean>>() {
	        @Override
	        public void success(ArrayList<DeptBean> result) {
	            if (result != null && result.size() > 0) {
	                OpenActivityOp.openReVisitActivity(activity,result);
	            }else {
	                T.showShort(app.getApplicationContext(),"暂无复诊数据");
	            }
	        }

	        @Override
	        public Class<?> getClz() {
	            return List.class;
	        }

	        @Override
	        public Class<?> getType() {
	            return DeptBean.class;
	        }

	        @Override
	        public void error(Throwable e) {
	            // Errors and failures are passed to the base class handling unchanged.
	            super.error(e);

	        }

	        @Override
	        public void failure(int errorCode, String error) {
	            super.failure(errorCode, error);
	        }

	        @Override
	        public String getAction() {
	            return Constants.IP_APP+Constants.Appointment.getVisits;
	        }
	    };
	    
	    /**
	     * Sends the application's institution code and token; the reply arrives in
	     * commandGetVisits.success.
	     */
	    public void getDeptData(){
			 ReqGetVisitBean bean= new ReqGetVisitBean();
	         bean.institutionCode=app.getHisCode();
	         bean.token=app.getToken();
	         RequestEntity<ArrayList<DeptBean>> req = commandGetVisits.request(bean);
	         req.post();
		}
    
}
