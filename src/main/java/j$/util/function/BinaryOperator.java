package j$.util.function;

/**
 * Represents an operation upon two operands of the same type, producing a result
 * of the same type as the operands.  This is a specialization of
 * {@link BiFunction} for the case where the operands and the result are all
 * of the same type.
 *
 * <p>This is a functional interface whose functional method is
 * {@link #apply(Object, Object)}.
 *
 * @param <T> the type of the operands and result of the operator
 *
 * @see BiFunction
 * @see UnaryOperator
 */
public interface BinaryOperator<T> extends BiFunction<T,T,T> {/**
     * Returns the sum of its arguments,
     * throwing an exception if the result overflows a {@code long}.
     *
     * @param x the first value
     * @param y the second value
     * @return the result
     * @throws ArithmeticException if the result overflows a long
     */

    public static long m(long x, long y) {
        // The sum wraps in two's complement first; overflow is detected afterwards from the signs
        // of the operands and the result.
        long r = x + y;
        // HD 2-12 Overflow iff both arguments have the opposite sign of the result
        if ((((x ^ r) & (y ^ r)) < 0)) {
            // For example, Long.MAX_VALUE + 1 wraps to Long.MIN_VALUE, whose sign differs from
            // both operands.
            throw new ArithmeticException();
        }
        return r;
    }/**
     * Returns the floor modulus of the {@code long} arguments.
     * <p>
     * The floor modulus is {@code x - (floorDiv(x, y) * y)},
     * has the same sign as the divisor {@code y}, and
     * is in the range of {@code -abs(y) < r < +abs(y)}.
     * <p>
     * The relationship between {@code floorDiv} and {@code floorMod}) is such that:
     * <ul>
     * <li>{@code floorDiv(x, y) * y + floorMod(x, y) == x}
     * </ul>
     * <p>
     * The difference in values between {@code floorMod} and
     * {@code x % y} is due to the difference between {@code floorDiv(x, y)}
     * and {@code x / y}: if the signs of the arguments are different
     * and the remainder is non zero, one is {@code floorDiv(x, y) + 1}
     * and the other {@code floorDiv(x, y)}.
     * <p>
     * Examples:
     * <ul>
     *   <li>{@code  floorMod(4, 3) == 1; }   <i>(not -1)</i></li>
     *   <li>{@code  floorMod(-4, 3) == 2; }   <i>(not -1)</i></li>
     *   <li>{@code  floorMod(4, -3) == -2; }   <i>(not 1)</i></li>
     *   <li>{@code  floorMod(-4, -3) == -1; }   <i>(not 1)</i></li>
     * </ul>
     *
     * @param x  the dividend
     * @param y  the divisor
     * @return the floor modulus {@code x - (floorDiv(x, y) * y)}
     * @throws ArithmeticException if the divisor {@code y} is zero
     * @see #m$3(long, long)
     */

    public static long m$1(long x, long y) {
        // Derived from the floor quotient. For x = -4 and y = 3, m$3 gives -2, so -4 - (3 * -2) =
        // 2. A zero y throws from the division in m$3.
        return x - (y * m$3(x, y));
    }/**
     * Returns the largest (closest to positive infinity)
     * {@code long} value that is less than or equal to the algebraic quotient.
     * There is one special case, if the dividend is the
     * {@linkplain Long#MIN_VALUE Long.MIN_VALUE}
     * and the divisor is {@code -1}, then integer overflow occurs and
     * the result is {@code Long.MIN_VALUE}.
     * <p>
     * Normal integer division operates under the round to zero rounding mode
     * (truncation).  This operation instead acts under the round toward
     * negative infinity (floor) rounding mode.
     * The floor rounding mode gives different results than truncation
     * when the exact result is negative.
     * <ul>
     *   <li>If the signs of the arguments are the same, the results of
     *       {@code floorDiv} and the {@code /} operator are the same.  <br>
     *       For example, {@code floorDiv(4, 3) == 1} and {@code (4 / 3) == 1}.</li>
     *   <li>If the signs of the arguments are different, the results differ from the {@code /} operator.<br>
     *       For example, {@code floorDiv(-4, 3) == -2},
     *       whereas {@code (-4 / 3) == -1}.
     *   </li>
     * </ul>
     * <p>
     * The relationship between {@code floorDiv} and {@code floorMod} is such that:
     * <ul>
     *   <li>{@code floorDiv(x, y) * y + floorMod(x, y) == x}
     * </ul>
     *
     * @param x the dividend
     * @param y the divisor
     * @return the largest (closest to positive infinity)
     * {@code long} value that is less than or equal to the algebraic quotient.
     * @throws ArithmeticException if the divisor {@code y} is zero
     * @see #m$1(long, long)
     */

    public static long m$3(long x, long y) {
        // Truncating division. It throws ArithmeticException for y == 0, and Long.MIN_VALUE / -1
        // wraps to Long.MIN_VALUE.
        long r = x / y;
        // if the signs are different and modulo not zero, round down
        if ((x ^ y) < 0 && (r * y != x)) {
            // For -4 / 3, truncation gives -1 and -1 * 3 = -3, which is not -4, so the result
            // becomes -2.
            r--;
        }
        return r;
    }/**
     * Returns the argument multiplied by 1000
     * throwing an exception if the result overflows a {@code long}.
     *
     * @param x the value
     * @return the argument multiplied by 1000
     * @throws ArithmeticException if the result overflows a long
     */

    public static long m$2(long x) {
        // Hacker's Delight, Section 2-12
        int leadingZeros = Long.numberOfLeadingZeros(x)
                + Long.numberOfLeadingZeros(~x)
                + Long.numberOfLeadingZeros(1000L)
                + Long.numberOfLeadingZeros(-1001L);
        // With enough leading zeros this multiplication can never overflow.
        if (leadingZeros > 65) {
            // The two constants add 54 + 0 leading zeros. A total above 65 therefore means |x| <
            // 2^52, so the product stays below 2^62.
            return x * 1000L;
        }
        // Borderline case: multiply and check the result by dividing back.
        if (leadingZeros >= 64 && (x >= 0 | 1000L != Long.MIN_VALUE)) {
            long r = x * 1000L;
            // The x == 0 test guards the division. A wrapped product does not divide back to 1000.
            if (x == 0 || r / x == 1000L) {
                return r;
            }
        }
        // Reached when there are too few leading zeros for the product to fit, or when the
        // divide-back check failed.
        throw new ArithmeticException();
    }
}
