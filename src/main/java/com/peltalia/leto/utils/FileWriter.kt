/*
 * Queues file writes and performs them on a background thread, while reads are served from an
 * in-memory copy of the latest queued content. addWriteOperation pushes onto a shared stack,
 * caches the data and starts the loop. The main loop thread pops one operation every 50 ms, writes
 * it through safeWriteToFile, and pushes it back if the write fails. A watcher thread checks every
 * 100 ms and restarts the main loop after an error or when that thread has died, until stopLoop
 * sets HALT. For .json paths, content is checked as JSON and the previous file is backed up before
 * writing; reads fall back to that backup when the file does not parse.
 */
package com.peltalia.leto.utils

import com.google.gson.JsonParser
import com.google.gson.stream.JsonReader
import java.io.File
import java.io.StringReader
import java.util.Stack
import java.util.concurrent.ConcurrentHashMap

object FileWriter {
    /**
     * Worker thread that drains the queue; runLoop replaces it on every restart.
     */
    private var mainLoop: Thread? = null
    /**
     * Shared between threads: IDLE keeps the main loop running, ERROR makes the watcher restart
     * it, and HALT ends both threads.
     */
    private var state: FileWriterState = FileWriterState.HALT

    /**
     * LIFO, so the most recently added operation is written first; every access is synchronized on
     * this stack.
     */
    private val writeOperations = Stack<FileData>()
    /**
     * Latest content per path as passed to addWriteOperation; readFile answers from here before
     * touching disk.
     */
    private val fileContent = ConcurrentHashMap<String, String>()

    private const val debugLogs = false

    private fun log(text:String) {
        if (debugLogs) debugConsole("FW: $text")
    }

    /**
     * Pops at most one operation per call, and the lock is held only for the pop, so the disk
     * write does not block addWriteOperation.
     */
    private fun processNextOperation() {
        try {
            val operation = synchronized(writeOperations) {
                if (writeOperations.isNotEmpty()) {
                    writeOperations.pop()
                } else null
            }
            operation?.let {
                val success = safeWriteToFile(it.path, it.data ?: "")
                if (success) {
                    log("Successfully processed: ${it.path}")
                } else {
                    // вернуть операцию в стек
                    synchronized(writeOperations) {
                        writeOperations.push(it)
                    }
                }
            }
        } catch (e: Exception) {
            // An exception outside the write itself sets ERROR, which ends the main loop's while
            // condition and lets the watcher start a fresh loop.
            state = FileWriterState.ERROR
            recordCrash(e)
            log("Error processing operation: ${e.message}")
        }
    }
    /**
     * Supervisor loop that exits only once state becomes HALT.
     */
    private val watcherTask = Runnable {
        while (state != FileWriterState.HALT) {
            if (state == FileWriterState.ERROR || mainLoop?.isAlive != true) {
                restartLoop()
            }
            Thread.sleep(100)
        }
    }

    private var watcherThread = Thread(watcherTask)

    /**
     * Shares the object lock with startLoop and initLooper, so two callers cannot each create a
     * main loop at the same time.
     */
    @Synchronized
    private fun restartLoop() {
        mainLoop?.interrupt()
        // Resetting to IDLE must happen before runLoop, otherwise the new thread would see ERROR
        // and exit at once.
        if (state == FileWriterState.ERROR) state = FileWriterState.IDLE
        runLoop()
    }
    private fun runLoop() {
        try {
            mainLoop = Thread {
                // An interrupt from restartLoop makes Thread.sleep throw InterruptedException,
                // which ends the old thread.
                while (state == FileWriterState.IDLE) {
                    processNextOperation()
                    Thread.sleep(50)
                }
                if (state == FileWriterState.HALT)
                    log("Loop Stopped")
            }.apply {
                name = "FileWriter-MainLoop"
                start()
            }

            // A Thread can be started only once, so a finished watcher is replaced by a new one
            // and the watcher is started only when it is not already running.
            if (watcherThread.state == Thread.State.TERMINATED) watcherThread = Thread(watcherTask)
            watcherThread.apply {
                name = "FileWriter-Watcher"
                if (!isAlive) start()
            }
        } catch (e: Exception) {
            state = FileWriterState.ERROR
            recordCrash(e)
            log("Error in runLoop: ${e.message}")
        }
    }


    /**
     * Writes through a .tmp file that is then renamed onto the target; it returns false only when
     * an exception escapes, which makes the caller requeue the operation.
     */
    private fun safeWriteToFile(filePath: String, content: String): Boolean {
        return try {
            val file = File(filePath)
            file.parentFile?.mkdirs()

            // Проверка JSON
            if (filePath.endsWith(".json")) {
                try {
                    // A lenient reader skips one value: {"a":1} passes, while {"a": throws at end
                    // of input.
                    val reader = JsonReader(StringReader(content)).apply { isLenient = true }
                    reader.skipValue() // проверка на валидность
                    reader.close()
                } catch (e: Exception) {
                    log("Invalid JSON, skipping write to $filePath")
                    recordCrash(e)
                    // Returning true makes processNextOperation treat invalid data as done, so it
                    // is dropped rather than requeued forever.
                    return true
                }

                // Резервная копия
                if (file.exists()) {
                    // The backup is taken only after the new content passes validation, so .bak
                    // holds what was on disk before that valid write.
                    file.copyTo(File("$filePath.bak"), overwrite = true)
                }
            }

            // Атомарная запись через временный файл
            val tmpFile = File("$filePath.tmp")
            tmpFile.writeText(content)
            tmpFile.renameTo(file)
            true
        } catch (e: Exception) {
            recordCrash(e)
            log("Error writing to $filePath: ${e.message}")
            false
        }
    }

    /**
     * The cache is updated under the same lock as the queue, so readFile returns the new content
     * before the write reaches disk.
     */
    fun addWriteOperation(operation: FileData) {
        synchronized(writeOperations) {
            // An older write of the same path still queued would land after this one: it is dropped.
            writeOperations.removeAll { it.path == operation.path }
            writeOperations.push(operation)
            fileContent.remove(operation.path)
            fileContent[operation.path] = operation.data ?: ""
        }
        // Starts the loop only if no main loop thread is alive.
        startLoop()
        log("Added write operation for ${operation.path}")
    }

    /**
     * Unlike startLoop, this sets IDLE even while the loop is alive, which clears ERROR or HALT.
     */
    @Synchronized
    fun initLooper() {
        state = FileWriterState.IDLE
        if (mainLoop?.isAlive != true) runLoop()
    }

    /**
     * Returns cached content, otherwise file content; it returns null for a missing file or a read
     * error. Unparseable .json content is replaced by a parseable .bak, both on disk and in the
     * result; otherwise the content is returned as read.
     */
    fun readFile(filePath: String): String? { return try {
        // 1. Сначала проверяем кэш
        fileContent[filePath]?.let {
            return it
        }

        // 2. Проверяем существование файла
        val file = File(filePath).takeIf { it.exists() } ?: run {
            log("File not found: $filePath")
            return null
        }

        // 3. Если файла нет в кэше — читаем с диска
        val content = synchronized(fileContent) { fileContent[filePath] } ?: file.readText()

        // 4. Валидация JSON + автоматическое восстановление
        if (filePath.endsWith(".json") && content != null) {
            try {
                JsonParser.parseString(content) // если битый — exception
            } catch (_: Exception) {
                log("Corrupted JSON detected in $filePath, trying backup")
                val backupFile = File("$filePath.bak")
                if (backupFile.exists()) {
                    val backupContent = backupFile.readText()
                    try {
                        JsonParser.parseString(backupContent) // backup тоже проверяем
                        // Writes directly rather than through the queue, and fileContent is not
                        // updated here.
                        file.writeText(backupContent)
                        log("Restored from backup: $filePath")
                        return backupContent
                    } catch (_: Exception) {
                        log("Backup also corrupted: $filePath")
                    }
                }
            }
        }

        content
    } catch (e: Exception) {
        recordCrash(e)
        log("Error reading file $filePath: ${e.message}")
        null
    } }
    /**
     * Runs readFile on a new thread for each call, and the callback is invoked on that thread.
     */
    fun readFileAsync(filePath: String, callback: (String?) -> Unit) {
        Thread {
            callback(readFile(filePath))
        }.start()
    }

    /**
     * Acts only when no main loop thread is alive; a running loop keeps its current state.
     */
    @Synchronized
    fun startLoop() {
        if (mainLoop?.isAlive != true) {
            state = FileWriterState.IDLE
            runLoop()
        }
    }

    /**
     * Both threads see HALT on their next check, and queued operations stay in the stack.
     */
    fun stopLoop() {
        state = FileWriterState.HALT
    }
}
