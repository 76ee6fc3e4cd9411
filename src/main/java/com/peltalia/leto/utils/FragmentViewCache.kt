/*
 * Stores Java-serialized objects as files under a viewCache folder in the app cache directory, one
 * file per key, and measures parcel sizes. Every read, write and delete goes through
 * createViewCacheFolderIfMissing, so the folder comes back after cleanUpViewCache removes it.
 * Serialization and read errors are sent to recordCrash instead of being thrown, so readers get
 * null.
 */
package com.peltalia.leto.utils

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

object FragmentViewCache {


    private const val VIEW_CACHE_DIR = "viewCache"

    private fun createViewCacheFolderIfMissing(context: Context): File {
        val viewCacheDirectory = File(context.cacheDir.absolutePath + File.separator + VIEW_CACHE_DIR)
        if (!viewCacheDirectory.exists()) viewCacheDirectory.mkdirs()

        return viewCacheDirectory
    }

    fun cleanUpViewCache(context: Context) {
        val viewCacheDirectory = createViewCacheFolderIfMissing(context)
        // Deletes the folder and its contents; the next cache call creates the folder again.
        viewCacheDirectory.deleteRecursively()
    }

    fun cleanViewCache(context: Context,key:String){
        val viewCacheDirectory = createViewCacheFolderIfMissing(context)
        val cacheFile = File(viewCacheDirectory,key)
        if (cacheFile.exists()) cacheFile.delete()
    }

    /**
     * Size in bytes of the parcelable as written into a fresh Parcel: 0 for null and -1 if writing
     * throws; the parcel is recycled in every case.
     */
    fun getParcelableSize(parcelable: Parcelable?): Int {
        if (parcelable == null) return 0
        val parcel = Parcel.obtain()
        return try {
            parcelable.writeToParcel(parcel, 0)
            parcel.dataSize()
        } catch (e: Exception) {
            -1 // ошибка записи
        } finally {
            parcel.recycle()
        }
    }

    /**
     * The same measurement for a whole Bundle, also printed to the debug console.
     */
    fun logBundleSize(bundle: Bundle):Int {
        val parcel = Parcel.obtain()
        return try {
            bundle.writeToParcel(parcel, 0)
            debugConsole("#123 bundle size ${parcel.dataSize()}")
            parcel.dataSize()
        } catch (e: Exception) {
            -1 // ошибка записи
        } finally {
            parcel.recycle()
        }
    }

    /**
     * Returns null when no file exists for the key or when reading fails. A readObject failure is
     * recorded without the key, while a failure to open the stream also records the key as a
     * breadcrumb.
     */
    fun <T: Parcelable> readViewCache(context: Context,key:String):T?{
        val viewCacheDirectory = createViewCacheFolderIfMissing(context)
        val cacheFile = File(viewCacheDirectory,key)
        try {
            if (!cacheFile.exists()) return null
            var answer:T? = null
            ObjectInputStream(FileInputStream(cacheFile)).use {
                answer = try {
                    it.readObject() as T
                } catch (e: Exception) {
                    recordCrash(e)
                    null
                }
            }
            return answer
        }catch (e: Exception){
            recordCrash(e)
            recordCrashBreadCrumb(key)
        }
        return null
    }

    @Throws(IOException::class)
    fun writeViewCache(context: Context,key:String,data: Any?){
        val viewCacheDirectory = createViewCacheFolderIfMissing(context)
        val cacheFile = File(viewCacheDirectory,key)
        // Deleting and recreating gives an empty file before writing, so a failed writeObject
        // leaves an empty or partial file, which readViewCache then returns as null.
        if (cacheFile.exists()) cacheFile.delete()
        cacheFile.createNewFile()
        try {
            ObjectOutputStream(FileOutputStream(cacheFile)).use {
                it.writeObject(data)
            }
        }catch (e: Exception){
            recordCrash(e)
            recordCrashBreadCrumb(key)
        }
    }
}
