package com.zc.hubei_news.tools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EdgeEffect;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The app's host here (run by {@link RunApp}; not a test that surefire picks up): launches the
 * launcher Activity from the manifest as a phone does, follows every Activity the app starts (and
 * hands a finished one's result to the one that started it for a result), lets the main looper
 * and the app's background work run until the screen settles, and after the start and each step
 * prints the toasts shown since the last step and the foreground screen's views that are on screen,
 * and writes a PNG of it. The device's media player plays any URL (a three-minute track).
 * Steps (system property apphost.steps, one a line; "-" reads them from standard input as they come):
 * tap:TEXT, tap:#id, tap:#id@N, type:#id=TEXT, ime:#id, swipe:DIR, swipe:#id=DIR, back, allow, deny,
 * pick:FILE,..., open:CLASS,key=value,..., js:NAME.method=ARG,...
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = AppHost.GlowingEdgeEffect.class)
public class AppHost {

    /** Edges glow when pulled past, as on a phone (Robolectric's own edge effects do nothing, so pulling past a pager's end showed nothing). */
    @Implements(EdgeEffect.class)
    public static class GlowingEdgeEffect {
        @Implementation
        protected int getCurrentEdgeEffectBehavior() {
            return 0; // EdgeEffect.TYPE_GLOW
        }
    }

    private static final long SETTLE_LIMIT_MS = Long.getLong("apphost.settle.ms", 15000);

    /** An Activity on the back stack, with the one it hands its result to (null when not started for a result). */
    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final Screen resultTo;

        Screen(ActivityController<? extends Activity> controller, Intent intent, Screen resultTo) {
            this.controller = controller;
            this.intent = intent;
            this.resultTo = resultTo;
        }

        Activity activity() {
            return controller.get();
        }
    }

    private final Deque<Screen> stack = new ArrayDeque<>();
    /** A system picker the app opened and the screen waiting for its answer (pick: step). */
    private Intent picker;
    private Screen pickerFor;
    private final Set<ShadowActivity.PermissionsRequest> answered = Collections.newSetFromMap(new java.util.IdentityHashMap<>());
    private final Set<String> pagesFinished = new HashSet<>();
    private int toastsSeen;
    private int shot;
    private int picked;

    @Test
    public void run() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(180_000, 0));
        launch();
        show("start");
        String steps = System.getProperty("apphost.steps", "");
        if (steps.trim().equals("-")) {
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
            waiting();
            for (String line; (line = in.readLine()) != null; ) {
                if (line.isBlank()) continue;
                runStep(line.trim());
                waiting();
            }
        } else {
            for (String step : steps.split("\n")) {
                if (!step.isBlank()) runStep(step.trim());
            }
        }
    }

    private static void waiting() {
        System.out.println("== waiting for the next step (one a line; end of input ends)");
        System.out.flush();
    }

    /** Takes one step and shows the screen; a step that can't be taken is said and the run goes on. */
    private void runStep(String step) throws Exception {
        try {
            step(step);
        } catch (IllegalArgumentException | IllegalStateException e) {
            System.out.println("  !! " + e.getMessage());
        }
        show(step);
    }

    /** Starts the launcher Activity and settles; afterwards {@link #current()} is the foreground. */
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) throw new IllegalStateException("no launcher activity in the manifest");
        start(launch, null);
        settle();
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.peek().activity();
    }

    /** One user step (see the class comment). */
    public void step(String step) throws Exception {
        if (current() == null && !step.startsWith("open:")) throw new IllegalStateException("the app is closed (open:CLASS starts a screen)");
        if (step.equals("back")) {
            Dialog dialog = showingDialog();
            if (dialog != null) dialog.onBackPressed();
            else current().onBackPressed();
        } else if (step.startsWith("tap:")) {
            touch(onScreen(step.substring(4), "nothing on screen to tap: " + step));
        } else if (step.startsWith("type:#")) {
            String[] kv = step.substring(6).split("=", 2);
            View v = onScreen("#" + kv[0], "no field on screen: " + step);
            if (!(v instanceof EditText)) throw new IllegalArgumentException("not a field: " + step);
            v.requestFocus();
            ((EditText) v).setText(kv.length > 1 ? kv[1] : "");
        } else if (step.startsWith("ime:#")) {
            View v = onScreen(step.substring(4), "no field on screen: " + step);
            if (!(v instanceof TextView)) throw new IllegalArgumentException("not a field: " + step);
            int action = ((TextView) v).getImeOptions() & EditorInfo.IME_MASK_ACTION;
            ((TextView) v).onEditorAction(action == EditorInfo.IME_ACTION_UNSPECIFIED ? EditorInfo.IME_ACTION_DONE : action);
        } else if (step.startsWith("swipe:")) {
            String spec = step.substring(6);
            int eq = spec.lastIndexOf('=');
            String dir = eq < 0 ? spec : spec.substring(eq + 1);
            View v = eq < 0 ? screenScroller(dir.equals("up") || dir.equals("down"))
                    : onScreen(spec.substring(0, eq), "nothing on screen to swipe: " + step);
            swipe(v, dir);
        } else if (step.equals("allow") || step.equals("deny")) {
            answerPermissions(step.equals("allow"));
        } else if (step.startsWith("pick:")) {
            pick(step.substring(5));
        } else if (step.startsWith("open:")) {
            open(step.substring(5));
        } else if (step.startsWith("js:")) {
            js(step.substring(3));
        } else {
            throw new IllegalArgumentException("unknown step: " + step);
        }
        settle();
    }

    // ---- touch

    /** A finger's touch: down and up at the centre of the view's part on screen, through the window. */
    private void touch(View v) {
        Rect r = new Rect();
        v.getGlobalVisibleRect(r);
        float x = r.exactCenterX(), y = r.exactCenterY();
        View root = v.getRootView();
        long t = SystemClock.uptimeMillis();
        dispatch(root, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        idle(Duration.ofMillis(60));
        dispatch(root, MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A finger's swipe over most of the view's part on screen (no fling): DIR is the way the finger moves. */
    private void swipe(View v, String dir) {
        Rect r = new Rect();
        if (!v.getGlobalVisibleRect(r)) throw new IllegalArgumentException("not on screen: " + dir);
        float x0 = r.exactCenterX(), y0 = r.exactCenterY(), x1 = x0, y1 = y0;
        float dx = r.width() * 0.35f, dy = r.height() * 0.35f;
        switch (dir) {
            case "up": y0 += dy; y1 -= dy; break;
            case "down": y0 -= dy; y1 += dy; break;
            case "left": x0 += dx; x1 -= dx; break;
            case "right": x0 -= dx; x1 += dx; break;
            default: throw new IllegalArgumentException("swipe up, down, left or right, not: " + dir);
        }
        View root = v.getRootView();
        long t = SystemClock.uptimeMillis();
        dispatch(root, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        int steps = 10;
        for (int i = 1; i <= steps; i++) {
            idle(Duration.ofMillis(16));
            float f = (float) i / steps;
            dispatch(root, MotionEvent.obtain(t, t + 16L * i, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * f, y0 + (y1 - y0) * f, 0));
        }
        // the finger rests before it lifts, so the swipe moves what it covers and doesn't fling on
        idle(Duration.ofMillis(150));
        dispatch(root, MotionEvent.obtain(t, t + 16L * steps + 150, MotionEvent.ACTION_MOVE, x1, y1, 0));
        dispatch(root, MotionEvent.obtain(t, t + 16L * steps + 150, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    /** What a swipe over the screen moves: the innermost view at the screen's centre that scrolls that way, else the screen. */
    private View screenScroller(boolean vertical) {
        View content = topWindow().findViewById(android.R.id.content);
        View screen = content != null ? content : topWindow();
        Rect r = new Rect();
        screen.getGlobalVisibleRect(r);
        View s = scroller(screen, r.centerX(), r.centerY(), vertical, null);
        return s != null ? s : screen;
    }

    private static View scroller(View v, int x, int y, boolean vertical, View best) {
        Rect r = new Rect();
        if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(r) || !r.contains(x, y)) return best;
        if (vertical ? v.canScrollVertically(1) || v.canScrollVertically(-1)
                : v.canScrollHorizontally(1) || v.canScrollHorizontally(-1)) {
            best = v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) best = scroller(((ViewGroup) v).getChildAt(i), x, y, vertical, best);
        }
        return best;
    }

    private static void dispatch(View root, MotionEvent e) {
        root.dispatchTouchEvent(e);
        e.recycle();
    }

    private static void idle(Duration d) {
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }

    // ---- permissions, picker, outside starts, pages

    /** Answers the newest unanswered runtime permission request of the screens, as the system dialog does. */
    private void answerPermissions(boolean allow) {
        Screen s = waitingForPermissions();
        if (s == null) throw new IllegalStateException("no permission request is waiting");
        ShadowActivity.PermissionsRequest req = shadowOf(s.activity()).getLastRequestedPermission();
        answered.add(req);
        if (allow) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(req.requestedPermissions);
        else shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(req.requestedPermissions);
        int[] results = new int[req.requestedPermissions.length];
        java.util.Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        s.activity().onRequestPermissionsResult(req.requestCode, req.requestedPermissions, results);
    }

    /** The screen (top first) whose newest permission request is not answered yet, or null. */
    private Screen waitingForPermissions() {
        for (Screen s : stack) {
            ShadowActivity.PermissionsRequest req = shadowOf(s.activity()).getLastRequestedPermission();
            if (req != null && !answered.contains(req)) return s;
        }
        return null;
    }

    /** Answers the open system picker with these files (as content uris the app reads), or cancels it with none. */
    private void pick(String files) throws Exception {
        if (picker == null) throw new IllegalStateException("no picker is open");
        Intent request = picker;
        Screen to = pickerFor;
        picker = null;
        pickerFor = null;
        List<Uri> uris = new ArrayList<>();
        for (String name : files.split(",")) {
            if (name.isBlank()) continue;
            File f = new File(name.trim()).getAbsoluteFile();
            if (!f.isFile()) throw new IllegalArgumentException("no such file: " + f);
            Uri uri = Uri.parse("content://com.android.providers.media.documents/document/picked%3A" + (++picked) + "/" + Uri.encode(f.getName()));
            shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(uri, () -> {
                try {
                    return new FileInputStream(f);
                } catch (FileNotFoundException e) {
                    throw new UncheckedIOException(e);
                }
            });
            uris.add(uri);
        }
        if (to == null || to.activity().isDestroyed()) return;
        if (uris.isEmpty()) {
            shadowOf(to.activity()).receiveResult(request, Activity.RESULT_CANCELED, null);
            return;
        }
        Intent data = new Intent();
        data.setData(uris.get(0));
        if (uris.size() > 1) {
            ClipData clip = ClipData.newRawUri("picked", uris.get(0));
            for (int i = 1; i < uris.size(); i++) clip.addItem(new ClipData.Item(uris.get(i)));
            data.setClipData(clip);
        }
        shadowOf(to.activity()).receiveResult(request, Activity.RESULT_OK, data);
    }

    /** Starts one of the app's Activities with extras, as another app or a notification does: CLASS,key=value,key:int=N,key:long=N,key:bool=B. */
    private void open(String spec) {
        // a comma starts the next extra only where a key= follows, so a value may hold commas (JSON)
        String[] parts = spec.split(",(?=\\s*[A-Za-z_][\\w.]*(:int|:long|:bool)?=)");
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent().setComponent(new ComponentName(app, activityClass(parts[0].trim())));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        for (int i = 1; i < parts.length; i++) {
            String[] kv = parts[i].split("=", 2);
            String key = kv[0].trim(), value = kv.length > 1 ? kv[1] : "";
            if (key.endsWith(":int")) intent.putExtra(key.substring(0, key.length() - 4), Integer.parseInt(value.trim()));
            else if (key.endsWith(":long")) intent.putExtra(key.substring(0, key.length() - 5), Long.parseLong(value.trim()));
            else if (key.endsWith(":bool")) intent.putExtra(key.substring(0, key.length() - 5), Boolean.parseBoolean(value.trim()));
            else intent.putExtra(key, value);
        }
        start(intent, null);
    }

    /** The manifest's Activity whose name is this one, or ends with "." + it. */
    private static String activityClass(String name) {
        Application app = RuntimeEnvironment.getApplication();
        try {
            ActivityInfo[] all = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
            for (ActivityInfo a : all) {
                if (a.name.equals(name) || a.name.endsWith("." + name)) return a.name;
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalArgumentException("no such Activity in the manifest: " + name);
    }

    /**
     * As a page's script does: tells the page's WebViewClient that the page has finished (once a page),
     * then calls the method of the bridge registered under NAME with the arguments (split at commas, the
     * last taking the rest), on a bridge thread as the WebView does, and prints what it answers.
     */
    private void js(String spec) throws Exception {
        int eq = spec.indexOf('=');
        String call = eq < 0 ? spec : spec.substring(0, eq);
        int dot = call.lastIndexOf('.');
        if (dot < 0) throw new IllegalArgumentException("js:NAME.method=ARG, not: " + spec);
        String name = call.substring(0, dot), method = call.substring(dot + 1);
        WebView web = webView(topWindow(), name);
        if (web == null && current() != null) web = webView(current().getWindow().getDecorView(), name);
        if (web == null) throw new IllegalArgumentException("no page on screen with a bridge named " + name);
        String url = shadowOf(web).getLastLoadedUrl();
        if (pagesFinished.add(System.identityHashCode(web) + " " + url)) {
            WebViewClient client = shadowOf(web).getWebViewClient();
            if (client != null) client.onPageFinished(web, url);
            settle();
        }
        Object bridge = shadowOf(web).getJavascriptInterface(name);
        Method m = null;
        for (Method c : bridge.getClass().getMethods()) {
            if (c.getName().equals(method) && c.isAnnotationPresent(JavascriptInterface.class)) m = c;
        }
        if (m == null) throw new IllegalArgumentException("the bridge " + name + " has no method " + method);
        m.setAccessible(true);
        Class<?>[] types = m.getParameterTypes();
        String[] raw = types.length == 0 ? new String[0] : (eq < 0 ? "" : spec.substring(eq + 1)).split(",", types.length);
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            String a = i < raw.length ? raw[i] : "";
            if (types[i] == int.class) args[i] = Integer.parseInt(a.trim());
            else if (types[i] == long.class) args[i] = Long.parseLong(a.trim());
            else if (types[i] == boolean.class) args[i] = Boolean.parseBoolean(a.trim());
            else args[i] = a;
        }
        Object answer;
        try {
            answer = onBridgeThread(bridge, m, args);
        } catch (Exception | Error e) {
            throw new IllegalStateException("the page's call failed: " + e, e);
        }
        System.out.println("  -- js " + call + " -> " + (m.getReturnType() == void.class ? "(no answer)" : "\"" + answer + "\""));
    }

    /**
     * Calls a page bridge's method as a WebView does: on its own thread ("JavaBridge") while the
     * UI thread runs. Answers what the method answers, and throws what it throws.
     */
    public static Object onBridgeThread(Object bridge, Method m, Object[] args) throws Exception {
        Object[] answer = new Object[1];
        Throwable[] failed = new Throwable[1];
        Thread bridgeThread = new Thread(() -> {
            try {
                answer[0] = m.invoke(bridge, args);
            } catch (InvocationTargetException e) {
                failed[0] = e.getCause();
            } catch (ReflectiveOperationException e) {
                failed[0] = e;
            }
        }, "JavaBridge");
        bridgeThread.start();
        while (bridgeThread.isAlive()) {
            shadowOf(Looper.getMainLooper()).idle();
            bridgeThread.join(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (failed[0] instanceof Error) throw (Error) failed[0];
        if (failed[0] != null) throw (Exception) failed[0];
        return answer[0];
    }

    private static WebView webView(View v, String bridge) {
        if (!v.isShown()) return null;
        if (v instanceof WebView && shadowOf((WebView) v).getJavascriptInterface(bridge) != null) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = webView(((ViewGroup) v).getChildAt(i), bridge);
                if (w != null) return w;
            }
        }
        return null;
    }

    // ---- settling and following Activities

    /** Runs the main looper and waits for background work and near timers until nothing changes, or the limit. */
    public void settle() throws Exception {
        long deadline = System.currentTimeMillis() + SETTLE_LIMIT_MS;
        int quiet = 0;
        String seen = null;
        while (System.currentTimeMillis() < deadline && quiet < 30) {
            shadowOf(Looper.getMainLooper()).idle();
            frame();
            boolean changed = follow();
            // the screen itself changing (a countdown's number, a list filling in) is not quiet
            String now = current() == null ? "" : texts(current().getWindow().getDecorView(), new StringBuilder()).toString();
            if (!now.equals(seen)) changed = true;
            seen = now;
            if (!shadowOf(Looper.getMainLooper()).isIdle()) changed = true;
            // a timer about to fire (a countdown ticking each second) is not quiet yet
            long next = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis();
            if (next > 0 && next - android.os.SystemClock.uptimeMillis() <= 1500) changed = true;
            if (changed) quiet = 0;
            else quiet++;
            Thread.sleep(50);
            // let delayed messages (splash timers, tickers) come due as time passes on a phone
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
    }

    private Bitmap frameBitmap;

    /** Draws a frame of the screen, as a phone does on each vsync: scrolls and pages that move on draw (computeScroll) go on. */
    private void frame() {
        if (current() == null) return;
        List<View> windows = new ArrayList<>();
        windows.add(current().getWindow().getDecorView());
        if (showingDialog() != null) windows.add(showingDialog().getWindow().getDecorView());
        for (View root : windows) {
            if (root.getWidth() == 0 || root.getHeight() == 0) continue;
            if (frameBitmap == null || frameBitmap.getWidth() != root.getWidth() || frameBitmap.getHeight() != root.getHeight()) {
                frameBitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            }
            root.draw(new Canvas(frameBitmap));
        }
    }

    private static StringBuilder texts(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    /** Builds the Activities the app started, in the order started, drops the finished ones; true if anything changed. */
    private boolean follow() {
        boolean changed = false;
        List<ShadowActivity.IntentForResult> started = new ArrayList<>();
        Application app = RuntimeEnvironment.getApplication();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            ShadowActivity.IntentForResult r = stack.isEmpty() ? null : shadowOf(current()).peekNextStartedActivityForResult();
            if (r != null && r.intent == next) shadowOf(current()).getNextStartedActivityForResult();
            else r = new ShadowActivity.IntentForResult(next, -1);
            started.add(0, r);
        }
        for (ShadowActivity.IntentForResult r : started) {
            Screen from = stack.peek();
            Screen resultTo = r.requestCode >= 0 ? from : null;
            if (r.intent.getComponent() == null) {
                ResolveInfo ri = app.getPackageManager().resolveActivity(r.intent, 0);
                if (ri != null && ri.activityInfo != null && app.getPackageName().equals(ri.activityInfo.packageName)) {
                    r.intent.setComponent(new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name));
                } else if (isPicker(r.intent)) {
                    picker = r.intent;
                    pickerFor = resultTo;
                    changed = true;
                    continue;
                } else {
                    // the system's permission dialog is shown as a waiting request instead
                    if (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(r.intent.getAction())) {
                        System.out.println("  -- left the app for another: " + r.intent);
                    }
                    continue;
                }
            }
            start(r.intent, resultTo);
            changed = true;
        }
        while (!stack.isEmpty() && current().isFinishing()) {
            Screen done = stack.pop();
            done.controller.pause().stop().destroy();
            if (done.resultTo != null && !done.resultTo.activity().isDestroyed()) {
                ShadowActivity sa = shadowOf(done.activity());
                shadowOf(done.resultTo.activity()).receiveResult(done.intent, sa.getResultCode(), sa.getResultIntent());
            }
            if (!stack.isEmpty()) stack.peek().controller.restart().resume();
            changed = true;
        }
        return changed;
    }

    private static boolean isPicker(Intent i) {
        return Intent.ACTION_OPEN_DOCUMENT.equals(i.getAction()) || Intent.ACTION_GET_CONTENT.equals(i.getAction())
                || Intent.ACTION_PICK.equals(i.getAction());
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent, Screen resultTo) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(
                    intent.getComponent().getClassName());
            if (!stack.isEmpty()) stack.peek().controller.pause();
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
            stack.push(new Screen(c, intent, resultTo));
            c.setup();
            if (stack.size() > 1) {
                Screen below = stack.pop();
                stack.peek().controller.stop();
                stack.push(below);
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- finding views on screen

    /** The newest dialog showing over the foreground screen (one left showing by a closed screen is not on it). */
    private Dialog showingDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            Context c = d.getContext();
            while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
            if (d.isShowing() && (!(c instanceof Activity) || c == current())) return d;
        }
        return null;
    }

    /** The window on top: a showing dialog's, else the foreground Activity's. */
    private View topWindow() {
        Dialog d = showingDialog();
        return d != null ? d.getWindow().getDecorView() : current().getWindow().getDecorView();
    }

    /** The view on screen by its text or #id (#id@N: the Nth on screen, from 1), or an error with this message. */
    private View onScreen(String what, String error) {
        int nth = 1;
        int at = what.startsWith("#") ? what.lastIndexOf('@') : -1;
        if (at > 0) {
            nth = Integer.parseInt(what.substring(at + 1));
            what = what.substring(0, at);
        }
        List<View> found = new ArrayList<>();
        Dialog d = showingDialog();
        if (d != null) find(d.getWindow().getDecorView(), what, found);
        find(current().getWindow().getDecorView(), what, found);
        if (found.size() < nth) throw new IllegalArgumentException(error);
        return found.get(nth - 1);
    }

    private static void find(View v, String what, List<View> found) {
        if (!isOnScreen(v)) return;
        if (what.startsWith("#") ? what.substring(1).equals(idName(v))
                : v instanceof TextView && what.equals(((TextView) v).getText().toString())) {
            found.add(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) find(g.getChildAt(i), what, found);
        }
    }

    /** Shown and with some part inside its window (not scrolled or paged out of sight). */
    private static boolean isOnScreen(View v) {
        return v.getVisibility() == View.VISIBLE && v.getGlobalVisibleRect(new Rect());
    }

    // ---- showing

    /** Prints the toasts since the last step, the foreground screen (and a showing dialog) and writes target/screens/NN.png. */
    public void show(String label) throws Exception {
        Activity a = current();
        System.out.println("== [" + label + "] " + (a == null ? "no activity" : a.getClass().getName()));
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            System.out.println("  -- toast \"" + toastText(toasts.get(toastsSeen)) + "\"");
        }
        Screen asking = waitingForPermissions();
        if (asking != null) {
            ShadowActivity.PermissionsRequest req = shadowOf(asking.activity()).getLastRequestedPermission();
            System.out.println("  -- permission request " + String.join(", ", req.requestedPermissions) + " (answer: allow or deny)");
        }
        if (picker != null) {
            System.out.println("  -- system picker open for " + picker.getType() + " (answer: pick:FILE,... or pick: to cancel)");
        }
        if (a == null) return;
        View root = a.getWindow().getDecorView();
        print(root, 1);
        Dialog d = showingDialog();
        if (d != null) {
            System.out.println("  -- dialog " + d.getClass().getName());
            print(d.getWindow().getDecorView(), 2);
        }
        if (root.getWidth() == 0 || root.getHeight() == 0) return;
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        root.draw(canvas);
        if (d != null) {
            View dv = d.getWindow().getDecorView();
            if (dv.getWidth() > 0) {
                canvas.drawARGB(96, 0, 0, 0);
                canvas.save();
                canvas.translate((root.getWidth() - dv.getWidth()) / 2f, (root.getHeight() - dv.getHeight()) / 2f);
                dv.draw(canvas);
                canvas.restore();
            }
        }
        File f = new File(System.getProperty("apphost.screens", "target/screens"), String.format("%02d.png", shot++));
        f.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(f)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  -- screen " + root.getWidth() + "x" + root.getHeight() + " -> " + f);
    }

    /** A toast's text: the text it was made with, else the texts of its own view. */
    private static String toastText(Toast t) {
        ShadowToast shadow = shadowOf(t);
        String text = ReflectionHelpers.getField(shadow, "text");
        if (text != null) return text;
        StringBuilder out = new StringBuilder();
        if (t.getView() != null) texts(t.getView(), out);
        return out.toString().replaceAll("\\|$", "").replace("|", " ");
    }

    private static void print(View v, int depth) {
        if (!isOnScreen(v)) return;
        String id = idName(v);
        CharSequence text = v instanceof TextView ? ((TextView) v).getText() : null;
        if (id != null || (text != null && text.length() > 0)) {
            StringBuilder sb = new StringBuilder("  ".repeat(depth)).append(v.getClass().getSimpleName());
            if (id != null) sb.append(" #").append(id);
            if (text != null && text.length() > 0) sb.append(" \"").append(text).append('"');
            System.out.println(sb);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), depth + 1);
        }
    }

    /** The view's id by its resource name, or its number when it has no name (set by code); null without an id. */
    private static String idName(View v) {
        if (v.getId() == View.NO_ID) return null;
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return String.valueOf(v.getId());
        }
    }
}
