/*
 * Reports a failed quote lookup and keeps the name and value of the search key as given.
 */
package fip.vendorapi.common.exceptions;

@Deprecated
public class QuoteNotFoundException extends AdapterException {


    private static final long serialVersionUID = -4047300697252617949L;

    String param;
    String value;

    public QuoteNotFoundException(String param, String value) {
        this.param = param;
        this.value = value;
    }

    @Override
    public String getReason() {
        // With param id and value 42 the reason is quote not found with id=42. A null argument
        // prints as null.
        return "quote not found with " + param + '=' + value;
    }

    public String getParam() {
        return param;
    }

    public String getValue() {
        return value;
    }
}
