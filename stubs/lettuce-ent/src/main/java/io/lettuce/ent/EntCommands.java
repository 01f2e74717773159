// Stand-in for the in-house Lettuce "ENT" build's extra client methods: SQL-like SELECT, INSERT and
// DELETE over the Redis data types, LS, CD, LRANGE2, SUNION/SINTER/SDIFF with a trailing sort word
// and the pattern commands LLS/LRM, SLS/SRM, ZLS/ZRM and HLS/HRM. Each is done with standard Redis
// commands through the real Lettuce synchronous API, which also takes every standard call made on
// the RedisCommands proxy.
package io.lettuce.ent;

import io.lettuce.core.KeyValue;
import io.lettuce.core.ScoredValue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EntCommands implements InvocationHandler {
	private static final List<String> TABLES = List.of("string", "list", "set", "zset", "hash");
	private static final Pattern SELECT = Pattern.compile(
			"select\\s+\\*\\s+from\\s+(\\w+)\\.(\\S+?)(?:\\s+limit\\s+(\\d+)\\s*,\\s*(\\d+))?", Pattern.CASE_INSENSITIVE);
	private static final Pattern INSERT = Pattern.compile("insert\\s+into\\s+(\\w+)\\s+values\\s*(.*)",
			Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
	private static final Pattern DELETE = Pattern.compile("delete\\s+from\\s+(\\w+)\\.(\\S+)", Pattern.CASE_INSENSITIVE);

	private final io.lettuce.core.api.sync.RedisCommands<String, String> redis;

	EntCommands(io.lettuce.core.api.sync.RedisCommands<String, String> redis) {
		this.redis = redis;
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		try {
			if (method.getDeclaringClass() == RedisCommands.class) {
				return EntCommands.class.getMethod(method.getName(), method.getParameterTypes()).invoke(this, args);
			}
			return method.invoke(redis, args);
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
	}

	/** SELECT * FROM type.pattern [LIMIT offset, count]; and SELECT * FROM info.section; */
	public List<Object> sqlselect(String sql) {
		Matcher m = SELECT.matcher(sql.replace(";", " ").trim());
		if (!m.matches()) {
			throw new IllegalArgumentException("SQL syntax error: " + sql);
		}
		String table = m.group(1).toLowerCase();
		List<String> header = new ArrayList<>(List.of("key"));
		List<List<String>> rows = new ArrayList<>();
		if (table.equals("info")) {
			header = new ArrayList<>(List.of("field", "value"));
			for (String line : redis.info(m.group(2)).split("\r\n")) {
				String[] kv = line.split(":", 2);
				if (kv.length == 2) {
					rows.add(new ArrayList<>(List.of(kv[0], kv[1])));
				}
			}
		} else {
			if (table.equals("zset")) {
				header.add("score");
			}
			if (!table.equals("hash")) {
				header.add("value");
			}
			for (String key : keys(table, m.group(2))) {
				switch (table) {
				case "string":
					rows.add(new ArrayList<>(List.of(key, redis.get(key))));
					break;
				case "list":
					redis.lrange(key, 0, -1).forEach(v -> rows.add(new ArrayList<>(List.of(key, v))));
					break;
				case "set":
					new TreeSet<>(redis.smembers(key)).forEach(v -> rows.add(new ArrayList<>(List.of(key, v))));
					break;
				case "zset":
					for (ScoredValue<String> v : redis.zrangeWithScores(key, 0, -1)) {
						rows.add(new ArrayList<>(List.of(key, Double.toString(v.getScore()), v.getValue())));
					}
					break;
				default:
					// One row a hash, one column a field.
					Map<String, String> hash = redis.hgetall(key);
					for (String field : hash.keySet()) {
						if (!header.contains(field)) {
							header.add(field);
						}
					}
					List<String> row = new ArrayList<>(List.of(key));
					for (int i = 1; i < header.size(); i++) {
						row.add(hash.getOrDefault(header.get(i), ""));
					}
					rows.add(row);
				}
			}
			for (List<String> row : rows) {
				while (row.size() < header.size()) {
					row.add("");
				}
			}
		}
		int from = m.group(3) == null ? 0 : Math.min(rows.size(), Integer.parseInt(m.group(3)));
		int to = m.group(4) == null ? rows.size() : Math.min(rows.size(), from + Integer.parseInt(m.group(4)));
		List<Object> result = new ArrayList<>();
		result.add(header);
		result.addAll(rows.subList(from, to));
		return result;
	}

	/** INSERT INTO type VALUES('key', value...)[,(...)]; one or more statements. */
	public String sqlinsert(String sql) {
		long n = 0;
		for (String stmt : statements(sql)) {
			Matcher m = INSERT.matcher(stmt);
			List<List<String>> tuples;
			try {
				tuples = m.matches() ? tuples(m.group(2)) : null;
			} catch (RuntimeException e) {
				tuples = null;
			}
			if (tuples == null) {
				throw new IllegalArgumentException("SQL syntax error: " + stmt);
			}
			String table = m.group(1).toLowerCase();
			for (List<String> tuple : tuples) {
				String key = tuple.get(0);
				List<String> values = tuple.subList(1, tuple.size());
				String[] array = values.toArray(new String[0]);
				switch (table) {
				case "string":
					if (values.size() != 1) {
						throw new IllegalArgumentException("String takes ('key','value'): " + stmt);
					}
					redis.set(key, values.get(0));
					break;
				case "list":
					redis.lpush(key, array);
					break;
				case "set":
					redis.sadd(key, array);
					break;
				case "zset":
					for (int i = 0; i + 1 < array.length; i += 2) {
						redis.zadd(key, Double.parseDouble(array[i]), array[i + 1]);
					}
					break;
				case "hash":
					Map<String, String> hash = new LinkedHashMap<>();
					for (int i = 0; i + 1 < array.length; i += 2) {
						hash.put(array[i], array[i + 1]);
					}
					redis.hset(key, hash);
					break;
				default:
					throw new IllegalArgumentException("Unknown table: " + table);
				}
				n += values.size();
			}
		}
		return "Inserted: " + n;
	}

	/** DELETE FROM type.pattern; */
	public String sqldelete(String sql) {
		Matcher m = DELETE.matcher(sql.replace(";", " ").trim());
		if (!m.matches()) {
			throw new IllegalArgumentException("SQL syntax error: " + sql);
		}
		List<String> keys = keys(m.group(1).toLowerCase(), m.group(2));
		return "Deleted: " + (keys.isEmpty() ? 0 : redis.del(keys.toArray(new String[0])));
	}

	public List<String> lrange2(String key, long start, long stop, String sort) {
		return sort(redis.lrange(key, start, stop), sort);
	}

	/** key, pattern [, sort] */
	public List<String> lls(String[] args) {
		return sort(match(redis.lrange(args[0], 0, -1), args[1]), arg(args, 2));
	}

	/** key, pattern */
	public Long lrm(String[] args) {
		long n = 0;
		for (String value : new LinkedHashSet<>(match(redis.lrange(args[0], 0, -1), args[1]))) {
			n += redis.lrem(args[0], 0, value);
		}
		return n;
	}

	/** key, pattern [, sort] */
	public Set<String> sls(String[] args) {
		return new LinkedHashSet<>(sort(match(redis.smembers(args[0]), args[1]), arg(args, 2)));
	}

	public Long srm(String key, String pattern) {
		List<String> members = match(redis.smembers(key), pattern);
		return members.isEmpty() ? 0L : redis.srem(key, members.toArray(new String[0]));
	}

	/** pattern [, sort] */
	public List<String> zls(String key, String[] args) {
		return sort(match(redis.zrange(key, 0, -1), args[0]), arg(args, 1));
	}

	public Long zrm(String key, String pattern) {
		List<String> members = match(redis.zrange(key, 0, -1), pattern);
		return members.isEmpty() ? 0L : redis.zrem(key, members.toArray(new String[0]));
	}

	/** field pattern [, sort] */
	public List<KeyValue<String, String>> hls(String key, String[] args) {
		Map<String, String> hash = redis.hgetall(key);
		List<KeyValue<String, String>> result = new ArrayList<>();
		for (String field : sort(match(hash.keySet(), args[0]), arg(args, 1))) {
			result.add(KeyValue.just(field, hash.get(field)));
		}
		return result;
	}

	public Long hrm(String key, String pattern) {
		List<String> fields = match(redis.hkeys(key), pattern);
		return fields.isEmpty() ? 0L : redis.hdel(key, fields.toArray(new String[0]));
	}

	public Set<String> sunion(Object[] args) {
		return setOp(args, redis::sunion);
	}

	public Set<String> sinter(Object[] args) {
		return setOp(args, redis::sinter);
	}

	public Set<String> sdiff(Object[] args) {
		return setOp(args, redis::sdiff);
	}

	/** keys [, sort]: the set operation on the keys, a trailing sort, asc or desc sorting its members. */
	private static Set<String> setOp(Object[] args, Function<String[], Set<String>> op) {
		String last = (String) args[args.length - 1];
		String sort = args.length > 1 && last.matches("(?i)sort|asc|desc") ? last : null;
		String[] keys = Arrays.copyOf(args, args.length - (sort == null ? 0 : 1), String[].class);
		return new LinkedHashSet<>(sort(new ArrayList<>(op.apply(keys)), sort));
	}

	/** Keys matching any of the patterns, sorted. */
	public List<String> ls(String[] patterns) {
		Set<String> keys = new TreeSet<>();
		for (String pattern : patterns) {
			keys.addAll(redis.keys(pattern));
		}
		return new ArrayList<>(keys);
	}

	public String cd(int db) {
		return redis.select(db);
	}

	private List<String> keys(String table, String pattern) {
		if (!TABLES.contains(table)) {
			throw new IllegalArgumentException("Unknown table: " + table);
		}
		List<String> keys = new ArrayList<>();
		for (String key : new TreeSet<>(redis.keys(pattern))) {
			if (redis.type(key).equals(table)) {
				keys.add(key);
			}
		}
		return keys;
	}

	private static String arg(String[] args, int i) {
		return args.length > i ? args[i] : null;
	}

	/** sort or asc: ascending, desc: descending, null: as they are. */
	private static List<String> sort(List<String> values, String sort) {
		if (sort == null) {
			return values;
		}
		List<String> sorted = new ArrayList<>(values);
		sorted.sort(sort.equalsIgnoreCase("desc") ? Comparator.reverseOrder() : Comparator.naturalOrder());
		return sorted;
	}

	/** The values that match a Redis glob pattern (*, ?, [...], \x). */
	private static List<String> match(Collection<String> values, String glob) {
		StringBuilder re = new StringBuilder();
		for (int i = 0; i < glob.length(); i++) {
			char c = glob.charAt(i);
			int end = glob.indexOf(']', i + 1);
			if (c == '*') {
				re.append(".*");
			} else if (c == '?') {
				re.append('.');
			} else if (c == '[' && end > i + 1) {
				re.append(glob, i, end + 1);
				i = end;
			} else {
				if (c == '\\' && i + 1 < glob.length()) {
					c = glob.charAt(++i);
				}
				re.append(Pattern.quote(String.valueOf(c)));
			}
		}
		Pattern pattern = Pattern.compile(re.toString(), Pattern.DOTALL);
		List<String> matched = new ArrayList<>();
		for (String value : values) {
			if (pattern.matcher(value).matches()) {
				matched.add(value);
			}
		}
		return matched;
	}

	/** Splits on the semicolons outside quotes. */
	private static List<String> statements(String sql) {
		List<String> statements = new ArrayList<>();
		boolean quoted = false;
		int start = 0;
		for (int i = 0; i <= sql.length(); i++) {
			if (i < sql.length() && sql.charAt(i) == '\'') {
				quoted = !quoted;
			} else if (i == sql.length() || (sql.charAt(i) == ';' && !quoted)) {
				if (!sql.substring(start, i).isBlank()) {
					statements.add(sql.substring(start, i).trim());
				}
				start = i + 1;
			}
		}
		return statements;
	}

	/** ('a', 1.5, 'b'), ('c', 'd') -> [[a, 1.5, b], [c, d]] */
	private static List<List<String>> tuples(String values) {
		List<List<String>> tuples = new ArrayList<>();
		List<String> tuple = null;
		StringBuilder bare = new StringBuilder();
		for (int i = 0; i < values.length(); i++) {
			char c = values.charAt(i);
			if (c == '\'') {
				int end = values.indexOf('\'', i + 1);
				tuple.add(values.substring(i + 1, end));
				i = end;
			} else if (c == '(') {
				tuple = new ArrayList<>();
			} else if (c == ',' || c == ')') {
				if (bare.length() > 0) {
					tuple.add(bare.toString());
					bare.setLength(0);
				}
				if (c == ')') {
					tuples.add(tuple);
				}
			} else if (!Character.isWhitespace(c)) {
				bare.append(c);
			}
		}
		return tuples;
	}
}
