/*
 * Receives a boolean response and then calls d() on the stored subscription; a value of another
 * type fails the cast with ClassCastException.
 */
package app.main;

import com.talnero.talnero.data.model.ResponseBoolean;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public final class BooleanResponseConsumer implements dc.b_2 {

	public final bc.a_2 subscription;

	@Override
	public final void a(Object t) {
		bc.a_2 cd = subscription;
		ResponseBoolean response = (ResponseBoolean) t;

		cd.d();
	}

}
