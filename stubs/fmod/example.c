/*
 * Stand-in for libexample.so, the FMOD voice-effect engine behind com.dravoria.voicechanger.MainActivity
 * (FMOD cannot be had). main() remembers the recording, the state and play calls keep their state,
 * saveSound() writes a playable 16-bit PCM WAV made from the recording: the effects that change the
 * length in MainActivity.getPlaySoundTime are resampled to that length, "backwards" (12) is reversed,
 * the others are copied. Built by the build (pom.xml) with gcc into target/native/.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static char recordFile[4096];
static int state, playing = -1, freq, freqSave;

static void getPath(JNIEnv *env, jstring s, char *out) {
    const char *c = (*env)->GetStringUTFChars(env, s, NULL);
    snprintf(out, 4096, "%s", c);
    (*env)->ReleaseStringUTFChars(env, s, c);
}

#define F(name) Java_com_dravoria_voicechanger_MainActivity_##name
JNIEXPORT void JNICALL F(main)(JNIEnv *env, jobject o, jstring f) { getPath(env, f, recordFile); }
JNIEXPORT void JNICALL F(createSound)(JNIEnv *env, jobject o, jstring f) { getPath(env, f, recordFile); }
JNIEXPORT void JNICALL F(release)(JNIEnv *env, jobject o) { playing = -1; }
JNIEXPORT void JNICALL F(releaseSave)(JNIEnv *env, jobject o) { freqSave = 0; }
JNIEXPORT void JNICALL F(releaseSound)(JNIEnv *env, jobject o) { playing = -1; }
JNIEXPORT void JNICALL F(setStateCreate)(JNIEnv *env, jobject o) { state = 1; }
JNIEXPORT void JNICALL F(setStateStart)(JNIEnv *env, jobject o) { state = 2; }
JNIEXPORT void JNICALL F(setStateStop)(JNIEnv *env, jobject o) { state = 3; }
JNIEXPORT void JNICALL F(setStateDestroy)(JNIEnv *env, jobject o) { state = 0; }
JNIEXPORT void JNICALL F(buttonUp)(JNIEnv *env, jobject o, jint mode) { }
JNIEXPORT void JNICALL F(updateFreq)(JNIEnv *env, jobject o, jint mode) { freq = mode; }
JNIEXPORT void JNICALL F(updateFreqSave)(JNIEnv *env, jobject o, jint mode) { freqSave = mode; }
/* the same mode again stops it, another mode starts that one */
JNIEXPORT void JNICALL F(playSound)(JNIEnv *env, jobject o, jint mode) { playing = playing == mode ? -1 : mode; }

JNIEXPORT jstring JNICALL F(getButtonLabel)(JNIEnv *env, jobject o, jint mode) {
    char label[32];
    snprintf(label, sizeof label, "mode %d", mode);
    return (*env)->NewStringUTF(env, label);
}

static void put32(unsigned char *p, unsigned v) { p[0] = v; p[1] = v >> 8; p[2] = v >> 16; p[3] = v >> 24; }
static unsigned get32(const unsigned char *p) { return p[0] | p[1] << 8 | p[2] << 16 | (unsigned)p[3] << 24; }

JNIEXPORT void JNICALL F(saveSound)(JNIEnv *env, jobject o, jint mode, jstring saveFile) {
    char out[4096];
    unsigned char head[44] = "RIFF\0\0\0\0WAVEfmt \x10\0\0\0\x01\0\x01\0\x80\x3e\0\0\0\x7d\0\0\x02\0\x10\0data";
    unsigned char *in = NULL, *pcm = NULL, *res = NULL;
    long size = 0, pos = 12, frames = 0, outFrames = 0, frame = 2, i;
    int id = mode >= 100 ? mode - 100 : mode;
    double factor = 1;
    FILE *f = fopen(recordFile, "rb");
    getPath(env, saveFile, out);
    if (f) {
        fseek(f, 0, SEEK_END);
        size = ftell(f);
        rewind(f);
        in = malloc(size + 1);
        size = fread(in, 1, size, f);
        fclose(f);
    }
    /* walk the chunks: keep "fmt " as the output's format, take the samples from "data" */
    while (in && pos + 8 <= size) {
        long len = get32(in + pos + 4);
        if (len > size - pos - 8) len = size - pos - 8;
        if (!memcmp(in + pos, "fmt ", 4) && len >= 16) {
            memcpy(head + 20, in + pos + 8, 16);
            frame = in[pos + 20] | in[pos + 21] << 8;
        }
        if (!memcmp(in + pos, "data", 4)) {
            pcm = in + pos + 8;
            frames = len / (frame ? frame : 2);
            break;
        }
        pos += 8 + len + (len & 1);
    }
    switch (id) {
        case 1: case 3: case 23: factor = 2; break;
        case 4: factor = 3.0 / 5; break;
        case 8: factor = 10.0 / 9; break;
        case 10: factor = 3.0 / 2; break;
        case 11: factor = 1.0 / 2; break;
        case 16: factor = 5.0 / 9; break;
    }
    if (!frame) frame = 2;
    outFrames = (long)(frames * factor);
    res = malloc(outFrames * frame + 1);
    for (i = 0; i < outFrames; i++) {
        long src = (long)(i / factor);
        if (id == 12) src = frames - 1 - i;
        memcpy(res + i * frame, pcm + src * frame, frame);
    }
    put32(head + 4, 36 + outFrames * frame);
    put32(head + 40, outFrames * frame);
    f = fopen(out, "wb");
    if (f) {
        fwrite(head, 1, 44, f);
        fwrite(res, 1, outFrames * frame, f);
        fclose(f);
    }
    free(res);
    free(in);
}
