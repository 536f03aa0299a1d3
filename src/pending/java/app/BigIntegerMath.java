/*
 * Divides BigIntegers to a whole number under a rounding mode chosen by the caller.
 */
package app;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

public final class BigIntegerMath {
    static {
        new BigInteger("16a09e667f3bcc908b2fb1366ea957d3e3adec17512775099da2f590b0667322a", 16);
    }

    public static BigInteger divideRound(BigInteger dividend, BigInteger divisor, RoundingMode roundingMode) {
        // Scale 0 makes the quotient whole, e.g. 7/2 gives 4 with HALF_UP and 3 with DOWN;
        // UNNECESSARY on an inexact quotient, or a zero divisor, throws ArithmeticException.
        return new BigDecimal(dividend).divide(new BigDecimal(divisor), 0, roundingMode).toBigIntegerExact();
    }
}
