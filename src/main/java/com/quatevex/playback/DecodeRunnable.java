/*
 * Decodes and paces video frames for a PlayView on a background thread, sharing the view's fields
 * as its state. It pops frames from the view's input buffer, posts timestamp changes, recreates
 * the native decoder when the frame size changes, and hands each frame to PlayView.decodeFrame,
 * which blocks until the previous picture is drawn. It then paces playback against the wall clock,
 * rebasing or dropping frames when it falls far behind.
 */
package com.quatevex.playback;

import android.os.Message;

import com.quatevex.audio.AudioPlayer;
import com.utility.VideoFrame;

class DecodeRunnable implements Runnable {
	
	final PlayView view;
	
	DecodeRunnable(PlayView v){
		view = v;
	}

	@Override
	public void run() {
		// running and decodeIdle are set before this thread starts, so a stop() that comes first
		// ends the loop; the loop sets decodeIdle when it exits, and stop() waits on it.
		view.needNewBitmap = true;
		// decoderErr starts true so the first frame creates a decoder handle.
		boolean decoderErr = true;
		boolean sync = false;
		// -1 means the clock base is not yet set; it is fixed from the fifth decoded frame.
		long videoBaseTime = -1;
		long sendFrames = 0;
		AudioPlayer.getInstance().start(view.output,"");
		while(view.running){
			try {
				// Mode 1 pauses decoding; frames stay in the buffer until the mode changes.
				if(view.playMode == 1){
					Thread.sleep(100);
					continue;
				}
				if(view.player == null || view.player.size() <= 0){
					Thread.sleep(100);
					continue;
				}
				VideoFrame f = view.player.popFrame();
				if(f == null)continue;
				// In timestamp mode each new timestamp is posted as what 58 with the frame id and
				// the timestamp as a string.
				if(view.timestampMode != 0){
					if(f.getTimestamp() != view.lastTimestamp){
						Message m = new Message();
						m.what = 58;
						m.arg1 = f.getId();
						m.obj = String.valueOf(f.getTimestamp());
						view.handler.sendMessage(m);
					}
					view.lastTimestamp = f.getTimestamp();
				}
				// after dropping frames, skip until the next key frame
				if(sync){
					if(f.getFrameType() == 1)sync = false;else continue;
				}
				// A size change frees the decoder under the greenPaint lock, which decodeFrame and
				// stop also hold when touching the handle, and asks decodeFrame for a new bitmap.
				if(view.lastWidth != f.getWidth() || view.lastHeight != f.getHeight()){
					synchronized (view.greenPaint) {
						if(view.decoderHandle >= 0){
							view.decoder.UninitDecoder(view.decoderHandle);
							view.decoderHandle = -1;
						}
						decoderErr = true;
					}
					view.lastWidth = f.getWidth();
					view.lastHeight = f.getHeight();
					view.needNewBitmap = true;
				}
				if(decoderErr){
					synchronized (view.greenPaint) {
						view.decoderHandle = view.decoder.InitDecoder();
						if(view.decoderHandle >= 0){
							decoderErr = false;
						}
					}
					if(f.getWidth() * f.getHeight() > 0){
						view.videoWidth = f.getWidth();view.videoHeight = f.getHeight();
					}
				}
				view.timeText = "";
				view.updateSpeed(f.getSpeed(), view.videoWidth);
				view.rotation = f.getRotation();
				view.decodeFrame(f.getData(), f.getOffset(), f.getLength());
				++sendFrames;
				// The first four frames are shown without pacing.
				if(sendFrames < 5)continue;
				if(videoBaseTime == -1){
					videoBaseTime = System.currentTimeMillis() - f.getPlayTime();
				}
				// d is how far wall time since the base is from the frame's play time; the wait
				// below keeps sleeping in 20 ms steps until wall time is 500 ms past that play
				// time.
				long d = Math.abs((System.currentTimeMillis() - videoBaseTime) - f.getPlayTime());
				while(d < 500 && view.running){
					try {
						Thread.sleep(20);
						d = (System.currentTimeMillis() - videoBaseTime) - f.getPlayTime();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				// If d exceeds 2000, a buffer holding under two seconds of frames (fewer than 50
				// at 25 fps) just rebases the clock; a fuller one drops frames and skips to the
				// next key frame.
				if(d > 2000){
					if(view.player.size() < f.getFrameRate() * 2){
						videoBaseTime = System.currentTimeMillis() - f.getPlayTime();
						continue;
					}
					if(view.player.dropFrames() > 0)sync = true;
					continue;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		view.decodeIdle = true;
	}

}
