/*
 * Drives the online-triage sex and age selection screen. findViewByID inflates the layout and
 * routes every button to onClick, and onCreateViewEnd restores the previous age and sex from the
 * launching intent. The age comes from a NumberPicker dialog that is created on first use, and
 * closing it writes the age back and enables the Next button. On confirm, the chosen sex and age
 * are saved with SPUtils and the triage screen is reopened in "CHECK_FOR_OTHERS" mode.
 */
package com.zalsabex.mobileh.views.triage;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsabex.base.logic.view.BaseView;
import com.zalsabex.base.logic.view.FindByIDView;
import com.zalsabex.base.utils.SPUtils;
import com.zalsabex.mobileh.R;
import com.zalsabex.mobileh.activities.triage.TriageActivity;
import com.zalsabex.mobileh.operates.OpenActivityOp;
import com.zalsabex.mobileh.operates.StyleOp;

import net.simonvt.numberpicker.NumberPicker;

/**
 * 在线分诊的性别年龄选择页
 * 
 */
public class SelectSexView implements FindByIDView, View.OnClickListener {
	private TextView tv_title;
	private RelativeLayout layoutSelectSex;
	private ImageButton backBtn;
	private TextView howOldTv;
	private ImageButton selectMan, selectWoman;
	/**
	 * Starts as MAN, so confirming without tapping either sex button stores MAN.
	 */
	private String sexFlag = MAN;
	private TextView selectSexTv;
	private Activity activity;
	private View root;
	private ImageView smallSexImg;
	private ImageView btn_select_ur_years;
	private Button btnNext;
	private Button btnRight;
		
	private Dialog aDialog;
	/**
	 * Defaults to 25, matching the picker's starting value; an intent age or the picker's value on
	 * dismiss replaces it.
	 */
	private int selectYears = 25;
	private NumberPicker np;
	private Button finnishSelectSex;
	public final static String MAN = "男";
	public final static String WOMEN = "女";
	@Override
	public BaseView.FindViewType getFindViewType() {
		return BaseView.FindViewType.GetByID;
	}

	@Override
	public View findViewByID(Activity activity) {
		// requestWindowFeature only takes effect if it is called before the activity's content
		// view is set.
		activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.activity = activity;
		root = activity.getLayoutInflater().inflate(
				R.layout.activity_select_sex, null);
		selectMan = (ImageButton) root.findViewById(R.id.btn_select_man);
		selectMan.setOnClickListener(this);
		selectWoman = (ImageButton) root.findViewById(R.id.btn_select_wonen);
		selectWoman.setOnClickListener(this);
		selectSexTv = (TextView) root.findViewById(R.id.txt_select_sex);
		smallSexImg = (ImageView) root.findViewById(R.id.iv_samll_sex);
		howOldTv = (TextView) root.findViewById(R.id.txt_select_how_old);
		layoutSelectSex = (RelativeLayout) root
				.findViewById(R.id.relative_layout_select_sex);
		layoutSelectSex.setOnClickListener(this);
		btnRight = (Button) root.findViewById(R.id.btn_right);
		btnRight.setVisibility(View.GONE);
		tv_title = (TextView) root.findViewById(R.id.tv_title);
		tv_title.setText("在线分诊");
		backBtn = (ImageButton) root.findViewById(R.id.btn_left);
		backBtn.setOnClickListener(this);
		btnNext = (Button) root.findViewById(R.id.btn_confirm_select_sex);
		// Next starts disabled and is enabled only once an age is known, from the intent extra or
		// the picker dialog.
		StyleOp.changeButtonState(activity, btnNext, false);
		btn_select_ur_years = (ImageView) root.findViewById(R.id.btn_select_ur_years);
		btnNext.setOnClickListener(this);
		return root;
	}

	@Override
	public void onCreateViewEnd(Activity activity) {
		initUIData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			OpenActivityOp.closeActivity(activity);
			break;
		case R.id.btn_select_man:// 选择男性
			selectSex(MAN);
			break;
		case R.id.btn_select_wonen:// 选择女性
			selectSex(WOMEN);
			break;
		case R.id.relative_layout_select_sex:
			showNumberPicker();
			break;
		case R.id.btn_confirm_select_sex:
			handlerConfirm();
			break;
		// This button exists only inside the picker dialog; dismissing here runs the dismiss
		// listener, which commits the age.
		case R.id.btn_finnish_select_sex:
			aDialog.dismiss();
			break;
		}
	}

	/**
	 * 初始化 UI 数据
	 */
	private void initUIData() {
		Intent i = activity.getIntent();
		String age = i.getStringExtra("intent_slecte_age");//上一次的年龄
		String sex = i.getStringExtra("intent_slecte_sex");
		// The age extra must be a decimal integer string, e.g. "30" sets selectYears to 30, shows
		// "30", enables Next and hides the age prompt image.
		if (age != null && !age.equals("")) {
			selectYears = Integer.valueOf(age);
			howOldTv.setText(age);
			StyleOp.changeButtonState(activity, btnNext, true);
			btn_select_ur_years.setVisibility(View.GONE);
		}
		// null or "未知" leaves the default; "男" selects MAN and any other value selects WOMEN.
		if (sex != null && !sex.equals("未知")) {
			if (sex.equals("男")) {
				selectSex(MAN);
			}else {
				selectSex(WOMEN);
			}
		}
	}

	/**
	 * 选择性别
	 * 
	 * @param flag
	 */
	private void selectSex(String flag) {
		// Only MAN and WOMEN swap the button and small images; the label text and sexFlag are set
		// from flag either way.
		if (flag.equals(MAN)) {
			selectMan.setImageDrawable(activity.getResources().getDrawable(
					R.drawable.man_selected));
			selectWoman.setImageDrawable(activity.getResources().getDrawable(
					R.drawable.women));
			smallSexImg.setImageDrawable(activity.getResources().getDrawable(
					R.drawable.man_selected));
		} else if(flag.equals(WOMEN)){
			selectMan.setImageDrawable(activity.getResources().getDrawable(
					R.drawable.man));
			selectWoman.setImageDrawable(activity.getResources().getDrawable(
					R.drawable.women_selected));
			smallSexImg.setImageDrawable(activity.getResources().getDrawable(
					R.drawable.women_selected));
		}
		selectSexTv.setText(flag);
		sexFlag = flag;
	}

	/**
	 * 显示自定义的NumberPicker来编辑年龄
	 */
	private void showNumberPicker() {
		// The dialog is built once and reused, so on later openings the picker shows the last
		// chosen value rather than 25.
		if (aDialog != null) {
			aDialog.show();
		} else {
			aDialog = new Dialog(activity);
			aDialog.setContentView(R.layout.daliog_number_picker);
			aDialog.setTitle("请选择您的年龄");
			aDialog.show();
			np = (NumberPicker) aDialog.findViewById(R.id.select_number_picker);
			// Ages are limited to the range 1 to 100.
			np.setMaxValue(100);
			np.setMinValue(1);
			np.setValue(25);
			np.setFocusable(false);
			np.setFocusableInTouchMode(false);
			finnishSelectSex = (Button) aDialog
					.findViewById(R.id.btn_finnish_select_sex);
			finnishSelectSex.setOnClickListener(this);
			// Dialog dismissal also follows cancelling by back or outside touch, so any way of
			// closing the dialog commits the picker's current value.
			aDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface arg0) {
					int years = np.getValue();
					selectYears = years;
					howOldTv.setText(years + "");
					StyleOp.changeButtonState(activity, btnNext, true);
					btn_select_ur_years.setVisibility(View.GONE);
				}
			});
		}
	}

	/**
	 * 保存性别和年龄并打开分诊页
	 */
	private void handlerConfirm() {
		String content = howOldTv.getText().toString();
		// Without an age in the text view nothing is saved or opened.
		if (content.equals("") || content == null) {
			return;
		}else {
			// A still-open TriageActivity is finished first, so only the newly opened triage
			// screen remains.
			if (TriageActivity.iTriageActivity != null) {
				TriageActivity.iTriageActivity.finish();
			}
			// Sex and age are stored before this screen closes and the triage screen is opened.
			SPUtils.put(activity, "SELECTED_SEX", sexFlag);
			SPUtils.put(activity, "SELECTED_YEARS", selectYears);
			// 找别人模式
			activity.finish();
			OpenActivityOp.openTriageActivity(activity, "CHECK_FOR_OTHERS");
		}

	}
}
