package com.weltetia.sdk.oklog.strategy;

import java.util.Arrays;
import java.util.List;

/**
 * The log strategy's parameters. {@code alc} lists the activity lifecycle steps to report, comma
 * separated (create, start, resume, pause, stop, sIS, destroy); {@code level} lists the priorities
 * whose logs are reported, as letters (V, D, I, W, E), e.g. "W,E". Both empty: nothing is reported.
 */
public class LogStrategyParam {

    private static final String LEVELS = "??VDIWEA";

    public String alc = "";
    public String level = "";

    public boolean create;
    public boolean start;
    public boolean resume;
    public boolean pause;
    public boolean stop;
    public boolean sIS;
    public boolean destroy;

    private List<String> levels = Arrays.asList();

    public void parseParams() {
        List<String> steps = split(alc);
        create = steps.contains("create");
        start = steps.contains("start");
        resume = steps.contains("resume");
        pause = steps.contains("pause");
        stop = steps.contains("stop");
        sIS = steps.contains("sis");
        destroy = steps.contains("destroy");
        levels = split(level);
    }

    public boolean isReportable(int priority) {
        return levels.contains(levelLetter(priority).toLowerCase());
    }

    /** The letter of an android.util.Log priority, e.g. "W" for 5; "?" for no known priority. */
    public static String levelLetter(int priority) {
        return priority >= 0 && priority < LEVELS.length() ? String.valueOf(LEVELS.charAt(priority)) : "?";
    }

    private static List<String> split(String list) {
        return Arrays.asList((list == null ? "" : list).toLowerCase().replace(" ", "").split(","));
    }
}
