/*
 * Runs one network check at a time. startCheck marks the server address as running, then either
 * ends at once when the phone has no network or asks the platform for the server address. onResult
 * ends the check as reached or failed from the reply code. finish turns the spinner off and shows
 * the result, the retry button and the feedback text.
 */
package com.zaldefen.ulifeplus.ui.login;

import app.device.config.ServerManager;
import app.model.ServerInfo;

import com.annke.annkelight1.R;
import com.obravia.platform.api.result.PlatResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.base.BasePresenter;
import com.zaldefen.ulifeplus.util.NetworkUtil;

/**
 * 网络检测：先看手机是否联网，再向平台要服务器地址，看平台是否可达
 */
public class NetCheckPresenter extends BasePresenter<NetCheckView> implements NetCheckPresenterContract {

    private boolean checking;
    private String address;

    public boolean isChecking() {
        return checking;
    }

    public void startCheck() {
        checking = true;
        view.setRetryVisible(false);
        view.setSpinning(true);
        view.setStatusText(activity.getString(R.string.net_check_running));
        ServerInfo server = ServerManager.getInstance().getAddress(0);
        address = server.serverAddress + ":" + server.serverPort;
        view.showAddressStatus(address, 100);
        // A negative network type counts as no connection, and no request is sent.
        if (NetworkUtil.getNetworkType(activity) < 0) {
            view.showAddressStatus(address, 102);
            finish(activity.getString(R.string.net_check_no_network));
            return;
        }
        connectionMonitor.appGetBSAddress();
    }

    @Override
    public void onResult(PlatResult result) {
        // Replies that arrive after the check ended, or that belong to other commands, are
        // ignored.
        if (!checking || result.getPlatCmd() != PlatResult.PlatCmd.appGetBSAddress) {
            return;
        }
        boolean reached = result.getResponseCode() == 0;
        // Response code 0 marks the address 101 and shows the ok text; any other code marks it
        // 102.
        view.showAddressStatus(address, reached ? 101 : 102);
        finish(activity.getString(reached ? R.string.net_check_ok : R.string.net_check_server_failed));
    }

    private void finish(String status) {
        checking = false;
        view.setSpinning(false);
        view.setStatusText(status);
        view.setRetryVisible(true);
        view.setFeedbackText(activity.getString(R.string.net_check_feedback));
    }

    @Override
    public void onResult(String devId, DevResult result) {
    }
}
