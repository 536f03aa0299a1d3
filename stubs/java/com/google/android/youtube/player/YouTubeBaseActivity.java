package com.google.android.youtube.player;

import android.app.Activity;

/**
 * Stand-in for the YouTube Android Player API's YouTubeBaseActivity (a library that plays through the YouTube app,
 * not served here). Plain: an Activity with nothing of its own; no YouTube player view is set up.
 */
public class YouTubeBaseActivity extends Activity {
}
