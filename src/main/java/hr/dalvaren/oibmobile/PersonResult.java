/*
 * Carries a person lookup's outcome from PersonLookupTask's background step to its UI step.
 * failure sets only errorMessage; success sets oib, name and surname and leaves errorMessage null.
 */
package hr.dalvaren.oibmobile;

class PersonResult {
	boolean success = false;
	String name;
	String surname;
	String oib;
	String errorMessage;
	
	public static final PersonResult failure(String errorMessage) {
		PersonResult result = new PersonResult();
		result.success = false;
		result.errorMessage = errorMessage;
		return result;
	}
	
	public static final PersonResult success(String oib, String name, String surname) {
		PersonResult result = new PersonResult();
		result.success = true;
		result.oib = oib;
		result.name = name;
		result.surname = surname;
		return result;
	}
}
