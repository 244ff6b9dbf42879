/**
 *	A ToggleState manages a property which steps through states until it
 *	reaches its default state.
 */
public class ToggleState {

	public int state = 0;
	public int defaultState = 1;

	/**
	 *	Sets the current state.
	 */
	public final void setState(final int state) {
		this.state = state;
	}

	/**
	 *	Flips to the next state: if default state is achieved, does nothing;
	 *	from state 0 moves to 1, otherwise jumps to the default state.
	 */
	public final void advanceState() {
		// With the default of 1: 0 goes to 1 and then stays. With a default of 3: 0, then 1, then
		// 3. Any other state goes straight to the default.
		if (!isAtDefault()) {
			switch (state) {
				case 0:
					this.state = 1;
					break;
				default:
					this.state = defaultState;
			}
		}
	}

	/**
	 *	Returns true if we've advanced to the default state.
	 */
	public final boolean isAtDefault() {
		if (state == defaultState) {
			return true;
		}
		return false;
	}

	/**
	 *	Sets the default state.
	 */
	public final void setDefaultState(final int defaultState) {
		this.defaultState = defaultState;
	}

	public final int getState() {
		return state;
	}

	public final void resetToDefault() {
		state = this.defaultState;
	}

}
