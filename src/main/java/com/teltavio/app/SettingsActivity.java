/*
 * Settings screen that builds the preference list, shows a banner ad unless premium is unlocked,
 * and runs in-app billing for an ad-removal upgrade, for restoring that upgrade and for donations.
 * Premium state is first read in onCreate from a stored token, a Base64 copy of the device serial,
 * and it decides which layout is used; the billing listeners later set the premium field and write
 * the token. The IabHelper is created in onCreate, gets purchase results through onActivityResult,
 * and is disposed and set to null in onDestroy, which the listeners check before they act.
 * Preference clicks are wired in onPostCreate, after the preference XML has been added.
 */
package com.teltavio.app;

import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.teltavio.rnkdsh.billing.IABPurchase;
import com.teltavio.rnkdsh.billing.IabAsyncInProgressException;
import com.teltavio.rnkdsh.billing.IabHelper;
import com.teltavio.rnkdsh.billing.OnConsumeFinishedListener;
import com.teltavio.rnkdsh.billing.OnIabPurchaseFinishedListener;
import com.teltavio.rnkdsh.billing.OnPurchaseFinishedListener;
import com.teltavio.rnkdsh.billing.QueryInventoryFinishedListener;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class SettingsActivity extends PreferenceActivity {

    /**
     * Adapter for the donate dialog's list; a new one over donationItems is made each time
     * showDonateDialog runs.
     */
    DonateListAdapter donationAdapter;
    IabHelper iabHelper;
    AdView adView;
    /**
     * Set from the stored token in onCreate and overwritten by the restore query; when true, the
     * paid layout is used, no ad loads and the upgrade and restore entries are disabled.
     */
    boolean premium = false;
    /**
     * Donation product ids in the same order as donationItems, because a tapped row's index is
     * used directly to pick the SKU from this list.
     */
    ArrayList donationSkus = new ArrayList();
    List donationItems = new ArrayList();

    // (arbitrary) request code for the purchase flow
    static final int RC_REQUEST = 10001;
    // developer payloads used to verify purchases
    String premiumPayload = "TeltaVioPayload";
    /**
     * Sent with donation purchases; isDonationPurchase compares against it the same way
     * isPremiumPurchase uses premiumPayload.
     */
    String donationPayload = "TeltaVioDonationPayload";

    // Listener that's called when we finish querying the items and subscriptions we own
    QueryInventoryFinishedListener inventoryListener = new UpgradeInventoryListener(this);

    // Callback for when a purchase is finished
    OnIabPurchaseFinishedListener purchaseListener = new UpgradePurchaseListener(this);

    // Listener for the donation items query
    QueryInventoryFinishedListener donationInventoryListener = new InventoryQueryListener(this);

    // Called when consumption is complete
    OnConsumeFinishedListener consumeListener = new ConsumeFinishedListener(this);

    // Called when a donation has been purchased
    OnPurchaseFinishedListener donationPurchaseListener = new PurchaseFinishedListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Has to run before setContentView, since it chooses between the free layout and the paid
        // one.
        premium = isPremiumUnlocked();
        if(!premium) setContentView(R.layout.activity_settings);
        else setContentView(R.layout.activity_settings_paid);
        setupToolbar();

        // Setup finishes asynchronously and reports its outcome to SetupFinishedListener.
        setupIabHelper();

        //Setup ad
        if(!premium) {
            // The ad view is looked up only when the free layout was set.
            adView = (AdView) findViewById(R.id.adBottomMain2);
            adView.setVisibility(View.VISIBLE);
            // The test device id comes from a string resource; the request is otherwise built with
            // defaults.
            AdRequest adRequest = new AdRequest.Builder().addTestDevice(getString(R.string.testId)).build();
            adView.loadAd(adRequest);
        }

        //Setup donation
        donationSkus.clear();
        // Order is small, medium, large, and the DonationItem rows below must keep that same
        // order.
        donationSkus.add("donate.small");
        donationSkus.add("donate.medium");
        donationSkus.add("donate.large");
        donationItems.clear();
        donationItems.add(new DonationItem("Small", ""));
        donationItems.add(new DonationItem("Medium", ""));
        donationItems.add(new DonationItem("Large", ""));
    }

    private void setupToolbar() {
        final Toolbar toolbar = (Toolbar) findViewById(R.id.settings_toolbar);
        Drawable upArrow = ContextCompat.getDrawable(this, R.drawable.ic_arrow_left_white_24dp);
        toolbar.setNavigationIcon(upArrow);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setClickable(true);
        toolbar.setTitle(R.string.title_activity_settings);
        toolbar.setNavigationOnClickListener(new CloseClickListener(this));
    }

    private void setupIabHelper() {
        // Create the helper, passing it our context and the public key to verify signatures with
        Log.d("SettingsActivity", "Creating IAB helper.");
        iabHelper = new IabHelper(this, getString(R.string.iapKey));

        iabHelper.enableDebugLogging(false);

        // Start setup; the listener is called once setup completes.
        Log.d("SettingsActivity", "Starting setup.");
        iabHelper.startSetup(new SetupFinishedListener(this));
    }

    /**
     * Returning null lets the inflater fall back to the framework widget; before Lollipop, five
     * widget names are swapped for their AppCompat versions so they get the AppCompat styling, and
     * any other name stays null.
     */
    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        View v = super.onCreateView(name, context, attrs);

        if (v == null && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {

            // Before Lollipop, inflate the AppCompat versions of these widgets
            switch (name) {
                case "EditText":
                    v = new AppCompatEditText(this, attrs);
                    break;
                case "Spinner":
                    v = new AppCompatSpinner(this, attrs);
                    break;
                case "CheckBox":
                    v = new AppCompatCheckBox(this, attrs);
                    break;
                case "RadioButton":
                    v = new AppCompatRadioButton(this, attrs);
                    break;
                case "CheckedTextView":
                    v = new AppCompatCheckedTextView(this, attrs);
                    break;
            }

        }

        return v;
    }

    /**
     * Purchase flows started with RC_REQUEST come back here; the helper takes the results it
     * recognises and the rest go to the default handling, while a helper already disposed means
     * the result is dropped.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("SettingsActivity", "onActivityResult(" + requestCode + "," + resultCode + "," + data);

        // Pass on the activity result to the helper for handling
        if (iabHelper == null) {
            // no billing helper, so nothing is done
        } else if (!iabHelper.handleActivityResult(requestCode, resultCode, data)) {
            // not handled by the helper, so pass it on
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            Log.d("SettingsActivity", "onActivityResult handled by IABUtil.");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The helper is released with the screen; results still pending find it null and quit.
        if (iabHelper != null) iabHelper.dispose();
        iabHelper = null;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Must come before the findPreference calls below; because usesSinglePane is always true,
        // the preferences are always added and those lookups find them.
        loadPreferenceResources();

        //Handle preference clicks
        Preference resetPref = findPreference("disable_encryption");
        Preference emailPref = findPreference("contact");
        Preference licensePref = findPreference("licenses");
        Preference versionPref = findPreference("version");

        Preference upgradePref = findPreference("remove_ads");
        Preference restorePref = findPreference("restore_purchase");
        Preference donatePref = findPreference("donate");

        resetPref.setOnPreferenceClickListener(new DisableEncryptionClickListener(this));

        emailPref.setOnPreferenceClickListener(new EmailClickListener(this));

        licensePref.setOnPreferenceClickListener(new LicensesClickListener(this));

        //Setup version pref
        try {
            // The title is built from versionName and versionCode; for example, versionName 1.4
            // with versionCode 12 gives Version 1.4(12).
            ComponentName comp = new ComponentName(this, SettingsActivity.class);
            PackageInfo pinfo = getPackageManager().getPackageInfo(comp.getPackageName(), 0);
            int versionCode = pinfo.versionCode;
            String version = pinfo.versionName + "(" + versionCode + ")";
            versionPref.setTitle("Version " + version);
        } catch (PackageManager.NameNotFoundException e) {
            // Used when the package manager cannot find this app's own package.
            versionPref.setTitle("Version : ---");
        }

        //Setup purchase flow
        upgradePref.setOnPreferenceClickListener(new UpgradeClickListener(this));

        restorePref.setOnPreferenceClickListener(new RestorePurchaseClickListener(this));

        donatePref.setOnPreferenceClickListener(new DonateClickListener(this));
    }

    /**
     * A purchase counts as the upgrade only when its developer payload equals premiumPayload, the
     * value that launchUpgradePurchase sends.
     */
    boolean isPremiumPurchase(IABPurchase purchase) {
        return purchase.getDeveloperPayload().equals(premiumPayload);
    }

    /**
     * The donation counterpart, matching against donationPayload as sent by
     * launchDonationPurchase.
     */
    boolean isDonationPurchase(IABPurchase purchase) {
        return purchase.getDeveloperPayload().equals(donationPayload);
    }

    void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }

    /**
     * Stores the Base64 form of Build.SERIAL under the token key; apply writes in the background,
     * and isPremiumUnlocked reverses this on the next onCreate.
     */
    void saveToken() {
        String token = encodeString(Build.SERIAL);
        SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(this).edit();
        prefs.putString("token", token);
        prefs.apply();
    }

    /**
     * Returns error if UTF-8 is reported unsupported; the DEFAULT flag adds a trailing line break,
     * so serial ABC becomes QUJD followed by a newline.
     */
    String encodeString(String input) {
        String encoded = "error";
        try {
            byte[] data = input.getBytes("UTF-8");
            encoded = Base64.encodeToString(data, Base64.DEFAULT);
            Log.d("SettingsActivity", "Original: " + input);
            Log.d("SettingsActivity", "Encrypted: " + encoded);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encoded;
    }

    /**
     * Reverses encodeString, and the decoder skips line breaks, so a stored token turns back into
     * the original serial; returns error on the encoding exception.
     */
    String decodeString(String input) {
        String decoded = "error";
        try {
            byte[] data = Base64.decode(input, Base64.DEFAULT);
            decoded = new String(data, "UTF-8");
            Log.d("SettingsActivity", "Input: " + input);
            Log.d("SettingsActivity", "Decrypted: " + decoded);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return decoded;
    }

    /**
     * The error default also stands for no token; a missing token, one saved as error, or one that
     * decodes to a different serial all give false.
     */
    boolean isPremiumUnlocked() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        String token = preferences.getString("token", "error");
        if (!token.equals("error")) {
            return decodeString(token).equals(Build.SERIAL);
        }
        return false;
    }

    /**
     * The result goes to inventoryListener, which sets premium and saves the token when the user
     * owns remove.ads.
     */
    void queryInventory() {
        // Query owned items to restore an earlier purchase
        try {
            iabHelper.queryInventoryAsync(inventoryListener);
        } catch (IabAsyncInProgressException e) {
            Log.d("SettingsActivity", "Error querying inventory. Another async operation in progress.");
            showToast("Error querying inventory. Try after some time!");
        }
    }

    // Launches the purchase flow for the ad-free upgrade
    void launchUpgradePurchase() {
        Log.d("SettingsActivity", "Upgrade button clicked; launching purchase flow for upgrade.");

        // RC_REQUEST sends the result back through onActivityResult, and premiumPayload lets
        // UpgradePurchaseListener confirm the purchase.
        try {
            iabHelper.launchPurchaseFlow(this, "remove.ads", RC_REQUEST, purchaseListener, premiumPayload);
        } catch (IabAsyncInProgressException e) {
            Log.d("SettingsActivity", "Error launching purchase flow. Another async operation in progress.");
            showToast("Error launching purchase flow. Try after some time!");
        }
    }

    //Show donation dialog
    void showDonateDialog() {
        // The price query runs asynchronously, while the dialog below is built at once from
        // donationItems as they are now.
        queryDonationDetails();
        //create donate dialog
        View donateView = View.inflate(this, R.layout.dialog_layout_donate, null);
        ListView donateList = ((ListView) donateView.findViewById(R.id.listViewDonate));
        donationAdapter = new DonateListAdapter(this, donationItems);
        donateList.setAdapter(donationAdapter);
        // A row tap buys the SKU at the same index in donationSkus.
        donateList.setOnItemClickListener(new DonationItemClickListener(this));

        AlertDialog.Builder donateDialogBuilder = new AlertDialog.Builder(this, R.style.YourAlertDialogTheme);
        donateDialogBuilder.setView(donateView).show();
    }

    void queryDonationDetails() {
        try {
            // true asks for item details, donationSkus are the in-app items to look up, and null
            // leaves out subscriptions.
            iabHelper.queryInventoryAsync(true, donationSkus, null, donationInventoryListener);
        } catch (IabAsyncInProgressException e) {
            e.printStackTrace();
            showToast("Error querying donation prices. Try after some time!");
        }
    }

    void launchDonationPurchase(String skuId) {
        Log.d("SettingsActivity", "Donation button clicked; launching purchase flow for donation.");
        try {
            // Uses the same request code as the upgrade; the separate listener and donationPayload
            // are what tell the two flows apart.
            iabHelper.launchPurchaseFlow(this, skuId, RC_REQUEST, donationPurchaseListener, donationPayload);
        } catch (IabAsyncInProgressException e) {
            Log.d("SettingsActivity", "Error launching purchase flow. Another async operation in progress.");
            showToast("Error launching purchase flow. Try after some time!");
        }
    }

    /**
     * Adds all preference screens when the single-pane layout is used.
     */
    private void loadPreferenceResources() {
        // All three preference XML files are added to one list; when premium is set, the upgrade
        // and restore entries stay visible but are disabled.
        if (usesSinglePane(this)) {
            addPreferencesFromResource(R.xml.pref_general);
            addPreferencesFromResource(R.xml.pref_purchase);
            addPreferencesFromResource(R.xml.pref_others);
            if(premium) {
                findPreference("remove_ads").setEnabled(false);
                findPreference("restore_purchase").setEnabled(false);
            }
        }
    }

    @Override
    public boolean onIsMultiPane() {
        // Always false, because isLargeScreen returns false.
        return isLargeScreen(this) && !usesSinglePane(this);
    }

    /**
     * Large-screen detection is turned off; always reports false.
     */
    private static boolean isLargeScreen(Context context) {
        return false;
    }


    /**
     * The single-pane settings UI is used before Honeycomb or when the
     * screen is not large.
     */
    private static boolean usesSinglePane(Context context) {
        // With isLargeScreen fixed to false, this is true on every API level.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB
                || !isLargeScreen(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onBuildHeaders(List target) {
        // Headers load only in multi-pane mode, which the checks above never select, so no headers
        // are built.
        if (!usesSinglePane(this)) {
            loadHeadersFromResource(R.xml.pref_headers, target);
        }
    }

    /**
     * Change listener bound to preferences; it accepts every change.
     */
    private static Preference.OnPreferenceChangeListener bindPreferenceChangeListener = new NoOpPreferenceChangeListener();

    /**
     * Sets {@link #bindPreferenceChangeListener} on the preference and calls it
     * once with the preference's stored value.
     */
    private static void bindPreferenceSummary(Preference preference) {
        // Set the listener to watch for value changes.
        preference.setOnPreferenceChangeListener(bindPreferenceChangeListener);

        // Trigger the listener immediately with the preference's
        // current value.
        bindPreferenceChangeListener
                .onPreferenceChange(
                        preference,
                        PreferenceManager.getDefaultSharedPreferences(
                                preference.getContext()).getString(
                                preference.getKey(), ""));
    }

    /**
     * Only the fragments listed here may be loaded.
     */
    @Override
    protected boolean isValidFragment(String fragmentName) {
        // Any other fragment class name returns false, so the activity will not load that fragment
        // when an intent asks for it.
        return PreferenceFragment.class.getName().equals(fragmentName)
                || GeneralPreferenceFragment.class.getName().equals(fragmentName)
                || PurchasePreferenceFragment.class.getName().equals(fragmentName)
                || OthersPreferenceFragment.class.getName().equals(fragmentName);
    }
    /**
     * This fragment shows general preferences only.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static class GeneralPreferenceFragment extends PreferenceFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Loads only the general XML, then binds the accept-all change listener to
            // disable_encryption and fires it once with the stored value.
            addPreferencesFromResource(R.xml.pref_general);

            bindPreferenceSummary(findPreference("disable_encryption"));
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static class OthersPreferenceFragment extends PreferenceFragment {

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Loads the others XML and binds the same accept-all listener to the contact, licenses
            // and version entries.
            addPreferencesFromResource(R.xml.pref_others);

            bindPreferenceSummary(findPreference("contact"));
            bindPreferenceSummary(findPreference("licenses"));
            bindPreferenceSummary(findPreference("version"));
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static class PurchasePreferenceFragment extends PreferenceFragment {

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Loads the purchase XML and binds the same accept-all listener to the remove_ads,
            // restore_purchase and donate entries.
            addPreferencesFromResource(R.xml.pref_purchase);

            bindPreferenceSummary(findPreference("remove_ads"));
            bindPreferenceSummary(findPreference("restore_purchase"));
            bindPreferenceSummary(findPreference("donate"));
        }
    }
}
