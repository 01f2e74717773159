/*
 * Caches transformation sets by dealing desk and set id, loading missing ones through the
 * subclass's loadTransformationSet. The loader retries up to LOAD_TSET_TRIES times before failing,
 * and getTransformationSet turns that failure into null. Guava keeps no entry for a failed load,
 * so a later request for the same key loads again.
 */
package fip.quotes.common.quotecache;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;
import com.google.common.util.concurrent.UncheckedExecutionException;

import fip.quotes.common.transformation.TSet;

import java.util.concurrent.ExecutionException;

public abstract class ASynchTransformationSupplier {

	private static final int LOAD_TSET_TRIES = 3;

	private final LoadingCache<DdTSetId, TSet> ddIdTsetId2Tset;

	public ASynchTransformationSupplier(int maximumCachedTSets) {
        // This call runs in the constructor, so an override of createCache runs before the
        // subclass's fields are initialised.
        ddIdTsetId2Tset = createCache(maximumCachedTSets);
    }

	protected LoadingCache<DdTSetId, TSet> createCache(int maximumCachedTSets) {
        return  CacheBuilder.newBuilder()
                .maximumSize(maximumCachedTSets)
                .concurrencyLevel(Integer.getInteger("fip.ddIdTsetId2Tset", 16))
                .build(new CacheLoader<DdTSetId, TSet>() {
                    @Override
                    public TSet load(DdTSetId ddIdTsetId) throws Exception {

                        Exception lastException = null;

                        // The first success returns at once. After three failures, the last
                        // exception becomes the cause of the IllegalStateException.
                        for (int i = 0; i < LOAD_TSET_TRIES; i++) {
                            try {

                                return loadTransformationSet(ddIdTsetId.ddId, ddIdTsetId.tsetId);

                            } catch (Exception ignore) {
                                lastException = ignore;
                            }
                        }

                        throw new IllegalStateException("Can't find transformation set by key " + ddIdTsetId, lastException);
                    }
                });
    }


	/**
     *
	 * @return transformation set or null if cannot load it
	 */
	public TSet getTransformationSet(long dealingDeskId, long transformationSetId) {
        try {
            return ddIdTsetId2Tset.get(new DdTSetId(dealingDeskId, transformationSetId));
        } catch (ExecutionException | UncheckedExecutionException e) {
            return null;
        }
    }

	protected abstract TSet loadTransformationSet(long dealingDeskId, long transformationSetId) throws Exception;

	private static class DdTSetId {

		private final long ddId;
		private final long tsetId;

		private DdTSetId(long ddId, long tsetId) {
			this.ddId = ddId;
			this.tsetId = tsetId;
		}

		@Override
		public String toString() {
			return "DdTSetId{" +
					"ddId=" + ddId +
					", tsetId=" + tsetId +
					'}';
		}

		@Override
		public boolean equals( Object o ) {
			if ( this == o ) return true;
			if ( !( o instanceof DdTSetId ) ) return false;

			DdTSetId ddTestId = ( DdTSetId ) o;

			if ( ddId != ddTestId.ddId ) return false;
			if ( tsetId != ddTestId.tsetId ) return false;

			return true;
		}

		@Override
		public int hashCode() {
			// Combines both ids the way Long.hashCode does. For ddId 1 and tsetId 2, the result is
			// 31 * 1 + 2 = 33.
			int result = ( int ) ( ddId ^ ( ddId >>> 32 ) );
			result = 31 * result + ( int ) ( tsetId ^ ( tsetId >>> 32 ) );
			return result;
		}

	}

}
