/*
 * Shows decoded H.264 video in a custom View and overlays a speed icon and text and an optional
 * time string. startPlay() (or run()) starts a DecodeRunnable thread, which calls decodeFrame() to
 * fill a reused RGB_565 bitmap; decodeFrame then waits while frameReady is set, and onDraw() draws
 * the bitmap, clears frameReady and notifies, so decoding and drawing take turns one frame at a
 * time. greenPaint is both the overlay paint and the lock that guards decoderHandle between the
 * decode thread and stop(). stop() ends the thread, waits for it to go idle, and only then frees
 * the decoder and bitmap.
 */
package com.quatevex.playback;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.app.core.CommonUtils;
import com.ralrenia.h264Decoder;
import com.quatevex.audio.AudioPlayer;
import com.utility.DataBuffer;

import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import com.zentalix.R;

@SuppressLint("ViewConstructor")
public class PlayView extends View implements Runnable{

	/**
	 * Read by both the decode and UI threads; false ends the decode loop and the frame wait.
	 */
	volatile boolean running;
	private int state;//1 once the first frame is decoded, 0 otherwise
	DataBuffer player,output;
	/**
	 * Also locked around every use of decoderHandle, so init() must run before decoding or stop().
	 */
	Paint greenPaint;
	private Paint redPaint;
	private Bitmap frame = null;
	private int viewWidth = 0,viewHeight = 0;
	/**
	 * Out parameter of DecoderNal: index 0 is the decoded width, 1 the height.
	 */
	private int[] decodeSize = new int[2];
	Handler handler;
	h264Decoder decoder;
	/**
	 * -1 means no native decoder is open.
	 */
	int decoderHandle = -1;
	int videoWidth = 0,videoHeight = 0;
    /**
     * Starting at -1 makes the first frame count as a size change.
     */
    int lastWidth = -1,lastHeight = -1;
    boolean needNewBitmap = true;
    /**
     * Set when a new picture is in the bitmap and cleared by onDraw; while set the decode thread
     * waits.
     */
    private boolean frameReady = false;
    private Context context;
    /**
     * Cleared before the decode thread starts and set by it when it exits; stop() polls it.
     */
    volatile boolean decodeIdle = true;
    /**
     * 0 playing, 1 paused (decode idles, audio off), 2 after stop().
     */
    int playMode = 2;
    private boolean snapshotRequested = false;
    private String snapshotPrefix = "";
    private boolean firstFrameSent = false;
    private String speedText = "";
    /**
     * Chooses which of the four speed icons onDraw shows; values above 4 use the fourth.
     */
    private int speedLevel = 1;
    /**
     * Number of quarter turns; onDraw multiplies by 90.
     */
    int rotation = 0;
    int timestampMode = 0;
    long lastTimestamp = 0;
    String timeText = "";
    private boolean showTimeTop = false;
    private Matrix rotateMatrix = null;
	private Matrix flipMatrix = null;
    
    
	public PlayView(Context context,AttributeSet as){
		super(context,as);
		this.context = context;
	}
	
	public PlayView(Context context) {
		super(context);
		this.context = context;
	}
	
	public PlayView(Context context,AttributeSet as,int i){
		super(context,as,i);
		this.context = context;
	}
	
    /**
     * The cast binds to d before dividing, so the level is the whole KB/s divided by a step that
     * grows with width: at width 1280 and 25.7 KB/s, 25/10+1 gives level 3.
     */
    final void updateSpeed(double d,int w){
    	if(w >= 1920){
    		speedLevel = (int)d/15 + 1;
    	}else if(w>=1280){
    		speedLevel = (int)d/10 + 1;
    	}else if(w>=640){
    		speedLevel = (int)d/6+ 1;
    	}else if(w>=320){
    		speedLevel = (int)d/3+ 1;
    	}else{
    		speedLevel = (int)d + 1;
    	}
    	speedText = String.valueOf(d)+"KB/S";
    	
    }
    
    /**
     * Runs on the UI thread from onDraw; the request flag is cleared on success, on a missing
     * directory and on any exception, so one request saves at most one JPEG.
     */
    private void saveSnapshot(Bitmap bmp){
    	try{
    	if(snapshotRequested){
    		String dir = CommonUtils.getPhotoDirectory(context);
    		if(dir != null){
    			// The name is the directory, the prefix, a dash and the current millisecond time;
    			// success posts what 56 with the path, failure posts 57.
    			String file = dir+snapshotPrefix+'-'+System.currentTimeMillis()+".jpg";
    			FileOutputStream s = new FileOutputStream(file);
    			bmp.compress(Bitmap.CompressFormat.JPEG, 100, s);
    			s.flush();
    			s.close();
    			Message m = new Message();
    			m.what = 56;
    			m.obj = file;
    			handler.sendMessage(m);
    		}else{
    			handler.sendEmptyMessage(57);
    		}
    		snapshotRequested = false;
    	}
    	}catch(Exception e){
    		e.printStackTrace();
    		snapshotRequested = false;
    		handler.sendEmptyMessage(57);
    	}
    }
    
    private void recycleFrame(){
    	if(frame != null && !frame.isRecycled()){
    		frame.recycle();
    	}
    	frame = null;
    }
    
    /**
     * wait() releases this view's monitor, which decodeFrame holds, so notifyFrame can enter and
     * wake it.
     */
    synchronized public void waitForFrame(){
    	try{
    		wait();
    	}catch(InterruptedException  ex)
    	{
    		Log.d("wait","ThreadSleep Exception---------");
    	}
    }
    
    public void setTimestampMode(int m){
    	timestampMode = m;
    }

	public void init(Handler h,DataBuffer player,DataBuffer out,float density){
		handler = h;
		this.player = player;
		output = out;
		redPaint = new Paint();
		redPaint.setColor(Color.RED);
		redPaint.setTextAlign(Paint.Align.LEFT);
		redPaint.setTextSize(20+density*3);
		greenPaint = new Paint();
        greenPaint.setColor(Color.GREEN);
        greenPaint.setTextAlign(Paint.Align.LEFT);
        greenPaint.setTextSize(18+density*2);
	}
	
	public void setTimeText(String v){
		timeText = v;
		postInvalidate();
	}
	
	public void setShowTimeTop(boolean v){
		showTimeTop = v;
	}
	
	
	/**
	 * Synchronized on the view so the frame wait below can use wait and notifyAll; the decoder
	 * call itself runs under the greenPaint lock.
	 */
	synchronized public void decodeFrame(byte[] nal,int offset,int size){
		byte[] newBits = (byte[])null;
		synchronized(greenPaint){
			if(decoderHandle >= 0){
				newBits = decoder.DecoderNal(nal, nal.length, decodeSize,offset,size, decoderHandle);
				if(decodeSize[0] > 0 && decodeSize[0] > 0){
					videoWidth = decodeSize[0];videoHeight = decodeSize[1];
				}
			}
		}
		if(newBits != null){
			// The first decoded picture after startPlay sets state to 1 for isReady() and posts
			// what 155 once.
			if(!firstFrameSent){
				state = 1;
				firstFrameSent = true;
				handler.sendEmptyMessage(155);
			}
			// Blocks until onDraw has drawn the previous picture, or stop() clears running and
			// notifies.
			while(frameReady && running){
				waitForFrame();
			}
			// The bitmap is reallocated only on the first frame or after a size change, using the
			// size the decoder reported.
			if(frame == null || needNewBitmap){
				recycleFrame();
				frame = Bitmap.createBitmap(videoWidth, videoHeight,Bitmap.Config.RGB_565);
				needNewBitmap = false;
			}
	    	frame.copyPixelsFromBuffer(ByteBuffer.wrap(newBits));
			frameReady = true;
			postInvalidate();
		}
	}
	
	synchronized public void notifyFrame(){
		notifyAll();
	}
	
	public void setPlayMode(int m){
		playMode = m;
		if(m == 1){
			AudioPlayer.getInstance().setEnabled(false);
		}else{
			AudioPlayer.getInstance().setEnabled(true);
		}
	}
	
	public void waitForDecodeIdle(){
		long l = System.currentTimeMillis();
		while(!decodeIdle){
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		Log.i("等待解码停止时间", String.valueOf(System.currentTimeMillis()-l));
	}
	
	/**
	 * Order matters: running is cleared and the waiter woken before waiting for idle, and the
	 * decoder is freed only after the thread has exited, so the thread never decodes with a freed
	 * handle.
	 */
	public void stop(){
		Log.d("解码","停止播放");
		AudioPlayer.getInstance().stopAudio();
		running = false;
		notifyFrame();
		waitForDecodeIdle();
		synchronized(greenPaint){
			if(decoderHandle >= 0){
				decoder.UninitDecoder(decoderHandle);
				decoderHandle = -1;
			}
		}
		recycleFrame();
		player.clear();
		state = 0;
		playMode = 2;
		postInvalidate();
	}
	
	/**
	 * decodeIdle is cleared before the thread starts, so a stop() that follows at once still waits
	 * for the thread to exit.
	 */
	public boolean startPlay(){
		boolean r = true;
		try {
			playMode = 0;
			running = true;
			frameReady = false;
			firstFrameSent = false;
	    	state = 0;
			decoder = new h264Decoder();
			decodeIdle = false;
			new Thread(new DecodeRunnable(this)).start();
		} catch (Exception e) {
			e.printStackTrace();
			running = false;
			r = false;
		}
		return r;
	}
	
	public int getPlayMode(){
		return playMode;
	}
	
	public boolean isReady(){
		return state == 1;
	}
	
	public void requestSnapshot(){
		if(!snapshotRequested)snapshotRequested = true;
	}
	
	
	@Override
	@SuppressLint("DrawAllocation")
	protected void onDraw(Canvas canvas) {
		try{
		// When stopped, only the overlays are drawn over a transparent fill.
		if(running){
			if(frame != null){
				if(rotateMatrix == null){
					rotateMatrix = new Matrix();
				}
				if(flipMatrix == null){
					flipMatrix = new Matrix();
				}
				flipMatrix.reset();
				rotateMatrix.reset();
				// Even quarter turns rotate through the draw matrix; odd ones rotate a copy of the
				// bitmap with flipMatrix, after which rotateMatrix only scales and positions.
				int r = rotation * 90;
				if(r / 90 % 2 == 0){
					rotateMatrix.setRotate(r, ((float)frame.getWidth()) / 2, ((float)frame.getHeight() / 2));
				}else{
					flipMatrix.setRotate(r, ((float)frame.getWidth()) / 2, ((float)frame.getHeight() / 2));
				}
				// For odd turns width and height swap, so scaling uses the rotated size.
				final int fw = rotation % 2 == 0 ? frame.getWidth() : frame.getHeight();
				final int fh = rotation % 2 == 0 ? frame.getHeight() : frame.getWidth();
				final float sx = (float) viewWidth / fw;
				final float sy = (float) viewHeight / fh;
				// Scales by the smaller factor and centres the other axis: a 1280x720 frame in a
				// 1080x1920 view scales by 0.84375 to 1080x607.5 and moves down 656.25.
				if (sx < sy) {
					rotateMatrix.postScale(sx, sx);
					final float dy = (fh * sx - viewHeight) / 2;
					rotateMatrix.postTranslate(0, -dy);
				} else {
					rotateMatrix.postScale(sy, sy);
					final float dx = (fw * sy - viewWidth) / 2;
					rotateMatrix.postTranslate(-dx, 0);
				}
				if(rotation % 2 == 0){
					canvas.drawBitmap(frame, rotateMatrix, null);
				}else{
					Bitmap bitmap = Bitmap.createBitmap(frame,0,0,frame.getWidth(), frame.getHeight(),flipMatrix, false);
					canvas.drawBitmap(bitmap, rotateMatrix, null);
					bitmap.recycle();
				}
				// The snapshot saves the unrotated bitmap.
				saveSnapshot(frame);
			}
		}else{
			canvas.drawColor(Color.TRANSPARENT);
		}
		if(!TextUtils.isEmpty(speedText)){
			Bitmap icon;
			// speed level icon drawables
			switch(speedLevel){
			case 1:
	    		icon = BitmapFactory.decodeResource(getResources(), R.drawable.speedimage1);
	    		break;
	    	case 2:
	    		icon = BitmapFactory.decodeResource(getResources(), R.drawable.speedimage2);
	    		break;
	    	case 3:
	    		icon = BitmapFactory.decodeResource(getResources(), R.drawable.speedimage3);
	    		break;
	    	case 4:
	    		icon = BitmapFactory.decodeResource(getResources(), R.drawable.speedimage4);
	    		break;
	    	default:
	    		icon = BitmapFactory.decodeResource(getResources(), R.drawable.speedimage4);
	    		break;
			}
			Rect bounds = new Rect();
			greenPaint.getTextBounds(speedText, 0,speedText.length(), bounds);
			final int bw = bounds.width();
			// x and y are the letterbox offsets of the picture, so the icon and text sit at the
			// picture's right corner, not the view's; these use the unrotated frame size.
			final float sx = (float) viewWidth / frame.getWidth();
			final float sy = (float) viewHeight / frame.getHeight();
			int x = 0,y = 0;
			if (sx < sy) {
				y = (int) -((frame.getHeight() * sx - viewHeight) / 2);
			} else {
				x = (int) - ((frame.getWidth() * sy - viewWidth) / 2);
			}
			if(showTimeTop){
				canvas.drawBitmap(icon, viewWidth - icon.getWidth() - bw -14 - x,  30 + y , null);
				canvas.drawText(speedText,viewWidth - bw - 10 - x , bounds.height()+40 + y , greenPaint);
			}else{
				canvas.drawBitmap(icon, viewWidth - icon.getWidth() - bw -14 - x, viewHeight - icon.getHeight() - 10 - y, null);
				canvas.drawText(speedText,viewWidth - bw - 10 - x, viewHeight- bounds.height()-2 - y, greenPaint);
			}
		}
	}catch(Exception e){
		e.printStackTrace();
	}
	try{
	if(timeText.length() > 0){
		Rect bounds = new Rect();
		redPaint.getTextBounds(timeText, 0,timeText.length(), bounds);
		int x = 0,y = 0;
		// Centres the time text, clamped to 0 when it is wider or taller than the view; drawText
		// treats y as the baseline.
		if((viewWidth - bounds.width()) / 2 > 0){
			x = (viewWidth - bounds.width()) / 2;
		}
		if((viewHeight - bounds.height()) / 2 > 0){
			y = (viewHeight - bounds.height()) / 2;
		}
		canvas.drawText(timeText, x, y,redPaint);
	}
	}catch(Exception e){
		e.printStackTrace();
	}
	// Runs after every draw, including redraws from setTimeText, and releases the decode thread
	// waiting in decodeFrame.
	frameReady = false;
	notifyFrame();
	}
	
	@Override  //加载onLayout时的的宽高
	protected void onLayout(boolean changed, int left, int top, int right,int bottom) {
		if(changed){
			// Caches the size for onDraw; before the first layout both are 0.
			viewWidth = getWidth();viewHeight = getHeight();
		}
		super.onLayout(changed, left, top, right, bottom);
	}

	/**
	 * Starts decoding like startPlay, but does not reset state, firstFrameSent or playMode.
	 */
	@Override
	public void run() {
		running = true;
		frameReady = false;
		decoder = new h264Decoder();
		decodeIdle = false;
		new Thread(new DecodeRunnable(this)).start();
	}
	
}
