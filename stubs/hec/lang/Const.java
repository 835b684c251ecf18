// Stand-in for the host library's constants.
package hec.lang;

public class Const {

    public static final double UNDEFINED_DOUBLE = -Float.MAX_VALUE;

    public static boolean isDefined(double value) {
        return value != UNDEFINED_DOUBLE && !Double.isNaN(value);
    }
}
