/*
 * Plays a live camera stream in a custom View. startPlayer gives two new DataBuffer queues to a
 * MonitorController and starts a RealPlay3Thread, while decodeLoop polls frameQueue, paces frames
 * by timestamp and passes each one to decodeFrame, which fills an RGB_565 bitmap and posts a
 * redraw. onDraw maps that bitmap through `matrix` according to the mode in `number`: 1 fits it, 2
 * and 3 keep the pinch matrix, 4 rebuilds it from pan offsets, and any other value shows a
 * placeholder. Touch handling updates the shared scale and offset fields, reports long swipes and
 * detects taps. Decoder-handle access is locked on debugPaint and bitmap writes on paint0, and
 * stop waits for readFinish before it releases resources.
 */
package com.welrovo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.app.core.CommonUtils;
import com.ralrenia.h264Decoder;
import com.quatevex.audio.AudioPlayer;
import com.quatevex.audio.AudioPlayerListener;
import com.quatevex.client2.MonitorController;
import com.quatevex.client2.RecvCallback;
import com.app.core.SessionManager;
import com.utility.DataBuffer;
import com.utility.VideoFrame;

import java.io.FileOutputStream;
import java.nio.ByteBuffer;

/**
 * 视频播放View：解码、绘制画面并处理缩放、拖动、滑动与单双击手势
 */
@SuppressLint({"NewApi", "DrawAllocation"})
public class RealPlay3 extends View {
    // Latest decoded frame, read by onDraw and saveSnapshot. decodeFrame writes it under the
    // paint0 lock and recreates it when it is null or isResolutionChange is set.
    private Bitmap bitmap = null;// 绘图图像
    private h264Decoder mDecoder;// h264解码器
    // -1 means no decoder instance exists. decodeFrame decodes only when the handle is 0 or more,
    // so while it is -1 incoming frames produce no picture.
    private int mDecoderHandle = -1;// 解码库句柄
    // While set, decodeLoop calls InitDecoder for each frame. It is cleared only after a handle of
    // 0 or more comes back, so a failed init is retried on the next frame.
    private boolean isInitDecoder = true;// 标识符:解码器是否需要初始化
    // Makes decodeFrame recycle the old bitmap and allocate a new one at decodeVideoW x
    // decodeVideoH before it copies pixels.
    private boolean isResolutionChange = true;// 标识符:分辨率是否改变
    // Clamped during a pinch to the range mBaseScale / 4 to 4 * mBaseScale.
    private float mScale;// 当前缩放倍率
    private float mScaleFactor;// 本次双指缩放的倍率
    // Fit-to-view scale computed by imageScale. It is the reference for the zoom limits, the swipe
    // thresholds and the double-tap check.
    private float mBaseScale;// 适应控件大小时的缩放倍率
    // Per-event drag delta. Mode 4 of onDraw adds it to offestY on every draw.
    private float mMatrixY;
    // Horizontal counterpart of mMatrixY, added to offestX in mode 4.
    private float mMatrixX;
    private boolean isRealPlay;// 是否正在播放
    // Receives swipe results from slide and a setMuted(false) call from resetView.
    PlayerListener slideListener;
    private int decodeVideoW = 0;
    private int decodeVideoH = 0;
    // Output array passed to DecoderNal; slots 0 and 1 are read back as the decoded width and
    // height.
    private int[] size = new int[2];// 记录解码库解码出来的视频宽高
    private String ip = null;
    private String cameraName = "";
    private int port = 0;
    // Null whenever no stream is running. Calls that use it check for null first.
    private MonitorController socket = null;
    private RealPlay3Thread playThread;// 播放线程
    // False until the first frame is decoded. That first frame sends message 155 and triggers a
    // fit.
    boolean isUpdate = false;// 是否已显示第一帧图像
    // True whenever decodeLoop is not running. It starts true, so waitForReaderStop returns at
    // once if playback never began.
    private boolean readFinish = true;// 解码线程是否已结束
    private Handler mHandler;// 画面显示回调handler
    private PlayFinishedListener mPlayFinishedListener;// 播放器完成回调
    private RecvCallback mRecvCallback;// 解码库回调
    // Pinch midpoint set by midScale. It is the fixed point for zooming once the image is wider or
    // taller than the view.
    private float mid_y;
    private float mid_x;
    // Time of the first release in a tap pair, compared with upTime in clickEnd against a 300 ms
    // window.
    private long downTime;
    private long upTime;
    // Left edge of the drawn image in view pixels. It is positive when the image is centered and
    // narrower than the view, and 0 or below when the image overflows.
    private float offestX;
    private float offestY;
    // Displayed width after scale, with the bitmap's width and height swapped for odd quarter
    // turns. Together with imageHeight it drives the pan clamps and the swipe rules.
    private float imageWidth;
    private float imageHeight;
    private Activity activity;
    private int sampleStep = 1;
    private String mac;
    // Frames counted since oldTime; decodeLoop logs jishu / 5 every 5 s as a per-second rate.
    int jishu = 0;// 解码帧计数
    long oldTime = 0L;// 上次输出帧数的时间
    public ProgressCallback mProgressCallback = null;
    // Draw mode read by onDraw: 1 fit to view, 2 and 3 pinch in progress, 4 panned or double-tap
    // zoomed, 0 or other values the placeholder.
    private int number = 0;// 绘制模式
    private float downx = 0.0f;
    private float downy = 0.0f;
    // Maps the bitmap, or its rotated copy, onto the view.
    private Matrix matrix = new Matrix();
    // Rotation used to make a rotated copy of the bitmap when allAngle is odd, because `matrix`
    // then carries no rotation.
    private Matrix matrix2 = new Matrix();
    // -1 is the marker for "no previous point", so the first move after a down or pointer-up
    // yields a zero delta instead of a jump.
    private float preMoveY = -1;
    private float preMoveX = -1;
    // Set while two fingers move; it keeps the following release from counting as a single tap.
    private boolean twoPoint = false;
    // Set by slide when a swipe fires, so clickEnd does not post the single-tap runnable for the
    // same gesture.
    private boolean isSlideFlag = false;
    // Starts at -1, so the first frame always counts as a size change and triggers decoder setup
    // and bitmap creation.
    private int frameWidth = -1;// 上一帧的宽
    private int frameHeight = -1;// 上一帧的高
    // Page mode: halves the horizontal swipe threshold (width / 8 instead of / 4) and enables the
    // delayed single-tap runnable in clickEnd.
    private boolean pageFlag = false;
    // Bound to the looper of the thread that constructed the view; it runs mRunnable after a
    // delay.
    private Handler handler0 = new Handler();
    // Posted 400 ms after a qualifying tap, and removed again if a second release arrives within
    // 300 ms.
    Runnable mRunnable = new RealPlay3StopTask(this);
    // Serves as the lock for bitmap writes in decodeFrame, besides its text style.
    private Paint paint0 = new Paint();
    // Serves as the lock that serializes InitDecoder, DecoderNal and UninitDecoder on
    // mDecoderHandle.
    private Paint debugPaint;
    private Context mContext;

    // All three constructors run the same setup. mContext is kept because startPlayer passes it to
    // MonitorController.init.
    public RealPlay3(Context context) {
        super(context);
        paint0.setColor(Color.parseColor("#1997e7"));
        paint0.setTextAlign(Paint.Align.LEFT);
        paint0.setTextSize(22);
        recycleBitmap();
        setFocusable(true);
        debugPaint = new Paint();
        debugPaint.setColor(Color.GREEN);
        debugPaint.setTextAlign(Paint.Align.LEFT);
        debugPaint.setTextSize(18);
        mContext = context;
    }

    public RealPlay3(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint0.setColor(Color.parseColor("#1997e7"));
        paint0.setTextAlign(Paint.Align.LEFT);
        paint0.setTextSize(22);
        recycleBitmap();
        setFocusable(true);
        debugPaint = new Paint();
        debugPaint.setColor(Color.GREEN);
        debugPaint.setTextAlign(Paint.Align.LEFT);
        debugPaint.setTextSize(18);
        mContext = context;
    }

    public RealPlay3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint0.setColor(Color.parseColor("#1997e7"));
        paint0.setTextAlign(Paint.Align.LEFT);
        paint0.setTextSize(22);
        recycleBitmap();
        setFocusable(true);
        debugPaint = new Paint();
        debugPaint.setColor(Color.GREEN);
        debugPaint.setTextAlign(Paint.Align.LEFT);
        debugPaint.setTextSize(18);
        mContext = context;
    }

    // Recycles only a bitmap that is not already recycled, then drops the reference so the next
    // decoded frame allocates a fresh one.
    public void recycleBitmap() {
        if ((this.bitmap != null) && (!this.bitmap.isRecycled())) {
            this.bitmap.recycle();
        }
        this.bitmap = null;
    }

    // Scales the 20 px movement tolerance used for double taps in clickEnd, e.g. density 3 allows
    // 60 px.
    public void setDensity(float density) {
        this.density = density;
    }

    // 操纵镜头
    public synchronized void sendPtz(int control, int paraml, int paramr) {
        try {
            if (this.socket != null) {
                this.socket.sendControl(control, paraml, paramr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 启动视频播放
    public void startStream(int port, String addres, String name) {
        // The previous session is fully stopped before the new address is stored and a new player
        // starts.
        stop(false);
        this.cameraName = name;
        setServerAddress(addres, port);
        startPlayer();
    }

    // 绑定音频播放器和输入输出流资源的Activity
    public void bindActivity(Activity activity, RecvCallback recvcallback) {
        // Must be called before startPlayer, which passes activity and mRecvCallback to
        // socket.init.
        this.activity = activity;
        this.mRecvCallback = recvcallback;
    }

    // 图片快照
    public synchronized void saveSnapshot(Context context,
                                          boolean isFastSnapshot,
                                          Object receiver,
                                          String content,
                                          boolean isLoop,
                                          int type) {
        // Sends message 29 either way. arg1 is 1 only after the JPEG is written. arg2 is 0 for
        // normal, 1 for fast, and is replaced by 2 when a loop snapshot succeeds.
        if (this.isRealPlay || isFastSnapshot) {
            String savePath = CommonUtils.getPhotoDirectory(context);

            Message msg = new Message();
            msg.what = 29;
            msg.arg1 = 0;
            msg.arg2 = isFastSnapshot ? 1 : 0;
            Bundle bundle = new Bundle();
            // Only fast snapshots carry content, type and the receiver object.
            if (isFastSnapshot) {
                bundle.putString("content", content);
                bundle.putInt("type", type);
                msg.obj = receiver;
            }

            // With no photo directory, or if writing or compressing throws (for instance while
            // bitmap is still null), the message still goes out with arg1 0 and no filepath.
            if (savePath != null) {
                try {
                    // 保存截图
                    String filePath = savePath + this.cameraName + "-" + System.currentTimeMillis() + ".jpg";
                    FileOutputStream fos = new FileOutputStream(filePath);
                    // Fast snapshots use JPEG quality 90, normal ones 100.
                    if (isFastSnapshot) {
                        this.bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                    } else {
                        this.bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    }
                    fos.flush();
                    fos.close();
                    msg.arg1 = 1;
                    if (isLoop) {
                        msg.arg2 = 2;
                    }
                    bundle.putString("filepath", filePath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The message is dropped if no callback handler has been set.
            msg.setData(bundle);
            if (this.mHandler != null) {
                this.mHandler.sendMessage(msg);
            }

        }

    }

    // 截图发送消息的Handle
    public void setCallbackHandler(Handler h) {
        // The same handler gets snapshot results and message 155, and is passed to
        // MonitorController and the cache store. decodeFrame uses it without a null check, so set
        // it before the first frame arrives.
        this.mHandler = h;
    }

    public void setSlideListener(PlayerListener playerListener) {
        this.slideListener = playerListener;
    }

    public void setScaleListener(ProgressCallback progressCallback) {
        this.mProgressCallback = progressCallback;
    }

    public void setConnectionListener(PlayFinishedListener playFinishedListener) {
        this.mPlayFinishedListener = playFinishedListener;
    }

    // 设置音频播放监听器
    public void addEventListener(AudioPlayerListener listener) {
        // Applies to the AudioPlayer singleton, not to this view alone.
        AudioPlayer.getInstance().setPlaybackListener(listener);
    }

    // 设置设备代码
    public void setDeviceCode(String code) {
        this.mac = code;
    }

    // 设置代理IP和端口
    public void setServerAddress(String addres, int port) {
        // Only stored; the values take effect at the next startPlayer.
        this.ip = addres;
        this.port = port;
        System.out.println("转发IP:Port=" + addres + ":" + port);
    }

    public void setPagingMode(boolean isPage) {
        this.pageFlag = isPage;
    }


    // 解码一帧数据
    public synchronized void decodeFrame(byte[] frame, int length, int w, double srcSize, int angle) {

        int dataLength = frame.length;// 帧数据长度
        byte[] decodeRGB565Buffer = null;// 存储解码出来的帧数据
        // With no decoder handle the buffer stays null and the frame is skipped without drawing.
        if (this.mDecoderHandle >= 0) {
            synchronized (this.debugPaint) {
                long startTime = System.currentTimeMillis();

                decodeRGB565Buffer = this.mDecoder.DecoderNal(frame, dataLength,
                        this.size, length, w, this.mDecoderHandle);


                long endTime = System.currentTimeMillis();

                Log.d("3434", "decodeTime=" + (endTime - startTime));
            }

            // Updates the decoded size only when a buffer came back and the reported width is
            // positive.
            if (decodeRGB565Buffer != null && this.size[0] > 0 && this.size[0] > 0) {
                this.decodeVideoW = this.size[0];
                this.decodeVideoH = this.size[1];
            }
        }

        if (decodeRGB565Buffer != null) {
            synchronized (this.paint0) {
                // copyPixelsFromBuffer needs at least width * height * 2 bytes for RGB_565, e.g.
                // 1280 x 720 needs 1,843,200, so the bitmap has to match the decoder's current
                // size.
                if ((this.bitmap == null) || (this.isResolutionChange)) {
                    recycleBitmap();
                    // 创建画布
                    this.bitmap = Bitmap.createBitmap(this.decodeVideoW,
                            this.decodeVideoH, Bitmap.Config.RGB_565);
                    this.isResolutionChange = false;
                }
                this.bitmap.copyPixelsFromBuffer(ByteBuffer
                        .wrap(decodeRGB565Buffer));
                // Mode 4 of onDraw adds these deltas to the offsets on every draw; zeroing them
                // keeps the redraw for a new frame from repeating the last drag step.
                mMatrixX = 0;
                mMatrixY = 0;


                updateSampleStep(srcSize, decodeVideoW);


                // The first frame and any change of quarter-turn count switch to fit mode and
                // refit. For example angle 1 means 90 degrees, so width and height are swapped.
                if (!isUpdate) {
                    isUpdate = true;
                    mHandler.sendEmptyMessage(155);
                    number = 1;
                    imageScale();

                } else if (allAngle != angle) {
                    number = 1;
                    imageScale();
                }
                allAngle = angle;

                // postInvalidate is used because this runs off the UI thread.
                postInvalidate();
            }
        }
    }

    /**
     * 根据帧大小和视频宽度计算采样步长
     * @param srcSize
     * @param videoW
     */
    private void updateSampleStep(double srcSize, int videoW) {
        // srcSize is cast to int before dividing by a width tier of 15, 10, 6, 3 or 2, and then 1
        // is added. For example srcSize 25.0 at width 1920 gives 25 / 15 + 1 = 2, and at width 320
        // gives 25 / 3 + 1 = 9.
        sampleStep = (int) srcSize / (videoW >= 1920 ? 15 : (videoW >= 1280 ? 10 : (videoW >= 640 ? 6 : (videoW >= 320 ? 3 : 2)))) + 1;
        if (mProgressCallback != null) mProgressCallback.onProgress(srcSize, sampleStep);
    }

    // 判断摄像机是否支持extend
    public boolean isSupported(int extend) {
        // Returns false when not streaming; otherwise it returns whatever setStreamType(extend)
        // reports.
        if (this.socket == null) {
            return false;
        }
        return this.socket.setStreamType(extend);
    }

    // 释放解码库资源
    public void release(boolean isRelTransmit) {
        // Taking the debugPaint lock makes teardown wait for any DecoderNal call in progress
        // before the handle is freed.
        synchronized (this.debugPaint) {
            if (this.mDecoder != null) {
                if (this.mDecoderHandle >= 0) {
                    this.mDecoder.UninitDecoder(this.mDecoderHandle);
                    this.mDecoderHandle = -1;
                }
                this.mDecoder = null;
            }
        }
        if (this.frameQueue != null) {
            this.frameQueue.release();
            this.frameQueue = null;
        }
        if (this.backQueue != null) {
            this.backQueue.release();
            this.backQueue = null;
        }
        recycleBitmap();
    }

    // 判断是否正在播放
    public boolean isRunning() {
        return this.isRealPlay;
    }

    // 开启播放
    public boolean startWithName(String name) {
        boolean b = true;
        try {
            if ((name != null) && (name.length() != 0)) {
                this.cameraName = name;
            }
            startPlayer();
        } catch (Exception e) {
            e.printStackTrace();
            this.isRealPlay = false;
            b = false;
        }
        return b;
    }

    public void decodeLoop() {
        // Audio consumes backQueue. The flags force decoder init and bitmap creation on the first
        // frame of this run.
        AudioPlayer.getInstance().start(this.backQueue, this.mac);
        this.readFinish = false;
        this.isInitDecoder = true;
        this.isResolutionChange = true;

        long frameCount = 0;// 本次播放已解码的帧数
        // Offset between the local clock and frame timestamps; -1 until it is set at the fifth
        // frame.
        long oLastTimeStamp = -1;// 本地时间与包时间戳的差值
        // Nonzero after backlog frames were dropped; frames are then discarded until a key frame
        // arrives.
        int isQueueing = 0;// 判断队列是否堆积
        VideoFrame frameTemp;
        while (this.isRealPlay) {
            // The loop ends here only if a finish listener is set; without one, playback
            // continues.
            if (!SessionManager.getInstance().isHistoryEnabled()) {
                if (this.mPlayFinishedListener != null) {
                    this.mPlayFinishedListener.onFinished();
                    break;
                }
            }

            // An empty queue makes the loop sleep 100 ms, so polling costs little while idle.
            if (this.frameQueue != null && this.frameQueue.size() > 0) {// 如果队列不为空取出包
                if ((frameTemp = this.frameQueue.poll()) == null) {
                    continue;
                }

                // 如果进入了缓冲状态，要先读到关键帧才能开，否则解码出错
                if (isQueueing != 0) {
                    if (frameTemp.getFrameType() != 1) {// 非关键帧，就继续缓冲
                        continue;
                    }
                    isQueueing = 0;
                }
                try {
                    // 分辨率改变时释放解码器
                    if (this.frameWidth != frameTemp.getWidth() || this.frameHeight != frameTemp.getHeight()) {
                        synchronized (debugPaint) {
                            synchronized (debugPaint) {
                                if (this.mDecoderHandle >= 0) {
                                    this.mDecoder.UninitDecoder(this.mDecoderHandle);
                                    this.mDecoderHandle = -1;
                                }
                            }
                        }
                        // 需要重新初始化解码器
                        this.isInitDecoder = true;
                        this.frameWidth = frameTemp.getWidth();
                        this.frameHeight = frameTemp.getHeight();
                        this.isResolutionChange = true;
                        Log.d("789", "重新初始化解码库");
                    }

                    // 初始化解码库
                    if (this.isInitDecoder) {
                        synchronized (debugPaint) {
                            this.mDecoderHandle = this.mDecoder.InitDecoder();// 初始化h264解码库
                        }
                        if (this.mDecoderHandle >= 0) {
                            this.isInitDecoder = false;
                        }
                        // Takes the header size only when width times height is positive, so a
                        // zero-size header leaves the previous values in place.
                        if (frameTemp.getWidth() * frameTemp.getHeight() > 0) {
                            this.decodeVideoW = frameTemp.getWidth();
                            this.decodeVideoH = frameTemp.getHeight();
                        }
                    }

                    //解码帧数据
                    decodeFrame(frameTemp.getData(), frameTemp.getLength(), frameTemp.getW(), frameTemp.getSrcSize(), frameTemp.getAngle());

                    // 前几帧不做降速处理
                    if (++frameCount < 5) {
                        continue;
                    }
                    // Anchoring at the fifth frame: if the local time is 10,000 and the timestamp
                    // 0, the offset is 10,000.
                    if (oLastTimeStamp == -1) oLastTimeStamp = System.currentTimeMillis() - frameTemp.getTimestamp();
                    // 实时降速
                    long timeStamp = Math.abs(System.currentTimeMillis() - oLastTimeStamp - frameTemp.getTimestamp());
                    while (timeStamp < 500 && isRealPlay) {
                        try {
                            Thread.sleep(20);
                            timeStamp = System.currentTimeMillis() - oLastTimeStamp - frameTemp.getTimestamp();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    // 判断队列是否堆积
                    if (timeStamp > 2000) {
                        if (this.frameQueue.size() < frameTemp.getFrameRate() * 2) {
                            // 虽然有堆积，但未达标，继续播放并对时间戳进行刷新
                            oLastTimeStamp = System.currentTimeMillis() - frameTemp.getTimestamp();
                        } else {
                            if (this.frameQueue.dropFrames() > 0) {// 丢弃了堆积的帧，等待下一个关键帧
                                isQueueing = 1;// 启动缓冲
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }

                // 统计解码帧数
                this.jishu += 1;

                // oldTime starts at 0, so the first counted frame logs and resets the counter
                // right away.
                if (System.currentTimeMillis() - this.oldTime >= 5000) {
                    this.oldTime = System.currentTimeMillis();// 记录本次刷新时间
                    Log.d("解码帧数", this.jishu / 5 + "");
                    this.jishu = 0;// 重置计数器
                }
            } else {
                try {
                    Thread.sleep(100L);
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            }
        }
        // Signals waitForReaderStop that the loop has exited.
        this.readFinish = true;
    }

    // Stops audio and the controller first so no new data comes in, then clears isRealPlay and
    // waits for the loop before releasing, so the decoder and queues are not freed while
    // decodeLoop still uses them. number 0 makes onDraw show the placeholder.
    public void stop(boolean isRelTransmit) {
        pauseStream();
        AudioPlayer.getInstance().stopAudio();
        if (this.socket != null) {
            this.socket.stopPlayback();
            this.socket = null;
        }
        this.isRealPlay = false;
        wakeWaiters();
        waitForReaderStop();
        this.isUpdate = false;

        // 重置解码库数据
        this.decodeVideoW = 0;
        this.decodeVideoH = 0;
        this.sampleStep = 1;
        // 释放解码库
        release(isRelTransmit);
        this.number = 0;
        // 刷新界面
        postInvalidate();
    }

    // notifyAll has to be called while holding this view's monitor, hence synchronized. It wakes
    // any thread waiting on the view.
    public synchronized void wakeWaiters() {
        notifyAll();
    }

    /**
     * 停止解码线程
     */
    void waitForReaderStop() {
        long l1 = System.currentTimeMillis();// 记录销毁线程开始时间
        this.isRealPlay = false;
        try {
            int i = 0;
            while (!this.readFinish) {// 线程未结束则继续等待
                Thread.sleep(50L);
                i++;
                if (i > 15) {// 等待超时则中断播放线程
                    playThread.interrupt();
                    break;
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        long l2 = System.currentTimeMillis();// 记录销毁线程结束时间
        Log.d("MyDebug", "等待播放停止时间=" + String.valueOf(l2 - l1));// 等待播放停止时间
    }

    // Both queues are given to MonitorController. decodeLoop reads frameQueue and AudioPlayer
    // receives backQueue. release empties and nulls them.
    DataBuffer frameQueue;
    DataBuffer backQueue;

    // Needs ip, port, mac, mHandler and bindActivity set beforehand. New queues, a new controller
    // and a new decoder are made on every call, and isRealPlay is set before the thread starts.
    public void startPlayer() {
        this.frameQueue = new DataBuffer();// 帧数据队列
        this.backQueue = new DataBuffer();// 交给音频播放器的数据队列
        this.socket = new MonitorController(this.ip, this.port, this.frameQueue,
                this.backQueue, this.mac, this.cameraName, this.mHandler);
        this.socket.init(this.mContext, this.activity, this.mRecvCallback);
        this.socket.start2();
        // Clears the previous run's decoded size so it is not read as current.
        this.size[0] = 0;
        this.size[1] = 0;
        this.mDecoder = new h264Decoder();
        this.isRealPlay = true;// 开始播放
        this.isUpdate = false;
        this.playThread = new RealPlay3Thread(this);
        this.playThread.start();
        this.number = 0;
        postInvalidate();
    }

    // Returns false with nothing done when no stream is running.
    public boolean resumeStream() {

        boolean b = false;
        if (this.socket != null) {
            SessionManager.getInstance().getCacheStore().start(this.mHandler);
            this.socket.startAudio();
            b = true;
        }
        return b;
    }

    // Each collaborator is touched only if it exists, so this can run when nothing is playing.
    public void pauseStream() {
        if (SessionManager.getInstance().getCacheStore() != null) {
            SessionManager.getInstance().getCacheStore().setPaused(true);
        }

        if (this.socket != null) {
            this.socket.stopAudio();
        }
        if (SessionManager.getInstance().getPreferences() != null) {
            SessionManager.getInstance().getPreferences().stop();
        }
    }

    public boolean isFirstFrameShown() {
        return this.isUpdate;
    }

    public void enableAudio() {
        AudioPlayer.getInstance().setEnabled(true);
    }

    public void disableAudio() {
        AudioPlayer.getInstance().setEnabled(false);
    }

    // 启动异步线程
    public void startAsync() {
        Thread thread = new Thread(new RealPlay3ReleaseTask(this));
        thread.start();
        postDelayed(new RealPlay3ResetFlagTask(this), 1000);
    }

    /**
     * 恢复初始大小
     */
    public void resetView() {
        // mScale 1 is provisional: number 1 makes the next onDraw call imageScale, which replaces
        // it with the fit scale when a bitmap exists. The tap counters are cleared so a
        // half-finished double tap is forgotten.
        mScale = 1;
        number = 1;
        if (this.slideListener != null) {
            this.slideListener.setMuted(false);
        }
        invalidate();
        singleClick = 0;
        downTime = 0;
        upTime = 0;
    }

    // View size recorded in onLayout; all fit, clamp and swipe math uses these values.
    private int width;
    private int height;
    // Rotation in quarter turns; onDraw and imageScale multiply it by 90 to get degrees.
    private int allAngle = 0;
    private float density = 1;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        try {
            // A translucent black fill under whatever is drawn next.
            canvas.drawColor(Color.argb(30, 0, 0, 0));
            switch (number) {
                case 1:
                    if (this.bitmap != null) {
                        // Mode 1 refits on every draw, so a layout or rotation change is reflected
                        // right away.
                        imageScale();
                        // Even quarter turns rotate inside `matrix`. Odd ones draw a rotated copy
                        // made with matrix2 and recycle it after drawing.
                        if (allAngle % 2 == 0) {
                            canvas.drawBitmap(this.bitmap, matrix, null);
                        } else {
                            Bitmap bp = Bitmap.createBitmap(this.bitmap, 0, 0, this.bitmap.getWidth(), this.bitmap.getHeight(), matrix2, false);
                            canvas.drawBitmap(bp, matrix, null);
                            bp.recycle();
                        }
                    } else {
                        // Placeholder: the background is stretched to the view size, and the play
                        // icon is centered horizontally and 20 px above center, clamped at 0. For
                        // a 1080 x 600 view and a 200 x 200 icon it lands at (440, 180).
                        Bitmap back = BitmapFactory.decodeResource(getResources(), R.drawable.play_global_info_bg_video);
                        Bitmap play = BitmapFactory.decodeResource(getResources(), R.drawable.play_global_info_video_4x);
                        Matrix localMatrix = new Matrix();
                        localMatrix.postScale((float) this.width / back.getWidth(),
                                (float) this.height / back.getHeight());
                        canvas.drawBitmap(back, localMatrix, null);
                        canvas.drawBitmap(play,
                                (((getWidth() - play.getWidth()) / 2.0f) > 0 ? ((getWidth() - play.getWidth()) / 2.0f)
                                        : 0),
                                (((getHeight() - play.getHeight()) / 2.0f - 20) > 0
                                        ? ((getHeight() - play.getHeight()) / 2.0f - 20)
                                        : 0),
                                null);
                    }
                    break;
                case 2:
                case 3:
                    // Pinch modes draw with the matrix already built in onTouchEvent.
                    if (this.bitmap != null) {
                        if (allAngle % 2 == 0) {
                            canvas.drawBitmap(this.bitmap, matrix, null);
                        } else {
                            Bitmap bp = Bitmap.createBitmap(this.bitmap, 0, 0, this.bitmap.getWidth(), this.bitmap.getHeight(), matrix2, false);
                            canvas.drawBitmap(bp, matrix, null);
                            bp.recycle();
                        }
                    } else {
                        Bitmap back = BitmapFactory.decodeResource(getResources(), R.drawable.play_global_info_bg_video);
                        Bitmap play = BitmapFactory.decodeResource(getResources(), R.drawable.play_global_info_video_4x);
                        Matrix localMatrix = new Matrix();
                        localMatrix.postScale((float) this.width / back.getWidth(),
                                (float) this.height / back.getHeight());
                        canvas.drawBitmap(back, localMatrix, null);
                        canvas.drawBitmap(play,
                                (((getWidth() - play.getWidth()) / 2.0f) > 0 ? ((getWidth() - play.getWidth()) / 2.0f)
                                        : 0),
                                (((getHeight() - play.getHeight()) / 2.0f - 20) > 0
                                        ? ((getHeight() - play.getHeight()) / 2.0f - 20)
                                        : 0),
                                null);
                    }
                    break;
                case 4:
                    if (this.bitmap != null) {
                        // Rebuilds the pan matrix: rotation for even turns, then the drag delta
                        // added to the offsets, then scale, then translation.
                        matrix.reset();

                        int angle = allAngle * 90;
                        if (allAngle % 2 == 0) {
                            matrix.setRotate(angle, this.bitmap.getWidth() / 2.0f, this.bitmap.getHeight() / 2.0f);
                        }
                        // Adds the current delta once per draw; ACTION_MOVE sets a fresh delta
                        // before each invalidate, and decodeFrame zeroes it.
                        offestX += mMatrixX;
                        offestY += mMatrixY;
                        matrix.postScale(mScale, mScale);
                        matrix.postTranslate(offestX, offestY);


                        // Kept up to date so the odd-turn branch gets a rotated copy.
                        matrix2.setRotate(angle, this.bitmap.getWidth() / 2.0f, this.bitmap.getHeight() / 2.0f);
                        if (allAngle % 2 == 0) {
                            canvas.drawBitmap(this.bitmap, matrix, null);
                        } else {
                            Bitmap bp = Bitmap.createBitmap(this.bitmap, 0, 0, this.bitmap.getWidth(), this.bitmap.getHeight(), matrix2, false);
                            canvas.drawBitmap(bp, matrix, null);
                            bp.recycle();
                        }

                    } else {
                        Bitmap back = BitmapFactory.decodeResource(getResources(), R.drawable.play_global_info_bg_video);
                        Bitmap play = BitmapFactory.decodeResource(getResources(), R.drawable.play_global_info_video_4x);
                        Matrix localMatrix = new Matrix();
                        localMatrix.postScale((float) this.width / back.getWidth(),
                                (float) this.height / back.getHeight());
                        canvas.drawBitmap(back, localMatrix, null);
                        canvas.drawBitmap(play,
                                (((getWidth() - play.getWidth()) / 2.0f) > 0 ? ((getWidth() - play.getWidth()) / 2.0f)
                                        : 0),
                                (((getHeight() - play.getHeight()) / 2.0f - 20) > 0
                                        ? ((getHeight() - play.getHeight()) / 2.0f - 20)
                                        : 0),
                                null);
                    }
                    break;
                default:
                    // number 0, set by stop and startPlayer, reaches this branch.
                    Bitmap back = BitmapFactory.decodeResource(getResources(), R.drawable.play_global_info_bg_video);
                    Bitmap play = BitmapFactory.decodeResource(getResources(), R.drawable.play_global_info_video_4x);
                    Matrix localMatrix = new Matrix();
                    localMatrix.postScale((float) this.width / back.getWidth(),
                            (float) this.height / back.getHeight());
                    canvas.drawBitmap(back, localMatrix, null);
                    canvas.drawBitmap(play,
                            (((getWidth() - play.getWidth()) / 2.0f) > 0 ? ((getWidth() - play.getWidth()) / 2.0f)
                                    : 0),
                            (((getHeight() - play.getHeight()) / 2.0f - 20) > 0
                                    ? ((getHeight() - play.getHeight()) / 2.0f - 20)
                                    : 0),
                            null);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only a real size change refits, through mode 1 in onDraw.
        if (changed) {
            width = getWidth();//控件的宽
            height = getHeight();//控件的高
            System.out.println("W=" + width + "-H=" + height);
            this.number = 1;
        }
    }

    private double distance0;
    private float sumMoveX;
    private float sumMoveY;

    //对触点的判断，即按下、离开、移动、多触点按下等事件的判断
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            // Set on release when vertical movement is at least as large as horizontal, which
            // includes no movement at all.
            boolean slideY = false;
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    twoPoint = false;
                    isSlideFlag = false;
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    // Stores the starting finger spread, so the first pinch move has a baseline to
                    // compare against.
                    if (event.getPointerCount() == 2) {
                        distance0 = pointDistance(event);
                    }
                    twoPoint = false;
                    isSlideFlag = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (event.getPointerCount() == 1) {
                        float moveX = event.getX();
                        float moveY = event.getY();
                        // The first move after a reset uses itself as the previous point, giving a
                        // zero delta.
                        if (preMoveX == -1 && preMoveY == -1) {
                            preMoveX = moveX;
                            preMoveY = moveY;
                        }
                        this.number = 4;
                        mMatrixX = moveX - preMoveX;
                        mMatrixY = moveY - preMoveY;
                        // The sums collect the raw movement before clamping, so swipes are
                        // detected even when the image cannot pan.
                        sumMoveX += mMatrixX;
                        sumMoveY += mMatrixY;
                        // A step that would pull an edge inside the view is dropped whole, not
                        // partly applied. When the image is narrower than the view every
                        // horizontal step is dropped: either offestX + delta > 0, or width - (a
                        // value ≤ 0) > imageWidth.
                        if (offestX + mMatrixX > 0) {//超出左边界
                            mMatrixX = 0;
                        } else if (width - (offestX + mMatrixX) > imageWidth) {//超出右边界
                            mMatrixX = 0;
                        }
                        if (offestY + mMatrixY > 0) {//超出上边界
                            mMatrixY = 0;
                        } else if (height - (offestY + mMatrixY) > imageHeight) {//超出下边界
                            mMatrixY = 0;
                        }
                        if (mMatrixX != 0 || mMatrixY != 0) {
                            invalidate();
                            System.out.println("ACTION_MOVE:" + event.getPointerCount());
                        }
                        preMoveX = moveX;
                        preMoveY = moveY;
                    } else if (event.getPointerCount() == 2) {

                        twoPoint = true;
                        double distance1 = pointDistance(event);
                        // A growing spread selects mode 2 (zoom in) and a shrinking one mode 3
                        // (zoom out).
                        if (distance1 > distance0) {
                            this.number = 2;
                        } else {
                            this.number = 3;
                        }
                        // Scaling runs only while below the limit in the gesture's direction; the
                        // factor is then clamped to the range mBaseScale / 4 to 4 * mBaseScale.
                        if (this.bitmap != null && distance1 != distance0
                                && (this.number == 2 && mScale < 4 * mBaseScale || this.number == 3 && mScale > mBaseScale / 4)) {
                            // 放大缩小操作
                            midScale(event);
                            // distance0 is replaced by distance1 after each step, so the factor is
                            // incremental: a spread going from 100 to 110 multiplies mScale by
                            // 1.1.
                            mScaleFactor = (float) (distance1 / distance0);
                            mScale = mScale * mScaleFactor;
                            if (mScale > 4 * mBaseScale) {
                                mScale = 4 * mBaseScale;
                            } else if (mScale < mBaseScale / 4) {
                                mScale = mBaseScale / 4;
                            }
                            matrix.reset();
                            int pa = allAngle * 90;
                            matrix2.setRotate(pa, bitmap.getWidth() / 2.0f, bitmap.getHeight() / 2.0f);
                            if (allAngle % 2 == 0) {
                                matrix.setRotate(pa, bitmap.getWidth() / 2.0f, bitmap.getHeight() / 2.0f);
                            }
                            matrix.postScale(mScale, mScale);

                            // Displayed size at the new scale, with width and height swapped for
                            // odd quarter turns.
                            float tempWidth = (bitmap.getWidth()) * mScale;
                            float tempHeight = (bitmap.getHeight()) * mScale;
                            if (allAngle % 2 != 0) {
                                tempWidth = (bitmap.getHeight()) * mScale;
                                tempHeight = (bitmap.getWidth()) * mScale;
                            }
                            float dx;
                            float dy;
                            //图片未超出控件时居中，超出时以双指中点缩放并限制在边界内
                            if (imageWidth < width) {
                                dx = (width - tempWidth) / 2.0f;
                            } else {
                                dx = offestX * mScaleFactor + mid_x * (1 - mScaleFactor);
                                if (dx > 0) {
                                    dx = 0;
                                } else if (width - dx > tempWidth) {
                                    dx = width - tempWidth;
                                }
                            }
                            if (imageHeight < height) {
                                dy = (height - tempHeight) / 2.0f;
                            } else {
                                dy = offestY * mScaleFactor + mid_y * (1 - mScaleFactor);
                                if (dy > 0) {
                                    dy = 0;
                                } else if (height - dy > tempHeight) {
                                    dy = height - tempHeight;
                                }
                            }
                            // Offsets and image size are saved so later moves and clamps use the
                            // zoomed geometry.
                            matrix.postTranslate(dx, dy);
                            offestX = dx;
                            offestY = dy;
                            imageWidth = tempWidth;
                            imageHeight = tempHeight;
                            invalidate();
                            distance0 = distance1;
                        }
                    }
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // Resetting the previous point stops the remaining finger's next move from
                    // jumping. Ending a pinch below the fit scale snaps back to mode 1.
                    if (event.getPointerCount() == 2) {
                        preMoveX = -1;
                        preMoveY = -1;
                        if (mScale < mBaseScale) {
                            this.number = 1;
                            invalidate();
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    preMoveX = -1;
                    preMoveY = -1;
                    // Releasing below the fit scale snaps back to fit.
                    if (mScale < mBaseScale) {
                        this.number = 1;
                        invalidate();
                    }
                    if (Math.abs(sumMoveX) <= Math.abs(sumMoveY)) {
                        slideY = true;
                    }
                    if (this.slideListener != null) {
                        // A fitting image swipes in the dominant direction. A wider-only image
                        // swipes vertically only with no horizontal motion, and a taller-only
                        // image horizontally only with no vertical motion. An image exceeding both
                        // ways never swipes.
                        if (width >= (int) imageWidth && height >= (int) imageHeight) {//宽高都没有超过
                            slide(slideY);
                        } else if (width < (int) imageWidth && height >= (int) imageHeight) {//宽度超过了高度没超过
                            if (sumMoveX == 0) {
                                slide(true);
                            }
                        } else if (width >= (int) imageWidth && height < (int) imageHeight) {//高度超过了宽度没有超过
                            if (sumMoveY == 0) {
                                slide(false);
                            }
                        }
                    }
                    // slide runs before clickEnd, so a swipe's isSlideFlag keeps this release from
                    // posting the single-tap runnable.
                    if (event.getPointerCount() == 1) {
                        clickEnd(event);
                    }
                    sumMoveX = 0;
                    sumMoveY = 0;
                    twoPoint = false;
                    isSlideFlag = false;
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Consumes every event so the view receives the rest of each gesture.
        return true;
    }

    //判断上下、左右滑动
    private void slide(boolean up) {
        // The threshold is a quarter of the fitted bitmap width, or the view width times
        // mBaseScale with no bitmap; page mode uses an eighth. For a 1920 px bitmap at 0.5625 that
        // is 270 px, or 135 px. Right calls onError and left onRelease.
        if (!up) {//判断左右滑动
            if (sumMoveX > (pageFlag ? (bitmap != null ? bitmap.getWidth() : width) * mBaseScale / 8 : (bitmap != null ? bitmap.getWidth() : width) * mBaseScale / 4)) {//判断向右滑动
                this.slideListener.onError();
                isSlideFlag = true;
                Log.d("1234", "向右滑动");
            } else if (0 - sumMoveX > (pageFlag ? (bitmap != null ? bitmap.getWidth() : width) * mBaseScale / 8 : (bitmap != null ? bitmap.getWidth() : width) * mBaseScale / 4)) {//向左边滑动
                this.slideListener.onRelease();
                isSlideFlag = true;
                Log.d("1234", "向左滑动");
            }
        } else {//判断上下滑动
            // Down calls onPause and up calls onStop when the sum passes a quarter of the fitted
            // height.
            if (sumMoveY > (bitmap != null ? bitmap.getHeight() : height) * mBaseScale / 4) {//判断向下滑动
                this.slideListener.onPause();
                isSlideFlag = true;
                Log.d("1234", "向下滑动");
            } else if (0 - sumMoveY > (bitmap != null ? bitmap.getHeight() : height) * mBaseScale / 4) {//向上滑动
                this.slideListener.onStop();
                isSlideFlag = true;
                Log.d("1234", "向上滑动");
            }
        }
    }

    //判断单双击，最后一次触点离开屏幕的判断
    private int singleClick = 0;

    // The first release records time and raw position. The second either cancels the pending
    // single tap and handles a double tap (within 300 ms and 20 * density px), or becomes the new
    // first release.
    private void clickEnd(MotionEvent event) {
        singleClick += 1;
        if (singleClick == 1) {//第一次离开屏幕
            downTime = System.currentTimeMillis();
            downx = event.getRawX();
            downy = event.getRawY();
            if (this.pageFlag) {//翻页处理
                Log.d("3434", "test1**" + sumMoveX + sumMoveY + (twoPoint ? "true" : "false"));
                boolean flag3 = width >= imageWidth && height >= imageHeight;
                boolean flag2 = offestX != 0 && sumMoveY == 0 && width >= imageWidth;
                boolean flag = offestY != 0 && sumMoveX == 0 && height >= imageHeight;
                // A single tap qualifies with no bitmap, no movement, an image fitting both ways,
                // or movement only along an axis that fits, and only if it was neither a pinch nor
                // a swipe.
                if ((bitmap == null || sumMoveX == 0 && sumMoveY == 0 || flag3 || flag2 || flag) && !twoPoint && !isSlideFlag) {
                    handler0.postDelayed(mRunnable, 400);
                    Log.d("3434", "单击事件1");
                }
            }
        } else if (singleClick == 2) {//第二次离开屏幕
            upTime = System.currentTimeMillis();
            // A fast second release cancels the pending single-tap runnable.
            if (Math.abs(upTime - downTime) < 300) {
                handler0.removeCallbacks(mRunnable);
            } else {
                if (this.pageFlag) {
                    Log.d("3434", "test2**" + sumMoveX + sumMoveY + (twoPoint ? "true" : "false"));
                    boolean flag3 = width >= imageWidth && height >= imageHeight;
                    boolean flag2 = offestX != 0 && sumMoveY == 0 && width >= imageWidth;
                    boolean flag = offestY != 0 && sumMoveX == 0 && height >= imageHeight;
                    if ((bitmap == null || sumMoveX == 0 && sumMoveY == 0 || flag3 || flag2 || flag) && !twoPoint && !isSlideFlag) {
                        handler0.postDelayed(mRunnable, 400);
                        Log.d("3434", "单击事件2");
                    }
                }
            }
            // Raw coordinates are used so the distance test does not depend on the view's
            // position.
            if ((Math.abs(upTime - downTime) < 300) && (Math.sqrt((event.getRawX() - downx) * (event.getRawX() - downx) + (event.getRawY() - downy) * (event.getRawY() - downy)) <= 20.0f * density)) {
                if (isFirstFrameShown()) {
                    //只在适应控件的倍率下进行双击放大判断，点击位置需在图像范围内
                    if (mScale == mBaseScale && bitmap != null) {
                        float startMatrixX = (width - bitmap.getWidth() * mScale) / 2;
                        float endMatrixX = (width + bitmap.getWidth() * mScale) / 2;
                        float startMatrixY = (height - bitmap.getHeight() * mScale) / 2;
                        float endMatrixY = (height + bitmap.getHeight() * mScale) / 2;
                        if (event.getX() >= startMatrixX && event.getX() <= endMatrixX && event.getY() >= startMatrixY && event.getY() <= endMatrixY) {
                            mScale = mBaseScale * 2;
                            float imageX = bitmap.getWidth() * mScale;
                            float imageY = bitmap.getHeight() * mScale;
                            // Zooms to twice fit with the tap point centered, then clamps. In a
                            // 1080 px view with a 2160 px image, a tap at x 810 gives 540 - 1620 =
                            // -1080, which exactly reaches the right edge.
                            float imageStartX = width / 2 - event.getX() / width * imageX;
                            if (imageStartX > 0) {
                                imageStartX = 0;
                            } else if (width - imageStartX > imageX) {
                                imageStartX = width - imageX;
                            }
                            float imageStartY = height / 2 - event.getY() / height * imageY;
                            if (imageStartY > 0) {
                                imageStartY = 0;
                            } else if (height - imageStartY > imageY) {
                                imageStartY = height - imageY;
                            }
                            offestX = imageStartX;
                            offestY = imageStartY;
                            imageWidth = imageX;
                            imageHeight = imageY;
                            number = 4;
                        }
                    } else {
                        number = 1;
                    }
                }
                invalidate();
                singleClick = 0;
                downTime = 0;
                upTime = 0;
            } else {
                // Too slow or too far: this release becomes the new first tap, with its time taken
                // as downTime.
                singleClick = 1;
                downTime = upTime;
                upTime = 0;
            }
            downx = event.getRawX();
            downy = event.getRawY();
        }
    }

    //计算距离函数
    private double pointDistance(MotionEvent event) {
        // Reads pointers 0 and 1, so it is only called with two pointers down.
        float X = Math.abs(event.getX(0) - event.getX(1));
        float y = Math.abs(event.getY(0) - event.getY(1));
        return Math.sqrt(X * X + y * y);
    }

    //双指焦点计算，图片放大缩小的中心点
    private void midScale(MotionEvent event) {
        // The midpoint of the first two pointers in view coordinates.
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        mid_x = x / 2;
        mid_y = y / 2;
    }

    //重新计算Matrix，使图片适应控件大小并居中
    private void imageScale() {
        // Requires a non-null bitmap. It picks the smaller of the width and height ratios so the
        // whole frame fits, centers it, and stores the offsets, base scale and displayed size. For
        // a 1080 x 608 view and a 1920 x 1080 bitmap, scaleX 0.5625 < scaleY 0.563, so startX is 0
        // and startY is 0.25.
        matrix.reset();
        matrix2.reset();
        int pa = allAngle * 90;

        matrix2.setRotate(pa, bitmap.getWidth() / 2.0f, bitmap.getHeight() / 2.0f);
        int bitmapWidth = bitmap.getWidth();//宽
        int bitmapHeight = bitmap.getHeight();//高度
        // For odd quarter turns `matrix` carries no rotation, because onDraw draws a copy already
        // rotated with matrix2.
        if (allAngle % 2 != 0) {//旋转90度的奇数倍，宽高互换
            bitmapWidth = bitmap.getHeight();
            bitmapHeight = bitmap.getWidth();
        } else {//宽高不变
            matrix.setRotate(pa, bitmap.getWidth() / 2.0f, bitmap.getHeight() / 2.0f);
        }
        float scaleX = width / (bitmapWidth * 1.0f);//根据宽度判断放大倍数
        float scaleY = height / (bitmapHeight * 1.0f);//根据高度判断放大倍数
        float scaleM = scaleX >= scaleY ? scaleY : scaleX;
        float startX = (width - bitmapWidth * scaleM) / 2;
        float startY = (height - bitmapHeight * scaleM) / 2;

        matrix.postScale(scaleM, scaleM);
        matrix.postTranslate(startX, startY);
        offestX = startX;
        offestY = startY;
        mBaseScale = scaleM;
        // Fitting also resets the zoom, so mScale equals mBaseScale afterwards.
        mScale = scaleM;
        imageWidth = bitmapWidth * mBaseScale;
        imageHeight = bitmapHeight * mBaseScale;
    }
}
