/*
 * Orders kotlin Pairs by their first value, cast to Integer, with a null first value sorting
 * before any number.
 */
package app.ui.events;

import java.util.Comparator;

import kotlin.Pair;

public final class ValueComparator<T> implements Comparator {

	@Override
	public final int compare(Object a, Object b) {
		Integer first = (Integer) ((Pair) a).getFirst();
		Integer second = (Integer) ((Pair) b).getFirst();

		int result = first == second ? 0 : (first == null ? -1 : (second == null ? 1 : first.compareTo(second)));
		return result;
	}

}
