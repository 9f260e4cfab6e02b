/*
 * Runs a three-page flow for changing the account's login phone number: confirm the current
 * password, enter a new number with an SMS code, then show a success page. The hosting
 * ModifyUserNameActivity builds it through findViewByID and then onCreateViewEnd, which inflates
 * the three pages into the pager. The activity performs the requests this view hands it:
 * userIsExist, sendAuthCode and changeLoginName. It moves the pager forward by calling
 * jumpToNewPhoneView, jumpToSuccessView and startTimeCounter. The validation methods both gate the
 * Next button and cache the field values that later go into the request beans.
 */
package com.zalsabex.mobileh.views.myhis;

import android.app.Activity;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zalsabex.base.logic.view.BaseView;
import com.zalsabex.base.logic.view.FindByIDView;
import com.zalsabex.base.utils.DensityUtils;
import com.zalsabex.base.utils.L;
import com.zalsabex.base.utils.StringUtils;
import com.zalsabex.base.widget.view.ClearEditText;
import com.zalsabex.base.widget.view.ScrollControlViewPager;
import com.zalsabex.base.widget.view.TextChangeListener;
import com.zalsabex.mobileh.BaseApplication;
import com.zalsabex.mobileh.R;
import com.zalsabex.mobileh.activities.myhis.ModifyUserNameActivity;
import com.zalsabex.mobileh.beans.request.ReqAuthCodeBean;
import com.zalsabex.mobileh.beans.request.ReqChangeLoginNameBean;
import com.zalsabex.mobileh.beans.request.ReqUserIsExistBean;
import com.zalsabex.mobileh.datas.ConfigureData;
import com.zalsabex.mobileh.datas.Types;
import com.zalsabex.mobileh.operates.OpenActivityOp;

import java.util.ArrayList;

public class ModifyUserNameView implements FindByIDView, View.OnClickListener, TextChangeListener {

	private ScrollControlViewPager viewPager;
	/**
	 * Index order is the page number used everywhere else: 0 password check, 1 new phone, 2
	 * success.
	 */
	private ArrayList<View> viewList=new ArrayList<View>();
	private MyViewPagerAdapter pagerAdapter;
	/**
	 * Kept in sync by pageChangeListener; onClick branches on it to decide what Next and Back do.
	 */
	private int currentPage=0;

	private ImageButton btnLeft;
	private TextView tvTitle;
	private Button btnRight;
	private ModifyUserNameActivity activity;
	private Button btnNext;
	/**
	 * Both are refreshed on every checkInputPasswordRight call and reused in the exist check and
	 * the change-login-name request.
	 */
	private String oldUserName;
	private String oldPw;

	private BaseApplication app;


	private ClearEditText etPhone;
	private ClearEditText etPassword;
	private View authentView;
	private View newPhoneView;
	private Button btnReget;
	private View modifySuccessView;
	private ClearEditText etNewPhone;
	private ClearEditText etIdentifyingCode;
	/**
	 * Cached by checkInputNewPhoneNo and checkInputNewPhoneRight, read when building the change
	 * request and the auth-code request.
	 */
	private String newPhoneNo;
	private String identifyingCode;
	private TextView tvCountDown;
	/**
	 * Seconds left before the re-send button returns; reset to 60 both on start and when the
	 * countdown ends.
	 */
	private int countDownNum=60;
	private TextView tvTipModifyPhone;
	
	@Override
	public View findViewByID(Activity activity) {
		// The cast means only a ModifyUserNameActivity can host this view; any other activity
		// throws ClassCastException here.
		this.activity=(ModifyUserNameActivity) activity;
		this.app=(BaseApplication) activity.getApplication();
		View view = activity.getLayoutInflater().inflate(R.layout.modify_username_view, null);

		btnLeft = (ImageButton) view.findViewById(R.id.btn_left);
		btnRight = (Button) view.findViewById(R.id.btn_right);
		tvTitle = (TextView) view.findViewById(R.id.tv_title);
		btnNext = (Button) view.findViewById(R.id.btn_next);
		
		viewPager = (ScrollControlViewPager) view.findViewById(R.id.view_pager);
		
		btnLeft.setOnClickListener(this);
		btnRight.setOnClickListener(this);
		btnNext.setOnClickListener(this);
		
		return view;
	}

	@Override
	public BaseView.FindViewType getFindViewType() {
		return BaseView.FindViewType.GetByID;
	}

	@Override
	public void onCreateViewEnd(Activity activity) {
		tvTitle.setText(activity.getText(R.string.phone));
		btnRight.setVisibility(View.GONE);
		
		
        authentView = activity.getLayoutInflater().inflate(R.layout.simple_login_view, null);
        etPhone = (ClearEditText) authentView.findViewById(R.id.et_login_name);
		etPhone.setTextColor(activity.getResources().getColor(R.color.font_color_not_important));
		etPhone.setOnTextChangeListener(this);
		// The current user name is shown read-only, so the name sent in the exist check is always
		// whatever the application holds.
		etPhone.setText(app.getUserName());
		etPhone.setEnabled(false);
		etPassword = (ClearEditText) authentView.findViewById(R.id.et_password);
		etPassword.setClearDrawableID(R.drawable.del_selector);
		etPassword.setOnTextChangeListener(this);
		etPassword.requestFocus();
		tvTipModifyPhone = (TextView) authentView.findViewById(R.id.tv_tip_modify_phone_no);
		tvTipModifyPhone.setVisibility(View.VISIBLE);
		
		
		newPhoneView = activity.getLayoutInflater().inflate(R.layout.new_phone_no_view, null);
		etNewPhone = (ClearEditText) newPhoneView.findViewById(R.id.et_phone_no);
		etNewPhone.setOnTextChangeListener(this);
		etIdentifyingCode = (ClearEditText) newPhoneView.findViewById(R.id.et_identifying_code);
		etIdentifyingCode.setOnTextChangeListener(this);
		btnReget = (Button) newPhoneView.findViewById(R.id.btn_reget);
		btnReget.setOnClickListener(this);
		tvCountDown = (TextView) newPhoneView.findViewById(R.id.tv_count_down);
		
		modifySuccessView = activity.getLayoutInflater().inflate(R.layout.modify_success_view, null);
		
		viewList.add(authentView);
		viewList.add(newPhoneView);
		viewList.add(modifySuccessView);
		
		pagerAdapter = new MyViewPagerAdapter();
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(pageChangeListener);
		// A limit of 3 on each side covers all three pages, so the pager keeps every page attached
		// instead of destroying and rebuilding them.
		viewPager.setOffscreenPageLimit(3);
		viewPager.currentPage=0;
		
		// With an empty password field the regex check fails, so Next starts disabled.
		changeBtnNextState(checkInputPasswordRight());
		
	}

	ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int position) {
			currentPage = position;
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	};

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_next) {
			// On the success page Next logs the user out: it opens the login screen, clears the
			// login flag and drops the cached user bean.
			if (currentPage == 2) {
				OpenActivityOp.openLoginActivityEndOpenMain(activity);
				ConfigureData.isLogin = false;
				app.setUserBean(null);
			}else{
				int size = viewList.size();
				if (currentPage < size) {
					if (currentPage == 0) {
						// Re-evaluates the page 1 fields so the button reflects the next page's
						// inputs before the pager moves there.
						changeBtnNextState(checkInputNewPhoneRight());
						if (checkInputPasswordRight()) {
							// The request goes out only if the password passes the format check;
							// the activity is expected to call jumpToNewPhoneView on success.
							ReqUserIsExistBean bean = new ReqUserIsExistBean(oldUserName,oldPw,((BaseApplication)activity.getApplication()).getToken());
							activity.userIsExist(bean);
						}
					}else if (currentPage == 1) {
						if (checkInputNewPhoneRight()) {
							BaseApplication app = (BaseApplication) activity.getApplication();
							// The tid and token are read from the application at click time; oldPw
							// is the value cached on page 0.
							ReqChangeLoginNameBean reqBean=new ReqChangeLoginNameBean(newPhoneNo, app.getTid(), identifyingCode, app.getToken(), oldPw);
							activity.changeLoginName(reqBean);
						}
					}
				}
			}
			
		}else if (v.getId() == R.id.btn_left) {
			if (currentPage==0||currentPage==1) {
				OpenActivityOp.closeActivity(activity);
			}else if (currentPage==1) {
				OpenActivityOp.closeActivity(activity);
			}else if (currentPage==2) {
				ConfigureData.isLogin = false;
				app.setUserBean(null);
				OpenActivityOp.openLoginActivity(activity);
			}
			
		}else if (v.getId() == R.id.btn_reget) {
			reGet();
		}
	}

	public void jumpToNewPhoneView() {
		// The pager's own currentPage field is set to the target index before setCurrentItem, and
		// the button label is updated first.
		viewPager.currentPage=1;
		changeTypeByPos(1);
		viewPager.setCurrentItem(1, true);
	}
	public void jumpToSuccessView() {
		viewPager.currentPage=2;
		changeTypeByPos(2);
		viewPager.setCurrentItem(2, true);
	}
	
	/**
	 * Pages 0 and 1 both show the next-step label; only page 2 switches to the login label.
	 */
	private void changeTypeByPos(int pos) {
		if (pos == 0) {
			btnNext.setText(activity.getResources().getString(R.string.next_step));
		} else if (pos == 1) {
			btnNext.setText(activity.getResources().getString(R.string.next_step));
		} else if (pos == 2) {
			btnNext.setText(activity.getResources().getString(R.string.login));
		}
	}
	
	/**
	 * The whole password must be 6 to 12 ASCII letters or digits; for example "abc123" passes,
	 * while "abc12" and "abc_123" fail.
	 */
	private boolean checkInputPasswordRight() {
		boolean isOK=true;
		oldUserName = etPhone.getText().toString();
		oldPw = etPassword.getText().toString();
		if(StringUtils.isEmpty(oldPw))
			isOK=false;
		if (!oldPw.matches("^[0-9a-zA-Z]{6,12}$")) {
			isOK=false;
		}
		return isOK;
	}
	/**
	 * Empty input fails first; otherwise StringUtils.isMobile decides the format.
	 */
	private boolean checkInputNewPhoneNo() {
		boolean isOK=true;
		newPhoneNo = etNewPhone.getText().toString();
		if(StringUtils.isEmpty(newPhoneNo))
			isOK=false;
		else if(!StringUtils.isMobile(newPhoneNo))
			isOK=false;
		return isOK;
	}
	/**
	 * The check passes only when the new number is valid and the code is non-empty; the code's
	 * content is not checked here.
	 */
	private boolean checkInputNewPhoneRight() {
		boolean isOK=true;
		identifyingCode = etIdentifyingCode.getText().toString();
		if (checkInputNewPhoneNo()) {
			if(StringUtils.isEmpty(identifyingCode))
				isOK=false;
		}else {
			isOK=false;
		}
		return isOK;
	}
	
	/**
	 * No code is requested while the new number fails validation; the click then does nothing.
	 */
	private void reGet() {
		if (checkInputNewPhoneNo()) {
			ReqAuthCodeBean codeBean = new ReqAuthCodeBean(newPhoneNo, Types.AuthCodeType.EDIT_USER_NAME);
			activity.sendAuthCode(codeBean);
		}
	}
	
	Handler countDownHandler = new Handler();
	/**
	 * Each run counts down one second and reposts itself every 1000 ms. Starting from 60, the
	 * label shows 59 down to 0, then the re-send button comes back. The loop also stops early once
	 * the activity is finishing.
	 */
	Runnable countDownRunnable = new Runnable() {

		@Override
		public void run() {
			countDownNum--;
			L.i("---------------countDownRunnable-------" + countDownNum);
			tvCountDown.setText("" + countDownNum);
			if (countDownNum > 0 && !activity.isFinishing()) {
				countDownHandler.postDelayed(this, 1000);
			} else {
				btnReget.setClickable(true);
				btnReget.setVisibility(View.VISIBLE);
				tvCountDown.setVisibility(View.GONE);
				countDownNum=60;
			}

		}
	};

	/**
	 * Hides the re-send button and makes it unclickable, then schedules the first tick one second
	 * later.
	 */
	public void startTimeCounter() {
		btnReget.setClickable(false);
		btnReget.setVisibility(View.INVISIBLE);
		countDownNum = 60;
		tvCountDown.setVisibility(View.VISIBLE);
		tvCountDown.setText("" + countDownNum);
		countDownHandler.postDelayed(countDownRunnable, 1000);
	}

	@Override
	public void onTextChanged(ClearEditText view, CharSequence s, int start, int count, int after) {
		// Each field only re-checks the page it belongs to. The password field drives page 0, and
		// the phone and code fields drive page 1.
		if (view.getId()==R.id.et_password) {
			changeBtnNextState(checkInputPasswordRight());
		} 
		if(view.getId()==R.id.et_phone_no||view.getId()==R.id.et_identifying_code){
			changeBtnNextState(checkInputNewPhoneRight());
		}
	}
	
	public void changeBtnNextState(boolean isEnable) {
		if (isEnable) {
			btnNext.setBackgroundResource(R.drawable.btn_signin_selector);
			// Setting a background may apply the drawable's own padding, so the 15 dp vertical
			// padding is set again after each swap.
			btnNext.setPadding(0, DensityUtils.dp2px(activity,15), 0, DensityUtils.dp2px(activity,15));
			btnNext.setEnabled(true);
		}else {
			btnNext.setBackgroundResource(R.drawable.btn_signin_disable);
			btnNext.setPadding(0, DensityUtils.dp2px(activity,15), 0, DensityUtils.dp2px(activity,15));
			btnNext.setEnabled(false);
		}
	}

	/**
	 * Serves the prebuilt page views from viewList rather than creating them. getCount therefore
	 * always equals the list size.
	 */
	class MyViewPagerAdapter extends PagerAdapter {

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(viewList.get(position));
			L.i("destroyItem-->position:" + position);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = viewList.get(position);
			// The view itself is returned as the page key, which is why isViewFromObject can
			// compare by identity.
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
			return view == object;
		}
	}
}
