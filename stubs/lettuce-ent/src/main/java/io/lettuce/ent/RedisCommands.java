// Stand-in for the in-house Lettuce "ENT" build's RedisCommands: the standard synchronous API plus
// the extra client methods that build has, and SUNION/SINTER/SDIFF with its trailing sort option.
// Those are done by EntCommands with standard Redis commands; every other call goes to the real
// Lettuce synchronous API.
package io.lettuce.ent;

import io.lettuce.core.KeyValue;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Set;

public interface RedisCommands<K, V> extends io.lettuce.core.api.sync.RedisCommands<K, V> {

	List<Object> sqlselect(String sql);

	String sqlinsert(String sql);

	String sqldelete(String sql);

	List<V> lrange2(String key, long start, long stop, String sort);

	List<V> lls(String[] args);

	Long lrm(String[] args);

	Set<V> sls(String[] args);

	Long srm(String key, String pattern);

	List<V> zls(String key, String[] args);

	Long zrm(String key, String pattern);

	List<KeyValue<K, V>> hls(String key, String[] args);

	Long hrm(String key, String pattern);

	/** keys [, sort|asc|desc] */
	@Override
	Set<V> sunion(K... keys);

	/** keys [, sort|asc|desc] */
	@Override
	Set<V> sinter(K... keys);

	/** keys [, sort|asc|desc] */
	@Override
	Set<V> sdiff(K... keys);

	List<K> ls(String... patterns);

	String cd(int db);

	@SuppressWarnings("unchecked")
	static RedisCommands<String, String> of(io.lettuce.core.api.sync.RedisCommands<String, String> sync) {
		return (RedisCommands<String, String>) Proxy.newProxyInstance(RedisCommands.class.getClassLoader(),
				new Class<?>[] { RedisCommands.class }, new EntCommands(sync));
	}
}
