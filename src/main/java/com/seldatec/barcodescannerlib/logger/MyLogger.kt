package com.seldatec.barcodescannerlib.logger

import android.content.Context
import android.util.Log
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Logs application events and errors to daily log files.
 *
 * Features:
 * - Creates one log file per calendar day (app-yyyy-MM-dd.log)
 * - Supports info/error/debug log levels
 * - Customizable log directory
 * - Automatic log rotation (deletes logs older than 7 days)
 *
 * Usage:
 *   val logger = MyLogger(context)
 *   logger.info("User logged in")
 *   logger.error("Payment failed: ${error.message}")
 */
class MyLogger(private val context: Context,private val baseDir:String="bScannerlogs") {


    /**
     * Locale.US keeps the digits in timestamps and file names the same whatever the device locale
     * is.
     */
    private val timeFormatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
    private val dateFormatter = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    private val retentionDays = 7
    /**
     * The logs live under the app's own external files directory, so no storage permission is
     * requested.
     */
    private val logDirectory = File(context.getExternalFilesDir(null), baseDir)
    init {
        // Create log directory
        if (!logDirectory.exists() && !logDirectory.mkdirs()) {
            // The exists() check comes first because mkdirs() also returns false when the
            // directory is already there. The constructor throws only when the directory is truly
            // missing.
            throw IOException("Failed to create directory: ${logDirectory.absolutePath}")
        }

        // Clean up old logs
        cleanupOldLogs()
    }

    /**
     * Gets the current log file for today's date
     */
    fun getCurrentLogFile(): File {
            // The date is read on every call, so a logger that is still running after midnight
            // starts writing to the next day's file.
            val currentDate = dateFormatter.format(Date())
            val logFileName = "app-$currentDate.log"
            return File(logDirectory, logFileName).apply {
                // This creates an empty file as a side effect, so reading, clearing or deleting
                // the current log always makes today's file first.
                if (!exists()) createNewFile()
            }
    }
    /**
     * delete current log file
     */
    fun deleteCurrentLogFile(){
        // The next log call creates the file again.
        getCurrentLogFile().delete()
    }

    /**
     * Deletes log files older than [retentionDays]
     */
    private fun cleanupOldLogs() {
        // The cutoff is now minus seven days. Age is judged by lastModified, not by the date in
        // the name. Cleanup runs only when the logger is constructed.
        val cutoffDate = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_YEAR, -retentionDays)
        }.timeInMillis

        // listFiles() returns null if the directory cannot be listed, and then nothing is deleted.
        // Files without the .log suffix are deleted too.
        logDirectory.listFiles()?.forEach { file ->
            if (file.lastModified() < cutoffDate) {
                file.delete()
                Log.d("Logger", "Deleted old log file: ${file.name}")
            }
        }
    }

    /**
     * Formats the current timestamp
     */
    private fun formatTimestamp(): String {
        return timeFormatter.format(Date())
    }

    /**
     * Writes a message to the current log file
     */
    fun log(message: String) {
        try {
            val logFile = getCurrentLogFile()
            val timestamp = formatTimestamp()
            // Each line takes the form "[yyyy-MM-dd HH:mm:ss] LEVEL: message". The file is opened
            // and closed once per call.
            logFile.appendText("[$timestamp] $message\n")

        } catch (e: Exception) {
            // Failures go only to logcat. Callers never see an exception.
            Log.e("Logger", "Error writing to log file: ${e.message}", e)
        }
    }

    /**
     * Logs an informational message
     */
    fun info(message: String) {
        log("INFO: $message")
    }

    /**
     * Logs an error message
     */
    fun error(message: String) {
        log("ERROR: $message")
    }

    /**
     * Logs a debug message
     */
    fun debug(message: String) {
        log("DEBUG: $message" )
    }

    /**
     * Logs multiple messages at once
     */
    fun logBatch(messages: List<String>) {
        try {
            val logFile = getCurrentLogFile()
            // The stream is opened in append mode, once for the whole batch. Each message gets its
            // own timestamp as it is written. An empty list writes nothing.
            FileOutputStream(logFile, true).bufferedWriter().use { writer ->
                messages.forEach { message ->
                    writer.write("[${formatTimestamp()}] $message\n")
                }
            }
        } catch (e: Exception) {
            Log.e("Logger", "Error batch writing to log file: ${e.message}", e)
        }
    }

    /**
     * Clears current log file content
     */
    fun clearLog() {
        try {
            // The file is truncated to zero length but kept.
            getCurrentLogFile().writeText("")
        } catch (e: Exception) {
            Log.e("Logger", "Error clearing log file: ${e.message}", e)
        }
    }

    /**
     * Reads the current log file as a list of lines
     */
    fun readLog(): List<String> {
        return try {
            getCurrentLogFile().readLines()
        } catch (e: Exception) {
            Log.e("Logger", "Error reading log file: ${e.message}", e)
            emptyList()
        }
    }

    /**
     * Gets all log files in the directory
     */
    fun getLogFiles(): List<File> {
        // Returns an empty list when the directory cannot be listed.
        return logDirectory.listFiles()?.filter { it.name.endsWith(".log") } ?: emptyList()
    }

    /**
     * Reads a specific log file by date (yyyy-MM-dd format)
     */
    fun readLogForDate(date: String): List<String> {
        // The argument must match yyyy-MM-dd exactly. A missing file returns an empty list, the
        // same as a failed read, and is not created.
        val logFile = File(logDirectory, "app-$date.log")
        return if (logFile.exists()) {
            try {
                logFile.readLines()
            } catch (e: Exception) {
                Log.e("Logger", "Error reading log file for date $date: ${e.message}", e)
                emptyList()
            }
        } else {
            emptyList()
        }
    }
}
