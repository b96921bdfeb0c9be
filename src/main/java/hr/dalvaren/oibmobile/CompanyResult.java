package hr.dalvaren.oibmobile;

public class CompanyResult {
	boolean success = false;
	String naziv;
	String mbs;
	String mbDz;
	String errorMessage;
	
	/**
	 * Create through failure or success only. On failure, naziv, mbs and mbDz stay null; on
	 * success, errorMessage stays null.
	 */
	public static final CompanyResult failure(String errorMessage) {
		CompanyResult result = new CompanyResult();
		result.success = false;
		result.errorMessage = errorMessage;
		return result;
	}
	
	public static final CompanyResult success(String naziv, String mbs, String mbDz) {
		CompanyResult result = new CompanyResult();
		result.success = true;
		result.naziv = naziv;
		result.mbs = mbs;
		result.mbDz = mbDz;
		return result;
	}
}
