/*
 * Polynomial over a Galois field stored as coefficients from the highest degree down, with leading
 * zeros trimmed so degree is length minus one. Addition and subtraction are one operation, a
 * coefficient-wise XOR aligned at the low end, and toString prints each term using the field's log
 * table to show coefficients as powers of a.
 */
package unnamed;

public final class GenericGFPoly {
    public final GaloisField field;
    public final int[] coefficients;

    public GenericGFPoly(GaloisField gf, int[] coefficients) {
        // An empty array is rejected through Failures.raiseIllegalArgument.
        if (coefficients.length == 0) {
            Failures.raiseIllegalArgument();
            throw null;
        }
        this.field = gf;
        int length = coefficients.length;
        int i2 = 1;
        // Leading zeros are stripped: {0,0,3,1} becomes {3,1}, and an all-zero array becomes {0},
        // the single form of the zero polynomial.
        if (length <= 1 || coefficients[0] != 0) {
            this.coefficients = coefficients;
            return;
        }
        while (i2 < length && coefficients[i2] == 0) {
            i2++;
        }
        if (i2 == length) {
            this.coefficients = new int[]{0};
            return;
        }
        int[] trimmed = new int[length - i2];
        this.coefficients = trimmed;
        System.arraycopy(coefficients, i2, trimmed, 0, trimmed.length);
    }

    public final GenericGFPoly addOrSubtract(GenericGFPoly other) {
        GaloisField otherField = other.field;
        GaloisField ownField = this.field;
        if (!ownField.equals(otherField)) {
            CoroutineErrors.fail("GenericGFPolys do not have same GenericGF field");
            return null;
        }
        if (isZero()) {
            return other;
        }
        if (other.isZero()) {
            return this;
        }
        int[] larger = other.coefficients;
        int[] smaller = this.coefficients;
        // The longer array's extra high-order terms are copied unchanged and the rest XORed slot
        // by slot: {1,0,1} plus {1,1} gives {1,1,0}, and {1,1} plus itself gives {0,0}, trimmed to
        // {0}.
        if (smaller.length > larger.length) {
            int[] temp = larger;
            larger = smaller;
            smaller = temp;
        }
        int[] sum = new int[larger.length];
        int length = larger.length - smaller.length;
        System.arraycopy(larger, 0, sum, 0, length);
        for (int i2 = length; i2 < larger.length; i2++) {
            sum[i2] = smaller[i2 - length] ^ larger[i2];
        }
        return new GenericGFPoly(ownField, sum);
    }

    public final int getDegree() {
        return this.coefficients.length - 1;
    }

    public final boolean isZero() {
        // Because leading zeros are trimmed, a zero first coefficient can only mean the whole
        // polynomial is zero.
        return this.coefficients[0] == 0;
    }

    @Override
    public final String toString() {
        if (isZero()) {
            return "0";
        }
        StringBuilder sb = new StringBuilder(getDegree() * 8);
        for (int degree = getDegree(); degree >= 0; degree--) {
            int[] coefficients = this.coefficients;
            // Index length-1-degree maps a degree back to its array slot, since the array runs
            // from highest degree down.
            int i2 = coefficients[(coefficients.length - 1) - degree];
            if (i2 != 0) {
                if (i2 < 0) {
                    if (degree == getDegree()) {
                        sb.append("-");
                    } else {
                        sb.append(" - ");
                    }
                    i2 = -i2;
                } else if (sb.length() > 0) {
                    sb.append(" + ");
                }
                // The coefficient is printed unless it is 1 on a non-constant term; a log of 0
                // prints "1", 1 prints "a", otherwise "a^k".
                if (degree == 0 || i2 != 1) {
                    GaloisField gf = this.field;
                    if (i2 == 0) {
                        gf.getClass();
                        Failures.raiseIllegalArgument();
                        return null;
                    }
                    int i3 = gf.logTable[i2];
                    if (i3 == 0) {
                        sb.append('1');
                    } else if (i3 == 1) {
                        sb.append('a');
                    } else {
                        sb.append("a^");
                        sb.append(i3);
                    }
                }
                // Degree 1 prints as x and higher degrees as x^n, so output reads like "a^3x^2 + x
                // + a".
                if (degree != 0) {
                    if (degree == 1) {
                        sb.append('x');
                    } else {
                        sb.append("x^");
                        sb.append(degree);
                    }
                }
            }
        }
        return sb.toString();
    }
}
