/*
 * Drives a three-page phone-number flow that serves both new-account registration and password
 * reset, using a ViewPager whose pages are the phone, code and password views. currTypeUse picks
 * the flow (1 register, 2 reset) from the launching intent, and currRegType tracks the step (11,
 * 12, 13) matching pager positions 0, 1 and 2. Text and checkbox listeners re-run the check
 * methods, which enable the next button and copy valid input into a lazily created userBean.
 * nextStep hands that bean's fields to RegisterActivity, and the public jump and countDown methods
 * move between steps and run the 60-second resend timer.
 */
package com.zalsabex.mobileh.views;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsabex.base.logic.view.BaseView;
import com.zalsabex.base.logic.view.FindByIDView;
import com.zalsabex.base.utils.L;
import com.zalsabex.base.utils.StringUtils;
import com.zalsabex.base.widget.view.ClearEditText;
import com.zalsabex.base.widget.view.ScrollControlViewPager;
import com.zalsabex.base.widget.view.TextChangeListener;
import com.zalsabex.mobileh.R;
import com.zalsabex.mobileh.activities.RegisterActivity;
import com.zalsabex.mobileh.beans.UserBean;
import com.zalsabex.mobileh.beans.request.ReqAuthCodeBean;
import com.zalsabex.mobileh.beans.request.ReqRegisterBean;
import com.zalsabex.mobileh.datas.Types;
import com.zalsabex.mobileh.operates.OpenActivityOp;
import com.zalsabex.mobileh.operates.StyleOp;

import java.util.ArrayList;

/**
 * 注册View
 *
 */
public class RegisterView implements FindByIDView , View.OnClickListener , 
TextChangeListener {
	/**
	 * Set in onCreateViewEnd, not findViewByID, so every listener and helper that uses it depends
	 * on onCreateViewEnd having run.
	 */
	public RegisterActivity activity;
	//往下获取属性
	private UserBean userBean;
	//显示wiget
	private ImageButton btnLeft;
	private Button btnRight,btnNext,btnReget;
	private TextView tvTitle , tvCountDown , tvTipTel,tvTerm;
	private ClearEditText etLoginPassword;
	//输入手机号
	private ClearEditText etPhoneNo;
	//输入验证码
	private ClearEditText etIdentifyingCode;
	//显示密码与同意条款
	private CheckBox cbShowPassword,cbRead;
	//条款按钮
	private LinearLayout llTerms;
	//设定page界面
	private View vRegTel , vRegCode , vRegPassword;
	//viewpager
	private ScrollControlViewPager viewPager;
	//重新get验证码时间
	private int countDownNum = 60;
	//当前电话号码
	private String phoneNo;
	private MyViewPagerAdapter pagerAdapter;
	/**
	 * Holds the three page views in pager order; the adapter hands out these same instances, so
	 * typed input survives page changes.
	 */
	private ArrayList<View> viewList = new ArrayList<View>();
	//使用类型 1注册 2重设密码
	private int currTypeUse = 1;
	//当前注册类型11 输入电话 12输入验证码 13输入登录密码
	private int currRegType = 11;
	/**
	 * Only the title bar, next button, tip text and pager are bound here; the page views are
	 * inflated in onCreateViewEnd, which must therefore follow this call.
	 */
	@Override
	public View findViewByID(Activity activity) {
		View view = activity.getLayoutInflater().inflate(R.layout.login_or_register, null);
		btnLeft = (ImageButton) view.findViewById(R.id.btn_left);
		btnRight = (Button) view.findViewById(R.id.btn_right);
		tvTitle = (TextView) view.findViewById(R.id.tv_title);
		btnNext = (Button) view.findViewById(R.id.btn_next);
		tvTipTel = (TextView) view.findViewById(R.id.tv_tips_tel);
		viewPager = (ScrollControlViewPager) view.findViewById(R.id.view_pager);
		btnLeft.setOnClickListener(this);
		btnRight.setOnClickListener(this);
		btnNext.setOnClickListener(this);
		btnRight.setVisibility(View.GONE);  
		return view;
	}

	@Override
	public BaseView.FindViewType getFindViewType() {
		return BaseView.FindViewType.GetByID;
	}

	@Override
	public void onCreateViewEnd(Activity activity) {
		this.activity = (RegisterActivity) activity;
		Intent intent = activity.getIntent();
		// Missing extras default to registration mode; the second extra is the phone number that
		// reset mode prefills, and it may be null.
		currTypeUse = intent.getIntExtra("intent_data", 1);
		phoneNo = intent.getStringExtra("intent_data_sec");
		//layoutinflate 注册resoucedID 控件
		LayoutInflater inf = activity.getLayoutInflater();
		//注册填写电话界面
		vRegTel = inf.inflate(R.layout.reg_tel_view, null);
		etPhoneNo = (ClearEditText) vRegTel.findViewById(R.id.et_phone_no);
		etPhoneNo.setClearDrawableID(R.drawable.del_selector);
		etPhoneNo.setOnTextChangeListener(this);
		llTerms= (LinearLayout) vRegTel.findViewById(R.id.ll_terms);
		cbRead= (CheckBox) vRegTel.findViewById(R.id.cb_read);
		cbRead.setOnCheckedChangeListener(checkedChangeListener);
		tvTerm = (TextView) vRegTel.findViewById(R.id.tv_terms);
		tvTerm.setOnClickListener(this);
		//填写验证码界面
		vRegCode = inf.inflate(R.layout.reg_code_view, null);
		etIdentifyingCode  = (ClearEditText) vRegCode.findViewById(R.id.et_identifying_code);
		etIdentifyingCode.setClearDrawableID(R.drawable.del_selector);
		etIdentifyingCode.setOnTextChangeListener(this);
		btnReget = (Button) vRegCode.findViewById(R.id.btn_reget );
		btnReget.setOnClickListener(this);
		tvCountDown = (TextView) vRegCode.findViewById(R.id.tv_count_down);
		//注册设置密码界面
		vRegPassword = inf.inflate(R.layout.reg_password_view, null);
		etLoginPassword = (ClearEditText) vRegPassword.findViewById(R.id.et_login_password);
		etLoginPassword.setClearDrawableID(R.drawable.del_selector);
		etLoginPassword.setOnTextChangeListener(this);
		
		
		cbShowPassword = (CheckBox) vRegPassword.findViewById(R.id.cb_show_pw);
		cbShowPassword.setOnCheckedChangeListener(onCheckedChangeListener);
		
		//初始化viewPager数据集合
		viewList.add(vRegTel);
		viewList.add(vRegCode);
		viewList.add(vRegPassword);

		pagerAdapter = new MyViewPagerAdapter();
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(pageChangeListener);
		// A limit of 4 exceeds the three pages, so the pager keeps all of them attached and does
		// not destroy a page's views while the user moves between steps.
		viewPager.setOffscreenPageLimit(4);
		initViewPagerByUseType();
		// The initial state uses checkRegTel, which ignores the terms box; the next phone edit in
		// registration mode or any checkbox change re-evaluates with the terms requirement.
		StyleOp.changeButtonState(activity, btnNext, checkRegTel());
	}
	
	CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
		
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Ticking or unticking the terms box re-checks phone plus terms, whichever flow is
			// active.
			StyleOp.changeButtonState(activity, btnNext, checkRegTelAll());
		}
	
	};
	
	/**
	 * 根据注册类型更改ViewPage
	 */
	public void initViewPagerByUseType(){
		viewPager.currentPage = 0;
		if(currTypeUse == 1){//设定新账户
			//1注册
			llTerms.setVisibility(View.VISIBLE);
			tvTitle.setText(activity.getResources().getString(R.string.register));
			btnNext.setText(activity.getResources().getString(R.string.next_step));
			tvTipTel.setText(activity.getResources().getString(R.string.des_first_create_account));
			viewPager.setCurrentItem(0);
		}else if(currTypeUse == 2){
			//2重设登录密码
			llTerms.setVisibility(View.GONE);
			tvTitle.setText(activity.getResources().getString(R.string.forget_password));
			tvTipTel.setText(activity.getResources().getString(R.string.des_forget_input_account));
			btnNext.setText(activity.getResources().getString(R.string.next_step));
			viewPager.setCurrentItem(0);
			etPhoneNo.setText(phoneNo);
			etPhoneNo.setSelectionEnd();
		}
	}
	
	/**
	 * 根据当前类型与注册类型 更改页面内容
	 */
	public void changePageByType(){
		// Called from onPageSelected, so it reads currRegType as already updated by the jump
		// method that moved the pager; callers must set the step before calling setCurrentItem.
		if(currTypeUse == 1){//设定新账户
			tvTitle.setText(activity.getResources().getString(R.string.register));
			if(currRegType == 11){
				llTerms.setVisibility(View.VISIBLE);
				cbRead.setVisibility(View.VISIBLE);
				tvTerm.setVisibility(View.VISIBLE);
				btnNext.setText(activity.getResources().getText(R.string.next_step));
				tvTipTel.setText(activity.getResources().getString(R.string.des_first_create_account));
			}else if(currRegType == 12){
				tvTipTel.setText(activity.getResources().getString(R.string.des_have_a_look_at_identifying_code));
			}else if(currRegType == 13){  
				cbShowPassword.setVisibility(View.GONE);
				btnNext.setText(activity.getResources().getString(R.string.done));
				tvTipTel.setText(activity.getResources().getString(R.string.des_set_password_keep_safety));
			}
		}else if(currTypeUse == 2){//重设密码
			llTerms.setVisibility(View.GONE);
			tvTitle.setText(activity.getResources().getText(R.string.title_forget_password));
			if(currRegType == 11){
				cbRead.setVisibility(View.GONE);
				tvTerm.setVisibility(View.GONE);
				btnRight.setVisibility(View.GONE);  
				btnNext.setText(activity.getResources().getString(R.string.next_step));
				tvTipTel.setText(activity.getResources().getString(R.string.des_forget_input_account));
			}else if(currRegType == 12){
				tvTipTel.setText(activity.getResources().getString(R.string.des_have_a_look_at_identifying_code));
			}else if(currRegType == 13){
				cbShowPassword.setVisibility(View.VISIBLE);
				btnNext.setText(activity.getResources().getString(R.string.done));
				tvTipTel.setText(activity.getResources().getString(R.string.des_forget_set_new_account));
			}
		}
	}
	
	//重新获取验证码倒计时
	Handler countDownHandler = new Handler();
	/**
	 * Each run lowers countDownNum, shows it, and reschedules itself one second later until it
	 * reaches zero or the activity is finishing. Example: starting from 60, sixty runs later it
	 * reads 0, the resend button returns and the counter goes back to 60.
	 */
	Runnable countDownRunnable = new Runnable() {
		@Override
		public void run() {
			countDownNum -= 1;
			tvCountDown.setText(countDownNum+"");
			if(countDownNum <= 0 || activity.isFinishing())
			{
				//结束后,设置重新按钮可用
				btnReget.setClickable(true);
				btnReget.setVisibility(View.VISIBLE);
				tvCountDown.setVisibility(View.GONE);
				// Resetting to 60 is what nextStep reads as no code in flight, since it only skips
				// resending while the value is strictly between 0 and 60.
				countDownNum = 60;
			}else{//否则继续倒计时
				countDownHandler.postDelayed(this, 1000);//1秒后执行
			}
		}
	};
	//ViewPager 改变按钮状态监听器
	ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
		
		@Override
		public void onPageSelected(int position) {
			changePageByType();
		}
		
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			
		}
		
		@Override
		public void onPageScrollStateChanged(int state) {
			
		}
	};
	
	CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if(isChecked) {
				//显示
				etLoginPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			}else{
				//隐藏
				etLoginPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			}
		}
	};
	
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.btn_left){
			back();
		}else if(v.getId() == R.id.btn_next){
			nextStep();
		}else if(v.getId() == R.id.tv_forget_password){
			btnNext.setEnabled(true);
			forgetPassword();
		}else if(v.getId() == R.id.btn_reget ){
			reGet();
		}
		else if(v.getId() == R.id.tv_terms){
			// Opens the terms page in a web view using the agreement address held by activity.app.
			OpenActivityOp.openWebViewByType(activity, Types.WebViewType.Terms,activity.app.getUseAgreement(), activity.getResources().getString(R.string.des_use_terms_and_secret), null);
		}
	}
	/**
	 * 重新获取验证码
	 */
	private void reGet() {
		// Resending only acts on the code step; any pending tick is removed before a new one is
		// posted, so the timer restarts from 60 instead of running twice.
		if(currRegType == 12){//获取验证码 
			//设定按钮为不可点击状态
			btnReget.setClickable(false);
			btnReget.setVisibility(View.INVISIBLE);
			//重新设置60时间
			countDownNum = 60;
			//显示倒计时界面
			tvCountDown.setVisibility(View.VISIBLE);
			//设置初始值
			tvCountDown.setText(""+countDownNum);
			//清理掉之前的Handler任务
			countDownHandler.removeCallbacks(countDownRunnable);
			//重新开始执行倒计时操作
			countDownHandler.postDelayed(countDownRunnable, 1000);
			
			if(currTypeUse == 1){//1注册
				// userName was stored by the phone check that let the user reach this step.
				activity.sendAuthCode(new ReqAuthCodeBean(userBean.userName ,Types.AuthCodeType.REGIST));
			}else{//2重设密码
				activity.sendAuthCode(new ReqAuthCodeBean(userBean.userName ,Types.AuthCodeType.FOGOT_PASS));
			}
		}
	}
	/**
	 * 忘记密码跳转
	 */
	private void forgetPassword(){
		currTypeUse = 2;
		currRegType = 11;
		viewPager.setCurrentItem(1, true);
	}
	/** 回退按钮操作 */
	private void back() {
		// Steps 12 and 13 both return to the phone page rather than one page back.
		if(currRegType == 11){//第一页返回直接关闭页面
			OpenActivityOp.closeActivity(activity);
		}else if(currRegType == 12){//第二页返回跳转到第一页
			jumpToInputTelPage();
		}else if(currRegType == 13){//第三页返回跳转到第一页
			jumpToInputTelPage();
		}
	}

	/**
	 * 按规则进入下一步,提交至父的activity
	 */
	private void nextStep(){
		if(currTypeUse == 1){//注册帐号 使用流程
			L.d("userBean=========================" + userBean);
			if(currRegType == 11){
				if(checkRegTelAll()){
					// A countdown in progress (1 to 59) means a code was already sent, so the step
					// advances without sending another; at 60 a fresh code is requested and this
					// method does not move the pager.
					if(countDownNum > 0 && countDownNum < 60){//如果已经发过短信直接进入下一步
						jumpToInputCodePage();
					}else{//没有发过短信，重新发送
						activity.sendAuthCode(new ReqAuthCodeBean(userBean.userName ,Types.AuthCodeType.REGIST));
					}
				}
			}else if(currRegType == 12){
    			if(checkIdentifyingCode()){
    				// The code was saved into userBean by checkIdentifyingCode just above and is
    				// passed to the activity together with the phone number.
    				activity.checkCode(new ReqAuthCodeBean(userBean.userName ,userBean.identifyingCode,Types.AuthCodeType.REGIST));
    			}
			}else if(currRegType == 13){
    			if(checkLoginPasswordIsRight()){
    				// Registration mode does not send the registration here; it calls preLogin and
    				// hands the bean to the activity, while register() builds the actual request.
    				activity.preLogin();
    				activity.setUserBean(userBean);
    			}
			}
		}else if(currTypeUse == 2){//重设密码 使用流程
			if(currRegType == 11){//第一页重设密码
				if(checkRegTel()){
					if(countDownNum > 0 && countDownNum < 60){//如果已经发过短信直接进入下一步
						jumpToInputCodePage();
					}else{//没有发过短信，重新发送
						activity.sendAuthCode(new ReqAuthCodeBean(userBean.userName ,Types.AuthCodeType.FOGOT_PASS));
					}
				}
			}else if(currRegType == 12){//第二页
    			if(checkIdentifyingCode()){
    				activity.checkCode(new ReqAuthCodeBean(userBean.userName ,userBean.identifyingCode,Types.AuthCodeType.FOGOT_PASS));
    			}
			}else if(currRegType == 13){//第三页
    			if(checkLoginPasswordIsRight() && userBean != null){
    				// Reset mode submits the phone number and new password directly from the third
    				// step.
    				activity.forgetPassword(new ReqRegisterBean(userBean.userName ,userBean.password));
    			}
			}
		}
	}
	
	public UserBean getUserBean(){
		return userBean;
	}
	
	/**
	 * 发送注册请求
	 */
	public void register(){
		if(userBean!=null){
			// Builds the registration request from the phone, password and code collected by the
			// check methods; nothing is sent while userBean is null.
			activity.register(new ReqRegisterBean(userBean.userName ,userBean.password ,userBean.identifyingCode));
		}
	}
	
	/**
	 * 运行countDown
	 */
	public void countDown(){
		// Restarts the timer from the current countDownNum without resetting it to 60, after
		// clearing any pending tick.
		countDownHandler.removeCallbacks(countDownRunnable);
		countDownHandler.postDelayed(countDownRunnable, 1000);
	}
	/**
	 * 跳转到第一个输入登记界面
	 */
	public void jumpToInputTelPage(){
		// The step is changed before setCurrentItem so the page-selected callback lays out the
		// phone page.
		currRegType = 11;//下一步跳转页注册类型
		viewPager.currentPage = 0;
		viewPager.setCurrentItem(0, true);
		btnNext.setText(activity.getResources().getText(R.string.next_step));
		// The old code is cleared so step two starts empty when reached again, and the button
		// state is then recomputed for the phone page.
		etIdentifyingCode.setText("");
		StyleOp.changeButtonState(activity, btnNext, checkRegTelAll());
	}
	/**
	 * 跳转到第二个输入验证码界面
	 */
	public void jumpToInputCodePage(){
		currRegType = 12;//下一步跳转页注册类型
		btnNext.setText(activity.getResources().getText(R.string.next_step));
		//按钮操作
		btnReget.setClickable(false);
		btnReget.setVisibility(View.INVISIBLE);
		tvCountDown.setVisibility(View.VISIBLE);
		// While the timer is running the remaining seconds are shown and the resend button stays
		// hidden.
		if(countDownNum > 0 && countDownNum <= 60){
			tvCountDown.setText(""+countDownNum);
		}else{//显示重新获取按钮
			btnReget.setClickable(true);
			btnReget.setVisibility(View.VISIBLE);
			tvCountDown.setVisibility(View.GONE);
		}
		viewPager.currentPage = 1;
		viewPager.setCurrentItem(1, true);
		StyleOp.changeButtonState(activity, btnNext, checkIdentifyingCode());
	}
	/**
	 * 跳转到登写密码页面
	 */
	public void jumpToInputPasswordPage(){
		// The button state is computed from whatever password is already typed, before the step
		// switches to 13.
		StyleOp.changeButtonState(activity, btnNext, checkLoginPasswordIsRight());
		currRegType = 13;//下一步跳转页注册类型
		viewPager.currentPage = 2;
		viewPager.setCurrentItem(2, true);
	}
	/**
	 * 检查输入的手机号码是否正确
	 * @return
	 */
	private boolean checkRegTel(){
		boolean result = false;
		String phoneNo = etPhoneNo.getText().toString();
		// Besides validating, a passing number is copied into userBean as userName, creating the
		// bean on first use; failing input leaves any earlier value in place.
		if(!StringUtils.isEmpty(phoneNo) && StringUtils.isMobile(phoneNo)){
			if(userBean == null)userBean = new UserBean();
			userBean.userName = phoneNo;
			result = true;
		}
		return result;
	}
	
	private boolean checkRegTelAll() {
		boolean result = false;
		String phoneNo = etPhoneNo.getText().toString();
		// Same as checkRegTel plus the terms box; the phone is stored again here, which
		// checkRegTel has already done on success.
		if(checkRegTel() && cbRead.isChecked()){
			if(userBean == null)userBean = new UserBean();
			userBean.userName = phoneNo;
			result = true;
		}
		return result;
	}
	/**
	 * 检查输入的验证码是正确
	 * @return
	 */
	public boolean checkIdentifyingCode(){
		boolean isOk = true;
		String identifyingCode = etIdentifyingCode.getText().toString();
		if (StringUtils.isEmpty(identifyingCode)) {//验证码为空
			isOk = false;
		} 
    	else if(identifyingCode.length() != 6){//验证码长度不为6位数
    		isOk = false;
    	}else{
    		if(userBean == null)userBean = new UserBean();
    		userBean.identifyingCode = identifyingCode;
    	}
		return isOk;
	}
	
	/**
	 * 检查登录密码是正确格式
	 * @return
	 */
	public boolean checkLoginPasswordIsRight(){
		boolean result = false;
		String phoneNo = etPhoneNo.getText().toString();
		String password = etLoginPassword.getText().toString();
    	// The password must be 6 to 12 ASCII letters or digits. Example: abc123 passes, abc12
    	// fails on length, abc_123 fails on the underscore. On success the phone field text is
    	// saved alongside it.
    	if (!StringUtils.isEmpty(password) && password.matches("^[0-9a-zA-Z]{6,12}$") ) {
    		if(userBean == null)userBean = new UserBean();
    		userBean.password = password;
    		userBean.phoneNo = phoneNo;
    		result = true; 
    	}
		return result;
	}

	//输入变化监听
	@Override
	public void onTextChanged(ClearEditText view, CharSequence s, int start,
			int count, int after) {
		// The next button follows the field that just changed. In registration mode the phone
		// field check also needs the terms box.
		if(view.getId() == R.id.et_phone_no){
			StyleOp.changeButtonState(activity, btnNext, currTypeUse == 1 ? checkRegTelAll() : checkRegTel());
		}else if(view.getId() == R.id.et_identifying_code){
			StyleOp.changeButtonState(activity, btnNext, checkIdentifyingCode());
		}else if(view.getId() == R.id.et_login_password){
			StyleOp.changeButtonState(activity, btnNext, checkLoginPasswordIsRight());
		}
	}
	
	
	/**
	 * Serves the prebuilt views from viewList by position; instantiateItem attaches the stored
	 * view and destroyItem detaches it, so each page is the same object every time.
	 */
	class MyViewPagerAdapter extends PagerAdapter{
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(viewList.get(position));
			L.i("destroyItem-->position:"+position);
		}


		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = viewList.get(position);
			container.addView(view);
			return view;
		}
		
		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

		@Override
		public int getCount() {
			return viewList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Pages are keyed by the view itself, matching what instantiateItem returns.
			return view == object;
		}
	
	}
}
