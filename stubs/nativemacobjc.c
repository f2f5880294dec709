/*
 * Stand-in for the native library nativemacobjc (macOS Cocoa, not available here):
 * the JNI methods of com.mathworks.util.NativeMacObjC. Its dialogs show nothing: they
 * answer like a dialog that is accepted when the proposed path exists and cancelled
 * when it does not. The system colours come from a small fixed table.
 */
#include <jni.h>
#include <string.h>
#include <sys/stat.h>

/* Calls the dialog object's panelDidEnd(String, int, boolean) as the dialog ends. */
static void answerDialog(JNIEnv *env, jstring path, jobject dialog)
{
    const char *cpath = (*env)->GetStringUTFChars(env, path, NULL);
    struct stat st;
    int exists = stat(cpath, &st) == 0;
    (*env)->ReleaseStringUTFChars(env, path, cpath);

    jclass cls = (*env)->GetObjectClass(env, dialog);
    jmethodID panelDidEnd = (*env)->GetMethodID(env, cls, "panelDidEnd", "(Ljava/lang/String;IZ)V");
    if (panelDidEnd == NULL) {
        return;
    }
    (*env)->CallVoidMethod(env, dialog, panelDidEnd, exists ? path : NULL,
                           exists ? 1 : 0, exists ? JNI_TRUE : JNI_FALSE);
}

JNIEXPORT void JNICALL
Java_com_mathworks_util_NativeMacObjC_ShowNativeMacOpenDialog(JNIEnv *env, jclass cls,
        jstring dirToLookIn, jstring title, jstring fileTypes, jobject attachedFrame,
        jobject fileOpener, jboolean allowMultipleSelection, jboolean canChooseDirectories,
        jstring acceptedButtonStr)
{
    answerDialog(env, dirToLookIn, fileOpener);
}

JNIEXPORT void JNICALL
Java_com_mathworks_util_NativeMacObjC_ShowNativeMacSaveDialog(JNIEnv *env, jclass cls,
        jstring dirToLookIn, jstring title, jstring fileTypes, jobject attachedFrame,
        jobject fileSaver, jstring acceptedButtonStr)
{
    answerDialog(env, dirToLookIn, fileSaver);
}

/* A fixed control tint. */
JNIEXPORT jint JNICALL
Java_com_mathworks_util_NativeMacObjC_getMacControlTint(JNIEnv *env, jclass cls)
{
    return 1;
}

JNIEXPORT void JNICALL
Java_com_mathworks_util_NativeMacObjC_macActivateIgnoringOtherApps(JNIEnv *env, jclass cls)
{
    /* there is no application to bring forward */
}

/* True for an existing folder whose name ends in ".app". */
JNIEXPORT jboolean JNICALL
Java_com_mathworks_util_NativeMacObjC_isPackage(JNIEnv *env, jclass cls, jstring path)
{
    const char *cpath = (*env)->GetStringUTFChars(env, path, NULL);
    struct stat st;
    size_t len = strlen(cpath);
    jboolean result = len > 4 && strcmp(cpath + len - 4, ".app") == 0
        && stat(cpath, &st) == 0 && S_ISDIR(st.st_mode);
    (*env)->ReleaseStringUTFChars(env, path, cpath);
    return result;
}

static const struct {
    const char *name;
    float red, green, blue;
} sSystemColors[] = {
    { "selectedTextBackgroundColor", 0.70f, 0.84f, 1.00f },
    { "selectedMenuItemColor",       0.22f, 0.46f, 0.84f },
    { "selectedKnobColor",           0.45f, 0.45f, 0.45f },
    { "shadowColor",                 0.00f, 0.00f, 0.00f },
};

/* One component of a system colour from the table, 0 for an unknown colour or component. */
JNIEXPORT jfloat JNICALL
Java_com_mathworks_util_NativeMacObjC_componentColorFromSystemColor(JNIEnv *env, jclass cls,
        jstring colorString, jstring componentKey)
{
    const char *color = (*env)->GetStringUTFChars(env, colorString, NULL);
    const char *component = (*env)->GetStringUTFChars(env, componentKey, NULL);
    float value = 0.0f;
    size_t i;
    for (i = 0; i < sizeof(sSystemColors) / sizeof(sSystemColors[0]); i++) {
        if (strcmp(color, sSystemColors[i].name) == 0) {
            if (strcmp(component, "redComponent") == 0) {
                value = sSystemColors[i].red;
            } else if (strcmp(component, "greenComponent") == 0) {
                value = sSystemColors[i].green;
            } else if (strcmp(component, "blueComponent") == 0) {
                value = sSystemColors[i].blue;
            }
        }
    }
    (*env)->ReleaseStringUTFChars(env, colorString, color);
    (*env)->ReleaseStringUTFChars(env, componentKey, component);
    return value;
}
