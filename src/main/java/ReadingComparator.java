/**
 * Orders Crossing objects for CrossingList.sort by calling compareOrder on the first; a null first
 * argument counts as equal.
 */
public final class ReadingComparator {
	public final int compare(Object o1, Object o2) {
		if (o1 == null)
			return 0;
		return ((Crossing) o1).compareOrder((Crossing) o2);
	}

	public final boolean equals(Object obj) {
		if (this == obj)
			return true;
		return false;
	}

	public final int hashCode() {
		return super.hashCode();
	}

};
