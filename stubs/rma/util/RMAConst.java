// Stand-in for the host framework's constants.
package rma.util;

import hec.lang.Const;

public class RMAConst {

    public static boolean isValidValue(double value) {
        return Const.isDefined(value) && !Double.isInfinite(value);
    }
}
