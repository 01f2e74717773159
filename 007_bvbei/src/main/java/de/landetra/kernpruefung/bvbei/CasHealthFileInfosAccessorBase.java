/*
 * Holds one record string plus a key-to-layout map that the subclass's initFieldInfos builds
 * during construction, and turns field keys into substring reads and in-place replacements. Every
 * keyed method throws FieldValueNotFoundException for an unknown key. setValue swaps in a new
 * string, so later getValue and getData calls see the change.
 */
package de.landetra.kernpruefung.bvbei;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;

public abstract class CasHealthFileInfosAccessorBase
{
    protected String m_datensatz;
    protected HashMap<String, CasHealthFieldInfos> m_fieldInfos;

    protected CasHealthFileInfosAccessorBase()
    {
        m_fieldInfos = initFieldInfos();
    }

    protected CasHealthFileInfosAccessorBase(final String c_datensatz)
    {
        m_datensatz = c_datensatz;
        m_fieldInfos = initFieldInfos();
    }

    /**
     * StringUtils.mid clips at the end of the record, so a record shorter than the field's end
     * yields a shortened or empty value instead of an exception.
     */
    public String getValue(String c_field) throws FieldValueNotFoundException
    {
        CasHealthFieldInfos fieldInfo = m_fieldInfos.get(c_field);
        if(fieldInfo == null) throw new FieldValueNotFoundException("field '" + c_field + "' does not exist");
        return StringUtils.mid(m_datensatz, fieldInfo.getFieldStartPos(), fieldInfo.getFieldLength());
    }

    /**
     * Compares the raw slice including its padding blanks, so a value must be given at full field
     * width to match.
     */
    public boolean isValueEquals(String c_sField, String c_value) throws FieldValueNotFoundException
    {
        return getValue(c_sField).equals(c_value);
    }

    public int getBlockLength()
    {
        int iLength = 0;
        iLength = m_fieldInfos.entrySet().stream().map(entry -> entry.getValue().getFieldLength()).reduce(iLength, Integer::sum);
        return iLength;
    }

    public int getFieldLength(String c_field) throws FieldValueNotFoundException
    {
        CasHealthFieldInfos fieldInfo = m_fieldInfos.get(c_field);
        if(fieldInfo == null) throw new FieldValueNotFoundException("field '" + c_field + "' does not exist");
        return fieldInfo.getFieldLength();
    }

    public String getData()
    {
        return m_datensatz;
    }

    /**
     * Requiring the exact length keeps the record length unchanged when the record already covers
     * the field; for example, setting DSBE's six-character VEMO to "202105" rewrites offsets 394
     * to 399.
     */
    public void setValue(String c_field, String c_value) throws FieldValueNotFoundException, FieldValueInvalidLengthException
    {
        CasHealthFieldInfos fieldInfo = m_fieldInfos.get(c_field);
        if(fieldInfo == null) throw new FieldValueNotFoundException("field '" + c_field + "' does not exist");
        if(c_value.length() != fieldInfo.getFieldLength()) throw new FieldValueInvalidLengthException("value '" + c_value + "' for field '" + c_field + "' is invalid");
        StringBuilder stringBuilder = new StringBuilder(m_datensatz);
        m_datensatz = stringBuilder.replace(fieldInfo.getFieldStartPos(), (fieldInfo.getFieldStartPos() + fieldInfo.getFieldLength()), c_value).toString();
    }
    abstract HashMap<String, CasHealthFieldInfos> initFieldInfos();
}
