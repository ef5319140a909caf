package com.teltavio.app;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;

/**
 * Checks root.
 */
class RootCheckTask extends AsyncTask<String, Integer, Integer> {
    final MainActivity activity;

    /**
   * Constructs a new instance.
   *
   * @param activity The activity.
   */
    RootCheckTask(final MainActivity activity) {
        this.activity = activity;
    }

    /**
   * Does in background.
   * params The task parameters.
   * return The result code.
   */
    @Override
    protected Integer doInBackground(String... params) {
        return checkRoot(params);
    }

    /**
   * Executes the post action.
   * integer The result code.
   */
    @Override
    protected void onPostExecute(Integer integer) {
        handleRootResult(integer);
    }

    /**
   * Shows a progress dialog.
   */
    @Override
    protected void onPreExecute() {
        // The dialog is not cancelable, so the UI stays blocked until handleRootResult dismisses
        // it.
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setMessage("Please wait...");
        activity.progressDialog.setIndeterminate(false);
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.show();
    }

    /**
   * Opens a root shell and checks root.
   * params The task parameters.
   * return The result code.
   */
    protected Integer checkRoot(String... params) {
        try {
            // If exec throws, process is set to null, and isRooted is then evaluated against that
            // state.
            activity.process = Runtime.getRuntime().exec(new String[]{"su",
                    "system/bin/sh"});
        } catch (IOException e) {
            e.printStackTrace();
            activity.process = null;
        }

        // A rooted device returns the code from rootedStatus, which may be rootedCode or
        // errorCode. Any other device returns notRootedCode.
        return activity.isRooted() ? activity.rootedStatus() : activity.notRootedCode;
    }

    /**
   * Handles the root result.
   * integer The result code.
   */
    protected void handleRootResult(Integer integer) {
        // Nothing is shown once the activity is finishing, which avoids attaching dialogs to a
        // dead window.
        if (!activity.isFinishing()) {
            if (activity.progressDialog != null) {
                activity.progressDialog.dismiss();
            }

            // The results are compared with ==, and a code matching none of the three branches
            // shows no dialog.
            if (integer == activity.rootedCode) {
                MainActivity.setupRooted(activity, activity);
                activity.showRootedContent();
            } else if (integer == activity.notRootedCode) {
                activity.showNotRootedDialog();
            } else if (integer == activity.errorCode) {
                activity.showErrorDialog();
            }

            // Remote config is fetched on every root result, whatever the outcome.
            new RemoteConfig(activity);

            // The interstitial and adRequest are created here, and the details dialog later
            // depends on them.
            if (!activity.adsDisabled) {
                activity.interstitialAd = new InterstitialAd(activity);
                activity.interstitialAd.setAdUnitId(activity.getResources().getString(R.string.iadID));
                activity.adRequest = new AdRequest.Builder().addTestDevice(activity.getString(R.string.testId)).build();
                activity.adView.loadAd(activity.adRequest);
            }
        }
    }
}
