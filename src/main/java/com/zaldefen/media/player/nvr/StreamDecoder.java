/*
 * Takes raw AV frames from a connection, copies those for the bound channel into a GosMediaPlayer
 * and routes the decoded output. YUV frames go to a YuvRenderer, and audio goes through a ByteFifo
 * into an AudioPlayer in fixed-size chunks. Flags gate each path: rendering is set by startPlayer
 * and cleared by stopPlayer, playing gates audio output, and talking tracks recording. Subclasses
 * get the first frame, screen type, header timestamps and record events through abstract
 * callbacks. resetFirstFrame must be called before each new stream so that onFirstFrame fires
 * again.
 */
package com.zaldefen.media.player.nvr;

import app.device.session.data.AvFrame;
import app.device.session.listen.OnFrameListener;
import app.gl.YuvRenderer;

import app.player.GosMediaPlayer;
import app.player.audio.AudioPlayer;
import support.core.player.types.CacheType;
import support.core.player.types.PixelFormat;
import support.core.player.types.RecEventType;

import com.obravia.avplayer.jni.AvPlayerCodec;
import com.zaldefen.media.player.util.ByteFifo;
import com.zaldefen.media.player.util.FrameHeaderReader;

import java.nio.ByteBuffer;

public abstract class StreamDecoder implements OnFrameListener, AvPlayerCodec.OnDecCallBack, AvPlayerCodec.OnRecCallBack {

	private boolean	playing		= false;
	private boolean	paused;
	private boolean suspended	= false;
	private boolean	firstFrameSeen	= false;
	private int		channelType;
	private ByteFifo audioBuffer;
	private byte[]	audioChunk;
	private GosMediaPlayer player;
	private YuvRenderer renderer;
	private AudioPlayer audioOutput;
	private boolean	talking		= false;
	public boolean rendering = false;
	private int screenMode = -1;
	
    public StreamDecoder() {
		player = new GosMediaPlayer();
		player.setOnDecCallBack(this);
		player.setOnRecCallBack(this);
		audioOutput = new AudioPlayer();
		audioBuffer = new ByteFifo();
		// Audio leaves the FIFO only in whole chunks of twice the minimum buffer size.
		audioChunk = new byte[audioOutput.getMinBufferSize() * 2];
    }
    
    // reports 0 for frames wider than 720, 1 for narrower ones
    private void updateScreenType(int w, int h) {
    	// Reports only on a change, and screenMode starts at -1, so the first frame always
    	// reports. For example, 1280 reports 0, then 640 reports 1, and exactly 720 changes
    	// nothing.
    	if(w > 720) {
    		if(screenMode < 0 || screenMode == 1) {
    			screenMode = 0;
    			onScreenTypeChanged(0);
    		}
    	}
    	
    	if(w < 720) {
    		if(screenMode < 0 || screenMode == 0) {
    			screenMode = 1;
    			onScreenTypeChanged(1);
    		}
    	}
    }
    
    public abstract void onFirstFrame();
    public abstract void onScreenTypeChanged(int screenType);
    public abstract void onFrameTimestamp(int timeStamp);
    public abstract void onRecEvent(RecEventType eventType, long beginTime, long endTime);

    public void bindRenderer(YuvRenderer renderer, int type) {
    	this.renderer = renderer;
    	this.channelType = type;
    }
    
	public void startRecord(String fileName) {
		// talking serves as the recording flag, so repeated starts are ignored.
		if(!talking) {
			talking = true;
			player.startRecord(fileName, 101);
		}
	}

	@Override
	public void onFrame(String conid, AvFrame frame) {
		// Frames are dropped until startPlayer sets rendering.
		if(!rendering || null == frame || null == frame.data) {
			return;
		}
		// Only a frame from the bound channel counts as the first frame.
		if (!firstFrameSeen) {
			if (frame.channel == channelType) {
				firstFrameSeen = true;
				onFirstFrame();
			}
		}
		if(null != frame) {
			// The copy gives the player its own array, apart from the frame object.
			byte[] frameData = new byte[frame.data.length];
			System.arraycopy(frame.data, 0, frameData, 0, frame.data.length);
			if(frame.channel == channelType) {
				// Channel 8 frames of at least 20 bytes carry a little-endian int at offset 16,
				// which is reported as a timestamp.
				if (channelType == 8 && frameData.length >= 20) {
					int timeStamp = FrameHeaderReader.readIntLE(frameData, 16);
					onFrameTimestamp(timeStamp);
				}
			}

			if(frame.channel == channelType) {
				player.putFrame(frameData, frameData.length, 1);
			}
		}
		System.gc();
	}

	public void onVisibilityChanged(boolean visible) {
	}

	public void resetFirstFrame() {
		firstFrameSeen = false;
	}

	public void startPlayer() {
    	if (!rendering) {
			player.init();
			player.setDecodeFormat(PixelFormat.YUV420);	
			// The cache is given 60 and 1024 * 200 = 204,800 bytes.
			player.openCache(CacheType.StreamCache, 60, 1024 * 200);
			player.start(0);		
    		rendering = true;
    	}
	}
	
	public void stopAudio() {
		if(playing) {
			playing = false;
			audioOutput.stop();
			audioBuffer.clear();
		}
	}
	
	public void stopRecord() {
		if(talking) {
			player.stopRecord();
			talking = false;
		}
		
	}

	public void stopPlayer() {
    	if(rendering) {
    		// rendering is cleared first, so onFrame and decCallBack stop feeding the player
    		// during teardown. A later startPlayer sets up the same player object again.
    		rendering = false;
    		if(talking) {
    			stopRecord();
    		}
    		if(playing) {
    			stopAudio();
    		}
    		player.stop();
    		player.destroy();
    	}
	}
	
	public void capture(String token) {
		player.capture(token);
	}

	@Override
	public void recCallBack(RecEventType type, long beginTime, long endTime) {
        onRecEvent(type, beginTime, endTime);
	}

	@Override
	public void decCallBack(PixelFormat format, byte[] data, int nSize, int w, int h, int nStamp, int nType, int fps,
			int year, String cmd) {
		if(PixelFormat.AUDIO == format) {
			// Bytes left below a full chunk stay queued. For example, with a 2048-byte chunk, a
			// 3000-byte write plays one chunk and keeps 952 bytes.
			if(playing && !paused && !suspended) {
				audioBuffer.write(data, 0, nSize);
				while (audioBuffer.readFully(audioChunk) && playing) {
					audioOutput.write(audioChunk, audioChunk.length);
				}
			}
		} else if(PixelFormat.YUV420 == format && rendering && !paused) {
			// renderer stays null until bindRenderer has run.
			if(null != renderer) {
				ByteBuffer buffer = ByteBuffer.wrap(data);
				renderer.pushFrame(buffer, w, h);
				updateScreenType(w, h);
			}
		}
	}

	public void release() {
		if(null != audioOutput) {
			audioOutput.release();
		}
	}
}
