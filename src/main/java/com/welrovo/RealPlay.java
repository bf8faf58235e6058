/*
 * Plays a video stream and paints it as a bitmap view. start builds the video and audio
 * DataBuffers, hands them to a MonitorController, creates the h264Decoder and starts
 * RealPlayThread. playLoop polls the video queue, restarts the decoder when the frame size
 * changes, paces frames by their timestamps and passes each one to decodeFrame. decodeFrame and
 * onDraw hand one RGB_565 bitmap back and forth through frameReady and this object's monitor,
 * while lock guards the decoder. stop clears running, waits for playLoop to set stopped, then
 * frees the decoder, queues and bitmap. setServer, setStreamUrl, setEventHandler and bind feed
 * start, so they come first.
 */
package com.welrovo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.app.core.CommonUtils;
import com.app.core.SessionManager;
import com.ralrenia.h264Decoder;
import com.quatevex.audio.AudioPlayer;
import com.quatevex.client2.MonitorController;
import com.quatevex.client2.RecvCallback;
import com.utility.DataBuffer;
import com.utility.VideoFrame;

import java.io.FileOutputStream;
import java.nio.ByteBuffer;

public class RealPlay extends View {

	/**
	 * Guards decoder and decoderHandle so release cannot tear the decoder down while playLoop
	 * initialises it or decodeFrame is inside DecoderNal.
	 */
	private Object lock = new Object();

	private Bitmap frameBitmap = null;

	private String streamUrl;
	private DataBuffer videoQueue;
	private DataBuffer audioQueue;

	private Handler eventHandler;
	private RecvCallback stateListener;

	/**
	 * Out-parameter of DecoderNal; index 0 is read as the decoded width and index 1 as the height.
	 */
	private int[] decodedSize = new int[2];
	private int frameWidth = 0;
	private int frameHeight = 0;

	private String serverAddress = null;
	private int serverPort = 0;

	private MonitorController player = null;

	private String fileNamePrefix = "";
	private PlayFinishedCallback stopCallback;
	private boolean firstFrameShown = false;

	private Activity hostActivity;
	private int viewWidth = 0;
	private int viewHeight = 0;

	/**
	 * Starts true and is false only while playLoop runs, which lets waitStop return at once for a
	 * view that was never started.
	 */
	private boolean stopped = true;
	private boolean needDecoderInit = true;
	private boolean needNewBitmap = true;
	private int decoderHandle = -1;
	/**
	 * decoderHandle -1 means no decoder instance; a stream size of -1 never matches a real frame,
	 * so the first frame always sets up the decoder.
	 */
	private int streamWidth = -1;
	private int streamHeight = -1;

	private int frameSkip = 1;// frame skip
	private int rotation = 0;

	int displayFlag = 0;
	long lastFrameTime = 0;
	/**
	 * True from the moment a frame is copied into frameBitmap until onDraw has painted it;
	 * decodeFrame waits rather than overwrite the bitmap while it is set.
	 */
	private boolean frameReady;
	private h264Decoder decoder;
	private boolean running;

	private Matrix transform = new Matrix();

    /** 解码后显示的帧率 start*/
    long lastFpsTime = 0;
    int decodedFrameCount = 0;
    /** 解码后显示的帧率 end*/
    
    public ProgressListener frameListener = null;
	private RealPlayThread playThread;
	
	private Context context;
	
	public RealPlay(Context context) {
		super(context);
		releaseFrame();
		setFocusable(true);
		this.context=context;
	}

	public RealPlay(Context context, AttributeSet attrs) {
		super(context, attrs);
		releaseFrame();
		setFocusable(true);
		this.context=context;
	}

	public RealPlay(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		releaseFrame();
		this.context=context;
	}

	/**
	 * Updates frameSkip from the current fps and frame width.
	 * @param fps current fps
	 * @param width current frame width 
	 */
	private void updateFrameSkip(double fps, int width) {
		// fps is truncated to int before the divide. 25 fps at width 1280 gives 25/10+1 = 3, 30
		// fps at 1920 gives 30/15+1 = 3, and below width 320 the divisor is 2, so 25 fps gives 13.
		frameSkip = (int)fps/( (width>=1920) ? 15 : (width>=1280) ? 10 : (width>=640) ? 6 : (width>=320) ? 3 : 2 /*QVGA*/ ) + 1;
		
		if (frameListener != null) {
			frameListener.onProgress(fps, frameSkip);
		}
	}
	
	/**
	 * Recycles only a live bitmap, so repeated calls, or calls with no frame, do nothing more than
	 * clear the field.
	 */
	public void releaseFrame() {
		if (frameBitmap != null && !frameBitmap.isRecycled()) {
			frameBitmap.recycle();
		}
		frameBitmap = null;
	}

	public void setDisplayRegion(int rightPad, int leftPad, int topPad,
                                 int bottomPad) {
	}

	/**
	 * Stores the activity and callback that start passes to MonitorController.init, so this must
	 * run before start.
	 */
	public void bind(Activity activity,
                     RecvCallback recvCallback) {
		this.hostActivity = activity;
		this.stateListener = recvCallback;
	}

	/**
	 * Without a stamp, a view that is not running saves nothing and sends no message. Otherwise
	 * the method writes frameBitmap as a JPEG, quality 90 with a stamp and 100 without, and sends
	 * message 29 when eventHandler is set. arg1 becomes 1 only after the file is closed, and arg2
	 * marks a stamp.
	 */
	public synchronized void saveSnapshot(Context context, boolean hasStamp,
                                          Object meta, String stampText, int stampColor) {
		if ((!this.running) && (!hasStamp)) {
			return;
		}
		
		String saveDirectory = CommonUtils.getPhotoDirectory(context);
		String filePath = saveDirectory;
		Message localMessage = new Message();
		localMessage.what = 29;
		localMessage.arg1 = 0;
		localMessage.arg2 = (hasStamp) ? 1 : 0;
		Bundle localBundle = new Bundle();

		if (hasStamp) {
			localBundle.putString("content", stampText);
			localBundle.putInt("type", stampColor);
			localMessage.obj = meta;
		}

		if (saveDirectory != null) {
			try {
				// 抓取的图片放到该路径的文件夹内
				filePath = saveDirectory + this.fileNamePrefix + '-' + System.currentTimeMillis() + ".jpg";
				// fileNamePrefix stays empty in this class, so with a time of 123 ms the name is
				// the directory followed by "-123.jpg".
				FileOutputStream localFileOutputStream = new FileOutputStream(
						filePath);
				if (hasStamp) {
					this.frameBitmap.compress(Bitmap.CompressFormat.JPEG, 90,
							localFileOutputStream);
				} else {
					this.frameBitmap.compress(Bitmap.CompressFormat.JPEG, 100,
							localFileOutputStream);
				}
				
				localFileOutputStream.flush();
				localFileOutputStream.close();
				localMessage.arg1 = 1;
				localBundle.putString("filepath", filePath);
				
			} catch (Exception localException) {
				// Any failure, including a null frameBitmap, leaves arg1 at 0 and puts no
				// "filepath" in the bundle.
				localException.printStackTrace();
			}

		}

		localMessage.setData(localBundle);
		
		if (eventHandler != null) {
			eventHandler.sendMessage(localMessage);
		}
		
	}
	
	public void setEventHandler(Handler handler) {
		this.eventHandler = handler;
	}

	public void setStreamUrl(String url) {
		this.streamUrl = url;
	}

	public void setServer(String serverIP, int serverPort) {
		this.serverAddress = serverIP;
		this.serverPort = serverPort;
	}

	/**
	 * Takes lock so the decoder is not uninitialised during a decode call; with the queues nulled,
	 * a still-running playLoop falls into its 100 ms sleep instead of polling.
	 */
	public void release(boolean d) {
		synchronized (lock) {
			if (decoder != null) {
				if (decoderHandle >= 0) {
					decoder.UninitDecoder(decoderHandle);
					decoderHandle = -1;
				}
				decoder = null;
			}
		}
		if (videoQueue != null) {
			videoQueue.clear();
			this.videoQueue = null;
		}
		if (audioQueue != null) {
			audioQueue.clear();
			this.audioQueue = null;
		}
		releaseFrame();
	}

	/**
	 * Decodes only when a decoder handle exists; otherwise arrayOfByte stays null and nothing else
	 * happens. The output is RGB_565 at 2 bytes per pixel, so a 640x480 frame copies 614400 bytes.
	 */
	public void decodeFrame(byte[] video, int length, int frameIndex, double fps) {
		int i = video.length;
		byte[] arrayOfByte = null;

		if (decoderHandle >= 0) {
			synchronized (lock) {
				arrayOfByte = decoder.DecoderNal(
					video, i, 
					decodedSize, 
					length, 
					frameIndex,decoderHandle
				);
			}
			
			if (arrayOfByte != null && decodedSize[0] > 0 && decodedSize[0] > 0) {
				frameWidth = decodedSize[0];
				frameHeight = decodedSize[1];
			}
		}

		if (arrayOfByte != null) {

			// Message 155 goes out once per start, on the first decoded frame, so eventHandler
			// must be set by then.
			if (!firstFrameShown) {
				firstFrameShown = true;
				this.eventHandler.sendEmptyMessage(155);
			}
	
			// wait until the previous frame has been drawn
			while (this.frameReady && this.running) {
				waitForFrame();
			}

			// A new bitmap is made after playLoop flags a size change, so the copy below uses the
			// current frameWidth by frameHeight.
			if ((frameBitmap == null) || (needNewBitmap)) {
				releaseFrame();
				frameBitmap = Bitmap.createBitmap(frameWidth, frameHeight,
						Bitmap.Config.RGB_565);
				needNewBitmap = false;
			}
	
			this.frameBitmap.copyPixelsFromBuffer(ByteBuffer.wrap(arrayOfByte,
					0, frameWidth * frameHeight * 2));
			this.frameReady = true;

			updateFrameSkip(fps, frameWidth);
			postInvalidate();
		}

	}

	/**
	 * Order matters here. Clearing running and notifying wakes decodeFrame if it is waiting for a
	 * draw, waitStop then gives playLoop time to exit, and only afterwards are the decoder, queues
	 * and bitmap freed. The final repaint draws nothing because running is false.
	 */
	public void stop(boolean d) {
		releaseSession();
		AudioPlayer.getInstance().stopAudio();
		if (this.player != null) {
			this.player.stopPlayback();
			this.player = null;
		}
		this.running = false;
		notifyFrame();
		waitStop();
		this.frameReady = false;
		this.firstFrameShown = false;
		frameWidth = 0;
		frameHeight = 0;
		frameSkip = 1;
		release(d);
		postInvalidate();
	}

	public boolean isRunning() {
		return running;
	}

	public void playLoop() {

		final int bufferFrames = 5;

		// Audio starts on the same stream URL, and the flags force a fresh decoder and bitmap for
		// this run.
		AudioPlayer.getInstance().start(this.audioQueue, this.streamUrl);
		this.stopped = false;
		this.needDecoderInit = true;
		this.needNewBitmap = true;

		long playedFrames = 0;
		long videoStart = -1;
		boolean fetchKeyFrame = false;

		while (running) {
			// When the session's history flag is off, the loop ends through stopCallback; with no
			// callback set, it keeps playing.
			if (!(SessionManager.getInstance().isHistoryEnabled())) {
				if (stopCallback != null) {
					stopCallback.onFinished();
					break;
				}
			}
			if (videoQueue == null || videoQueue.size() <= 0) {
				try {
					// An interrupt during this sleep, such as the one waitStop sends, ends the
					// loop.
					Thread.sleep(100);
				} catch (Exception ex) {
					ex.printStackTrace();
					break;
				}
			} else {

				VideoFrame frame1 = videoQueue.poll();
				if (frame1 == null) {
					continue;
				} 

				// Once a skip has been requested, frames are dropped until one of type 1 arrives.
				if (fetchKeyFrame) {
					if (frame1.getFrameType()==1) {
						fetchKeyFrame = false;
					} else {
						continue;
					}
				}

				// A size change tears down the decoder and flags a new bitmap; the -1 start values
				// make the first frame take this branch too.
				try {
					/** restart decoder */
					if ((this.streamWidth != frame1.getWidth())
							|| (this.streamHeight != frame1.getHeight())) {
						synchronized (lock) {
							if (this.decoderHandle >= 0) {
								decoder.UninitDecoder(this.decoderHandle);
								this.decoderHandle = -1;
							}
						}

						this.needDecoderInit = true;

						this.streamWidth = frame1.getWidth();
						this.streamHeight = frame1.getHeight();

						this.needNewBitmap = true;
						
						Log.d("789", "重新初始化解码库");
					}

					if (this.needDecoderInit) {
						synchronized (lock) {
							this.decoderHandle = decoder.InitDecoder();
						}
						
						// A negative handle leaves needDecoderInit set, so the next frame retries
						// while decodeFrame skips decoding.
						if (this.decoderHandle >= 0) {
							this.needDecoderInit = false;
						}

						if (frame1.getWidth() * frame1.getHeight() > 0) {
							this.frameWidth = frame1.getWidth();
							this.frameHeight = frame1.getHeight();
						}
					}
					
					this.rotation = frame1.getRotation();
					this.decodeFrame(
						frame1.getData(), frame1.getLength(), 
						frame1.getFrameIndex(),
						frame1.getFps()
					);
				
					/* sync to the frame timestamps only after bufferFrames frames */
					playedFrames++;
					// Frames 1 to 4 are shown without pacing; the fifth sets videoStart so that
					// its own timestamp falls due now.
					if (playedFrames < bufferFrames) {
						continue;
					}
					if (videoStart == -1) {
						videoStart = System.currentTimeMillis() - frame1.getTimestamp();
					}

					// The wait lasts until the clock is 500 ms past the frame's due time. The
					// frame is already decoded, so this delays the next poll: with frames 40 ms
					// apart, the fifth waits 500 ms and the sixth about 40 ms, giving timestamp
					// spacing with a fixed 500 ms lag.
					long timeOffset = Math.abs(System.currentTimeMillis() - videoStart - frame1.getTimestamp());
					// wait until the frame is due
					while (timeOffset < 500 && running) {
						try {
							Thread.sleep(20L);
							timeOffset = System.currentTimeMillis() - videoStart - frame1.getTimestamp();
						} catch (InterruptedException interruptedException) {
							interruptedException.printStackTrace();
						}
					}
					// When a frame is more than 2 s late, the code checks the queue. With 30
					// frames queued against a buffer length of 25 (fewer than 50), the clock is
					// rebased. With 60 queued and key frames present, playback skips to the next
					// key frame.
					if (timeOffset > 2000) {
						if (videoQueue.size() < frame1.getBufferLength() * 2) {
							Log.i("MyDebug", timeOffset+" video网路延时,重新初始化本地时间戳差异"+"queue len="+videoQueue.size());
							videoStart = System.currentTimeMillis() - frame1.getTimestamp();
						} else {
							if (videoQueue.getKeyFrameCount() > 0) {
								fetchKeyFrame = true;
							}
							Log.i("MyDebug", timeOffset+" video播放延时，跳转到下一个关键帧"+"queue len="+videoQueue.size());
						}
					}
				} catch (Exception localException) {
					// Any other failure ends playback, and stopped is still set after the loop.
					localException.printStackTrace();
					break;
				}
				
				/** 解码后显示的帧率 start*/
                decodedFrameCount ++;
                // lastFpsTime starts at 0, so the first check fires at once and logs 0; after
                // that, the count over 5 s is divided by 5 to give a per-second figure.
                if (System.currentTimeMillis() - lastFpsTime >= 5000){
                    lastFpsTime = System.currentTimeMillis();
                    Log.d("解码帧数", String.valueOf(decodedFrameCount/5));
                    decodedFrameCount = 0;
                }
				/** 解码后显示的帧率 end*/
            
			}
		}

		// waitStop polls this flag to learn that the loop has exited.
		this.stopped = true;
	}
	
	public synchronized void notifyFrame() {
		notifyAll();
	}

	public synchronized void waitForFrame() {
		try {
			// The test is repeated while holding the monitor, and onDraw clears frameReady before
			// notifyFrame takes it, so a draw that finishes just before this point does not leave
			// the thread waiting. An interrupt returns quietly, and the caller's loop tests again.
			if (this.frameReady && this.running)
				wait();
		} catch (InterruptedException e) {
		}
	}

	/**
	 * Polls every 50 ms and, after about 800 ms without stopped being set, interrupts playThread.
	 * Because stopped starts true, a view that was never started returns before playThread is
	 * touched.
	 */
	void waitStop() {
		long stopTime = System.currentTimeMillis();
		try {
			int i = 0;
			this.running = false;
			// interrupt the play thread if it has not stopped after 16 waits
			while (!this.stopped) {
				Thread.sleep(50L);
				if (++i > 15) {
					playThread.interrupt();
					break;
				}
			}
		} catch (InterruptedException localInterruptedException) {
			localInterruptedException.printStackTrace();
		}
		
		Log.d("MyDebug", "等待播放停止时间="+String.valueOf(System.currentTimeMillis() - stopTime));
	}

	/**
	 * Each call creates fresh queues, a controller, a decoder and a play thread, and zeroes
	 * decodedSize so that a size from an earlier run is not reused.
	 */
	public void start() {
		videoQueue = new DataBuffer();
		audioQueue = new DataBuffer();
		
		player = new MonitorController(serverAddress, serverPort,
				videoQueue, audioQueue,
				streamUrl, 
				fileNamePrefix,
				eventHandler);

		player.init(context, hostActivity, stateListener);
		player.start2();

		this.decodedSize[0] = 0;
		this.decodedSize[1] = 0;

		this.decoder = new h264Decoder();
		this.running = true;
		this.frameReady = false;
		this.firstFrameShown = false;

		playThread = new RealPlayThread(this);
		playThread.start();
		
		postInvalidate();
	}

	/**
	 * Each SessionManager resource is stopped only when present, so this can run when no session
	 * was set up.
	 */
	public void releaseSession() {
		if (SessionManager.getInstance().getCacheStore() != null) {
			SessionManager.getInstance().getCacheStore().stop();
		}
		if (this.player != null) {
			this.player.stopAudio();
		}
		if (SessionManager.getInstance().getPreferences() != null) {
			SessionManager.getInstance().getPreferences().release();
		}
	}

	public boolean hasFirstFrame() {
		return this.firstFrameShown;
	}
	

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		try {
			// Rotation counts quarter turns about the bitmap centre, followed by a scale to the
			// view, and odd turns swap width and height. For a 1920x1080 frame in a 1080x608 view,
			// rotation 0 scales by 0.5625 and about 0.563, while rotation 1 scales by 1 and about
			// 0.317.
			if (this.running && (this.frameBitmap != null)) {
				
                transform.reset();

	            int angle = rotation*90;
				transform.setRotate(angle, frameBitmap.getWidth()/2.0f, frameBitmap.getHeight()/2.0f);
				float sX=1.0f,sY=1.0f;
				
				if((angle/90)%2==0){
					sX =(float) viewWidth / frameBitmap.getWidth();
					sY =(float) viewHeight / frameBitmap.getHeight();
		            transform.postScale(sX, sY);
				}
				else{
					sX =(float) viewWidth / frameBitmap.getHeight();
					sY =(float) viewHeight / frameBitmap.getWidth();
		            transform.postScale(sX, sY);
				}
				
				// Unrotated frames are drawn through the matrix directly; rotated ones are drawn
				// from a temporary transformed copy placed at the origin and recycled at once.
				if(rotation==0){
		            canvas.drawBitmap(frameBitmap, transform, null);

				}
		        else{
		            Bitmap bmp = Bitmap.createBitmap(frameBitmap, 0, 0, 
		            		frameBitmap.getWidth(), frameBitmap.getHeight(), transform, false);
		            canvas.drawBitmap(bmp, 0, 0, null);
		            bmp.recycle();
		        }
			}
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		// The flag is cleared and the monitor notified even when nothing was drawn, so decodeFrame
		// is not left waiting for a paint that will not come.
		this.frameReady = false;
		notifyFrame();
	}

	@Override
	protected void onLayout(boolean changed, 
		      int left, int top, int right, int bottom) {
		// The view size is cached only when the layout changes; before the first layout both
		// values are 0, and frames scale to nothing.
		if (changed) {
			viewWidth = getWidth();
			viewHeight = getHeight();
		}
		super.onLayout(changed, left, top, right, bottom); 
	}
	
	
	
}
