package com.liferay.patching.tool.util;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

/**
 * The certificates trusted to sign patches, read from the class path resource
 * patching-certificates.pem; without it no patch passes the signature check.
 */
public class CertificateHandler {

	public static List<X509Certificate> getCertificates() throws IOException, GeneralSecurityException {
		List<X509Certificate> certificates = new ArrayList<>();

		try (InputStream inputStream = CertificateHandler.class.getClassLoader().getResourceAsStream(
				"patching-certificates.pem")) {

			if (inputStream != null) {
				for (Certificate certificate :
						CertificateFactory.getInstance("X.509").generateCertificates(inputStream)) {

					certificates.add((X509Certificate)certificate);
				}
			}
		}

		return certificates;
	}

}
