/*
 * Stand-in for the MedM device kit's native library medmdevicekit, which can't be had. MedMDeviceKit loads it with
 * System.loadLibrary("medmdevicekit"), so the build compiles this file to libmedmdevicekit.so for the machine it runs
 * on. It holds the kit's licence call alone, and that call refuses every key: MedMDeviceKit.init then throws
 * InvalidLicenseKeyException and the app handles a refused licence as it does on a device. Nothing passes it.
 */
#include <jni.h>

JNIEXPORT jboolean JNICALL
Java_com_belsavex_devicekit_MedMDeviceKit_setLicenseKeyN(JNIEnv *env, jclass kit, jstring key, jstring packageName)
{
    return JNI_FALSE;
}
