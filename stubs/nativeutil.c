/*
 * Stand-in for MATLAB's native library nativeutil (not available here): the JNI
 * methods of com.mathworks.util.NativeUtil, answered from the C library.
 */
#include <jni.h>
#include <langinfo.h>
#include <locale.h>
#include <unistd.h>

/* The codeset of the process's locale. */
JNIEXPORT jstring JNICALL
Java_com_mathworks_util_NativeUtil_nativeGetCharEncoding(JNIEnv *env, jclass cls)
{
    setlocale(LC_CTYPE, "");
    return (*env)->NewStringUTF(env, nl_langinfo(CODESET));
}

/* The number of processors online. */
JNIEXPORT jint JNICALL
Java_com_mathworks_util_NativeUtil_nativeGetNumberOfProcessors(JNIEnv *env, jclass cls)
{
    return (jint) sysconf(_SC_NPROCESSORS_ONLN);
}
