/*
 * Pulls compressed audio packets from player.source, paces each one against the wall clock,
 * decodes it by codec type and plays the PCM. mStartTime maps packet timestamps to local time so
 * each packet is released about 500 ms after its mapped time, with resync or dropping when
 * playback lags over 2 s. Types 1 and 4 are written straight to player.audioTrack, while type 3
 * PCM is queued in player.sink for AudioWriterThread. State is shared through AudioPlayer fields,
 * and threadDone is set once the loop ends.
 */
package com.quatevex.audio;

import android.util.Log;

import com.app.core.SessionManager;
import com.ralrenia.AacDecoder;
import com.ralrenia.GSMCodec;
import com.ralrenia.MP3Decoder;
import com.utility.DataBuffer;
import com.utility.VideoFrame;

class DecodeThread extends Thread {
	private final AudioPlayer player;

	DecodeThread(AudioPlayer player) {
		this.player = player;
	}

	public void run() {
		VideoFrame lPacket;
		long lTemp;
		int lReadSize = 0;
		boolean withoutAudio = false;
		boolean firstFlag = true;
		byte[] pTemp = null;
		byte[] pTemp_1;
		long mStartTime = -1;
		Log.d("3434", "pre withoutAudio");
		if (player.playbackListener != null) {
			player.playbackListener.onStart();
		}

		try {
			pTemp_1 = new byte[20480];

			while (player.running) {

				// While disabled, queued packets are discarded and the timing base is reset, so
				// re-enabling starts fresh timing from the next packet.
				if (player.enabled == false) {
					try {
						Thread.sleep(50);
					} catch (Exception e) {
						e.printStackTrace();
					}
					player.source.clear();
					mStartTime = -1;
					continue;
				}

				lPacket = player.source.poll();
				if (lPacket == null) {
					try {
						Thread.sleep(20);
					} catch (Exception e) {

					}
					continue;
				}

				// A packet with flag 1 restarts the timing base and ends any dropping phase.
				if (lPacket.getFlag() == 1) {
					mStartTime = -1;
					withoutAudio = false;
				}

				if (withoutAudio) {
					lTemp = Math
							.abs(System.currentTimeMillis() - mStartTime - lPacket.getTimeStamp());
					// If this packet is still over 500 ms off and more than 10 packets are queued,
					// it is skipped and withoutAudio stays set. Otherwise the base is moved so the
					// packet counts as 510 ms old and plays at once.
					if (lTemp > 500) {
						if (player.source.size() > 10) {
							continue;
						}
						else {
							mStartTime = System.currentTimeMillis()
									- lPacket.getTimeStamp() - 51 * 10;
							withoutAudio = false;
						}
					}
					withoutAudio = false;
				}

				// This re-arms startAudio and makes lTemp 0, so the wait below holds the packet
				// for 500 ms. For example, a first packet with ts 1000 arriving at T plays at
				// T+500, and ts 1040 plays at T+540.
				if (mStartTime == -1) {
					firstFlag = true;
					mStartTime = System.currentTimeMillis() - lPacket.getTimeStamp();

				}

				lTemp = Math
						.abs(System.currentTimeMillis() - mStartTime - lPacket.getTimeStamp());
				Log.i("MyDebug", "lTemp=" + lTemp
						+ ",dataPacket.getTimeStamp()=" + lPacket.getTimeStamp()
						+ ",queue len=" + player.source.size());
				while (lTemp < 500 && player.running) {
					try {
						Thread.sleep(20);
						lTemp = System.currentTimeMillis() - mStartTime
								- lPacket.getTimeStamp();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}

				// When a packet is over 2 s past its mapped time, a queue under 20 rebases the
				// clock to this packet. A longer queue starts the dropping phase handled above on
				// later packets.
				if (lTemp > 2000) {
					if (player.source.size() < 20) {
						Log.i("MyDebug", lTemp
								+ "audio网路延时,重新初始化本地时间戳差异"
								+ "queue len=" + player.source.size());
						mStartTime = System.currentTimeMillis()
								- lPacket.getTimeStamp();
					} else {
						Log.i("MyDebug", lTemp
								+ "audio播放延时，跳转到下一个延时符合要求的数据包"
								+ "queue len=" + player.source.size());
						withoutAudio = true;
					}
				}

				// the top bits of the info word carry the codec type
				int lAudioType = (int) (lPacket.getCodecInfo() >> 28);
				// Non-AAC streams open the output from codec info alone, before decoding. If
				// SessionManager reports the source disabled, playback is switched off and this
				// packet is skipped.
				if (lAudioType != 1) {
					if (firstFlag) {
						player.startAudio(lPacket.getCodecInfo(), 0, 0);
						firstFlag = false;
						if (SessionManager.getInstance().isItemEnabled(
								player.sourceName) == false) {
							player.enabled = false;
							continue;
						}
					}
				} else {
					// AAC packets also carry sample rate and channel count
					player.sampleRate = (int) (lPacket.getCodecInfo() & 0xFFFF);
					player.channels = (int) ((lPacket.getCodecInfo() >> 24) & 0xF);
				}
				// A codec info change re-arms startAudio; for non-AAC it runs on the next packet,
				// and for AAC after this packet decodes.
				if (player.currentFormat != -1 && player.currentFormat != lPacket.getCodecInfo()) {
					firstFlag = true;
				}
				lReadSize = 0;
				switch (lAudioType) {

				case 1:
				{
					int lAacReturn = 1;
					if (player.aacDecoder == null) {
						player.aacDecoder = new AacDecoder();
						lAacReturn = player.aacDecoder.Init();
					}
					if (lAacReturn > 0) {
						lReadSize = player.aacDecoder
								.Decode(lPacket.getData(),
										lPacket.getLength(), pTemp_1,
										player.sampleRate, player.channels);
						if (lReadSize > 0) {
							pTemp = new byte[lReadSize];
							System.arraycopy(pTemp_1, 0, pTemp, 0, lReadSize);

						}

					}
				}
					break;
				case 3: {
					// The first MP3 packet creates the decoder, a fresh sink queue and the writer
					// thread. It also starts decoding on Mp3StartThread unless one already exists.
					if (player.mp3Decoder == null) {
						player.mp3Decoder = new MP3Decoder();
						pTemp = new byte[1152];

						Log.i("1024", "mDecodeMP3.Init() 1");
						player.mp3Decoder.Init();
						Log.i("1024", "mDecodeMP3.Init() 2");
						player.sink = new DataBuffer();
						new AudioWriterThread(player).start();
						if (player.mp3Thread == null) {
							player.mp3Thread = new Mp3StartThread(
									player);
							player.mp3Thread.start();
						}
					}

					player.mp3Decoder.AddMP3Data(lPacket.getData(),
							lPacket.getLength());
					// Drains all PCM ready after adding this packet, copying each chunk into its
					// own frame. lReadSize ends at 0 or below, so the direct write further down is
					// skipped for MP3.
					while (true) {
						lReadSize = player.mp3Decoder
								.GetPcmData(pTemp);
						if (lReadSize > 0) {
							byte pSinkPcm[] = new byte[lReadSize];
							System.arraycopy(pTemp, 0, pSinkPcm, 0, lReadSize);
							VideoFrame lFrame = new VideoFrame();
							lFrame.setData(pSinkPcm);
							lFrame.setLength(pSinkPcm.length);
							lFrame.setType(1);
							player.sink.add(lFrame);
							Log.i("1024", player.sink.size() + ":"
									+ player.source.size());
						} else {
							break;
						}
					}
					break;
				}
					
				case 4: // 语音使用GSM
					if (player.gsmHandle < 0) {
						player.gsmDecoder = new GSMCodec();
						player.gsmHandle = player.gsmDecoder.Init();
						// Sized once from the first GSM packet: each 33-byte input frame decodes
						// to 320 bytes, so 330 bytes give 3200.
						pTemp = new byte[(lPacket.getLength() / 33) * 320];
					}
					if (player.gsmHandle >= 0) {
						lReadSize = player.gsmDecoder.DecodeAudioData(
								lPacket.getData(), lPacket.getLength(), pTemp,
								player.gsmHandle);
					}
					break;
				default:
					lReadSize = 0;
					break;
				}

				if (lReadSize > 0) {
					// AAC opens the output only after a successful decode, using the rate and
					// channel count the decoder reports.
					if (lAudioType == 1 && firstFlag
							&& player.aacDecoder != null) {
						player.startAudio(lPacket.getCodecInfo(),
								player.aacDecoder.GetSamplerates(),
								player.aacDecoder.GetChannels());
						firstFlag = false;
						if (SessionManager.getInstance().isItemEnabled(
								player.sourceName) == false) {
							player.enabled = false;
							firstFlag = false;
							continue;
						}
					}

					// Writes the lReadSize decoded bytes of pTemp.
					if (pTemp != null && player.audioTrack != null)
						player.audioTrack.write(pTemp, 0, lReadSize);
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		player.threadDone = true;
		super.run();
	}
}
