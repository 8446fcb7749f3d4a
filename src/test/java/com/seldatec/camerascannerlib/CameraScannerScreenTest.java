/*
 * Runs the camera scanner screen in a Robolectric activity and checks that decoded codes reach its
 * callback. ShadowImageAnalysis records the analyzer that the screen registers, and
 * ShadowBarcodeScanning hands the screen a Proxy client that reports decoded[0] for every
 * InputImage. setUp resets the static state that tests share, and showScanner waits until the
 * analyzer is recorded. analyze() then feeds one FrameProxy straight to that analyzer and drains
 * the main looper, so scanned holds the result when it returns. showScanner must run before
 * analyze, because calling analyze on a null analyzer throws NullPointerException.
 */
package com.seldatec.camerascannerlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.Image;
import android.os.Looper;

import androidx.activity.ComponentActivity;
import androidx.camera.camera2.Camera2Config;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.impl.TagBundle;
import androidx.camera.core.impl.utils.ExifData;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.compose.ui.platform.ComposeView;

import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.internal.CommonComponentRegistrar;
import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.google.mlkit.vision.barcode.internal.BarcodeRegistrar;
import com.google.mlkit.vision.common.internal.VisionCommonRegistrar;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource;
import com.google.mlkit.vision.common.InputImage;
import com.zalvador.pos.utilities.ComposeUtilsKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/**
 * The camera scanner screen with CameraX started on a machine without a camera: the test takes the
 * analyzer that the preview sets and hands it frames, and ML Kit's client (whose decoder is native
 * code) is replaced by one that reads a given code from every frame.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class,
        shadows = {CameraScannerScreenTest.ShadowBarcodeScanning.class, CameraScannerScreenTest.ShadowImageAnalysis.class},
        instrumentedPackages = {"com.google.mlkit.vision.barcode", "androidx.camera.core"})
public class CameraScannerScreenTest {

    @Implements(BarcodeScanning.class)
    public static class ShadowBarcodeScanning {
        /**
         * Static, so it lives across tests; setUp assigns it again each time and getClient returns
         * whatever it holds.
         */
        public static BarcodeScanner client;

        @Implementation
        protected static BarcodeScanner getClient() {
            return client;
        }
    }

    @Implements(ImageAnalysis.class)
    public static class ShadowImageAnalysis {
        /**
         * The executor passed to setAnalyzer is dropped, so frames run on the test thread whenever
         * analyze() calls this analyzer. CameraX never feeds it frames itself.
         */
        public static ImageAnalysis.Analyzer analyzer;

        @Implementation
        protected void setAnalyzer(Executor executor, ImageAnalysis.Analyzer analyzer) {
            ShadowImageAnalysis.analyzer = analyzer;
        }
    }

    // A one-element array shared by reference with the proxy's handler. Writing decoded[0] changes
    // what the next process() call reports, without replacing the client.
    private final String[] decoded = {"5701234567899"};
    // The codes that the screen's callback received, in the order it received them.
    private final List<String> scanned = new ArrayList<>();
    private ComponentActivity activity;

    @Before
    public void setUp() {
        // the registrars that the merged manifest of an app build would list
        MlKitContext.initializeIfNeeded(RuntimeEnvironment.getApplication(),
                List.of(new CommonComponentRegistrar(), new VisionCommonRegistrar(), new BarcodeRegistrar()));
        // Each test configures a fresh provider here and shuts it down in tearDown.
        ProcessCameraProvider.configureInstance(Camera2Config.defaultConfig());
        ShadowBarcodeScanning.client = decodingScanner(decoded);
        // The static keeps the analyzer from the previous test. It must be cleared here, because
        // the permission test asserts that it stays null.
        ShadowImageAnalysis.analyzer = null;
        activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        // Blocks up to 10 seconds; get throws TimeoutException if the shutdown has not finished by
        // then.
        ProcessCameraProvider.shutdown().get(10, TimeUnit.SECONDS);
    }

    /** Shows the scanner the way the app's screens do, through ComposeUtils. */
    private void showScanner() throws InterruptedException {
        ComposeView view = new ComposeView(activity);
        activity.setContentView(view);
        // The Kotlin callbacks return Unit, so each Java lambda returns Unit.INSTANCE. The second,
        // no-argument callback does nothing in these tests.
        ComposeUtilsKt.showCameraScannerInView(view, code -> {
            scanned.add(code);
            return Unit.INSTANCE;
        }, () -> Unit.INSTANCE);
        // CameraX starts on its own threads; the preview sets its analyzer once the provider is ready
        for (int i = 0; i < 100 && ShadowImageAnalysis.analyzer == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    // Returns the frame so the caller can check that the analyzer closed it.
    private FrameProxy analyze(String value) {
        decoded[0] = value;
        FrameProxy frame = new FrameProxy();
        ShadowImageAnalysis.analyzer.analyze(frame);
        // Runs what the analysis posted to the main looper, so the callback has updated scanned
        // before this method returns.
        shadowOf(Looper.getMainLooper()).idle();
        return frame;
    }

    @Test
    public void decodedBarcodeReachesTheCallback() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        showScanner();
        assertNotNull("the preview never set its analyzer", ShadowImageAnalysis.analyzer);

        FrameProxy frame = analyze("5701234567899");
        assertEquals(List.of("5701234567899"), scanned);
        // The analyzer must release each frame it is given.
        assertTrue(frame.closed);

        // the same code still in view is not reported again at once; another code is
        analyze("5701234567899");
        analyze("4006381333931");
        // The repeated 5701234567899 added nothing; only the new code was appended.
        assertEquals(List.of("5701234567899", "4006381333931"), scanned);
    }

    @Test
    public void withoutCameraPermissionItAsksAndStartsNoCamera() throws Exception {
        showScanner();

        // Without the granted permission, the first permission requested is CAMERA, and no
        // analyzer is ever set because no camera use case is bound.
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(ShadowImageAnalysis.analyzer);
    }

    /** ML Kit's scanner as if its decoder read one barcode in each frame it gets as an InputImage. */
    public static BarcodeScanner decodingScanner(String[] value) {
        // The handler reads value[0] when process() is called, not when the proxy is built, so
        // later writes to the array take effect.
        return (BarcodeScanner) Proxy.newProxyInstance(BarcodeScanner.class.getClassLoader(), new Class<?>[]{BarcodeScanner.class},
                (proxy, method, args) -> {
                    // Answers with an already completed Task holding one Barcode. Its raw and
                    // display values are the current value[0].
                    if (method.getName().equals("process") && args[0] instanceof InputImage)
                        return Tasks.forResult(List.of(new Barcode(new Source(value[0]))));
                    // Any method other than process on an InputImage, or close, throws
                    // UnsupportedOperationException with the method's name, so an unexpected call
                    // fails the test visibly.
                    if (method.getName().equals("close")) return null;
                    throw new UnsupportedOperationException(method.getName());
                });
    }

    // Feeds the Barcode constructor: an EAN-13 product code with a fixed 400 by 100 box at (100,
    // 100) and no corner points. Every structured payload is null, and getRawBytes encodes with
    // the platform default charset.
    static class Source implements BarcodeSource {
        private final String value;
        Source(String value) { this.value = value; }
        @Override public int getFormat() { return Barcode.FORMAT_EAN_13; }
        @Override public int getValueType() { return Barcode.TYPE_PRODUCT; }
        @Override public Rect getBoundingBox() { return new Rect(100, 100, 500, 200); }
        @Override public Barcode.CalendarEvent getCalendarEvent() { return null; }
        @Override public Barcode.ContactInfo getContactInfo() { return null; }
        @Override public Barcode.DriverLicense getDriverLicense() { return null; }
        @Override public Barcode.Email getEmail() { return null; }
        @Override public Barcode.GeoPoint getGeoPoint() { return null; }
        @Override public Barcode.Phone getPhone() { return null; }
        @Override public Barcode.Sms getSms() { return null; }
        @Override public Barcode.UrlBookmark getUrl() { return null; }
        @Override public Barcode.WiFi getWifi() { return null; }
        @Override public String getDisplayValue() { return value; }
        @Override public String getRawValue() { return value; }
        @Override public byte[] getRawBytes() { return value.getBytes(); }
        @Override public Point[] getCornerPoints() { return new Point[0]; }
    }

    /** A 640x480 YUV camera frame. */
    static class FrameImage extends Image {
        @Override public int getFormat() { return ImageFormat.YUV_420_888; }
        @Override public int getWidth() { return 640; }
        @Override public int getHeight() { return 480; }
        @Override public long getTimestamp() { return 0; }
        @Override public int getTransform() { return 0; }
        @Override public int getScalingMode() { return 0; }
        @Override public Plane[] getPlanes() { return planes; }
        @Override public void close() { }

        /**
         * planes is declared after getPlanes but is initialised at construction, so getPlanes
         * never returns null.
         */
        private final Plane[] planes = {new FramePlane(640, 1, 640 * 480), new FramePlane(320, 1, 320 * 240), new FramePlane(320, 1, 320 * 240)};
    }

    static class FramePlane extends Image.Plane {
        private final int rowStride;
        private final int pixelStride;
        private final ByteBuffer buffer;

        FramePlane(int rowStride, int pixelStride, int size) {
            this.rowStride = rowStride;
            this.pixelStride = pixelStride;
            this.buffer = ByteBuffer.allocateDirect(size);
        }

        @Override public int getRowStride() { return rowStride; }
        @Override public int getPixelStride() { return pixelStride; }
        @Override public ByteBuffer getBuffer() { return buffer; }
    }

    // Acts as both the frame and its own ImageInfo, with rotation 0 and a crop covering the whole
    // 640 by 480 frame. Pixels are reachable only through getImage, since getPlanes is empty.
    // close only sets closed, which the test reads afterwards.
    public static class FrameProxy implements ImageProxy, ImageInfo {
        boolean closed;
        private final Image image = new FrameImage();
        @Override public void close() { closed = true; }
        @Override public Rect getCropRect() { return new Rect(0, 0, 640, 480); }
        @Override public void setCropRect(Rect rect) { }
        @Override public int getFormat() { return ImageFormat.YUV_420_888; }
        @Override public int getHeight() { return 480; }
        @Override public int getWidth() { return 640; }
        @Override public PlaneProxy[] getPlanes() { return new PlaneProxy[0]; }
        @Override public ImageInfo getImageInfo() { return this; }
        @Override public Image getImage() { return image; }
        @Override public TagBundle getTagBundle() { return TagBundle.emptyBundle(); }
        @Override public long getTimestamp() { return 0; }
        @Override public int getRotationDegrees() { return 0; }
        @Override public void populateExifData(ExifData.Builder exifBuilder) { }
    }
}
