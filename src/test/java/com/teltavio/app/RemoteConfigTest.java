package com.teltavio.app;

import static com.teltavio.app.MainActivityTest.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.sun.net.httpserver.HttpServer;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = Launch.server(folder.getRoot().toPath());
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void newerVersionCodeAsksToUpdateAndTheSameOneShowsTheAd() throws Exception {
        write("config.json", "UpdateDialogEnabled", "true", "UpdateDialogCancelable", "false", "UpdateDialogVersionCode", "2");
        MainActivity activity = Launch.launch();
        AlertDialog dialog = dialog("Update?");
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.teltavio.app", shadowOf(activity).getNextStartedActivity().getDataString());

        activity = Launch.launch();
        press(dialog("Update?"), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());

        write("config.json", "UpdateDialogEnabled", "true", "AlertDialogEnabled", "false");
        activity = Launch.launch();
        Launch.waitFor(() -> ShadowLog.getLogsForTag("Ads").stream().anyMatch(log -> log.msg.startsWith("Interstitial shown")));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void alertButtonsOpenLinkOrPackageExitOrDismiss() throws Exception {
        write("config.json", "AlertDialogTitle", "\"Notice\"", "AlertDialogMessage", "\"Read this\"",
                "PositiveButton", button("Link"), "NegativeButton", button("Package"), "NeutralButton", button("Exit"));
        MainActivity activity = Launch.launch();
        assertTrue(Launch.screen(activity).contains("Dialog: Notice | Read this | [Link] [Package] [Exit]\n"));
        press(dialog("Notice"), DialogInterface.BUTTON_POSITIVE);
        assertEquals("http://link.example", shadowOf(activity).getNextStartedActivity().getDataString());

        activity = Launch.launch();
        press(dialog("Notice"), DialogInterface.BUTTON_NEGATIVE);
        assertEquals("market://details?id=org.example.other", shadowOf(activity).getNextStartedActivity().getDataString());

        activity = Launch.launch();
        press(dialog("Notice"), DialogInterface.BUTTON_NEUTRAL);
        assertTrue(activity.isFinishing());

        write("config.json", "AlertDialogTitle", "\"Notice\"", "PositiveButton", button("Dismiss"));
        activity = Launch.launch();
        AlertDialog dialog = dialog("Notice");
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing() || activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void missingPrimaryConfigFallsBackToTheSecondUrl() throws Exception {
        write("config2.json", "AlertDialogTitle", "\"From the fallback\"");
        Launch.launch();
        dialog("From the fallback");
    }

    /** The sample config of stubs/server with the given keys set to the given JSON values. */
    private void write(String name, String... keysAndValues) throws Exception {
        String sample = new String(Files.readAllBytes(Paths.get("stubs/server/config.json")), StandardCharsets.UTF_8);
        JSONObject config = new JSONObject(sample);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            config.put(keysAndValues[i], new JSONTokener(keysAndValues[i + 1]).nextValue());
        }
        Files.write(folder.getRoot().toPath().resolve(name), config.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String button(String type) {
        return "[{\"Enabled\":true,\"Name\":\"" + type + "\",\"Type\":\"" + type
                + "\",\"PackageName\":\"org.example.other\",\"Link\":\"http://link.example\"}]";
    }

    private static AlertDialog dialog(String title) throws Exception {
        Launch.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && Launch.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.alertTitle).equals(title));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }
}
