/*
 * Carries one request (URL, payload object, callback command) through serializing, signing,
 * sending, decrypting and parsing, and hands the outcome to the command through mHandler. post,
 * get and postJson each run on a shared pool. They turn dto into parameters or JSON, sign with
 * createSig, send through NetTool, and pass the bytes to paser. paser chooses an AES key from the
 * method name, reads code, msg and data from the JSON, and posts a Message whose what selects the
 * callback in handleMessage. createSig sets noHintMethod, which callError reads afterwards.
 */
package com.zalsabex.base.net;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.zalsabex.base.IHApplication;
import com.zalsabex.base.annotations.Igonre;
import com.zalsabex.base.beans.RepCommBean;
import com.zalsabex.base.global.Constants;
import com.zalsabex.base.json.JsonParameterType;
import com.zalsabex.base.json.JsonUtil;
import com.zalsabex.base.utils.AesUtil;
import com.zalsabex.base.utils.L;
import com.zalsabex.base.utils.NetUtils;
import com.zalsabex.base.utils.StringUtils;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestEntity<T> {

    /**
     * Shared by every RequestEntity: at most ten requests run at once and the rest wait in the
     * pool's queue.
     */
    private static ExecutorService es = Executors.newFixedThreadPool(10);
    /**
     * Message type whose obj must be a Throwable; handleMessage routes it to command.error.
     */
    public static final int SIGN_ERROR = 304;
    /**
     * Forces a failure without parsing data: handleMessage calls the two-argument failure with the
     * text of msg.obj.
     */
    private static final int PAYFAIL = 1808;
    /**
     * Used both as the Message type for failures and as the fallback code when the response's code
     * field is empty.
     */
    public static final int FAILURE = 1002;
    /**
     * Server code for success, reused as both what and arg1 of the success Message.
     */
    public static final int SUCCESS = 1001;
    /**
     * Internal message type for a parsed PageBean, sent ahead of the SUCCESS message of the same
     * response.
     */
    private static final int PAGE = 1005;
    /**
     * When the server returns this code, the command gets failure and a TOKEN_LOST broadcast is
     * sent; the value is also put as the code extra of NET_EXCEPTION broadcasts.
     */
    public static final int TOKEN_REEOR = 1009;// token is lost
    /**
     * Mutable: postJson replaces it with a sorted, encoded and signed query.
     */
    private String url;
    private Object dto;
    private BaseCommand<T> command;
    /**
     * Method name last taken from url by createSig; callError stops failure delivery when it
     * equals saveDeviceInfo.
     */
    private String noHintMethod;

    public RequestEntity(String url, Object dto, BaseCommand<T> command) {
        super();
        this.dto = dto;
        this.url = url;
        this.command = command;
    }

    /**
     * True for String and for int, float, double, boolean and long, boxed or primitive; result
     * types like these get the raw JSON value instead of object parsing. short, byte and char are
     * not in the list.
     */
    public boolean isPrimary(Class<?> type) {
        if (String.class.isAssignableFrom(type)
                || Integer.TYPE.isAssignableFrom(type)
                || Integer.class.isAssignableFrom(type)
                || Float.TYPE.isAssignableFrom(type)
                || Float.class.isAssignableFrom(type)
                || Double.TYPE.isAssignableFrom(type)
                || Double.class.isAssignableFrom(type)
                || Boolean.TYPE.isAssignableFrom(type)
                || Boolean.class.isAssignableFrom(type)
                || Long.TYPE.isAssignableFrom(type)
                || Long.class.isAssignableFrom(type)) {
            return true;
        }
        return false;
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds this entity, so
     * callbacks run on that thread; building it on a thread without a Looper throws
     * RuntimeException.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // With no command, every message is dropped.
            if (command != null) {
                switch (msg.what) {
                    case SIGN_ERROR:
                        command.error((Throwable) msg.obj);
                        break;
                    case SUCCESS:
                        // getData returns an empty Bundle when none was set, so for messages
                        // without one getInt gives 0 and getString gives null.
                        Integer code = null;
                        String message = null;
                        Bundle b = msg.getData();
                        if (b != null) {
                            code = b.getInt("intent_key");
                            message = b.getString("intent_msg");
                        }
                        // getBaseInfo fires only when both entries were present, which is the case
                        // on paser's success-with-data path; for success without data it is
                        // skipped.
                        if (code != null && message != null) {
                            command.getBaseInfo(new RepCommBean(code, message));
                        }
                        // Unchecked cast: when the response had no data, obj is the server msg
                        // string (or an empty string), not a parsed result.
                        command.success((T) msg.obj);
                        break;
                    // Parses the raw data string carried in the Bundle into the command's result
                    // type again, so failure gets data in the same shape as success.
                    case FAILURE: {
                        String intent_key = "data";
                        JsonUtil jsonUtil = new JsonUtil();
                        // Messages from callError, or with no code field, carry no Bundle entry,
                        // so o is null.
                        Object o = msg.getData().get(intent_key);
                        Object data = null;
                        // For List results, a missing data string is parsed as an empty JSONArray;
                        // a JSONException here leaves data null.
                        if (List.class.isAssignableFrom(command.getClz())) {
                            try {
                                data = jsonUtil
                                        .invokeList(
                                                new JsonParameterType(command
                                                        .getType(), command
                                                        .getClz()),
                                                ((o == null) ? new JSONArray()
                                                        : new JSONArray(
                                                        o.toString())));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Primitive result types get the raw value. When there is no data,
                            // non-primitive types get the string 请求失败 in place of a parsed object.
                            data = (isPrimary(command.getClz())) ? o : ((o == null) ? "请求失败"
                                    : jsonUtil.parserJson(o.toString(), command !=
                                    null ? command.getClz() : null));
                        }
                        // arg1 is the server code, or -1 for local failures. obj may be a string
                        // or a Throwable, and its toString becomes the message.
                        command.failure(msg.arg1, (T) data,
                                (msg.obj == null) ? "请求失败" : msg.obj.toString());
                        break;
                    }
                    // 强制失败，不解析data数据，直接调用失败接口
                    case PAYFAIL: {
                        command.failure(msg.arg1, msg.obj.toString());
                        break;
                    }
                    // Reports the failure first, then broadcasts TOKEN_LOST with the same code and
                    // message as extras.
                    case TOKEN_REEOR: {
                        command.failure(msg.arg1, msg.obj.toString());
                        Intent intent = new Intent("TOKEN_LOST");
                        intent.putExtra("code", msg.arg1);
                        intent.putExtra("message", msg.obj.toString());
                        IHApplication.getInstance().sendBroadcast(intent);
                        break;
                    }
                    // Arrives before the SUCCESS message of the same response, because paser sends
                    // it first and the queue keeps that order.
                    case PAGE:
                        command.page((PageBean) msg.obj);
                        break;
                    default:
                        break;

                }
            }
        }
    };

    /**
     * Shorthand for messages with no Bundle.
     */
    private Message getMessage(int what, int arg, Object obj) {
        return getMessage(what, arg, obj, null);
    }

    /**
     * Builds a new Message each time and attaches data only when it is non-null.
     */
    private Message getMessage(int what, int arg, Object obj, Bundle data) {
        Message msg = new Message();
        if (data != null)
            msg.setData(data);
        msg.what = what;
        msg.obj = obj;
        msg.arg1 = arg;
        return msg;
    }

    /**
     * Checks connectivity first. When offline it only shows a toast and no command callback runs.
     */
    public void post() {
        if (NetUtils.checkNet(IHApplication.getInstance()
                .getApplicationContext())) {
            es.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // toParams calls createSig, which records noHintMethod for callError.
                        String params = toParams();
                        L.i(url.concat("?").concat(params));
                        // The signed parameters go in the POST body; the log line above only shows
                        // them in query form.
                        byte[] resultBuff = NetTool.POST(url, params);
                        paser(resultBuff);
                    } catch (Exception e) {
                        L.e("Json-->post:" + e.getMessage());
                        // Exceptions reach here from sending, from decoding the body, or from a
                        // non-numeric code in paser, since JSON errors are handled inside paser.
                        // Each one sends a NET_EXCEPTION broadcast and then goes to callError.
                        Intent intent = new Intent("NET_EXCEPTION");
                        intent.putExtra("code", TOKEN_REEOR);
                        intent.putExtra("message", "");
                        IHApplication.getInstance().sendBroadcast(intent);
                        callError(e);
                    }
                }
            });
        } else {
            com.zalsabex.base.utils.T.showShort(IHApplication.getInstance().getApplicationContext(),
                    "没有连接到网络");
        }
    }

    /**
     * Unlike post, it does not check connectivity. The signed parameters go in the URL query, and
     * an exception is unwrapped to its cause before it is reported.
     */
    public void get() {
        es.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String params = toParams();
                    byte[] resultBuff = NetTool.GET(url.concat("?").concat(
                            params));
                    L.i(url.concat("?").concat(params));
                    L.e(new String(resultBuff));
                    paser(resultBuff);
                } catch (Exception e) {
                    callError(e.getCause() != null ? e.getCause() : e);
                }
            }
        });
    }

    /**
     * Sends dto as a JSON body. If url already has a query, that query is signed, its values are
     * URL-encoded and sorted by key, and sign is appended.
     */
    public void postJson() {
        es.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String params = toJson().toString();
                    // Example: ".../user/login.do?b=2&a=x y" is signed over "b=2&a=x y" and then
                    // becomes ".../user/login.do?a=x+y&b=2&sign=…".
                    int begin = url.indexOf("?");
                    if (begin != -1) {
                        String pa = url.substring(begin + 1);
                        String s = url.substring(0, begin);
                        String sign = createSig(pa);
                        // TreeMap puts the rewritten query in key order.
                        Map<String, Object> m = new TreeMap<String, Object>();
                        String[] fromParam = pa.split("&");
                        Object value;
                        for (int i = 0; i < fromParam.length; i++) {
                            value = fromParam[i];
                            String[] keyValue = value.toString().split("=");
                            // A pair without = gets an empty value. Text after a second = is
                            // dropped: "t=a=b" splits into t, a, b and stores only a.
                            if (keyValue.length > 1)
                                m.put(keyValue[0],
                                        URLEncoder.encode(keyValue[1], "utf-8"));
                            else
                                m.put(keyValue[0], "");
                        }

                        // The query is non-empty, so m has at least one entry and mapToParams has
                        // a trailing & to remove.
                        String mTopa = mapToParams(m);
                        mTopa = mTopa.concat("&sign=").concat(sign);
                        // The field now holds the signed URL, and paser reads this new value.
                        url = s + "?" + mTopa;
                    }
                    L.e(url);
                    byte[] resultBuff = NetTool.POSTJson(url, params);
                    L.e(params);
                    paser(resultBuff);
                } catch (Exception e) {
                    callError(e.getCause() != null ? e.getCause() : e);
                }
            }
        });
    }

    /**
     * A List dto becomes a JSON array and anything else a JSON object through JsonUtil; a null dto
     * throws NullPointerException.
     */
    private String toJson() {
        JsonUtil jsonUtil = new JsonUtil();
        String json;

        if (!List.class.isAssignableFrom(dto.getClass()))
            json = jsonUtil.toJson(dto).toString();
        else {
            json = jsonUtil.toArrayJSON((List<?>) dto).toString();
        }
        return json;
    }

    /**
     * Handles three forms of dto. A String is taken as a ready query, a Map is joined entry by
     * entry, and any other object is flattened from its declared fields. In each case createSig
     * runs over the unsigned text and &sign= is appended, with values not URL-encoded.
     */
    private String toParams() {
        Class<String> c = String.class;
        String s;
        Class<?> clz = dto.getClass();
        if (c.isAssignableFrom(clz)) {
            String paser = dto.toString();
            String sig = createSig(paser);
            paser = paser.concat(String.format("&sign=%s",
                sig));
            s= paser;
        } else if (Map.class.isAssignableFrom(clz)) {
            Map<String, Object> fromParam = (Map<String, Object>) dto;
            StringBuilder tempUrl = new StringBuilder();
            // Pairs follow the map's iteration order, and entries with null values are left out.
            Set<String> sets = fromParam.keySet();
            for (Iterator<String> it = sets.iterator(); it.hasNext(); ) {
                String key = it.next();
                Object raw = fromParam.get(key);
                if (raw == null)
                    continue;
                String value = raw.toString();
                tempUrl.append(key);
                tempUrl.append("=");
                tempUrl.append(value);
                tempUrl.append("&");
            }
            // The guard avoids deleting from an empty builder when every value was null; the
            // result is then just "&sign=" plus the signature.
            if (tempUrl.length() > 0)
                tempUrl.deleteCharAt(tempUrl.length() - 1);
            String after = tempUrl.toString();
            String sig = createSig(after);
            after = after.concat(String.format("&sign=%s",
                sig));
            s= after;
        } else {

            // Only fields declared on the dto's own class are read; inherited fields are not.
            Field[] fields = clz.getDeclaredFields();

            StringBuilder params = new StringBuilder();
            for (Field field : fields) {

                try {
                    field.setAccessible(true);
                    Igonre igonre = field
                            .getAnnotation(Igonre.class);
                    // A field whose Igonre value is true is skipped; one marked false is still
                    // sent.
                    if (igonre != null) {
                        if (igonre.value()) {
                            continue;
                        }
                    }
                    String name = field.getName();
                    Object o = field.get(dto);
                    // Null fields are left out instead of being sent as empty.
                    if (o == null)
                        continue;
                    String value = String.valueOf(o);
                    params.append(name);
                    params.append("=");
                    params.append(value);
                    params.append("&");
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }

            }
            if (params.length() > 0)
                params.deleteCharAt(params.length() - 1);

            // 生成签名
            String sig = createSig(params.toString());
            // Added after signing, so the sign never covers itself.
            params.append("&");
            params.append("sign");
            params.append("=");
            params.append(sig);
            s = params.toString();
        }
        return s;
    }

    /**
     * 签名
     */
    public String createSig(String str) {

        // 方法名
        String method = url.substring(url.lastIndexOf("/") + 1,
                url.lastIndexOf("."));
        // Comma-separated names of the parameters that take part in the signature, looked up in
        // the properties by the last two path segments of url; an empty value means none take
        // part.
        String paramKey = "";


        String methodHead = url.substring(0, url.lastIndexOf("/"));
        String methodEnd = url.substring(url.lastIndexOf("/"));
        String methodKey = methodHead
                .substring(methodHead.lastIndexOf("/") + 1) + methodEnd;
        IHApplication app = IHApplication.getInstance();
        if (app != null)
            paramKey = app.getPropertiesValue(methodKey);

        LinkedHashMap<String, Object> m = new LinkedHashMap<String, Object>();

        HashMap<String, Object> tempM = new HashMap<String, Object>();
        Object value;
        String kv;
        // Splits str into pairs: a duplicate key keeps its last value and a key without = maps to
        // "", so "a=1&b" gives {a=1, b=""}.
        String[] fromParam = str.split("&");
        String[] keyValue;
        for (int i = 0; i < fromParam.length; i++) {
            kv = fromParam[i];
            keyValue = kv.split("=");
            if (keyValue.length > 1) {
                tempM.put(keyValue[0], keyValue[1]);
            } else
                tempM.put(keyValue[0], "");
        }

        // Only listed keys are signed, in listed order since LinkedHashMap keeps insertion order.
        // A listed key missing from str is signed as "", and unlisted parameters are ignored.
        if (!StringUtils.isEmpty(paramKey)) {
            String[] paramKeys = paramKey.split(",");
            for (int i = 0; i < paramKeys.length; i++) {
                value = tempM.get(paramKeys[i]);
                if (value != null)
                    m.put(paramKeys[i], value);
                else
                    m.put(paramKeys[i], "");
            }
        }

        // Recorded so that callError can later tell which endpoint failed.
        noHintMethod = method;

        // The key is chosen by method name: getAPPKEY for names in Constants.params,
        // getPRE_SIGN_LS_APP for names in preParams, and getSIGN_LS_APP otherwise.
        boolean isConstants = false;
        String APPKEY = "";
        String[] param = Constants.params.split(",");
        for (int i = 0; i < param.length; i++) {
            String parItem = param[i];
            // 这些方法的签名KEY不同
            if (method.equals(parItem)) {
                APPKEY = Constants.getAPPKEY();
                isConstants = true;
                break;
            }

        }

        if (!isConstants) {
            String[] preParam = Constants.preParams.split(",");
            for (int i = 0; i < preParam.length; i++) {
                String parItem = preParam[i];
                if (method.equals(parItem)) {
                    APPKEY = Constants.getPRE_SIGN_LS_APP();
                    isConstants = true;
                    break;
                }
            }
        }

        if (!isConstants) {
            APPKEY = Constants.getSIGN_LS_APP();
        }

        // Pairs are joined with no separator between them.
        String sigParams = mapToSig(m);

        L.e("加密参数：" + method + sigParams);

        // Example: method login, paramKey "name,pwd" and str "pwd=1&name=a" give "login" +
        // "name=apwd=1" + APPKEY, which Utils.createSign turns into the sign.
        String datasign = method
                + sigParams.concat(
                APPKEY);

        datasign = Utils.createSign(datasign);

        L.e("加密值：" + datasign);

        return datasign;
    }

    /**
     * Joins key=value pairs with no separator, in the map's iteration order; an empty map gives an
     * empty string.
     */
    public String mapToSig(Map<String, Object> m) {
        StringBuilder tempUrl = new StringBuilder();
        Set<String> sets = m.keySet();
        for (Iterator<String> it = sets.iterator(); it.hasNext(); ) {
            String key = it.next();
            tempUrl.append(key).append("=").append(m.get(key));
        }

        return tempUrl.toString();
    }

    /**
     * Joins pairs with & and removes the trailing one, so it needs a non-empty map: with an empty
     * map deleteCharAt throws.
     */
    public String mapToParams(Map<String, Object> m) {
        StringBuilder tempUrl = new StringBuilder();
        Set<String> sets = m.keySet();
        for (Iterator<String> it = sets.iterator(); it.hasNext(); ) {
            String key = it.next();
            tempUrl.append(key).append("=").append(m.get(key)).append("&");
        }
        tempUrl.deleteCharAt(tempUrl.length() - 1);
        return tempUrl.toString();
    }

    /**
     * 处理接口返回的数据
     */
    private void paser(byte[] resultBuff) throws UnsupportedEncodingException {
        // A null body only shows a toast, and the command gets no callback.
        if (resultBuff == null) {
            com.zalsabex.base.utils.T.showShort(
                    IHApplication.getInstance().getApplicationContext(),
                    "网络连接异常");
        } else {

            // Taken from url the same way as in createSig, and used to choose the AES key and to
            // skip decryption.
            String method = url.substring(url.lastIndexOf("/") + 1,
                    url.lastIndexOf("."));

            // --------判断该方法否需要加密--------

            try {
                // The key choice mirrors createSig: params names and the default use getAES_KEY,
                // preParams names use getPRE_SIGN_LK_AES, and all others use getSIGN_LK_AES. The
                // body is AES-decrypted with that key, and the resulting text is then
                // base64-decoded.
                String aesKey = Constants.getAES_KEY();

                boolean isConstants = false;
                String[] param = Constants.params.split(",");
                for (int i = 0; i < param.length; i++) {
                    String parItem = param[i];

                    if (method.equals(parItem)) {
                        aesKey = Constants.getAES_KEY();
                        isConstants = true;
                        break;
                    }

                }

                if (!isConstants) {
                    String[] preParam = Constants.preParams.split(",");
                    for (int i = 0; i < preParam.length; i++) {
                        String parItem = preParam[i];
                        if (method.equals(parItem)) {
                            aesKey = Constants.getPRE_SIGN_LK_AES();
                            isConstants = true;
                            break;
                        }
                    }
                }

                if (!isConstants) {
                    aesKey = Constants.getSIGN_LK_AES();
                }

                // 这两个方法返回的数据不解密
                if (method.equals("getChatList") || method.equals("saveAskData")) {
                } else
                    resultBuff = AesUtil
                            .base64Decode(new String(AesUtil.aesDecrypt(resultBuff, aesKey.getBytes()), "utf-8"));
            } catch (IllegalBlockSizeException e) {

            } catch (IllegalArgumentException e) {
            } catch (NoSuchPaddingException e) {
            } catch (NoSuchAlgorithmException e) {
            } catch (Exception e) {
                // Only this catch logs. On any decryption failure resultBuff keeps the bytes as
                // received, so a response that is not encrypted still gets parsed below.
                L.e(e.toString());
            }

            try {
                String result;
                result = new String(resultBuff, "utf-8");

                L.i("result:[" + method + "]" + result);
                String intent_key = "data";
                String intent_msg = "";
                JsonUtil jsonUtil = new JsonUtil();
                JSONObject jsonObject = new JSONObject(result);
                // A missing msg throws JSONException, which leads to the NET_EXCEPTION broadcast
                // and a FAILURE with -1 and an empty message.
                String msg = jsonObject.getString("msg");
                intent_msg = msg;
                /**
                 * #返回时间
                 */
                if (jsonObject.has("systemTime")) {
                    // Stored in a shared static, so every later reader sees the server time from
                    // the latest response.
                    Constants.systemTime = jsonObject.getLong("systemTime");
                }

                if (jsonObject.has("code")) {
                    String err = jsonObject.getString("code");
                    // An empty code string falls back to FAILURE. A non-numeric one throws
                    // NumberFormatException, which is not a JSONException, so it leaves paser and
                    // reaches the caller's catch.
                    int code = FAILURE;
                    if (!StringUtils.isEmpty(err))
                        code = Integer.parseInt(err);

                    switch (code) {

                        case SUCCESS:
                            // The page is sent before the success message, so command.page runs
                            // first.
                            if (jsonObject.has("page")) {
                                PageBean page = jsonUtil.parserJson(
                                        jsonObject.getString("page"),
                                        PageBean.class);
                                mHandler.sendMessage(getMessage(PAGE, PAGE, page));
                            }
                            Object data = null;
                            // Parsing happens only when data is present and not JSON null.
                            if (jsonObject.has(intent_key)
                                    && !jsonObject.isNull(intent_key)) {

                                // List results are built by invokeList, with getType as the
                                // element type and getClz as the list type.
                                if (List.class.isAssignableFrom(command
                                        .getClz())) {
                                    data = jsonUtil.invokeList(
                                            new JsonParameterType(command
                                                    .getType(), command
                                                    .getClz()), jsonObject
                                                    .getJSONArray(intent_key));
                                } else {
                                    // Primitive, JSONObject and JSONArray result types get the raw
                                    // value. Any other type needs data to be a JSON object;
                                    // otherwise getJSONObject throws and the response becomes a
                                    // FAILURE with -1.
                                    data = (isPrimary(command.getClz())) ? jsonObject
                                            .get(intent_key)
                                            : (JSONObject.class
                                            .isAssignableFrom(command
                                                    .getClz())) ? jsonObject
                                            .get(intent_key)
                                            : (JSONArray.class
                                            .isAssignableFrom(command
                                                    .getClz())) ? jsonObject
                                            .get(intent_key)
                                            : jsonUtil
                                            .parserJson(jsonObject
                                                    .getJSONObject(intent_key), command != null
                                                    ? command.getClz()
                                                    : null);
                                }
                                // Carries the code and msg that handleMessage passes to
                                // getBaseInfo.
                                Bundle b = new Bundle();
                                b.putInt("intent_key", code);
                                b.putString("intent_msg", intent_msg);
                                // A null parse result is sent as "".
                                mHandler.sendMessage(getMessage(SUCCESS, SUCCESS, data == null ? "" : data, b));
                            } else {
                                // Without data, obj is the server msg and no Bundle is attached,
                                // so getBaseInfo is not called.
                                mHandler.sendMessage(getMessage(SUCCESS, SUCCESS, (msg == null ? "" : msg)));
                            }
                            break;
                        case TOKEN_REEOR:// token失效
                            // arg1 carries the server code through to the failure callback.
                            mHandler.sendMessage(getMessage(TOKEN_REEOR, code, msg));
                            break;
                        default:
                            // Any other code is a failure carrying the raw data string. If data is
                            // missing, getString throws and the catch below sends -1 and ""
                            // instead of the server code.
                            Bundle b = new Bundle();
                            b.putString(intent_key,
                                    jsonObject.getString(intent_key));
                            mHandler.sendMessage(getMessage(FAILURE, code, msg, b));
                            break;
                    }
                } else {
                    // A response with no code field is a failure with code -1 and the server msg.
                    mHandler.sendMessage(getMessage(FAILURE, -1, msg));
                }

            } catch (JSONException e) {
                // Malformed JSON also sends a NET_EXCEPTION broadcast, with the same extras as
                // post's exception path.
                Intent intent = new Intent("NET_EXCEPTION");
                intent.putExtra("code", TOKEN_REEOR);
                intent.putExtra("message", "");

                IHApplication.getInstance().sendBroadcast(
                        intent);
                mHandler.sendMessage(getMessage(FAILURE, -1, ""));
            }
        }
    }

    /**
     * If createSig never ran, noHintMethod becomes "" and the error is delivered. Failures of
     * saveDeviceInfo are only logged. Others send FAILURE with -1 and the Throwable, whose
     * toString becomes the message, and a null throwable sends nothing.
     */
    private void callError(Throwable throwable) {

        if (noHintMethod == null)
            noHintMethod = "";
        if (noHintMethod != null && !noHintMethod.equals("saveDeviceInfo")) {
            if (throwable != null)
                mHandler.sendMessage(getMessage(FAILURE, -1, throwable));

        } else {
            L.i(noHintMethod + "异常方法" +
                    (throwable == null ? "" : throwable.getStackTrace().toString()));
        }
    }

}
