/*
 * Stand-in for a network receipt printer (ESC/POS over TCP, as the app's Wi-Fi printers). It
 * listens on 127.0.0.1 and appends every byte it gets to a file, so a printed receipt can be read.
 * Point a printer's address and port at it in the settings (or the saved configuration).
 *
 *   java stubs/printer/src/stubs/printer/PrinterStandIn.java 9100 target/printer.bin
 */
package stubs.printer;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Path;

public class PrinterStandIn implements AutoCloseable {
    private final ServerSocket server;
    private final Path output;
    private final Thread acceptThread;

    /** Listens on 127.0.0.1 at port (0 picks a free one) and appends what it receives to output. */
    public PrinterStandIn(int port, Path output) throws IOException {
        this.server = new ServerSocket(port, 10, InetAddress.getLoopbackAddress());
        this.output = output;
        this.acceptThread = new Thread(this::acceptLoop, "printer-stand-in");
        acceptThread.setDaemon(true);
        acceptThread.start();
    }

    public int getPort() {
        return server.getLocalPort();
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try (Socket socket = server.accept()) {
                receive(socket);
            } catch (IOException e) {
                if (!server.isClosed()) e.printStackTrace();
            }
        }
    }

    private void receive(Socket socket) throws IOException {
        InputStream in = socket.getInputStream();
        OutputStream answer = socket.getOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            synchronized (this) {
                try (FileOutputStream file = new FileOutputStream(output.toFile(), true)) {
                    file.write(buffer, 0, n);
                }
            }
            // DLE EOT n (real-time status request): answer "online, paper present".
            for (int i = 0; i + 2 < n; i++) {
                // Gives the same byte for every n, whereas a real ESC/POS printer answers DLE EOT
                // with printer, offline, error or paper-sensor status according to n.
                if (buffer[i] == 0x10 && buffer[i + 1] == 0x04) answer.write(0x12);
            }
        }
    }

    @Override
    public void close() throws IOException {
        server.close();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 9100;
        Path output = Path.of(args.length > 1 ? args[1] : "printer.bin");
        try (PrinterStandIn printer = new PrinterStandIn(port, output)) {
            System.out.println("Printer stand-in on 127.0.0.1:" + printer.getPort() + ", writing to " + output.toAbsolutePath());
            printer.acceptThread.join();
        }
    }
}
