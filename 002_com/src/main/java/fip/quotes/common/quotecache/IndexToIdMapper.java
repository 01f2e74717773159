/*
 * Maps currency pair ids and client tier ids to dense non-negative indices and lists the known
 * ids. Lookups use two transient HPPC primitive maps. writeObject and readObject convert these to
 * and from the two deprecated LongHashMap fields, so the default serialized form carries them in
 * that layout.
 */
package fip.quotes.common.quotecache;

import com.carrotsearch.hppc.LongIntMap;
import com.carrotsearch.hppc.LongIntOpenHashMap;
import com.carrotsearch.hppc.cursors.LongIntCursor;
import com.calravik.connector.core.collections.LongHashMap;
import com.calravik.connector.core.collections.LongMap;

import fip.mmaker.common.cp.IMMCurrencyPair;
import fip.mtmm.common.ct.IClientTier;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.NoSuchElementException;

public class IndexToIdMapper implements Serializable {
	/**
	 * getOrDefault returns this for an absent id, and the lookup methods then throw. No stored
	 * index is negative, so -1 cannot be mistaken for a real entry.
	 */
	public static final int UNKNOWN_INDEX = -1;

	private static final long serialVersionUID = -8311488623380457246L;

	/**
	 * The primitive maps are copied into this field just before default writing, and it is cleared
	 * again afterwards. readObject converts it and then clears it.
	 */
	@Deprecated
	private LongHashMap< Integer > currencyPairIndexes;

	@Deprecated
	private LongHashMap< Integer > clientTierIndexes;

	private transient LongIntMap currencyPairIndices;

	private transient LongIntMap clientTierIndices;

	public IndexToIdMapper( Collection< IMMCurrencyPair > currencyPairs, Collection< IClientTier > clientTiers ) {
		this.currencyPairIndices = new LongIntOpenHashMap();
		this.clientTierIndices = new LongIntOpenHashMap();

		int clientTierIndex = 0;

		// Key 0 reserves index 0, so real tiers get indices 1 to n, and a tier whose id is 0
		// replaces that entry. With tiers 10 and 20 the map becomes {0→0, 10→1, 20→2}, and
		// clientTiersCount returns 3.
		clientTierIndices.put(0, clientTierIndex );
		for ( IClientTier clientTier : clientTiers ) {
			clientTierIndices.put( clientTier.getId(), ++clientTierIndex );
		}

		int currencyPairIndex = 0;
		// Currency pairs are numbered from 0 in iteration order, with no reserved slot.
		for ( IMMCurrencyPair currencyPair : currencyPairs ) {
			currencyPairIndices.put( currencyPair.getId(), currencyPairIndex++ );
		}
	}

	public IndexToIdMapper( int coreMMIdIndex, long[] currencyPairIds, long[] clientTierIds ) {
		this.currencyPairIndices = new LongIntOpenHashMap();
		this.clientTierIndices = new LongIntOpenHashMap();

		for ( int i = 0 ; i < currencyPairIds.length ; i++ ) {
			currencyPairIndices.put( currencyPairIds[ i ], i );
		}

		for ( int i = 0 ; i < clientTierIds.length ; i++ ) {
			// At position coreMMIdIndex, the stored key is coreMMIdIndex itself and not the
			// array's id. Every other tier keeps its array position as its index.
			if (i != coreMMIdIndex) {
				clientTierIndices.put( clientTierIds[ i ], i );
			} else {
				clientTierIndices.put( coreMMIdIndex, i );
			}
		}
	}

	private static Map<Long, Integer> toNewFormat(LongIntMap indices) {
		Map<Long, Integer> result = new HashMap<>(indices.size());

		for ( LongIntCursor cursor : indices ) {
			result.put(cursor.key, cursor.value);
		}

		return result;
	}

	private static LongIntMap fromNewFormat(Map<Long, Integer> indexes) {
		LongIntMap result = new LongIntOpenHashMap(indexes.size());

		for (Map.Entry<Long, Integer> entry : indexes.entrySet()) {
			result.put( entry.getKey(), entry.getValue() );
		}

		return result;
	}

	private static LongHashMap< Integer > toOldFormat( LongIntMap map ) {
		LongHashMap< Integer > result = new LongHashMap<>(map.size());

		for ( LongIntCursor cursor : map ) {
			result.put( cursor.key, cursor.value );
		}

		return result;
	}

	private static LongIntMap fromOldFormat(LongHashMap<Integer> indexes) {
		LongIntMap result = new LongIntOpenHashMap(indexes.size());

		for (LongMap.Entry<Integer> entry : indexes.entrySet()) {
			result.put( entry.getKey(), entry.getValue() );
		}

		return result;
	}

	public int currencyPairIndex( long currencyPairId ) {
		// A missing id yields UNKNOWN_INDEX, which becomes a NoSuchElementException, so callers
		// never receive -1.
		int index = currencyPairIndices.getOrDefault( currencyPairId, UNKNOWN_INDEX );

		if ( index == UNKNOWN_INDEX ) {
			throw new NoSuchElementException("Can not find currencyPair with id="+currencyPairId);
		}

		return index;
	}

	public int clientTierIndex( long clientTierId ) {
		int index = clientTierIndices.getOrDefault( clientTierId, UNKNOWN_INDEX );

		if ( index == UNKNOWN_INDEX ) {
			throw new NoSuchElementException("Can not find client tier with id="+clientTierId);
		}

		return index;
	}

	public int currencyPairsCount() {

		return currencyPairIndices.size();
	}

	public int clientTiersCount() {

		// Counts every key, including the reserved key 0 from the collection constructor.
		return clientTierIndices.size();
	}

	public long[] getClientTierArray() {

		// Keys come in the hash map's internal order, not sorted by index.
		return clientTierIndices.keys().toArray();
	}

	public long[] getCurrencyPairIdArray() {

		return currencyPairIndices.keys().toArray();
	}

	private void writeObject(ObjectOutputStream out) throws IOException {
		// In the usual case, the primitive maps are copied into the deprecated fields so that
		// defaultWriteObject writes them, and then the fields are cleared. When those fields are
		// already set, both maps are instead appended as HashMaps after the default fields.
		if (currencyPairIndexes == null) {
			currencyPairIndexes = toOldFormat( currencyPairIndices );
			clientTierIndexes = toOldFormat( clientTierIndices );

			out.defaultWriteObject();

			currencyPairIndexes = null;
			clientTierIndexes = null;
		} else {
			out.defaultWriteObject();

			out.writeObject( toNewFormat( currencyPairIndices ) );
			out.writeObject( toNewFormat( clientTierIndices ) );
		}
	}

	@SuppressWarnings("unchecked")
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();

		// Data in the deprecated fields is converted. Otherwise, the two HashMaps that follow the
		// default fields are read in the order they were written.
		if (currencyPairIndexes != null) {
			currencyPairIndices = fromOldFormat( currencyPairIndexes );
			clientTierIndices = fromOldFormat( clientTierIndexes );

			currencyPairIndexes = null;
			clientTierIndexes = null;
		} else {
			currencyPairIndices = fromNewFormat((Map<Long, Integer>) in.readObject());
			clientTierIndices = fromNewFormat((Map<Long, Integer>) in.readObject());
		}
	}

}
