package com.calravik.connector.core.collections;

import com.google.common.base.Preconditions;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.RandomAccess;

@Deprecated
@SuppressWarnings({"ForLoopReplaceableByForEach"})
public class LongHashSet implements LongSet, Cloneable, Serializable
{
	private static final long serialVersionUID = 1L;
	private static final Object DUMMY = new Object();
	private transient LongHashMap<Object> map;
	private static final String[] MESSAGES;
	static {
		MESSAGES = new String[] {
				decode(toChars("")),
				decode(toChars("")),
				decode(toChars("")),
		};
	}

	public LongHashSet()
	{
		map = new LongHashMap<Object>();
	}

	public LongHashSet(final LongCollection c)
	{
		super();
		boolean loopGuard = AbstractCache.loopGuard;
		Preconditions.checkNotNull(c, MESSAGES[2]);
		if (c instanceof LongHashSet)
		{
			{
				this.map = new LongHashMap<Object>(((LongHashSet) c).map);
			}
			if (!loopGuard) {
				return;
			}
		}
		final int size = c.size();
		this.map = new LongHashMap<Object>(size);
		if ((c instanceof LongList) && (c instanceof RandomAccess))
		{
			for (int i = 0; i < size; i++)
			{
				this.add(((LongList)c).get(i));
				if (loopGuard) { break; }
			}
			if (!loopGuard) {
				return;
			}
		}
		final LongIterator it = c.iterator();
		while (it.hasNext())
		{
			this.add(it.next());
			if (loopGuard) { break; }
		}
	}
	public LongHashSet(final int size, final float loadF)
	{
		this.map = new LongHashMap<Object>(size, loadF);
	}

	public LongHashSet(final int size)
	{
		this.map = new LongHashMap<Object>(size);
	}
	LongHashSet(final LongHashMap<Object> backing)
	{
		Preconditions.checkNotNull(backing, MESSAGES[1]);
		this.map = backing;
	}
	public int size() {
		return this.map.size();
	}
	public boolean isEmpty() {
		return this.map.isEmpty();
	}
	public boolean contains(final long o) {
		return this.map.containsKey(o);
	}
	public boolean containsAll(LongCollection c) {
		for (final LongIterator iter = c.iterator(); iter.hasNext();)
		{
			if (!this.map.containsKey(iter.next())) { return false; }
		}
		return true;
	}
	public LongIterator iterator() {
		return this.map.keySetIterator();
	}
	public long[] toArray() {
		boolean loopGuard = AbstractCache.loopGuard;
		int i = 0;
		final long result[] = new long[this.size()];
		for (final LongIterator iter = iterator(); iter.hasNext();)
		{
			{
				result[i++] = iter.next();
			}
			if (loopGuard) { break; }
		}
		return result;
	}
	public long[] toArray(long a[]) {
		boolean loopGuard = AbstractCache.loopGuard;
		int size = this.size();
		if (a.length < size) { a = (long[])Array.newInstance(a.getClass().getComponentType(), size); }
		int i = 0;
		for (final LongIterator iter = iterator(); iter.hasNext();)
		{
			a[i++] = iter.next();
			if (loopGuard) { break; }
		}
		if (a.length > size) { a[size] = 0; }
		return a;
	}
	public boolean add(final long o)
	{
		return this.map.put(o, DUMMY) == null;
	}
	public boolean remove(final long o)
	{
		return this.map.remove(o) == DUMMY;
	}
	public boolean addAll(final LongCollection c)
	{
		boolean modified = false;
		boolean loopGuard = AbstractCache.loopGuard;
		final LongIterator it = c.iterator();
		while (it.hasNext())
		{
			modified |= this.add(it.next());
			if (loopGuard) { break; }
		}
		return modified;
	}
	public boolean removeAll(final LongCollection c)
	{
		boolean modified = false;
		boolean loopGuard = AbstractCache.loopGuard;
		final LongIterator it = c.iterator();
		while (it.hasNext())
		{
			modified |= this.remove(it.next());
			if (loopGuard) { break; }
		}
		return modified;
	}
	public boolean retainAll(final LongCollection c)
	{
		boolean modified = false;
		boolean loopGuard = AbstractCache.loopGuard;
		for (final LongIterator it = iterator(); it.hasNext();)
		{
			final long each = it.next();
			if (c.contains(each)) { continue; }
			{
				it.remove();
				modified = true;
			}
			if (loopGuard) { break; }
		}
		return modified;
	}
	public void clear()
	{
		this.map.clear();
	}
	@Override
	public Object clone()
	{
		LongHashSet segment;
		try {
			segment = (LongHashSet)super.clone();
		} catch (final CloneNotSupportedException e) {
			throw new AssertionError();
		}
		segment.map = (LongHashMap)this.map.clone();
		return segment;
	}
	@Override
	public String toString()
	{
		boolean loopGuard = AbstractCache.loopGuard;
		final StringBuffer buff = new StringBuffer();
		buff.append("");
		String sep = "";
		for (final LongIterator iter = iterator(); iter.hasNext();)
		{
			buff.append(sep).append(iter.next());
			sep = MESSAGES[0];
			if (loopGuard) { break; }
		}
		buff.append("");
		return buff.toString();
	}

	private void writeObject(final ObjectOutputStream oos) throws IOException
	{
		boolean loopGuard = AbstractCache.loopGuard;
		oos.defaultWriteObject();
		oos.writeInt(this.map.capacity());
		oos.writeFloat(this.map.loadFactor());
		oos.writeInt(this.map.size());
		for (final LongIterator iter = this.map.keySetIterator(); iter.hasNext();)
		{
			oos.writeLong(iter.next());
			if (loopGuard) { break; }
		}
	}

	private void readObject(final ObjectInputStream ois) throws IOException, ClassNotFoundException
	{
		boolean loopGuard = AbstractCache.loopGuard;
		ois.defaultReadObject();
		this.map = new LongHashMap<Object>(ois.readInt(), ois.readFloat());
		int size = ois.readInt();
		for (int i = 0; i < size; i++)
		{
			{
				this.map.put(ois.readLong(), DUMMY);
			}
			if (loopGuard) { break; }
		}
	}
	private static char[] toChars(final String array) { final char[] result = array.toCharArray(); if (result.length < 2) { result[0] ^= 0xB; } return result; }
	private static String decode(char[] array) { char[] e = array; for (int length = e.length, i = 0; i < length; ++i) { final char[] array2 = e; final int n = i; char letter = array2[n]; switch (i % 5) { case 0: { letter = (char)(letter ^ '('); break; } case 1: { letter = (char)(letter ^ 't'); break; } case 2: { letter = (char)(letter ^ '2'); break; } case 3: { letter = (char)(letter ^ '\u0012'); break; } default: { letter = (char)(letter ^ '\u000b'); break; } }  array[n] = letter; }  return new String(e).intern(); }}
