// Stand-in for H264Android_NEON, the build com.ralrenia.h264Decoder loads when /proc/cpuinfo lists
// "neon": the same shim as H264Android.c.
// link: -lavcodec -lswscale -lavutil
#include "H264Android.c"
