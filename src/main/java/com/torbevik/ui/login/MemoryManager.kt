/*
 * Measures RAM and internal and external storage, logs the figures in MB, and shows a cancelable
 * low-memory alert when the app's internal partition has less than MIN_MEMORY whole MB free.
 * validateDiscSpace is the entry point; the size getters query StatFs afresh on every read and
 * return bytes, and the external ones return 0 unless storage is mounted. The RAM helpers return
 * MB. Only the free space of the files directory decides the alert; every other value is only
 * logged.
 */
package com.torbevik.ui.login

import android.app.ActivityManager
import android.content.Context
import android.os.Environment
import android.os.StatFs
import com.torbevik.R
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.router.IActionDispatcher
import java.io.File
import java.text.DecimalFormat

class MemoryManager(val context: Context, var dispatcher: IActionDispatcher) {

    companion object {
        /**
         * Compared against whole MB, so 5 means the alert shows when free space truncates to 0
         * through 4 MB.
         */
        val MIN_MEMORY = 5  //MIN_MEMORY its in MB
    }

    fun validateDiscSpace() {
        val totalRamMemorySize: Long = totalRamMemorySize()
        val freeRamMemorySize: Long = freeRamMemorySize()
        val totalExternalMemorySize: Long = this.totalExternalMemorySize
        // Integer division truncates: 5_767_168 bytes (5.5 MB) becomes 5.
        val mbOfExternalStorageTotal = totalExternalMemorySize / (1024 * 1024)
        val mbOfExternalStorageAvailable = availableExternalMemorySize / (1024 * 1024)
        val mbOfInternalStorageTotal = totalInternalMemorySize / (1024 * 1024)
        val mbOfInternalStorageAvailable = availableInternalMemorySize / (1024 * 1024)
        // File.freeSpace counts unallocated bytes on the partition holding the app's files
        // directory, which can exceed what the app may actually write; this value, not
        // availableInternalMemorySize, drives the alert.
        val freeMbInternalAvail = File(context.filesDir.absoluteFile.toString()).freeSpace  / (1024 * 1024)
        val freeMbExternalAvail = Environment.getExternalStorageDirectory().freeSpace  / (1024 * 1024)


        TytoLogger.d(TytoModule.TytoModuleGeneral, "MemoryManager-freeBytesInternal-${returnToDecimalPlaces(freeMbInternalAvail )} freeBytesExternal-${returnToDecimalPlaces(freeMbExternalAvail)}")
        // Used RAM is total minus available, both already in MB from the helpers below.
        TytoLogger.d(TytoModule.TytoModuleGeneral, "MemoryManager-totalRamValue-${returnToDecimalPlaces(totalRamMemorySize)} freeRamValue-${returnToDecimalPlaces(freeRamMemorySize)} usedRamValue-${ returnToDecimalPlaces(totalRamMemorySize-freeRamMemorySize)}")
        TytoLogger.d(TytoModule.TytoModuleGeneral, "MemoryManager-totalExternalMemorySize-${returnToDecimalPlaces(mbOfExternalStorageTotal)} availableExternalMemorySize-${returnToDecimalPlaces(mbOfExternalStorageAvailable)} usedExternalMemorySize-${returnToDecimalPlaces(mbOfExternalStorageTotal - mbOfExternalStorageAvailable) }")
        TytoLogger.d(TytoModule.TytoModuleGeneral, "MemoryManager-totalInternalMemorySize-${returnToDecimalPlaces(mbOfInternalStorageTotal)} availableInternalMemorySize-${returnToDecimalPlaces(mbOfInternalStorageAvailable)} usedInternal-${returnToDecimalPlaces(mbOfInternalStorageTotal - mbOfInternalStorageAvailable) }")


        // Range 0..4 MB. For example, 4 MB free shows the alert. Below 1 MB, including 900_000
        // bytes, truncates to 0, which also shows the alert.
        if (freeMbInternalAvail in 0..MIN_MEMORY-1) {
            showUserAlert()
        }
    }



    private fun showUserAlert() {
        // Builds a dialog with title, message and an OK button whose action is the dismiss URL,
        // marks it cancelable, and dispatches the prepared result through the dispatcher.
        val data = DialogUrlBuilder("tyto://general/status") {}
                .message(R.string.dialog_msg_low_memory)
                .title(R.string.dialog_msg_low_memory_title)
                .positiveButton(R.string.KEY_OK, { "tyto://general/dismiss" })
                .asCancelable()
                .prepare()
        dispatcher.dispatchUrl(data)
    }

    /**
     * "#.00" on a whole number always adds two zero decimals: 1234 gives "1234.00", while 0 gives
     * ".00" because '#' drops the leading zero; the separator follows the default locale.
     */
    private fun returnToDecimalPlaces(values: Long): String {
        return DecimalFormat("#.00").format(values)
    }

    /**
     * Bytes as block count times block size, e.g. 1_000_000 blocks of 4096 bytes give
     * 4_096_000_000; 0 when external storage is not mounted.
     */
    val totalExternalMemorySize: Long
        get() {
            if (externalMemoryAvailable()) {
                val path = Environment.getExternalStorageDirectory()
                val stat = StatFs(
                    path.path
                )
                val blockSize = stat.blockSizeLong
                val totalBlocks = stat.blockCountLong
                return totalBlocks * blockSize
            } else {
                return 0
            }
        }

    /**
     * Uses available blocks, the ones apps may use, rather than all free blocks, so it can be
     * lower than freeSpace.
     */
    val availableExternalMemorySize: Long
        get() {
            if (externalMemoryAvailable()) {
                val path = Environment.getExternalStorageDirectory()
                val stat = StatFs(
                    path.path
                )
                val blockSize = stat.blockSizeLong
                val availableBlocks = stat.availableBlocksLong
                return availableBlocks * blockSize
            } else {
                return 0
            }
        }

    /**
     * Only MEDIA_MOUNTED counts; a read-only mount or any other state reads as unavailable.
     */
    fun externalMemoryAvailable(): Boolean {
        return Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
    }


    /**
     * The data partition is always present, so no mount check is made here.
     */
    val availableInternalMemorySize: Long
        get() {
            val path = Environment.getDataDirectory()
            val stat = StatFs(path.path)
            val blockSize = stat.blockSizeLong
            val availableBlocks = stat.availableBlocksLong
            return availableBlocks * blockSize
        }

    val totalInternalMemorySize: Long
        get() {
            val path = Environment.getDataDirectory()
            val stat = StatFs(path.path)
            val blockSize = stat.blockSizeLong
            val totalBlocks = stat.blockCountLong
            return totalBlocks * blockSize
        }

    /**
     * Each call fills a new MemoryInfo from the system service; availMem bytes divided by 1048576
     * give whole MB, truncated.
     */
    fun freeRamMemorySize(): Long {
        val mi = ActivityManager.MemoryInfo()
        val activityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        activityManager.getMemoryInfo(mi)
        return mi.availMem / 1048576L
    }

    /**
     * Same query as freeRamMemorySize, but reads totalMem, the device's total RAM, in truncated
     * MB.
     */
    fun totalRamMemorySize(): Long {
        val mi = ActivityManager.MemoryInfo()
        val activityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        activityManager.getMemoryInfo(mi)
        return mi.totalMem / 1048576L
    }

}
