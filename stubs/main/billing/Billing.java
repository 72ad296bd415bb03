package billing;

/**
 * Stand-in for the payment service (its app-side SDK and account can't be had here): every
 * payment answers unpaid. Only a test's own call to setPaid(true) makes it answer paid.
 */
public class Billing {

	private static boolean paid;

	/** For tests only. */
	public static void setPaid(boolean answer) {
		paid = answer;
	}

	/** Asks for the amount (yuan) to be paid for the order; true when it was paid. */
	public static boolean pay(String order, String amount) {
		return paid;
	}
}
