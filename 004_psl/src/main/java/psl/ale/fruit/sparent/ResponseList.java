/*
 * Holds the outcome of a request: a success flag, a list of response strings and an error reason,
 * read and written through accessors; most of them first call a static helper that builds a method
 * type and discards it, touching no field.
 */
package psl.ale.fruit.sparent;

import java.lang.invoke.MethodType;
import java.util.List;

public final class ResponseList {
	private boolean success;
	private String responseType;
	private List<String> response;
	private String errorReason;
	private static long Ꮹ = 0L;
	private static long flowGuard = 0L;

	public void setResponse(List<String> response) {
		type$0();
		this.response = response;
	}

	public String getErrorReason() {
		type$0();
		return errorReason;
	}

	public void setErrorReason(String errorReason) {
		type$0();
		this.errorReason = errorReason;
	}

	public boolean isSuccess() {
		type$0();
		return success;
	}

	public List<String> getResponse(){
		return response;
	}

	private static void type$0() {
		booleanMethodType();
	}

	/**
	 * Builds the type of a method with no parameters, from the empty array, that returns boolean.
	 */
	private static MethodType booleanMethodType(){
		Class<?>[] empty=new Class[]{};
		return MethodType.methodType(boolean.class,empty);
	}
}
