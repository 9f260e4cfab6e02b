/*
 * Builds the medical record page: entries for registration, symptom triage, hospital choice and
 * messages, plus a MedicalGuideView built on the same inflated view. Two buttons switch modes: the
 * guide button enters guide mode (gray main background, guide shown, get-number button visible,
 * hospital chooser hidden) and the get-number button reverses it. Login state decides whether the
 * guide refreshes or its button is hidden. Choosing a hospital re-reads the current hospital from
 * the application and reapplies that login check. findViewByID sets activity and app, which later
 * methods rely on.
 */
package com.zalsabex.mobileh.views.frame;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.zalsabex.base.logic.view.BaseView;
import com.zalsabex.base.logic.view.FindByIDView;
import com.zalsabex.base.utils.DensityUtils;
import com.zalsabex.base.utils.L;
import com.zalsabex.base.utils.ScreenUtils;
import com.zalsabex.base.widget.view.CustomDialog;
import com.zalsabex.mobileh.BaseApplication;
import com.zalsabex.mobileh.R;
import com.zalsabex.mobileh.activities.MainActivity;
import com.zalsabex.mobileh.beans.response.RepHisBean;
import com.zalsabex.mobileh.beans.response.RepLoginBean;
import com.zalsabex.mobileh.datas.ConfigureData;
import com.zalsabex.mobileh.datas.Types;
import com.zalsabex.mobileh.imple.DataChangeListener;
import com.zalsabex.mobileh.operates.OpenActivityOp;
import com.zalsabex.mobileh.views.medical.MedicalGuideView;

public class MedicalRecordView implements FindByIDView,View.OnClickListener 
{
	/**
	 * Set in findViewByID; the cast requires the host to be MainActivity.
	 */
	public MainActivity activity;
	// press go to register图片
	private ImageView ivGoRegister;
	// press 症状问诊图片
	private ImageView ivSymptomQuery;
	// press 添加病历图片
	private ImageView ivAddMedical;
	// 消息
	private ImageView ivEmail;
	// 测试,EditText
	private EditText etTest1;
	private EditText etTest2;
	private EditText etNo;
	private EditText etIdCard;
	private EditText etDeptCode;
	private EditText etDeptName;
	private EditText etTaskDetailCode;
	private Button btnRefresh;
	
	CustomDialog dialog;
	// 	未读数据
	private ImageView ivIsRead;
	private Button btnChooseHis;
	private Button btnGetNo;
	private Button btnMedicalGuide;
	// 门诊就诊指南
	public MedicalGuideView guideView;
	 // 测试Button
	private Button btnInsert;
	
	private RepHisBean hisBean;
	
	private BaseApplication app;
	
	@Override
	public View findViewByID(Activity activity) {
		this.activity = (MainActivity) activity;
		app = (BaseApplication) activity.getApplication();
		View view = activity.getLayoutInflater().inflate(R.layout.medical_record_view, null);
		// Must exist before onCreateViewEnd, whose onLoginChange calls guideView.onRefresh.
		guideView = new MedicalGuideView(this,view);
		
		ivGoRegister = (ImageView) view.findViewById(R.id.iv_go_register);
		ivGoRegister.setOnClickListener(this);
		
		ivSymptomQuery = (ImageView) view.findViewById(R.id.iv_symptom_query);
		ivSymptomQuery.setOnClickListener(this);
		
		ivAddMedical = (ImageView) view.findViewById(R.id.iv_add_medical);
		btnChooseHis = (Button) view.findViewById(R.id.btn_choose_his);
		btnChooseHis.setOnClickListener(this);
		
		ivEmail = (ImageView) view.findViewById(R.id.iv_mail);
		ivEmail.setOnClickListener(this);
		
		btnGetNo = (Button) view.findViewById(R.id.btn_get_no);
		// Starts hidden and appears only after the guide button enters guide mode.
		btnGetNo.setVisibility(View.GONE);
		btnGetNo.setOnClickListener(this);
		
		btnMedicalGuide = (Button) view.findViewById(R.id.btn_medical_guide);
	    btnMedicalGuide.setOnClickListener(this);
		
		etNo = (EditText) view.findViewById(R.id.et_no);
		etIdCard = (EditText) view.findViewById(R.id.et_id_card);
		etTest1 = (EditText) view.findViewById(R.id.et_test);
		etTest2 = (EditText) view.findViewById(R.id.et_test2);
		etDeptCode = (EditText) view.findViewById(R.id.et_dept_code);
		etDeptName = (EditText) view.findViewById(R.id.et_dept_name);
		etTaskDetailCode = (EditText) view.findViewById(R.id.et_task_detail_code);
		btnInsert = (Button) view.findViewById(R.id.btn_insert);
		btnInsert.setOnClickListener(this);
		btnRefresh = (Button) view.findViewById(R.id.btn_refresh);
		btnRefresh.setOnClickListener(this);
		
		ivIsRead = (ImageView) view.findViewById(R.id.ivb_is_read);
		
		return view;
	}

	@Override
	public void onCreateViewEnd(Activity activity) {
		this.onLoginChange();
	}

	
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.iv_go_register){
			// 已登录时选择挂号方式，未登录按初诊处理
			if(ConfigureData.isLogin){
				OpenActivityOp.openChooseGoRegisterDialog(activity);
			} else {
				// Without login, FirstVisit is stored on the shared application object before the
				// registration activity opens.
				app.currGoRegisterType = Types.GoRegisterChooseType.FirstVisit.value;
				OpenActivityOp.openGoRegisterActivity(activity);
			}
			
		} else if(v.getId() == R.id.btn_choose_his){
			OpenActivityOp.openChooseHisDialog(activity, true,listener);
		} else if(v.getId() == R.id.iv_symptom_query){
			OpenActivityOp.openTriageActivity(activity, "CHECK_FOR_MYELF");
		} else if(v.getId() == R.id.iv_add_medical){
			
		} else if(v.getId() == R.id.btn_get_no){
			btnGetNo.setVisibility(View.GONE);
			activity.changeMainBackgroundWhite();
			guideView.hideGuideView();
			// Normal mode caps the chooser at the screen width minus 100dp; for example, a 1080px
			// screen where dp2px gives 300 leaves 780px.
			btnChooseHis.setMaxWidth(ScreenUtils.getScreenWidth(activity)-DensityUtils.dp2px(activity, 100));
			btnChooseHis.setVisibility(View.VISIBLE);
		} else if(v.getId() == R.id.btn_medical_guide){
			activity.changeMainBackgroundGray();
			// Guide mode caps the chooser at 140dp even though the next steps hide it.
			btnChooseHis.setMaxWidth(DensityUtils.dp2px(activity, 140));
			guideView.showGuideView();
			btnGetNo.setVisibility(View.VISIBLE);
			btnChooseHis.setVisibility(View.GONE);
		} else if(v.getId() == R.id.iv_mail){
			// The unread badge is hidden as soon as the icon is tapped, before the messages
			// activity opens.
			ivIsRead.setVisibility(View.GONE);
			OpenActivityOp.openMessagesActivity(activity);
		} else if(v.getId() == R.id.btn_refresh){
			RepLoginBean loginBean = app.getUserBean();
			if(loginBean!=null){
				// Copies the card number of the stored user into the ID card field; with no user
				// bean the field is left untouched.
				etIdCard.setText(loginBean.getCardNo());
			}
		}
	} 
	
	/**
	 * Passed to the hospital chooser dialog; onChange updates the button label first, then
	 * reapplies login state.
	 */
	DataChangeListener listener = new DataChangeListener() {
		
		@Override
		public void onChange() {
			changeChooseHis();
			onLoginChange();
		}
	};
	/**
	 * change his state
	 */
	public void changeChooseHis(){
		// app is null until findViewByID runs; if no current hospital comes back, the label keeps
		// its previous text.
		if(app!=null){
			hisBean = app.getCurrentHis();
		}
		if(hisBean!=null && btnChooseHis!=null){
			L.i("changeChooseHis-->"+hisBean.getSimplicityName());
			btnChooseHis.setText(hisBean.getSimplicityName());
		}
	}
	
	
	public void onDestory(){
		
	}
	
	/**
	 * 登陆状态改变
	 */
	public void onLoginChange(){
		// The guide button is only hidden here; when logged in its visibility is left to
		// showGuideBtn.
		if(ConfigureData.isLogin){
			guideView.onRefresh();
		} else {
			btnMedicalGuide.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 显示"门诊就诊指南"按钮
	 */
	public void showGuideBtn(boolean isShow){
		if(isShow){
			btnMedicalGuide.setVisibility(View.VISIBLE);
		} else {
			btnMedicalGuide.setVisibility(View.GONE);
		}
	}
	
	/**
	 * show dialog
	 */
	public void showDialog(){
		// The returned dialog is kept so dismisDialog can close it; calling dismisDialog first
		// passes whatever the field holds, possibly null.
		dialog=OpenActivityOp.openLoadingDialog(dialog, activity);
	}
	
	/**
	 * dismis dialog
	 */
	public void dismisDialog(){
		OpenActivityOp.dismisLoadingDialog(dialog);
	}

	@Override
	public BaseView.FindViewType getFindViewType() {
		return BaseView.FindViewType.GetByID;
	}

	
	/**
	 * 初始化是否有未读的数据
	 * 
	 * @param dataCount
	 */
	public void initMessageIsRead(int dataCount) {
		// Zero or negative counts hide the badge; any positive count shows it.
		if (dataCount > 0) {
			ivIsRead.setVisibility(View.VISIBLE);
			ivIsRead.invalidate();
		} else {
			ivIsRead.setVisibility(View.GONE);
			ivIsRead.invalidate();
		}
	}
}
