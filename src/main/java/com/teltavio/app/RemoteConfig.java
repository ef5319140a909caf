/*
 * Holds remotely supplied settings that decide between an update prompt, a custom alert dialog
 * with up to three buttons, or an interstitial ad. The constructor reads both URLs from string
 * resources and immediately POSTs to the first. ConfigResponseListener then calls parseConfig
 * through applyResponse and afterwards showDialogs, while ConfigErrorListener sends a GET to the
 * second URL on the same request queue. Parsed values live in instance fields, and the neutral
 * button listener reads the package-private type, package and link fields directly. showDialogs
 * shows the ad only when the stored token does not decode to the device serial.
 */
package com.teltavio.app;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.util.Base64;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches a JSON config from the primary URL, falls back to a second URL on error, and then shows
 * an update dialog, an alert dialog or the interstitial ad.
 */
public class RemoteConfig {
    /**
     * The constant TAG.
     */
    public static final String TAG = RemoteConfig.class.getSimpleName();
    /**
     * The constant primaryUrl.
     */
    private static String primaryUrl = "";
    /**
     * The constant fallbackUrl.
     */
    private static String fallbackUrl = "";
    /**
     * Created in fetchConfig and reused by fetchFallbackConfig, so fetchConfig must run first,
     * which the constructor ensures.
     */
    private RequestQueue requestQueue;
    private Boolean showAd = true;
    /**
     * Read from every successfully parsed response, while the remaining defaults are replaced only
     * when MainSwitch and Success are both true.
     */
    private Boolean mainSwitch = false;
    private Boolean updateDialogEnabled = false;
    private Boolean updateDialogCancelable = true;
    /**
     * Compared with currentVersionCode: with installed version 12 and a configured value of 13,
     * the update prompt appears.
     */
    private int updateDialogVersionCode = 0;
    private int currentVersionCode = 0; //your current apk version
    private Boolean alertDialogEnabled = false;
    private Boolean alertDialogCancelable = true;
    private Boolean alertDialogHasTitle = false;
    private String alertDialogTitle = "";
    private String alertDialogMessage = "";
    private Boolean positiveEnabled = false;
    private String positiveName = "";
    /**
     * These type, package and link fields are package-private so button click listeners can read
     * them without getters.
     */
    String positiveType = "";
    String positivePackage = "";
    String positiveLink = "";
    private Boolean negativeEnabled = false;
    private String negativeName = "";
    String negativeType = "";
    String negativePackage = "";
    String negativeLink = "";
    private Boolean neutralEnabled = false;
    private String neutralName = "";
    String neutralType = "";
    String neutralPackage = "";
    String neutralLink = "";
    /**
     * Kept for isSerialTokenValid, which has no context parameter of its own.
     */
    private Context context;

    /**
     * Lets the response listener parse a response into the given config.
     *
     * @param config   The config.
     * @param response The response.
     * @return True if the response was parsed.
     */
    static Boolean applyResponse(RemoteConfig config, JSONObject response) {
        return config.parseConfig(response);
    }

    /**
     * Constructs a new instance.
     *
     * @param context The context.
     */
    public RemoteConfig(final Context context) {
        this.context = context;
        // The URLs are static, so every new instance overwrites them for all instances, and they
        // must be set before fetchConfig reads primaryUrl.
        primaryUrl = context.getString(R.string.alert_dialog_url);
        fallbackUrl = context.getString(R.string.alert_dialog_url2);
        fetchConfig(context);
    }

    /**
     * Fetch config.
     *
     * @param context The context.
     */
    public void fetchConfig(final Context context) {
        // A fresh queue is made on each call to fetchConfig.
        requestQueue = Volley.newRequestQueue(context);

        try {
            // If the lookup fails, the earlier value (0 at first) stays, so any positive
            // UpdateDialogVersionCode will trigger the update prompt.
            currentVersionCode = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Both listeners hold this instance, so a reply fills its fields and an error leads to
        // fetchFallbackConfig.
        final AppInfoRequest request = new AppInfoRequest(this, Request.Method.POST,
                primaryUrl, new ConfigResponseListener(this, context), new ConfigErrorListener
                (this, context), context);

        requestQueue.add(request);

    }

    /**
     * Fetch fallback config.
     *
     * @param context The context.
     */
    public void fetchFallbackConfig(final Context context) {
        try {
            currentVersionCode = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The fallback is a plain GET with its own listener pair, added to the queue that
        // fetchConfig created.
        StringRequest request = new StringRequest(
                Request.Method.GET, fallbackUrl, new ServerResponseListener(this, context), new
                ServerErrorListener(this));
        requestQueue.add(request);
    }

    /**
     * Parse config.
     *
     * @param response The response.
     * @return A Boolean.
     */
    private Boolean parseConfig(final JSONObject response) {
        // A missing key or wrong type throws JSONException and returns false, and fields assigned
        // before the failing key keep their new values.
        try {
            mainSwitch = response.getBoolean("MainSwitch");
            // When Success or MainSwitch is false, the method still returns true but changes
            // nothing except mainSwitch.
            final Boolean success = response.getBoolean("Success");

            if ((mainSwitch && success)) {
                showAd = response.getBoolean("ShowAd");
                alertDialogEnabled = response.getBoolean("AlertDialogEnabled");
                alertDialogCancelable = response.getBoolean("AlertDialogCancelable");
                alertDialogHasTitle = response.getBoolean("AlertDialogHasTitle");
                alertDialogTitle = response.getString("AlertDialogTitle");
                alertDialogMessage = response.getString("AlertDialogMessage");
                updateDialogEnabled = response.getBoolean("UpdateDialogEnabled");
                updateDialogCancelable = response.getBoolean("UpdateDialogCancelable");
                updateDialogVersionCode = response.getInt("UpdateDialogVersionCode");

                //parse the positive button
                final JSONArray primary = response.getJSONArray("PositiveButton");
                // Only the first element of each button array is read, so an empty array throws
                // and the parse returns false.
                JSONObject pos = primary.getJSONObject(0);
                positiveEnabled = pos.getBoolean("Enabled");
                positiveName = pos.getString("Name");
                positiveType = pos.getString("Type");
                positivePackage = pos.getString("PackageName");
                positiveLink = pos.getString("Link");

                //parse the negative button
                final JSONArray negative = response.getJSONArray("NegativeButton");
                final JSONObject neg = negative.getJSONObject(0);
                negativeEnabled = neg.getBoolean("Enabled");
                negativeName = neg.getString("Name");
                negativeType = neg.getString("Type");
                negativePackage = neg.getString("PackageName");
                negativeLink = neg.getString("Link");

                //parse the neutral button
                final JSONArray neutral = response.getJSONArray("NeutralButton");
                final JSONObject neu = neutral.getJSONObject(0);
                neutralEnabled = neu.getBoolean("Enabled");
                neutralName = neu.getString("Name");
                neutralType = neu.getString("Type");
                neutralPackage = neu.getString("PackageName");
                neutralLink = neu.getString("Link");
            }
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Shows a dialog.
     *
     * @param context The context.
     */
    final void showDialogs(final Context context) {
        AlertDialog.Builder builder;

        // The update prompt wins over the alert dialog, which wins over the ad. With mainSwitch
        // off, only the ad path is tried.
        if (mainSwitch) {
            // For example, installed version 5 against configured version 6 shows the prompt,
            // while equal codes fall through to the alert branch.
            if (updateDialogEnabled && (currentVersionCode < updateDialogVersionCode)) {
                //new version of the apk available for update
                builder = new AlertDialog.Builder
                        (context, R.style.YourAlertDialogTheme).setCancelable(updateDialogCancelable);

                builder.setTitle("Update?").setMessage("A new version of " + context.getString(R.string
                        .app_name) + " is available with new features and improvements. " +
                        "Do " +
                        "you want to install it now?");
                builder.setPositiveButton("YES", new UpdateClickListener(this, context));
                // A null listener lets NO simply dismiss the dialog. When the dialog cannot be
                // cancelled, NO gets ExitDialogClickListener instead.
                if (updateDialogCancelable)
                    builder.setNegativeButton("NO", null);
                else
                    builder.setNegativeButton("NO", new ExitDialogClickListener(this, context));

                // The cast requires an Activity context, and the check avoids attaching a dialog
                // window to an activity that is closing.
                if (!((Activity) context).isFinishing())
                    builder.show();
            } else if (alertDialogEnabled) {
                builder = new AlertDialog.Builder
                        (context, R.style.YourAlertDialogTheme).setCancelable(alertDialogCancelable);

                if (alertDialogHasTitle)
                    builder.setTitle(alertDialogTitle);

                builder.setMessage(alertDialogMessage);

                // Each button is added only when its Enabled flag was true, and its label comes
                // from the matching Name field.
                if (positiveEnabled)
                    builder.setPositiveButton(positiveName, new PrimaryAlertClickListener(this, context));

                if (negativeEnabled)
                    builder.setNegativeButton(negativeName, new SecondaryAlertClickListener(this, context));

                if (neutralEnabled)
                    builder.setNeutralButton(neutralName, new AlertButtonClickListener(this, context));

                if (!((Activity) context).isFinishing())
                    builder.show();
            } else if (showAd)
            {
                // The ad is shown only when the stored token does not match.
                if (!isSerialTokenValid())
                    new MainActivity().showInterstitialAd(context);
            }
        } else {
            // With the main switch off no dialog is built, and the token check alone decides the
            // ad.
            if (!isSerialTokenValid()) {
                new MainActivity().showInterstitialAd(context);
            }
        }
    }

    /**
     * Decode base 64.
     *
     * @param coded The coded.
     * @return A String.
     */
    String decodeBase64(final String coded) {
        byte[] valueDecoded;
        String value;

        try {
            // Android's Base64.decode throws IllegalArgumentException on malformed input, and this
            // method does not catch it.
            valueDecoded = Base64.decode(coded, Base64.DEFAULT);
            value = new String(valueDecoded, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            value = "error";
        }

        return value;
    }

    /**
     * Checks whether the stored token decodes to this device's serial.
     *
     * @return True if serial token valid, false if not.
     */
    boolean isSerialTokenValid() {
        final SharedPreferences prefs =
                PreferenceManager.getDefaultSharedPreferences(context);

        // The default "error" also serves as the missing-token marker, so a stored token equal to
        // "error" counts as absent and the method returns false.
        final String token = prefs.getString("token", "error");

        if (!token.equals("error")) {
            final String decoded = decodeBase64(token);
            // The token is valid only when its decoded text equals the serial exactly.
            return decoded.equals(Build.SERIAL);
        } else {
            return false;
        }
    }
}
