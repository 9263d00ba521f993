package app.ad.manager;

/** One ad position's request: its params, status and content. */
public class AdInfo {
    public static final int SPECIAL_CATEGORY = 1;
}
