/*
 * Checked exception that carries only a message string.
 */
package de.landetra.kernpruefung.bvbei;

class InvalidMultiplierRangeException extends Exception
{
    public InvalidMultiplierRangeException(String c_message)
    {
        super(c_message);
    }
}
