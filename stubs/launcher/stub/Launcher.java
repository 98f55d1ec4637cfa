/*
 * Start-up stand-in: plays the device and the web page, no more. It launches MainActivity through
 * Robolectric as a device does, then reads lines from standard input: "Name.method arg1 arg2" calls
 * that @JavascriptInterface method on the object the app registered under Name on its WebView;
 * "back" presses the back key, "tap TEXT" taps what shows TEXT, and "launch" taps the app's icon.
 * After each line it prints what a user would see.
 */
package stub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import dalvik.system.CloseGuard;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import rendavik.cs.com.rendavik.MainActivity;
import rendavik.cs.com.rendavik.R;

@RunWith(RobolectricTestRunner.class)
public class Launcher {
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    private Application app;
    private int toastsSeen;
    private int statsSeen;
    private Dialog dialogSeen;
    private ShadowActivity.PermissionsRequest permissionSeen;

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Launcher.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        StubServer.start();
        CloseGuard.setEnabled(false); // a device writes unclosed-resource warnings to logcat, not to the screen
        app = RuntimeEnvironment.getApplication();
        // A fixed ANDROID_ID stands in for the device's own, so every run looks like the same
        // device to code that reads it.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3a9c2e71d04b86");
        // External storage is forced to report mounted, while on a device it can be absent or
        // unmounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        launch();
        settle(this::playDevice);
        report();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            System.out.println("> " + line);
            if (line.equals("launch")) {
                launch();
            } else if (screens.isEmpty()) {
                System.out.println("  the app is closed: \"launch\" starts it again");
                continue;
            } else if (line.equals("back")) {
                back();
            } else if (line.startsWith("tap ")) {
                tap(line.substring(4).trim());
            } else {
                call(line);
            }
            settle(this::playDevice);
            report();
        }
    }

    /** A tap on the app's icon. */
    private void launch() {
        screens.push(Robolectric.buildActivity(MainActivity.class).setup());
    }

    /** A call from the page: Name.method with its arguments, split at spaces. */
    private void call(String line) throws Exception {
        String[] words = line.split("\\s+");
        int dot = words[0].indexOf('.');
        if (dot < 0) {
            System.out.println("  not a call of the form Name.method: " + words[0]);
            return;
        }
        String name = words[0].substring(0, dot);
        String method = words[0].substring(dot + 1);
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        WebView webView = screens.peek().get().findViewById(R.id.webview);
        Object target = webView == null ? null : shadowOf(webView).getJavascriptInterface(name);
        if (target == null) {
            System.out.println("  the app registered no \"" + name + "\" on its WebView");
            return;
        }
        for (Method candidate : target.getClass().getMethods()) {
            if (candidate.getName().equals(method) && candidate.isAnnotationPresent(JavascriptInterface.class)
                    && candidate.getParameterCount() == args.length) {
                try {
                    // Each argument reaches the method as a String cut at spaces, so, unlike page
                    // JavaScript, no argument can hold a space or be a number or boolean. The
                    // first public annotated method with that name and argument count is the one
                    // called.
                    candidate.invoke(target, (Object[]) args);
                } catch (InvocationTargetException e) {
                    System.out.println("  the call threw " + e.getCause());
                }
                return;
            }
        }
        System.out.println("  \"" + name + "\" has no @JavascriptInterface " + method + " taking " + args.length + " argument(s)");
    }

    /** A tap on the view that shows text, in the dialog that is up or else on the activity on top. */
    private void tap(String text) {
        for (TextView view : shownTexts(showingDialog() != null ? showingDialog().getWindow().getDecorView()
                : screens.peek().get().getWindow().getDecorView(), new ArrayList<TextView>())) {
            if (text.contentEquals(view.getText())) {
                view.performClick();
                return;
            }
        }
        System.out.println("  nothing on the screen reads \"" + text + "\"");
    }

    private static Dialog showingDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The back key: it cancels a dialog that is up, or goes to the activity on top. */
    private void back() {
        if (showingDialog() != null) {
            showingDialog().onBackPressed();
            return;
        }
        Activity top = screens.peek().get();
        top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /**
     * Runs the main looper, advancing its clock, until no task is queued and no AsyncTask runs;
     * eachRound runs after every step.
     */
    public static void settle(Runnable eachRound) throws InterruptedException {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // Time here is simulated: each round moves the main looper's clock 250 ms ahead at once
        // instead of waiting for it. Settling also stops after 1500 rounds, and any work still
        // queued then is left for the next input line.
        for (int quiet = 0, round = 0; quiet < 5 && round < 1500; round++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            eachRound.run();
            boolean busy = pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()
                    || !shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().isZero();
            quiet = busy ? 0 : quiet + 1;
            Thread.sleep(20);
        }
    }

    private void playDevice() {
        answerPermission();
        try {
            openStartedActivity();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A permission request is answered as a user tapping Allow. */
    private void answerPermission() {
        Activity top = screens.peek().get();
        ShadowActivity.PermissionsRequest request = shadowOf(top).getLastRequestedPermission();
        // Every permission request is granted at once, as though the user tapped Allow. A device
        // shows a dialog where the user may also deny, so paths for a denied permission never run
        // here.
        if (request != null && request != permissionSeen) {
            permissionSeen = request;
            System.out.println("  permission asked: " + String.join(", ", request.requestedPermissions) + " (tapped Allow)");
            shadowOf(app).grantPermissions(request.requestedPermissions);
            int[] granted = new int[request.requestedPermissions.length];
            Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            top.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        }
    }

    /** An activity of the app that was started comes to the top; other intents are only told. */
    private void openStartedActivity() throws ClassNotFoundException {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
                continue; // the permission dialog, answered by answerPermission
            }
            System.out.println("  started: " + (intent.getAction() == null ? "" : intent.getAction() + " ")
                    + (intent.getData() == null ? "" : intent.getData() + " ")
                    + (intent.getComponent() == null ? "" : intent.getComponent().getShortClassName() + " ")
                    + (intent.getExtras() == null ? "" : intent.getExtras().toString()));
            // Only activities of the app's own package are opened. An intent meant for a browser
            // or another app is printed, but nothing opens, unlike on a device.
            if (intent.getComponent() != null && app.getPackageName().equals(intent.getComponent().getPackageName())) {
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                screens.push(Robolectric.buildActivity(type, intent).setup());
            }
        }
    }

    private void report() {
        List<Toast> toasts = shadowOf(app).getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            System.out.println("  toast: " + ReflectionHelpers.getField(shadowOf(toasts.get(toastsSeen)), "text"));
        }
        List<ShadowLog.LogItem> stats = ShadowLog.getLogsForTag("GDTAction");
        for (; statsSeen < stats.size(); statsSeen++) {
            System.out.println("  data statistic: " + stats.get(statsSeen).msg);
        }
        Dialog dialog = showingDialog();
        if (dialog != null && dialog != dialogSeen) {
            dialogSeen = dialog;
            StringBuilder texts = new StringBuilder();
            for (TextView view : shownTexts(dialog.getWindow().getDecorView(), new ArrayList<TextView>())) {
                texts.append(texts.length() == 0 ? "" : " | ").append(view.getText());
            }
            System.out.println("  dialog: " + texts);
        }
        while (!screens.isEmpty() && screens.peek().get().isFinishing()) {
            System.out.println("  finished: " + screens.pop().pause().stop().destroy().get().getClass().getSimpleName());
        }
        if (screens.isEmpty()) {
            System.out.println("  the app has closed");
            return;
        }
        Activity top = screens.peek().get();
        WebView webView = top.findViewById(R.id.webview);
        System.out.println("  screen: " + top.getClass().getSimpleName() + ", WebView url: "
                + (webView == null ? "-" : shadowOf(webView).getLastLoadedUrl()));
        if (top instanceof MainActivity) {
            System.out.println("  splash visible: " + visible(top.findViewById(R.id.iv_splash))
                    + ", WebView visible: " + visible(webView));
        }
    }

    private static boolean visible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    private static List<TextView> shownTexts(View view, List<TextView> out) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shownTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
