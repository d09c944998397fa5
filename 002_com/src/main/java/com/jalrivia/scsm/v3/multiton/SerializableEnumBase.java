package com.jalrivia.scsm.v3.multiton;

import com.jalrivia.scsm.v3.util.Util;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * Template for safe serialization & deserialization when using the enum pattern (Multiton).
 *
 */
public abstract class SerializableEnumBase implements Serializable {

    /**
     * Subclass fields still serialize through defaultWriteObject. Only the position below is
     * added.
     */
    private static final long serialVersionUID = 1l;

    /**
     * during deserialization this field is used to get the deserialized instance from the array of instances
     */
    private transient int index;

    protected SerializableEnumBase() {}

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        // Identity in the stream is the position in getInstanceArray. The array order must match
        // on writer and reader.
        int index = Util.indexOf(getInstanceArray(), this);
        if(-1 == index) {
            throw new IllegalStateException("the instance is not in the instance array");
        }
        // Written after the default fields, and read back in the same order.
        out.writeInt(index);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        this.index = in.readInt();
    }

    /**
     * returns the actual deserialized instance (instead of this object).
     * @throws ObjectStreamException
     */
    protected Object readResolve() throws ObjectStreamException {
        // Swaps the copy for the canonical instance, so == comparisons keep working after
        // deserialization.
        return getInstanceArray()[this.index];
    }

    protected abstract Object[] getInstanceArray();

}
