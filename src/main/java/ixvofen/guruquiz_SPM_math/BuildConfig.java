package ixvofen.guruquiz_SPM_math;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
