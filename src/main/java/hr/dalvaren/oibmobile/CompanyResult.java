package hr.dalvaren.oibmobile;

public class CompanyResult {
	boolean success = false;
	String oib;
	String name;
	String seat;
	String errorMessage;
	
	/**
	 * Create through failure or success only. On failure, oib, name and seat stay null; on
	 * success, errorMessage stays null.
	 */
	public static final CompanyResult failure(String errorMessage) {
		CompanyResult result = new CompanyResult();
		result.success = false;
		result.errorMessage = errorMessage;
		return result;
	}
	
	public static final CompanyResult success(String oib, String name, String seat) {
		CompanyResult result = new CompanyResult();
		result.success = true;
		result.oib = oib;
		result.name = name;
		result.seat = seat;
		return result;
	}
}
