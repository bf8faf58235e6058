// Stands in for the app's mad library (com.ralrenia.MP3Decoder): an MP3 decoder over Debian's
// libmad. AddMP3Data queues input, StartDecode runs the decode loop on the caller's thread until
// Release, GetPcmData hands out the 16-bit PCM made so far. One decoder per process.
// Linked to libmad.so.0 by file name: this shim is itself called libmad.so.
// link: -l:libmad.so.0 -lpthread
#include <jni.h>
#include <mad.h>
#include <pthread.h>
#include <stdlib.h>
#include <string.h>

typedef struct {
	unsigned char *data;
	int len, cap;
} queue;

typedef struct {
	queue in, out;
} decoder;

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static pthread_cond_t more = PTHREAD_COND_INITIALIZER;
static decoder *cur;

static void push(queue *q, const void *p, int n) {
	if (q->len + n > q->cap) {
		q->cap = (q->len + n) * 2;
		q->data = realloc(q->data, q->cap);
	}
	memcpy(q->data + q->len, p, n);
	q->len += n;
}

static void drop(queue *q, int n) {
	memmove(q->data, q->data + n, q->len - n);
	q->len -= n;
}

static void release(decoder *d) {
	free(d->in.data);
	free(d->out.data);
	free(d);
}

JNIEXPORT jint JNICALL Java_com_ralrenia_MP3Decoder_Init(JNIEnv *env, jobject self) {
	pthread_mutex_lock(&lock);
	pthread_cond_broadcast(&more);
	cur = calloc(1, sizeof(decoder));
	pthread_mutex_unlock(&lock);
	return 0;
}

JNIEXPORT jint JNICALL Java_com_ralrenia_MP3Decoder_AddMP3Data(JNIEnv *env, jobject self, jbyteArray data,
		jint len) {
	if (len <= 0 || len > (*env)->GetArrayLength(env, data))
		return -1;
	jbyte *p = (*env)->GetByteArrayElements(env, data, NULL);
	pthread_mutex_lock(&lock);
	if (cur) {
		push(&cur->in, p, len);
		pthread_cond_broadcast(&more);
	}
	pthread_mutex_unlock(&lock);
	(*env)->ReleaseByteArrayElements(env, data, p, JNI_ABORT);
	return cur ? len : -1;
}

static short sample(mad_fixed_t v) {
	if (v >= MAD_F_ONE)
		return 32767;
	if (v <= -MAD_F_ONE)
		return -32768;
	return v >> (MAD_F_FRACBITS - 15);
}

// Blocks until Release: decodes the queued MP3 frames as they come.
JNIEXPORT jint JNICALL Java_com_ralrenia_MP3Decoder_StartDecode(JNIEnv *env, jobject self) {
	pthread_mutex_lock(&lock);
	decoder *d = cur;
	if (!d) {
		pthread_mutex_unlock(&lock);
		return -1;
	}
	struct mad_stream stream;
	struct mad_frame frame;
	struct mad_synth synth;
	mad_stream_init(&stream);
	mad_frame_init(&frame);
	mad_synth_init(&synth);
	unsigned char buf[16384 + MAD_BUFFER_GUARD];
	short pcm[1152 * 2];
	int have = 0;
	// Runs while d is the current decoder: Init replaces it, Release clears it.
	while (cur == d) {
		int n = d->in.len < 16384 - have ? d->in.len : 16384 - have;
		if (n == 0) {
			pthread_cond_wait(&more, &lock);
			continue;
		}
		memcpy(buf + have, d->in.data, n);
		drop(&d->in, n);
		have += n;
		pthread_mutex_unlock(&lock);
		mad_stream_buffer(&stream, buf, have);
		for (;;) {
			if (mad_frame_decode(&frame, &stream) < 0) {
				if (MAD_RECOVERABLE(stream.error))
					continue;
				break;
			}
			mad_synth_frame(&synth, &frame);
			int ch = synth.pcm.channels, len = synth.pcm.length;
			for (int i = 0; i < len; i++)
				for (int c = 0; c < ch; c++)
					pcm[i * ch + c] = sample(synth.pcm.samples[c][i]);
			pthread_mutex_lock(&lock);
			push(&d->out, pcm, len * ch * 2);
			pthread_mutex_unlock(&lock);
		}
		// Keeps the unfinished frame for the next pass (all of a full buffer that holds none).
		have = stream.next_frame ? (int) (stream.bufend - stream.next_frame) : 0;
		if (have >= 16384)
			have = 0;
		memmove(buf, stream.next_frame, have);
		pthread_mutex_lock(&lock);
	}
	mad_synth_finish(&synth);
	mad_frame_finish(&frame);
	mad_stream_finish(&stream);
	pthread_mutex_unlock(&lock);
	release(d);
	return 0;
}

// Copies at most pcm.length bytes of decoded PCM; returns how many (0 when none is ready).
JNIEXPORT jint JNICALL Java_com_ralrenia_MP3Decoder_GetPcmData(JNIEnv *env, jobject self, jbyteArray pcm) {
	int n = 0;
	pthread_mutex_lock(&lock);
	if (cur) {
		n = cur->out.len < (*env)->GetArrayLength(env, pcm) ? cur->out.len : (*env)->GetArrayLength(env, pcm);
		n &= ~1;
		if (n > 0) {
			(*env)->SetByteArrayRegion(env, pcm, 0, n, (jbyte *) cur->out.data);
			drop(&cur->out, n);
		}
	}
	pthread_mutex_unlock(&lock);
	return n;
}

// Ends StartDecode's loop; the decoding thread frees the decoder as it leaves.
JNIEXPORT jint JNICALL Java_com_ralrenia_MP3Decoder_Release(JNIEnv *env, jobject self) {
	pthread_mutex_lock(&lock);
	cur = NULL;
	pthread_cond_broadcast(&more);
	pthread_mutex_unlock(&lock);
	return 0;
}
