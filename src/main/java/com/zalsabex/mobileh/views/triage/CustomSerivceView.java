/*
 * Builds and runs a one-to-one chat screen: it inflates the layout, wires the input bar, and keeps
 * an in-memory list of RepChatListBean rows shown through NewTriageChatAdapter. Outgoing text goes
 * through the application's message service and is appended locally only after sendText is called.
 * Incoming messages arrive as ACTION_SOKET_MSG_COME broadcasts whose JSON is turned into beans by
 * getTempDtoFactory and appended the same way. A caller hooks the list's pull-to-refresh with
 * setOnRefreshListener and answers it with setRefreshSuccess or setRefreshFail. findViewByID must
 * run before onCreateViewEnd, which creates the list and adapter that every append needs.
 */
package com.zalsabex.mobileh.views.triage;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.zalsabex.base.handler.BitmapHandler;
import com.zalsabex.base.logic.view.BaseView;
import com.zalsabex.base.logic.view.FindByIDView;
import com.zalsabex.base.utils.AppUtils;
import com.zalsabex.base.utils.StringUtils;
import com.zalsabex.base.utils.T;
import com.zalsabex.base.widget.view.ClearEditText;
import com.zalsabex.mobileh.BaseApplication;
import com.zalsabex.mobileh.R;
import com.zalsabex.mobileh.adapters.NewTriageChatAdapter;
import com.zalsabex.mobileh.beans.response.RepChatListBean;
import com.zalsabex.mobileh.fragments.triage.ChatListFragment;
import com.zalsabex.mobileh.operates.SpeechOp;
import com.zalsabex.mobileh.views.widget.selectPhoto.PhotoActivity;
import com.zalsabex.mobileh.views.widget.selectPhoto.SelectPicActivity;
import com.zalsabex.mobileh.views.widget.zpulllistview.LvUtil;
import com.zalsabex.mobileh.views.widget.zpulllistview.ZrcListView;
import com.lidroid.xutils.BitmapUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomSerivceView implements FindByIDView , View.OnClickListener ,Handler.Callback{
    private InputMethodManager imm;
    private NewTriageChatAdapter chatAdapter;
    private List<RepChatListBean> contentDtos;
    private BaseApplication app;
    private ImageButton btnAddSth;
    private LinearLayout llBtmTop;
    private LinearLayout llChatLvContainer;
    private LinearLayout llChatViewBtm;
    private LinearLayout llChatHiddenItem;
    private Button btnChatSend;
    private SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private Activity activity;
    private ZrcListView lvChat;
    private ClearEditText etChatContent;
    private View root;
    private ImageButton btnSelectPic;
    private ImageButton btnGetVoice;
    private ImageButton btnTakePhoto;

    private static final StringBuffer buffer = new StringBuffer();

    private Handler handler;   // 在主线程中声明一个引用

    /**
     * Request codes for SelectPicActivity results; only SELECT_CHAT_PIC_BY_TAKE_PHOTO (4) is
     * passed by this class, in startPhotoActivity, so the hosting activity's result handling has
     * to match on 4.
     */
    public static final int SELECT_CHAT_PIC_BY_TAKE_PHOTO =4;
    public static final int SELECT_CHAT_PIC_BY__SINGLE_PICTURE =5;
    public static final int SELECT_CHAT_PIC_BY_MULTI_PICTURE =6;

    /**
     * Static, so one configured BitmapUtils is shared by every instance and replaced each time
     * initBitmapUtils runs.
     */
    private static BitmapUtils bitmapUtils;

    @Override
    public BaseView.FindViewType getFindViewType() {
        return BaseView.FindViewType.GetByID;
    }

    @Override
    public View findViewByID(Activity activity) {
        this.activity=activity;
        // Inflated without a parent, so the returned root is attached by whoever calls
        // findViewByID.
        root=this.activity.getLayoutInflater().inflate(R.layout.custom_serivce_view, null);
        llChatViewBtm=(LinearLayout) root.findViewById(R.id.ll_chat_view_btm);
        btnAddSth=(ImageButton) root.findViewById(R.id.btn_add_sth);
        btnGetVoice=(ImageButton) root.findViewById(R.id.btn_get_voice);
        btnChatSend=(Button) root.findViewById(R.id.btn_chat_send);
        llChatHiddenItem=(LinearLayout) root.findViewById(R.id.ll_chat_hidden_item);
        btnSelectPic=(ImageButton) root.findViewById(R.id.btn_select_pic);
        btnTakePhoto=(ImageButton) root.findViewById(R.id.btn_take_photo);
        lvChat=(ZrcListView) root.findViewById(R.id.lv_chat);
        llChatLvContainer=(LinearLayout) root.findViewById(R.id.ll_chat_lv_container);
        llBtmTop=(LinearLayout) root.findViewById(R.id.ll_btm_top);

        etChatContent=(ClearEditText) root.findViewById(R.id.et_chat_content);

        btnAddSth.setOnClickListener(this);
        llBtmTop.setOnClickListener(this);
        llChatLvContainer.setOnClickListener(this);
        btnChatSend.setOnClickListener(this);
        etChatContent.setOnClickListener(this);
        btnGetVoice.setOnClickListener(this);
        btnTakePhoto.setOnClickListener(this);
        imm =(InputMethodManager)this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        initBitmapUtils();
        app=(BaseApplication) activity.getApplication();
        // Bound to the main looper with this class as callback, so handleMessage runs on the UI
        // thread, where it may start an activity; the same handler is passed to the chat adapter
        // in initListView.
        handler=new Handler(activity.getMainLooper(),this);


        // Registered here, before initListView has created contentDtos, so onCreateViewEnd has to
        // run before the first broadcast reaches refreshChatLv.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_SOKET_MSG_COME");
        AppUtils.registerOwnReceiver(activity, broadcastReceiver, intentFilter);

        return root;
    }

    /**
     * Pairs with the registration in findViewByID; call it once, after findViewByID, when the
     * screen is torn down.
     */
    public void onDestory(){
        activity.unregisterReceiver(broadcastReceiver);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 11:
                // For what 11, obj must be an ArrayList; its items are appended to the static
                // PhotoActivity.bitmap list before PhotoActivity is opened with extra ID = 1.
                // Other codes are ignored but still reported as handled.
                PhotoActivity.bitmap.addAll((ArrayList) msg.obj);
                Intent intent = new Intent(activity,PhotoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("ID", 1);
                intent.putExtras(bundle);
                activity.startActivity(intent);
                break;
        }

        return true;
    }

    @Override
    public void onCreateViewEnd(Activity activity) {
        initListView();
    }

    @Override
    public void onClick(View v) {
        // Only the add, voice and send buttons act; the other views given this listener reach the
        // switch with ids it ignores.
        switch (v.getId()) {
            case R.id.btn_add_sth:
                startPhotoActivity();
                break;
            case R.id.btn_get_voice:
                SpeechOp.speechDialog(activity,etChatContent);
                break;
            case R.id.btn_chat_send:
                sendChat();
                break;
        }
    }

    private void startPhotoActivity() {


        Intent intent = new Intent(activity,SelectPicActivity.class);
        // Opens the picker for a single image with no crop step; the result comes back to the
        // activity under request code 4.
        intent.putExtra("isMultiselsect", false);
        intent.putExtra("isCrop", false);

        activity.startActivityForResult(intent, SELECT_CHAT_PIC_BY_TAKE_PHOTO);
    }

    public void setOnRefreshListener(ZrcListView.OnStartListener os){
        lvChat.setOnRefreshStartListener(os);
    }
    public void setRefreshSuccess(List<RepChatListBean> result){
        // Inserts result at index 0, ahead of rows already shown; e.g. 10 shown rows plus 5
        // results leaves the new 5 at positions 0–4, then the refresh state ends and the list
        // jumps to row 0.
        contentDtos.addAll(0,result);
        chatAdapter.notifyDataSetChanged();

        lvChat.setRefreshSuccess();
        lvChat.setSelection(0);
    }

    /**
     * Ends a refresh with a message and adds no rows.
     */
    public void setRefreshSuccess(String success){
        lvChat.setRefreshSuccess(success);
        lvChat.setSelection(0);
    }
    public void setRefreshFail(){
        lvChat.setRefreshFail();
    }


    private void initBitmapUtils() {
        bitmapUtils = BitmapHandler.getBitmapUtils(activity);
        // 加载中显示的图片
        bitmapUtils.configDefaultLoadingImage(R.drawable.vip_room_default);
        // 加载错误时显示的图片
        bitmapUtils.configDefaultLoadFailedImage(R.drawable.vip_room_default);
        // 设置图片压缩类型
        bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
    }

    public void initListView() {
        lvChat.setDividerHeight(0);
        LvUtil.setStyleview(activity,lvChat,false);
        // Recreated on each call, so calling initListView again drops every shown row and binds a
        // fresh adapter.
        contentDtos= new ArrayList<>();

        chatAdapter = new NewTriageChatAdapter(activity, contentDtos,handler);
        lvChat.setAdapter(chatAdapter);
    }

    public void startRefresh(){
        lvChat.refresh();
    }

    private void sendChat() {
        String chatContent = etChatContent.getText().toString();
        // Empty text does nothing at all, not even hiding the keyboard.
        if(!chatContent.equals("") ) {
            String userId = app.getUserID();
            RepChatListBean dto = getTempDtoFactory(chatContent, System.currentTimeMillis(), userId,null,0);
            // The row is added locally only when connect() succeeds, the socket is logged in and
            // customUid is set; otherwise the typed text stays in the box so the user can send
            // again.
            if (app.getMessageService().connect()) {
                if (app.isSocketLogin) {
                    // Without a customUid nothing is sent; initKefuService is asked to set one up
                    // and a toast is shown.
                    if(!StringUtils.isEmpty(ChatListFragment.getInstance().customUid)) {
                        app.getMessageService().sendText(ChatListFragment.getInstance().customUid,chatContent, 0);
                        refreshChatLv(dto);
                        etChatContent.setText("");
                    }else{
                        ChatListFragment.getInstance().initKefuService();
                        T.showShort(activity,"正在连接客服...");
                    }
                } else {
                    // Not logged in yet: this only starts a login, and the message is not queued.
                    app.getMessageService().login(app.getUserID());
                }
            }

            // Runs whenever the text was non-empty, whether or not the message was sent.
            imm.hideSoftInputFromWindow(etChatContent.getWindowToken(), 0);
        }
    }
    public void refreshChatLv(RepChatListBean dto){
        contentDtos.add(dto);
        chatAdapter.notifyDataSetChanged();
        // Appends at the end, the opposite of setRefreshSuccess, then selects position getCount(),
        // the newest end of the list.
        lvChat.setSelection(chatAdapter.getCount());
    }

    /**
     * Builds a display-only bean; e.g. ("hi", t, "u1", null, 0) yields a text row from u1 at time
     * t with no files, while a non-null drawablePath adds one file whose thumbnail and file path
     * are both that value.
     */
    public RepChatListBean getTempDtoFactory(String chatContent,long time,String who,String drawablePath, int msgType){
        RepChatListBean dto = new RepChatListBean();
        dto.setMsgDate(time);
        dto.setContent(chatContent);
        dto.setFromId(who);
        dto.setMsgType(msgType);

        // An empty string is still non-null, so an image message without a thumPath still gets a
        // file entry with an empty path.
        if(drawablePath!=null){
            ArrayList<RepChatListBean.ReportsBean> reportsBeans  = new ArrayList<RepChatListBean.ReportsBean>();
            RepChatListBean.ReportsBean bean = new RepChatListBean.ReportsBean();
            bean.setMsgDate(System.currentTimeMillis());
            bean.setThumPath(drawablePath);
            bean.setFilePath(drawablePath);
            reportsBeans.add(bean);
            dto.setFiles(reportsBeans);
        }
        return dto;
    }


    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Expects intent_skt_data to be a JSON object with a msg array; a JSONException stops
            // the loop, so items after a bad one in the same broadcast are dropped.
            if(intent.getAction().equals("ACTION_SOKET_MSG_COME")){

                String msgJson=intent.getStringExtra("intent_skt_data");
                try {
                    JSONObject tmpObj=new JSONObject(msgJson);
                    JSONArray msg=tmpObj.getJSONArray("msg");
                    for(int i=0;i<msg.length();i++){
                        JSONObject itemObj=msg.getJSONObject(i);
                        int msgType = 0;
                        // A missing msgType counts as 0, a text message; every other value is
                        // treated as an image.
                        if (itemObj.has("msgType")){
                            msgType = itemObj.getInt("msgType");
                        }
                        if (msgType==0) {
                            // Receive time is stamped locally with System.currentTimeMillis, and
                            // tid becomes the sender id.
                            RepChatListBean bean=getTempDtoFactory(itemObj.getString("content"),System.currentTimeMillis(),itemObj.getString("tid"),null,0);
                            refreshChatLv(bean);
                        }else{
                            String url = "";
                            // Only the first entry of files is read; if files or thumPath is
                            // absent, url stays "".
                            if (itemObj.has("files")) {
                                JSONArray arr = itemObj.getJSONArray("files");
                                if (arr != null) {
                                    int length = arr.length();
                                    if (length > 0) {
                                        JSONObject subItem = arr.getJSONObject(0);
                                        if (subItem != null && subItem.has("thumPath")) {
                                            url = subItem.getString("thumPath");
                                        }
                                    }
                                }
                            }
                            RepChatListBean bean=getTempDtoFactory("",System.currentTimeMillis(),itemObj.getString("tid"),url,1);
                            refreshChatLv(bean);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

}
