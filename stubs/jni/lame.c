// Stands in for the app's lame library (com.ralrenia.Lame): an MP3 encoder over Debian's
// libmp3lame. One encoder per process, as the Java class holds no handle.
// link: -lmp3lame
#include <jni.h>
#include <lame/lame.h>

static lame_global_flags *gf;

JNIEXPORT jint JNICALL Java_com_ralrenia_Lame_initializeEncoder(JNIEnv *env, jobject self,
		jint channels, jint rate) {
	if (gf)
		lame_close(gf);
	gf = lame_init();
	if (!gf)
		return -1;
	lame_set_num_channels(gf, channels);
	lame_set_in_samplerate(gf, rate);
	lame_set_out_samplerate(gf, rate);
	lame_set_mode(gf, channels == 1 ? MONO : JOINT_STEREO);
	if (lame_init_params(gf) < 0) {
		lame_close(gf);
		gf = NULL;
		return -1;
	}
	return 0;
}

// Returns the MP3 bytes written to mp3buf (0 while LAME buffers, <0 on error).
JNIEXPORT jint JNICALL Java_com_ralrenia_Lame_encode(JNIEnv *env, jobject self, jshortArray l,
		jshortArray r, jint samples, jbyteArray mp3buf, jint size) {
	if (!gf || samples > (*env)->GetArrayLength(env, l) || samples > (*env)->GetArrayLength(env, r)
			|| size > (*env)->GetArrayLength(env, mp3buf))
		return -1;
	jshort *pl = (*env)->GetShortArrayElements(env, l, NULL);
	jshort *pr = (*env)->GetShortArrayElements(env, r, NULL);
	jbyte *out = (*env)->GetByteArrayElements(env, mp3buf, NULL);
	int n = lame_encode_buffer(gf, pl, pr, samples, (unsigned char *) out, size);
	(*env)->ReleaseShortArrayElements(env, l, pl, JNI_ABORT);
	(*env)->ReleaseShortArrayElements(env, r, pr, JNI_ABORT);
	(*env)->ReleaseByteArrayElements(env, mp3buf, out, 0);
	return n;
}

JNIEXPORT jint JNICALL Java_com_ralrenia_Lame_closeEncoder(JNIEnv *env, jobject self) {
	if (gf)
		lame_close(gf);
	gf = NULL;
	return 0;
}
