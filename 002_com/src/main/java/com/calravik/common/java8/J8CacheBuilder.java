/*
 * Wraps a Guava CacheBuilder so that caches can be configured fluently and built with a plain
 * java.util.function.Function as the loader. Each setter forwards to the single wrapped builder
 * and returns this wrapper. Ignoring Guava's return value is enough because Guava changes the
 * builder in place. Guava rejects setting most options twice with IllegalStateException, so those
 * setters can be called once per builder. The build methods end the chain: one gives a
 * LoadingCache that fills itself on a miss, and the other gives a Cache that the caller fills.
 */
package com.calravik.common.java8;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtIncompatible;
import com.google.common.base.Ticker;
import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheBuilderSpec;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;
import com.google.common.cache.RemovalListener;

import java.util.concurrent.TimeUnit;
import java.util.function.Function;

/**
 * Java 8-aware wrapper for building Guava caches.
 */
@SuppressWarnings("MethodDoesntCallSuperMethod")
public final class J8CacheBuilder<K, V> {

	/**
	 * Internal Guava cache builder.
	 */
	private final CacheBuilder<K, V> builder;

	/**
	 * Takes a raw builder because the static factories create it without key and value types. The
	 * generic types of the wrapper are attached here.
	 */
	private J8CacheBuilder(CacheBuilder cacheBuilder) {
		this.builder = cacheBuilder;
	}

	public static <K, V> J8CacheBuilder<K, V> newBuilder() {
		return new J8CacheBuilder<>(CacheBuilder.newBuilder());
	}

	@Beta
	@GwtIncompatible("To be supported")
	public static <K, V> J8CacheBuilder<K, V> from(CacheBuilderSpec spec) {
		return new J8CacheBuilder<>(CacheBuilder.from(spec));
	}

	@Beta
	@GwtIncompatible("To be supported")
	public static <K, V> J8CacheBuilder<K, V> from(String spec) {
		return new J8CacheBuilder<>(CacheBuilder.from(spec));
	}


	public J8CacheBuilder<K, V> initialCapacity(int initialCapacity) {
		this.builder.initialCapacity(initialCapacity);
		return this;
	}

	public J8CacheBuilder<K, V> concurrencyLevel(int concurrencyLevel) {
		this.builder.concurrencyLevel(concurrencyLevel);
		return this;
	}

	public J8CacheBuilder<K, V> maximumSize(long size) {
		this.builder.maximumSize(size);
		return this;
	}

	@GwtIncompatible("To be supported")
	public J8CacheBuilder<K, V> maximumWeight(long weight) {
		this.builder.maximumWeight(weight);
		return this;
	}

	@GwtIncompatible("java.lang.ref.WeakReference")
	public J8CacheBuilder<K, V> weakKeys() {
		this.builder.weakKeys();
		return this;
	}

	@GwtIncompatible("java.lang.ref.WeakReference")
	public J8CacheBuilder<K, V> weakValues() {
		this.builder.weakValues();
		return this;
	}

	@GwtIncompatible("java.lang.ref.SoftReference")
	public J8CacheBuilder<K, V> softValues() {
		this.builder.softValues();
		return this;
	}

	public J8CacheBuilder<K, V> expireAfterWrite(long duration, TimeUnit unit) {
		this.builder.expireAfterWrite(duration, unit);
		return this;
	}

	public J8CacheBuilder<K, V> expireAfterAccess(long duration, TimeUnit unit) {
		this.builder.expireAfterAccess(duration, unit);
		return this;
	}

	@Beta
	@GwtIncompatible("To be supported (synchronously).")
	public J8CacheBuilder<K, V> refreshAfterWrite(long duration, TimeUnit unit) {
		// This setting only works for loading caches. Once it is set, Guava's no-argument build()
		// throws IllegalStateException.
		this.builder.refreshAfterWrite(duration, unit);
		return this;
	}

	public J8CacheBuilder<K, V> ticker(Ticker ticker) {
		this.builder.ticker(ticker);
		return this;
	}

	/**
	 * The wildcard bounds let a listener written for supertypes of the cache's key and value types
	 * be passed in.
	 */
	public <K1 extends K, V1 extends V> J8CacheBuilder<K, V> removalListener(
			RemovalListener<? super K1, ? super V1> listener) {
		this.builder.removalListener(listener);
		return this;
	}

	public J8CacheBuilder<K, V> recordStats() {
		this.builder.recordStats();
		return this;
	}

	@SuppressWarnings("unchecked")
	public <K1 extends K, V1 extends V> LoadingCache<K1, V1> build(CacheLoader<? super K1, V1> loader) {
		// Guava allows repeated build calls, so one builder can produce several caches with the
		// settings made so far.
		return this.builder.build(loader);
	}

	public <K1 extends K, V1 extends V> LoadingCache<K1, V1> build(Function<K1, V1> loader) {
		// Adapts the function to a CacheLoader whose load calls apply. Whatever apply throws
		// reaches the caller of the cache's get, like any other loader failure.
		return build(new CacheLoader<K1, V1>() {
			@Override
			public V1 load(K1 key) throws Exception {
				return loader.apply(key);
			}
		});
	}

	public <K1 extends K, V1 extends V> Cache<K1, V1> build() {
		return this.builder.build();
	}
}
