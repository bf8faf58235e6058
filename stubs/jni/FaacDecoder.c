// Stands in for the app's FaacDecoder library (com.ralrenia.AacDecoder): an AAC decoder over
// Debian's libfaad (FAAD2), giving 16-bit PCM. One decoder per process (the Java class holds no
// handle). ADTS input configures itself; raw AAC-LC frames are configured from the sample rate
// and channel count the caller passes as the last two arguments.
// link: -lfaad
#include <jni.h>
#include <neaacdec.h>
#include "aac_rates.h"

static NeAACDecHandle dec;
static int configured;
static unsigned long rate;
static unsigned char channels;

JNIEXPORT jint JNICALL Java_com_ralrenia_AacDecoder_Init(JNIEnv *env, jobject self) {
	if (dec)
		NeAACDecClose(dec);
	dec = NeAACDecOpen();
	if (!dec)
		return 0;
	NeAACDecConfigurationPtr conf = NeAACDecGetCurrentConfiguration(dec);
	conf->outputFormat = FAAD_FMT_16BIT;
	conf->dontUpSampleImplicitSBR = 1;
	NeAACDecSetConfiguration(dec, conf);
	configured = 0;
	rate = 0;
	channels = 0;
	return 1;
}

JNIEXPORT jint JNICALL Java_com_ralrenia_AacDecoder_GetSamplerates(JNIEnv *env, jobject self) {
	return rate;
}

JNIEXPORT jint JNICALL Java_com_ralrenia_AacDecoder_GetChannels(JNIEnv *env, jobject self) {
	return channels;
}

static int configure(unsigned char *in, int len, int sampleRate, int chans) {
	if (len >= 2 && in[0] == 0xFF && (in[1] & 0xF6) == 0xF0)
		return NeAACDecInit(dec, in, len, &rate, &channels) >= 0;
	int idx = aac_rate_index(sampleRate);
	unsigned char asc[2] = {(unsigned char) (2 << 3 | idx >> 1), (unsigned char) ((idx & 1) << 7 | chans << 3)};
	return NeAACDecInit2(dec, asc, 2, &rate, &channels) == 0;
}

// Returns the PCM bytes written to out (0 when the frame gave none, <0 on error).
JNIEXPORT jint JNICALL Java_com_ralrenia_AacDecoder_Decode(JNIEnv *env, jobject self, jbyteArray data,
		jint len, jbyteArray out, jint sampleRate, jint chans) {
	if (!dec || len <= 0 || len > (*env)->GetArrayLength(env, data))
		return -1;
	jbyte *in = (*env)->GetByteArrayElements(env, data, NULL);
	int n = -1;
	if (configured || (configured = configure((unsigned char *) in, len, sampleRate, chans))) {
		NeAACDecFrameInfo info;
		void *pcm = NeAACDecDecode(dec, &info, (unsigned char *) in, len);
		if (info.error == 0) {
			n = info.samples * 2;
			if (n > (*env)->GetArrayLength(env, out))
				n = (*env)->GetArrayLength(env, out);
			if (n > 0)
				(*env)->SetByteArrayRegion(env, out, 0, n, (jbyte *) pcm);
			if (info.samplerate)
				rate = info.samplerate;
			if (info.channels)
				channels = info.channels;
		}
	}
	(*env)->ReleaseByteArrayElements(env, data, in, JNI_ABORT);
	return n;
}
