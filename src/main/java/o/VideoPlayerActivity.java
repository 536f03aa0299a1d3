/*
 * Defines an activity that adds nothing to YouTubeBaseActivity and inherits all of its behavior.
 */
package o;

import com.google.android.youtube.player.YouTubeBaseActivity;

public class VideoPlayerActivity extends YouTubeBaseActivity {
}
