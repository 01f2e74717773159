/*
 * Checked exception setValue throws when a value's length differs from its field's length.
 */
package de.landetra.kernpruefung.bvbei;

class FieldValueInvalidLengthException extends Exception
{
    public FieldValueInvalidLengthException(String c_message)
    {
        super(c_message);
    }
}
