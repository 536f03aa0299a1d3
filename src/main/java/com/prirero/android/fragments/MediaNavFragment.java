/*
 * Plays the media at a nav doc's url inside the screen. onViewCreated shows the translated title
 * and a play icon and hides the player and the progress bar. play renders the url, builds the
 * player on its first call, shows the progress bar until the first frame renders and starts
 * playback. The player and the binding last only as long as the view: onDestroyView detaches and
 * releases the player and drops both.
 */
package com.prirero.android.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.prirero.android.databinding.FragmentMediaNavBinding;
import com.prirero.android.models.navdoc.WebViewNavDoc;
import com.prirero.android.utils.RenderValues;

import core.NavView;
import core.TemplateRenderer;

/**
 * The media nav ("media_nav"): the doc's title over a play button; a tap plays the doc's url (a mustache template)
 * in the inline player, with the progress bar shown until the first frame.
 */
public class MediaNavFragment extends NavFragment<WebViewNavDoc, NavView> {

    private FragmentMediaNavBinding binding;
    private ExoPlayer player;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflateFragmentView(inflater, container, 2131624122);
        // With a toolbar the layout sits in a ConstraintLayout beside it: bind() finds the views in either root.
        binding = FragmentMediaNavBinding.bind(v);
        // An empty subclass, so the screen gets only the base NavView behavior.
        navView = new NavView<WebViewNavDoc, MediaNavFragment>(this, navDoc, v) { };
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String title = navDoc != null ? navDoc.getTitle() : null;
        // A doc without a title shows an empty title.
        binding.mediaTitle.setText(title != null ? getTrHelper().translate(title) : "");
        binding.loadingProgressBar.setVisibility(View.GONE);
        binding.playerView.setVisibility(View.GONE);
        binding.iconPlay.setOnClickListener(v -> play());
    }

    /** The doc's url with the app's values filled in, or null when the doc has none. */
    public String getMediaUrl() {
        if (navDoc == null || navDoc.getUrl() == null) return null;
        // Rendered again on each call, with fresh render values.
        return TemplateRenderer.render(navDoc.getUrl(), new RenderValues());
    }

    /** Starts the doc's media in the inline player. */
    public void play() {
        String url = getMediaUrl();
        // With no url, or after the view is gone, a tap does nothing.
        if (url == null || binding == null) return;
        // The player is built once and reused, so later taps only replace the media item.
        if (player == null) {
            player = new ExoPlayer.Builder(requireContext()).build();
            player.addListener(new Player.Listener() {
                @Override
                public void onRenderedFirstFrame() {
                    // The callback can arrive after the view is destroyed, hence the binding
                    // check.
                    if (binding != null) binding.loadingProgressBar.setVisibility(View.GONE);
                }
            });
            binding.playerView.setPlayer(player);
        }
        binding.iconPlay.setVisibility(View.GONE);
        binding.loadingProgressBar.setVisibility(View.VISIBLE);
        binding.playerView.setVisibility(View.VISIBLE);
        // Each tap sets the media again, replacing the current item, and plays it from the start.
        player.setMediaItem(MediaItem.fromUri(Uri.parse(url)));
        player.prepare();
        player.play();
    }

    public ExoPlayer getPlayer() {
        return player;
    }

    @Override
    public void onDestroyView() {
        if (player != null) {
            // Detached from the view before release, then cleared so the next view builds a new
            // player.
            binding.playerView.setPlayer(null);
            player.release();
            player = null;
        }
        binding = null;
        super.onDestroyView();
    }
}
