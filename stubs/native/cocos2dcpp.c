/*
 * Stand-in for libcocos2dcpp, the native game and the cocos2d-x engine: it implements NativeUtils'
 * three natives and reports each call through android.util.Log with the tag "cocos2dcpp".
 * No game runs here.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static void report(JNIEnv *env, const char *msg) {
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "cocos2dcpp"), (*env)->NewStringUTF(env, msg));
}

JNIEXPORT void JNICALL Java_com_brilevan_jni_NativeUtils_iapResultSuccess(JNIEnv *env, jclass cls, jint shopIndex) {
	char msg[40];
	snprintf(msg, sizeof msg, "iapResultSuccess %d", shopIndex);
	report(env, msg);
}

JNIEXPORT void JNICALL Java_com_brilevan_jni_NativeUtils_iapResultFailed(JNIEnv *env, jclass cls, jint shopIndex) {
	char msg[40];
	snprintf(msg, sizeof msg, "iapResultFailed %d", shopIndex);
	report(env, msg);
}

JNIEXPORT void JNICALL Java_com_brilevan_jni_NativeUtils_inputString(JNIEnv *env, jclass cls, jstring text) {
	const char *chars = (*env)->GetStringUTFChars(env, text, NULL);
	char *msg = malloc(strlen(chars) + sizeof "inputString ");
	sprintf(msg, "inputString %s", chars);
	report(env, msg);
	free(msg);
	(*env)->ReleaseStringUTFChars(env, text, chars);
}
