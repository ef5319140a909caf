package com.teltavio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;

import com.sun.net.httpserver.HttpServer;
import com.teltavio.rnkdsh.billing.IabHelper;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static final Path CONF = Paths.get("stubs/phone/data/misc/wifi/wpa_supplicant.conf");

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void emptyStore() {
        IabHelper.reset();
    }

    @Test
    public void rootedPhoneListsSavedNetworksUnderBanner() throws Exception {
        MainActivity activity = Launch.launch();

        assertTrue(Launch.screen(activity), Launch.screen(activity).startsWith("WiFi Passwords\n"
                + "  HomeNet  sunflower42\n  OldRouter  c0ffee1234\n  CafeFree  \n  Campus  \n"
                + "  Office  7a1f4c0e9b23d5e8a6b1c3f2e9d0a4b7  [Encrypted]\n"));
        assertEquals("Please wait...", shadowOf(activity.progressDialog).getMessage().toString());
        assertTrue(activity.adView.isShown());
    }

    @Test
    public void tappedNetworkShowsItsDetailsToCopyAndShare() throws Exception {
        MainActivity activity = Launch.launch();

        AlertDialog dialog = tap(activity, 0);
        View details = dialog.getWindow().getDecorView();
        assertEquals("WiFi Details", Launch.text(details, R.id.alertTitle));
        String[] shown = {"HomeNet", "WPA-PSK", "sunflower42", "", "", "", "", "RSN", "CCMP", "CCMP", ""};
        int[] rows = {R.id.tvSSID, R.id.tvSecurity, R.id.tvPSKKey, R.id.tvAuthAlg, R.id.tvWEPKey, R.id.tvEAP,
                R.id.tvPCSC, R.id.tvProto, R.id.tvPairwise, R.id.tvGroup, R.id.tvIMSI};
        for (int i = 0; i < rows.length; i++) assertEquals(shown[i], Launch.text(details, rows[i]));
        assertTrue(ShadowLog.getLogsForTag("Ads").stream().anyMatch(log -> log.msg.startsWith("Interstitial shown")));

        press(dialog, DialogInterface.BUTTON_POSITIVE);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("sunflower42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        Launch.waitFor(() -> Launch.text(activity.getWindow().getDecorView(), R.id.snackbar_text)
                .equals("Key \"sunflower42\" copied to clipboard."));

        press(tap(activity, 0), DialogInterface.BUTTON_NEUTRAL);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Password for \"HomeNet\" is \"sunflower42\"."));

        dialog = tap(activity, 3);
        details = dialog.getWindow().getDecorView();
        assertEquals("AKA", Launch.text(details, R.id.tvEAP));
        assertEquals("310150123456789", Launch.text(details, R.id.tvIMSI));
        assertFalse(details.findViewById(R.id.layoutPSKKey).isShown());
        assertEquals("CLOSE", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertFalse(dialog.getButton(DialogInterface.BUTTON_NEUTRAL).isShown());
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void phoneWithoutSuIsToldItNeedsRootAndExits() throws Exception {
        File su = new File("stubs/phone/bin/su");
        su.setExecutable(false, false);
        try {
            MainActivity activity = Launch.launch();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("Root access needed", Launch.text(dialog.getWindow().getDecorView(), R.id.alertTitle));
            press(dialog, DialogInterface.BUTTON_POSITIVE);
            assertTrue(activity.isFinishing());
        } finally {
            su.setExecutable(true, false);
        }
    }

    @Test
    public void unreadableNetworksAreReportedOncePerDevice() throws Exception {
        Path moved = Files.move(CONF, CONF.resolveSibling("moved.conf"));
        HttpServer server = Launch.server(folder.getRoot().toPath());
        try {
            report("Issue submitted successfully.");
            report("You have already submitted issue! If you still have issue then open menu, go to Settings and tap on "
                    + "Contact to send a detailed mail to me.");
            server.stop(0);
            MainActivity activity = report("Check your internet connection and try again later.");
            assertTrue(activity.issueText, activity.issueText.contains("wpa_supplicant.conf: No such file"));

            ((AlertDialog) ShadowDialog.getLatestDialog()).show();
            press(((AlertDialog) ShadowDialog.getLatestDialog()), DialogInterface.BUTTON_NEGATIVE);
            assertTrue(activity.isFinishing());
        } finally {
            server.stop(0);
            Files.move(moved, CONF);
        }
    }

    @Test
    public void menuOpensSettingsAboutAndTheUpgradeThatRemovesAds() throws Exception {
        MainActivity activity = Launch.launch();

        shadowOf(activity).clickMenuItem(R.id.action_settings);
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.action_about);
        Intent about = shadowOf(activity).getNextStartedActivity();
        AboutActivity aboutActivity = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        aboutActivity.findViewById(R.id.websiteButton).performClick();
        assertEquals("http://www.app-homepage.example", shadowOf(aboutActivity).getNextStartedActivity().getDataString());

        shadowOf(activity).clickMenuItem(R.id.action_remove_ads);
        Launch.waitFor(() -> "IAB returned 6: The stand-in store takes no payment.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());

        IabHelper.sell("remove.ads");
        shadowOf(activity).clickMenuItem(R.id.action_remove_ads);
        Launch.waitFor(activity::isFinishing);
        assertEquals("Thank you for upgrading to premium!", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(Launch.launch().adView.isShown());
    }

    @Test
    public void parserDropsQuotesAndSetsEachFlagByItsKey() {
        MainActivity activity = new MainActivity();
        activity.parseNetworks("ssid=\"outside\"\nnetwork={\n\tssid=\"Cafe \"Two\"\"\n\tpsk=0a1b2c\n\tno value\n}\n"
                + "network={\n\tkey_mgmt=NONE\n\tpsk=\"plain\"\n}\n");

        assertEquals(2, activity.networks.size());
        WifiNetwork first = (WifiNetwork) activity.networks.get(0);
        assertEquals("Cafe \"Two\"", first.getSsid());
        assertTrue(first.getHasSsid() && first.getHasPassword() && first.getEncrypted());
        assertEquals("0a1b2c", first.getPassword());
        assertFalse(first.getHasKeyMgmt() || first.getHasWepKey() || first.getHasImsi());
        WifiNetwork second = (WifiNetwork) activity.networks.get(1);
        assertFalse(second.getHasSsid() || second.getEncrypted());
        assertEquals("", second.getSsid());
        assertEquals("plain", second.getPassword());
        assertEquals("NONE", second.getKeyMgmt());
    }

    /** Launches on the phone whose networks can't be read, taps REPORT and waits for the answer. */
    private MainActivity report(String answer) throws Exception {
        MainActivity activity = Launch.launch();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Error", Launch.text(dialog.getWindow().getDecorView(), R.id.alertTitle));
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        Launch.waitFor(() -> answer.equals(ShadowToast.getTextOfLatestToast()));
        return activity;
    }

    /** Presses a dialog's button and lets its handler run. */
    static void press(AlertDialog dialog, int button) throws Exception {
        dialog.getButton(button).performClick();
        Launch.idle(java.time.Duration.ofMillis(50));
    }

    /** Taps a row of the list as a finger does, and returns the dialog that opens. */
    static AlertDialog tap(MainActivity activity, int row) throws Exception {
        View child = activity.recyclerView.getChildAt(row);
        float x = child.getX() + 10, y = child.getY() + 10;
        activity.recyclerView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.recyclerView.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x, y, 0));
        Launch.idle(java.time.Duration.ofMillis(100));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }
}
