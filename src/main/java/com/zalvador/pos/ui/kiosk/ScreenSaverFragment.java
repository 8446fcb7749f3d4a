/*
 * Plays a looping slideshow of web pages in a WebView as a kiosk screen saver, and any touch
 * replaces it with the landing fragment. The screen list is read from the configuration when the
 * view is created. onResume resets the index and posts playNextScreen, which fades the WebView out
 * and loads the next URL. The client's onPageFinished then scales the page, fades it back in and
 * schedules the next call after the previous slide's timeout. Media, style, script and Google
 * Fonts requests are served from files in the app cache directory and downloaded on first use,
 * while onPause and onDestroyView cancel the pending slide and blank the WebView.
 */
package com.zalvador.pos.ui.kiosk;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.zalvador.pos.MainKioskActivity;
import com.zalvador.pos.R;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.databinding.FragmentScreenSaverBinding;
import com.zalvador.pos.dataservices.onlinepos.models.KioskScreenSaverScreen;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

public class ScreenSaverFragment extends Fragment {
    FragmentScreenSaverBinding binding;
    /**
     * Screens from the register configuration; a null or empty list makes playNextScreen return
     * without loading anything.
     */
    private List<KioskScreenSaverScreen> digitalSignageScreensViews;
    private Runnable slideshowRunnable;
    /**
     * Index of the next screen to load; after playNextScreen runs it points one past the screen
     * just loaded, which is why onPageFinished reads currentIndex - 1.
     */
    private int currentIndex = 0;
    /**
     * Created with the no-argument constructor, so it posts to the Looper of the thread that
     * constructs the fragment; all slideshow steps run there.
     */
    private Handler handler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_screen_saver, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.webView.setBackgroundColor(Color.BLACK);

        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setDomStorageEnabled(true);
        binding.webView.getSettings().setDatabaseEnabled(true);
        binding.webView.getSettings().setLoadWithOverviewMode(true);
        binding.webView.getSettings().setUseWideViewPort(true);
        binding.webView.getSettings().setSupportZoom(false);
        binding.webView.getSettings().setDisplayZoomControls(false);
        binding.webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        binding.webView.setScrollbarFadingEnabled(true);
        binding.webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // Enable hardware acceleration properly
        binding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Lets videos in the signage pages autoplay without a tap, since no one interacts with the
        // screen saver.
        binding.webView.getSettings().setMediaPlaybackRequiresUserGesture(false);

        // Allow mixed content
        binding.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        // Set custom WebViewClient to cache assets
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Scale the content to fit the screen
                applyScaling(view);

                // Add fade-in effect
                view.animate().alpha(1f).setDuration(500).start();

                // Start the slideshow logic, only while shown: not for the blank page loaded on pause
                if (isResumed() && getView() != null && !"about:blank".equals(url)) {
                    // Set the timer for the next slide based on the current slide's duration
                    long duration = 1000;

                    // Make sure we're getting the duration from the correct slide
                    if (currentIndex - 1 >= 0 && currentIndex - 1 < digitalSignageScreensViews.size()) {
                        // Example: after screen 0 is loaded currentIndex is 1, so a
                        // TimeOutInSeconds of 15 gives 15000 ms before the next slide; outside
                        // that range the 1000 ms default stays.
                        duration = digitalSignageScreensViews.get(currentIndex - 1).TimeOutInSeconds * 1000L;
                    }

                    // Posting only while resumed and not for about:blank keeps the blank page
                    // loaded in onPause from restarting the loop.
                    handler.postDelayed(slideshowRunnable, duration);
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                if (url.endsWith(".mp4") || url.endsWith(".png") || url.endsWith(".jpg") ||
                        url.endsWith(".css") || url.endsWith(".js") || url.contains("fonts.googleapis.com")) {
                    // The file name is a name-based UUID of the full URL bytes, so the same URL
                    // maps to the same file across runs and a different query string gives a
                    // different file.
                    File cacheFile = new File(requireContext().getCacheDir(), UUID.nameUUIDFromBytes(url.getBytes(StandardCharsets.UTF_8)).toString());

                    try {
                        // Canonical paths resolve any links, and a file outside the cache
                        // directory is left to the WebView's normal loading.
                        if (!isInsideDirectory(cacheFile, requireContext().getCacheDir())) {
                            return super.shouldInterceptRequest(view, url);
                        }
                        if (cacheFile.exists()) {
                            return new WebResourceResponse(getMimeType(url), "UTF-8", new FileInputStream(cacheFile));
                        } else {
                            // Download the resource into the cache
                            InputStream inputStream = FirebasePerfUrlConnection.openStream(new URL(url));
                            saveToFile(inputStream, cacheFile);
                            return new WebResourceResponse(getMimeType(url), "UTF-8", new FileInputStream(cacheFile));
                        }
                    } catch (Exception e) {
                        // Any failure, such as a network or file error, falls through to the
                        // default loading below.
                        e.printStackTrace();
                    }
                }
                return super.shouldInterceptRequest(view, url);
            }
        });

        // Get screens from storage
        getScreensFromStorage();

        // Set touch listener to return to landing
        View.OnTouchListener touchListener = (v, event) -> {
            ((MainKioskActivity) requireActivity()).replaceFragment(new KioskLandingFragment());
            // Returning true consumes the event, so the first touch event already triggers the
            // replacement.
            return true;
        };

        binding.getRoot().setOnTouchListener(touchListener);
        binding.webView.setOnTouchListener(touchListener);

        // Define the slideshow runnable
        slideshowRunnable = this::playNextScreen;
    }

    private boolean isInsideDirectory(File file, File directory) throws IOException {
        // The trailing separator stops a sibling such as ".../cache2/x" from passing as inside
        // ".../cache".
        String basePath = directory.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(basePath);
    }

    /**
     * Chosen by URL suffix only; a URL with a query string after the extension gets text/plain.
     */
    private String getMimeType(String url) {
        if (url.endsWith(".mp4")) return "video/mp4";
        if (url.endsWith(".png")) return "image/png";
        if (url.endsWith(".jpg") || url.endsWith(".jpeg")) return "image/jpeg";
        if (url.endsWith(".css")) return "text/css";
        if (url.endsWith(".js")) return "application/javascript";
        return "text/plain";
    }

    /**
     * The caller's stream is closed here through the BufferedInputStream wrapper in the
     * try-with-resources.
     */
    private void saveToFile(InputStream inputStream, File outputFile) throws IOException {
        // Written beside the cache file and renamed once whole, so a cut-off download is never served
        File partFile = new File(outputFile.getPath() + ".part");
        try (BufferedInputStream in = new BufferedInputStream(inputStream);
             FileOutputStream fileOutputStream = new FileOutputStream(partFile);
             BufferedOutputStream out = new BufferedOutputStream(fileOutputStream)) {
            byte[] dataBuffer = new byte[8192];
            int bytesRead;
            while ((bytesRead = in.read(dataBuffer)) != -1) {
                out.write(dataBuffer, 0, bytesRead);
            }
            out.flush();
        }
        partFile.renameTo(outputFile);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume starts from the first screen, and post runs playNextScreen on the next pass
        // of the message loop.
        currentIndex = 0;
        // Start the slideshow
        handler.post(slideshowRunnable);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stop the slideshow when fragment not visible
        handler.removeCallbacks(slideshowRunnable);
        if (binding != null) {
            binding.webView.animate().cancel(); // Cancel any pending animations
        }

        // Clear content from memory when paused
        if (binding != null && binding.webView != null) {
            // This load also fires onPageFinished, which the about:blank check there ignores.
            binding.webView.loadUrl("about:blank");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes any slide still queued so no step runs against a view that is being torn down.
        handler.removeCallbacks(slideshowRunnable);

        // Clean up WebView
        if (binding != null) {
            binding.webView.animate().cancel(); // Cancel any pending animations
        }

        if (binding != null && binding.webView != null) {
            binding.webView.loadUrl("about:blank");
            // Destroyed after the blank load; binding is cleared next, so later playNextScreen
            // calls and fade end actions see null and stop.
            binding.webView.destroy();
        }

        binding = null;
    }

    private void playNextScreen() {
        // Also returns once the view is destroyed, since a queued or late call can still arrive.
        if (digitalSignageScreensViews == null || digitalSignageScreensViews.size() == 0 || binding == null) {
            return; // No screens to display
        }

        // Check if we've reached the end of the list
        if (currentIndex >= digitalSignageScreensViews.size()) {
            // Wraps around: with 3 screens, index 3 becomes 0 and the loop starts over.
            currentIndex = 0;
        }

        // Get current screen to display
        final String url = digitalSignageScreensViews.get(currentIndex).Url;

        // Apply a subtle fade transition
        binding.webView.animate().alpha(0.0f).setDuration(300).withEndAction(() -> {
            // The end action runs after the 300 ms fade, and the fragment may be detached or its
            // view gone by then. The index has already been advanced by that time, not after the
            // load.
            if (isAdded() && binding != null) {
                // Use direct navigation
                binding.webView.loadUrl(url);
            }
        }).start();

        // Move to next screen index
        currentIndex++;
    }

    private void getScreensFromStorage() {
        // Read once per view creation, so configuration changes are seen only when the view is
        // recreated.
        digitalSignageScreensViews = ConfigurationManager.getConfig().getRegister().getDigitalSignageScreensView();
    }

    private void applyScaling(WebView webView) {
        // The page's object comes back from evaluateJavascript as a JSON string, which the
        // callback parses.
        webView.evaluateJavascript("(function() { return { width: document.documentElement.clientWidth, height: document.documentElement.clientHeight }; })();",
                result -> {
                    try {
                        // Parse JSON result
                        JSONObject sizes = new JSONObject(result);
                        int contentWidth = sizes.getInt("width");
                        int contentHeight = sizes.getInt("height");

                        // Get screen dimensions
                        int screenWidth = requireContext().getResources().getDisplayMetrics().widthPixels;
                        int screenHeight = requireContext().getResources().getDisplayMetrics().heightPixels;

                        // Calculate the scaling factor
                        float scaleX = (float) screenWidth / contentWidth;
                        float scaleY = (float) screenHeight / contentHeight;
                        // Example: a 1080x1920 screen with 980x1200 content gives scaleX about
                        // 1.10 and scaleY 1.6; the smaller ratio keeps the whole page visible,
                        // giving an initial scale of 110 percent.
                        float scale = Math.min(scaleX, scaleY);

                        // Apply the initial scale
                        int initialScale = (int) (scale * 100);
                        webView.setPadding(0, 0, 0, 0);
                        webView.setInitialScale(initialScale);

                    } catch (Exception e) {
                        // A result that does not parse, such as "null", leaves the current scale
                        // unchanged.
                        e.printStackTrace();
                    }
                });
    }

    /**
     * If called, it installs a new client that only scales, replacing the caching and slideshow
     * client set in onViewCreated.
     */
    private void HandleScaling(){
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // JavaScript to get the actual width and height of the page
                String jsCode = "(function() { return { width: document.documentElement.clientWidth, height: document.documentElement.clientHeight }; })();";

                view.evaluateJavascript(jsCode, result -> {
                    try {
                        // Parse JSON result
                        JSONObject sizes = new JSONObject(result);
                        int contentWidth = sizes.getInt("width");
                        int contentHeight = sizes.getInt("height");

                        // Get screen dimensions
                        int screenWidth = requireContext().getResources().getDisplayMetrics().widthPixels;
                        int screenHeight = requireContext().getResources().getDisplayMetrics().heightPixels;

                        // Calculate initial scale factor
                        int widthPercent = 100, heightPercent = 100;

                        if (contentWidth < screenWidth) {
                            widthPercent = (int) ((float) contentWidth / screenWidth * 100);
                        } else if (contentWidth > screenWidth) {
                            // Each percent is the smaller size over the larger, so it never
                            // exceeds 100; equal sizes keep 100.
                            widthPercent = (int) ((float) screenWidth / contentWidth * 100);
                        }

                        if (contentHeight < screenHeight) {
                            heightPercent = (int) ((float) contentHeight / screenHeight * 100);
                        } else if (contentHeight > screenHeight) {
                            heightPercent = (int) ((float) screenHeight / contentHeight * 100);
                        }

                        // Choose the smaller percentage to ensure content fits within the screen
                        int initialScale = Math.min(widthPercent, heightPercent);

                        view.setPadding(0, 0, 0, 0);

                        // Apply the initial scale
                        view.setInitialScale(initialScale);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        });
    }
}
