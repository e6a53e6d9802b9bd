/*
 * Contract for a player that also acts as the AvPlayerCodec decoder and recorder callback. It
 * covers play, pause and stop, opening a stream or playing a file for a device id and status, and
 * per-device cache and open-state queries.
 */
package com.zaldefen.media.player;

import com.obravia.avplayer.jni.AvPlayerCodec;

public interface VideoPlayer extends AvPlayerCodec.OnDecCallBack,AvPlayerCodec.OnRecCallBack {

	public void release();
	
	public boolean isPlaying();
	
	public void setQuiet(boolean flag);

	void setOnDecCallBack(AvPlayerCodec.OnDecCallBack decCallBack);
	
	void setOnRecCallBack(AvPlayerCodec.OnRecCallBack recCallBack);
	
	public void startPlay();
	
	public void pause();
	
	public void stop();
	
	public void openStream(String did,int status,String sip);
	
	public void playFile(String did,String sip,int status,int pos);
	
	public void setStreamMode(String did,int status);
	
	public int getPlayerStatus();
	
	public boolean isDeviceOpened(String did);
	
	public void clearCache(String did);
	
	public void setDeviceUid(String did);
}
