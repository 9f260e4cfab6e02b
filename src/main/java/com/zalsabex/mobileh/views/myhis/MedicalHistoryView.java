/*
 * Drives the medical-history screen for MedicalHistoryActivity. It inflates the layout, wires the
 * title bar and tab clicks, and shows records in an ExpandableListView whose groups are kept
 * expanded. Pull-down refresh and pull-up load ask the activity for page pageNo through
 * getHistoryList, and the activity hands each page back through setData, which merges pages, marks
 * which items show their day and toggles the empty view. The visiting tab chains requests: a key
 * request, then a mobile check whose outcome launches the companion package, shows a consent
 * dialog, opens the in-app follow-up screen or opens a download URL. findViewByID must run before
 * onCreateViewEnd, which builds the list and loads the login data that later calls read.
 */
package com.zalsabex.mobileh.views.myhis;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.base.logic.view.BaseView;
import com.zalsabex.base.logic.view.FindByIDView;
import com.zalsabex.base.utils.AppUtils;
import com.zalsabex.base.utils.DateUtils;
import com.zalsabex.base.utils.L;
import com.zalsabex.base.utils.QEncodeUtil;
import com.zalsabex.base.utils.SPUtils;
import com.zalsabex.base.utils.StringUtils;
import com.zalsabex.base.utils.T;
import com.zalsabex.channel.register.bean.ResultBaseBean;
import com.zalsabex.channel.register.data.Constants;
import com.zalsabex.channel.register.net.RequestHandler;
import com.zalsabex.channel.register.net.RequestResultCallback;
import com.zalsabex.channel.register.utils.CommonClickListener;
import com.zalsabex.mobileh.BaseApplication;
import com.zalsabex.mobileh.R;
import com.zalsabex.mobileh.activities.FollowUpAcitivity;
import com.zalsabex.mobileh.activities.more.WebViewActivity;
import com.zalsabex.mobileh.activities.myhis.MedicalHistoryActivity;
import com.zalsabex.mobileh.adapters.MedicalHistoryAdapter;
import com.zalsabex.mobileh.beans.channel.GetKeyBean;
import com.zalsabex.mobileh.beans.response.RepLoginBean;
import com.zalsabex.mobileh.beans.response.RepMedicalHistoryBean;
import com.zalsabex.mobileh.beans.response.RepMedicalHistoryItemBean;
import com.zalsabex.mobileh.fragments.dialog.DialogUtil;
import com.zalsabex.mobileh.operates.OpenActivityOp;
import com.zalsabex.mobileh.operates.ProviderOp;
import com.zalsabex.mobileh.views.widget.swiperefresh.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class MedicalHistoryView implements FindByIDView,View.OnClickListener{
	/**
	 * Set in findViewByID; every request, intent and dialog in this class goes through it, so
	 * nothing here works before that call.
	 */
	private MedicalHistoryActivity activity;
	private ImageButton btnLeft;
	private TextView tvTitle;
	private ImageView ivRight;
	private Button btnRight;
	private FrameLayout llReports;
	private FrameLayout llVisiting;
	private SwipeRefreshLayout swipeContainer;
	private ExpandableListView lvHistory;
	private BaseApplication app;
	private RepLoginBean loginBean;
	private MedicalHistoryAdapter historyAdapter;
	/**
	 * Created in onCreateViewEnd and handed to the adapter, so setData must change this same list
	 * in place rather than replace it.
	 */
	private ArrayList<RepMedicalHistoryBean> bodyChild;
	/**
	 * Page last requested: reset to 1 on refresh and incremented on load-more; setData reads it to
	 * choose between clearing and appending.
	 */
	private int pageNo=1;
	public static final int REQUEST_CODE = 0x00;
	private View llNoData;
	/**
	 * Static, so the value stored by the key request is shared across instances and also copied to
	 * FollowUpAcitivity; the "2104" failure path in isRegister opens it when it is non-empty.
	 */
	public static String apkDownloadUrl = "";
	public static int RESULT_CODE=0;
	/**
	 * Cached from the login bean in onCreateViewEnd; mobile is sent in the mobile check and put
	 * into launch intents as INTENT_DATA.
	 */
	private String mobile;
	private String password;
	/**
	 * Inflates the layout, keeps the widget references, hides the text button and routes clicks on
	 * back, search and both tabs to onClick.
	 */
	@Override
	public View findViewByID(Activity activity) {
		this.activity=(MedicalHistoryActivity) activity;
		View contentView=activity.getLayoutInflater().inflate(R.layout.medical_history_view,null);
		btnLeft = (ImageButton) contentView.findViewById(R.id.btn_left);
		tvTitle = (TextView) contentView.findViewById(R.id.tv_title);
		btnRight=(Button) contentView.findViewById(R.id.btn_right);
		ivRight=(ImageView) contentView.findViewById(R.id.iv_right);
		llNoData=contentView.findViewById(R.id.llNoData);
		btnRight.setVisibility(View.GONE);
		// iv_right 和盖在上面的“搜索”二字在同一个外框里，显示外框
		((View) ivRight.getParent()).setVisibility(View.VISIBLE);
		ivRight.setImageResource(R.drawable.ic_serch_white_selector);
		btnLeft.setOnClickListener(this);
		ivRight.setOnClickListener(this);
		tvTitle.setText("病历记录");
		llReports=(FrameLayout) contentView.findViewById(R.id.ll_reports);
		llVisiting=(FrameLayout) contentView.findViewById(R.id.ll_visiting);
		llReports.setOnClickListener(this);
		llVisiting.setOnClickListener(this);
		//下拉刷新控件
		swipeContainer = (SwipeRefreshLayout)contentView.findViewById(R.id.swipe_container);
		//病历列表控件
		lvHistory=(ExpandableListView) contentView.findViewById(R.id.lv_history);
		// Returning true consumes group clicks, so the user cannot collapse a group and undo the
		// expansion done after each data change.
		lvHistory.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
					long id) {
				return true;
			}
		});
		lvHistory.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition,
					long id) {
				// The group position indexes bodyChild, and the child position indexes that
				// group's visiting list, matching the order setData built.
				if (bodyChild != null) {
					ArrayList<RepMedicalHistoryItemBean> itemList = bodyChild.get(groupPosition).getVisitingList();
					if (itemList != null) {
						RepMedicalHistoryItemBean itemBean = itemList.get(childPosition);
						OpenActivityOp.openMedicalHistoryDetailActivity(activity, itemBean.getTid(), itemBean.getRecordType());
					}
				}
				return true;
			}
		});
		return contentView;
	}
	
	/**
	 * Reads the login user from the application, creates the shared list and adapter, and
	 * registers refresh and load listeners that call onLooadNew and onLoadMore.
	 */
	@Override
	public void onCreateViewEnd(Activity activity) {
		app=(BaseApplication) activity.getApplication();
		loginBean=app.getUserBean();
		mobile = loginBean.getUserName();
		password = loginBean.getPassword();
		L.d("test","=-=-=-=-=-=-=-="+mobile);
		bodyChild=new ArrayList<RepMedicalHistoryBean>();
		historyAdapter=new MedicalHistoryAdapter(this.activity,bodyChild);
		lvHistory.setAdapter(historyAdapter);
		for (int i = 0; i < historyAdapter.getGroupCount(); i++) {
			lvHistory.expandGroup(i);
		}
		swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				onLooadNew();
			}
		});
		swipeContainer.setOnLoadListener(new SwipeRefreshLayout.OnLoadListener() {
			@Override
			public void onLoad() {
				onLoadMore();
			}
		});
		swipeContainer.setColor(R.color.holo_blue_bright, R.color.holo_green_light,
				R.color.holo_orange_light, R.color.holo_red_light);
		// BOTH enables the pull-down refresh and the pull-up load listeners registered above.
		swipeContainer.setMode(SwipeRefreshLayout.Mode.BOTH);
		swipeContainer.setLoadNoFull(true);
	}
	
	/**
	 * Restarting at page 1 makes setData clear the existing groups instead of merging into them.
	 */
	public void onLooadNew(){
		pageNo=1;
		activity.getHistoryList(pageNo);
	}
	
	/**
	 * Increments before the request so setData sees pageNo above 1 and appends; for example, after
	 * pages 1 and 2 have loaded, the next call requests page 3.
	 */
	public void onLoadMore(){
		pageNo++;
		activity.getHistoryList(pageNo);
	}

	@Override
	public BaseView.FindViewType getFindViewType() {
		return BaseView.FindViewType.GetByID;
	}

	/**
	 * Only the visiting tab touches the network, through initRequest and then isRegister; the
	 * other ids just open or close screens.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_left:
			OpenActivityOp.closeActivity(activity);
			break;
		case R.id.iv_right:
			OpenActivityOp.openSearchMedicalHistoryActivity(activity);			
			break;
		case R.id.ll_reports:
			OpenActivityOp.openReportListActivity(activity);
			break;
		case R.id.ll_visiting:
			initRequest();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Posts the key request with no parameters; success stores the URL and both keys in static
	 * fields before isRegister runs, and failure only shows the message, so the mobile check never
	 * starts.
	 */
	private void initRequest(){
		
		// 实例化callback
				RequestResultCallback<GetKeyBean> callback = new RequestResultCallback<GetKeyBean>(
						activity) {
							@Override
							public void onSuccess(
									ResultBaseBean<GetKeyBean> result) {
								if (result != null) {
									GetKeyBean getKeyBean = result.getData();
									if (getKeyBean != null) {
										apkDownloadUrl = getKeyBean.getAskdrUrl();
										FollowUpAcitivity.apkDownloadUrl = apkDownloadUrl;
										// 获取通用秘钥
										Constants.commonSecretKey = getKeyBean
												.getCommonSecretKey();
										// 获取签名加密秘钥
										Constants.commonSignKey = getKeyBean
												.getCommonSignKey();
										}
								}
								// Reached on every success, even when the result or its data is
								// null, so the mobile check still follows without fresh keys.
								isRegister();
							};

							@Override
							public void onFaild(String code, String msg) {
								T.showShort(activity,
										msg);
							}
						};
				HashMap<String, String> reqParms = new HashMap<String, String>();
				// 获取秘钥参数
				RequestHandler reqHandler = new RequestHandler(
						"common.appInitRop.getKey", reqParms,
						callback);
				reqHandler.post(activity);
				
	}
	/**
	 * Sends the mobile check with country code 86 only when mobile is non-null; the callback then
	 * chooses where the user is sent.
	 */
	private void isRegister() {
		// 实例化callback
		RequestResultCallback<String> callback = new RequestResultCallback<String>(
				activity) {
			@Override
			public void onSuccess(ResultBaseBean<String> result) {
				if (result != null) {
					L.i("Test", "result=====" + result.getCode()+"====="+result.getMsg());
					// With code "0000": if the companion package is installed, the login state
					// decides; otherwise the in-app follow-up screen opens with the cached
					// credentials. Any other success code launches the companion only when a
					// launch intent exists.
					if("0000".equals(result.getCode())){
						if(isInstallAsk()){
							String state =ProviderOp.getLoginState(activity);
							// State "1" launches at once; state "0" first checks whether this
							// mobile was remembered; any other state does nothing.
							if("1".equals(state)){
								Intent intent=activity.getPackageManager().getLaunchIntentForPackage("com.zalsabex.askdr");
								intent.putExtra("INTENT_DATA_SEC", "1000");
								activity.startActivity(intent);
							}else if("0".equals(state)){
								String phone = (String) SPUtils.get(activity,
										"sp5", "");
								// The match is a substring test on the comma-joined list stored
								// under "sp5"; for example, a stored "a,b" matches mobile "b", and
								// the dialog is skipped.
								if(!StringUtils.isEmpty(phone)&&phone.contains(mobile)){
									Intent intent=activity.getPackageManager().getLaunchIntentForPackage("com.zalsabex.askdr");
									if(!StringUtils.isEmpty(mobile)){
										intent.putExtra("INTENT_DATA",mobile);
									}
									intent.putExtra("INTENT_DATA_SEC", "1000");
									activity.startActivity(intent);
								}else{
									// Shown when the mobile is not remembered; in each button the
									// checkbox state from DialogUtil.checkChecked decides whether
									// the mobile is passed on and whether registration is sent.
									DialogUtil.followupDialog(activity,
											mobile,"正在打开易问医随访平台", "《易问医用户使用协议》", false, "继续", false, "下次不再提示",new CommonClickListener() {
										
										@Override
										public void onNext() {
											if(DialogUtil.checkChecked()){
											Intent intent=activity.getPackageManager().getLaunchIntentForPackage("com.zalsabex.askdr");
											if(!StringUtils.isEmpty(mobile)){
												intent.putExtra("INTENT_DATA",mobile);
											}
											intent.putExtra("INTENT_DATA_SEC", "1000");
											activity.startActivity(intent);
											activity.finish();
											channelRequest();
											}else{
												Intent intent=activity.getPackageManager().getLaunchIntentForPackage("com.zalsabex.askdr");
												intent.putExtra("INTENT_DATA_SEC", "1000");
												activity.startActivity(intent);
											}
										}
										
										@Override
										public void onConfirm() {
											if(DialogUtil.checkChecked()){
												String phone = (String) SPUtils.get(activity,
														"sp5", "");
												if(phone==null){
													phone=mobile;
												}else{
													phone=phone+","+mobile;
												}
												SPUtils.put(activity,
														"sp5", phone);
											
											Intent intent=activity.getPackageManager().getLaunchIntentForPackage("com.zalsabex.askdr");
											if(!StringUtils.isEmpty(mobile)){
												intent.putExtra("INTENT_DATA",mobile);
											}
											intent.putExtra("INTENT_DATA_SEC", "1000");
											activity.startActivity(intent);
											activity.finish();
											channelRequest();
											}else{
												String phone = (String) SPUtils.get(activity,
														"sp5", "");
												if(phone==null){
													phone=mobile;
												}else{
													phone=phone+","+mobile;
												}
												SPUtils.put(activity,
														"sp5", phone);
												Intent intent=activity.getPackageManager().getLaunchIntentForPackage("com.zalsabex.askdr");
												activity.startActivity(intent);
											}
										}
										
										@Override
										public void onClosed() {
											
										}

										@Override
										public void onAgree() {
											Intent intent1 = new Intent(
													activity,
													WebViewActivity.class);
											intent1.putExtra("intent_data_sec","http://api.medapp.example/resources/use_agreement_pt.html");
											intent1.putExtra("intent_data_thr","注册协议条款");
											activity.startActivity(intent1);
											
										}
									}).show();	
								}
							}
						}else{
							OpenActivityOp.openFollowUpActivity(activity, mobile, password);
						}
					}else{
						Intent intent=activity.getPackageManager().getLaunchIntentForPackage("com.zalsabex.askdr");
						if (intent != null) {
							activity.startActivity(intent);
						}
					}
				}
			}

			@Override
			public void onFaild(String code, String msg) {
				// Only code "2104" is handled: launch the installed companion with the mobile, or
				// else open apkDownloadUrl in a viewer when it is set; other codes are ignored
				// without a message.
				if("2104".equals(code)){
					L.d("Test", "result=====" + code+"====="+msg);
				if(isInstallAsk()){
					Intent intent=activity.getPackageManager().getLaunchIntentForPackage("com.zalsabex.askdr");
					if(!StringUtils.isEmpty(mobile)){
						intent.putExtra("INTENT_DATA",mobile);
					}
					intent.putExtra("INTENT_DATA_SEC", "1000");
					activity.startActivity(intent);
				}else if(!StringUtils.isEmpty(apkDownloadUrl)){
					Uri uri = Uri.parse(apkDownloadUrl);
		        	Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					activity.startActivity(intent);
					}
					}
			};
		
		};
		L.d("Test", "===========++++++++===="+mobile);
		if (mobile!=null) {
			HashMap<String, String> reqParms = new HashMap<String, String>();
			reqParms.put("countryCode", "86");
			reqParms.put("phone", mobile);
			RequestHandler reqHandler = new RequestHandler(
					"ucenter.usersRop.checkMobile", reqParms, callback);
			reqHandler.post(activity);
		}
	}
	/**
	 * Sends the registration only when the login bean has a non-empty user name and password, and
	 * the password goes through QEncodeUtil.createSign rather than as entered. Code "0000"
	 * launches the companion with the mobile; failure code "2104" launches it without the mobile.
	 */
	private void channelRequest(){
				// 实例化callback
				RequestResultCallback<String> callback = new RequestResultCallback<String>(activity) {
					
					@Override
					public void onSuccess(ResultBaseBean<String> result) {
						L.d("result================"+result.getMsg());
						if(result!=null && "0000".equals(result.getCode())){	
							Intent intent=activity.getPackageManager().getLaunchIntentForPackage("com.zalsabex.askdr");
							if(!StringUtils.isEmpty(mobile)){
								intent.putExtra("INTENT_DATA",mobile);
							}
							intent.putExtra("INTENT_DATA_SEC", "1000");
							activity.startActivity(intent);
						}
					}

					@Override
					public void onFaild(String code, String msg) {
						if("2104".equals(code)){
							Intent intent=activity.getPackageManager().getLaunchIntentForPackage("com.zalsabex.askdr");
							intent.putExtra("INTENT_DATA_SEC", "1000");
							activity.startActivity(intent);
						}							
					}
				};
				HashMap<String, String> reqParms = new HashMap<String, String>();
				if (loginBean!=null) {
					String phoneNo = loginBean.getUserName();
					String password = loginBean.getPassword();
					if (!StringUtils.isEmpty(phoneNo) && !StringUtils.isEmpty(password)) {
						reqParms.put("countryCode", "86");
						reqParms.put("phone", phoneNo);
						reqParms.put("source", "9");
						reqParms.put("userRole", "0");
						reqParms.put("userPwd", QEncodeUtil.createSign(password));
						RequestHandler reqHandler = new RequestHandler("ucenter.userInfo.chn_common_register", reqParms, callback);
						reqHandler.post(activity);
					}
				}
					
	}
	
	/**
	 * Delegates to AppUtils to test whether the companion package is present; every launch path
	 * above checks it or follows from it.
	 */
	public boolean isInstallAsk() {
		return AppUtils.checkPackage(activity, "com.zalsabex.askdr");
	}
	
	/**
	 * Page 1 replaces the list. A later page whose first group has the same visitingName as the
	 * last existing group is merged into it; for example, existing [Mar, Feb] plus page [Feb, Jan]
	 * gives [Mar, Feb+Feb, Jan].
	 */
	public void setData(ArrayList<RepMedicalHistoryBean> result){
		boolean isHasSameMonth=false;
		if (pageNo==1) {
			bodyChild.clear();
		}else {//不是刷新，则最后一组和第一组可能只差一个月份，所以要把这两个合并，不合并就变成了两组同样月份的清单，就错乱了
			int childSize=bodyChild.size();
			int resultSize=result.size();
			if (childSize>0&&resultSize>0) {
				RepMedicalHistoryBean childBean=bodyChild.get(childSize-1);
				RepMedicalHistoryBean resultBean=result.get(0);
				if (childBean.getVisitingName().equals(resultBean.getVisitingName())) {
					childBean.getVisitingList().addAll(resultBean.getVisitingList());
					// The result pass also touches group 0, whose items now sit in childBean; the
					// second pass over the whole merged group runs last, so its flags win and the
					// boundary between pages is judged correctly.
					checkDayShowOrDismisAll(result);//判断result（刚加载完且已和现有list合并的清单）的数据是否要显示日期
					checkDayShowOrDismis(childBean.getVisitingList());//判断childBean（刚加载完且已和现有childBean合并的清单）的数据是否要显示日期
					isHasSameMonth=true;
					for (int i = 1; i < resultSize; i++) {
						bodyChild.add(result.get(i));
					}
				}	
			}
		}
		// Runs for page 1 and for later pages whose first group does not match the last existing
		// one.
		if (!isHasSameMonth) {
			checkDayShowOrDismisAll(result);//判断result（刚加载完清单）的数据是否要显示日期
			bodyChild.addAll(result);//直接把清单全部加入到现有的清单里
		}
		historyAdapter.notifyDataSetChanged();
		// Newly added groups start collapsed, so every group is expanded again after each change.
		for (int i = 0; i < historyAdapter.getGroupCount(); i++) {
			lvHistory.expandGroup(i);
		}
    	// Stops both indicators whichever gesture triggered the load, because this same method
    	// handles refresh and load-more.
    	swipeContainer.setRefreshing(false);
    	swipeContainer.setLoading(false);
    	// The empty view tracks the whole merged list, not just the page that arrived.
    	if (bodyChild.size()>0) {
			llNoData.setVisibility(View.GONE);
		}else{
			llNoData.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * Applies the day marking to each group's list on its own, so a run of equal days never
	 * crosses a group; null groups are skipped.
	 */
	public void checkDayShowOrDismisAll(ArrayList<RepMedicalHistoryBean> result){
		int size=result.size();
		for(int i=0;i<size;i++){
			RepMedicalHistoryBean bean=result.get(i);
			if (bean!=null) {
				ArrayList<RepMedicalHistoryItemBean> itemList = bean.getVisitingList();
				checkDayShowOrDismis(itemList);
			}
		}
	}
	
	/**
	 * Shows the day only on the first item of each run of equal days; for example, days 5, 5, 3
	 * give true, false, true. lastDay starts at 0, and items with an empty date are skipped
	 * without resetting it.
	 */
	public void checkDayShowOrDismis(ArrayList<RepMedicalHistoryItemBean> itemList){
		if (itemList!=null) {
			int itemSize=itemList.size();
			int lastDay=0;
			for (int j = 0; j < itemSize; j++) {
				RepMedicalHistoryItemBean itemBean = itemList.get(j);
				if (itemBean!=null) {
					String timeStr=itemBean.getVisitingDate();
					if (!StringUtils.isEmpty(timeStr)) {
						// visitingDate must be a numeric string; Long.parseLong throws
						// NumberFormatException otherwise, and that stops the whole marking pass.
						int day=DateUtils.getDayByLong(Long.parseLong(timeStr));
						itemBean.setDay(day+"");
						if (day!=lastDay) {
							itemBean.setShowDay(true);
							lastDay=day;
						}else {
							itemBean.setShowDay(false);
						}
					}
				}
			}
		}
	}
	
}
