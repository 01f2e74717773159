/*
 * Reports a batch placement in which some operations failed, keeping every per-operation result.
 * It passes failure reason 3 and error code 0 to the parent, with a message that counts the
 * results.
 */
package fip.orders.common.excp;

import fip.orders.common.OperationResult;

import java.util.Collection;

public class CompositeOrderWasNotAcceptedException extends OrderWasNotAcceptedException {

    private static final long serialVersionUID = 1L;

    private final OperationResult[] operationResults;

    public CompositeOrderWasNotAcceptedException(Collection<OperationResult> operationResults) {
        // The collection is copied into an array of the same size before delegating.
        this(operationResults.toArray(new OperationResult[operationResults.size()]));
    }
    
    public CompositeOrderWasNotAcceptedException(OperationResult[] operationResults) {
        super("can't place operation results: " + operationResults.length, 3, 0);
        this.operationResults = operationResults;
    }

    /**
     * Fewer than ten results are concatenated whole with no separator; ten or more print only the
     * first five plus a count, so twelve results give five entries then "---- and 7 more".
     */
    public String limitedString(OperationResult[] operationResults){
        StringBuilder sb = new StringBuilder();
        if (operationResults.length < 10){
            for (OperationResult operationResult : operationResults) {
                sb.append(String.valueOf(operationResult));
            }
        }else{
            final int lim = 5;
            final int printedLength = 5;
            for (int i = 0; i < lim; i++) {
                sb.append(String.valueOf(operationResults[i]));
            }
            sb.append("---- and ")
            .append(operationResults.length - printedLength)
            .append(" more");
        }
        return sb.toString();
    }
    
    public OperationResult[] getOperationResults() {
        return operationResults;
    }
}
