/*
 * Message handler for the video activity that switches on message.what and updates the activity's
 * fields and views. It handles snapshot results (29), playlist selection (1), talk events (157), a
 * self-reposting loading counter (77), a state-3 setter (155) and a timed hint text (10180 shows
 * it, 10181 clears it after 2.5 s). Message 77 keeps reposting until playState becomes 3, and its
 * on-screen count climbs toward a cap chosen by state. Every case runs inside one try block, so a
 * failure in any branch is printed and the message is dropped.
 */
package com.welrovo;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.eldaro.list.PlaybackRecord;

class MainHandler extends Handler {
	final VideoPlayActivity activity;

	MainHandler(VideoPlayActivity paramVideoPlayActivity) {
		this.activity = paramVideoPlayActivity;
	}

	public void handleMessage(Message paramMessage) {
		try {
			switch (paramMessage.what) {
			case 29:
				if (paramMessage.arg2 == 1) {
					paramMessage.getData();
					int arg1 = paramMessage.arg1;
				} else if (paramMessage.arg1 == 1) {
					Bundle data = paramMessage.getData();
					if (paramMessage.arg2 == 2) {
						this.activity.skipLifecycle = true;
						this.activity.showShareDialog(false,
								null, data.getString("filepath"));
					} else {
						this.activity.showMessage(
								data.getString("filepath"));
					}
				} else if (paramMessage.arg2 == 2) {
					this.activity.skipLifecycle = true;
					this.activity.showShareDialog(false, null,
							this.activity.saveShareImage());
				} else if (Environment.getExternalStorageState().equals(
						"mounted"))
					this.activity.showToast(this.activity.getResources()
							.getString(R.string.snapshot_failed), R.drawable.newv_toasttip_normal2);

				else {
					this.activity.showToast(this.activity.getResources()
							.getString(R.string.snapshot_no_sdcard), R.drawable.newv_toasttip_normal2);

				}

				break;
			case 1:

				if (paramMessage.arg1 != -10) { // 选中的是列表播放
					this.activity.playlist.setRunning(false);									//停止列表刷新
					// If no record comes back, the list stays stopped and no node is applied.
					PlaybackRecord record = this.activity.playlist
							.getItem(paramMessage.arg1);
					if (record != null) { // 实时列表不为空
						this.activity.playlist.setCurrentIndex(paramMessage.arg1);
						this.activity.applyNode(record);
					}
				} else {
					// Index -10 is ignored entirely and leaves list refresh running.
					return;
				}
				break;
			case 157:
				// arg1 selects the talk event, and each event branch queues a 10180 hint. After
				// the switch, this message's own obj is shown as the hint, so obj has to be a
				// String or the cast fails into the catch.
				switch (paramMessage.arg1) {
				// Event 28: the hint is queued first and then the player stream is paused.
				case 28:
					Message stopMessage = new Message();
					stopMessage.what = 10180;
					stopMessage.obj = this.activity.getString(R.string.talk_stopped_by_device);
					this.activity.messageHandler
							.sendMessage(stopMessage);
					this.activity.player.pauseStream();
					break;
				case 27:
					Message endMessage = new Message();
					endMessage.what = 10180;
					// isChanging records that event 25 resumed the stream. It chooses which end
					// text is shown and is reset here.
					if (this.activity.isChanging) {
						this.activity.isChanging = false;
						endMessage.obj = this.activity.getString(R.string.talk_ended_after_ready);
					} else {
						endMessage.obj = this.activity.getString(R.string.talk_ended);

					}
					this.activity.messageHandler
							.sendMessage(endMessage);
					break;
				case 25:
					// Event 25 acts only while pendingResume is still true, that is, between talk
					// press and release in PtzTouchListener. arg2 == 1 with a successful
					// resumeStream gives the ready hint; anything else gives the failure hint.
					if (this.activity.pendingResume) {
						if (paramMessage.arg2 == 1) {
							if ((this.activity.player != null)
									&& (this.activity.player.resumeStream())) {
								this.activity.isChanging = true;
								Message readyMessage = new Message();
								readyMessage.what = 10180;
								readyMessage.obj = this.activity.getString(R.string.talk_ready);
								this.activity.messageHandler
										.sendMessage(readyMessage);
							} else {
								Message failMessage = new Message();
								failMessage.what = 10180;
								failMessage.obj = this.activity.getString(R.string.talk_failed);
								this.activity.messageHandler
										.sendMessage(failMessage);
							}
						} else {
							Message failMessage = new Message();
							failMessage.what = 10180;
							failMessage.obj = this.activity.getString(R.string.talk_failed);
							this.activity.messageHandler
									.sendMessage(failMessage);
						}
					}
					break;
				}
				// The 10180 messages above are only queued, so this direct hint write happens
				// first and is replaced when they arrive.
				this.activity.messageHandler
						.removeMessages(10181);
				if (this.activity.hintView != null) {
					this.activity.hintView.setText((String)paramMessage.obj);
				}
				this.activity.messageHandler
						.sendEmptyMessageDelayed(10181, 2500L);
				break;
			case 77:
				// State 3: the loading UI is hidden, the grid is re-synced with the node's quality
				// and the loop ends because nothing is reposted.
				if (this.activity.playState == 3) {
					this.activity.playerControls.setVisibility(View.GONE);
					this.activity.unavailableLayout.setVisibility(View.GONE);
					if (this.activity.gridView != null) {
						this.activity.gridView.setCheckedByType(1754, true);
						this.activity.gridView.updateStatusByFlags(
								this.activity.currentNode.getQuality(),
								this.activity.currentNode.getPageSize());
					}
					if (this.activity.player != null)
						this.activity.player.setVisibility(View.VISIBLE);
					// Orientation 4 is requested only once the guide pager is gone or absent.
					// While the guide shows, GuideClickListener requests it instead.
					if (this.activity.firstPlayPager != null
							&& this.activity.firstPlayPager.getVisibility() != View.GONE) {

					} else {
						this.activity
								.setRequestedOrientation(4);
					}
				} else {
					// Each state raises retryCount to a floor, then adds one per tick up to a cap.
					// For example, in state 2 while loading, a count of 10 jumps to 80 and then
					// rises by one per tick. The cap is 90 plus a random 0 to 9 drawn fresh on
					// each tick, so the count can creep up to 99 as higher caps come up.
					if (this.activity.playState == 2) {
						if (this.activity.loading) {
							this.activity.retryCount = (this.activity.retryCount < 80) ? 80
									: this.activity.retryCount;

									this.activity.retryCount = (this.activity.retryCount < (int) (Math
											.random() * 10) % 10 + 90) ? this.activity.retryCount + 1
									: this.activity.retryCount;
						} else {
							this.activity.retryCount = (this.activity.retryCount < 60) ? 60
									: this.activity.retryCount;

									this.activity.retryCount = (this.activity.retryCount < (int) (Math
											.random() * 10) % 10 + 90) ? this.activity.retryCount + 1
									: this.activity.retryCount;
						}
					}else if (this.activity.playState == 1) {
						// State 1 uses floor 65 and top 81 while loading, otherwise floor 30 and
						// top 60.
						if (this.activity.loading) {
							this.activity.retryCount = (this.activity.retryCount < 65) ? 65
									: this.activity.retryCount;
									this.activity.retryCount = (this.activity.retryCount <= 80) ? this.activity.retryCount + 1
									: this.activity.retryCount;
						} else {
							this.activity.retryCount = (this.activity.retryCount < 30) ? 30
									: this.activity.retryCount;

									this.activity.retryCount = (this.activity.retryCount <= 59) ? this.activity.retryCount + 1
									: this.activity.retryCount;
						}
					}else if (this.activity.playState == 0) {
						// State 0 has no floor: the count rises to 66 while loading, or to 30
						// otherwise.
						if (this.activity.loading)
	
							this.activity.retryCount = (this.activity.retryCount <= 65) ? this.activity.retryCount + 1
									: this.activity.retryCount;
						else {
							this.activity.retryCount = (this.activity.retryCount <= 29) ? this.activity.retryCount + 1
									: this.activity.retryCount;
						}
					}else if (this.activity.playState == 4) {
						// State 4 rises to 50.
						this.activity.retryCount = (this.activity.retryCount <= 49) ? this.activity.retryCount + 1
								: this.activity.retryCount;
					}else if (this.activity.playState == 5){
						// State 5 rises to 99 at a slower 80 ms tick and returns early, so the
						// shared 25 ms repost below is skipped.
						this.activity.retryCount = (this.activity.retryCount < 99) ? this.activity.retryCount + 1
								: this.activity.retryCount;
						this.activity.infoView.setText(new StringBuilder(String.valueOf(this.activity.retryCount)).toString());
						this.activity.messageHandler.sendEmptyMessageDelayed(77, 80);
						return;
					}
					// Any other state, including 2, 1, 0 and 4 after their updates, redraws the
					// count and ticks again in 25 ms.
					this.activity.infoView.setText(new StringBuilder(String.valueOf(this.activity.retryCount)).toString());
					this.activity.messageHandler.sendEmptyMessageDelayed(77, 25);
				}
				break;
			case 155:
				// The next 77 tick sees state 3 and ends the loading loop.
				this.activity.playState = 3;
				break;
			case 10180:
				// A pending clear is removed first so an older 10181 cannot blank this new hint
				// early. Each hint therefore stays a full 2.5 s.
				this.activity.messageHandler
						.removeMessages(10181);
				if (this.activity.hintView != null) {
					this.activity.hintView.setText((String)paramMessage.obj);
				}
				this.activity.messageHandler
						.sendEmptyMessageDelayed(10181, 2500L);
				break;
			case 10181:
				if (this.activity.hintView != null) {
					this.activity.hintView.setText("");
				}
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
