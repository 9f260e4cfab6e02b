/*
 * Stores and reads app settings. Most go through SPUtils under fixed keys, while department data
 * uses its own private SharedPreferences file named DeptTypeData. Values read through SPUtils are
 * cast to the type of the default, so each key must keep the type it was saved with.
 */
package com.zalsabex.mobileh.operates;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalsabex.base.utils.SPUtils;
import com.zalsabex.base.utils.StringUtils;
import com.zalsabex.mobileh.beans.response.RepHisBean;

public class SharePerfOp {
    private SharePerfOp() {
    }

    //第一次启动
    public static boolean isFirstStart(Context context) {
        // Defaults to true until saveFirstStartState writes a value.
        return (boolean) SPUtils.get(context, "first_start", true);
    }

    public static void saveFirstStartState(Context context, boolean isFirstStart) {
        SPUtils.put(context, "first_start", isFirstStart);
    }
    //第一次登录的判定
    public static boolean isFirstLogin(Context context, String account) {
        // The account is appended to first_login, so each account has its own flag; a null account
        // gives the key first_loginnull.
        return (boolean) SPUtils.get(context, "first_login" + account, true);
    }

    public static void saveFirstLoginState(Context context, String account, boolean isFirstLogin) {
        SPUtils.put(context, "first_login" + account, isFirstLogin);
    }
    //获取设备ID
    public static String getDeviceID(Context context) {
        // Empty string when no ID has been saved.
        return (String) SPUtils.get(context, "device_id", "");
    }

    public static void saveDeviceID(Context context, String deviceId) {
        SPUtils.put(context, "device_id", deviceId);
    }

    //保存默认医院的HisCode和HisName
    public static void saveChooseHis(Context context, RepHisBean repHisBean) {
        // A null bean leaves the stored choice unchanged.
        if (repHisBean != null) {
            SPUtils.put(context, "default_his_code", repHisBean.getHospitalCode());
            SPUtils.put(context, "default_his_name", repHisBean.getSimplicityName());
        }
    }

    public static RepHisBean getChooseHis(Context context) {
        RepHisBean reposeBean = new RepHisBean();
        String hisCode = (String) SPUtils.get(context, "default_his_code", "");
        String hisName = (String) SPUtils.get(context, "default_his_name", "");
        // Null only when both values are empty; if only one was stored, a bean is returned with
        // the other left empty.
        if(StringUtils.isEmpty(hisCode)&&StringUtils.isEmpty(hisName)){
            reposeBean =null;
        }else{
            reposeBean.setHospitalCode(hisCode);
            reposeBean.setSimplicityName(hisName);
        }
        return reposeBean;
    }

    public static void setDeptData(Context context, String key, String deptData) {
        SharedPreferences readSp = context.getSharedPreferences("DeptTypeData",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor readSpEditor = readSp.edit();
        readSpEditor.putString(key, deptData);
        // commit writes synchronously, so the calling thread waits for the write.
        readSpEditor.commit();
    }

    //获取科室数据
    public static String getDeptData(Context context, String key) {
        SharedPreferences readSp = context.getSharedPreferences("DeptTypeData",
                Context.MODE_PRIVATE);
        // Null when nothing is stored for the key.
        String deptData = readSp.getString(key, null);
        return deptData;
    }
}
