/*
 * Builds the triage chat screen and keeps its message list in step with the socket, the history
 * pages and the user's input. findViewByID inflates the layout, wires the buttons and
 * pull-to-refresh, and registers broadcastReceiver for "ACTION_SOKET_MSG_COME"; onDestory must be
 * called later to unregister it. Socket messages and sent text are appended at the end through
 * refreshChatLv. Older pages from ChatListFragment are inserted at the front by setRefreshSuccess.
 * contentDtos is the one list the adapter shows, so every change goes through it, followed by
 * notifyDataSetChanged.
 */
package com.zalsabex.mobileh.views.triage;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zalsabex.base.logic.view.BaseView;
import com.zalsabex.base.logic.view.FindByIDView;
import com.zalsabex.base.utils.AppUtils;
import com.zalsabex.base.utils.StringUtils;
import com.zalsabex.base.utils.T;
import com.zalsabex.base.widget.view.ClearEditText;
import com.zalsabex.mobileh.BaseApplication;
import com.zalsabex.mobileh.R;
import com.zalsabex.mobileh.adapters.ChatListAdapter;
import com.zalsabex.mobileh.beans.response.RepChatListBean;
import com.zalsabex.mobileh.fragments.triage.ChatListFragment;
import com.zalsabex.mobileh.operates.SpeechOp;
import com.zalsabex.mobileh.views.widget.selectPhoto.SelectPicActivity;
import com.zalsabex.mobileh.views.widget.swiperefresh.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatListView implements FindByIDView, View.OnClickListener {
	private LinearLayout llChatViewBtm, llChatLvContainer,
			llChatHiddenItem, llBtmTop;

	private ImageButton btnAddSth, btnGetVoice,
			btnSelectPic, btnTakePhoto;
	private Button btnChatSend;
	private ListView lvChat;

	private View root;
	private InputMethodManager imm;
	private Activity activity;
	private BaseApplication app;
	// 下拉刷新 , 加载更多的 SwipeRefreshLayout
	private SwipeRefreshLayout swipeContainer;
	/**
	 * Owned by chatAdapter; index 0 is the oldest message on screen and the last index is the
	 * newest.
	 */
	private ArrayList<RepChatListBean> contentDtos;
	private ChatListAdapter chatAdapter;
	private ClearEditText etChatContent;
	// 当前聊天列表页数
	private int pageNo = 1;
	// 多图选择
	public static final int SELECT_CHAT_PIC_BY_MULTI_PICTURE = 6;
	// 拍照获取的回调
	public static final int SELECT_CHAT_PIC_BY_TAKE_PHOTO = 4;
	// 单图选择
	public static final int SELECT_CHAT_PIC_BY__SINGLE_PICTURE = 5;

	@Override
	public BaseView.FindViewType getFindViewType() {
		return BaseView.FindViewType.GetByID;
	}

	@Override
	public View findViewByID(Activity activity) {
		this.activity = activity;
		root = this.activity.getLayoutInflater().inflate(R.layout.chat_list_view, null);
		llChatViewBtm = (LinearLayout) root.findViewById(R.id.ll_chat_view_btm);
		btnAddSth = (ImageButton) root.findViewById(R.id.btn_add_sth);
		btnGetVoice = (ImageButton) root.findViewById(R.id.btn_get_voice);
		btnChatSend = (Button) root.findViewById(R.id.btn_chat_send);
		llChatHiddenItem = (LinearLayout) root.findViewById(R.id.ll_chat_hidden_item);
		btnSelectPic = (ImageButton) root.findViewById(R.id.btn_select_pic);
		btnTakePhoto = (ImageButton) root.findViewById(R.id.btn_take_photo);
		swipeContainer = (SwipeRefreshLayout) root
				.findViewById(R.id.swipe_container);
		lvChat = (ListView) root.findViewById(R.id.lv_chat);
		llChatLvContainer = (LinearLayout) root
				.findViewById(R.id.ll_chat_lv_container);
		llBtmTop = (LinearLayout) root.findViewById(R.id.ll_btm_top);
		etChatContent = (ClearEditText) root.findViewById(R.id.et_chat_content);
		
		// 注册按钮
		btnAddSth.setOnClickListener(this);
		llBtmTop.setOnClickListener(this);
		llChatLvContainer.setOnClickListener(this);
		btnChatSend.setOnClickListener(this);
		etChatContent.setOnClickListener(this);
		btnGetVoice.setOnClickListener(this);
		btnTakePhoto.setOnClickListener(this);
		// Used only by sendChat to toggle the keyboard after a send attempt.
		imm = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		app = (BaseApplication) activity.getApplication();

		// A pull from the start asks for an older page; the spinner keeps running until
		// setRefreshSuccess or setRefreshFail is called.
		swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
	        @Override
	        public void onRefresh() {
	        	onLoadMore();
	        }
	    });
		//设置颜色
		swipeContainer.setColor(R.color.holo_blue_bright, 
                R.color.holo_green_light, 
                R.color.holo_orange_light, 
                R.color.holo_red_light);
		swipeContainer.setMode(SwipeRefreshLayout.Mode.PULL_FROM_START);
		swipeContainer.setLoadNoFull(true);
		contentDtos = new ArrayList<RepChatListBean>();
		chatAdapter = new ChatListAdapter(activity, contentDtos);
		lvChat.setAdapter(chatAdapter);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("ACTION_SOKET_MSG_COME");
		// Registered on each findViewByID call and paired with the single unregister in onDestory.
		AppUtils.registerOwnReceiver(activity, broadcastReceiver, intentFilter);
		return root;
	}

	BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("ACTION_SOKET_MSG_COME")) {
				String msgJson = intent.getStringExtra("intent_skt_data");
				try {
					JSONObject jsonObject = new JSONObject(msgJson);
					JSONArray msg = jsonObject.getJSONArray("msg");
					// Each item has its own try, so a malformed item is logged and skipped while
					// the rest of the array still shows. The outer try drops the whole payload if
					// it, or its "msg" array, cannot be parsed.
					for (int i = 0; i < msg.length(); i++) {
						try {
						JSONObject itemObj = msg.getJSONObject(i);
						// A missing msgType counts as 0 (text) and a missing portrait as an empty
						// string. For example {"tid":"u1","content":"hi"} becomes a text bean from
						// u1 reading hi. Any type other than 0, 1 or 3 adds nothing.
						int msgType=0;
						if(itemObj.has("msgType"))
						{
							msgType = itemObj.getInt("msgType");
						}
						
						String portrait="";
						if(itemObj.has("portrait"))
						{
							portrait=itemObj.getString("portrait"); 
						}
						if(msgType==0)
						{
							//0是文本类型消息
							RepChatListBean bean = getTempDtoFactory(portrait,itemObj.getString("content"), System.currentTimeMillis(),itemObj.getString("tid"), null,0);
							refreshChatLv(bean);
						}else if(msgType==1)
						{
							// Type 1 shows only the first file's thumPath. Because url starts as
							// an empty string rather than null, getTempDtoFactory always attaches
							// a file entry.
							String url="";
							if(itemObj.has("files"))
							{
								JSONArray arr = itemObj.getJSONArray("files");
								if (arr!=null&&arr.length()>0) {
									JSONObject subItem = arr.getJSONObject(0);
									if (subItem!=null&&subItem.has("thumPath")) {
										url = subItem.getString("thumPath");
									}
								}
							}
							RepChatListBean bean = getTempDtoFactory(portrait,"", System.currentTimeMillis(), itemObj.getString("tid"),url,1);
							refreshChatLv(bean);
						}else if(msgType==3)
						{
							//3类型消息，解析标题、内容、图标和按钮名
							 if(itemObj.has("content"))
							 {
									// All four keys must be present in the content object; if one
									// is missing, getString throws and the whole item is skipped.
									JSONObject obj=itemObj.getJSONObject("content");
									if (obj!=null) {
										String askButtonName=obj.getString("buttonName");
										String askContent=obj.getString("content");
										String askLogo=obj.getString("logo");
										String askTitle=obj.getString("title");
										RepChatListBean bean = getTempDtoFactory(portrait,"", System.currentTimeMillis(), itemObj.getString("tid"),null,3);
										bean.setAskButtonName(askButtonName);
										bean.setAskLogo(askLogo);
										bean.setAskTitle(askTitle);
										bean.setAskContent(askContent);
										refreshChatLv(bean);
									}
							 }
						}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	};

	@Override
	public void onCreateViewEnd(Activity activity) {
	}
	//加载更多
	public void onLoadMore() {
   	 // Delegates to the ChatListFragment singleton, which must already exist when the user pulls.
   	 ChatListFragment.getInstance().getChatList();
	}

	//页面销毁
	public void onDestory() {
		// Must be called when the screen goes away, or the receiver registered in findViewByID
		// stays registered.
		activity.unregisterReceiver(broadcastReceiver);
	}

	//按钮点击事件
	@Override
	public void onClick(View v) {
		// Only three ids have cases; clicks on llBtmTop, llChatLvContainer, etChatContent and
		// btnTakePhoto reach default and do nothing.
		switch (v.getId()) {
		case R.id.btn_add_sth:
			
			startPhotoActivity();
			break;
		case R.id.btn_get_voice:
			SpeechOp.speechDialog(activity, etChatContent);
			break;
		case R.id.btn_chat_send:
			sendChat();
			break;
		default:break;
		}
	}

	//打开选择图片的类
	private void startPhotoActivity() {
		// Opens SelectPicActivity for one uncropped picture under request code
		// SELECT_CHAT_PIC_BY_TAKE_PHOTO, so the activity's result callback receives it with code
		// 4.
		Intent intent = new Intent(activity,SelectPicActivity.class);
		intent.putExtra("isMultiselsect", false);
		intent.putExtra("isCrop", false);
		activity.startActivityForResult(intent,SELECT_CHAT_PIC_BY_TAKE_PHOTO);
	}

	//刷新成功
	public void setRefreshSuccess(final List<RepChatListBean> result) {
		// The spinner stops even when result is null, and in that case the list is left untouched.
		swipeContainer.setRefreshing(false);
		if(result!=null)
		{
			// 首次加载时滚动到最后一条
			boolean wasEmpty = contentDtos.isEmpty();
			// The older page goes in front of what is shown. The scroll happens only on the first
			// load, when result.size()-1 is also the last index: 20 rows into an empty list
			// selects row 19. Later pages keep the current position, and the 50 ms delay lets the
			// list lay out the new rows first.
			contentDtos.addAll(0,result);
			chatAdapter.notifyDataSetChanged();
			if (wasEmpty && result.size() > 0) {
				new Handler().postDelayed(new Runnable(){
					public void run() {
						lvChat.setSelection(result.size()-1);
					}
				}, 50);
			}
		}
	}
	
	//刷新成功
	public void setRefreshSuccess(String str) {
		// This overload only stops the spinner and ignores its argument.
		swipeContainer.setRefreshing(false);
	}
	
	//刷新失败
	public void setRefreshFail() {
		// Only stops the spinner; the list keeps what it already had.
		swipeContainer.setRefreshing(false);
	}
	//发送聊天
	private void sendChat() {
		String chatContent = etChatContent.getText().toString();
		// Empty input does nothing, not even toggle the keyboard.
		if (!chatContent.equals("")) {
			String userId = app.getUserID();
			RepChatListBean dto = getTempDtoFactory("",chatContent,System.currentTimeMillis(), userId, null,0);
			// A message is sent only when connect() succeeds, the socket is logged in and a
			// customer service uid is known. Without a login it starts one; without the uid it
			// asks ChatListFragment to look one up. In both cases the text stays in the box for
			// another tap.
			if (app.getMessageService().connect())// 先连服务器
			{
				if (app.isSocketLogin) {
					if(!StringUtils.isEmpty(ChatListFragment.getInstance().customUid))
					{
						app.getMessageService().sendText(ChatListFragment.getInstance().customUid, chatContent, 0);
						// Only a message handed to the socket is shown and leaves the input.
						refreshChatLv(dto);
						etChatContent.setText("");
					}else
					{
						//获取客服uid
						ChatListFragment.getInstance().initKefuService();
						T.showShort(activity, "正在连接客服...");
					}
				}else {
					app.getMessageService().login(app.getUserID());
				}
			}
			// Reached on every non-empty attempt whatever happened above, including when connect()
			// returns false.
			imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	//刷新界面
	public void refreshChatLv(RepChatListBean dto) {
		// Appends at the newest end and scrolls there after 50 ms. The position is computed inside
		// the delayed task, so it uses the list size at the moment the task runs.
		contentDtos.add(dto);
		chatAdapter.notifyDataSetChanged();
		new Handler().postDelayed(new Runnable(){
			public void run() {
				lvChat.setSelection(contentDtos.size()-1);
			}
		}, 50);
	}

	/**
	 * Builds a display-only bean stamped with the given time. A file entry is added only when
	 * drawablePath is non-null, and it uses that path as both thumbnail and file path.
	 */
	public RepChatListBean getTempDtoFactory(String portrait,String chatContent, long time,
			  String who, String drawablePath,int messageType) {
		RepChatListBean dto = new RepChatListBean();
		dto.setMsgDate(time);
		dto.setContent(chatContent);
		dto.setFromId(who);
		dto.setPortrait(portrait);
		dto.setMsgType(messageType);
		if (drawablePath != null) {
			ArrayList<RepChatListBean.ReportsBean> reportsBeans = new ArrayList<>();
			RepChatListBean.ReportsBean bean = new RepChatListBean.ReportsBean();
			bean.setMsgDate(System.currentTimeMillis());
			bean.setThumPath(drawablePath);
			bean.setFilePath(drawablePath);
			reportsBeans.add(bean);
			dto.setFiles(reportsBeans);
		}
		return dto;
	}
}
