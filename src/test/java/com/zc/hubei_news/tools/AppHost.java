package com.zc.hubei_news.tools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The app's host here (run by {@link RunApp}; not a test that surefire picks up): launches the
 * launcher Activity from the manifest as a phone does, follows every Activity the app starts,
 * lets the main looper and the app's background work run until the screen settles, and after the
 * start and each step prints the foreground screen's visible views and writes a PNG of it.
 * Steps (system property apphost.steps, one a line): tap:TEXT, tap:#id, type:#id=TEXT, back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    private static final long SETTLE_LIMIT_MS = Long.getLong("apphost.settle.ms", 15000);

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private int shot;

    @Test
    public void run() throws Exception {
        launch();
        show("start");
        String steps = System.getProperty("apphost.steps", "");
        for (String step : steps.split("\n")) {
            if (step.isBlank()) continue;
            step(step.trim());
            show(step.trim());
        }
    }

    /** Starts the launcher Activity and settles; afterwards {@link #current()} is the foreground. */
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) throw new IllegalStateException("no launcher activity in the manifest");
        start(launch);
        settle();
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** One user step: tap:TEXT, tap:#id, type:#id=TEXT or back. */
    public void step(String step) throws Exception {
        if (step.equals("back")) {
            Dialog dialog = showingDialog();
            if (dialog != null) dialog.onBackPressed();
            else current().onBackPressed();
        } else if (step.startsWith("tap:")) {
            View v = find(step.substring(4));
            if (v == null) throw new IllegalArgumentException("nothing to tap: " + step);
            // as a finger's touch does: a view that doesn't take clicks passes them to its parent
            while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
            v.performClick();
        } else if (step.startsWith("type:#")) {
            String[] kv = step.substring(6).split("=", 2);
            View v = find("#" + kv[0]);
            if (!(v instanceof EditText)) throw new IllegalArgumentException("no field: " + step);
            ((EditText) v).setText(kv.length > 1 ? kv[1] : "");
        } else {
            throw new IllegalArgumentException("unknown step: " + step);
        }
        settle();
    }

    /** Runs the main looper and waits for background work and near timers until nothing changes, or the limit. */
    public void settle() throws Exception {
        long deadline = System.currentTimeMillis() + SETTLE_LIMIT_MS;
        int quiet = 0;
        String seen = null;
        while (System.currentTimeMillis() < deadline && quiet < 30) {
            shadowOf(Looper.getMainLooper()).idle();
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

    private static StringBuilder texts(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    /** Builds the Activities the app started and drops the finished ones; true if anything changed. */
    private boolean follow() {
        boolean changed = false;
        Intent next;
        while ((next = nextStarted()) != null) {
            start(next);
            changed = true;
        }
        while (!stack.isEmpty() && current().isFinishing()) {
            ActivityController<? extends Activity> done = stack.pop();
            done.pause().stop().destroy();
            if (!stack.isEmpty()) stack.peek().restart().resume();
            changed = true;
        }
        return changed;
    }

    private Intent nextStarted() {
        for (ActivityController<? extends Activity> c : stack) {
            Intent i = shadowOf(c.get()).getNextStartedActivity();
            if (i != null) return i;
        }
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(
                    intent.getComponent().getClassName());
            if (!stack.isEmpty()) stack.peek().pause();
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
            stack.push(c);
            c.setup();
            if (stack.size() > 1) {
                ActivityController<? extends Activity> below = stack.pop();
                stack.peek().stop();
                stack.push(below);
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private Dialog showingDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    private View find(String what) {
        Dialog d = showingDialog();
        View v = d != null ? find(d.getWindow().getDecorView(), what) : null;
        return v != null ? v : find(current().getWindow().getDecorView(), what);
    }

    private static View find(View v, String what) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (what.startsWith("#") ? what.substring(1).equals(idName(v))
                : v instanceof TextView && what.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), what);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Prints the foreground screen (and a showing dialog) and writes target/screens/NN.png. */
    public void show(String label) throws Exception {
        Activity a = current();
        System.out.println("== [" + label + "] " + (a == null ? "no activity" : a.getClass().getName()));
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

    private static void print(View v, int depth) {
        if (v.getVisibility() != View.VISIBLE) return;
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

    private static String idName(View v) {
        if (v.getId() == View.NO_ID) return null;
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }
}
