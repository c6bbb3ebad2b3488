/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package ixvofen.guruquiz_SPM_math;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="ixvofen.guruquiz_SPM_math.permission.C2D_MESSAGE";
    }
}
