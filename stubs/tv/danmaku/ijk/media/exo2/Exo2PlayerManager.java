package tv.danmaku.ijk.media.exo2;

/**
 * Stand-in for GSYVideoPlayer's ExoPlayer core (not served): only named when the core is chosen.
 */
public class Exo2PlayerManager {
}
