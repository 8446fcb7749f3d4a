/*
 * Connects to a USB serial scale and reads weights from it, either returned directly or delivered
 * to a listener. connect() finds the driver whose device has the expected product name and opens
 * its first port into usbSerialPort, which readScale, readScaleAsync and readScaleListener all
 * use. When USB permission is missing, connect() registers usbReceiver, requests permission and
 * returns; on a grant the receiver calls connect() again. A second path, connect2 and disconnect2,
 * keeps a ScaleUsbConnection in scaleConnection, and sendData and readData go through that object
 * only. Call connect() before reading, and call setListener before readScaleListener.
 */
package com.seldatec.scalelib

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.Build
import android.util.Log
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.hoho.android.usbserial.driver.UsbSerialPort
import com.hoho.android.usbserial.driver.UsbSerialProber
import com.seldatec.scalelib.Usb.ScaleUsbConnection
import com.seldatec.scalelib.Usb.UsbScaleConnections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class ScaleLib(private val context: Context) {

    companion object {
        /**
         * Appended to the package name by getFullPermissionName, so package "com.example.app"
         * gives the action "com.example.app.USB_PERMISSION".
         */
        const val ACTION_USB_PERMISSION = ".USB_PERMISSION"
    }

    /**
     * Set only by connect() and cleared by disconnect(); a null port makes readScale and
     * readScaleAsync read 0 bytes and return null.
     */
    private var usbSerialPort: UsbSerialPort? = null
    private var listener: ScaleConnectionListener? = null
    /**
     * Set only in connect2; sendData and readData dereference it with !!, so they throw
     * NullPointerException while it is null.
     */
    private var scaleConnection:ScaleUsbConnection?=null

    // USB permission broadcast receiver, connects once permission is granted
    private val usbReceiver = object : BroadcastReceiver() {
        @SuppressLint("SuspiciousIndentation")
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            // Ignores every broadcast whose action is not this app's permission action.
            if (getFullPermissionName() == action) {
                synchronized(this) {
                    val device = intent.getParcelableExtra<UsbDevice>(UsbManager.EXTRA_DEVICE)
                    // On a grant, connect() runs again and now passes the permission check and
                    // opens the port; on a denial nothing happens.
                    if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                        connect()

                    }
                }
            }
        }
    }
   private fun getFullPermissionName():String{
      return context.packageName+ACTION_USB_PERMISSION

    }
    fun connect() {
        val usbManager = context.getSystemService(Context.USB_SERVICE) as UsbManager
        val availableDrivers = UsbSerialProber.getDefaultProber().findAllDrivers(usbManager)

        if (availableDrivers.isEmpty()) {
            MessagesUtils.ShowToast(context, "No USB scale found!" , Toast.LENGTH_LONG)
            return
        }

        // The scale is the device reporting this product name
        val driver = availableDrivers.firstOrNull {
              it.device.productName =="USB-RS232 Cable"
        }
        if (driver == null){
            MessagesUtils.ShowToast(context, "scale is not connected!" , Toast.LENGTH_LONG)
          return
        }

        val device: UsbDevice = driver.device

        // The receiver is registered before the request so the grant broadcast reaches it, and
        // this call returns without opening anything; the port opens later inside usbReceiver.
        if (!usbManager.hasPermission(device)) {
            // Android 12 and later require an explicit mutability flag. On Android 14 and later,
            // a mutable PendingIntent needs the explicit intent below.
            val flags = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE ->
                    PendingIntent.FLAG_MUTABLE
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ->
                    PendingIntent.FLAG_MUTABLE
                else -> 0
            }
            val permissionIntent = PendingIntent.getBroadcast(
                context,
                0,
                Intent(getFullPermissionName()).setPackage(context.packageName),
                flags
            )

            val filter = IntentFilter(getFullPermissionName())
            ContextCompat.registerReceiver(context, usbReceiver, filter,ContextCompat.RECEIVER_NOT_EXPORTED)
            usbManager.requestPermission(device, permissionIntent)
            MessagesUtils.ShowToast(context, "Could not connect to USB device! no permission" , Toast.LENGTH_LONG)
            return
        }

        val connection = usbManager.openDevice(device)
        // The first port of the matched driver is taken as the scale's port.
        usbSerialPort = driver.ports[0]
        usbSerialPort?.open(connection)
        // Opens the line at 4800 baud with 8 data bits, one stop bit and no parity, which has to
        // match the scale's own serial settings.
        usbSerialPort?.setParameters(4800, 8, UsbSerialPort.STOPBITS_1, UsbSerialPort.PARITY_NONE)
    }

    private fun connect2() {
        val connection = UsbScaleConnections.selectFirstConnected(context)
        val usbManager = context.getSystemService(Context.USB_SERVICE) as UsbManager
        if (connection == null) {
            MessagesUtils.ShowToast(
                context,
                "No USB device found!" , Toast.LENGTH_LONG
            )
            return
        }
        val device = connection.device

        if (usbManager.hasPermission(device)) {
            // Permission already granted, open connection directly
            scaleConnection = ScaleUsbConnection(usbManager, device)
            try {
                scaleConnection!!.connect()
            }catch (e:Exception){
                MessagesUtils.ShowToast(
                    context,
                    "No USB device found!"+e.message , Toast.LENGTH_LONG
                )
                return
            }

        } else {
            // Request permission
            val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_MUTABLE
            } else {
                0
            }
            val permissionIntent = PendingIntent.getBroadcast(
                context, 0,
                Intent(getFullPermissionName()),
                flags
            )
            val filter = IntentFilter(getFullPermissionName())
            ContextCompat.registerReceiver(context, usbReceiver, filter,ContextCompat.RECEIVER_NOT_EXPORTED)
            usbManager.requestPermission(device, permissionIntent)
            try {
                // Blocks the calling thread for 3 seconds, then calls connect() on whatever
                // scaleConnection already holds; if it is null nothing happens, and all exceptions
                // are discarded.
                Thread.sleep(3000)
                scaleConnection?.connect()
            }catch (e:Exception){

            }


        }


    }


    /**
     * Only the port is closed; usbReceiver stays registered.
     */
    fun disconnect() {
           usbSerialPort?.close()
        usbSerialPort=null
    }
    private fun disconnect2() {
        // unregisterReceiver throws if the receiver was never registered; the catch discards that,
        // and finally clears scaleConnection in every case.
        try {
            scaleConnection?.disconnect()
            scaleConnection=null
            context.unregisterReceiver(usbReceiver)
        }catch (e:Exception){

        }finally {
            scaleConnection=null
        }
    }
    fun sendData(bytes: ByteArray) {
        scaleConnection!!.sendData(bytes)
    }

    fun readData(): String {
        return scaleConnection!!.readData()
    }
    suspend fun readScaleAsync(): WeightData? {
        val command = byteArrayOf(0x57, 0x0D) // 'W\r'

        val response = ByteArray(64)
        // The write, the pause and the read run on the IO dispatcher, so the suspending caller's
        // thread is not blocked.
        val len = withContext(Dispatchers.IO){
            usbSerialPort?.write(command, 1000)
            // give the scale time to answer
            delay(100)
            // Waits up to 1000 ms and yields the number of bytes read into the 64-byte buffer, or
            // 0 when there is no port.
            usbSerialPort?.read(response, 1000) ?: 0
        }
        val raw = String(response, 0, len)
        Log.d("Scale", "Scale Response: $raw")
        // Splits on three spaces, then on one space: a reply "w   1.25 kg" gives weight "1.25" and
        // unit "kg". A reply with "w" but no three-space gap throws IndexOutOfBoundsException to
        // the caller.
        return if (raw.contains("w")) {
            val parts = raw.split("   ")
            val parts2=parts[1].split(" ")
            val weight = parts2.get(0).trim()
            val unit = parts2.get(1).trim()
            WeightData(weight,unit)
        } else {
            null
        }
    }
    /**
     * Blocking version of readScaleAsync; Thread.sleep and the 1000 ms read hold the calling
     * thread.
     */
    fun readScale(): WeightData? {

        val command = byteArrayOf(0x57, 0x0D) // 'W\r'

        usbSerialPort?.write(command, 1000)
         Thread.sleep(100)

        val response = ByteArray(64)
        val len = usbSerialPort?.read(response, 1000) ?: 0
        val raw = String(response, 0, len)
        Log.d("Scale", "Scale Response: $raw")
        return if (raw.contains("w")) {
            val parts = raw.split("   ")
            val parts2=parts[1].split(" ")
            val weight = parts2.get(0).trim()
            val unit = parts2.get(1).trim()
            WeightData(weight,unit)
        } else {
            null
        }
    }
    // Sets the listener used by readScaleListener
    fun setListener(listener: ScaleConnectionListener) {
        this.listener = listener
    }
    fun readScaleListener() {
        // Throws directly, outside the try, so a missing listener is not reported through onError.
        this.listener?:throw Exception("listener is null. please use setListener to set a listener")
        try {
            val port = usbSerialPort
            // A null port is reported to the listener instead of being read as 0 bytes.
            if (port == null) {
                listener?.onError("usbSerialPort is null")
                return
            }
            val command = byteArrayOf(0x57, 0x0D) // 'W\r'
            port.write(command, 1000)
            Thread.sleep(100)
            val response = ByteArray(64)
            val len = usbSerialPort?.read(response, 1000) ?: 0
            val raw = String(response, 0, len)
            Log.d("Scale", "Scale Response: $raw")
            // Same parsing as readScale; a reply without "w", including an empty read, becomes an
            // onError call.
            if (raw.contains("w")) {
                val parts = raw.split("   ")
                val parts2 = parts[1].split(" ")
                val weight = parts2[0].trim()
                val unit = parts2[1].trim()
                listener?.onDataReceived(WeightData(weight, unit))
            } else {
                listener?.onError("No response from scale")
            }
        } catch (e: Exception) {
            // Write, read and parsing failures, such as a reply with no three-space gap, all reach
            // the listener here instead of propagating.
            listener?.onError("error reading from scale ${e.message}")
        }
    }
}
