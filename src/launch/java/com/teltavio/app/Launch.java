package com.teltavio.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;

/**
 * Starts the app as the launcher does, with the stand-ins of stubs/ (the app's server on this
 * machine, the rooted phone's su on PATH), and prints what the screen then shows.
 * Run: mvn -q test -Dtest=Launch -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    static final int PORT = 8089;

    @Test
    public void start() throws Exception {
        HttpServer server = server(Paths.get("stubs/server"));
        try {
            MainActivity activity = launch();
            idle(Duration.ofSeconds(2)); // the config fetch
            System.out.println(screen(activity));
        } finally {
            server.stop(0);
        }
    }

    static HttpServer server(Path configs) throws Exception {
        return AppServer.start(PORT, configs);
    }

    /** Starts the launcher's activity and waits until the root check has ended. */
    static MainActivity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        MainActivity activity = (MainActivity) Robolectric.buildActivity(launcher, intent).setup().get();
        waitFor(() -> !activity.progressDialog.isShowing());
        return activity;
    }

    /** Runs the main thread until the condition holds; fails after ten seconds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean(); Thread.sleep(10)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    static void idle(Duration time) throws InterruptedException {
        long end = System.currentTimeMillis() + time.toMillis();
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** The list's rows, the dialog on top and the last toast, as text. */
    static String screen(Activity activity) {
        StringBuilder out = new StringBuilder(activity.getTitle() + "\n");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            out.append("  ").append(text(row, R.id.ssid)).append("  ").append(text(row, R.id.key))
                    .append(row.findViewById(R.id.layoutEncrypted).isShown() ? "  [Encrypted]" : "").append('\n');
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            out.append("Dialog: ").append(text(window, R.id.alertTitle)).append(" | ")
                    .append(text(window, android.R.id.message)).append(" |");
            for (int id : new int[]{android.R.id.button1, android.R.id.button2, android.R.id.button3}) {
                if (window.findViewById(id).isShown()) out.append(" [").append(text(window, id)).append(']');
            }
            out.append('\n');
        }
        if (ShadowToast.getTextOfLatestToast() != null) out.append("Toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        return out.toString();
    }

    static String text(View parent, int id) {
        TextView view = parent.findViewById(id);
        return view != null && view.isShown() ? view.getText().toString() : "";
    }
}
