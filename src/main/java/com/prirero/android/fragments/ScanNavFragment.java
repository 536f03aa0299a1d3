/*
 * Runs a camera scanning screen whose view holder, built in onCreateView, owns the camera. The
 * camera is started after layout on each resume and released on each pause, so it is held only
 * while the fragment is resumed. Decoded text reaches onScanResult, which drops null or empty text
 * and otherwise runs the doc's Success events with the text bound under "scan_result". The handler
 * is bound to the main looper, so anything posted through getReschedulePreviewHandler runs on the
 * UI thread.
 */
package com.prirero.android.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirero.android.models.NavEvent;
import com.prirero.android.models.navdoc.WebViewNavDoc;
import com.prirero.android.utils.RenderValues;

import core.NavView;
import o.ScanViewHolder;

/**
 * The camera scan nav ("scan_nav"): shows the camera with its crosshairs and runs the doc's "success" events with each
 * scanned text as "scan_result"; the activation scan (ActivateScanFragment) turns the text into a code instead.
 */
public class ScanNavFragment extends NavFragment<WebViewNavDoc, NavView> {

    /** Set by the activation scan before it resumes. */
    public boolean isActivationScanFragment = false;

    /** Asks for the next preview frame once the camera has started (message 1). */
    private final Handler reschedulePreviewHandler = new Handler(Looper.getMainLooper());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflateFragmentView(inflater, container, 2131624134);
        // The holder is created before the view is returned so that onViewCreated and every later
        // callback can cast navView to ScanViewHolder; each of them relies on navView holding this
        // type.
        navView = new ScanViewHolder(this, navDoc, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((ScanViewHolder) navView).configure();
    }

    /** The camera opens once the view is laid out: its task sizes the preview to the camera container. */
    @Override
    public void onResume() {
        super.onResume();
        // Posting to the view defers the start until after the current layout pass, so the task
        // sees measured container sizes; a new CameraStartTask instance, bound to the current
        // holder, is created on every resume.
        requireView().post(() -> ((ScanViewHolder) navView).new CameraStartTask((byte) 0).execute());
    }

    @Override
    public void onPause() {
        ((ScanViewHolder) navView).releaseCamera();
        // The camera is released on every pause, before the superclass pause runs, and onResume
        // starts a new task to open it again.
        super.onPause();
    }

    public Handler getReschedulePreviewHandler() {
        return reschedulePreviewHandler;
    }

    /** A code was read: the doc's success events run with the text as "scan_result". */
    public void onScanResult(String scanResult) {
        // Blank results are ignored, so no Success event ever runs with an empty scan_result.
        if (scanResult == null || scanResult.isEmpty()) return;
        runScanEvents(scanResult);
    }

    protected void runScanEvents(String scanResult) {
        RenderValues values = new RenderValues();
        values.put("scan_result", scanResult);
        // A missing doc passes null as the event list; only Success events run, e.g. scanning
        // "ABC" renders their targets with scan_result = "ABC".
        executeEvents(navDoc != null ? navDoc.getNavEventSpecs() : null, NavEvent.NavEventType.Success, values);
    }
}
