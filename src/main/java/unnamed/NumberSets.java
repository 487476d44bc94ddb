package unnamed;

public class NumberSets {
	// A pin set as bits 0..9, bit i for pin i+1
	public static short makeSet(boolean all) {
		return all ? (short) 0x3ff : 0;
	}
}
