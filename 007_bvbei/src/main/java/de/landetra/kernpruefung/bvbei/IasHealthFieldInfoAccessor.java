/*
 * Field access by key on a fixed-width record. The DSBE and DSKO accessors meet this interface
 * through public methods they inherit from CasHealthFileInfosAccessorBase.
 */
package de.landetra.kernpruefung.bvbei;

public interface IasHealthFieldInfoAccessor
{
    String getValue(String c_field) throws FieldValueNotFoundException;
    boolean isValueEquals(String c_sField, String c_value) throws FieldValueNotFoundException;
    int getBlockLength();
    int getFieldLength(String c_field) throws FieldValueNotFoundException;
    String getData();
    void setValue(String c_field, String c_value) throws FieldValueNotFoundException, FieldValueInvalidLengthException;
}
