// Stand-in for ACProgressLite (cc.cloudist.acplibrary), not the library: spin directions.
package cc.cloudist.acplibrary;

public final class ACProgressConstant {
    public static final int DIRECT_CLOCKWISE = 100;
    public static final int DIRECT_ANTI_CLOCKWISE = 101;

    private ACProgressConstant() {
    }
}
