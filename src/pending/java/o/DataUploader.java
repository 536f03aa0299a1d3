/*
 * Contract for audio playback: play-state control, seeking, position and duration queries,
 * readiness and resume state, listener registration, and leaving audio playback mode.
 */
package o;

public interface DataUploader
{
    void addAudioPlaybackListener(final PlaybackListener listener);
    
    void exitAudioPlaybackMode();
    
    FirstPartyHostDetector getAudioModeManager();
    
    int getCurrentPosition();
    
    int getDuration();
    
    boolean isReady();
    
    boolean isResumed();
    
    void pause();
    
    void removeAudioPlaybackListener(final PlaybackListener listener);
    
    void resume();
    
    void seekTo(final int position);
    
    void toggle();
    
    /**
     * Receives playback lifecycle events from listeners registered on the player.
     */
    public interface PlaybackListener
    {
        void onPlaybackReady();
        
        void onPlaybackStarted();
        
        void onPlaybackPaused();
        
        void onPlaybackResumed();
        
        void onPlaybackStopped();
    }
}
