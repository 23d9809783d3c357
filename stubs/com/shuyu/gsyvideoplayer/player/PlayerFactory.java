package com.shuyu.gsyvideoplayer.player;

/**
 * Stand-in for GSYVideoPlayer's player-core factory (not served): the stand-in player always plays
 * with the system player, so the chosen core changes nothing.
 */
public class PlayerFactory {

    public static void b(Class<?> manager) {
    }
}
