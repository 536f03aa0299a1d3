/*
 * Turns a scanned string into either an invitation or an activation code and passes it to one of
 * two abstract callbacks that subclasses implement. onCreateView inflates the scan layout and
 * builds the ScanViewHolder. onResume and setNavMenu show the support action bar and set its
 * translated title. runScanEvents tests the invitation query parameters first, then the configured
 * deep-link scheme, then a generic URL carrying a "code" query parameter. Any string that matches
 * none of these is passed on unchanged as an activation code.
 */
package com.prirero.android.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import common.AppLogger;
import common.DeepLinkConfig;
import common.Translations;
import o.ScanViewHolder;

public abstract class ActivateScanFragment extends ScanNavFragment {

    @Override
    public boolean providesOptionsMenu() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        hasToolbar = false;
        View v = inflateFragmentView(inflater, container, 2131624133);
        // The holder wraps the view inflated just above, so it has to be created after inflation
        // and before the view is returned.
        navView = new ScanViewHolder(this, navDoc, v);
        return v;
    }

    @Override
    public void onResume() {
        // The flag and the visible action bar are set before delegating to the inherited resume
        // logic.
        isActivationScanFragment = true;

        ActionBar actionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.show();
        }

        super.onResume();
    }

    @Override
    public void setNavMenu() {
        super.setNavMenu();
        ActionBar actionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(Translations.getInstance().translate("instantiation.scan.title"));
        }
    }

    @Override
    protected void runScanEvents(String scanResult) {
        DeepLinkConfig scanConfig = DeepLinkConfig.instance;

        // check if scan result represents an invitation email
        if (scanResult.contains("invite")) {
            String email = Uri.parse(scanResult).getQueryParameter("email");
            String invitationToken = Uri.parse(scanResult).getQueryParameter("invitationToken");

            if (email != null && invitationToken != null) {
                this.onInvitationEmailScanned(invitationToken, email);
                return;
            }
        }

        // check whether scan result represents an activation code
        else if (scanResult.startsWith(scanConfig.getScheme())) {
            scanResult = scanResult.replace(scanConfig.getScheme() + "://act?","");
        }

        else {
            String authCode = this.getCodeFromUrl(scanResult);

            // A null result means no code could be extracted, so the raw scan text is kept as the
            // code.
            if (authCode != null) {
                scanResult = authCode;
            }
        }

        this.onActivationCodeScanned(scanResult);
    }

    protected String getCodeFromUrl(String scanResult) {
        String authCode;

        try {
            String query = new URL(scanResult).getQuery();

            if (query == null) {
                return null;
            }

            String[] pairs = query.split("&");

            Map<String, Object> queryMap = new HashMap<>();

            for (String pair : pairs) {
                // A pair without "=" throws an index exception here, which the catch below logs
                // before the method returns null.
                queryMap.put(pair.split("=")[0], pair.split("=")[1]);
            }

            authCode = (String) queryMap.get("code");

            return authCode;
        }
        catch (Exception e) {
            AppLogger.error(TAG, "Impossible to parse url with activation code", e);
        }

        return null;
    }

    public abstract void onInvitationEmailScanned(String invitationToken, String email);

    public abstract void onActivationCodeScanned(String s);
}
