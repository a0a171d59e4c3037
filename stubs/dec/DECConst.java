// Stand-in for the dec validation framework, written from its callers in soltenor (see README.md).
package dec;

/**
 * The constants: LONG_N is the largest number of N digits.
 */
public class DECConst {
	public static final long LONG_0 = 0L;
	public static final long LONG_3 = 999L;
	public static final long LONG_10 = 9999999999L;
	public static final long LONG_13 = 9999999999999L;
	public static final long LONG_15 = 999999999999999L;
	public static final long LONG_16 = 9999999999999999L;
	public static final long M_LONG_16 = -LONG_16;
}
