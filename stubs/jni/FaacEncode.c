// Stands in for the app's FaacEncode library (com.ralrenia.FaacEncode): an AAC-LC encoder over
// libavcodec's own "aac" encoder (FAAC is not in Debian main), taking 16-bit PCM and giving ADTS
// frames, as FAAC does when asked for ADTS. One encoder per process (the Java class holds no
// handle). Init's third argument is not a bit rate: the caller passes its bits per sample.
// link: -lavcodec -lavutil
#include <jni.h>
#include <libavcodec/avcodec.h>
#include <libavutil/channel_layout.h>
#include "aac_rates.h"

static AVCodecContext *ctx;
static AVFrame *frame;
static AVPacket *pkt;
static int rateIndex;

JNIEXPORT jint JNICALL Java_com_ralrenia_FaacEncode_Destroy(JNIEnv *env, jobject self) {
	avcodec_free_context(&ctx);
	av_frame_free(&frame);
	av_packet_free(&pkt);
	return 0;
}

JNIEXPORT jint JNICALL Java_com_ralrenia_FaacEncode_Init(JNIEnv *env, jobject self, jint rate,
		jint channels, jint bits) {
	const AVCodec *codec = avcodec_find_encoder(AV_CODEC_ID_AAC);
	Java_com_ralrenia_FaacEncode_Destroy(env, self);
	rateIndex = aac_rate_index(rate);
	if (!codec || !(ctx = avcodec_alloc_context3(codec)))
		return -1;
	ctx->sample_fmt = AV_SAMPLE_FMT_FLTP;
	ctx->sample_rate = rate;
	av_channel_layout_default(&ctx->ch_layout, channels);
	ctx->bit_rate = 32000 * channels;
	if (avcodec_open2(ctx, codec, NULL) < 0 || !(frame = av_frame_alloc()) || !(pkt = av_packet_alloc())) {
		Java_com_ralrenia_FaacEncode_Destroy(env, self);
		return -1;
	}
	frame->format = ctx->sample_fmt;
	frame->nb_samples = ctx->frame_size;
	frame->sample_rate = rate;
	av_channel_layout_copy(&frame->ch_layout, &ctx->ch_layout);
	if (av_frame_get_buffer(frame, 0) < 0) {
		Java_com_ralrenia_FaacEncode_Destroy(env, self);
		return -1;
	}
	return 0;
}

// PCM bytes per call: one AAC frame of 16-bit samples.
JNIEXPORT jint JNICALL Java_com_ralrenia_FaacEncode_GetInputLen(JNIEnv *env, jobject self) {
	return ctx ? ctx->frame_size * ctx->ch_layout.nb_channels * 2 : 0;
}

JNIEXPORT jint JNICALL Java_com_ralrenia_FaacEncode_GetOutMaxLen(JNIEnv *env, jobject self) {
	return ctx ? 7 + 6144 / 8 * ctx->ch_layout.nb_channels * 2 : 0;
}

// Encodes one frame of PCM; returns the ADTS bytes written to out, 0 while the encoder still
// buffers its first frames.
JNIEXPORT jint JNICALL Java_com_ralrenia_FaacEncode_Encode(JNIEnv *env, jobject self, jbyteArray data,
		jint len, jbyteArray out) {
	if (!ctx || len > (*env)->GetArrayLength(env, data))
		return -1;
	int ch = ctx->ch_layout.nb_channels, n = len / 2 / ch, room = (*env)->GetArrayLength(env, out);
	if (n > frame->nb_samples)
		n = frame->nb_samples;
	if (av_frame_make_writable(frame) < 0)
		return -1;
	jbyte *in = (*env)->GetByteArrayElements(env, data, NULL);
	short *s = (short *) in;
	for (int c = 0; c < ch; c++) {
		float *p = (float *) frame->data[c];
		for (int i = 0; i < frame->nb_samples; i++)
			p[i] = i < n ? s[i * ch + c] / 32768.0f : 0;
	}
	(*env)->ReleaseByteArrayElements(env, data, in, JNI_ABORT);
	if (avcodec_send_frame(ctx, frame) < 0)
		return -1;
	int total = 0;
	while (avcodec_receive_packet(ctx, pkt) == 0) {
		int size = pkt->size + 7;
		if (total + size <= room) {
			jbyte h[7] = {(jbyte) 0xFF, (jbyte) 0xF1, (jbyte) (1 << 6 | rateIndex << 2 | ch >> 2),
					(jbyte) ((ch & 3) << 6 | size >> 11), (jbyte) (size >> 3), (jbyte) ((size & 7) << 5 | 0x1F),
					(jbyte) 0xFC};
			(*env)->SetByteArrayRegion(env, out, total, 7, h);
			(*env)->SetByteArrayRegion(env, out, total + 7, pkt->size, (jbyte *) pkt->data);
			total += size;
		}
		av_packet_unref(pkt);
	}
	return total;
}
