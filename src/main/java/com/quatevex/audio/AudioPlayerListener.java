package com.quatevex.audio;

public interface AudioPlayerListener { // 声明音频播放接口
	void onStart();

	/**
	 * Called when a new format has configured playback.
	 */
	void onPrepare(); // 音频数据到达时候的准备回调
}
