package com.zenromex.CurvyCut.webservice;

/**
 * Server settings shared by the Volley and Retrofit callers.
 */
public class Urls {

    /**
     * The server's base address (scheme, host and port, no trailing slash). It is the one place
     * the address is read: the system property "curvycut.server", else the local default.
     */
    public static final String SERVER = System.getProperty("curvycut.server", "http://127.0.0.1:3000");

    /**
     * Trainer token sent by the calls that read trainer content without a trainer login.
     */
    public static final String TRAINER_TOKEN = "YOUR_TRAINER_TOKEN";

    /**
     * Prefix of community post images; the post's image name is appended.
     */
    public static final String CommunityThumbUrl = SERVER + "/uploads/community/";

    /**
     * Prefix of the challenge plan pop-up images; the plan's image name is appended.
     */
    public static final String PopUpImageUrl = SERVER + "/uploads/plans/";

    /**
     * Mute state of the full-screen video player, shared between its screens.
     */
    public static boolean IsAppInMuteMode = false;
}
