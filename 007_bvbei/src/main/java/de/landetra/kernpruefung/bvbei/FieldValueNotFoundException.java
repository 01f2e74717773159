/*
 * Checked exception the accessor methods throw for an unknown field key.
 */
package de.landetra.kernpruefung.bvbei;

class FieldValueNotFoundException extends Exception
{
    public FieldValueNotFoundException(String c_message)
    {
        super(c_message);
    }
}
