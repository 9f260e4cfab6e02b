/*
 * Drives a chat screen with a customer-service agent: it wires pull-to-refresh paging, requests an
 * agent id from the support server, and uploads a picked photo as a multipart POST on a worker
 * thread before sending the returned image id over the message socket. onFillData must run first,
 * because it sets the application reference and the main-thread handler that initKefuService, the
 * upload callback and onActivityResult all use. customUid stays empty until the getToNo command
 * succeeds. While it is empty, an uploaded image is not sent and a new agent request starts
 * instead. The page field is written by getChatListCommand's page callback and read by the refresh
 * listener to stop at the last page.
 */
package com.zalsabex.mobileh.fragments.triage;

import android.app.Activity;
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
import com.zalsabex.mobileh.views.triage.CustomSerivceView;
import com.zalsabex.mobileh.views.widget.selectPhoto.BitmapUtils;
import com.zalsabex.mobileh.views.widget.selectPhoto.CallBack;
import com.zalsabex.mobileh.views.widget.zpulllistview.ZrcListView;
import com.mimelia.socket.MessageService;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@Deprecated
public class CustomSerivceFragment extends BaseFragment<CustomSerivceView> {


    /**
     * Single instance returned by getInstance. It is created on the first call and reused until
     * it is destroyed.
     */
    private static CustomSerivceFragment serivceFragment;

    /**
     * 规定日期格式
     */
    private SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Timestamp of the last message, set from outside; when it is non-null it is copied into the
     * chat list request as its last date.
     */
    private String lastMsgData;
    /**
     * Handler on the main looper, created in onFillData. The upload callback runs on the worker
     * thread and posts its UI work through this handler.
     */
    private Handler handler;
    /**
     * Application object, cast in onFillData; it supplies the device id, tid, token, user id and
     * message service for every request here.
     */
    private BaseApplication app;
    /**
     * Id of the assigned service agent. It stays empty until getToNo succeeds, and the upload
     * callback only sends an image when it is non-empty.
     */
    public String customUid = "";
    /**
     * Returns the shared instance, creating it when none exists or after onDestroy has cleared it.
     */
    public static CustomSerivceFragment getInstance() {
        if (serivceFragment == null) {
            serivceFragment = new CustomSerivceFragment();
        }
        return serivceFragment;
    }

    /**
     * Only starts the view's refresh; the dataStr argument is not read here.
     */
    public void setDocIdeaAndYourFeel(List<String> dataStr) {
        baseView.startRefresh();
    }

    public void setLastMsgData(String lastMsgData) {
        this.lastMsgData = lastMsgData;
    }
    /**
     * Paging state from the last chat-list response. It is null until getChatListCommand.page
     * runs, so the first refresh always goes to getChatList.
     */
    private PageBean page;

    private ZrcListView.OnStartListener onRefreshListener = new ZrcListView.OnStartListener() {

        @Override
        public void onStart() {
            // Stops at the last page: with pageNo 3 and totalPage 3 the view shows the
            // no-more-data message, and with no page yet getChatList runs.
            if (page != null && page.getPageNo() >= page.getTotalPage()) {
                baseView.setRefreshSuccess("没有更多数据了");
            } else {
                getChatList();
            }
        }
    };

    /**
     * Builds a chat-list request from the application's device id, tid and token, adding the last
     * message date only when one has been set.
     */
    private void getChatList() {
        ReqChatListBean chatListBean = new ReqChatListBean();
        chatListBean.setDeviceId(app.getDeviceID());
        chatListBean.setTid(app.getTid());
        chatListBean.setToken(app.getToken());
        if (lastMsgData != null) {
            chatListBean.setLastDate(lastMsgData);
        }
    }

    @Override
    protected void onFillData() {
        // Bound explicitly to the main looper, so that Runnables posted from the upload thread run
        // on the UI thread.
        this.handler = new Handler(getActivity().getMainLooper());
        app = (BaseApplication) getActivity().getApplication();

        baseView.setOnRefreshListener(onRefreshListener);
    }

    /**
     * Public entry that starts the agent lookup; onFillData must already have set app.
     */
    public  void  getKefu(){
        initKefuService();
    }


    @Override
    protected Class<CustomSerivceView> getVuClass() {
        return CustomSerivceView.class;
    }

    /**
     * 获取聊天信息列表
     */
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
        public Class<RepChatListBean> getType() {
            return RepChatListBean.class;
        }

        @Override
        public void success(JSONArray result) {
        }

        // Stores the paging info on the fragment so the refresh listener can tell when the last
        // page has been reached.
        @Override
        public void page(PageBean page) {
            CustomSerivceFragment.this.page = page;
        }

        // Both a network error and a server failure end the view's refresh in its failed state,
        // after the base handling has run.
        @Override
        public void error(Throwable throwable) {
            super.error(throwable);
            baseView.setRefreshFail();
        }

        @Override
        public void failure(int code, String message) {
            super.failure(code, message);
            baseView.setRefreshFail();
        }

    };

    /**
     * Handles the photo picker result for request code 4 only; any other code falls through
     * without action.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case 4:
                // Only on RESULT_OK. data is read without a null check, so a successful result
                // must carry the photoPath extra.
                if (resultCode == Activity.RESULT_OK) {
                    String picturePath = data.getStringExtra("photoPath");
                    // The picked path is resolved through BitmapUtils.imagePath before it is
                    // compressed. The resolved path is the one uploaded and the one shown in the
                    // chat.
                    picturePath = BitmapUtils.imagePath(picturePath, getActivity());
                    final Bitmap returnBitmap = BitmapUtils.getCompaessBitmap(picturePath);
                    uploadImage(picturePath, returnBitmap, app.getToken(), new CallBack.ReturnCallback<ImageBean>() {

                        @Override
                        public void back(final ImageBean obj) {
                            L.i(obj.getImagePath() + "在线分诊");
                            // Sending needs three things in order: the socket connects, the socket
                            // login is done, and an agent id is known. If the login is missing,
                            // this call logs the current user in and sends nothing.
                            if(app.getMessageService().connect()){
                                if(app.isSocketLogin){
                                    if (!StringUtils.isEmpty(customUid)) {
                                        // The tid is null when the upload failed or the server
                                        // returned none, and then nothing is sent; otherwise it
                                        // goes to the agent with message type 1.
                                        if (!StringUtils.isEmpty(obj.getTid())) {
                                            app.getMessageService().sendText(customUid, obj.getTid() , 1);
                                        }
                                    } else {
                                        // This callback runs on the upload thread, so the agent
                                        // request and the toast are posted to the main thread.
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                initKefuService();
                                                T.showShort(getActivity(),"正在连接客服...");
                                            }
                                        });
                                    }
                                }else{
                                    app.getMessageService().login(app.getUserID());
                                }
                            }
                        }

                        // uploadImage reports failures through back with uploadState -1, not
                        // through this method.
                        @Override
                        public void error(Throwable t) {

                        }
                    });
                    // Adds the local image to the chat list at once, because uploadImage returns
                    // as soon as its thread starts. The entry uses the current user id, the
                    // current time and type 1.
                    baseView.refreshChatLv(baseView.getTempDtoFactory("", System.currentTimeMillis(), app.getUserID(), picturePath, 1));
                }
                break;
        }

    }

    /**
     * @param img_path 图片路径
     * @param bitmap   上传图片生成的bitmap
     * @param token    用户唯一标示
     */
    public void uploadImage(final String img_path, final Bitmap bitmap, final String token, final CallBack.ReturnCallback<ImageBean> returnCallback) {


        // Network work runs on a new thread, since Android forbids network I/O on the main thread.
        // returnCallback.back is called on this thread, with uploadState 1 on success and -1 on a
        // failure code or any exception.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                OutputStream out = null;
                try {
                    String boundary = "------WebKitFormBoundaryUey8ljRiiZqhZHBu"; //数据分隔线
                    // The sign input is the literal fileUpload plus token= and the token, followed
                    // by the app sign constant. The signed value goes into the query string
                    // together with dir=image and the raw token.
                    String sig = "fileUploadtoken=" + token + com.zalsabex.base.global.Constants.getSIGN_LS_APP();

                    String sign = Utils.createSign(sig);

                    StringBuilder param = new StringBuilder();
                    param.append(Constants.IP_APP).append(Constants.Appointment.FileUpload).append("?").append("dir=image").append("&token=" + token)
                            .append(("&sign=" + sign));

                    String url = param.toString();

                    L.i("UPLOADURL---" + Constants.IP_APP + Constants.Appointment.FileUpload);
                    URL u = new URL(url);
                    conn = (HttpURLConnection) u.openConnection();
                    conn.setDoOutput(true);
                    conn.setDoInput(true);
                    conn.setUseCaches(false);
                    conn.setRequestMethod("POST");
                    conn.setRequestProperty("connection", "Keep-Alive");
                    conn.setRequestProperty("user-agent",
                            "Mozilla/5.0 (compatible; MSIE 9.0; Windows NT 6.1; Win64; x64; Trident/5.0)");
                    conn.setRequestProperty("Charsert", "UTF-8");
                    // The boundary in this header must match the one written between the parts and
                    // in end_data, or the server cannot split the body.
                    conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);

                    out = new DataOutputStream(conn.getOutputStream());
                    // Closing delimiter: CRLF, two dashes, the boundary, two dashes, CRLF. It is
                    // written once, after all the parts.
                    byte[] end_data = ("\r\n--" + boundary + "--\r\n").getBytes();

                    int count = 0;

                    // A one-element list, so the loop below writes one file part for this path.
                    ArrayList<String> list = new ArrayList<String>();
                    list.add(img_path);
                    // 上传多张图片
                    for (int i = 0; i < list.size(); i++) {
                        String fname = list.get(i);
                        File file = new File(fname);

                        // The first part is a bare Content-Disposition header with no name,
                        // followed by a blank line and a CRLF, and it comes before the file part.
                        StringBuilder sb = new StringBuilder();
                        sb.append("--");
                        sb.append(boundary);
                        sb.append("\r\n");
                        sb.append("Content-Disposition: form-data;");

                        sb.append("\r\n");
                        sb.append("\r\n");
                        out.write(sb.toString().getBytes("utf-8"));
                        // 写入回车换行符
                        out.write("\r\n".getBytes("utf-8"));
                        sb = new StringBuilder();
                        sb.append("--");
                        sb.append(boundary);
                        sb.append("\r\n");
                        // The file part is always named uploadFile with filename uploadFile.jpg,
                        // whatever the real file is called, and it is sent as
                        // application/octet-stream.
                        sb.append("Content-Disposition: form-data;name=\"uploadFile\";filename=\"" + "uploadFile.jpg" + "\"\r\n");
                        sb.append("Content-Type:application/octet-stream\r\n\r\n");
                        byte[] data = sb.toString().getBytes();
                        out.write(data);
                        // File bytes are copied in 1024-byte chunks, and the finally block closes
                        // the file stream even if a write fails.
                        DataInputStream in = new DataInputStream(new FileInputStream(file));
                        try {
                            int bytes = 0;
                            byte[] bufferOut = new byte[1024];
                            while ((bytes = in.read(bufferOut)) != -1) {
                                out.write(bufferOut, 0, bytes);
                                count += bytes;
                            }
                            out.write("\r\n".getBytes()); // 多个文件时，二个文件之间加入这个
                        } finally {
                            in.close();
                        }
                    }


                    // The closing boundary has to be written before the response is read, because
                    // getInputStream ends the request body and sends it.
                    out.write(end_data);
                    out.close();


                    // The response body is AES-decrypted with the key constant, turned into a
                    // string and base64-decoded to get the JSON bytes.
                    byte[] readbyte = NetTool.read(conn.getInputStream());

                    // If decrypting or decoding throws, the error is only printed, and readbyte
                    // keeps the raw response, which is then parsed as JSON as it is.
                    try {
                        readbyte = AesUtil.base64Decode(
                                new String(AesUtil.aesDecrypt(readbyte, com.zalsabex.base.global.Constants.getSIGN_LK_AES().getBytes()), "utf-8")
                        );
                    } catch (GeneralSecurityException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    String result = new String(readbyte, "utf-8");
                    String resourcesPath = null;
                    String tid = null;

                    L.i("result----:" + result);
                    JSONObject obj = new JSONObject(result);

                    // A response without a code field leads to no callback at all.
                    if (obj.has("code")) {
                        if (obj.getInt("code") == RequestEntity.SUCCESS) {
                            if (obj.has("data")) {
                                String data = obj.getString("data");
                                if (data != null) {
                                    JSONArray arr = new JSONArray(data);
                                    if (arr != null) {
                                        // Each array entry overwrites resourcesPath and tid, so
                                        // with two entries the bean gets the second entry's
                                        // values. fileName and thumPath are only logged.
                                        for (int i = 0; i < arr.length(); i++) {
                                            JSONObject inobj = arr.getJSONObject(i);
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
                                }

                            }

                            // Success result: the server path, the compressed bitmap passed in,
                            // the tid and uploadState 1. The path and tid stay null if data was
                            // missing.
                            ImageBean imageBean = new ImageBean();
                            imageBean.setImagePath(resourcesPath);
                            imageBean.setBit(bitmap);
                            imageBean.setTid(tid);
                            imageBean.setUploadState(1);
                            returnCallback.back(imageBean);
                        } else if (obj.getInt("code") == RequestEntity.TOKEN_REEOR) {
                            // A token error code opens the login screen and returns no ImageBean
                            // to the caller.
                            OpenActivityOp.openLoginActivity(CustomSerivceFragment.this.getActivity());
                        } else {
                            ImageBean imageBean = new ImageBean();
                            imageBean.setUploadState(-1);
                            returnCallback.back(imageBean);
                        }
                    }

                } catch (Exception e) {
                    // Any exception, such as an I/O failure or malformed JSON, reports uploadState
                    // -1 to the caller.
                    L.i("上传失败" + e);
                    ImageBean imageBean = new ImageBean();
                    imageBean.setUploadState(-1);
                    returnCallback.back(imageBean);
                    e.printStackTrace();
                } finally {
                    // After a normal run out has already been closed; any error from closing it
                    // again is ignored, and the connection is then disconnected.
                    if (out != null) {
                        try {
                            out.close();
                        } catch (Exception ignored) {
                        }
                    }
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).start();

    }

    /**
     * Asks the support service for an agent; the endpoint is the web host on port 18181.
     */
    DefaultBaseCommand<RepGetCustomServiceNoBean> getToNo = new DefaultBaseCommand<RepGetCustomServiceNoBean>(){

        @Override
        public String getAction() {
            return Constants.IP_WEB + ":18181/support/getkf.action";
        }

        @Override
        public Class<RepGetCustomServiceNoBean> getClz() {
            return RepGetCustomServiceNoBean.class;
        }

        @Override
        public void success(RepGetCustomServiceNoBean result) {
            if(result != null){
                // Storing the tid here is what allows later image uploads to be sent to this
                // agent.
                CustomSerivceFragment.this.customUid = result.getTid();
                // The toast is skipped when the fragment is detached, since getActivity then
                // returns null.
                if(getActivity() != null){
                    T.showLong(getActivity(),CustomSerivceFragment.this.customUid +"为您服务");
                }
            }
        }
    };

    /**
     * Posts the agent request, then logs the current user in if the message service exists and
     * connect returns true. app must already have been set by onFillData.
     */
    public void initKefuService() {
        ReqGetToNoBean reqBean = new ReqGetToNoBean();
        reqBean.setUserId(app.getUserID());
        reqBean.setToken(app.getToken());
        RequestEntity<RepGetCustomServiceNoBean> request = getToNo.request(reqBean);
        request.post();
        MessageService service = app.getMessageService();
        if(service != null && service.connect()){
            service.login(app.getUserID());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared reference only while it still points at this instance, so a newer
        // instance created by getInstance is kept.
        if (serivceFragment == this) {
            serivceFragment = null;
        }
        // The view is torn down after the fragment's own destroy and the reset of the shared
        // reference.
        baseView.onDestory();
    }
}
