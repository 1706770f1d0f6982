package ru.aldera.hivetaxidriverapp.orders;

/**
 * What the app last saw of one of the driver's orders.
 */
public class OrderState {
	/**
	 * Statuses in the order an order passes them: 7 reserved preorder, 1 accepted, 2 on the way,
	 * 3 at the pickup, 4 riding. 0 and unknown statuses come first.
	 */
	private static final int[] STATUS_ORDER = {7, 1, 2, 3, 4};

	public int status;
	public boolean notified;

	/**
	 * 1 when status a comes after status b, -1 when it comes before, 0 when they are the same step.
	 */
	public static int compareStatuses(int a, int b) {
		return Integer.signum(rank(a) - rank(b));
	}

	private static int rank(int status) {
		for (int i = 0; i < STATUS_ORDER.length; i++) {
			if (STATUS_ORDER[i] == status) {
				return i + 1;
			}
		}
		return 0;
	}
}
