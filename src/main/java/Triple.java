/**
 * Value object of three ints with field-by-field equality. The hash doubles each field and shifts
 * it left by 21, 14 or 7 bits; equals compares hashes first for a quick rejection. Example: (1, 0,
 * 0) hashes to 2 << 21 = 4194304.
 */
public class Triple {

	public final int getSecond() {
		return second;
	}

	public int first;

	public int second;

	public int third;

	public Triple(int a, int b, int c) {
		first = a;
		second = b;
		third = c;
	}

	public final int getFirst() {
		return first;
	}

	public final int getThird() {
		return third;
	}

	public final boolean equals(Object o) {
		Triple c;
		if (o == this) return true;
		if (!(o instanceof Triple)) return false;
		c = (Triple) o;
		if (c.hashCode() != hashCode()) return false;
		if (c.second != second) return false;
		if (c.first != first) return false;
		if (c.third != third) return false;
		return true;
	}

	public final int hashCode() {
		return 0 ^ ((first + first) << 21) ^ ((second + second) << 14) ^ ((third + third) << 7);
	}
}
