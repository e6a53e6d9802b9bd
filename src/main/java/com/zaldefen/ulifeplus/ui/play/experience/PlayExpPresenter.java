/*
 * Drives a device screen through PlayExpView. Device replies arrive in onResult and are split by
 * command; on response code 0 the temperature, humidity or WBGT reading goes to the view.
 * loadDevice stores the device id, shows the device info, and replaces the
 * DeviceConnectionWrapper, registering this presenter as its callback. The other methods turn UI
 * actions (snapshot, orientation, audio, stream mode, cover capture) into view or activity calls.
 * Shared state is the inherited deviceId, the snapshot path kept between save calls, and the
 * not-Wi-Fi dialog, which is built the first time it is needed.
 */
package com.zaldefen.ulifeplus.ui.play.experience;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;

import app.device.session.data.Measurement;
import app.device.session.data.TempInfo;
import app.device.session.data.TempReading;

import com.annke.annkelight1.R;
import com.obravia.platform.api.result.PlatResult;
import com.obravia.platform.device.result.DevResult;
import com.obravia.platform.device.result.GetDevWbgtResult;
import com.obravia.platform.device.result.GetHumidityResult;
import com.obravia.platform.device.result.GetTempHumWbgtResult;
import com.obravia.platform.device.result.GetTempResult;
import com.zaldefen.ulifeplus.UlifeplusApp;
import com.zaldefen.ulifeplus.base.BasePresenter;
import com.zaldefen.ulifeplus.data.DeviceConnectionWrapper;
import com.zaldefen.ulifeplus.device.DeviceManager;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.util.FileUtils;
import com.zaldefen.ulifeplus.util.NetworkUtil;

import java.io.File;

import app.device.session.log.Logger;

public class PlayExpPresenter extends BasePresenter<PlayExpView> implements PlayExpContract
{

    /**
     * Only the non-cloud branch of saveSnapshot assigns this, and the cloud branch reads it. A
     * cloud save therefore works on the path chosen by the latest non-cloud save.
     */
    private String snapshotPath;
	public boolean audioOn;
	/**
	 * Built on the first mobile-network notice and reused after that. Its confirm button only
	 * dismisses it.
	 */
	protected Dialog notWifiDialog;

	@Override
	public void onResult(PlatResult result)
	{

	}

	@Override
	public void onResult(String deviceId, DevResult result)
	{
		// The command decides which result subclass to cast to, and each cast assumes the result
		// object matches its command. A non-zero response code shows nothing, and commands not
		// listed are ignored.
		DevResult.DevCmd devCmd = result.getDevCmd();

		int errorCode = result.getResponseCode();

		switch (devCmd)
		{

			case getDevTemperature:
			{
				GetTempResult tempResult = (GetTempResult) result;
				if (errorCode == 0)
				{
					TempInfo tempInfo = tempResult.getTempInfo();
					view.showTemperature(tempInfo);
				}
				break;
			}
			case getHumidity:
			{
				GetHumidityResult humResult = (GetHumidityResult) result;
				if (errorCode == 0)
				{
					Measurement humInfo = humResult.getHumInfo();
					view.showHumidity(humInfo);
				}
				break;
			}
			case getDevWbgt:
			{
				GetDevWbgtResult wbgtResult = (GetDevWbgtResult) result;
				if (errorCode == 0)
				{
					TempReading tempReadingInfo = wbgtResult.getWbgtInfo();
					view.showWbgt(tempReadingInfo);
				}
				break;
			}
			// One combined reply updates all three readings at once.
			case getTempHumWbgt:
			{
				GetTempHumWbgtResult getTempHumWbgtResult = (GetTempHumWbgtResult) result;
				if (errorCode == 0)
				{
					TempReading tempReadingInfo = getTempHumWbgtResult.getWbgtInfo();
					TempInfo tempInfo = getTempHumWbgtResult.getTempInfo();
					Measurement humInfo = getTempHumWbgtResult.getHumInfo();
					view.showWbgt(tempReadingInfo);
					view.showHumidity(humInfo);
					view.showTemperature(tempInfo);
				}
				break;

			}
			default:
				break;
		}
	}

	@Override
	public void onNetworkChanged(int status)
	{
		Device d = DeviceManager.getInstance().findDeviceById(deviceId);
		String pkgName = activity.getPackageName();
		Logger.i("net_chan", "pkgName=" + pkgName);
		// Acts only when the device is found, is online on the platform, and the running package
		// is one of the two listed names. Otherwise network changes are ignored.
		if (d != null && d.isPlatDevOnline() && (TextUtils.equals(pkgName, "com.zaldefen.ulife.smart.cn.goscom") || TextUtils.equals(pkgName, "com.zaldefen.ulife.smart.en.goscom")))
		{
			if (status == 0)
			{    //移动网络

				if (notWifiDialog == null)
				{
					notWifiDialog = new Dialog(activity, R.style.loading_dialog);
					notWifiDialog.setContentView(R.layout.dialog_not_wifi_notice);
					notWifiDialog.setCanceledOnTouchOutside(false);
					notWifiDialog.setCancelable(false);

					notWifiDialog.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							if (notWifiDialog != null)
								notWifiDialog.dismiss();
						}
					});

				}
				notWifiDialog.show();
			}
			else
			{
				// Any status other than 0 hides the dialog if it is showing.
				if (notWifiDialog != null && notWifiDialog.isShowing())
				{
					notWifiDialog.dismiss();
				}
			}
		}
	}

	public void loadDevice(String deviceId, boolean isPortrait)
	{
		this.deviceId = deviceId;
		Device device = DeviceManager.getInstance().findDeviceById(deviceId);
		setControlsVisible(isPortrait);

		view.showDeviceInfo(device);
		// The old session is released before a new one is made, so this presenter holds at most
		// one. An empty id releases the old session and creates no new one.
		if (deviceSession != null)
		{
			deviceSession.release();
		}
		if (!TextUtils.isEmpty(this.deviceId))
		{
			deviceSession = new DeviceConnectionWrapper(this.deviceId);
			deviceSession.setCallback(this);
		}
	}

	public void setAudioOn(boolean on)
	{
		audioOn = on;
		view.setAudioOn(on);
	}

	public void saveSnapshot(boolean isCloud, boolean isGatewayChild)
	{
		if (isCloud)
		{
			// If the view reports that the save failed, the file at that path is deleted. The
			// media scan runs either way.
			if (!view.saveImage(false, snapshotPath, isGatewayChild))
			{
				File file = new File(snapshotPath);
				if (file.isFile() && file.exists())
				{
					file.delete();
				}
			}
			FileUtils.scanFile(activity, snapshotPath);
		}
		else
		{
			// Builds a new path from the user's name and the device id, and keeps it for the next
			// cloud-side save.
			snapshotPath = FileUtils.getVideoPath(UlifeplusApp.instance.userInfo.userName, deviceId);
			view.saveImage(true, snapshotPath, isGatewayChild);
		}
	}

	@Override
	public void detach()
	{
		super.detach();
	}


	public void setStreamMode(int streamMode)
	{
		// Only mode 1 (streaming on) and mode 2 (streaming off) change the view; any other value
		// does nothing.
		switch (streamMode)
		{
			case 1:
				view.setStreaming(true);
				break;

			case 2:
				view.setStreaming(false);
				break;
		}
	}

	public void setControlsVisible(boolean isVisible)
	{
		view.setControlsVisible(isVisible);
	}

	public void setLandscape(boolean horizontal)
	{
		if (horizontal)
		{
			// Landscape locks to sensor-driven landscape. Portrait goes back to full sensor
			// rotation instead of fixing portrait.
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
			view.showLandscapeLayout();
		}
		else
		{
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
			view.showPortraitLayout();
		}
	}

	public void captureImage(boolean isPortrait)
	{
		// The orientation flag is passed as isCloud. True takes saveSnapshot's cloud branch, which
		// reuses the stored path; false picks a new path.
		saveSnapshot(isPortrait, false);
	}

	public void setSoundEnabled(boolean isEnabled)
	{
		view.setRecording(isEnabled);
	}

	public void captureCoverImage()
	{
		String coverPath = FileUtils.getPicturePath(UlifeplusApp.instance.userInfo.userName, deviceId);
		view.capturePicture(coverPath);
	}

	/**
	 * With no current device the activity closes; otherwise audio follows whether the phone is on
	 * Wi-Fi.
	 */
	public void resumePlay()
	{
		Device device = PlayExpActivity.currentDevice;
		if (device != null)
		{
			view.setOnline(device.isPlatDevOnline(), true);
			setAudioOn(NetworkUtil.getNetworkType(activity) == 1);

		}
		else
		{
			activity.finish();
		}
	}


	public void showDeviceInfo()
	{
		view.showDeviceInfo(PlayExpActivity.currentDevice);
	}

	public void refreshDeviceView()
	{
		view.showDeviceInfo(PlayExpActivity.currentDevice);
		view.showDevice(PlayExpActivity.currentDevice);
	}

	public boolean isDeviceIdChanged()
	{
		String oldDeviceId = deviceId;
		String newDeviceId = activity.getIntent().getStringExtra("EXTRA_DEVICE_ID");
		// Returns true when the id in the intent matches the stored one. When they differ, it
		// detaches, re-attaches with the same view and activity, and returns false.
		if (!TextUtils.equals(oldDeviceId, newDeviceId))
		{
			//设备id发生变化
			//需要重新初始化
			detach();
			attach(view, activity);

			return false;
		}
		return true;
	}
}
