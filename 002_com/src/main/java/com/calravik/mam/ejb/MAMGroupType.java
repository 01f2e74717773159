package com.calravik.mam.ejb;

import java.io.Serializable;

/**
 * A kind of MAM group the server supports, as returned by MAMGroupManagementRemote.
 */
public class MAMGroupType implements Serializable {

        private static final long serialVersionUID = 1L;

        private final long typeId;
        private final String typeName;

        public MAMGroupType(long typeId, String typeName) {
                this.typeId = typeId;
                this.typeName = typeName;
        }

        public long getTypeId() {
                return typeId;
        }

        public String getTypeName() {
                return typeName;
        }
}
