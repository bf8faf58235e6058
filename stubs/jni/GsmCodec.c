// Stands in for the app's GsmCodec library (com.ralrenia.GSMCodec): GSM 06.10 full rate over
// Debian's libgsm. A handle is an index into a table of gsm states. Frames are 33 bytes for 160
// samples (320 bytes of 16-bit PCM).
// link: -lgsm
#include <jni.h>
#include <gsm.h>
#include <string.h>

#define SLOTS 16
static gsm slots[SLOTS];

static gsm slot(jint id) {
	return id >= 0 && id < SLOTS ? slots[id] : NULL;
}

JNIEXPORT jint JNICALL Java_com_ralrenia_GSMCodec_Init(JNIEnv *env, jobject self) {
	for (int i = 0; i < SLOTS; i++) {
		if (!slots[i]) {
			slots[i] = gsm_create();
			return slots[i] ? i : -1;
		}
	}
	return -1;
}

JNIEXPORT jint JNICALL Java_com_ralrenia_GSMCodec_Release(JNIEnv *env, jobject self, jint id) {
	gsm g = slot(id);
	if (!g)
		return -1;
	gsm_destroy(g);
	slots[id] = NULL;
	return 0;
}

// The last argument is the handle (the callers pass it there). Returns 1 when every whole
// 160-sample frame of pcm was encoded into gsm.
JNIEXPORT jint JNICALL Java_com_ralrenia_GSMCodec_EncodeAudioData(JNIEnv *env, jobject self,
		jbyteArray pcm, jint pcmSize, jbyteArray out, jint id) {
	gsm g = slot(id);
	if (!g)
		return -1;
	int frames = pcmSize / 320;
	if (frames * 33 > (*env)->GetArrayLength(env, out) || pcmSize > (*env)->GetArrayLength(env, pcm))
		return -1;
	jbyte *in = (*env)->GetByteArrayElements(env, pcm, NULL);
	jbyte *o = (*env)->GetByteArrayElements(env, out, NULL);
	gsm_signal s[160];
	for (int i = 0; i < frames; i++) {
		memcpy(s, in + i * 320, 320);
		gsm_encode(g, s, (gsm_byte *) o + i * 33);
	}
	(*env)->ReleaseByteArrayElements(env, pcm, in, JNI_ABORT);
	(*env)->ReleaseByteArrayElements(env, out, o, 0);
	return 1;
}

// The last argument is the handle. Returns the PCM bytes written (320 per 33-byte frame), as many
// whole frames as fit in pcm.
JNIEXPORT jint JNICALL Java_com_ralrenia_GSMCodec_DecodeAudioData(JNIEnv *env, jobject self,
		jbyteArray in, jint len, jbyteArray pcm, jint id) {
	gsm g = slot(id);
	if (!g || len > (*env)->GetArrayLength(env, in))
		return -1;
	int frames = len / 33, room = (*env)->GetArrayLength(env, pcm) / 320;
	if (frames > room)
		frames = room;
	jbyte *i8 = (*env)->GetByteArrayElements(env, in, NULL);
	jbyte *o = (*env)->GetByteArrayElements(env, pcm, NULL);
	gsm_signal s[160];
	int n = 0;
	for (int i = 0; i < frames; i++) {
		if (gsm_decode(g, (gsm_byte *) i8 + i * 33, s) < 0)
			break;
		memcpy(o + i * 320, s, 320);
		n += 320;
	}
	(*env)->ReleaseByteArrayElements(env, in, i8, JNI_ABORT);
	(*env)->ReleaseByteArrayElements(env, pcm, o, 0);
	return n;
}
