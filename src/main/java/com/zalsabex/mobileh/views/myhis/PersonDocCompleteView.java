/*
 * Runs a three-page flow in a ScrollControlViewPager: ID card entry, personal details (name,
 * origin, address), then a success page with follow-up buttons. findViewByID looks up the header
 * and footer controls, and onCreateViewEnd builds the pages, so it must run afterwards. btnNext is
 * enabled only while the current page's fields pass checkIDCard or checkFullInfo, which also copy
 * the text into the idCard/name/comeFrom/address fields. Pressing next hands those values to
 * PersonDocCompleteActivity, and the public jumpToFullInfo and jumpToSuccessInfo move the pager to
 * pages 1 and 2.
 */
package com.zalsabex.mobileh.views.myhis;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsabex.base.logic.view.BaseView;
import com.zalsabex.base.logic.view.FindByIDView;
import com.zalsabex.base.utils.DensityUtils;
import com.zalsabex.base.utils.L;
import com.zalsabex.base.utils.StringUtils;
import com.zalsabex.base.widget.view.ClearEditText;
import com.zalsabex.base.widget.view.ScrollControlViewPager;
import com.zalsabex.base.widget.view.TextChangeListener;
import com.zalsabex.mobileh.R;
import com.zalsabex.mobileh.activities.myhis.PersonDocCompleteActivity;
import com.zalsabex.mobileh.beans.request.ReqUpdatePersonBean;
import com.zalsabex.mobileh.operates.OpenActivityOp;
import com.zalsabex.mobileh.views.widget.keyboard.KeyboardUtil;

import java.util.ArrayList;

public class PersonDocCompleteView implements FindByIDView,View.OnClickListener,TextChangeListener{

	private PersonDocCompleteActivity activity;
	
	private ImageButton btnLeft;
	private Button btnRight;
	private TextView tvTitle;
	private TextView tvTips;
	private Button btnNext;
	/**
	 * Keeps the layout's original button text, so returning to page 0 can restore it after
	 * jumpToFullInfo changes it to "保存".
	 */
	private CharSequence nextLabel;
	/**
	 * Shown while the custom keyboard is open; tapping it hides both the keyboard and itself.
	 */
	private Button btnSpace;
	private LinearLayout llCanUse;
	private Button btnNoNeed;
	private Button btnAuthod;
	
	private ScrollControlViewPager viewPager;
	private ArrayList<View> viewList = new ArrayList<View>();
	private MyViewPagerAdapter pagerAdapter;
	private View idCardView;
	private View completeSubView;
	private View submitSuccessView;
	
	//completeSubView
	private TextView tvIdCard;
	private ClearEditText etName;
	private LinearLayout llComeFrom;
	private TextView tvComeFrom;
	private ClearEditText etAddress;
	
	private KeyboardUtil keyboardUtil;
	private ClearEditText etIdCard;
	/**
	 * Follows the page the pager reports through onPageSelected; onClick uses it to decide what
	 * next and back do.
	 */
	private int currentPage = 0;
	
	/**
	 * Set as a side effect of checkIDCard and checkFullInfo, so they hold the text from the most
	 * recent check rather than live field contents.
	 */
	private String idCard,name,comeFrom,address;
	
	@Override
	public View findViewByID(Activity activity) {
		this.activity=(PersonDocCompleteActivity) activity;
		// Casting to PersonDocCompleteActivity means any other activity type fails here with a
		// ClassCastException.
		View view=activity.getLayoutInflater().inflate(R.layout.person_doc_complete_view, null);
		btnLeft=(ImageButton) view.findViewById(R.id.btn_left);
		btnRight=(Button) view.findViewById(R.id.btn_right);
		tvTitle=(TextView) view.findViewById(R.id.tv_title);
		tvTips=(TextView) view.findViewById(R.id.tv_tips_tel);
		btnNext=(Button) view.findViewById(R.id.btn_next);
		nextLabel=btnNext.getText();
		btnSpace=(Button) view.findViewById(R.id.btn_space);
		btnSpace.setOnClickListener(this);
		
		llCanUse=(LinearLayout) view.findViewById(R.id.ll_can_use);
		btnNoNeed=(Button) view.findViewById(R.id.btn_no_need);
		btnAuthod=(Button) view.findViewById(R.id.btn_authent);
		btnNoNeed.setOnClickListener(this);
		btnAuthod.setOnClickListener(this);
		
		viewPager=(ScrollControlViewPager) view.findViewById(R.id.view_pager);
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
	public void onCreateViewEnd(Activity activity_) {
		
		idCardView=activity_.getLayoutInflater().inflate(R.layout.base_id_card_view, null);
		etIdCard=(ClearEditText) idCardView.findViewById(R.id.et_id_card);
		etIdCard.setClearDrawableID(R.drawable.del_selector);
		etIdCard.setOnTextChangeListener(this);
		// TYPE_NULL stops the system keyboard from opening, so input comes from KeyboardUtil; the
		// cursor is forced visible because of this.
		etIdCard.setInputType(InputType.TYPE_NULL);
		etIdCard.setCursorVisible(true);//设置输入框中的光标可见  
		keyboardUtil=new KeyboardUtil(activity_,activity_,etIdCard);
		
		etIdCard.setOnTouchListener(new View.OnTouchListener() {
	        @Override
	        public boolean onTouch(View v, MotionEvent event) { 
	        	btnSpace.setVisibility(View.VISIBLE);
	    		//显示软键盘
	    		keyboardUtil.showKeyboard();
	    		etIdCard.requestFocus();
	            return false;
	        }
	    });
		
		completeSubView=activity_.getLayoutInflater().inflate(R.layout.person_doc_complete_sub_view, null);
		tvIdCard=(TextView) completeSubView.findViewById(R.id.tv_id_card);
		etName=(ClearEditText) completeSubView.findViewById(R.id.et_login_name);
		etName.setClearDrawableID(R.drawable.del_selector);
		etName.setOnTextChangeListener(this);
		
		llComeFrom=(LinearLayout) completeSubView.findViewById(R.id.ll_come_from);
		tvComeFrom=(TextView) completeSubView.findViewById(R.id.tv_come_frome);
		llComeFrom.setOnClickListener(this);
		etAddress=(ClearEditText) completeSubView.findViewById(R.id.et_address);
		etAddress.setClearDrawableID(R.drawable.del_selector);
		
		submitSuccessView=activity_.getLayoutInflater().inflate(R.layout.submit_success_view, null);
		
		viewList.add(idCardView);
		viewList.add(completeSubView);
		viewList.add(submitSuccessView);
		
		pagerAdapter = new MyViewPagerAdapter();
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(pageChangeListener);
		// With three pages, a limit of 3 keeps every page attached, so pages are not destroyed and
		// rebuilt while paging.
		viewPager.setOffscreenPageLimit(3);
		
		btnRight.setVisibility(View.GONE);
		tvTitle.setText(activity_.getResources().getString(R.string.person_info));
		tvTips.setText(activity_.getResources().getString(R.string.des_input_id_card));
		((ScrollControlViewPager)viewPager).currentPage=0;
		// The next button starts disabled unless the ID field already holds a valid number.
		changeBtnNextState(checkIDCard());
	}

	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.btn_next){//下一步
			int size = viewList.size();
			// Guards against an empty page list or a page index past the end.
			if(size > 0 && currentPage<size){
				if(currentPage==0){
					// Calling checkIDCard here also refreshes idCard, so the value sent is the one
					// just validated.
					if(checkIDCard()){
						//验证身份证号唯一
						activity.checkCardNo(idCard);
					}
				}else if(currentPage==1){
					if(checkFullInfo()){
						// Only name and origin are required; address may be empty.
						activity.updatePerson(new ReqUpdatePersonBean(idCard, name, comeFrom, address));
					}
				}
			}
		}else if(v.getId()==R.id.btn_left){//上一步
			if(currentPage>0){
				// On the success page, back closes the screen instead of returning to the details
				// form.
				if(currentPage==2){//完成状态
					OpenActivityOp.closeActivity(activity);
				}else{
					// Going back to page 0 re-runs the ID check so the button reflects the ID
					// page, not the details page's state.
					if(currentPage-1 == 0){
						changeBtnNextState(checkIDCard());
					}
					changeViewByPosition(currentPage-1);
					viewPager.setCurrentItem(currentPage-1,true);
				}
			}else{
				//退出activity
				OpenActivityOp.closeActivity(activity);
			}
		}else if(v.getId() == R.id.ll_come_from){//来源
			OpenActivityOp.openCitySelectorCompeteActivityForResult(activity);
		}else if(v.getId()==R.id.btn_no_need){//暂时不需要
			OpenActivityOp.closeActivity(activity);
		}else if(v.getId()==R.id.btn_authent){//去认证
			OpenActivityOp.closeActivity(activity);
			// Closes this screen first, then opens the authentication screen.
			OpenActivityOp.openAuthentActivity(activity);
		}else if(v.getId()==R.id.btn_space){//空白布局
			keyboardUtil.hideKeyboard();
			btnSpace.setVisibility(View.GONE);
		}
	}

	/**
	 * Requires a non-empty name and a non-empty origin; for example name "A" with an empty origin
	 * returns false.
	 */
	private boolean checkFullInfo(){
		boolean isOk = true;
		name = etName.getText().toString();
		comeFrom = tvComeFrom.getText().toString();
		address = etAddress.getText().toString();
		
		if(StringUtils.isEmpty(name)){
			isOk = false;
		}else if(StringUtils.isEmpty(comeFrom)){
			isOk = false;
		}
		return isOk;
	}
	
	/**
	 * Valid only when the text is non-empty and StringUtils.isIDCardNo accepts it.
	 */
	private boolean checkIDCard(){
		boolean isOk = true;
		idCard = etIdCard.getText().toString();
		if(StringUtils.isEmpty(idCard)){
			isOk = false;
		}else if(!StringUtils.isIDCardNo(idCard)){
			isOk = false;
		}
		return isOk;
	}
	/**
	 * Hides the keyboard, recomputes the button for the details page, and shows the validated ID
	 * as plain text before switching pages.
	 */
	public void jumpToFullInfo(){
		keyboardUtil.hideKeyboard();
		btnSpace.setVisibility(View.GONE);
		changeBtnNextState(checkFullInfo());
		tvIdCard.setText(idCard);
		btnNext.setText("保存");
		viewPager.currentPage=1;
		changeViewByPosition(1);
		viewPager.setCurrentItem(1,true);
	}
	
	/**
	 * Moves to the success page; changeViewByPosition hides the next button and shows the
	 * follow-up buttons.
	 */
	public void jumpToSuccessInfo(){
		viewPager.currentPage=2;
		changeViewByPosition(2);
		viewPager.setCurrentItem(2,true);
	}
	
	/**
	 * tvComeFrom is a plain TextView with no text listener, so setting it does not re-enable the
	 * button; checkInputFullInfo refreshes that.
	 */
	public void setCityName(String cityName){
		tvComeFrom.setText(cityName);
	}
	
	/**
	 * Updates the tips text and button visibility for a page and syncs the pager's own
	 * currentPage; case 1 leaves the button text as jumpToFullInfo set it, and any other position
	 * changes nothing.
	 */
	private void changeViewByPosition(int pos){
		viewPager.currentPage=pos;
		switch (pos) {
		case 0:
			btnNext.setText(nextLabel);
			tvTips.setVisibility(View.VISIBLE);
			tvTips.setText(activity.getResources().getString(R.string.des_input_id_card));
			completeSubView.setVisibility(View.GONE);
			btnNext.setVisibility(View.VISIBLE);
			llCanUse.setVisibility(View.GONE);
			break;
		case 1:
			tvTips.setVisibility(View.VISIBLE);
			tvTips.setText(activity.getResources().getString(R.string.des_complete_info));
			completeSubView.setVisibility(View.VISIBLE);
			btnNext.setVisibility(View.VISIBLE);
			llCanUse.setVisibility(View.GONE);
			break;
		case 2:
			tvTips.setVisibility(View.GONE);
			btnNext.setVisibility(View.GONE);
			llCanUse.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}
	
	/**
	 * viewpager数据适配器
	 * 
	 */
	class MyViewPagerAdapter extends PagerAdapter {

		public MyViewPagerAdapter() {

		}

		public void destroyItem(ViewGroup container, int position, Object object) {
			// Looks up the page by position in viewList, matching the view that instantiateItem
			// added.
			container.removeView(viewList.get(position));
			L.i("destroyItem-->position:" + position);
		}

		public Object instantiateItem(ViewGroup container, int position) {
			View view = viewList.get(position);
			container.addView(view);
			return view;
		}

		public int getItemPosition(Object object) {

			return super.getItemPosition(object);
		}

		@Override
		public int getCount() {
			return viewList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object obj) {
			// instantiateItem returns the page view itself as its key, so an identity comparison
			// is enough.
			return view == obj;
		}
	}

	//ViewPager的监听器
	ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
		// The only place currentPage changes, so it follows the pager after each page switch.
		public void onPageSelected(int index) {
			currentPage = index;
		}
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			
		}
		public void onPageScrollStateChanged(int state) {
			
		}

	};
	
	@Override
	public void onTextChanged(ClearEditText view, CharSequence s, int start,
			int count, int after) {
		// etAddress has no text listener, so edits to the address never change the button state.
		if(view.getId()==R.id.et_id_card){
			changeBtnNextState(checkIDCard());
		}else if(view.getId()==R.id.et_login_name){
			changeBtnNextState(checkFullInfo());
		}
	}

	public void changeBtnNextState(boolean isEnable){
		if(isEnable){
			btnNext.setBackgroundResource(R.drawable.btn_signin_selector);
			// Setting a background can replace the view's padding with the drawable's own, so the
			// 15dp vertical padding is reapplied after each background change.
			btnNext.setPadding(0, DensityUtils.dp2px(activity,15), 0, DensityUtils.dp2px(activity,15));
			btnNext.setEnabled(true);
		}else{
			btnNext.setBackgroundResource(R.drawable.btn_signin_disable);
			btnNext.setPadding(0, DensityUtils.dp2px(activity,15), 0, DensityUtils.dp2px(activity,15));
			btnNext.setEnabled(false);
		}
	}
	/**
	 * Lets the button state be refreshed after fields change without typing, for example after
	 * setCityName.
	 */
	public void checkInputFullInfo(){
		changeBtnNextState(checkFullInfo());
	}
}
