package fip.orders.common.excp;

import fip.orders.common.TicketOperationResult;

import java.io.PrintStream;
import java.util.Collection;

/**
 * This exception is thrown on Batch operations. The batch operation consist
 * of number of elementary operations. So some operations might be successful 
 * and some are not successful. 
 *  
 */
public class CompositTicketOperationNotAcceptedException extends TicketOperationNotAcceptedException {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Per-operation outcomes of the batch, both successful and failed.
	 */
	private final TicketOperationResult[] results;

	public CompositTicketOperationNotAcceptedException(Collection<TicketOperationResult> results) {
		this("Part of batch operation is not completed successfully", results);
	}
	
	public CompositTicketOperationNotAcceptedException(TicketOperationResult[] results) {
		this("Part of batch operation is not completed successfully", results);
	}

	/**
	 * @param message the message of exception
	 * @param results the TicketOperationResults
	 */
	public CompositTicketOperationNotAcceptedException(String message, TicketOperationResult[] results) {
		super(message);
		this.results=results;
	}
	
	/**
	 * @param message the message of exception
	 * @param results the TicketOperationResults
	 */
	public CompositTicketOperationNotAcceptedException(String message, Collection<TicketOperationResult> results) {
		super(message);
		// Copies the collection into an array in its iteration order; a null collection throws
		// NullPointerException.
		this.results=results.toArray(new TicketOperationResult[results.size()]);
	}

	/**
	 * Standard printStackTrace, then list all the Exceptions of the operation 
	 * results. (If any). iterates through results and print exceptions of 
	 * unsuccessful operations 
	 */
	@Override
	public void printStackTrace(PrintStream s) {
		// Holds the stream lock so the summary and nested traces are not interleaved with other
		// threads' output.
		synchronized (s) {
		    super.printStackTrace(s);
			int success=0;
			int unsucc=0;
			// A null results array or null element throws NullPointerException here.
			for(TicketOperationResult res: results){
				if (res.isOk()) ++success; else ++unsucc;
			}
			s.printf("TicketOperationResult contains of %s successful and %s unsuccessful operations.%n", success, unsucc);
			s.println("the first 10 unsuccessful are:");
			int count=0;
			for(TicketOperationResult res: results){
				if (!res.isOk()){
					res.getException().printStackTrace(s);
					// Stops after the tenth failed result, so with 25 failures only 10 traces
					// print.
					if (++count==10) return;
				}
			}

		}
	}

	/**
	 * @return results
	 */
	public TicketOperationResult[] getResults(){
		return this.results;
	};
}
