/*
 * Checks whether an object is a String shaped like a mail address, local@domain. verify splits the
 * text at the last '@' and walks each side as a run of dot-separated tokens. Local tokens must
 * pass checkAtom or checkQuoted, while domain tokens must pass checkAtom alone. Any parse failure,
 * including a tokenizer running out of tokens, ends in false rather than an exception.
 */
package fip.utils.core.email;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

public class EmailVerifier {

	public boolean verify(final Object anObject) {

		if (anObject == null) { return false; }
		// Only String instances pass; any other type, like a null, is answered with false.
		if (!anObject.getClass().getName().equals("java.lang.String")) { return false; }

		final String address = (String) anObject;

		boolean ret;

		if (address.isEmpty()) {
			return false;
		}

		// looking for the rightmost delimiter, case there are also quotes
		// (").
		final int index = address.lastIndexOf('@');
		if (index == -1) { return false; }

		// making sure everything is in its place
		final String p1 = address.substring(0, index), p2 = address.substring(index + 1);
		// Dots come back as tokens of their own, so the loop below can demand a strict part, dot,
		// part order; "a.b" yields "a", ".", "b". An empty local part, as in "@x", has no first
		// token and returns false.
		StringTokenizer t1 = new StringTokenizer(p1, ".", true);

		String token;
		try {
			token = t1.nextToken();
		} catch (final NoSuchElementException e) {
			return false;
		}
		if (checkAtom(token) == false && checkQuoted(token) == false) { return false; }
		// A trailing dot, as in "a.", leaves nothing after the dot, so nextToken throws and false
		// is returned. A doubled dot puts "." where a part is due, and '.' fails both checks.
		while (t1.hasMoreTokens()) {
			try {
				token = t1.nextToken();
				ret = token.equals(".");
				if (ret == false) { return false; }
				token = t1.nextToken();
				ret = checkAtom(token);
				if (ret == false) {
					ret = checkQuoted(token);
					if (ret == false) { return false; }
				}
			} catch (final NoSuchElementException e) {
				return false;
			}
		}

		t1 = new StringTokenizer(p2, ".", true);
		try {
			token = t1.nextToken();
		} catch (final NoSuchElementException e) {
			return false;
		}
		// Refuses a leading dot in the domain; unlike the local part, the domain allows no quoted
		// parts.
		if (token.equals(".")) { return false; }
		ret = checkAtom(token);
		if (ret == false) { return false; }
		while (t1.hasMoreTokens()) {
			try {
				token = t1.nextToken();
				ret = token.equals(".");
				if (ret == false) { return false; }
				token = t1.nextToken();
				ret = checkAtom(token);
				if (ret == false) { return false; }
			} catch (final NoSuchElementException e) {
				return false;
			}
		}
		return true;
	}

	private boolean checkAtom(final String token) {

		final String specials = " ()<>@,:;\\\".[]";
		final int len = token.length();
		if (len == 0) { return false; }
		final char[] chars = new char[len];
		token.getChars(0, len, chars, 0);

		for (int i = 0; i < len; i++) {
			// Rejects control characters below 32, DEL and the listed specials; characters above
			// 127 are accepted.
			if (chars[i] < 32 || specials.indexOf(chars[i]) != -1 || chars[i] == 127) { return false; }
		}
		return true;
	}

	private boolean checkQuoted(final String token) {

		int i;
		final int len = token.length();
		if (len < 2) { return false; }
		if (token.startsWith("\"") && token.endsWith("\"")) {
			// An empty quoted string, two quotes only, is accepted.
			if (len == 2) { return true; }
		} else {
			return false;
		}
		final char[] chars = new char[len - 2];
		token.getChars(1, len - 1, chars, 0);

		for (i = 0; i < chars.length; i++) {
			final char c = chars[i];
			if (c == '"' || c == '\r') { return false; }
			// a backslash escapes the next character
			if (c == '\\' && i != chars.length - 1) {
				// Steps past the escaped character, so for the token "a\"b" the inner quote after
				// the backslash is not taken as an unescaped quote and the token passes.
				i++;
			}

		}
		return true;
	}

}
