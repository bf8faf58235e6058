// The AAC sampling-frequency index of a sample rate (ISO 14496-3): 0 for 96000 ... 12 for 7350,
// and 12 for a rate not in the table. Shared by the FaacDecoder and FaacEncode shims.
static int aac_rate_index(int rate) {
	static const int rates[] = {96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000,
			12000, 11025, 8000, 7350};
	int i = 0;
	while (i < 12 && rates[i] != rate)
		i++;
	return i;
}
