package com.liferay.patching.tool.util;

import java.security.GeneralSecurityException;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.X509Certificate;
import java.util.List;

import org.apache.commons.codec.binary.Hex;

/**
 * Checks SHA256withRSA signatures against trusted certificates and encodes digests as hex.
 */
public class SignatureVerifierImpl {

	/**
	 * Passes when one of the certificates' keys verifies the signature of the data.
	 */
	public static void verify(byte[] data, byte[] signature, List<X509Certificate> certificates)
		throws GeneralSecurityException {

		for (X509Certificate certificate : certificates) {
			Signature verifier = Signature.getInstance("SHA256withRSA");

			verifier.initVerify(certificate.getPublicKey());
			verifier.update(data);

			if (verifier.verify(signature)) {
				return;
			}
		}

		throw new SignatureException("The signature of the patch documentation is not valid");
	}

	public static String encodeDigest(byte[] digest) {
		return Hex.encodeHexString(digest);
	}

}
