/*
 * Drives the triage chat screen: it loads chat history from the server into a ChatListView, looks
 * up a customer-service agent, logs into the message socket, and uploads photos whose ids are then
 * sent to the agent over the socket. Server calls go through DefaultBaseCommand objects whose
 * success and failure callbacks update the view; lastMsgData is sent as the paging cursor and
 * replaced from each history response. customUid stays empty until the agent lookup succeeds, and
 * a photo taken before that starts a new lookup instead of a send. The fragment is a lazily
 * created static instance, and each photo upload runs on its own thread, calling its callback on
 * that thread.
 */
package com.zalsabex.mobileh.fragments.triage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;

import com.zalsabex.base.net.NetTool;
import com.zalsabex.base.net.PageBean;
import com.zalsabex.base.net.RequestEntity;
import com.zalsabex.base.net.Utils;
import com.zalsabex.base.utils.AesUtil;
import com.zalsabex.base.utils.L;
import com.zalsabex.base.utils.StringUtils;
import com.zalsabex.base.utils.T;
import com.zalsabex.mobileh.BaseApplication;
import com.zalsabex.mobileh.beans.request.RepGetCustomServiceNoBean;
import com.zalsabex.mobileh.beans.request.ReqChatListBean;
import com.zalsabex.mobileh.beans.request.ReqGetToNoBean;
import com.zalsabex.mobileh.beans.response.RepChatListBean;
import com.zalsabex.mobileh.beans.response.book.ImageBean;
import com.zalsabex.mobileh.datas.Constants;
import com.zalsabex.mobileh.fragments.BaseFragment;
import com.zalsabex.mobileh.operates.OpenActivityOp;
import com.zalsabex.mobileh.service.DefaultBaseCommand;
import com.zalsabex.mobileh.views.triage.ChatListView;
import com.zalsabex.mobileh.views.widget.selectPhoto.BitmapUtils;
import com.zalsabex.mobileh.views.widget.selectPhoto.CallBack;
import com.mimelia.socket.MessageService;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment reQuest ServiceFragment
 *
 */
public class ChatListFragment extends BaseFragment<ChatListView> {

    /**
     * Returned by getInstance, which creates it on the first call and hands back the same object
     * afterwards.
     */
    private static ChatListFragment serivceFragment;
    private Handler handler;
    private PageBean page;
    private BaseApplication app;
    /**
     * Cursor sent as lastDate: null until set or until the first response, then the first record's
     * msgDate as text, or an empty string when a response has no records.
     */
    private String lastMsgData;
    private SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Agent id filled by the getkf lookup; while it is empty the photo path does not send and asks
     * for an agent again.
     */
    public String customUid = "";


    public static ChatListFragment getInstance() {
        if (serivceFragment == null) {
            serivceFragment = new ChatListFragment();
        }
        return serivceFragment;
    }

    public void setDocIdeaAndYourFeel(List<String> dataStr) {

    }

    public void setLastMsgData(String lastMsgData) {
        this.lastMsgData = lastMsgData;
    }

    /**
     * 获取聊天记录
     */
    public void getChatList() {
        // The request carries the app's device id, tid and token; lastDate is added only when the
        // cursor is not null, so the very first call goes without it.
        ReqChatListBean chatListBean = new ReqChatListBean();
        chatListBean.setDeviceId(app.getDeviceID());
        chatListBean.setTid(app.getTid());
        chatListBean.setToken(app.getToken());
        if (lastMsgData != null) {
            chatListBean.setLastDate(lastMsgData);
        }
        // The reply is handled by getChatListCommand, which updates both the view and the cursor.
        app.getiCommunicationService().getChatList(getChatListCommand, chatListBean);
    }

    @Override
    protected void onFillData() {
        // The handler is bound to the main looper so the upload thread can post toasts; app has to
        // be assigned here before getChatList, which reads it without a null check.
        handler = new Handler(getActivity().getMainLooper());
        app = (BaseApplication) getActivity().getApplication();
        // History is requested only when a user bean exists.
        if (app.getUserBean() != null) {
            getChatList();
        }
    }

    //开始进入该页面
    public void getKefu() {
        // Unlike onFillData, this always goes on to the agent lookup and socket login, with or
        // without a user bean.
        if (app.getUserBean() != null) {
            getChatList();
        }
        initKefuService();
    }

    @Override
    protected Class<ChatListView> getVuClass() {
        return ChatListView.class;
    }

    private DefaultBaseCommand<JSONArray> getChatListCommand = new DefaultBaseCommand<JSONArray>() {

        @Override
        public String getAction() {
            return Constants.CLIENT_IP_WEB.concat("/kf/v100/interface/bak/kfConsult/getChatList.action");
        }

        @Override
        public Class<JSONArray> getClz() {
            return JSONArray.class;
        }

        @Override
        public void success(JSONArray result) {
            // The view is first told of success with an empty string, then given the parsed list;
            // a JSONException skips the second call and leaves the cursor unchanged.
            baseView.setRefreshSuccess("");
            try {
                ArrayList<RepChatListBean> chats = RepChatListBean.parseJsonArray(result);
                // Example: if the first parsed record has msgDate 42 the next request sends
                // lastDate "42"; an empty list leaves "" here, which is not null, so it is still
                // sent as lastDate next time.
                lastMsgData = "";
                if (chats != null && chats.size() > 0) {
                    lastMsgData = Long.toString(chats.get(0).getMsgDate());
                }
                baseView.setRefreshSuccess(chats);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void page(PageBean page) {
            ChatListFragment.this.page = page;
        }

        @Override
        public void error(Throwable throwable) {
            // After the base handling, the view's refresh is ended as failed; failure below does
            // the same for server error codes.
            super.error(throwable);
            baseView.setRefreshFail();
        }

        @Override
        public void failure(int code, String message) {
            super.failure(code, message);
            baseView.setRefreshFail();
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only request code 4 is handled, and only with resultCode -1, which is
        // Activity.RESULT_OK, so a cancelled capture changes nothing.
        switch (requestCode) {
            case 4://拍照
                if (resultCode == -1) {
                    //发送图片
                    String picturePath = BitmapUtils.imagePath(data.getStringExtra("photoPath"), getActivity());
                    final Bitmap returnBitmap = BitmapUtils.getCompaessBitmap(picturePath);
                    // The upload runs in the background while the line after this call adds the
                    // picture bubble to the list at once, so the picture appears before the server
                    // answers.
                    uploadImage(picturePath, returnBitmap, app.getToken(), new CallBack.ReturnCallback<ImageBean>() {
                        @Override
                        public void back(ImageBean obj) {
                            // Runs on the upload thread; failed uploads carry only uploadState -1
                            // and no tid, so they stop at this check without sending anything.
                            L.i(obj.getImagePath() + "在线分诊");
                            if (obj.getTid() == null) {
                                return;
                            }
                            MessageService service = app.getMessageService();
                            // Only when connect returns true: with the socket logged in, the image
                            // tid is sent to the agent; otherwise the call only logs in and this
                            // image is not sent by it.
                            if (service.connect()) {
                                if (app.isSocketLogin) {
                                    if (!StringUtils.isEmpty(customUid)) {
                                        app.getMessageService().sendText(customUid, obj.getTid(), 1);//发送消息状态
                                    }else{
                                        //重新连接客服
                                        initKefuService();
                                        // This code runs on the upload thread, so the toast is
                                        // posted to the main-looper handler.
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                T.showShort(getActivity(), "正在连接客服...");
                                            }
                                        });
                                    }
                                } else {
                                    app.getMessageService().login(app.getUserID());
                                }

                            }

                        }

                        @Override
                        public void error(Throwable t) {

                        }
                    });
                    //更新界面
                    baseView.refreshChatLv(baseView.getTempDtoFactory("", "", System.currentTimeMillis(), app.getUserID(), picturePath, 1));
                }
                break;
        }

    }

    /**
     * android上传文件到服务器
     *
     * @param img_path       需要上传的文件的路径
     * @param bitmap
     * @param token          令牌
     * @param returnCallback
     */
    public void uploadImage(final String img_path, final Bitmap bitmap, final String token, final CallBack.ReturnCallback<ImageBean> returnCallback) {
        // Builds a multipart POST by hand on a new thread: the URL carries dir=image, the token
        // and a sign, and the body holds one empty part, one file part per path and the closing
        // boundary.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    // 分隔线
                    String BOUNDARY = "------WebKitFormBoundaryUey8ljRiiZqhZHBu";
                    String signName = "fileUpload";
                    StringBuilder sign = new StringBuilder();
                    // The signed text is "fileUpload", then "token=" and the token, then an app
                    // constant, so the sign changes whenever the token does.
                    sign.append(signName).append("token=").append(token).append(com.zalsabex.base.global.Constants.getSIGN_LS_APP());
                    String signStr = Utils.createSign(sign.toString());

                    StringBuilder params = new StringBuilder();
                    params.append(Constants.IP_APP).append(Constants.Appointment.FileUpload).append("?").append("dir=image").append("&token=" + token).append("&sign=" + signStr);
                    String UPLOADURL = params.toString();
                    L.i("UPLOADURL---" + Constants.IP_APP + Constants.Appointment.FileUpload);

                    URL u = new URL(UPLOADURL);
                    conn = (HttpURLConnection) u.openConnection();

                    conn.setDoOutput(true); // 打开输出流
                    conn.setDoInput(true); // 打开输入流
                    conn.setUseCaches(false); // 取消缓存
                    conn.setRequestMethod("POST");// POST方式请求网络

                    conn.setRequestProperty("connection", "Keep-Alive");
                    conn.setRequestProperty("user-agent",
                            "Mozilla/5.0 (compatible; MSIE 9.0; Windows NT 6.1; Win64; x64; Trident/5.0)");
                    conn.setRequestProperty("Charsert", "UTF-8");
                    // The boundary declared in this header must be the same string written between
                    // the parts, or the server cannot split the body.
                    conn.setRequestProperty("Content-Type",
                            "multipart/form-data" + ";" + "boundary=" + BOUNDARY);

                    DataOutputStream out = new DataOutputStream(conn
                            .getOutputStream());

                    // 定义最后数据分隔线，即--加上BOUNDARY再加上--。
                    byte[] end_data = ("\r\n--" + BOUNDARY + "--\r\n")
                            .getBytes();

                    // 发送图片数据
                    ArrayList<String> list = new ArrayList<String>();
                    // The list holds only img_path, so the loop below writes exactly one file
                    // part.
                    list.add(img_path);
                    StringBuilder sb1 = new StringBuilder();
                    // This first part has a boundary and a Content-Disposition line with no field
                    // name, followed by empty content.
                    sb1.append("--"+BOUNDARY);
                    sb1.append("\r\n");
                    sb1.append("Content-Disposition: form-data;");
                    sb1.append("\r\n\r\n");
                    byte[] data1 = null;
                    data1 = sb1.toString().getBytes("utf-8");
                    out.write(data1);// 输出表头
                    out.write("\r\n".getBytes("utf-8"));
                    for (int i = 0; i < list.size(); i++) {
                        String name = list.get(i);
                        File file = (File) new File(name);
                        StringBuilder sb = new StringBuilder();
                        sb.append("--"+BOUNDARY);
                        sb.append("\r\n");
                        // The file is always sent as field uploadFile with filename
                        // uploadFile.jpg, whatever the real file is called.
                        sb.append("Content-Disposition: form-data;name=\"uploadFile\";filename=\"uploadFile.jpg\"\r\n");
                        sb.append("Content-Type:application/octet-stream");
                        sb.append("\r\n\r\n");
                        byte[] data = sb.toString().getBytes();
                        out.write(data);// 输出表头

                        DataInputStream in = new DataInputStream(new FileInputStream(file));
                        try {
                            int bytes = 0;
                            byte[] bufferOut = new byte[1024];
                            // Copies the file in 1024-byte chunks; read returns -1 at end of file,
                            // and only the bytes actually read are written.
                            while ((bytes = in.read(bufferOut)) != -1) {
                                out.write(bufferOut, 0, bytes);
                            }
                            // This CRLF ends the file's data before the next boundary line.
                            out.write("\r\n".getBytes()); // 多个文件时，二个文件之间加入这个
                        } finally {
                            in.close();
                        }
                    }
                    // The closing boundary ends with "--", marking the last part; closing the
                    // stream finishes the request body.
                    out.write(end_data);
                    out.close();
                    // 得到服务器的响应内容，
                    InputStream i = conn.getInputStream();
                    // The whole response is read, AES-decrypted with a key taken from the app
                    // constants, and the result is Base64-decoded as UTF-8 text.
                    byte[] readbyte = NetTool.read(i);
                    // If either step throws, readbyte keeps the last value assigned to it and
                    // parsing goes on with that.
                    try {
                        readbyte = AesUtil.aesDecrypt(readbyte, com.zalsabex.base.global.Constants.getSIGN_LK_AES().getBytes());
                        readbyte = AesUtil.base64Decode(new String(readbyte, "utf-8"));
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
                    //1001是成功
                    if (obj.has("code")) {
                        if (obj.getInt("code") == RequestEntity.SUCCESS) {
                            if (obj.has("data")) {
                                String data = obj.getString("data");
                                JSONArray arr = new JSONArray(data);
                                // With several entries, later ones overwrite resourcesPath and
                                // tid, so the last entry's values win; fileName and thumPath are
                                // only printed.
                                for (int k = 0; k < arr.length(); k++) {
                                    JSONObject inobj = arr.getJSONObject(k);
                                    if (inobj.has("fileName")) {
                                        String fileName = inobj.getString("fileName");
                                        System.out.println("fileName:" + fileName);
                                    }
                                    if (inobj.has("resourcePath")) {
                                        resourcesPath = inobj.getString("resourcePath");
                                        System.out.println("resourcePath:" + resourcesPath);
                                    }
                                    if (inobj.has("thumPath")) {
                                        String thumPath = inobj.getString("thumPath");
                                        System.out.println("图片路径：" + thumPath);
                                    }
                                    if (inobj.has("tid")) {
                                        tid = inobj.getString("tid");
                                        System.out.println("图片tid：" + tid);
                                    }

                                }
                            }
                            // Success reports uploadState 1 even if no entry had a tid; the
                            // caller's null-tid check then stops the send.
                            ImageBean imageBean = new ImageBean();
                            imageBean.setImagePath(resourcesPath);
                            imageBean.setBit(bitmap);
                            imageBean.setTid(tid);
                            imageBean.setUploadState(1);
                            returnCallback.back(imageBean);
                        } else if (obj.getInt("code") == RequestEntity.TOKEN_REEOR) {
                            // On the token-error code the login screen is opened from this
                            // background thread and the callback is not called.
                            OpenActivityOp.openLoginActivity(getActivity());
                        } else {
                            ImageBean imageBean = new ImageBean();
                            imageBean.setUploadState(-1);
                            returnCallback.back(imageBean);
                        }
                    }

                } catch (Exception e) {
                    // Any exception, such as a connection failure or invalid JSON, reports
                    // uploadState -1 to the callback.
                    L.i("上传失败" + e);
                    ImageBean imageBean = new ImageBean();
                    imageBean.setUploadState(-1);
                    returnCallback.back(imageBean);
                    e.printStackTrace();
                } finally {
                    // conn stays null only when the failure came before openConnection.
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).start();
    }

    /**
     * Agent lookup on the web host at the socket port; success stores the agent's tid in
     * customUid, which the photo send path checks.
     */
    DefaultBaseCommand<RepGetCustomServiceNoBean> getToNo = new DefaultBaseCommand<RepGetCustomServiceNoBean>() {
        @Override
        public String getAction() {
            return Constants.IP_WEB + ":" + Constants.SOCKET_PORT + "/support/getkf.action";
        }

        @Override
        public Class<RepGetCustomServiceNoBean> getClz() {
            return RepGetCustomServiceNoBean.class;
        }

        @Override
        public void success(RepGetCustomServiceNoBean result) {
            if (result != null) {
                customUid = result.getTid();
                // The reply may come after the fragment has left its activity, so the toast is
                // skipped then; customUid is still set.
                if (getActivity() != null) {
                    T.showLong(getActivity(), "" + customUid + "为您服务");
                }
            }
        }

    };

    /**
     * Starts the agent lookup and, independently, the socket connect and login, so the socket can
     * be logged in before customUid is known; app is filled here when null, so this works even if
     * onFillData has not run.
     */
    public void initKefuService() {
        if (app == null) {
            app = (BaseApplication) getActivity().getApplication();
        }
        //获取客服id
        ReqGetToNoBean reqBean = new ReqGetToNoBean();
        reqBean.setUserId(app.getUserID());
        reqBean.setToken(app.getToken());
        RequestEntity<RepGetCustomServiceNoBean> request = getToNo.request(reqBean);
        request.post();
        //连接socket
        MessageService service = app.getMessageService();
        // Login is attempted only when a message service exists and connect returns true.
        if (service != null) {
            if (service.connect()) {
                service.login(app.getUserID());
            }
        }

    }



    @Override
    public void onDetach() {
        super.onDetach();
        L.i("ChatListFragment-->onDetach");
    }

    @Override
    public void onResume() {
        super.onResume();
        L.i("ChatListFragment-->onResume");

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        L.i("ChatListFragment-->onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        L.i("ChatListFragment-->onDestroy");
        // baseView is released only here, after the superclass teardown.
        baseView.onDestory();
    }

}
