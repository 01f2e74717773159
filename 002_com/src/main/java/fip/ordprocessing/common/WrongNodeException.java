/*
 * Order-rejection exception that extends OrderWasNotAcceptedException with a node name set at
 * construction. One constructor takes only a message; the other also hands an ExecutionException
 * to the superclass constructor.
 */
package fip.ordprocessing.common;

import fip.orders.common.excp.OrderWasNotAcceptedException;

import java.util.concurrent.ExecutionException;

public class WrongNodeException extends OrderWasNotAcceptedException {


    private static final long serialVersionUID = -8567679519577177998L;

    private String nodeName;

    public WrongNodeException(String message, String nodeName) {
        super(message, 0, 0);
        this.nodeName = nodeName;
    }

    public WrongNodeException(String message, String nodeName, ExecutionException e) {
        super(e, message, null);
        this.nodeName = nodeName;
    }

    public String getNodeName() {
        return nodeName;
    }

}
