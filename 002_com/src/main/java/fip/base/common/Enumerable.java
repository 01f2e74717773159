package fip.base.common;

import com.google.common.base.Preconditions;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;

/**
 * This is a base for type-safe enumerations. Each instance registers itself per concrete class,
 * keyed by a unique non-empty id.
 */
public abstract class Enumerable implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Maps each class to a map of id to instance. Only the outer lookup is synchronized; the
     * per-class maps are accessed without a lock.
     */
    private static final HashMap ENUM_LIST = new HashMap();

    private final String id;

    //
    // Constructor
    //

    protected Enumerable(final String _id) {

        Preconditions.checkNotNull(_id, "id=null");
        Preconditions.checkArgument(!_id.isEmpty(), "id is an empty string");

        HashMap valueList;
        synchronized (ENUM_LIST) {
            valueList = (HashMap) ENUM_LIST.get(this.getClass());
            if (valueList == null) {
                ENUM_LIST.put(this.getClass(), valueList = new HashMap());
            }
        }

        // Creating a second instance with an id already used by the same class fails with
        // IllegalArgumentException.
        final Enumerable enumerable = (Enumerable) valueList.get(_id);
        Preconditions.checkArgument(enumerable == null, "ID is not unique: %s", _id);

        id = _id;
        valueList.put(id, this);
    }

    //
    // Static Methods
    //

    /**
     * Finds the Enumerable by its ID.
     *
     * @param _cls the class of the Enumerable
     * @param _id the specified ID of the Enumerable
     * @return the Enumerable if it is found, else <code>null</code>.
     * @throws EnumerableNotFoundException if no Enumerable of the class has been registered
     */
    protected static Enumerable findEnumerable(final Class _cls, final String _id) {
        final HashMap valueList;
        synchronized (ENUM_LIST) {
            valueList = (HashMap) ENUM_LIST.get(_cls);
        }

        // Throws if the class has never registered an instance. An unknown id in a known class
        // returns null instead.
        if (valueList == null)
            throw new EnumerableNotFoundException("Enumerable not found. ID:" + _id);

        return (Enumerable) valueList.get(_id);
    }

    //
    // Public Methods
    //

    public final String getId() {
        return id;
    }

    /**
     * This is the final implementation of the <code>equals</code> method,
     * which compares two enumerations. Two enumerations are the same if
     * and only if they reference the very same instance.
     *
     * @see Object#equals(Object)
     */
    public final boolean equals(final Object _obj) {
        // Identity equality is only correct because readResolve maps deserialized copies back to
        // the registered instance.
        return (this == _obj);
    }

    public final int hashCode() {
        return super.hashCode();
    }

    public String toString() {
        return id;
    }

    //---------------------------------------------------------------------------

    /**
     * This is the final implementation of the <code>clone</code> method.
     * Enumerable does not implement <code>Cloneable</code>, so unless a
     * subclass does, this method throws a <code>CloneNotSupportedException</code>.
     *
     * @see Object#clone()
     */
    protected final Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

//---------------------------------------------------------------------------

    /**
     * This is the final implementation of the <code>readResolve</code>
     * method. During deserialization the serialized enumeration instance
     * should be mapped back to the only instance found in this VM.
     *
     * @see <code>java.io.Serializable</code>
     */
    protected final Object readResolve() throws ObjectStreamException {
        try {
            // Returns the registered instance with the same id. If the class has no registry in
            // this VM, the deserialized copy is kept. If the class is known but the id is not,
            // this returns null.
            return Enumerable.findEnumerable(this.getClass(), id);
        } catch (EnumerableNotFoundException ex) {
            return this;
        }
    }
}
