/*
 * Keeps one static TCP socket to a network printer, shared by every caller. connectWifi discards
 * any previous socket and opens a new one. sendData then writes raw bytes over it, and
 * isPrinterIdle passes its input and output streams to PrinterUtils for a status query. After a
 * failed connect or after disconnectWifi the socket is null, so both calls throw.
 */
package com.zalvador.pos.peripherals.eposprinter.utils;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

public class WifiUtil {

    public static Socket socket = null;

    public static boolean connectWifi(String IP,int port) {
        try {
            // Closing first means a reconnect never leaves the earlier socket open.
            closeSocket();
            socket = new Socket();
            // The 100 ms timeout makes an unreachable address fail fast with an IOException, which
            // becomes a false return.
            socket.connect(new InetSocketAddress(IP, port),100);
            return true;
        }
        catch (IOException e) {
            // Resetting to null makes later sendData and isPrinterIdle calls report "disconnected"
            // instead of using a half-opened socket.
            closeSocket();
            return false;
        }
    }

    private static void closeSocket() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            socket = null;
        }
    }

    /**
     * Close WIFI
     */
    public static void disconnectWifi() {

        if (socket != null) {
            try {
                socket.getOutputStream().close();
                socket.close();
                socket = null;


            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Send data
     * @param data bytes to write to the printer socket
     * @throws Exception when disconnected or the write fails
     */
    public static void sendData(byte[] data) throws Exception {
        if(socket != null) {
            try {
                socket.getOutputStream().write(data, 0, data.length);
            } catch (IOException e) {
                throw new Exception("WIFI sending data failed!\n" + e.getMessage());
            }
        } else
            throw new Exception("WIFI sending data failed!, because device is disconnected");
    }

    /**
     * Check WIFI printers status
     * @throws Exception when disconnected or the status query fails
     */
    public static PrinterUtils.PrinterIdleStatus isPrinterIdle() throws Exception{

        if(socket == null)
            throw new Exception("WIFI checking printer status failed!, because device is disconnected");

        try {
            // The status exchange reads and writes on the same live socket, so it should not
            // overlap a sendData in progress.
            return PrinterUtils.isPrinterIdle(socket.getInputStream(), socket.getOutputStream());

        }catch (IOException e){
            throw new Exception("WIFI checking printer status failed!\n" + e.getMessage());
        }
    }
}
