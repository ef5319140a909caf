package com.teltavio.app;

import static com.teltavio.app.MainActivityTest.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.preference.Preference;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ListView;

import com.teltavio.rnkdsh.billing.IabHelper;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    @After
    public void emptyStore() {
        IabHelper.reset();
    }

    @Test
    public void generalAndOtherPreferencesOpenWhatTheySay() throws Exception {
        SettingsActivity settings = open();
        assertTrue(settings.findViewById(R.id.adBottomMain2).isShown());
        assertEquals("Version 1.0(1)", settings.findPreference("version").getTitle().toString());

        click(settings, "disable_encryption");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Disable Encryption", Launch.text(dialog.getWindow().getDecorView(), R.id.alertTitle));
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("https://goo.gl/uroF4e", shadowOf(settings).getNextStartedActivity().getDataString());

        click(settings, "contact");
        Intent mail = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("contact@mail.example", mail.getData().getSchemeSpecificPart());

        click(settings, "licenses");
        WebView licenses = ShadowDialog.getLatestDialog().findViewById(R.id.webview_dialog);
        assertEquals("file:///android_asset/licenses.html", shadowOf(licenses).getLastLoadedUrl());
        assertTrue(settings.getAssets().open("licenses.html").read() > 0);

        Toolbar toolbar = settings.findViewById(R.id.settings_toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertTrue(settings.isFinishing());
    }

    @Test
    public void unpaidStoreRestoresNothingSellsNothingAndListsDonationPrices() throws Exception {
        SettingsActivity settings = open();
        click(settings, "restore_purchase");
        assertEquals("You have not purchased this item!", ShadowToast.getTextOfLatestToast());
        click(settings, "remove_ads");
        assertEquals("IAB returned 6: The stand-in store takes no payment.", ShadowToast.getTextOfLatestToast());

        click(settings, "donate");
        ListView donations = ShadowDialog.getLatestDialog().findViewById(R.id.listViewDonate);
        Launch.idle(Duration.ofMillis(100));
        String[] expected = {"Small $0.99", "Medium $2.99", "Large $4.99"};
        for (int i = 0; i < expected.length; i++) {
            DonationItem item = (DonationItem) donations.getAdapter().getItem(i);
            assertEquals(expected[i], item.getName() + " " + item.getPrice());
        }

        IabHelper.sell("donate.medium");
        shadowOf(donations).performItemClick(1);
        Launch.waitFor(() -> "Thank you for your support in development :)".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void soldUpgradeStoresTheTokenForAdFreeScreens() throws Exception {
        IabHelper.sell("remove.ads");
        click(open(), "remove_ads");
        assertEquals("Thank you for upgrading to premium! Please restart application to hide ads!", ShadowToast.getTextOfLatestToast());

        SettingsActivity settings = open();
        assertNull(settings.findViewById(R.id.adBottomMain2));
        assertFalse(settings.findPreference("remove_ads").isEnabled() || settings.findPreference("restore_purchase").isEnabled());
        assertFalse(Launch.launch().adView.isShown());
    }

    @Test
    public void ownedItemsAreRestoredOrConsumedByTheirPayload() throws Exception {
        IabHelper.own("remove.ads", "another payload");
        SettingsActivity settings = open();
        click(settings, "restore_purchase");
        assertEquals("You have not purchased this item!", ShadowToast.getTextOfLatestToast());
        IabHelper.own("remove.ads", settings.premiumPayload);
        click(settings, "restore_purchase");
        assertEquals("Purchase restored successfully. Please restart application to hide ads!", ShadowToast.getTextOfLatestToast());

        IabHelper.own("donate.large", settings.donationPayload);
        click(settings, "donate");
        assertEquals("Thank you for your support in development :)", ShadowToast.getTextOfLatestToast());
    }

    /** Opens Settings from the main screen's menu. */
    private static SettingsActivity open() throws Exception {
        MainActivity main = Launch.launch();
        shadowOf(main).clickMenuItem(R.id.action_settings);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        Launch.idle(Duration.ofMillis(100));
        return settings;
    }

    /** Taps a preference's row in the settings list. */
    private static void click(SettingsActivity settings, String key) throws Exception {
        ListView list = settings.getListView();
        Preference preference = settings.findPreference(key);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) == preference) shadowOf(list).performItemClick(i);
        }
        Launch.idle(Duration.ofMillis(100));
    }
}
