/*
 * Data kinds with codes 1, 2 and 1000. enumFromString is an instance method that maps only exact
 * "REAL" and "TEST" and returns dtUndefined for anything else.
 */
package de.landetra.kernpruefung.bvbei;

enum EnumDataType
{
    dtReal(1),
    dtTest(2),
    dtUndefined(1000);

    private final int m_dataType;

    EnumDataType(int value)
    {
        m_dataType = value;
    }

    public int getDataType()
    {
        return m_dataType;
    }

    public EnumDataType enumFromString(String value)
    {
        switch (value)
        {
            case "REAL": return dtReal;
            case "TEST": return dtTest;
            default: return dtUndefined;
        }
    }
}
