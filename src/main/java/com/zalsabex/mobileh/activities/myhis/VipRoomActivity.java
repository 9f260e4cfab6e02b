/*
 * Shows one room's details and, based on an int extra from the launching intent, offers a button
 * to book that room, to switch to it from another room, or no button at all. onFillData reads the
 * extras into fields, asks for the room details through seekRoom and wires the button to one of
 * two click listeners. Each listener sends its request through the application's communication
 * service with its own command. Each command's success closes the dialog, sets RESULT_OK and
 * closes the activity, while its failure only closes the dialog. The listeners read app, intent
 * and roomTid, so onFillData must have run before any click.
 */
package com.zalsabex.mobileh.activities.myhis;

import android.content.Intent;
import android.view.View;

import com.zalsabex.base.beans.RepCommBean;
import com.zalsabex.base.utils.T;
import com.zalsabex.mobileh.BaseApplication;
import com.zalsabex.mobileh.activities.BaseActivity;
import com.zalsabex.mobileh.beans.request.ReqChangeRoomBean;
import com.zalsabex.mobileh.beans.request.ReqRoomDetailBean;
import com.zalsabex.mobileh.beans.response.RepChangeRoomBean;
import com.zalsabex.mobileh.beans.response.RepRoomBean;
import com.zalsabex.mobileh.datas.Constants;
import com.zalsabex.mobileh.operates.OpenActivityOp;
import com.zalsabex.mobileh.service.DefaultBaseCommand;
import com.zalsabex.mobileh.views.myhis.VipRoomView;

/**
 * 预定房间界面
 */
public class VipRoomActivity extends BaseActivity<VipRoomView> {

    /**
     * Holds the "intent_choose_room" extra, or -1 when it is absent; -1 falls to the default
     * branch, so no request is sent and the button is left as it is.
     */
    private int chooseAction;
    private String roomTid;
    /**
     * Button labels passed to initAppointRoomBtn: the first for booking, the second for changing.
     */
    private static final String yuding = "预定房间";
    private static final String genghuan = "更换房间";

    private BaseApplication app;
    /**
     * Booking sends the current token and the shown roomTid to the confirm endpoint.
     */
    private View.OnClickListener appointRoomListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            showDialog();

            ReqRoomDetailBean reqRoomDetailBean = new ReqRoomDetailBean();
            reqRoomDetailBean.setToken(app.getToken());
            reqRoomDetailBean.setTid(roomTid);

            app.getiCommunicationService().confirmChooseRoom(confirmRoomCommand, reqRoomDetailBean);
        }
    };
    private View.OnClickListener changeRoomListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            showDialog();

            // The room being given up comes from its own extra: tid carries that old room and
            // newTid carries the room shown here.
            String orgRoomTid = intent.getStringExtra("intent_org_room_tid");
            ReqChangeRoomBean reqChangeRoomBean = new ReqChangeRoomBean();
            reqChangeRoomBean.setToken(app.getToken());
            reqChangeRoomBean.setTid(orgRoomTid);
            reqChangeRoomBean.setNewTid(roomTid);

            app.getiCommunicationService().changeChooseRoom(changeRoomCommand, reqChangeRoomBean);
        }
    };

    private Intent intent;
    private DefaultBaseCommand<RepRoomBean> seekRoomCommand = new DefaultBaseCommand<RepRoomBean>() {
        @Override
        public String getAction() {
            // The URL is the app base address with the room-detail path appended; the other two
            // commands build theirs the same way.
            return Constants.IP_APP.concat(Constants.MEDICALHISTORY.ROOM_DETAIL);
        }

        @Override
        public Class<RepRoomBean> getClz() {
            return RepRoomBean.class;
        }

        @Override
        public void success(RepRoomBean result) {
            dismisDialog();
            // The whole response goes to the view, which fills every field from it.
            baseView.initAllViewsData(result);
        }

        @Override
        public void failure(int code, String message) {
            // The base failure handling runs first, then the loading dialog is closed so it does
            // not stay on screen.
            super.failure(code, message);
            dismisDialog();

        }
    };

    private DefaultBaseCommand<RepChangeRoomBean> changeRoomCommand = new DefaultBaseCommand<RepChangeRoomBean>() {
        @Override
        public String getAction() {
            return Constants.IP_APP.concat(Constants.MEDICALHISTORY.CHANGE_CHOOSE_ROOM);
        }

        @Override
        public Class<RepChangeRoomBean> getClz() {
            return RepChangeRoomBean.class;
        }

        @Override
        public void success(RepChangeRoomBean result) {
            dismisDialog();
            T.showShort(VipRoomActivity.this, "更换房间成功！");
            // RESULT_OK is set before closing so the calling screen can tell the change went
            // through.
            setResult(RESULT_OK);
            OpenActivityOp.closeActivity(VipRoomActivity.this);
        }

        @Override
        public void failure(int code, String message) {
            super.failure(code, message);
            dismisDialog();

        }
    };

    private DefaultBaseCommand<RepCommBean> confirmRoomCommand = new DefaultBaseCommand<RepCommBean>() {
        @Override
        public String getAction() {
            return Constants.IP_APP.concat(Constants.MEDICALHISTORY.CONFIRM_CHOOSE_ROOM);
        }

        @Override
        public Class<RepCommBean> getClz() {
            return RepCommBean.class;
        }

        @Override
        public void success(RepCommBean result) {
            dismisDialog();
            T.showShort(VipRoomActivity.this, "预定房间成功！");
            setResult(RESULT_OK);
            OpenActivityOp.closeActivity(VipRoomActivity.this);
        }

        @Override
        public void failure(int code, String message) {
            super.failure(code, message);
            dismisDialog();

        }
    };
    @Override
    protected Class getVuClass() {
        return VipRoomView.class;
    }

    @Override
    protected void onFillData() {
        // The app field must be set before seekRoom or either listener runs, since they all call
        // app.getToken().
        app =(BaseApplication) getApplication();

        intent = getIntent();
        chooseAction = intent.getIntExtra("intent_choose_room", -1);

        roomTid = intent.getStringExtra("intent_room_tid");

        // Every known action loads the details; they differ only in which button, if any, is
        // shown.
        switch (chooseAction) {
            // change an already booked room
            case 123001:
                seekRoom(roomTid);
                baseView.initAppointRoomBtn(genghuan, changeRoomListener);
                break;
            // view room details only
            case 123002:
                seekRoom(roomTid);

                baseView.isHideBtmLayout(true);
                break;
            // book a room
            case 123003:
                seekRoom(roomTid);

                baseView.initAppointRoomBtn(yuding, appointRoomListener);
                break;
            default:
                break;
        }
    }

    private void seekRoom(String roomTid) {
        // A null roomTid skips the request and the dialog entirely, so the view stays unfilled.
        if (roomTid != null) {
            showDialog();

            ReqRoomDetailBean detailBean = new ReqRoomDetailBean();
            detailBean.setToken(app.getToken());
            detailBean.setTid(roomTid);

            app.getiCommunicationService().roomDetail(seekRoomCommand, detailBean);
        }
    }
}
