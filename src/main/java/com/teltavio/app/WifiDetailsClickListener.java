/*
 * Shows a details dialog for a tapped network from the activity's list. It fills an inflated
 * layout with that network's fields and offers copy, share and close buttons through separate
 * click listeners, which reach the activity through their parent field. Each tap also triggers the
 * interstitial while ads are enabled, and long presses are ignored.
 */
package com.teltavio.app;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

class WifiDetailsClickListener implements RecyclerItemClickListener {
    /**
     * Supplies the network list, ad state and dialog theme, and the child listeners use it for the
     * clipboard, snackbar and share chooser.
     */
    final MainActivity activity;
    /**
     * Used only to inflate the details layout.
     */
    final Context context;

    /**
   * Constructs a new instance.
   *
   * @param activity The activity.
   * @param context  The context.
   */
    WifiDetailsClickListener(final MainActivity activity, final Context context) {
        this.activity = activity;
        this.context = context;
    }

    /**
   * Shows a dialog with the details of the network at the given position.
   * view     The clicked view.
   * position Position of the network in the list.
   */
    @Override
    public void onItemClick(View view, int position) {
        final View details;
        final TextView tvSSID, tvSecurity, tvPSKKey, tvAuthAlg, tvWEPKey, tvEAP, tvPCSC, tvProto,
                tvPairwise, tvGroup, tvIMSI;
        final LinearLayout layoutSSID, layoutKeyMgmt, layoutPSKKey, layoutAuthAlg, layoutWEPKey,
                layoutEAP, layoutPCSC, layoutProto, layoutPairwise, layoutGroup, layoutIMSI;


        // A new layout is inflated on every tap, so no view state carries over from an earlier
        // dialog.
        details = View.inflate(context, R.layout.dialog_layout, null);
        // Every view is looked up in this fresh layout, and an id absent from dialog_layout
        // returns null, which fails later at setText or setVisibility.
        tvSSID = (TextView) details.findViewById(R.id.tvSSID);
        tvSecurity = (TextView) details.findViewById(R.id.tvSecurity);
        tvPSKKey = (TextView) details.findViewById(R.id.tvPSKKey);
        tvAuthAlg = (TextView) details.findViewById(R.id.tvAuthAlg);
        tvWEPKey = (TextView) details.findViewById(R.id.tvWEPKey);
        tvEAP = (TextView) details.findViewById(R.id.tvEAP);
        tvPCSC = (TextView) details.findViewById(R.id.tvPCSC);
        tvProto = (TextView) details.findViewById(R.id.tvProto);
        tvPairwise = (TextView) details.findViewById(R.id.tvPairwise);
        tvGroup = (TextView) details.findViewById(R.id.tvGroup);
        tvIMSI = (TextView) details.findViewById(R.id.tvIMSI);
        layoutSSID = (LinearLayout) details.findViewById(R.id.layoutSSID);
        layoutKeyMgmt = (LinearLayout) details.findViewById(R.id.layoutKeyMgmt);
        layoutPSKKey = (LinearLayout) details.findViewById(R.id.layoutPSKKey);
        layoutAuthAlg = (LinearLayout) details.findViewById(R.id.layoutAuthAlg);
        layoutWEPKey = (LinearLayout) details.findViewById(R.id.layoutWEPKey);
        layoutEAP = (LinearLayout) details.findViewById(R.id.layoutEAP);
        layoutPCSC = (LinearLayout) details.findViewById(R.id.layoutPCSC);
        layoutProto = (LinearLayout) details.findViewById(R.id.layoutProto);
        layoutPairwise = (LinearLayout) details.findViewById(R.id.layoutPairwise);
        layoutGroup = (LinearLayout) details.findViewById(R.id.layoutGroup);
        layoutIMSI = (LinearLayout) details.findViewById(R.id.layoutIMSI);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);

        builder.setView(details);

        // While ads are enabled the interstitial is loaded and shown once it has loaded. This relies
        // on interstitialAd and adRequest having been set when root checking finished.
        if (!activity.adsDisabled) {
            activity.showInterstitialAd(activity);
        }

        // The position indexes activity.networks directly, so the list must be in the same order
        // the list view shows. The cast assumes every element is a WifiNetwork.
        final WifiNetwork network = (WifiNetwork) activity.networks.get(position);
        // The name is taken regardless of getHasSsid and is used only for the share text.
        final String name = network.getSsid();
        // The value offered for copy and share is picked in priority order: the password, then the
        // WEP key, then the PCSC value. It stays empty when none of these flags is set.
        String password = "";
        if (network.getHasPassword()) {
            password = network.getPassword();
        } else if (network.getHasWepKey()) {
            password = network.getWepKey();
        } else if (network.getHasPcsc()) {
            password = network.getPcsc();
        }

        // For example, a network flagged only for a WEP key gets COPY, CLOSE and SHARE using that
        // key. A network with none of the three flags gets a single CLOSE button.
        if (!password.equals("")) {
            builder.setPositiveButton("COPY", new CopyPasswordClickListener(this, password)).setNegativeButton("CLOSE",
                    new DismissClickListener(this)).setNeutralButton("SHARE", new ShareClickListener(this,
                    name, password));
        } else {
            // Null text and listeners leave the neutral and negative buttons out, so CLOSE is the
            // only button.
            builder.setPositiveButton("CLOSE", new CloseClickListener2(this)).setNeutralButton(null, null).setNegativeButton(null, null);
        }

        builder.setTitle("WiFi Details");

        // Each row below is shown only when its paired flag is true and is otherwise set to GONE.
        if (network.getHasSsid()) {
            // The SSID row shows the same getSsid value as name, but only when getHasSsid is true.
            tvSSID.setText(network.getSsid());
            layoutSSID.setVisibility(View.VISIBLE);
        } else {
            layoutSSID.setVisibility(View.GONE);
        }

        if (network.getHasKeyMgmt()) {
            tvSecurity.setText(network.getKeyMgmt());
            layoutKeyMgmt.setVisibility(View.VISIBLE);
        } else {
            layoutKeyMgmt.setVisibility(View.GONE);
        }

        // The PSK row follows getHasPassword, the same flag that gave the password first priority
        // for copy and share above.
        if (network.getHasPassword()) {
            tvPSKKey.setText(network.getPassword());
            layoutPSKKey.setVisibility(View.VISIBLE);
        } else {
            layoutPSKKey.setVisibility(View.GONE);
        }

        if (network.getHasAuthAlg()) {
            tvAuthAlg.setText(network.getAuthAlg());
            layoutAuthAlg.setVisibility(View.VISIBLE);
        } else {
            layoutAuthAlg.setVisibility(View.GONE);
        }

        if (network.getHasWepKey()) {
            tvWEPKey.setText(network.getWepKey());
            layoutWEPKey.setVisibility(View.VISIBLE);
        } else {
            layoutWEPKey.setVisibility(View.GONE);
        }

        if (network.getHasEap()) {
            tvEAP.setText(network.getEap());
            layoutEAP.setVisibility(View.VISIBLE);
        } else {
            layoutEAP.setVisibility(View.GONE);
        }

        if (network.getHasPcsc()) {
            tvPCSC.setText(network.getPcsc());
            layoutPCSC.setVisibility(View.VISIBLE);
        } else {
            layoutPCSC.setVisibility(View.GONE);
        }

        if (network.getHasProto()) {
            tvProto.setText(network.getProto());
            layoutProto.setVisibility(View.VISIBLE);
        } else {
            layoutProto.setVisibility(View.GONE);
        }

        if (network.getHasPairwise()) {
            tvPairwise.setText(network.getPairwise());
            layoutPairwise.setVisibility(View.VISIBLE);
        } else {
            layoutPairwise.setVisibility(View.GONE);
        }

        if (network.getHasGroup()) {
            tvGroup.setText(network.getGroup());
            layoutGroup.setVisibility(View.VISIBLE);
        } else {
            layoutGroup.setVisibility(View.GONE);
        }

        if (network.getHasImsi()) {
            tvIMSI.setText(network.getImsi());
            layoutIMSI.setVisibility(View.VISIBLE);
        } else {
            layoutIMSI.setVisibility(View.GONE);
        }

        // All rows are set before show, so the dialog opens with its final layout and does not
        // change while visible.
        builder.show();
    }

    /**
     * Part of the RecyclerItemClickListener contract, and no dialog or ad follows a long press.
     */
    @Override
    public void onItemLongClick(View view, int position) {
        //do nothing
    }
}
