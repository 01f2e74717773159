/*
 * Maps a legacy fip instrument type to the connector's InstrumentType by constant name.
 */
package com.calravik.connector.quote.view.impl;

import com.calravik.connector.quote.common.InstrumentType;

/** *****************************************************************
 * Конвертер для устарешего типа инструментов в новый, поддерживаемый
 * конектором
 * **************************************************************** */
public final class InstrumentTypeConverter {

    private InstrumentTypeConverter() {
    }

    public static InstrumentType convertType(fip.base.common.cp.InstrumentType type) {
        // valueOf throws IllegalArgumentException when the connector enum has no constant with the
        // same name.
        return InstrumentType.valueOf(type.name());
    }
}
