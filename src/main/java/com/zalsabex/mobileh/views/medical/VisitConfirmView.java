/*
 * Drives the appointment confirmation screen. findViewByID inflates the layout and wires the click
 * and text listeners; onCreateViewEnd then reads the booking, doctor and department from the
 * launching intent, fills the labels and calls fillData to build a horizontal list of time slots.
 * Picking a slot sets currtChooseTime. payAction builds a ReqPayBean from that slot, the card
 * label, the typed notes and the uploaded image tids, and hands it to VisitConfirmActivity for
 * online or at-hospital payment. uploadImage posts a photo on a worker thread and reports through
 * a callback, and onRefreshImage appends the result to imglist; findViewByID must run before
 * onCreateViewEnd, which writes to the views it looks up.
 */
package com.zalsabex.mobileh.views.medical;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsabex.base.logic.view.BaseView;
import com.zalsabex.base.logic.view.FindByIDView;
import com.zalsabex.base.net.NetTool;
import com.zalsabex.base.net.RequestEntity;
import com.zalsabex.base.net.Utils;
import com.zalsabex.base.utils.AesUtil;
import com.zalsabex.base.utils.L;
import com.zalsabex.base.utils.StringUtils;
import com.zalsabex.base.utils.T;
import com.zalsabex.base.utils.TimeUtil;
import com.zalsabex.base.widget.view.ClearEditText;
import com.zalsabex.base.widget.view.HorizontalListView;
import com.zalsabex.base.widget.view.ReboundScrollView;
import com.zalsabex.base.widget.view.TextChangeListener;
import com.zalsabex.mobileh.BaseApplication;
import com.zalsabex.mobileh.R;
import com.zalsabex.mobileh.activities.medical.VisitConfirmActivity;
import com.zalsabex.mobileh.adapters.ReportImageAdapter;
import com.zalsabex.mobileh.beans.DeptBean;
import com.zalsabex.mobileh.beans.DocBean;
import com.zalsabex.mobileh.beans.request.ReqPayBean;
import com.zalsabex.mobileh.beans.response.book.BookTimeBean;
import com.zalsabex.mobileh.beans.response.book.ImageBean;
import com.zalsabex.mobileh.beans.response.book.TimeBean;
import com.zalsabex.mobileh.datas.Constants;
import com.zalsabex.mobileh.datas.Types;
import com.zalsabex.mobileh.fragments.dialog.CommonTipDialog;
import com.zalsabex.mobileh.operates.OpenActivityOp;
import com.zalsabex.mobileh.operates.SharePerfOp;
import com.zalsabex.mobileh.operates.SpeechOp;
import com.zalsabex.mobileh.views.widget.selectPhoto.CallBack;
import com.zalsabex.mobileh.views.widget.selectPhoto.PhotoActivity;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/** 就诊确认
 */
public class VisitConfirmView implements FindByIDView, View.OnClickListener,TextChangeListener {
	/**
	 * Set from the intent; payAction and getPrice read it, and it is non-null when the booking
	 * came through a department.
	 */
	private DeptBean deptBean;
	private String deptName;
	private String reserveDeptCode;
	private RelativeLayout rl_showDoc;
	private View viewXian;
	private TextView tvTitle;
	private Button btnRight;
	private ImageButton ibLeft;
	private TextView tv_treat_doc;// 就诊医生
	private TextView tv_treat_price;// 价格
	private TextView tv_treat_date;// 就诊日期
	private TextView tv_treat_time;// 就诊时间
	private TextView tv_treat_dept;// 科室
	private TextView tv_again_treat;// 复诊
	private ReportImageAdapter reportImageAdapter;
	private Button btn_gohosptial_pay;// 到院支付
	private Button btn_online_pay;// 网上支付
	private HorizontalListView lv_horeport;
	private ImageView iv_sayone;
	private ImageView iv_saytwo;
	private ClearEditText ed_sayone;
	private ClearEditText ed_saytwo;
	private VisitConfirmActivity activity;
	private LinearLayout llCard;
	private TextView tvCard;
	private ReboundScrollView scrollView;

	/**
	 * Parsed from the department or doctor price string; stays null when that string is empty.
	 */
	private Double price;
	/**
	 * New list holding the booking's slots; HomeAdapter gets the same list, so isPressed flags set
	 * in setOnItemChecked show up when the list redraws.
	 */
	private ArrayList<TimeBean> timeBeans;
	private HomeAdapter homeAdapter;
	private BookTimeBean bookTimeBean;
	/**
	 * bookDate of the selected slot; it stays unset until setOnItemChecked parses a date, and
	 * payAction refuses to pay while it is empty.
	 */
	private String currtChooseTime;
	private DocBean docBean;
	private String priceStr;
	/**
	 * Index 0 holds a placeholder whose path is "-1", and uploaded photos follow it; getReportTid
	 * starts at index 1 to skip it.
	 */
	private ArrayList<ImageBean> imglist;
	private RecyclerView rvTreatTime;
	/**
	 * Values match the numbers onClick passes to payAction: 1 for online, 2 for at the hospital.
	 */
	private final static int PAY_TYPE_ONLINE = 1;// 网上自助
	private final static int PAY_TYPE_OFFLINE = 2;// 人工
	private TextView tvSizeCountOne;// 一句话描述限制字数
	private TextView tvSizeCountTwo;// 您要问医生的问题 字数限制
	private BaseApplication app;

	@Override
	public BaseView.FindViewType getFindViewType() {
		return BaseView.FindViewType.GetByID;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View findViewByID(Activity activity) {
		// Kept for later calls that read the token, user id, hospital code, default card and
		// register type.
		app = (BaseApplication) activity.getApplication();
		View view = activity.getLayoutInflater().inflate(
				R.layout.visit_confirm, null);
		scrollView = (ReboundScrollView) view.findViewById(R.id.scrollview);
		rvTreatTime = (RecyclerView) view.findViewById(R.id.lv_treattime);
		scrollView.setTimePicker(rvTreatTime);
		
		lv_horeport = (HorizontalListView) view.findViewById(R.id.lv_horeport);
		tv_treat_doc = (TextView) view.findViewById(R.id.tv_treat_doc);
		tv_treat_price = (TextView) view.findViewById(R.id.tv_treat_price);
		tv_treat_date = (TextView) view.findViewById(R.id.tv_treat_date);
		tv_treat_time = (TextView) view.findViewById(R.id.tv_treat_time);
		tv_treat_dept = (TextView) view.findViewById(R.id.tv_treat_dept);
		tv_again_treat = (TextView) view.findViewById(R.id.tv_again_treat);
		btn_gohosptial_pay = (Button) view
				.findViewById(R.id.btn_gohosptial_pay);
		btn_online_pay = (Button) view.findViewById(R.id.btn_online_pay);
		iv_sayone = (ImageView) view.findViewById(R.id.iv_sayone);
		iv_saytwo = (ImageView) view.findViewById(R.id.iv_saytwo);
		ed_sayone = (ClearEditText) view.findViewById(R.id.ed_hassomething);
		// Both edit texts count characters, and onTextChanged shows their leftNum in the counters
		// below them.
		ed_sayone.isCheckNum=true;
		tvSizeCountOne = (TextView) view.findViewById(R.id.tv_sizecount_one);
		tvSizeCountTwo = (TextView) view.findViewById(R.id.tv_sizecount_two);
		ed_saytwo = (ClearEditText) view.findViewById(R.id.ed_other_docsay);
		ed_saytwo.isCheckNum=true;

		ed_sayone.setOnTextChangeListener(this);
		ed_saytwo.setOnTextChangeListener(this);
		
		ibLeft = (ImageButton) view.findViewById(R.id.btn_left);
		rl_showDoc = (RelativeLayout) view.findViewById(R.id.rl_showDoc);
		viewXian = view.findViewById(R.id.viewfour);
		ibLeft.setOnClickListener(this);
		btnRight = (Button) view.findViewById(R.id.btn_right);
		btnRight.setVisibility(View.GONE);
		tvTitle = (TextView) view.findViewById(R.id.tv_title);
		llCard = (LinearLayout) view.findViewById(R.id.ll_card);
		tvCard = (TextView) view.findViewById(R.id.tv_card);
		llCard.setOnClickListener(this);

		rl_showDoc.setOnClickListener(this);
		btn_gohosptial_pay.setOnClickListener(this);
		btn_online_pay.setOnClickListener(this);
		iv_sayone.setOnClickListener(this);
		iv_saytwo.setOnClickListener(this);
		return view;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onCreateViewEnd(Activity activity) {
		// The hosting activity must be a VisitConfirmActivity, or this cast throws
		// ClassCastException; payAction later calls its reqOnlinePay and reqOfflinePay.
		this.activity = (VisitConfirmActivity) activity;
		tvTitle.setText("预约确认");
		// The stored book type picks the source: when it equals Constants.BOOK_DEPT, price and
		// department come from deptBean, otherwise from docBean.
		String dataFrom = SharePerfOp.getDeptData(activity,"bookType");
		bookTimeBean = (BookTimeBean) activity.getIntent().getSerializableExtra("intent_data");
		docBean = (DocBean) activity.getIntent().getSerializableExtra("intent_data_sec");	
		deptBean = (DeptBean) activity.getIntent().getSerializableExtra("intent_data_bean");			
		// In the department case the doctor row and its divider are hidden, so the rl_showDoc
		// click in onClick is reachable only in the doctor case.
		if (!StringUtils.isEmpty(dataFrom) && dataFrom.equals(Constants.BOOK_DEPT)) {
			viewXian.setVisibility(View.GONE);
			rl_showDoc.setVisibility(View.GONE);	
			// The price is parsed only when present; a non-numeric string would throw
			// NumberFormatException here.
			if(!StringUtils.isEmpty(deptBean.getGopcPrice())) {
				price = Double.parseDouble(deptBean.getGopcPrice());	
			}
			if(!StringUtils.isEmpty(deptBean.getGopcPriceStr())) {
				priceStr = deptBean.getGopcPriceStr();
			}	
			deptName = deptBean.getDeptName();
			reserveDeptCode = deptBean.getDeptCode();
		}else{			
			// The doctor case needs docBean in the intent, since its fields are read with no null
			// check.
			viewXian.setVisibility(View.VISIBLE);
			rl_showDoc.setVisibility(View.VISIBLE);
			tv_treat_doc.setText(docBean.getDisplayName());
			reserveDeptCode = docBean.getReserveDeptCode();
			if(!StringUtils.isEmpty(docBean.getDoctorPrice())) {
				price = Double.parseDouble(docBean.getDoctorPrice());		
			}
			if(!StringUtils.isEmpty(docBean.getDoctorPriceStr())) {
				priceStr = docBean.getDoctorPriceStr();				
			}	
			deptName = docBean.getReserveDeptName();
		}			
		// With priceStr "12.00" the label reads "12.00元"; with no price string it reads just "元".
		tv_treat_price.setText((priceStr == null ? "" : priceStr)+"元");
		tv_treat_dept.setText(deptName);
		// 初始化 相关信息
		imglist = new ArrayList<ImageBean>();
		// Placeholder entry that keeps index 0 of imglist; uploaded photos are appended after it.
		ImageBean imageBean = new ImageBean();
		imageBean.setImagePath("-1");
		imglist.add(0, imageBean);
		reportImageAdapter = new ReportImageAdapter(activity, imglist);
		lv_horeport.setAdapter(reportImageAdapter);
		//初始化就诊卡
		String isDefault = app.getDefaultVisitCard();
		if(!StringUtils.isEmpty(isDefault)){
			tvCard.setText(isDefault);
		}else{
			String choose = activity.getResources().getString(R.string.choose);
			tvCard.setText(choose);
		}
		// fillData may overwrite the doctor, price and department labels set above, then builds
		// the slot list.
		fillData();
	}

	public void onClick(View v) {
		// Sends each click to its action by view id; ids not listed are ignored.
		switch (v.getId()) {
		case R.id.btn_left:
			OpenActivityOp.closeActivity(activity);
			break;
		case R.id.iv_sayone:
			SpeechOp.speechDialog(activity, ed_sayone);
			break;
		case R.id.iv_saytwo:
			SpeechOp.speechDialog(activity, ed_saytwo);
			break;
		case R.id.rl_showDoc:
			// Opens department info with type "2", passing the doctor's reserve department code in
			// both code arguments.
			OpenActivityOp.openDeptInfoActivity(activity,"2",docBean.getReserveDeptCode(),docBean.getReserveDeptCode());
			break;
		case R.id.ll_card:
			OpenActivityOp.openMedicalRecordCardActivity(activity);
			break;
		case R.id.btn_gohosptial_pay:
			payAction(2);
			break;
		case R.id.btn_online_pay:
			payAction(1);
			break;
		}

	}

	/**
	 * A null card number leaves the label as it is, and an empty one resets it to the "选择" text.
	 */
	public void setCard(String cardNo) {
		if (cardNo != null) {
			if (cardNo.equals(""))
				tvCard.setText("选择");
			else
				tvCard.setText(cardNo);
		}
	}

	/**
	 * Prefers the department price string, then the doctor's, and falls back to "0" when neither
	 * bean is set.
	 */
	public String getPrice() {
		if (deptBean != null) {
			return deptBean.getGopcPriceStr() ;
		} else if (docBean != null) {
			return docBean.getDoctorPriceStr();
		}
		return "0";
	}
	
	/**
	 * 支付跳转 payType 支付方式 1-网上支付 2-人工支付
	 */
	public void payAction(int payType) {
		// Stays null if neither deptBean nor docBean is set.
		ReqPayBean payBean = null;
		if (!StringUtils.isEmpty(currtChooseTime)) {
			// 选择就诊卡
			String cardNo = tvCard.getText().toString().trim();
			String choose = activity.getResources().getString(R.string.choose);
			// 如果支付方式为网上支付 且没有选择就诊卡 提示选择就诊卡或到院支付
			if(payType ==1){		
				if (StringUtils.isEmpty(cardNo) || (choose.equals(cardNo))) {
					OpenActivityOp
							.openCommonTipDialog(
									activity,
									"",
									"抱歉，因您未选择就诊卡，当前只能选择到院支付",
									true, "选择就诊卡", "到院支付",
									new CommonTipDialog.CommonTipDialogListener() {
										@Override
										public void cancel() {
											OpenActivityOp.openMedicalRecordCardActivity(activity);
										}

										@Override
										public void submit() {
											payAction(2);
										}
									}).showDelButton(true);
					// Returns so no request is sent while the dialog is open.
					return;
				}
			}
			// If both beans are set, the doctor block below runs second and replaces this request.
			if (deptBean != null) {
				if (StringUtils.isEmpty(deptBean.getGopcPrice())) {
					T.showShort(activity, "暂无挂号费用信息");
					return;
				}
				payBean  = new ReqPayBean(app.getToken(), deptBean.getDeptCode(),
						app.getUserID(), app.getHisCode(), currtChooseTime,
						Double.parseDouble(deptBean.getGopcPrice()), app.currGoRegisterType,
						deptBean.reserveType);
			} 
			if (docBean != null) {
				if (StringUtils.isEmpty(docBean.getDoctorPrice())) {
					T.showShort(activity, "暂无挂号费用信息");
					return;
				}
				payBean = new ReqPayBean(app.getToken(),
						docBean.getReserveDeptCode(), app.getUserID(),
						app.getHisCode(), currtChooseTime,
						Double.parseDouble(docBean.getDoctorPrice()),
						app.currGoRegisterType, Types.VisitType.Doc.value);
				// Only doctor bookings carry the doctor code.
				payBean.setMhReserveDoctortsCode(docBean.getDoctorCode());
			}
			// 描述
			String sayone = ed_sayone.getText().toString();
			if (!StringUtils.isEmpty(sayone)) {
				payBean.setTriage(sayone);
			}
			// 您要问的问题
			String sayTwo = ed_saytwo.getText().toString();
			if (!StringUtils.isEmpty(sayTwo)) {
				payBean.setDoctorSay(sayTwo);
			}
			//图片
			String reportTid = getReportTid();
			if (!StringUtils.isEmpty(reportTid)) {
				payBean.setMhReserveTid(reportTid);
			}
			// Every request carries the outpatient time of the booking from the intent.
			payBean.setOutpatientTime(bookTimeBean.getOutpatientTime());
			// Only online requests carry the card number and the user's card type; the offline
			// request goes out without them.
			if (payType == PAY_TYPE_ONLINE) {
				payBean.setUsersCard(cardNo);
				payBean.setCardType(app.getUserBean().getVisitCardType());
				activity.reqOnlinePay(payBean);
			} else if (payType == PAY_TYPE_OFFLINE) {
				activity.reqOfflinePay(payBean);
			}
		} else {
			T.showShort(activity, "请选择时间段");
		}
	}

	private String getReportTid() {
		String path = "";
		StringBuffer sb = new StringBuffer();
		// Joins the tids of the photos after the leading add entry with commas and drops the
		// trailing one. For example, photos t1, t2 give "t1,t2". A list of one entry gives "".
		if (imglist.size() > 1) {
			for (int i = 1; i < imglist.size(); i++) {
				sb.append(imglist.get(i).getTid().toString()).append(",");
			}
			// Removes the one trailing comma: "t1,t2," of length 6 becomes substring(0, 5),
			// "t1,t2".
			path = sb.toString().substring(0, sb.toString().length() - 1);
		}
		return path;
	}

	public void fillData() {
		// A doctor price string is preferred; if it is empty the raw price shows, so "20" reads
		// "20元".
		if (docBean != null) {
			if(!StringUtils.isEmpty(docBean.getDoctorPriceStr()))
				tv_treat_price.setText(docBean.getDoctorPriceStr() + "元");// 价格
			else{
				tv_treat_price.setText(docBean.getDoctorPrice() + "元");// 价格
			}
			tv_treat_doc.setText(docBean.getDisplayName());
			tv_treat_dept.setText(docBean.getReserveDeptName());
		}
		// The revisit label is the name of the register type stored on the application.
		tv_again_treat.setText(Types.GoRegisterChooseType.getRegisterTypeName(app.currGoRegisterType));
		this.timeBeans = new ArrayList<TimeBean>();
		// The slots are copied into a new list, but the TimeBean objects are shared with the
		// booking, so their isPressed flags change too.
		timeBeans.addAll(bookTimeBean.getAppResourceList());
		rvTreatTime.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
		homeAdapter = new HomeAdapter(timeBeans);
		// The listener is set before setAdapter, because each holder takes the listener when it is
		// created.
		homeAdapter.setOnItemClickListener(new MyItemClickListener() {
			public void onItemClick(View view, int position) {
				setOnItemChecked(position);
			}
		});
		rvTreatTime.setAdapter(homeAdapter);
		// Picks the first slot by default; with no slots nothing is chosen and payAction asks the
		// user for a time.
		setOnItemChecked(0);//默认选中第一个
	}

	private void setOnItemChecked(int pos) {
		// Clears every flag, then marks the chosen slot and redraws, so at most one slot is
		// highlighted.
		int size = timeBeans.size();
		if (size > 0) {
			//全部设置为不选中
			for (int i = 0; i < size; i++) {
				timeBeans.get(i).isPressed = false;
			}
			//设置当前选中
			TimeBean bean = timeBeans.get(pos);
			bean.isPressed = true;
			homeAdapter.notifyDataSetChanged();
			bean.getEndTime();
			try {
				// bookDate is parsed as yyyy-MM-dd and reformatted by TimeUtil style 9, followed
				// by a full-width space and the weekday.
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
				Date dateed = simpleDateFormat.parse(bean.getBookDate());
				String time = TimeUtil.dateToString(dateed,9);
				tv_treat_date.setText(time+"　"+bean.getWeek());// 就诊日期
				tv_treat_time.setText(bean.getStartAndend());// 就诊时间	
				// Set only after the parse succeeds; if it throws, the exception is swallowed and
				// the labels and previous choice stay.
				currtChooseTime= bean.bookDate;		
			} catch (Exception e) {
			}
		}
	}
	
	/**
	 * Carries holder clicks from HomeAdapter back to setOnItemChecked.
	 */
	interface MyItemClickListener {
		public void onItemClick(View view, int position);
	}

	/**
	 * Inner class that uses the outer activity to inflate rows and read colours.
	 */
	class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.MyViewHolder> {

		MyItemClickListener mItemClickListener;

		public HomeAdapter(ArrayList<TimeBean> timeBeans) {
			this.timeBeans = timeBeans;
		}

		private ArrayList<TimeBean> timeBeans;

		@Override
		public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(activity).inflate(
					R.layout.item_book_time, parent, false);
			// Each holder keeps the listener current at creation, so later setOnItemClickListener
			// calls do not reach holders that already exist.
			MyViewHolder holder = new MyViewHolder(view, mItemClickListener);
			return holder;
		}

		@Override
		public void onBindViewHolder(MyViewHolder holder, int position) {
			TimeBean bean = timeBeans.get(position);
			try {
				// Start and end timestamps are formatted by TimeUtil style 1 as "start~end"; the
				// selected slot uses the title colour and the others a muted colour.
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date datest = simpleDateFormat.parse(bean.getStartTime());
				Date dateed = simpleDateFormat.parse(bean.getEndTime());
				String st = TimeUtil.dateToString(datest,1);
				String ed = TimeUtil.dateToString(dateed, 1);	
				holder.tv.setText(st + "~" + ed);
				if (bean.isPressed) {
					holder.tv.setTextColor(activity.getResources().getColor(R.color.bg_color_title));
				} else {
					holder.tv.setTextColor(activity.getResources().getColor(R.color.font_color_not_important));
				}
			} catch (Exception e) {
			}
		}

		public void setOnItemClickListener(MyItemClickListener listener) {
			this.mItemClickListener = listener;
		}

		@Override
		public int getItemCount() {
			return timeBeans.size();
		}

		class MyViewHolder extends RecyclerView.ViewHolder implements
				View.OnClickListener {
			TextView tv;

			public MyViewHolder(View view, MyItemClickListener clickListener) {
				super(view);
				this.mListener = clickListener;
				tv = (TextView) view.findViewById(R.id.tv_time);
				view.setOnClickListener(this);
			}

			private MyItemClickListener mListener;

			@Override
			public void onClick(View v) {
				if (mListener != null) {
					// Passes the holder's position, which setOnItemChecked uses as an index into
					// timeBeans.
					mListener.onItemClick(v, getPosition());
				}
			}
		}

	}

	/**
	 * 图片上传
	 */
	public void uploadImage(final String imagePath, final Bitmap bitmap,
			final String token, final CallBack.ReturnCallback<ImageBean> returnCallBack) {
		// Runs on a new thread, so returnCallBack.back is called off the UI thread.
		new Thread(new Runnable() {
			public void run() {
				HttpURLConnection conn = null;
				try {
					String BOUNDARY = "------WebKitFormBoundaryUey8ljRiiZqhZHBu";
					// The sign is built over "fileUpload", "token=", the token and an app sign
					// constant, then sent in the query with dir=image and the token.
					String uploadStr = "fileUpload" +"token=" + token + com.zalsabex.base.global.Constants.getSIGN_LS_APP();
					String signString = Utils.createSign(uploadStr);
					String uploadURL = Constants.IP_APP
							+ Constants.Appointment.FileUpload.concat("?")
									.concat("dir=image")
									.concat("&token=" + token)
									.concat("&sign=" + signString);
					L.i("UPLOADURL---" + Constants.IP_APP + Constants.Appointment.FileUpload);
					URL u = new URL(uploadURL);
					conn = (HttpURLConnection) u.openConnection();
					// 发送POST请求必须设置如下两行
					conn.setDoOutput(true);
					conn.setDoInput(true);
					conn.setUseCaches(false);
					// 设置POST方式
					conn.setRequestMethod("POST");
					conn.setRequestProperty("connection", "Keep-Alive");
					conn.setRequestProperty("user-agent",
							"Mozilla/5.0 (compatible; MSIE 9.0; Windows NT 6.1; Win64; x64; Trident/5.0)");
					// 设置Content-Type
					conn.setRequestProperty("Charsert", "UTF-8");
					conn.setRequestProperty("Content-Type",
							"multipart/form-data;boundary=" + BOUNDARY);
					// 获取URLConnection对象对应的输出流
					DataOutputStream out = new DataOutputStream(
							conn.getOutputStream());
					// Closing delimiter, written after the file part ends the body.
					byte[] end_data = ("\r\n--" + BOUNDARY + "--\r\n")
							.getBytes();
					ArrayList<String> list = new ArrayList<String>();
					list.add(imagePath);
					// A first part with an empty disposition is written before the file part.
					StringBuilder split = new StringBuilder();
					split.append("--");
					split.append(BOUNDARY);
					split.append("\r\n");
					split.append("Content-Disposition: form-data;");
					split.append("\r\n\r\n");
					byte[] split_data = split.toString().getBytes("utf-8");
					out.write(split_data);
					byte[] split_char = "\r\n".getBytes("utf-8");
					out.write(split_char);
					// 逐个写入图片文件
					for (int i = 0; i < list.size(); i++) {
						String fname = (String) list.get(i);
						File file = new File(fname);
						StringBuilder sb = new StringBuilder();
						sb.append("--");
						sb.append(BOUNDARY);
						sb.append("\r\n");
						sb.append("Content-Disposition: form-data;name=\"uploadFile\";filename=\"uploadFile.jpg\"\r\n");
						sb.append("Content-Type:application/octet-stream\r\n\r\n");
						byte[] data = sb.toString().getBytes();
						out.write(data);
						DataInputStream in = new DataInputStream(
								new FileInputStream(file));
						int bytes = 0;
						int yy = 0;
						// The file is copied into the request in 1024-byte chunks.
						byte[] bufferOut = new byte[1024];
						while ((bytes = in.read(bufferOut)) != -1) {
							out.write(bufferOut, 0, bytes);
							yy++;
						}
						out.write("\r\n".getBytes());
						in.close();
					}
					out.write(end_data);
					out.close();
					// 读取URL的响应
					byte[] readbyte = NetTool.read(conn.getInputStream());
					try {
						// The reply is AES-decrypted with a key constant and then base64-decoded;
						// if either step throws, the raw bytes are parsed as they are.
						byte[] decodeBase64 = AesUtil.base64Decode(new String(AesUtil.aesDecrypt(readbyte, com.zalsabex.base.global.Constants.getSIGN_LK_AES().getBytes()),"utf-8"));
						readbyte = decodeBase64;
					} catch (GeneralSecurityException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
					String result = new String(readbyte, "utf-8");
					L.i("result----:" + result);
					JSONObject obj = new JSONObject(result);
					String resourcesPath = null;
					String tid = null;
					// A reply without a code key falls through without calling the callback.
					if (obj.has("code")) {
						if (obj.getInt("code") == RequestEntity.SUCCESS) {
							if (obj.has("data")) {
								String data = obj.getString("data");
								JSONArray arr = new JSONArray(data);
								// When the data array has several entries, the last entry's
								// resourcePath and tid are the ones kept.
								for (int i = 0; i < arr.length(); i++) {
									JSONObject inobj = arr.getJSONObject(i);
									if (inobj.has("fileName")) {
										String fileName = inobj
												.getString("fileName");
										System.out
												.println("fileName:" + fileName);
									}
									if (inobj.has("resourcePath")) {
										resourcesPath = inobj
												.getString("resourcePath");
										System.out.println("resourcePath:"
												+ resourcesPath);
									}
									if (inobj.has("thumPath")) {
										String thumPath = inobj
												.getString("thumPath");
										System.out.println("图片路径："
												+ thumPath);
									}
									if (inobj.has("tid")) {
										tid = inobj.getString("tid");
										System.out.println("图片tid："
												+ tid);
									}
								}
							}
							// Success reports upload state 1 with the path, the caller's bitmap
							// and the tid.
							ImageBean imageBean = new ImageBean();
							imageBean.setImagePath(resourcesPath);
							imageBean.setBit(bitmap);
							imageBean.setTid(tid);
							imageBean.setUploadState(1);
							returnCallBack.back(imageBean);	
						}else if(obj.getInt("code") == RequestEntity.TOKEN_REEOR){
							// 重新登录
							OpenActivityOp.openLoginActivity(activity);
						} else {
							// Any other code, like an exception below, reports upload state -1
							// with no tid.
							ImageBean imageBean = new ImageBean();
							imageBean.setUploadState(-1);
							returnCallBack.back(imageBean);
						}
					}
				} catch (Exception e) {
					L.i("上传失败" + e);
					ImageBean imageBean = new ImageBean();
					imageBean.setUploadState(-1);
					returnCallBack.back(imageBean);
					e.printStackTrace();
				} finally {
					// The connection is released whether the upload succeeded or failed.
					if (conn != null)
						conn.disconnect();
				}
			}
		}).start();
	}

	/**
	 * Appends after the placeholder, so the new tid is included in the next getReportTid; the
	 * bitmap is also added to PhotoActivity's static list.
	 */
	public void onRefreshImage(Bitmap bitmap, String path, String tid) {
		ImageBean imageBean = new ImageBean();
		imageBean.setTid(tid);
		imageBean.setBit(bitmap);
		imageBean.setImagePath(path);
		imglist.add(imageBean);
		PhotoActivity.bitmap.add(bitmap);
		reportImageAdapter.notifyDataSetChanged();
		lv_horeport.setFocusable(true);
		lv_horeport.setFocusableInTouchMode(true);
		lv_horeport.requestFocus();
	}


	/**
	 * The source view's id picks which counter shows the remaining character count, such as "30字".
	 */
	@Override
	public void onTextChanged(ClearEditText view, CharSequence s, int start,
			int before, int count) {
		L.i("onTExtChange:"+ (s.toString())+"|length:"+s.length());
		if(view.getId()==R.id.ed_hassomething){
			tvSizeCountOne.setText(view.leftNum+"字");
		}else if(view.getId()==R.id.ed_other_docsay){
			tvSizeCountTwo.setText(view.leftNum+"字");
		}
	}

}
