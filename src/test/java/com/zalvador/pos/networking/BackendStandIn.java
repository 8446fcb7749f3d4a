/*
 * Starts, once per JVM, the HTTP server whose sources live in stubs/backend, and points the app's
 * clients at it. start reads or picks the pos.backend.url property and returns at once if a socket
 * connects on its port. Otherwise it compiles the sources with the JDK compiler and invokes
 * BackendServer.start, keeping the returned object in the system properties so that kept can call
 * into it. signIn drives the app's own authentication through that server and saves the tokens.
 * await is the wait every asynchronous call here needs, because callbacks posted to the main
 * looper only run when the test idles it.
 */
package com.zalvador.pos.networking;

import android.app.Application;
import android.os.Looper;

import com.zalvador.pos.PosApplication;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.dataservices.backoffice.models.register.AuthenticationStatus;
import com.zalvador.pos.dataservices.backoffice.models.register.RegisterDeviceAuthRequest;
import com.zalvador.pos.dataservices.backoffice.models.register.RegisterDeviceAuthResponse;
import com.zalvador.pos.repository.backoffice.RegisterAuthRepo;
import com.zalvador.pos.repository.callbacks.SingleItemOfDataCallback;
import com.zalvador.pos.storage.SecurePrefs;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Stream;

import javax.tools.JavaCompiler;
import javax.tools.ToolProvider;

import static org.robolectric.Shadows.shadowOf;

/**
 * The backend stand-in of stubs/backend for tests: the app's clients are pointed at
 * pos.backend.url (the build sets http://127.0.0.1:18480 for every test JVM, so no test reaches
 * the hosts named in the code; a free 127.0.0.1 port when a run sets none), and unless something
 * already listens there the stand-in's sources are compiled and started on that port in this JVM,
 * once.
 */
public final class BackendStandIn {
    /** The running stand-in is kept in the JVM's properties, which every Robolectric sandbox shares. */
    private static final String SERVER = "pos.backend.standIn";

    private BackendStandIn() {
    }

    /**
     * Synchronized, so concurrent calls through this class cannot both compile the sources and
     * start a server on the same port.
     */
    public static synchronized String start() throws Exception {
        String url = System.getProperty(RetrofitMyBackOfficeClientInstance.BACKEND_URL_PROPERTY);
        if (url == null) {
            try (ServerSocket free = new ServerSocket(0)) {
                url = "http://127.0.0.1:" + free.getLocalPort();
            }
            // Stored so that every later start call and the app's clients use the same URL.
            System.setProperty(RetrofitMyBackOfficeClientInstance.BACKEND_URL_PROPERTY, url);
        }
        int port = URI.create(url).getPort();
        // A successful connect means a server from an earlier call, or another process, already
        // answers there, so nothing is compiled.
        try (Socket ignored = new Socket("127.0.0.1", port)) {
            return url;
        } catch (IOException notListening) {
            // start it below
        }
        // Relative paths resolve against the working directory, so tests must run from the
        // directory that holds stubs/backend.
        Path out = Paths.get("target/backend-stand-in");
        Files.createDirectories(out);
        // The sources are compiled against the test JVM's own class path, so they can use the
        // libraries the tests load.
        List<String> args = new ArrayList<>(List.of("-d", out.toString(), "-cp", System.getProperty("java.class.path"), "-nowarn"));
        try (Stream<Path> sources = Files.list(Paths.get("stubs/backend"))) {
            sources.filter(p -> p.toString().endsWith(".java")).forEach(p -> args.add(p.toString()));
        }
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        // Null streams send compiler messages to the standard streams, and any nonzero result
        // stops here before loading classes.
        if (javac.run(null, null, null, args.toArray(new String[0])) != 0) throw new IllegalStateException("stubs/backend does not compile");
        // The parent is this class's loader, so classes the compiled server shares with the tests
        // resolve to the same Class objects.
        URLClassLoader loader = new URLClassLoader(new URL[] {out.toUri().toURL()}, BackendStandIn.class.getClassLoader());
        Class<?> main = loader.loadClass("BackendServer");
        // The static start(int, Path) gets the port and the seed file. Its return value is stored
        // under SERVER, where kept finds it from any sandbox.
        System.getProperties().put(SERVER, main.getMethod("start", int.class, Path.class).invoke(null, port, Paths.get("stubs/backend/seed.json")));
        return url;
    }

    /**
     * Signs the device in as the app's cloud sign-in does (RegisterAuthRepo.Authenticate, then
     * SecurePrefs.saveTokens), so later requests carry its token, branch and register. The saved
     * configuration is loaded first, as PosApplication does.
     */
    public static RegisterDeviceAuthResponse signIn(Application app, String deviceIdentifier) throws Exception {
        PosApplication.appContext = app;
        ConfigurationManager.load(app);
        RegisterDeviceAuthRequest request = new RegisterDeviceAuthRequest();
        request.DeviceIdentifier = deviceIdentifier;
        AtomicReference<RegisterDeviceAuthResponse> answer = new AtomicReference<>();
        // Counted down on both success and failure, so await ends either way; on failure answer
        // stays null and null is returned.
        CountDownLatch done = new CountDownLatch(1);
        new RegisterAuthRepo(app).Authenticate(request, new SingleItemOfDataCallback<RegisterDeviceAuthResponse>() {
            @Override
            public void onSuccess(RegisterDeviceAuthResponse item) {
                answer.set(item);
                done.countDown();
            }

            @Override
            public void onFailure(Throwable t) {
                done.countDown();
            }
        });
        await(done);
        // Tokens are saved only for a Success status; any other response is returned unsaved so
        // the caller can assert on it.
        if (answer.get() != null && answer.get().Status == AuthenticationStatus.Success) {
            SecurePrefs.getInstance(app).saveTokens(answer.get(), deviceIdentifier);
        }
        return answer.get();
    }

    /** What the stand-in keeps in a list of the branch (its "mail", ...), when it runs in this JVM. */
    public static String kept(int branch, String list) throws Exception {
        Object server = System.getProperties().get(SERVER);
        // Looked up on the server object's own class and made accessible, since that class comes
        // from the separately compiled sources; String.valueOf turns a null result into "null".
        java.lang.reflect.Method set = server.getClass().getDeclaredMethod("set", int.class, String.class);
        set.setAccessible(true);
        return String.valueOf(set.invoke(server, branch, list));
    }

    /** Waits for a callback that Retrofit hands to the main looper, running the looper meanwhile. */
    public static void await(CountDownLatch latch) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!latch.await(10, TimeUnit.MILLISECONDS)) {
            // Each 10 ms wait that ends with the latch still above zero idles the main looper
            // once, running the callbacks posted there. Without this, the callback would stay
            // queued and the wait would only end at the 30 second deadline.
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) throw new AssertionError("no answer from the backend stand-in");
        }
    }
}
