// Stand-in for the app's native H.264 decoder library H264Android (com.ralrenia.h264Decoder):
// a JNI shim over FFmpeg's libavcodec (H.264) and libswscale (YUV to RGB565).
// link: -lavcodec -lswscale -lavutil
#include <jni.h>
#include <libavcodec/avcodec.h>
#include <libswscale/swscale.h>
#include <libavutil/log.h>

#define MAX_DECODERS 16

typedef struct {
	AVCodecContext *ctx;
	AVFrame *frame;
	AVPacket *packet;
	struct SwsContext *sws;
} Decoder;

static Decoder decoders[MAX_DECODERS];

static void release(Decoder *d) {
	sws_freeContext(d->sws);
	av_packet_free(&d->packet);
	av_frame_free(&d->frame);
	avcodec_free_context(&d->ctx);
	d->sws = NULL;
}

// Returns a handle (>= 0), or -1 when no decoder could be opened.
JNIEXPORT jint JNICALL Java_com_ralrenia_h264Decoder_InitDecoder(JNIEnv *env, jobject self) {
	const AVCodec *codec = avcodec_find_decoder(AV_CODEC_ID_H264);
	av_log_set_level(AV_LOG_ERROR);
	for (int i = 0; codec && i < MAX_DECODERS; i++) {
		Decoder *d = &decoders[i];
		if (d->ctx) {
			continue;
		}
		d->ctx = avcodec_alloc_context3(codec);
		d->ctx->thread_count = 1;
		d->ctx->flags |= AV_CODEC_FLAG_LOW_DELAY;
		d->frame = av_frame_alloc();
		d->packet = av_packet_alloc();
		if (avcodec_open2(d->ctx, codec, NULL) < 0 || !d->frame || !d->packet) {
			release(d);
			return -1;
		}
		return i;
	}
	return -1;
}

// The open decoder of a handle, or NULL.
static Decoder *open_decoder(jint handle) {
	return handle >= 0 && handle < MAX_DECODERS && decoders[handle].ctx ? &decoders[handle] : NULL;
}

JNIEXPORT jint JNICALL Java_com_ralrenia_h264Decoder_UninitDecoder(JNIEnv *env, jobject self, jint handle) {
	Decoder *d = open_decoder(handle);
	if (!d) {
		return -1;
	}
	release(d);
	return 0;
}

// Decodes nal[0..size) (Annex B, one frame). The callers pass different values as the fourth and
// fifth arguments and the decoder handle as the last one (named Timeout). On a picture, writes its
// width and height to outPara[0] and [1] and returns width*height*2 bytes of RGB565 (as Android's
// Bitmap.Config.RGB_565 holds them); otherwise returns null.
JNIEXPORT jbyteArray JNICALL Java_com_ralrenia_h264Decoder_DecoderNal(JNIEnv *env, jobject self,
		jbyteArray nal, jint size, jintArray outPara, jint inWidth, jint inHeight, jint handle) {
	Decoder *d = open_decoder(handle);
	if (!d || nal == NULL) {
		return NULL;
	}
	jsize length = (*env)->GetArrayLength(env, nal);
	if (size <= 0 || size > length) {
		size = length;
	}
	if (av_new_packet(d->packet, size) < 0) {
		return NULL;
	}
	(*env)->GetByteArrayRegion(env, nal, 0, size, (jbyte *) d->packet->data);
	int sent = avcodec_send_packet(d->ctx, d->packet);
	av_packet_unref(d->packet);
	if (sent < 0 || avcodec_receive_frame(d->ctx, d->frame) < 0) {
		return NULL;
	}
	int w = d->frame->width, h = d->frame->height;
	d->sws = sws_getCachedContext(d->sws, w, h, d->frame->format, w, h, AV_PIX_FMT_RGB565LE,
			SWS_POINT, NULL, NULL, NULL);
	jbyteArray out = d->sws ? (*env)->NewByteArray(env, w * h * 2) : NULL;
	if (out == NULL) {
		av_frame_unref(d->frame);
		return NULL;
	}
	jbyte *pixels = (*env)->GetByteArrayElements(env, out, NULL);
	uint8_t *dst[4] = { (uint8_t *) pixels };
	int dstStride[4] = { w * 2 };
	sws_scale(d->sws, (const uint8_t * const *) d->frame->data, d->frame->linesize, 0, h, dst, dstStride);
	(*env)->ReleaseByteArrayElements(env, out, pixels, 0);
	av_frame_unref(d->frame);
	if (outPara != NULL && (*env)->GetArrayLength(env, outPara) >= 2) {
		jint dims[2] = { w, h };
		(*env)->SetIntArrayRegion(env, outPara, 0, 2, dims);
	}
	return out;
}
